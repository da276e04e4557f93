/*
 * Posts a top-level comment on a book or a reply within a comment thread, each as an ApiClient
 * request on the io scheduler with callbacks on the main thread. Both subscriptions are added to
 * the inherited disposables. Each call ends in its own success or error callback, and neither
 * hands response data to the view, since only the conf of a successful response is read.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.CommentReplyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class CommentReplyPresenter extends BasePresenter<CommentReplyView> {

    /**
     * bookId and content go to postBookComment. Code 0 refreshes ConfigHolder before
     * onPublishSuccess, and other codes reach onPublishError with null.
     */
    public void publishComment(int bookId, String content) {
        // bookId and content are sent unchanged; content is not checked for null or empty here.
        disposables.add(
                ApiClient.getInstance().postBookComment(bookId, content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onPublishSuccess();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onPublishError(null);
                            }
                        }, throwable -> {
                            // A failed call goes to ErrorHandler.handleThrowable, then to
                            // onPublishError with the Throwable, so the view can tell it from the
                            // null of a refusal.
                            ErrorHandler.handleThrowable(throwable);
                            view.onPublishError(throwable);
                        })
        );
    }

    /**
     * All four values go to postCommentReply in the same order. The Integer parameters may be null
     * and are passed through as given. Non-zero codes go to ErrorHandler, then to onReplyError
     * with null.
     */
    public void publishReply(Integer commentId, Integer replyId, String content, Integer toId) {
        disposables.add(
                ApiClient.getInstance().postCommentReply(commentId, replyId, content, toId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onReplySuccess();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onReplyError(null);
                            }
                        }, throwable -> {
                            // Same order as publishComment: ErrorHandler first, then onReplyError
                            // with the Throwable.
                            ErrorHandler.handleThrowable(throwable);
                            view.onReplyError(throwable);
                        })
        );
    }

}
