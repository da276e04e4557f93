/*
 * Receives one Page of Book results for a category, or the error that stopped it.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface CategoryBooksView extends BaseView {
    void showBooks(Page<Book> bookPage);
    void showError(Throwable e);
}
