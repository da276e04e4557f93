package com.nortalin.leon.xxs.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.gson.Gson;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.BaseDTO;
import com.nortalin.leon.xxs.ui.activity.ApproveListActivity;
import com.nortalin.leon.xxs.ui.activity.LoginActivity;
import com.nortalin.leon.xxs.ui.activity.MyFavoriteActivity;
import com.nortalin.leon.xxs.ui.activity.UserSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void expiredSessionOpensLogin() {
        Ui.logout();
        UserPrefs.getInstance().setToken("expired-token");
        Ui.start(MyFavoriteActivity.class);
        Ui.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    @Test
    public void missingPermissionOffersTheAdminApplication() {
        Ui.login("读书人", "123456");
        Ui.start(ApproveListActivity.class);
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_g_ok) != null);
        assertNull(ShadowToast.getLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_g_ok).performClick();
        assertEquals(UserSetupActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverFaultsAndCrashesShowFixedTexts() {
        ErrorHandler.handleResponseError(new Gson().fromJson("{\"code\":2000000,\"msg\":\"服务器内部错误\"}", BaseDTO.class));
        assertEquals("很抱歉,服务器正在开小差...", toast());
        ErrorHandler.handleThrowable(new IOException());
        assertEquals("很抱歉，应用发生异常错误", toast());
    }
}
