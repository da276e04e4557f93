/*
 * Receives the created Publisher after an add, or the failure.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Publisher;

public interface PublisherAddView extends BaseView {
    void onAddSuccess(Publisher pub);
    void onAddError(Throwable e);
}
