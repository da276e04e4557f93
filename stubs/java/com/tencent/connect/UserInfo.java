// Stand-in for QQ's UserInfo (com.tencent.connect; sign-in service, not rebuilt here): answers the test identity's profile.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /**
     * The token is ignored; the real call fetches this profile from QQ's servers.
     */
    public void getUserInfo(IUiListener listener) {
        Map<String, String> answer = new HashMap<>();
        answer.put("nickname", "QQ测试用户");
        answer.put("figureurl_qq_2", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(answer)));
    }
}
