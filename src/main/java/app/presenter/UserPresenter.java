package app.presenter;

import app.api.ApiClient;
import app.view.UserView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

/**
 * In every request here, only code 0 counts as success and refreshes ConfigHolder before the view
 * is told. Other codes go to ErrorHandler and reach the view with a null throwable, which
 * separates server errors from transport errors.
 */
public class UserPresenter extends BasePresenter<UserView> {

    /**
     * The request is relateBookToPublisher with userId and publisherId. The login callbacks only
     * mirror its result.
     */
    public void submitLogin(int userId, int publisherId) {
        disposables.add(
                ApiClient.getInstance().relateBookToPublisher(userId, publisherId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onLoginSuccess();
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onLoginError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onLoginError(throwable);
                        })
        );
    }

    /**
     * q is passed to searchPublishers unchanged, and the response data goes to showUser.
     */
    public void fetchUser(String q) {
        disposables.add(
                ApiClient.getInstance().searchPublishers(q)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showUser(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showUserError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showUserError(throwable);
                        })
        );
    }

    /**
     * No sign-out request is sent and no session state is cleared here. The method fetches
     * getRecommendedPublishers and hands that data to onLogout.
     */
    public void logout() {
        disposables.add(
                ApiClient.getInstance().getRecommendedPublishers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.onLogout(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.onLogoutError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onLogoutError(throwable);
                        })
        );
    }

}
