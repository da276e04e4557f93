package app.presenter;

import app.api.ApiClient;
import app.ui.view.UsernameView;

import b.e.a.b_2;

import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class UsernamePresenter extends BasePresenter<UsernameView> {

    public UsernamePresenter() {
    }

    public void updateUsername(final String username) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .setUsername(username)
                        .b(c.a.d0.b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        // The name sent, not a value from the response, is saved
                                        // and broadcast as "update_username", and only after code
                                        // 0.
                                        UserPrefs.getInstance().setUsername(username);
                                        b_2.a().a("update_username", username);
                                        view.onUsernameUpdated();
                                    } else {
                                        // A null error tells the view the server refused, as
                                        // opposed to the call failing below.
                                        ErrorHandler.handleResponseError(dto);
                                        view.onUsernameError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onUsernameError(e);
                                }));
    }
}
