package app.presenter;

import app.api.ApiClient;
import app.view.ProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class ProgressPresenter extends BasePresenter<ProgressView> {

    /**
     * fromId and toId go to relateBookToCategory in that order. Success carries no data, only
     * onSyncSuccess. Non-zero codes report onSyncError with null.
     */
    public void syncProgress(int fromId, int toId) {
        disposables.add(
                ApiClient.getInstance().relateBookToCategory(fromId, toId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onSyncSuccess();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onSyncError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onSyncError(throwable);
                        })
        );
    }

    /**
     * This is the same getCategoryRecommendations request as HomePresenter.loadHome, with the data
     * sent to showProgressUser instead.
     */
    public void loadProgressUser() {
        disposables.add(
                ApiClient.getInstance().getCategoryRecommendations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showProgressUser(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showProgressUserError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showProgressUserError(throwable);
                        })
        );
    }

}
