package com.nortalin.leon.xxs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.api.ApiClient;

import com.blankj.utilcode.util.EncryptUtils;
import com.nortalin.leon.xxs.bean.dto.DataDTO;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.common.session.ConfigHolder;
import com.nortalin.leon.xxs.common.session.UserPrefs;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared set-up for the screen tests: the stub server, a signed-in user, screens and waiting. */
public final class Ui {

    private Ui() {
    }

    /** The stub server, with the app's API setting pointed at it; call before the first request. */
    public static StubServer server() {
        try {
            // a test that ended right after a ButterKnife click leaves its debounce flag off for the run
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            return StubServer.shared();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through ApiClient and keeps the session as LoginPresenter does. */
    public static User login(String username, String password) {
        server();
        DataDTO<User> dto = ApiClient.getInstance().login(username, EncryptUtils.encryptMD5ToString(password)).blockingFirst();
        UserPrefs.getInstance().saveUser(dto.getData());
        UserPrefs.getInstance().setToken(dto.getData().getToken());
        ConfigHolder.getInstance().setConfigs(dto.getConf());
        return dto.getData();
    }

    public static void logout() {
        UserPrefs.getInstance().clear();
        ConfigHolder.getInstance().clear();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        server();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Runs the main looper until the condition holds (answers arrive from the server on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen the app started (null if none). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
