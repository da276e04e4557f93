package app.presenter;

import app.api.ApiClient;
import app.view.ChapterListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

/**
 * Code 0 refreshes ConfigHolder before the view callback. Any other code goes to ErrorHandler and
 * to the error callback with null.
 */
public class ChapterListPresenter extends BasePresenter<ChapterListView> {

    public void loadChapters(int bookId) {
        disposables.add(
                ApiClient.getInstance().getBookDetail(bookId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showChapters(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showChaptersError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showChaptersError(throwable);
                        })
        );
    }

    /**
     * setFavorite always receives 1 as its first argument, with bookId and lock passed through.
     * Success carries no data, only onLockUpdated.
     */
    public void updateLockState(int bookId, boolean lock) {
        disposables.add(
                ApiClient.getInstance().setFavorite(1, bookId, lock)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onLockUpdated();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onLockUpdateError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onLockUpdateError(throwable);
                        })
        );
    }

}
