/*
 * Publishing a comment and replying to one each report success or a Throwable.
 */
package app.ui.view;

public interface CommentReplyView extends BaseView {
    void onPublishSuccess();
    void onPublishError(Throwable error);
    void onReplySuccess();
    void onReplyError(Throwable error);
}
