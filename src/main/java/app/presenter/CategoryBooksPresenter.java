/*
 * Fetches one page of books for a category through ApiClient on the io scheduler and hands the
 * result to CategoryBooksView on the main thread. ConfigHolder is updated only on code 0, and both
 * failure kinds end at showError, with null for a non-zero code and the Throwable for a failed
 * call.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.CategoryBooksView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class CategoryBooksPresenter extends BasePresenter<CategoryBooksView> {

    /**
     * page and cateId go to getBooksByCategory in that order, and the data goes to showBooks.
     * Non-zero codes go to ErrorHandler first.
     */
    public void loadBooks(int page, int cateId) {
        // The subscription joins the inherited disposables, so each call adds another one; page is
        // not range-checked here.
        disposables.add(
                ApiClient.getInstance().getBooksByCategory(page, cateId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showBooks(dto.getData());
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
