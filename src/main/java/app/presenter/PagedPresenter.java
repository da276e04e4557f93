package app.presenter;

import app.api.ApiClient;
import app.view.PagedView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class PagedPresenter extends BasePresenter<PagedView> {

    /**
     * The arguments go to getComments in the same order. Non-zero codes go to ErrorHandler, then
     * to showPagedListError with null.
     */
    public void loadPagedList(int entityId, int parentId, int page) {
        disposables.add(
                ApiClient.getInstance().getComments(entityId, parentId, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showPagedList(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showPagedListError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showPagedListError(throwable);
                        })
        );
    }

}
