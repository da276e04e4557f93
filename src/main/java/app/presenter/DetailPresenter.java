package app.presenter;

import app.api.ApiClient;
import app.ui.view.DetailView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class DetailPresenter extends BasePresenter<DetailView> {

    public DetailPresenter() {
    }

    public void loadDetail(int publisherId) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getFriendPage(publisherId)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    // Code 0 is success: shared config is refreshed from the
                                    // response before the view gets the data.
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onDetailLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        // A null Throwable marks a refusal by the server, as
                                        // opposed to a failed call in the branch below.
                                        view.onDetailError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onDetailError(e);
                                }));
    }
}
