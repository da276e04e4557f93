/*
 * Receives one Page of Book search results, or the search error.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Book;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface SearchResultView extends BaseView {
    void onSearchResult(Page<Book> page);
    void onSearchError(Throwable e);
}
