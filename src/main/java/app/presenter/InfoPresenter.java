package app.presenter;

import app.api.ApiClient;
import app.ui.view.InfoView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class InfoPresenter extends BasePresenter<InfoView> {

    public InfoPresenter() {
    }

    /**
     * msgType goes to getFavorites unchanged. Code 0 refreshes config before the data reaches the
     * view. Otherwise the view gets null for a refusal or the Throwable for a failure.
     */
    public void loadInfo(int msgType) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getFavorites(msgType)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showInfo(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showInfoError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showInfoError(e);
                                }));
    }
}
