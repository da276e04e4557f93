/*
 * Reports whether a password update succeeded, with the Throwable when it did not.
 */
package app.ui.view;

public interface UserSetupPasswordView extends BaseView {
    void onPasswordUpdated();
    void onPasswordFailed(Throwable e);
}
