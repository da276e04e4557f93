/*
 * Loads one page of home comment topics with the same pattern as SystemMessagePresenter. The
 * request is subscribed on io and observed on the main thread, and the Disposable goes to
 * RequestHelper.subscribe. Non-zero codes and thrown errors both pass through ErrorHandler before
 * the view is told, and a successful page also overwrites ConfigHolder's shared config.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.TopicListView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class TopicListPresenter extends BasePresenter<TopicListView> {

    public TopicListPresenter() {
    }

    /**
     * page goes to getHomeComments unchanged. On code 0 the config is refreshed before the list
     * reaches the view; a null error means the server refused.
     */
    public void loadTopics(final int page) {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getHomeComments(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.onTopicPageLoaded(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.onLoadError(null);
                                    }
                                },
                                e -> {
                                    // The Throwable itself goes to the view, which lets it tell a
                                    // failed request from a refusal, where it receives null.
                                    ErrorHandler.handleThrowable(e);
                                    view.onLoadError(e);
                                }));
    }
}
