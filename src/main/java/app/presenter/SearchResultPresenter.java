/*
 * Runs a paged book search and hands results to SearchResultView on the main thread, with the
 * request on the io scheduler. The subscription belongs to the presenter's own disposables.
 * Success stores config first, and refusals and failures both go through ErrorHandler before
 * onSearchError.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.SearchResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    /**
     * keyword is sent as the search term of searchBooks along with page. Non-zero codes go to
     * ErrorHandler, then to onSearchError with null.
     */
    public void searchBooks(String keyword, int page) {
        disposables.add(
                ApiClient.getInstance().searchBooks(keyword, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                // Config is written before onSearchResult, so the view reads
                                // current values while showing results.
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onSearchResult(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onSearchError(null);
                            }
                        }, throwable -> {
                            // Every throwable is handled by ErrorHandler before the view sees it.
                            ErrorHandler.handleThrowable(throwable);
                            view.onSearchError(throwable);
                        })
        );
    }

}
