package app.presenter;

import app.api.ApiClient;
import app.ui.view.ToggleView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class ToggleItemPresenter extends BasePresenter<ToggleView> {

    /**
     * Sends the new favorite state for one item. On code 0 the returned configs are stored and the
     * response data goes to the view. Any other code or error ends in onFavoriteFailure, with null
     * only for a non-zero code.
     */
    public void setFavorite(int id, boolean favorite) {
        disposables.c(ApiClient.getInstance().setFavorite(id, favorite)
                .b(b_2.b())
                .a(a_2.a())
                .a(
                        data -> {
                            if (data.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(data.getConf());
                                view.onFavoriteSuccess(data.getData());
                            } else {
                                ErrorHandler.handleResponseError(data);
                                view.onFavoriteFailure(null);
                            }
                        },
                        throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.onFavoriteFailure(throwable);
                        }
                )
        );
    }
}
