/*
 * Backs the reader screen with two kinds of work: network calls for book detail, favourite state
 * and chapter images, and local ChapterCache reads and writes for reading progress. Every network
 * call follows one pattern. It runs on the io scheduler and delivers on the main thread. Code 0
 * stores config and calls the success callback, and anything else goes through ErrorHandler to an
 * error callback with null or the throwable. Cache work is wrapped in Observable.create so it runs
 * on the io scheduler, and its failures go straight to the view without ErrorHandler.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.ReadView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.dao.ChapterCache;

public class ReadPresenter extends BasePresenter<ReadView> {

    /**
     * The same getBookDetail request as BookDetailPresenter.loadBookDetail.
     */
    public void loadBookDetail(int bookId) {
        disposables.add(
                ApiClient.getInstance().getBookDetail(bookId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                // Config is stored before showBookDetail, so the view reads fresh
                                // values while rendering.
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showBookDetail(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onRequestError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            // Every throwable reaches ErrorHandler before onRequestError.
                            view.onRequestError(throwable);
                        })
        );
    }

    /**
     * The first argument is fixed at 1, as in BookDetailPresenter. This uses the same
     * onFavoriteToggled and onFavoriteError callbacks.
     */
    public void setFavorite(int bookId, boolean favorite) {
        // favorite is sent as given. onFavoriteToggled carries no value, so the view learns
        // nothing beyond the value it asked for.
        disposables.add(
                ApiClient.getInstance().setFavorite(1, bookId, favorite)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onFavoriteToggled();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                // onFavoriteError gets null to mark a refusal by the server, as
                                // opposed to a transport failure.
                                view.onFavoriteError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onFavoriteError(throwable);
                        })
        );
    }

    /**
     * The cache write runs on the io scheduler, and its result skips ErrorHandler.
     */
    public void saveChapter(ChapterPo po) {
        // po is handed to ChapterCache.save as it is, off the main thread. The returned id arrives
        // as Object and is cast back to Long for onSaveSuccess.
        disposables.add(
                Observable.create(emitter -> {
                    try {
                        Long id = ChapterCache.getInstance().save(po);
                        // A null id makes onNext throw inside the try, so the view gets
                        // onSaveError instead of onSaveSuccess.
                        emitter.onNext(id);
                        emitter.onComplete();
                    } catch (Exception e) {
                        // Catching Exception here turns a save failure into onError, which ends in
                        // onSaveError.
                        emitter.onError(e);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                id -> view.onSaveSuccess((Long) id),
                                throwable -> view.onSaveError(throwable)
                        )
        );
    }

    /**
     * The data comes from getChapterImages and goes to showChapter. Non-zero codes report
     * onLoadFailed with null.
     */
    public void loadChapterInfo(int chapterId) {
        // The response data from getChapterImages feeds showChapter, not the chapter record kept
        // in ChapterCache.
        disposables.add(
                ApiClient.getInstance().getChapterImages(chapterId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                // Config is refreshed ahead of showChapter, as with the other
                                // network calls.
                                view.showChapter(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onLoadFailed(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onLoadFailed(throwable);
                        })
        );
    }

    /**
     * The int id is widened to long for ChapterCache.load.
     */
    public void loadReadProgress(int chapterId) {
        // The cached ChapterPo is looked up by this id. This is not a network call, so
        // ErrorHandler and ConfigHolder are not involved.
        disposables.add(
                Observable.create(emitter -> {
                    try {
                        ChapterPo chapter = ChapterCache.getInstance().load((long) chapterId);
                        // If load returns null, onNext throws inside the try, and the view gets
                        // onReadProgressError rather than showReadProgress(null).
                        emitter.onNext(chapter);
                        emitter.onComplete();
                    } catch (Exception e) {
                        // Exceptions from the load reach onReadProgressError unchanged.
                        emitter.onError(e);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                chapter -> view.showReadProgress((ChapterPo) chapter),
                                throwable -> view.onReadProgressError(throwable)
                        )
        );
    }

}
