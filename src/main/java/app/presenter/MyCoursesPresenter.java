package app.presenter;

import app.api.ApiClient;
import app.ui.view.MyCoursesView;

import c.a.d0.b_2;
import c.a.w.b.a_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

public class MyCoursesPresenter extends BasePresenter<MyCoursesView> {

    public MyCoursesPresenter() {
    }

    /**
     * Code 0 refreshes config before the data reaches the view. A non-zero code passes null to the
     * error callback, while a failed call passes its Throwable.
     */
    public void loadMyCourses() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getUserPage()
                        .b(b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showMyCourses(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showMyCoursesError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showMyCoursesError(e);
                                }));
    }
}
