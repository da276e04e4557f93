/*
 * Renames the current user on the server and applies the name locally only after a code 0 reply.
 * The requested username is written to UserPrefs and posted as the "update_username" RxBus event
 * before onUpdateSuccess. A rejection or a thrown error goes to ErrorHandler and then to
 * onUpdateError, with null for a rejection.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.UsernameView;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class UsernamePresenter extends BasePresenter<UsernameView> {

    public UsernamePresenter() {
    }

    public void updateUsername(final String username) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .setUsername(username)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // The stored name is the method's argument; nothing in the
                                        // response beyond its code is read.
                                        UserPrefs.getInstance().setUsername(username);
                                        RxBus.get().post("update_username", username);
                                        view.onUpdateSuccess();
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onUpdateError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onUpdateError(e);
                                }));
    }
}
