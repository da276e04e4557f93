/*
 * Fetches one publisher's detail, with isApprove passed through to the request unchanged, and
 * shows it in PublisherDetailView on the main thread. The subscription is added to the presenter's
 * own disposables rather than to RequestHelper, so it is tied to this presenter's disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.PublisherDetailView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class PublisherDetailPresenter extends BasePresenter<PublisherDetailView> {

    /**
     * Loads one publisher. On code 0 the returned configs are stored and the publisher goes to the
     * view. Any other code or error ends in showError, with null only for a non-zero code.
     */
    public void loadPublisher(int id, boolean isApprove) {
        disposables.add(ApiClient.getInstance().getPublisherDetail(id, isApprove)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            if (data.getCode() == 0) {
                                // Config is written before showPublisher, so the view can read it
                                // during that call.
                                ConfigHolder.getInstance().setConfigs(data.getConf());
                                view.showPublisher(data.getData());
                            } else {
                                ErrorHandler.handleResponseError(data);
                                view.showError(null);
                            }
                        },
                        throwable -> {
                            // ErrorHandler sees the throwable before the view does, for every
                            // failure.
                            ErrorHandler.handleThrowable(throwable);
                            view.showError(throwable);
                        }
                )
        );
    }
}
