/*
 * Receives one Page of Book items for a publisher, or the error.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface PublisherBooksView extends BaseView {
    void showBooks(Page<Book> page);
    void showError(Throwable e);
}
