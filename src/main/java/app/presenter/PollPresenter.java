package app.presenter;

import app.api.ApiClient;
import app.ui.view.PollView;

import c.a.n;
import c.a.w.b.a_2;
import c.a.x.b_2;

import com.nortalin.leon.xxs.common.session.ErrorHandler;
import com.nortalin.leon.xxs.common.session.ConfigHolder;

import java.util.concurrent.TimeUnit;

public class PollPresenter extends BasePresenter<PollView> {
    /**
     * Kept so stopPolling can release the same subscription that startPolling registered. It is
     * null while not polling.
     */
    private b_2 timer;

    public PollPresenter() {
    }

    /**
     * Ticks and tick errors go straight to the view; ErrorHandler is not called for them.
     */
    private b_2 createPollTimer() {
        // first tick after 3 s, then every 8 s
        return n.a(3000L, 8000L, TimeUnit.MILLISECONDS)
                .b(c.a.d0.b_2.b())
                .a(a_2.a())
                .a(aLong -> view.onTick(aLong),
                        e -> view.onTickError(e));
    }

    public void loadHome() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getHome()
                        .b(c.a.d0.b_2.b())
                        .a(a_2.a())
                        .a(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        view.showHome(dto.getData());
                                    } else {
                                        ErrorHandler.handleResponseError(dto);
                                        view.showHomeError(((Throwable) null));
                                    }
                                },
                                e -> {
                                    ErrorHandler.handleThrowable(e);
                                    view.showHomeError(e);
                                }));
    }

    public void startPolling() {
        // The timer is built once and reused until stopPolling clears it, so a start after a stop
        // gets a fresh one.
        if (timer == null) {
            timer = createPollTimer();
        }
        RequestHelper.subscribe(timer);
    }

    public void stopPolling() {
        if (timer != null) {
            RequestHelper.unsubscribe(timer);
            timer = null;
        }
    }
}
