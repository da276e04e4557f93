package app.presenter;

import app.api.ApiClient;
import app.view.VerifyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.ErrorHandler;

public class VerifyPresenter extends BasePresenter<VerifyView> {

    /**
     * code is sent as the search term of searchBooks along with page. Non-zero codes go to
     * ErrorHandler, then to showVerifyError with null.
     */
    public void verifyCode(String code, int page) {
        disposables.add(
                ApiClient.getInstance().searchBooks(code, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                            if (dto.getCode() == 0) {
                                ConfigHolder.getInstance().setConfigs(dto.getConf());
                                view.showVerifyResult(dto.getData());
                            } else {
                                ErrorHandler.handleResponseError(dto);
                                view.showVerifyError(null);
                            }
                        }, throwable -> {
                            ErrorHandler.handleThrowable(throwable);
                            view.showVerifyError(throwable);
                        })
        );
    }

}
