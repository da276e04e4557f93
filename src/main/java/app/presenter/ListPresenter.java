package app.presenter;

import app.api.ApiClient;
import app.ui.view.ListView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class ListPresenter extends BasePresenter<ListView> {

    public ListPresenter() {
    }

    /**
     * mode goes to getHomeComments unchanged. On code 0 the config is refreshed before the list
     * reaches the view; a null error means the server refused.
     */
    public void loadList(final int mode) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getHomeComments(mode)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onListLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onListError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onListError(e);
                                }));
    }
}
