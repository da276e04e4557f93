/*
 * Turns failed server responses and exceptions into feedback on the top activity.
 * handleResponseError splits codes at 2000000. Codes below it show the server's msg, and two of
 * them get extra handling; codes at or above it get a fixed generic toast. handleThrowable shows
 * one fixed toast whatever the throwable.
 */
package com.nortalin.leon.xxs.common.session;

import app.ui.dialog.MessageDialogBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nortalin.leon.xxs.bean.dto.BaseDTO;
import com.nortalin.leon.xxs.ui.activity.LoginActivity;
import com.nortalin.leon.xxs.ui.activity.UserSetupActivity;

public class ErrorHandler {

    private static void showNoPermissionDialog() {
        String message = String.format("很抱歉，您当前没有该操作权限，您可以去个人设置中心申请成为管理员");
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(ActivityUtils.getTopActivity());
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage(message);
        // Confirming opens the user setup screen on whichever activity is on top at click time,
        // then closes the dialog; back presses and outside taps are disabled by the two calls
        // below.
        dialogBuilder.setOkListener(dialog -> {
            UserSetupActivity.start(ActivityUtils.getTopActivity());
            dialog.dismiss();
        });
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.build().show();
    }

    public static void handleResponseError(BaseDTO result) {
        int code = result.getCode();
        String msg = result.getMsg();
        if (code < 2000000) {
            switch (code) {
                case 1000003:
                    // Opens the login screen and then falls through to the msg toast below, unlike
                    // 1000008, which returns before it.
                    LoginActivity.start(ActivityUtils.getTopActivity());
                    break;
                case 1000008:
                    //无操作权限
                    showNoPermissionDialog();
                    return;
                default:
                    break;
            }
            ToastUtils.showLong(msg);
        } else {
            ToastUtils.showLong("很抱歉,服务器正在开小差...");
        }
    }

    public static void handleThrowable(Throwable t) {
        ToastUtils.showLong("很抱歉，应用发生异常错误");
    }
}
