/*
 * Receives one Page of MessageCount entries per load, or the Throwable when a load fails.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.MessageCount;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface MyMessageView extends BaseView {
    void onMessagePageLoaded(Page<MessageCount> page);
    void onLoadError(Throwable t);
}
