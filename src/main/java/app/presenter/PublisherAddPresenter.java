/*
 * Submits a new publisher with its name, logo and description and reports the outcome to
 * PublisherAddView on the main thread. The request runs on the io scheduler, and its subscription
 * is registered with RequestHelper rather than the presenter's disposables. Refusals and failures
 * both pass through ErrorHandler before onAddError, told apart by a null or non-null argument.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.PublisherAddView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class PublisherAddPresenter extends BasePresenter<PublisherAddView> {

    public PublisherAddPresenter() {
    }

    /**
     * name, logo and desc go to addPublisher unchanged. Code 0 refreshes config and
     * passes the response data to onAddSuccess; other codes reach onAddError with null.
     */
    public void addPublisher(String name, String logo, String desc) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .addPublisher(name, logo, desc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // Storing config before onAddSuccess means the view sees
                                        // the refreshed values in that callback.
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onAddSuccess(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onAddError(null);
                                    }
                                },
                                e -> {
                                    // No throwable type is filtered here.
                                    ErrorHandler.handleThrowable(e);
                                    view.onAddError(e);
                                }));
    }
}
