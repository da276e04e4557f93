/*
 * Loading a Comment and loading its paged CommentReply list report separately. One can fail while
 * the other still shows, and each has its own error callback.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.bean.dto.CommentReply;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface CommentDetailView extends BaseView {
    void onCommentLoaded(Comment comment);
    void onCommentError(Throwable throwable);
    void onRepliesLoaded(Page<CommentReply> replyPage);
    void onRepliesError(Throwable throwable);
}
