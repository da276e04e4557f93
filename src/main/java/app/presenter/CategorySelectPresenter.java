/*
 * Binds a book to a category and loads the categories to choose from, both as ApiClient requests
 * on the io scheduler with results on the main thread. Each subscription is added to the inherited
 * disposables. The two requests report through separate callbacks, onBindSuccess and onBindError
 * for the binding, showCategories and showError for the list, so a failed list load and a failed
 * bind stay apart in the view.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.CategorySelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class CategorySelectPresenter extends BasePresenter<CategorySelectView> {

    /**
     * bookId and cateId go to relateBookToCategory in that order. Success carries no data, only
     * onBindSuccess. Non-zero codes report onBindError with null.
     */
    public void relateBookToCategory(int bookId, int cateId) {
        disposables.add(
                ApiClient.getInstance().relateBookToCategory(bookId, cateId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // Only conf is read from a successful response, and ConfigHolder is
                            // updated before onBindSuccess runs.
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onBindSuccess();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onBindError(null);
                            }
                        }, throwable -> {
                            // A thrown error takes the same path as a non-zero code, except that
                            // the view gets the Throwable instead of null.
                            ErrorHandler.handleThrowable(throwable);
                            view.onBindError(throwable);
                        })
        );
    }

    /**
     * This is the same getCategoryRecommendations request as
     * CategoryListPresenter.loadCategories.
     */
    public void loadCategories() {
        disposables.add(
                ApiClient.getInstance().getCategoryRecommendations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // Code 0 stores configs first, then shows dto.getData() as given.
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showCategories(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showError(throwable);
                        })
        );
    }

}
