// Stand-in for QQ sign-in's Tencent (com.tencent.tauth; sign-in service, not rebuilt here): login answers a local test identity.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private final QQToken token = new QQToken();

    /**
     * appId and context are ignored, while the real method binds the instance to that QQ app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    // No QQ app or web page is opened: the test identity is answered on the main thread.
    public int login(Activity activity, String scope, IUiListener listener) {
        Map<String, String> answer = new HashMap<>();
        answer.put("openid", "stub-openid");
        answer.put("access_token", "stub-access-token");
        answer.put("expires_in", "7776000");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(answer)));
        return 0;
    }

    // login never opens a screen, so no result comes back here.
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }
}
