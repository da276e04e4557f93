/*
 * Receives UserDetail for this tab and the Integer points passed on sign success, each with an
 * error callback.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.UserDetail;

public interface MainMeView extends BaseView {
    void onUserDetailLoaded(UserDetail userDetail);
    void onLoadFailed(Throwable t);
    void onSignSuccess(Integer points);
    void onSignError(Throwable t);
}
