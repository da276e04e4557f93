package app.presenter;

import app.api.ApiClient;
import app.ui.view.ResetView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class ResetPresenter extends BasePresenter<ResetView> {

    public ResetPresenter() {
    }

    /**
     * token, phone and newPassword go to addPublisher unchanged. Code 0 refreshes config and
     * passes the response data to onResetSuccess; other codes reach onResetError with null.
     */
    public void resetPassword(String token, String phone, String newPassword) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .addPublisher(token, phone, newPassword)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onResetSuccess(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onResetError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onResetError(e);
                                }));
    }
}
