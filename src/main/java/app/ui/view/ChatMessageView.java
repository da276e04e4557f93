/*
 * Chat screen contract: paged Message records arrive in onRecordsLoaded, while submitting reports
 * through its own success and error pair.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface ChatMessageView extends BaseView {
    void onRecordsLoaded(Page<Message> data);
    void onLoadError(Throwable error);
    void onSubmitSuccess();
    void onSubmitError(Throwable error);
}
