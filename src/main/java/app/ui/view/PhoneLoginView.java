/*
 * Phone login contract with three independent flows, each with its own error callback: an Integer
 * countdown, SMS sending, and a login returning a User.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.User;

public interface PhoneLoginView extends BaseView {
    void onCountdown(Integer countdown);
    void onCountdownError(Throwable e);
    void onSmsSent();
    void onSmsError(Throwable e);
    void onLoginSuccess(User user);
    void onLoginError(Throwable e);
}
