/*
 * Loads one book's detail and sets its favorite state, each as an ApiClient request run on the io
 * scheduler with results on the main thread. Both requests are added to the inherited disposables.
 * Each ends in one view callback: the success callback, or its error callback with null for a
 * non-zero code or the Throwable for a failed call.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.BookDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

/**
 * Code 0 refreshes ConfigHolder before the view callback. Any other code goes to ErrorHandler and
 * to the error callback with null.
 */
public class BookDetailPresenter extends BasePresenter<BookDetailView> {

    /**
     * bookId goes to getBookDetail unchanged, and dto.getData() reaches showBookDetail as given,
     * with no null check here.
     */
    public void loadBookDetail(int bookId) {
        disposables.add(
                ApiClient.getInstance().getBookDetail(bookId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showBookDetail(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onDetailError(null);
                            }
                        }, throwable -> {
                            // ErrorHandler sees the failure before onDetailError, the same order
                            // as in the non-zero branch.
                            ErrorHandler.handleThrowable(throwable);
                            view.onDetailError(throwable);
                        })
        );
    }

    /**
     * setFavorite always receives 1 as its first argument, with bookId and favorite passed through.
     * Success carries no data, only onFavoriteSuccess.
     */
    public void setFavorite(int bookId, boolean favorite) {
        disposables.add(
                ApiClient.getInstance().setFavorite(1, bookId, favorite)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // favorite is sent as given for both true and false; the success
                            // callback does not say which value was sent, so the view knows it
                            // only from the value it passed in.
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onFavoriteSuccess();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onFavoriteError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onFavoriteError(throwable);
                        })
        );
    }

}
