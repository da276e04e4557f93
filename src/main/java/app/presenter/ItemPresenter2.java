package app.presenter;

import app.api.ApiClient;
import app.ui.view.PresenterView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

/**
 * Presenter for approval actions. Each call ends in exactly one success or failure callback on the
 * attached view.
 */
public class ItemPresenter2 extends BasePresenter<PresenterView> {

    public void agreeApproval(int id) {
        disposables.c(
                ApiClient.getInstance().agreeApproval(id)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(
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
                                        view.onAgreeFailure(null);
                                    }
                                },
                                throwable -> {
                                    // On both failure paths the error handler runs before the view
                                    // callback.
                                    ErrorHandler.handleThrowable(throwable);
                                    view.onAgreeFailure(throwable);
                                }));
    }

    public void rejectApproval(int id, String reason) {
        disposables.c(
                ApiClient.getInstance().rejectApproval(id, reason)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(
                                data -> {
                                    if (data.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(data.getConf());
                                        view.onRejectSuccess();
                                    } else {
                                        ErrorHandler.handleResponseError(data);
                                        view.onRejectFailure(null);
                                    }
                                },
                                throwable -> {
                                    ErrorHandler.handleThrowable(throwable);
                                    view.onRejectFailure(throwable);
                                }));
    }

    public void loadApproves() {
        disposables.c(
                ApiClient.getInstance().getApproves()
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(
                                data -> {
                                    if (data.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(data.getConf());
                                        view.showApproves(data.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(data);
                                        // The cast fixes the type the null is passed as, so the
                                        // call stays unambiguous if this method is overloaded.
                                        view.showApproveError((Throwable) null);
                                    }
                                },
                                throwable -> {
                                    ErrorHandler.handleThrowable(throwable);
                                    view.showApproveError(throwable);
                                }));
    }
}
