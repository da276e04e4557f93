/*
 * Receives the user's favorites one Page of Favorite items at a time, or the load error.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Favorite;
import com.nortalin.leon.xxs.bean.dto.Page;

public interface MyFavoriteView extends BaseView {
    void onFavoritesLoaded(Page<Favorite> data);
    void onLoadError(Throwable error);
}
