/*
 * Receives another user's UserPage, or the Throwable from loading it.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.UserPage;

public interface FriendPageView extends BaseView {
    void showUserPage(UserPage userPage);
    void showError(Throwable e);
}
