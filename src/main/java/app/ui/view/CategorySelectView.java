/*
 * Shows Category choices and reports the result of binding a selection, keeping load errors and
 * bind errors apart.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Category;
import java.util.List;

public interface CategorySelectView extends BaseView {
    void showCategories(List<Category> categories);
    void showError(Throwable e);
    void onBindSuccess();
    void onBindError(Throwable e);
}
