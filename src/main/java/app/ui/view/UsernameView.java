/*
 * Reports whether a username update succeeded, or the Throwable when it failed.
 */
package app.ui.view;

public interface UsernameView extends BaseView {
    void onUpdateSuccess();
    void onUpdateError(Throwable error);
}
