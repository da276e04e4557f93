/*
 * Screen contract fed with a list of Approve items, with separate error callbacks for refreshing
 * and for other actions.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Approve;
import java.util.List;

public interface ApproveListView extends BaseView {
    void showApproves(List<Approve> approves);
    void showRefreshError(Throwable error);
    void onAgreeSuccess();
    void onRejectSuccess();
    void showError(Throwable error);
}
