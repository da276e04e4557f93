package app.presenter;

import app.api.ApiClient;
import app.ui.view.HomeView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class HomePresenter2 extends BasePresenter<HomeView> {

    public HomePresenter2() {
    }

    public void loadBanner() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUserDetail()
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        // Each successful load overwrites the saved user with the
                                        // response data before the view sees it.
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showBanner(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        // A null error means the server answered with a non-zero
                                        // code; a thrown failure passes its Throwable instead.
                                        view.showBannerError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showBannerError(e);
                                }));
    }

    public void loadNotice() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .signIn()
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    // Only config is stored here; the notice data goes to the view
                                    // without being saved.
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showNotice(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showNoticeError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showNoticeError(e);
                                }));
    }
}
