/*
 * Drives phone sign-in: a resend countdown on the main thread, an SMS request and the login
 * request itself, each reporting back through PhoneLoginView callbacks. The countdown is kept in
 * the presenter's disposables and referenced by the countdown field so cancelCountdown can stop
 * it, while both network calls are registered with RequestHelper. A successful login writes the
 * user, token and config to session singletons and then broadcasts over RxBus before the view
 * hears of it.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.PhoneLoginView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import com.hwangjr.rxbus.RxBus;
import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {
    /**
     * Holds only the latest countdown. Each startCountdown overwrites it, so cancelCountdown
     * reaches just that one.
     */
    private Disposable countdown;

    public PhoneLoginPresenter() {
    }

    /**
     * Each call adds a new subscription, and an earlier timer keeps running alongside it because
     * only the field reference is replaced. Both timers then deliver ticks to the same
     * onCountdown, and each stream completes after its tick showing 0.
     */
    public void startCountdown(int start) {
        // Negative starts clamp to 0, giving a single tick of 0. With start 5, elapsed running 0 to
        // 5 maps to 5, 4, 3, 2, 1, 0, and sec + 1 matches that count of six values.
        int sec = start >= 0 ? start : 0;
        // emits the remaining seconds once per second, down to zero
        countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(elapsed -> (int) (sec - elapsed))
                .take(sec + 1)
                .subscribe(second -> view.onCountdown(second),
                        e -> view.onCountdownError(e));
        // Registering the timer in disposables lets cancelCountdown remove it, and removing it
        // also disposes it.
        disposables.add(countdown);
    }

    /**
     * Code 0 only calls onSmsSent; nothing is stored, unlike the login path.
     */
    public void sendSms(String phone) {
        // The second argument to requestSms is 0 here, while PhonePresenter.sendCode passes 1 to
        // the same call.
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .requestSms(phone, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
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
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // User, token and config are stored before any event is
                                        // posted.
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        // The token is read from the same data object that was
                                        // just saved, so the user and the token both come from
                                        // this one response.
                                        UserPrefs.getInstance().setToken(dto.getData().getToken());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        // "login_success" is posted as well as
                                        // "phone_login_success", so listeners of the general event
                                        // also fire for phone logins.
                                        RxBus.get().post("login_success", dto.getData());
                                        RxBus.get().post("phone_login_success", dto.getData());
                                        // The view is told last, after storage and both bus posts,
                                        // so the session already holds the new user when it
                                        // reacts.
                                        view.onLoginSuccess(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoginError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    // Unlike sendSms, every throwable here, timeouts included,
                                    // goes through ErrorHandler before onLoginError.
                                    view.onLoginError(e);
                                }));
    }

    public void cancelCountdown() {
        // The null check covers a call made before any startCountdown. The field is not cleared
        // afterwards, so later calls pass the same disposable, which is already removed.
        if (countdown != null)
            disposables.remove(countdown);
    }
}
