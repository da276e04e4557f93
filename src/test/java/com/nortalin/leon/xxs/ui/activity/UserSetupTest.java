/*
 * Robolectric tests for the account settings screen and the screens it opens: level application,
 * gender, logout, username, password, phone number, avatar and QQ binding. row() and tap() find a
 * text in the view tree and climb to the enclosing list row or clickable view. dialog() lays out
 * the latest dialog so its options can be found and tapped. setup() opens the settings screen and
 * waits until its rows are filled. Each test signs in with its own phone number so that changes
 * made by one test do not affect another.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.find;
import static com.nortalin.leon.xxs.Ui.text;
import static com.nortalin.leon.xxs.Ui.toast;
import static com.nortalin.leon.xxs.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.api.ApiClient;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.common.session.UserPrefs;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserSetupTest {

    @After
    public void tearDown() {
        Ui.close();
    }

    static QMUICommonListItemView row(Activity a, String text) {
        View v = find(a.findViewById(R.id.group_list), text);
        while (!(v instanceof QMUICommonListItemView)) v = (View) v.getParent();
        return (QMUICommonListItemView) v;
    }

    /** Taps the clickable view holding this text (in the screen or its latest dialog). */
    static void tap(View root, String text) {
        // Tapping the clickable ancestor rather than the label itself reaches the listener, even
        // when the label is a child view with no listener of its own.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    static View dialog() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog window is measured at exactly 1080 pixels wide and at most 1920 pixels high,
        // then laid out at its measured height, so its views have sizes before they are searched
        // and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    static UserSetupActivity setup() {
        UserSetupActivity a = Ui.start(UserSetupActivity.class);
        // The QQ row shows either the unbound or the bound text only after the settings data has
        // loaded, so waiting for either one means every row is filled.
        Ui.waitUntil(() -> find(a.findViewById(R.id.group_list), "去绑定") != null || find(a.findViewById(R.id.group_list), "已绑定QQ") != null);
        return a;
    }

    @Test
    public void levelApplicationGenderAndLogout() {
        Ui.phoneLogin("13900000011");
        UserSetupActivity a = setup();
        assertEquals("申请管理员", row(a, "普通用户").getDetailText());
        row(a, "普通用户").performClick();
        Ui.waitUntil(() -> "您的申请已提交".equals(toast()));
        // A second application while the first is pending is refused with its own toast.
        row(a, "普通用户").performClick();
        Ui.waitUntil(() -> "已有相同的修改在审核中".equals(toast()));

        row(a, "性别").performClick();
        tap(dialog(), "女");
        Ui.waitUntil(() -> "修改成功".equals(toast()));
        assertEquals("女", row(a, "性别").getDetailText());
        // Besides the row text, the server must now store the gender as 2.
        assertEquals(2, ApiClient.getInstance().getUserSetup().blockingFirst().getData().getGender());

        row(a, "退出账号").performClick();
        Ui.waitUntil(() -> "已退出登录".equals(toast()));
        // Logging out finishes the settings screen and clears the session.
        assertTrue(a.isFinishing());
        assertFalse(UserPrefs.getInstance().isLoggedIn());

        Ui.login("小小书", "admin123");
        // For this account the level row has an empty detail, so it offers no application.
        assertEquals("", row(setup(), "终极管理员").getDetailText());
    }

    @Test
    public void usernamePasswordAndPhoneScreens() {
        Ui.phoneLogin("13900000012");
        View me = Ui.tab(2);
        UserSetupActivity a = setup();
        row(a, "修改用户名").performClick();
        UserSetupUsernameActivity u = Ui.start(UserSetupUsernameActivity.class, Ui.nextStarted());
        click(u.findViewById(R.id.setup_username_right_ok_button));
        // Pressing OK with the name unchanged gives this toast without waiting, so the check
        // happens before any request.
        assertEquals("您的用户名未修改", toast());
        type(u, R.id.username, "读书人");
        click(u.findViewById(R.id.setup_username_right_ok_button));
        Ui.waitUntil(() -> "该用户名已被使用".equals(toast()));
        type(u, R.id.username, "改名十二");
        click(u.findViewById(R.id.setup_username_right_ok_button));
        Ui.waitUntil(u::isFinishing);
        // The new name must reach both the settings row and the Me tab that was opened earlier.
        assertEquals("改名十二", row(a, "修改用户名").getDetailText());
        assertEquals("改名十二", text(me, R.id.username));

        row(a, "未设置密码").performClick();
        UserSetupPasswordActivity p = Ui.start(UserSetupPasswordActivity.class, Ui.nextStarted());
        // An account with no password yet gets no old-password field.
        assertEquals(View.GONE, p.findViewById(R.id.old_password).getVisibility());
        type(p, R.id.new_password, "abc12");
        type(p, R.id.new_password_confirm, "abc12");
        click(p.findViewById(R.id.setup_password_right_ok_button));
        // A 5-character password is refused before any request is sent.
        assertEquals("密码长度不能小于6位哦", toast());
        type(p, R.id.new_password, "abc123");
        type(p, R.id.new_password_confirm, "abc123");
        click(p.findViewById(R.id.setup_password_right_ok_button));
        Ui.waitUntil(p::isFinishing);
        // Once a password is set, the row is labelled for changing it, and the change screen needs
        // the old password.
        row(a, "修改密码").performClick();
        p = Ui.start(UserSetupPasswordActivity.class, Ui.nextStarted());
        type(p, R.id.old_password, "abc123");
        type(p, R.id.new_password, "abc1234");
        type(p, R.id.new_password_confirm, "abc1234");
        click(p.findViewById(R.id.setup_password_right_ok_button));
        Ui.waitUntil(p::isFinishing);
        // Logging in with the changed name and the new password proves both changes were stored.
        assertEquals("改名十二", Ui.login("改名十二", "abc1234").getUsername());

        row(a, "修改手机号").performClick();
        UserSetupPhoneActivity ph = Ui.start(UserSetupPhoneActivity.class, Ui.nextStarted());
        type(ph, R.id.phone, "13900000013");
        click(ph.findViewById(R.id.send_container));
        Ui.waitUntil(() -> "验证码短信发送成功，请您及时查看".equals(toast()));
        String sms = Ui.server().smsCode("13900000013", 1);
        // Builds a wrong code: the first digit is raised by one, wrapping 9 to 0, and an extra "0"
        // is appended. For example, "4821" becomes "58210", which must be rejected.
        type(ph, R.id.code, (char) ('0' + (sms.charAt(0) - '0' + 1) % 10) + sms.substring(1) + "0"); // pasted with a digit too many
        Ui.waitUntil(() -> "验证码错误".equals(toast()));
        // Four delete key presses clear the mistyped code, then the real code is typed one
        // character at a time, and the screen finishes once it is accepted.
        for (int i = 0; i < 4; i++) ph.findViewById(R.id.code).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        for (char c : sms.toCharArray()) type(ph, R.id.code, String.valueOf(c));
        Ui.waitUntil(ph::isFinishing);
        // The settings row shows the new number with its middle digits masked.
        assertEquals("139****0013", row(a, "修改手机号").getDetailText());
    }

    @Test
    public void albumPhotoIsCroppedAndUploadedAsAvatar() throws Exception {
        User me = Ui.phoneLogin("13900000014");
        ImageView meAvatar = Ui.tab(2).findViewById(R.id.avatar);
        UserSetupActivity a = setup();
        click(a.findViewById(R.id.avatar));
        tap(dialog(), "拍照");
        Intent camera = Ui.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is handed a content Uri to write the photo to.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        click(a.findViewById(R.id.avatar));
        tap(dialog(), "从相册选择");
        Intent pick = Ui.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300×200 PNG in the cache dir stands in for the picked album photo; returning it as the
        // pick result makes the setup screen start the crop screen.
        File photo = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = Ui.nextStarted();
        // The same crop intent pointing at a file that does not exist must end in the crop-failure
        // toast.
        Ui.start(CropActivity.class, new Intent(cropIntent).putExtra("extra_key_image_path", new File(a.getCacheDir(), "gone.png").getPath()));
        Ui.waitUntil(() -> "裁剪失败".equals(toast()));
        CropActivity crop = Ui.start(CropActivity.class, cropIntent);
        ImageView image = crop.findViewById(R.id.cropImageView);
        Ui.waitUntil(() -> image.getDrawable() != null);
        crop.findViewById(R.id.crop_right_ok_button).performClick();
        Ui.waitUntil(crop::isFinishing);
        // The crop screen reports success with result code 222 and a path to a square image, even
        // though the source was 300×200.
        assertEquals(222, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap cropped = android.graphics.BitmapFactory.decodeFile(result.getStringExtra("result_key_crop_image_path"));
        assertEquals(cropped.getWidth(), cropped.getHeight());

        // Feeding the crop result back to the settings screen triggers the upload. The stored
        // avatar path must contain the user's id and must match what the server reports.
        shadowOf(a).receiveResult(cropIntent, 222, result);
        Ui.waitUntil(() -> "头像修改成功".equals(toast()));
        assertTrue(UserPrefs.getInstance().getAvatar().contains("user/avatar/" + me.getId() + "/"));
        assertEquals(UserPrefs.getInstance().getAvatar(), ApiClient.getInstance().getUserSetup().blockingFirst().getData().getAvatar());
        // the image the Me tab last asked Glide for
        Field model = meAvatar.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(UserPrefs.getInstance().getAvatar(), model.get(meAvatar.getTag()));
        Field options = meAvatar.getTag().getClass().getDeclaredField("requestOptions");
        options.setAccessible(true);
        // The Me tab must load the new avatar URL with a circle crop.
        assertTrue(((RequestOptions) options.get(meAvatar.getTag())).getTransformations().get(Bitmap.class) instanceof CircleCrop);
    }

    @Test
    public void qqIsBoundThenSignsInToTheSameAccount() {
        User me = Ui.phoneLogin("13900000015");
        UserSetupActivity a = setup();
        row(a, "未绑定QQ").performClick();
        Ui.waitUntil(() -> "绑定成功".equals(toast()));
        assertEquals("QQ测试用户", row(a, "已绑定QQ").getDetailText());

        Ui.logout();
        // The login screen is opened with next_type 0 before the QQ button is tapped.
        LoginActivity l = Ui.start(LoginActivity.class, Ui.intent(LoginActivity.class).putExtra("extra_key_next_type", 0));
        click(l.findViewById(R.id.qq_login));
        Ui.waitUntil(() -> UserPrefs.getInstance().isLoggedIn());
        // The QQ sign-in must land on the account that bound QQ above, and it finishes the login
        // screen.
        assertEquals(me.getId(), UserPrefs.getInstance().getId());
        assertTrue(l.isFinishing());
    }
}
