package app.presenter;

import app.api.ApiClient;
import app.view.UserSetupPasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.e_2;
import com.blankj.utilcode.util.m;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

import b.e.a.b_2;

public class PasswordPresenter extends BasePresenter<UserSetupPasswordView> {

    public void changePassword(String oldPwd, String newPwd) {
        // oldPwd is always encoded. newPwd is encoded only when m.a(newPwd) is false; otherwise ""
        // is sent.
        String encodedOld = e_2.a(oldPwd);
        String encodedNew = m.a(newPwd) ? "" : e_2.a(newPwd);
        disposables.add(
                ApiClient.getInstance().setPassword(encodedOld, encodedNew)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // Unlike most presenters, success here does not touch ConfigHolder.
                            // The b_2 call runs before onPasswordChanged.
                            if (dto.getCode() == 0) {
                                b_2.a()
                                        .a("update_password", "update_password");
                                view.onPasswordChanged();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onPasswordError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onPasswordError(throwable);
                        })
        );
    }

}
