/*
 * Receives the stored ChapterPo reading record, or a Throwable when fetching it fails.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.po.ChapterPo;

public interface ChapterDetailView extends BaseView {
    void showReadHistory(ChapterPo chapterPo);
    void onError(Throwable throwable);
}
