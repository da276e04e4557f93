/*
 * Receives the stored ChapterPo reading history as a list, or the fetch failure.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.po.ChapterPo;
import java.util.List;

public interface ReadHistoryView extends BaseView {
    void showHistory(List<ChapterPo> list);
    void onFetchFailed(Throwable e);
}
