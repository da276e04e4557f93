/*
 * Receives a loaded BookDetail and the outcome of favoriting it, each with its own error callback.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.BookDetail;

public interface BookDetailView extends BaseView {
    void showBookDetail(BookDetail bookDetail);
    void onDetailError(Throwable tr);
    void onFavoriteSuccess();
    void onFavoriteError(Throwable tr);
}
