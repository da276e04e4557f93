package app.presenter;

import app.api.ApiClient;
import app.ui.view.ReportView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class ReportPresenter extends BasePresenter<ReportView> {

    public ReportPresenter() {
    }

    /**
     * startPage and pageSize go to getChatMessages unchanged; no range check is made here.
     */
    public void loadRecords(int startPage, int pageSize) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getChatMessages(startPage, pageSize)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showRecords(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        // A null error means the server refused the request rather
                                        // than the call failing.
                                        view.showRecordsError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showRecordsError(e);
                                }));
    }

    /**
     * On code 0 only config is stored before onFeedbackSubmitted; the view gets no response data.
     */
    public void submitFeedback(int type, String msg) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .sendMessage(type, msg)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onFeedbackSubmitted();
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onFeedbackError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onFeedbackError(e);
                                }));
    }
}
