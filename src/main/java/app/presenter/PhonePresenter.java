/*
 * Handles changing the account phone number: a resend countdown, a verification code request and
 * the bind request that commits the new number. Both network subscriptions go straight into the
 * presenter's own disposables rather than RequestHelper. A successful bind updates UserPrefs,
 * broadcasts the number on RxBus under "update_phone" and then calls onPhoneChanged. Failures of
 * either request go through ErrorHandler and reach the view with null for a non-zero code, or with
 * the throwable.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.PhoneView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.UserPrefs;

import com.hwangjr.rxbus.RxBus;

import java.util.concurrent.TimeUnit;

public class PhonePresenter extends BasePresenter<PhoneView> {

    /**
     * This holds only the latest countdown. An earlier one started without stopCountdown stays in
     * disposables and keeps ticking until detach.
     */
    private Disposable countdownTimer;

    public void startCountdown(int initialSeconds) {
        // A negative start is clamped to 0, which still emits a single tick of 0.
        initialSeconds = initialSeconds < 0 ? 0 : initialSeconds;

        // The clamped value is copied into a final local because the anonymous Function below can
        // capture only effectively final variables, and initialSeconds was reassigned.
        final int initial = initialSeconds;

        // The first tick fires at once. Starting from 3, the view sees 3, 2, 1, 0 at 0, 1, 2 and 3
        // seconds. interval runs on the computation scheduler regardless of subscribeOn, and
        // observeOn delivers ticks on the main thread.
        Observable<Integer> countdownObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long elapsed) {
                        // elapsed never goes past initial because take stops the stream after
                        // initial + 1 items, so the value shown stays at 0 or above.
                        return initial - elapsed.intValue();
                    }
                });

        // take(initial + 1) ends the stream right after 0 is shown.
        countdownTimer = countdownObservable
                .take(initial + 1)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer second) {
                        view.onCountdownTick(second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onCountdownError(throwable);
                    }
                });

        // Registering the timer in disposables is what lets stopCountdown dispose it through
        // remove.
        disposables.add(countdownTimer);
    }

    public void sendCode(String phone) {
        // requestSms is called with 1 as its second argument, where PhoneLoginPresenter.sendSms
        // passes 0.
        disposables.add(
                ApiClient.getInstance().requestSms(phone,1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                view.onCodeSent();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                // Null marks a refused request and keeps it apart from a transport
                                // failure, which passes its throwable.
                                view.onError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onError(throwable);
                        })
        );
    }

    /**
     * phone is captured by the success lambda, so the number stored and broadcast is the one sent,
     * not a value read back from the response.
     */
    public void changePhone(String phone, String code) {
        disposables.add(
                ApiClient.getInstance().bindPhone(phone, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                // The phone number is stored locally only after code 0. That
                                // happens before the RxBus call and the view callback.
                                UserPrefs.getInstance().setPhone(phone);
                                RxBus.get()
                                        .post("update_phone", phone);
                                view.onPhoneChanged();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                // A refused bind leaves UserPrefs untouched, so the stored number
                                // changes only once the server accepts it.
                                view.onVerifyFailed(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onVerifyFailed(throwable);
                        })
        );
    }

    /**
     * CompositeDisposable.remove also disposes the countdown, so ticks stop. A second call finds
     * nothing to remove.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            disposables.remove(countdownTimer);
        }
    }

}
