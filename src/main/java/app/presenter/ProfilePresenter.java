package app.presenter;

import app.api.ApiClient;
import app.ui.view.ProfileView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.blankj.utilcode.util.m;
import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

/**
 * Every action here follows one shape. Code 0 means success, and the response's conf is stored in
 * ConfigHolder before the view is told. Any other code goes to ErrorHandler and then to the view's
 * error callback with null. A thrown error reaches the same callback with its Throwable.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {

    public ProfilePresenter() {
    }

    public void setGender(int sex) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .setGender(sex)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onGenderSet();
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onGenderError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onGenderError(e);
                                }));
    }

    /**
     * Three requests run in order: fetch an upload token, upload the image with it, then set the
     * avatar to the key the upload returned. Each step starts only after the previous one passed
     * its check.
     */
    public void uploadAvatar(String fileName, String path) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUploadToken()
                        .a(dto -> {
                            // A non-zero code, or token data that m.a rejects, throws with the
                            // server message. No upload is attempted, and the exception ends up in
                            // the error branch below.
                            if (dto.getCode() != 0 || m.a(dto.getData()))
                                throw new RuntimeException(dto.getMsg());
                            return ApiClient.getInstance().uploadAvatarImage(dto.getData(), fileName, path);
                        })
                        .a(dto -> {
                            // An error reported by the upload throws before setAvatar, so the
                            // avatar is never set from a failed upload.
                            if (!m.a(dto.getError()))
                                throw new RuntimeException(dto.getError());
                            return ApiClient.getInstance().setAvatar(dto.getKey());
                        })
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        // The stored avatar is updated before "update_avatar" is
                                        // posted, so listeners reading UserPrefs see the new
                                        // value.
                                        UserPrefs.getInstance().setAvatar(dto.getData());
                                        b.e.a.b_2.a().a("update_avatar", dto.getData());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onAvatarUpdated(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onAvatarError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onAvatarError(e);
                                }));
    }

    public void updatePassword(String oldPassword, String newPassword, String userName) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .bindQq(oldPassword, newPassword, userName)
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onPasswordUpdated(oldPassword);
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onPasswordError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onPasswordError(e);
                                }));
    }

    public void loadConfig() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .resetJunior()
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onConfigLoaded();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onConfigError(null);
                            }
                        }, e -> {
                            ErrorHandler.handleThrowable(e);
                            view.onConfigError(e);
                        }));
    }

    public void loadUserInfo() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUserSetup()
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                            if (dto.getCode() == 0) {
                                UserPrefs.getInstance().saveUser(dto.getData());
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onUserInfoLoaded(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onUserInfoError(null);
                            }
                        }, e -> {
                            ErrorHandler.handleThrowable(e);
                            view.onUserInfoError(e);
                        }));
    }

    /**
     * Logout errors go straight to the view. Unlike the other actions here, ErrorHandler is not
     * called.
     */
    public void logout() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .logout()
                        // local session is cleared whatever the server answers
                        .b(base -> {
                            // Config is cleared before user prefs, and both before the "logout"
                            // event and onLoggedOut.
                            ConfigHolder.getInstance().clear();
                            UserPrefs.getInstance().clear();
                            // The result is always true, so the success branch never looks at what
                            // the server returned.
                            return true;
                        })
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(done -> {
                                    b.e.a.b_2.a().a("logout", "logout");
                                    view.onLoggedOut();
                                },
                                e -> view.onLogoutError(e)));
    }
}
