/*
 * Reader contract with five independent flows, each a success and error pair: chapter content,
 * book detail, stored ChapterPo progress, saving progress (success carries the saved Long id) and
 * toggling favorite.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.BookDetail;
import com.nortalin.leon.xxs.bean.dto.Chapter;
import com.nortalin.leon.xxs.bean.po.ChapterPo;

public interface ReadView extends BaseView {
    void showChapter(Chapter chapter);
    void onLoadFailed(Throwable t);
    void showBookDetail(BookDetail detail);
    void onRequestError(Throwable e);
    void showReadProgress(ChapterPo po);
    void onReadProgressError(Throwable e);
    void onSaveSuccess(Long id);
    void onSaveError(Throwable e);
    void onFavoriteToggled();
    void onFavoriteError(Throwable e);
}
