/*
 * Issues the agree, reject and list requests for approvals through ApiClient, runs them on the
 * RxJava io scheduler and delivers results on the Android main thread. All three follow one
 * pattern: a response with code 0 stores its conf in ConfigHolder and moves on to the view, any
 * other code goes to ErrorHandler.handleResponseError, and a thrown error goes to
 * ErrorHandler.handleThrowable. Each subscription is added to the inherited disposables, so every
 * call tracks one more.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.ApproveListView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

/**
 * Presenter for approval actions. Each call ends in exactly one success or failure callback on the
 * attached view.
 */
public class ApproveListPresenter extends BasePresenter<ApproveListView> {

    /**
     * Only the id is sent; on success the view gets onAgreeSuccess with no response data, since
     * only getConf is read from the response.
     */
    public void agreeApproval(int id) {
        disposables.add(
                ApiClient.getInstance().agreeApproval(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {
                                    // A response code of 0 is the only success case. Configs from
                                    // the response are stored before the view is told, so the view
                                    // callback already sees them.
                                    if (data.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(data.getConf());
                                        view.onAgreeSuccess();
                                    } else {
                                        ErrorHandler.handleResponseError(data);
                                        // A null throwable tells the view that the server answered
                                        // with a non-zero code, rather than the request failing.
                                        view.showError(null);
                                    }
                                },
                                throwable -> {
                                    // On both failure paths the error handler runs before the view
                                    // callback.
                                    ErrorHandler.handleThrowable(throwable);
                                    view.showError(throwable);
                                }));
    }

    /**
     * id and reason go to rejectApproval unchanged; reason is not checked for null or empty here.
     */
    public void rejectApproval(int id, String reason) {
        disposables.add(
                ApiClient.getInstance().rejectApproval(id, reason)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {
                                    // Same code test as agreeApproval; only the success callback
                                    // differs, onRejectSuccess.
                                    if (data.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(data.getConf());
                                        view.onRejectSuccess();
                                    } else {
                                        ErrorHandler.handleResponseError(data);
                                        view.showError(null);
                                    }
                                },
                                throwable -> {
                                    ErrorHandler.handleThrowable(throwable);
                                    view.showError(throwable);
                                }));
    }

    /**
     * Takes no parameters, so each call fetches the whole list again. Both failure paths report
     * through showRefreshError instead of the showError used by agree and reject, which keeps list
     * failures apart from action failures in the view.
     */
    public void loadApproves() {
        disposables.add(
                ApiClient.getInstance().getApproves()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {
                                    if (data.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(data.getConf());
                                        // data.getData() is passed as given, with no empty or null
                                        // check here.
                                        view.showApproves(data.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(data);
                                        // Null marks a non-zero code here as well; the branch
                                        // below passes the Throwable instead.
                                        view.showRefreshError(null);
                                    }
                                },
                                throwable -> {
                                    ErrorHandler.handleThrowable(throwable);
                                    view.showRefreshError(throwable);
                                }));
    }
}
