/*
 * Phone change contract: countdown ticks, code sending and the change itself report separately,
 * with verification failure as its own callback.
 */
package app.ui.view;

public interface PhoneView extends BaseView {
    void onCountdownTick(Integer countdown);
    void onCountdownError(Throwable error);
    void onCodeSent();
    void onError(Throwable err);
    void onPhoneChanged();
    void onVerifyFailed(Throwable error);
}
