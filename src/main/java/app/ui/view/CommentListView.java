/*
 * Receives one Page of Comment items per load, or the Throwable that stopped it.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Comment;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface CommentListView extends BaseView {
    void onCommentsLoaded(Page<Comment> data);
    void onLoadError(Throwable error);
}
