/*
 * Loads the home screen data and runs a repeating timer that drives banner ticks on the view.
 * loadHome is a single request whose result goes through ConfigHolder to the view, or through
 * ErrorHandler to the error callback. The timer lives in the timer field between startPolling and
 * stopPolling; both the request and the timer are handed to RequestHelper rather than the
 * inherited disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.MainHomeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

import java.util.concurrent.TimeUnit;

public class MainHomePresenter extends BasePresenter<MainHomeView> {
    /**
     * Kept so stopPolling can release the same subscription that startPolling registered. It is
     * null while not polling.
     */
    private Disposable timer;

    public MainHomePresenter() {
    }

    /**
     * Ticks and tick errors go straight to the view; ErrorHandler is not called for them.
     */
    private Disposable createPollTimer() {
        // first tick after 3 s, then every 8 s
        return Observable.interval(3000L, 8000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> view.onBannerTick(tick),
                        e -> view.onBannerTimerError(e));
    }

    /**
     * Each call fires a new getHome request; code 0 refreshes configs before onHomeDataLoaded.
     */
    public void loadHome() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getHome()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onHomeDataLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoadError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadError(e);
                                }));
    }

    public void startPolling() {
        // The timer is built once and reused until stopPolling clears it, so a start after a stop
        // gets a fresh one.
        if (timer == null) {
            timer = createPollTimer();
        }
        // RequestHelper.subscribe runs on every start, also when the existing timer is reused, so
        // repeated starts pass the same Disposable again.
        RequestHelper.subscribe(timer);
    }

    public void stopPolling() {
        // Does nothing when not polling, so stopPolling may be called more than once.
        if (timer != null) {
            RequestHelper.unsubscribe(timer);
            timer = null;
        }
    }
}
