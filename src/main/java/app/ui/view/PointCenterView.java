/*
 * Receives point history one Page of PointLog entries at a time, or the error.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Page;
import com.nortalin.leon.xxs.bean.dto.PointLog;

public interface PointCenterView extends BaseView {
    void onPageLoaded(Page<PointLog> logPage);
    void onLoadError(Throwable e);
}
