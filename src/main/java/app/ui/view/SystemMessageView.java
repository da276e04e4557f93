/*
 * Receives pages of system Message items; onLoadError gets null when the server refused and a
 * Throwable when the request failed.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Message;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface SystemMessageView extends BaseView {
    void onSystemMessagePageLoaded(Page<Message> page);
    void onLoadError(Throwable t);
}
