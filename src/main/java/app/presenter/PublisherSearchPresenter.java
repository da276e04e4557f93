/*
 * Supports finding publishers and linking a book to one: a keyword search, a recommended list and
 * the relate request that binds a book to a publisher. All three run on the io scheduler, deliver
 * on the main thread and are added to the presenter's own disposables. Each request has its own
 * pair of success and error callbacks on PublisherSearchView, except loadRecommendedPublishers,
 * whose errors go to the generic showError.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.PublisherSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

/**
 * In every request here, only code 0 counts as success and refreshes ConfigHolder before the view
 * is told. Other codes go to ErrorHandler and reach the view with a null throwable, which
 * separates server errors from transport errors.
 */
public class PublisherSearchPresenter extends BasePresenter<PublisherSearchView> {

    /**
     * The request is relateBookToPublisher with bookId and pubId.
     */
    public void relateBookToPublisher(int bookId, int pubId) {
        // The success callback carries no data, so only the code decides between onBindSuccess and
        // onBindError.
        disposables.add(
                ApiClient.getInstance().relateBookToPublisher(bookId, pubId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                // Config is stored before onBindSuccess even though nothing from
                                // the response data is passed on.
                                view.onBindSuccess();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onBindError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onBindError(throwable);
                        })
        );
    }

    /**
     * keyword is passed to searchPublishers unchanged, and the response data goes to
     * showSearchResults.
     */
    public void searchPublishers(String keyword) {
        disposables.add(
                ApiClient.getInstance().searchPublishers(keyword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // Search results and search errors go to showSearchResults and
                            // onSearchError, apart from the showError used by the recommended
                            // list, so each list has its own error path.
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showSearchResults(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onSearchError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onSearchError(throwable);
                        })
        );
    }

    /**
     * Fetches getRecommendedPublishers and hands that data to showPublishers.
     */
    public void loadRecommendedPublishers() {
        // Nothing is passed in. Every call fetches the recommended list again and refreshes config
        // again on success.
        disposables.add(
                ApiClient.getInstance().getRecommendedPublishers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showPublishers(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                // Refusals here reach the shared showError with null, not a
                                // list-specific callback.
                                view.showError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showError(throwable);
                        })
        );
    }

}
