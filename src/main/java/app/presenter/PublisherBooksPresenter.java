/*
 * Fetches one page of books for a publisher and passes the list to PublisherBooksView on the main
 * thread. The call runs on the io scheduler and is tracked by RequestHelper's static composite,
 * not by the presenter's disposables. Server refusals and transport failures share showError and
 * are told apart only by whether the argument is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.PublisherBooksView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class PublisherBooksPresenter extends BasePresenter<PublisherBooksView> {

    public PublisherBooksPresenter() {
    }

    /**
     * page and pubId go to getBooksByPublisher unchanged. Code 0 refreshes config before the
     * data reaches the view. Otherwise the view gets null for a refusal or the Throwable for a
     * failure.
     */
    public void loadBooks(int page, int pubId) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getBooksByPublisher(page, pubId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // Config is refreshed ahead of showBooks, so the view
                                        // reads current values while rendering.
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showBooks(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showError(null);
                                    }
                                },
                                e -> {
                                    // ErrorHandler runs before showError for every throwable.
                                    ErrorHandler.handleThrowable(e);
                                    view.showError(e);
                                }));
    }
}
