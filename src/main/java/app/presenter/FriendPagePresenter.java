/*
 * Loads one friend's page through ApiClient, running the request on the io scheduler and
 * delivering the result to FriendPageView on the main thread. The subscription is handed to
 * RequestHelper.subscribe rather than added to the inherited disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.FriendPageView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class FriendPagePresenter extends BasePresenter<FriendPageView> {

    /**
     * Empty constructor; the presenter keeps no state of its own.
     */
    public FriendPagePresenter() {
    }

    public void loadFriendPage(int friendId) {
        // friendId goes to getFriendPage unchanged, and each call starts a new request.
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getFriendPage(friendId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    // Code 0 is success: shared config is refreshed from the
                                    // response before the view gets the data.
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showUserPage(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        // A null Throwable marks a refusal by the server, as
                                        // opposed to a failed call in the branch below.
                                        view.showError(null);
                                    }
                                },
                                e -> {
                                    // ErrorHandler.handleThrowable runs before showError, the same
                                    // order as in the non-zero branch.
                                    ErrorHandler.handleThrowable(e);
                                    view.showError(e);
                                }));
    }
}
