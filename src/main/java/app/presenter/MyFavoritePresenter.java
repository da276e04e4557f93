/*
 * Loads one page of favorites through ApiClient on the io scheduler and passes the result to
 * MyFavoriteView on the main thread. The subscription is handed to RequestHelper.subscribe, and
 * ErrorHandler always runs before the view's error callback.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.MyFavoriteView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class MyFavoritePresenter extends BasePresenter<MyFavoriteView> {

    /**
     * Empty constructor; no state is kept here.
     */
    public MyFavoritePresenter() {
    }

    /**
     * page goes to getFavorites unchanged. Code 0 refreshes config before the data reaches the
     * view. Otherwise the view gets null for a refusal or the Throwable for a failure.
     */
    public void loadFavorites(int page) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getFavorites(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        // dto.getData() is passed as given; nothing here merges it
                                        // with earlier pages.
                                        view.onFavoritesLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoadError(null);
                                    }
                                },
                                e -> {
                                    // The Throwable reaches the view only after handleThrowable
                                    // has seen it.
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadError(e);
                                }));
    }
}
