/*
 * Loads one comment and pages of its replies through ApiClient, with work on the io scheduler and
 * view callbacks on the main thread. The two requests are independent and report through separate
 * callback pairs, so the replies can load or fail apart from the comment itself. Each subscription
 * is added to the inherited disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.CommentDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class CommentDetailPresenter extends BasePresenter<CommentDetailView> {

    /**
     * commentId goes to getComment, and the result goes to onCommentLoaded. Non-zero codes report
     * onCommentError with null.
     */
    public void loadComment(int commentId) {
        disposables.add(
                ApiClient.getInstance().getComment(commentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onCommentLoaded(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onCommentError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onCommentError(throwable);
                        })
        );
    }

    /**
     * Parameters arrive as page, commentId but go to getCommentReplies as commentId, page; keep
     * that order in step when changing either signature.
     */
    public void loadReplies(int page, int commentId) {
        disposables.add(
                ApiClient.getInstance().getCommentReplies(commentId, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // Code 0 stores configs before onRepliesLoaded gets the page as given.
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onRepliesLoaded(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onRepliesError(null);
                            }
                        }, throwable -> {
                            // A failed call reaches ErrorHandler first, then onRepliesError with
                            // the Throwable instead of the null used for a non-zero code.
                            ErrorHandler.handleThrowable(throwable);
                            view.onRepliesError(throwable);
                        })
        );
    }

}
