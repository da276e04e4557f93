/*
 * A Long tick from the banner timer arrives apart from the HomeDTO load, and each has its own
 * error callback.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.HomeDTO;

public interface MainHomeView extends BaseView {
    void onBannerTick(Long tick);
    void onBannerTimerError(Throwable t);
    void onHomeDataLoaded(HomeDTO home);
    void onLoadError(Throwable t);
}
