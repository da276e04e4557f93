/*
 * Drives ErrorHandler from the outside. An expired token while opening a screen, a signed-in user
 * who lacks a permission, a server fault code and an app-side exception should each end in a fixed
 * toast, an offer dialog or a redirect.
 */
package com.nortalin.leon.xxs.common.session;

import static com.nortalin.leon.xxs.Ui.assertStarted;
import static com.nortalin.leon.xxs.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.BaseDTO;
import com.nortalin.leon.xxs.ui.activity.ApproveListActivity;
import com.nortalin.leon.xxs.ui.activity.LoginActivity;
import com.nortalin.leon.xxs.ui.activity.MyFavoriteActivity;
import com.nortalin.leon.xxs.ui.activity.UserSetupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @After
    public void tearDown() {
        // Destroys the screens each test started, so none can toast or navigate during the next
        // test.
        Ui.close();
    }

    @Test
    public void expiredSessionOpensLogin() {
        Ui.logout();
        // A token with no saved user. The stub is expected to reject it when the favourites screen
        // loads.
        UserPrefs.getInstance().setToken("expired-token");
        Ui.start(MyFavoriteActivity.class);
        // The toast has to come before the login screen is asserted as the next started screen.
        assertEquals("请先登录", toast());
        assertStarted(LoginActivity.class);
    }

    @Test
    public void missingPermissionOffersTheAdminApplication() {
        Ui.login("读书人", "123456");
        Ui.start(ApproveListActivity.class);
        // The permission error shows a confirm dialog. Pressing OK opens the setup screen without
        // a toast.
        Ui.confirm();
        assertNull(ShadowToast.getLatestToast());
        assertStarted(UserSetupActivity.class);
    }

    @Test
    public void serverFaultsAndCrashesShowFixedTexts() {
        // A BaseDTO parsed from JSON with code 2000000 stands for a server fault. The fixed text
        // is shown, not the server's own msg.
        ErrorHandler.handleResponseError(new Gson().fromJson("{\"code\":2000000,\"msg\":\"服务器内部错误\"}", BaseDTO.class));
        assertEquals("很抱歉,服务器正在开小差...", toast());
        // Any IOException gives the generic app-error text. toast() resets in between, so the
        // second assertion reads the newer toast.
        ErrorHandler.handleThrowable(new IOException());
        assertEquals("很抱歉，应用发生异常错误", toast());
    }
}
