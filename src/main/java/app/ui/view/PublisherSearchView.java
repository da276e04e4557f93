/*
 * Listing, searching and binding publishers report through separate callback pairs. Listing and
 * search both deliver a List of Publisher, but to different methods, so results never mix.
 */
package app.ui.view;

import com.nortalin.leon.xxs.bean.dto.Publisher;
import java.util.List;

public interface PublisherSearchView extends BaseView {
    void showPublishers(List<Publisher> items);
    void showError(Throwable throwable);
    void showSearchResults(List<Publisher> items);
    void onSearchError(Throwable throwable);
    void onBindSuccess();
    void onBindError(Throwable throwable);
}
