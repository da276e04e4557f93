/*
 * Reads one page of recently read chapters from the local ChapterCache off the main thread and
 * gives the list to ReadHistoryView. No network call or ErrorHandler is involved: any exception
 * from the query, and a null result, reach onFetchFailed directly. The subscription lives in the
 * presenter's disposables.
 */
package app.presenter;

import app.ui.view.ReadHistoryView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.bean.po.ChapterPo;
import com.nortalin.leon.xxs.common.session.dao.ChapterCache;

import java.util.List;

public class ReadHistoryPresenter extends BasePresenter<ReadHistoryView> {

    /**
     * page goes to queryRecent unchanged. An empty list is still a success and reaches
     * showHistory. Observable.create is untyped here, so items arrive as Object and are cast back
     * to List<ChapterPo>.
     */
    public void loadHistory(int page) {
        disposables.add(
                Observable.create(emitter -> {
                    try {
                        List<ChapterPo> chapters = ChapterCache.getInstance().queryRecent(page);
                        // RxJava rejects null items. A null list makes onNext throw inside the
                        // try, so it ends up in the error branch.
                        emitter.onNext(chapters);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                chapters -> view.showHistory((List<ChapterPo>) chapters),
                                throwable -> view.onFetchFailed(throwable)
                        )
        );
    }

}
