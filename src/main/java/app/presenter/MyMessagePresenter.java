/*
 * Loads message counts for a starting page through ApiClient on the io scheduler and delivers them
 * to MyMessageView on the main thread, with the subscription handed to RequestHelper.subscribe.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.MyMessageView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    /**
     * Empty constructor; no state is kept here.
     */
    public MyMessagePresenter() {
    }

    /**
     * startPage goes to getMessageCounts unchanged. Code 0 refreshes config before the data
     * reaches the view. Otherwise the view gets null for a refusal or the Throwable for a failure.
     */
    public void loadMessageCounts(int startPage) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getMessageCounts(startPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        // dto.getData() is passed on with no null check or
                                        // filtering here.
                                        view.onMessagePageLoaded(dto.getData());
                                    } else {
                                        // ErrorHandler sees the response before the view's error
                                        // callback runs.
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoadError(null);
                                    }
                                },
                                e -> {
                                    // A failed call passes its Throwable, so onLoadError can tell
                                    // it from the null of a refusal.
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadError(e);
                                }));
    }
}
