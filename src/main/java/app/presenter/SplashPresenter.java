/*
 * Runs the splash screen's two background jobs. One is a one-shot timer that tells the view when
 * to move on. The other fetches startup config, fills the shared ConfigHolder and OnlineConfig,
 * and sets the static SettingsCache.loaded flag. Both chains deliver on the Android main thread
 * and register their Disposable in the inherited disposables container. Neither waits for the
 * other, so the delay can end before the config arrives.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.SplashView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.global.SettingsCache;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.OnlineConfig;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * onDelayFinished runs once after the delay, and the error branch calls it too, unless detach
     * disposes first.
     */
    public void startDelay(long delayMillis) {
        // delay() runs its timer on RxJava's computation scheduler by default, so subscribeOn(io)
        // only moves the subscription. The single emitted 1 is ignored; only its arrival time
        // matters. With delayMillis 0 the callback is still posted to the main thread, not run
        // inline.
        disposables.add(
                Observable.just(1)
                        .delay(delayMillis, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer tick) {
                                view.onDelayFinished();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                view.onDelayFinished();
                            }
                        })
        );
    }

    /**
     * Failures are dropped: there is no ErrorHandler call and no view callback, and
     * SettingsCache.loaded keeps its previous value.
     */
    public void refreshConfig() {
        disposables.add(
                ApiClient.getInstance().getInitData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // A non-zero code is ignored in the same way as a thrown error.
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                OnlineConfig.getInstance().setConfigs(dto.getData());
                                // The flag is set only after both ConfigHolder and OnlineConfig
                                // hold the new data.
                                SettingsCache.loaded = true;
                            }
                        }, throwable -> {
                        })
        );
    }

}
