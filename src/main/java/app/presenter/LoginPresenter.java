package app.presenter;

import app.api.ApiClient;
import app.ui.view.LoginView;

import b.e.a.b_2;

import c.a.w.b.a_2;

import com.blankj.utilcode.util.e_2;
import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter() {
    }

    public void login(final String username, String password) {
        // Only the result of e_2.a(password) is sent; the raw password does not leave this method.
        String pwd = e_2.a(password);
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .login(username, pwd)
                        .b(c.a.d0.b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        // User, token and config are all stored before
                                        // "login_success" is posted and the view is told, so
                                        // anything reacting to either finds the session in place.
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        UserPrefs.getInstance().setToken(dto.getData().getToken());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        b_2.a().a("login_success", dto.getData());
                                        view.onLoginSuccess(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoginError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoginError(e);
                                }));
    }

    /**
     * Shares login's success handling. Here the password goes to loginThird as given, without
     * e_2.a, and the last argument is fixed at 0.
     */
    public void register(String username, String password, String phone) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .loginThird(username, password, phone, 0)
                        .b(c.a.d0.b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        UserPrefs.getInstance().setToken(dto.getData().getToken());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        b_2.a().a("login_success", dto.getData());
                                        view.onLoginSuccess(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoginError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoginError(e);
                                }));
    }
}
