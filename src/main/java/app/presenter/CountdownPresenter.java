package app.presenter;

import app.api.ApiClient;
import app.ui.view.CountdownView;

import c.a.n;
import c.a.w.b.a_2;
import c.a.x.b_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CountdownPresenter extends BasePresenter<CountdownView> {
    /**
     * Holds only the latest countdown. Each startCountdown overwrites it, so cancelCountdown
     * reaches just that one.
     */
    private b_2 countdown;

    public CountdownPresenter() {
    }

    public void startCountdown(int start) {
        // Negative starts clamp to 0, giving a single tick of 0. With start 5, aLong running 0 to
        // 5 maps to 5, 4, 3, 2, 1, 0, and sec + 1 matches that count of six values.
        int sec = start >= 0 ? start : 0;
        // emits the remaining seconds once per second, down to zero
        countdown = n.a(0L, 1L, TimeUnit.SECONDS)
                .b(a_2.a())
                .a(a_2.a())
                .b(aLong -> (int) (sec - aLong))
                .a(sec + 1)
                .a(integer -> view.onTick(integer),
                        e -> view.onTickError(e));
        RequestHelper.subscribe(countdown);
    }

    /**
     * Code 0 only calls onSmsSent; nothing is stored, unlike the login path.
     */
    public void sendSms(String phone) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .requestSms(phone, 0)
                        .b(c.a.d0.b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        view.onSmsSent();
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onSmsError(null);
                                    }
                                },
                                e -> {
                                    // Timeouts skip the global handler but still reach onSmsError,
                                    // so the view alone decides how to show them.
                                    if (!(e instanceof TimeoutException))
                                        ErrorHandler.handleThrowable(e);
                                    view.onSmsError(e);
                                }));
    }

    public void phoneLogin(String phone, String pin) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .loginByPhone(phone, pin)
                        .b(c.a.d0.b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        // User, token and config are stored before any event is
                                        // posted.
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        UserPrefs.getInstance().setToken(dto.getData().getToken());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        // "login_success" is posted as well as
                                        // "phone_login_success", so listeners of the general event
                                        // also fire for phone logins.
                                        b.e.a.b_2.a().a("login_success", dto.getData());
                                        b.e.a.b_2.a().a("phone_login_success", dto.getData());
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

    public void cancelCountdown() {
        if (countdown != null)
            RequestHelper.unsubscribe(countdown);
    }
}
