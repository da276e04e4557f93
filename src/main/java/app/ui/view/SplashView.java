/*
 * SplashPresenter calls its one method after the start delay, whether the timer succeeded or
 * failed.
 */
package app.ui.view;

public interface SplashView extends BaseView {
    void onDelayFinished();
}
