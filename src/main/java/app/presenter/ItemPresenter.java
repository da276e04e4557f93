package app.presenter;

import app.api.ApiClient;
import app.view.CommentDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class ItemPresenter extends BasePresenter<CommentDetailView> {

    /**
     * commentId goes to getComment, and the result goes to showComment. Non-zero codes report
     * showCommentError with null.
     */
    public void loadItem(int commentId) {
        disposables.add(
                ApiClient.getInstance().getComment(commentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showComment(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showCommentError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showCommentError(throwable);
                        })
        );
    }

    /**
     * getCommentReplies takes page first and then parentId, the reverse of this method's parameter
     * order.
     */
    public void loadPageItems(int parentId, int page) {
        disposables.add(
                ApiClient.getInstance().getCommentReplies(page, parentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showReplies(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showRepliesError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showRepliesError(throwable);
                        })
        );
    }

}
