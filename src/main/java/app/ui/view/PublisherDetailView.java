/*
 * Receives one loaded Publisher, or the Throwable from loading it.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Publisher;

public interface PublisherDetailView extends BaseView {
    void showPublisher(Publisher publisher);
    void showError(Throwable throwable);
}
