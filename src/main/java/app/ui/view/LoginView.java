/*
 * Receives the User returned by a login, or the failure.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.User;

public interface LoginView extends BaseView {
    void showLoginResult(User user);
    void showError(Throwable e);
}
