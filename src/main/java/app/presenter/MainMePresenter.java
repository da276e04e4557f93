/*
 * Loads the current user's detail and performs the sign-in action, each as an ApiClient request
 * run on the io scheduler with callbacks on the main thread, both handed to
 * RequestHelper.subscribe. A successful detail load writes the user to UserPrefs and the configs
 * to ConfigHolder before the view sees them, so code reading those holders gets the new values no
 * later than the view. Non-zero codes go to ErrorHandler.handleResponseError and failed calls to
 * ErrorHandler.handleThrowable, each ending in the matching error callback.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.MainMeView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class MainMePresenter extends BasePresenter<MainMeView> {

    /**
     * Empty constructor; no state is kept here.
     */
    public MainMePresenter() {
    }

    public void loadUserDetail() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUserDetail()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        // Each successful load overwrites the saved user with the
                                        // response data before the view sees it.
                                        UserPrefs.getInstance().saveUser(dto.getData());
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        // The same dto.getData() object goes both to saveUser and
                                        // to onUserDetailLoaded.
                                        view.onUserDetailLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        // A null error means the server answered with a non-zero
                                        // code; a thrown failure passes its Throwable instead.
                                        view.onLoadFailed(null);
                                    }
                                },
                                e -> {
                                    // A failed call leaves the saved user and the configs as they
                                    // were, since only the code 0 branch writes them.
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadFailed(e);
                                }));
    }

    /**
     * Takes no arguments; each call sends a new sign-in request, with no guard here against
     * repeated calls.
     */
    public void signIn() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .signIn()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    // Only config is stored here; the sign-in points go to the view
                                    // without being saved.
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onSignSuccess(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onSignError(null);
                                    }
                                },
                                e -> {
                                    // ErrorHandler runs before onSignError, as in loadUserDetail.
                                    ErrorHandler.handleThrowable(e);
                                    view.onSignError(e);
                                }));
    }
}
