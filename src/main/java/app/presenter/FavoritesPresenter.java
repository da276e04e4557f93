package app.presenter;

import app.api.ApiClient;
import app.ui.view.FavoritesView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class FavoritesPresenter extends BasePresenter<FavoritesView> {

    public FavoritesPresenter() {
    }

    /**
     * startPage goes to getMessageCounts unchanged. Code 0 refreshes config before the data
     * reaches the view. Otherwise the view gets null for a refusal or the Throwable for a failure.
     */
    public void loadHistory(int startPage) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getMessageCounts(startPage)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showHistory(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showHistoryError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showHistoryError(e);
                                }));
    }
}
