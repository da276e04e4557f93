/*
 * Loads a page of chat messages with one friend and sends new messages, each as an ApiClient
 * request run on the io scheduler with callbacks on the main thread. Both subscriptions are passed
 * to RequestHelper.subscribe rather than added to the inherited disposables. Code 0 stores the
 * response configs in ConfigHolder before the view callback; any other code goes to
 * ErrorHandler.handleResponseError and a failed call to ErrorHandler.handleThrowable, each ending
 * in exactly one error callback.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.ChatMessageView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class ChatMessagePresenter extends BasePresenter<ChatMessageView> {

    /**
     * Empty constructor; the presenter keeps no state of its own.
     */
    public ChatMessagePresenter() {
    }

    /**
     * page and friendId go to getChatMessages unchanged; no range check is made here.
     */
    public void loadMessages(int page, int friendId) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getChatMessages(page, friendId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        // dto.getData() goes to onRecordsLoaded as given; nothing
                                        // here merges it with earlier pages.
                                        view.onRecordsLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        // A null error means the server refused the request rather
                                        // than the call failing.
                                        view.onLoadError(null);
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadError(e);
                                }));
    }

    /**
     * On code 0 only config is stored before onSubmitSuccess; the view gets no response data.
     */
    public void sendMessage(int friendId, String message) {
        // friendId and message go to sendMessage unchanged; the message is not checked for null or
        // empty before sending.
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .sendMessage(friendId, message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onSubmitSuccess();
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onSubmitError(null);
                                    }
                                },
                                e -> {
                                    // The view gets the Throwable here, so onSubmitError can tell
                                    // a failed call from a refusal, which passes null.
                                    ErrorHandler.handleThrowable(e);
                                    view.onSubmitError(e);
                                }));
    }
}
