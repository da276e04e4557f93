/*
 * Fetches the user page from ApiClient on the io scheduler and delivers the result to MyPageView
 * on the main thread. The subscription goes into RequestHelper's static composite, not the
 * presenter's own disposables. Both kinds of failure pass through ErrorHandler first and then
 * reach onLoadError.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.MyPageView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class MyPagePresenter extends BasePresenter<MyPageView> {

    public MyPagePresenter() {
    }

    /**
     * Code 0 refreshes config before the data reaches the view. A non-zero code passes null to the
     * error callback, while a failed call passes its Throwable.
     */
    public void loadUserPage() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUserPage()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // Config is stored before onUserPageLoaded, so anything
                                        // the view reads from ConfigHolder in that callback
                                        // already sees the new values.
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onUserPageLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoadError(null);
                                    }
                                },
                                e -> {
                                    // Every throwable goes to ErrorHandler, timeouts included,
                                    // before the view hears of it.
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadError(e);
                                }));
    }
}
