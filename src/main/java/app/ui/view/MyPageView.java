/*
 * Receives the current user's UserPage, or the Throwable from loading it.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.UserPage;

public interface MyPageView extends BaseView {
    void onUserPageLoaded(UserPage userPage);
    void onLoadError(Throwable t);
}
