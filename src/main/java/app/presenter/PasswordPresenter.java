/*
 * Hashes the passwords with MD5 and sends them through ApiClient.setPassword on an io thread,
 * handling the reply on the main thread. Server-side failures and thrown errors both go through
 * ErrorHandler before the view is told.
 */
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

    public void changePassword(String newPwd, String oldPwd) {
        // newPwd is always encoded. oldPwd is encoded only when StringUtils.isEmpty(oldPwd) is false;
        // otherwise "" is sent.
        String encodedNew = EncryptUtils.encryptMD5ToString(newPwd);
        String encodedOld = StringUtils.isEmpty(oldPwd) ? "" : EncryptUtils.encryptMD5ToString(oldPwd);
        // disposables is created in attach, so this must only be called while attached.
        disposables.add(
                ApiClient.getInstance().setPassword(encodedNew, encodedOld)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // Unlike most presenters, success here does not touch ConfigHolder.
                            // The RxBus call runs before onPasswordUpdated.
                            if (dto.getCode() == 0) {
                                // Other RxBus subscribers registered for the update_password tag
                                // learn of the change.
                                RxBus.get()
                                        .post("update_password", "update_password");
                                view.onPasswordUpdated();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                // Null tells the view that the server rejected the request, while
                                // the throwable branch passes the actual error.
                                view.onPasswordFailed(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onPasswordFailed(throwable);
                        })
        );
    }

}
