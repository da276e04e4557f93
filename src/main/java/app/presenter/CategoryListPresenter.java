/*
 * Loads category recommendations through ApiClient on the io scheduler and delivers them to
 * CategoryListView on the main thread, with the subscription kept in the inherited disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.CategoryListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class CategoryListPresenter extends BasePresenter<CategoryListView> {

    /**
     * This uses the same getCategoryRecommendations request as
     * CategorySelectPresenter.loadCategories. Code 0 updates ConfigHolder before showCategories;
     * other codes reach showError with null.
     */
    public void loadCategories() {
        disposables.add(
                ApiClient.getInstance().getCategoryRecommendations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                // dto.getData() goes to showCategories as given; nothing here
                                // filters it or checks it for null or empty.
                                view.showCategories(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showError(null);
                            }
                        }, throwable -> {
                            // A failed call reaches ErrorHandler.handleThrowable before showError,
                            // which then gets the Throwable rather than null.
                            ErrorHandler.handleThrowable(throwable);
                            view.showError(throwable);
                        })
        );
    }

}
