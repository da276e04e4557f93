/*
 * Receives pages of CommentTopicInfo; onLoadError's argument is null for a server refusal and
 * otherwise the request's Throwable.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.CommentTopicInfo;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface TopicListView extends BaseView {
    void onTopicPageLoaded(Page<CommentTopicInfo> page);
    void onLoadError(Throwable t);
}
