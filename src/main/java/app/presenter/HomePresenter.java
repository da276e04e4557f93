package app.presenter;

import app.api.ApiClient;
import app.view.HomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * This uses the same getCategoryRecommendations request as ProgressPresenter.loadProgressUser.
     * Code 0 updates ConfigHolder before showHome; other codes reach showHomeError with null.
     */
    public void loadHome() {
        disposables.add(
                ApiClient.getInstance().getCategoryRecommendations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showHome(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showHomeError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showHomeError(throwable);
                        })
        );
    }

}
