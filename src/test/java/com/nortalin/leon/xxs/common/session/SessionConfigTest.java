/*
 * Checks what ConfigHolder and OnlineConfig do with the key and value lists a session or
 * online-config answer carries. Role, sign days, sign status, the refreshed token and the unread
 * count are read from ConfigHolder, and the count is posted on the bus. OnlineConfig stores its
 * values and falls back to the caller's default for a missing key.
 */
package com.nortalin.leon.xxs.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.nortalin.leon.xxs.bean.KV;
import com.nortalin.leon.xxs.common.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionConfigTest {

    public static class Badge {
        /**
         * Every value posted to the "message_count" tag is recorded in arrival order.
         */
        final List<String> counts = new ArrayList<>();

        @Subscribe(tags = {@Tag("message_count")})
        public void onCount(String count) {
            counts.add(count);
        }
    }

    @Test
    public void confListSetsRoleTokenSignAndUnreadCount() {
        Badge badge = new Badge();
        // Registered before setConfigs so the unread count posted by that call is caught.
        App.sharedState.register(badge);
        ConfigHolder holder = ConfigHolder.getInstance();
        holder.setConfigs(Arrays.asList(kv("role", "5"), kv("signDays", "3"), kv("isSignToday", "1"),
                kv("refreshToken", "fresh-token"), kv("message", "4")));
        // Bus delivery goes through the main looper, so the count only reaches the badge once it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, holder.getRole());
        assertEquals(3, holder.getSignDays());
        assertTrue(holder.isSignedToday());
        // The refreshToken entry replaces the token stored in UserPrefs.
        assertEquals("fresh-token", UserPrefs.getInstance().getToken());
        // A key that was never set reads as an empty string, not null.
        assertEquals("", holder.getValue("missing"));

        holder.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // "4" comes from the message entry and "0" from clear, which also resets the count.
        assertEquals(Arrays.asList("4", "0"), badge.counts);
        assertEquals(0, holder.getRole());
        assertFalse(holder.isSignedToday());
        // Unregistered at the end so later tests do not keep adding to this badge.
        App.sharedState.unregister(badge);
    }

    @Test
    public void onlineConfigKeepsInitValues() {
        // Clears the persisted online config first, so values left by an earlier run cannot make
        // the checks pass.
        SPUtils.getInstance(SharedPrefs.KEY_ONLINE_CONFIG).clear();
        OnlineConfig config = OnlineConfig.getInstance();
        config.setConfigs(Arrays.asList(kv("showNotice", "1"), kv("noticeContent", "新书上架")));

        assertTrue(config.isShowNotice());
        assertEquals("新书上架", config.getConfig("noticeContent", "暂无公告"));
        // Absent keys return the default the caller passes.
        assertEquals("暂无公告", config.getConfig("cateNavImage", "暂无公告"));
        // setConfigs also writes each value to the KEY_ONLINE_CONFIG preferences store.
        assertEquals("新书上架", SharedPrefs.getString(SharedPrefs.KEY_ONLINE_CONFIG, "noticeContent", ""));
    }

    private static KV kv(String k, String v) {
        JsonObject json = new JsonObject();
        json.addProperty("k", k);
        json.addProperty("v", v);
        // Builds the KV through Gson from a JSON object with k and v, the same way a server answer
        // would be read.
        return new Gson().fromJson(json, KV.class);
    }
}
