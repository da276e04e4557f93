package app.presenter;

import app.api.ApiClient;
import app.ui.view.RecommendView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class RecommendPresenter extends BasePresenter<RecommendView> {

    public RecommendPresenter() {
    }

    /**
     * startPage goes to getSystemMessages unchanged. Code 0 refreshes config before the data
     * reaches the view. Otherwise the view gets null for a refusal or the Throwable for a failure.
     */
    public void loadRecommend(int startPage) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getSystemMessages(startPage)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showRecommend(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showRecommendError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showRecommendError(e);
                                }));
    }
}
