/*
 * Sends the current user's profile changes to the server and copies accepted ones into local state
 * for the ProfileView. Each method sends its request on an IO thread and handles the reply on the
 * main thread, and code 0 means success. Every success path except logout's replaces
 * ConfigHolder's configs with the response's conf. Outside logout, failures go to ErrorHandler and
 * then to a view callback, which gets null for a rejected response and the throwable for a thrown
 * error. uploadAvatar chains three requests, and logout clears local session state before
 * notifying listeners.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.ProfileView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    public ProfilePresenter() {
    }

    public void setGender(int sex) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .setGender(sex)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // Only the config is refreshed; no local copy of the
                                        // gender is written here, and the view learns of the
                                        // change only through onGenderUpdated.
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onGenderUpdated();
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onUpdateFailed(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onUpdateFailed(e);
                                }));
    }

    /**
     * The chain fetches an upload token, uploads imgPath under fileName with that token, then
     * registers the returned key as the avatar. Each stage starts only after the previous one
     * emits, and any throw skips the rest.
     */
    public void uploadAvatar(String imgPath, String fileName) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUploadToken()
                        .flatMap(dto -> {
                            // A non-zero code, or token data that StringUtils.isEmpty rejects, throws
                            // with the server message. No upload is attempted, and the exception
                            // ends up in the error branch below.
                            if (dto.getCode() != 0 || StringUtils.isEmpty(dto.getData()))
                                throw new RuntimeException(dto.getMsg());
                            return ApiClient.getInstance().uploadAvatarImage(dto.getData(), imgPath, fileName);
                        })
                        .flatMap(dto -> {
                            // The upload response reports failure through a non-empty error string
                            // rather than a code. On success, its key is what setAvatar records.
                            if (!StringUtils.isEmpty(dto.getError()))
                                throw new RuntimeException(dto.getError());
                            return ApiClient.getInstance().setAvatar(dto.getKey());
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // The same data value is stored, sent with the
                                        // "update_avatar" event and handed to the view, so other
                                        // screens show what this one shows.
                                        UserPrefs.getInstance().setAvatar(dto.getData());
                                        RxBus.get().post("update_avatar", dto.getData());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onAvatarUpdated(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onAvatarUpdateError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onAvatarUpdateError(e);
                                }));
    }

    public void bindQq(String username, String avatar, String openId) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .bindQq(username, avatar, openId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        // The username passed to the view is the caller's
                                        // argument, not a value read from the response.
                                        view.onBindQqSuccess(username);
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onBindQqError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onBindQqError(e);
                                }));
    }

    public void applyJunior() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .resetJunior()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            // applyJunior calls resetJunior. Success refreshes config and calls
                            // onApplySubmitted without changing UserPrefs.
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onApplySubmitted();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onApplyError(null);
                            }
                        }, e -> {
                            ErrorHandler.handleThrowable(e);
                            view.onApplyError(e);
                        }));
    }

    public void loadUserInfo() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUserSetup()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                // The fetched setup replaces the stored user record before
                                // rendering, so UserPrefs and the screen hold the same data.
                                UserPrefs.getInstance().saveUser(dto.getData());
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.renderUserSetup(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onLoadFailed(null);
                            }
                        }, e -> {
                            ErrorHandler.handleThrowable(e);
                            view.onLoadFailed(e);
                        }));
    }

    public void logout() {
        // If the logout request errors, map never runs and local state stays as it was. Such
        // errors go straight to onLogoutError without ErrorHandler.
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .logout()
                        // local session is cleared whatever the server answers
                        .map(base -> {
                            // Config is cleared before user prefs, and both before the "logout"
                            // event and onLogoutSuccess.
                            ConfigHolder.getInstance().clear();
                            UserPrefs.getInstance().clear();
                            return true;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(done -> {
                                    // The event is posted after the clear, so subscribers to
                                    // "logout" already find an empty session.
                                    RxBus.get().post("logout", "logout");
                                    view.onLogoutSuccess();
                                },
                                e -> view.onLogoutError(e)));
    }
}
