package app.presenter;

import app.api.ApiClient;
import app.view.ChapterView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.dao.ChapterCache;

public class ChapterPresenter extends BasePresenter<ChapterView> {

    /**
     * chapterId is sent to getBookDetail, the same request ChapterListPresenter.loadChapters makes
     * with a book id.
     */
    public void loadChapter(int chapterId) {
        disposables.add(
                ApiClient.getInstance().getBookDetail(chapterId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showChapter(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showChapterError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showChapterError(throwable);
                        })
        );
    }

    /**
     * The first argument is fixed at 1, as in ChapterListPresenter. This uses the same
     * onLockUpdated and onLockUpdateError callbacks.
     */
    public void updateChapterLock(int chapterId, boolean lock) {
        disposables.add(
                ApiClient.getInstance().setFavorite(1, chapterId, lock)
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

    /**
     * The cache write runs on the io scheduler, and its result skips ErrorHandler.
     */
    public void saveChapter(ChapterPo po) {
        disposables.add(
                Observable.create(emitter -> {
                    try {
                        Long id = ChapterCache.getInstance().save(po);
                        // A null id makes onNext throw inside the try, so the view gets
                        // onSaveError instead of onChapterSaved.
                        emitter.onNext(id);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                id -> view.onChapterSaved((Long) id),
                                throwable -> view.onSaveError(throwable)
                        )
        );
    }

    /**
     * The data comes from getChapterImages and goes to showChapterInfo. Non-zero codes report
     * showChapterInfoError with null.
     */
    public void loadChapterInfo(int chapterId) {
        disposables.add(
                ApiClient.getInstance().getChapterImages(chapterId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showChapterInfo(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showChapterInfoError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showChapterInfoError(throwable);
                        })
        );
    }

    /**
     * The int id is widened to long for ChapterCache.load.
     */
    public void loadChapterById(int chapterId) {
        disposables.add(
                Observable.create(emitter -> {
                    try {
                        ChapterPo chapter = ChapterCache.getInstance().load((long) chapterId);
                        // If load returns null, onNext throws inside the try, and the view gets
                        // showChapterByIdError rather than showChapterById(null).
                        emitter.onNext(chapter);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                chapter -> view.showChapterById((ChapterPo) chapter),
                                throwable -> view.showChapterByIdError(throwable)
                        )
        );
    }

}
