/*
 * Drives the first run from the launcher to the main screen, starting each screen by hand. It
 * resets login, online config and the privacy flag so the splash must pass through the agreement
 * and the permission screens. Each screen's result is handed back to the splash. The test then
 * lets the splash's timer run out and checks that MainActivity gets three tabs and the home data.
 * `png` draws the decor view after the main looper has settled.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.launcher;
import static com.nortalin.leon.xxs.Ui.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ApiClient;

import com.blankj.utilcode.util.SPUtils;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.common.App;
import com.nortalin.leon.xxs.common.session.OnlineConfig;
import com.nortalin.leon.xxs.common.session.SharedPrefs;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** The start: the app from its launcher through the first run's screens to MainActivity; a PNG of each screen in target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    @Test
    public void startsFromLauncherToMainWithThreeTabs() throws Exception {
        // The assertion fails unless the manifest's App class is the running application, since
        // the startup flow depends on it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Clearing login, stored online config and the in-memory configs, and unsetting the
        // privacy flag, forces the full first-run path, whatever earlier tests left behind.
        Ui.logout();
        SPUtils.getInstance(SharedPrefs.KEY_ONLINE_CONFIG).clear();
        OnlineConfig.getInstance().setConfigs(new ArrayList<>());
        SharedPrefs.putBoolean("has_agree_privacy", false);
        Activity splash = launcher();
        png(splash, "1-splash");

        // The splash starts the agreement screen itself; the test takes that intent and starts the
        // activity.
        Activity agreement = Ui.start(Ui.nextStarted());
        png(agreement, "2-agreement");
        assertTrue(((TextView) agreement.findViewById(R.id.content)).getText().toString().startsWith("隐私政策"));
        View agree = agreement.findViewById(R.id.agree_btn);
        // The agree button must be visible and lie wholly inside the decor view's height, so on a
        // short screen it is not pushed below the window.
        int[] at = new int[2];
        agree.getLocationInWindow(at);
        assertTrue("同意 lies outside the window", agree.isShown() && at[1] >= 0
                && at[1] + agree.getHeight() <= agreement.getWindow().getDecorView().getHeight());
        agree.performClick();
        // The splash only moves on once it gets the agreement's result, so the test passes it back
        // explicitly.
        returnResult(splash, agreement);

        Activity permission = Ui.start(Ui.nextStarted());
        png(permission, "3-permission");
        // Permissions are granted on the shadow application before the OK click, so the permission
        // screen finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        permission.findViewById(R.id.apply_permission_right_ok_button).performClick();
        returnResult(splash, permission);

        // After both results, idling lets the splash go on to its ad stage, where holder_layout is
        // invisible.
        shadowOf(Looper.getMainLooper()).idle();
        png(splash, "4-splash-ad");
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.holder_layout).getVisibility());
        // Moving the looper clock three seconds ahead runs the splash's delayed step, which
        // finishes it and starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Ui.waitUntil(splash::isFinishing);
        Intent next = Ui.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The online config loaded during startup must carry the notice text, because the stored
        // configs were cleared beforehand.
        assertEquals("欢迎来到小小书，每日签到可领积分", OnlineConfig.getInstance().getConfig("noticeContent", ""));
        MainActivity main = (MainActivity) Ui.start(next);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The expected first hottest book name comes from the same API, so the check follows
        // whatever the server returns.
        String hot = ApiClient.getInstance().getHome().blockingFirst().getData().getHotestBooks().get(0).getName();
        Ui.waitUntil(() -> shows(main.getWindow().getDecorView(), hot));
        String[] names = {"5-main-home", "6-main-find", "7-main-me"};
        // Tab i must move the view pager to page i; a screenshot is taken for each of the three
        // tabs.
        for (int i = 0; i < 3; i++) {
            tabs.selectTab(i);
            png(main, names[i]);
            assertEquals(i, main.mViewPager.getCurrentItem());
        }
    }

    /**
     * Searches the view tree depth first for a shown TextView whose text equals the given text
     * exactly; it returns false when nothing matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Idles, sleeps 500 ms of real time, then idles again, so work posted from background threads
     * reaches the main looper before the draw.
     */
    private static void png(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // Under the w360dp-h640dp-xxhdpi qualifier (3x density) the screen is 1080 by 1920 pixels;
        // the bitmap takes the decor view's own size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Located two directories above robolectric.properties on the test classpath; mkdirs
        // creates it on the first run and does nothing after that.
        File dir = new File(new File(AppStartTest.class.getResource("/robolectric.properties").getPath()).getParentFile().getParentFile(), "screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
