/*
 * Loads initial app data when a SettingsView attaches, unless SettingsCache.loaded already marks
 * the load as done. A successful response fills ConfigHolder and OnlineConfig and sets that flag,
 * so later attaches skip the request. Until a load succeeds, each attach tries again.
 */
package app.presenter;

import app.api.ApiClient;
import app.ui.view.SettingsView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.nortalin.leon.xxs.common.global.SettingsCache;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.OnlineConfig;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    public SettingsPresenter() {
    }

    @Override
    protected void afterAttach() {
        super.afterAttach();
        if (!SettingsCache.loaded) {
            loadSettings();
        }
    }

    public void loadSettings() {
        RequestHelper.subscribe(
                ApiClient.getInstance()
                        .getInitData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dto -> {
                                    if (dto.getCode() == 0) {
                                        ConfigHolder.getInstance().setConfigs(dto.getConf());
                                        OnlineConfig.getInstance().setConfigs(dto.getData());
                                        // The flag is set only after both stores are filled. A
                                        // non-zero code or an error leaves it false, so the next
                                        // afterAttach retries.
                                        SettingsCache.loaded = true;
                                    }
                                },
                                e -> {
                                    // failures are ignored
                                }));
    }
}
