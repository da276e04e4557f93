/*
 * Reads one chapter from ChapterCache on an io thread and gives it, or the failure, to the view on
 * the main thread.
 */
package app.presenter;

import app.ui.view.ChapterDetailView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.dao.ChapterCache;

public class ChapterDetailPresenter extends BasePresenter<ChapterDetailView> {

    public void loadChapterDetail(int chapterId) {
        // Requires attach first; detach disposes this subscription before clearing view, so a late
        // result is dropped instead of reaching a null view.
        disposables.add(
                Observable.create(emitter -> {
                    try {
                        ChapterPo chapter = ChapterCache.getInstance().load((long) chapterId);
                        // A null chapter makes onNext throw inside the try, and the view gets
                        // onError.
                        emitter.onNext(chapter);
                        emitter.onComplete();
                    } catch (Exception e) {
                        // Exceptions from load become onError, so showReadHistory is never called
                        // for a failed load.
                        emitter.onError(e);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                chapter -> view.showReadHistory((ChapterPo) chapter),
                                throwable -> view.onError(throwable)
                        )
        );
    }

}
