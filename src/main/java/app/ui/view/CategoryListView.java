/*
 * Receives the whole Category list in one call, with a single error callback.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Category;
import java.util.List;

public interface CategoryListView extends BaseView {
    void showCategories(List<Category> categories);
    void showError(Throwable e);
}
