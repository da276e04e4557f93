/*
 * Signs a user in, either by username and password or by a third-party identity, and passes a
 * successful response on to local session storage and the rest of the app. Both methods send the
 * request on an IO thread and handle the reply on the main thread. On code 0, the user, token and
 * config are stored before the "login_success" RxBus event and showLoginResult, so listeners that
 * read UserPrefs see the new session. On any other code, or on a thrown error, ErrorHandler runs
 * first and then showError.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.LoginView;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.EncryptUtils;
import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter() {
    }

    public void login(final String username, String password) {
        // Only the result of EncryptUtils.encryptMD5ToString(password) is sent; the raw password
        // does not leave this method.
        String pwd = EncryptUtils.encryptMD5ToString(password);
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .login(username, pwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    // Code 0 is the only success value; any other code is treated
                                    // as a rejection.
                                    if (dto.getCode() == 0) {
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        // The token is stored apart from the user record, though
                                        // both come from the same data object.
                                        UserPrefs.getInstance().setToken(dto.getData().getToken());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        RxBus.get().post("login_success", dto.getData());
                                        view.showLoginResult(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        // The null argument lets the view tell a rejected response
                                        // from a thrown error, which passes the throwable in the
                                        // branch below.
                                        view.showError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showError(e);
                                }));
    }

    /**
     * Shares login's success handling. Here the password goes to loginThird as given, without
     * EncryptUtils.encryptMD5ToString, and the last argument is fixed at 0.
     */
    public void qqLogin(String nickname, String avatar, String openId) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .loginThird(nickname, avatar, openId, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    // This duplicates login's success and failure handling inline.
                                    // A change to either branch has to be repeated here to keep
                                    // both logins leaving the same session state.
                                    if (dto.getCode() == 0) {
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        UserPrefs.getInstance().setToken(dto.getData().getToken());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        RxBus.get().post("login_success", dto.getData());
                                        view.showLoginResult(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showError(e);
                                }));
    }
}
