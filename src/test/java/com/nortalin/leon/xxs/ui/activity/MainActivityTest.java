/*
 * Tests MainActivity's shell. It checks three tabs bound to a pager of home, find and me
 * fragments, and it checks that the online config is loaded when SettingsCache says it was not. It
 * also checks that back asks for confirmation before leaving. The swipe helper feeds a hand-built
 * touch gesture to the pager to show that swiping does not change pages; only selecting a tab
 * does.
 */
package com.nortalin.leon.xxs.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.common.global.SettingsCache;
import com.nortalin.leon.xxs.common.session.OnlineConfig;
import com.nortalin.leon.xxs.ui.fragment.MainFindFragment;
import com.nortalin.leon.xxs.ui.fragment.MainHomeFragment;
import com.nortalin.leon.xxs.ui.fragment.MainMeFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    private static void swipe(QMUIViewPager pager, float fromX, float toX) {
        // Sends a down event, five evenly spaced moves 10 ms apart and an up event at 60 ms, all
        // along the pager's vertical middle. With fromX 10 and toX 990, the moves land at 206,
        // 402, 598, 794 and 990.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void threeTabsOverAPagerThatOnlyTheTabsTurn() {
        Ui.logout();
        MainActivity a = Ui.start(MainActivity.class);
        QMUITabSegment tabs = a.findViewById(R.id.tabs);
        QMUIViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTab(0).getText().toString());
        assertEquals("发现", tabs.getTab(1).getText().toString());
        assertEquals("我的", tabs.getTab(2).getText().toString());
        List<Fragment> f = a.getSupportFragmentManager().getFragments();
        assertTrue(f.get(0) instanceof MainHomeFragment && f.get(1) instanceof MainFindFragment && f.get(2) instanceof MainMeFragment);
        // The user-visible hint follows the selected page: at first only the home fragment has it,
        // and after selecting tab 2 only the me fragment does.
        assertTrue(f.get(0).getUserVisibleHint());
        assertFalse(f.get(2).getUserVisibleHint());

        tabs.selectTab(2);
        Ui.waitUntil(() -> pager.getCurrentItem() == 2);
        assertTrue(f.get(2).getUserVisibleHint());
        assertFalse(f.get(0).getUserVisibleHint());
        assertEquals(2, tabs.getSelectedIndex());

        // A left-to-right swipe over nearly the full width would move a standard ViewPager back a
        // page, but this pager stays on page 2.
        swipe(pager, 10, pager.getWidth() - 10);
        Ui.idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void loadsTheOnlineConfigWhenTheSplashDidNot() {
        // Marking the cache as not loaded makes MainActivity fetch the online config itself. The
        // test waits for the flag and then reads the notice from OnlineConfig.
        SettingsCache.loaded = false;
        Ui.start(MainActivity.class);
        Ui.waitUntil(() -> SettingsCache.loaded);
        assertEquals("欢迎来到小小书，每日签到可领积分", OnlineConfig.getInstance().getConfig("noticeContent", ""));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity a = Ui.start(MainActivity.class);
        // Back only opens the quit dialog. Closing that dialog hides it and leaves the activity
        // running.
        a.onBackPressed();
        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出应用吗?", ((android.widget.TextView) dialog.findViewById(R.id.dialog_g_message)).getText().toString());
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.dialog_g_ok).getVisibility());
        dialog.findViewById(R.id.dialog_g_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
    }
}
