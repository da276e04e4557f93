/*
 * Fetches one page of comments for a topic, given by id and type, through ApiClient on the io
 * scheduler and reports to CommentListView on the main thread.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.CommentListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class CommentListPresenter extends BasePresenter<CommentListView> {

    /**
     * The arguments go to getComments in the same order. Non-zero codes go to ErrorHandler, then
     * to onLoadError with null.
     */
    public void loadComments(int topicId, int topicType, int page) {
        // The subscription goes into the inherited disposables; nothing here checks topicType or
        // page.
        disposables.add(
                ApiClient.getInstance().getComments(topicId, topicType, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                // Code 0 stores configs first, so onCommentsLoaded runs with
                                // ConfigHolder already updated.
                                view.onCommentsLoaded(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onLoadError(null);
                            }
                        }, throwable -> {
                            // A failed call passes its Throwable, unlike the null of the refusal
                            // branch.
                            ErrorHandler.handleThrowable(throwable);
                            view.onLoadError(throwable);
                        })
        );
    }

}
