/*
 * Loads one page of system messages. The request is subscribed on the io scheduler, results are
 * observed on the main thread, and the subscription's Disposable is handed to
 * RequestHelper.subscribe. Because a success also overwrites the shared ConfigHolder, any later
 * reader of ConfigHolder sees the config from the most recent page response. The constructor does
 * no setup, so the presenter is ready once its view is attached.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.SystemMessageView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class SystemMessagePresenter extends BasePresenter<SystemMessageView> {

    public SystemMessagePresenter() {
    }

    /**
     * startPage goes to getSystemMessages unchanged. Code 0 refreshes config before the data
     * reaches the view. Otherwise the view gets null for a refusal or the Throwable for a failure.
     */
    public void loadMessages(int startPage) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getSystemMessages(startPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onSystemMessagePageLoaded(dto.getData());
                                    } else {
                                        // ErrorHandler runs before the view callback, so its
                                        // global handling always comes before the screen's own
                                        // error display.
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoadError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadError(e);
                                }));
    }
}
