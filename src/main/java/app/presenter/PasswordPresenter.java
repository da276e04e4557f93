package app.presenter;

import app.api.ApiClient;
import app.ui.view.UserSetupPasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

import com.hwangjr.rxbus.RxBus;

public class PasswordPresenter extends BasePresenter<UserSetupPasswordView> {

    public void changePassword(String oldPwd, String newPwd) {
        // oldPwd is always encoded. newPwd is encoded only when StringUtils.isEmpty(newPwd) is false;
        // otherwise "" is sent.
        String encodedOld = EncryptUtils.encryptMD5ToString(oldPwd);
        String encodedNew = StringUtils.isEmpty(newPwd) ? "" : EncryptUtils.encryptMD5ToString(newPwd);
        disposables.add(
                ApiClient.getInstance().setPassword(encodedOld, encodedNew)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // Unlike most presenters, success here does not touch ConfigHolder.
                            // The RxBus call runs before onPasswordUpdated.
                            if (dto.getCode() == 0) {
                                RxBus.get()
                                        .post("update_password", "update_password");
                                view.onPasswordUpdated();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onPasswordFailed(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onPasswordFailed(throwable);
                        })
        );
    }

}
