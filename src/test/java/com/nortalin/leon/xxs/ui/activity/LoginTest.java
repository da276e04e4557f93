/*
 * Tests both login paths, password and phone with an SMS code, checking the session kept by
 * UserPrefs and which screen opens afterwards. The login helper builds the LoginActivity intent
 * with a next-type extra; the tests pair 8 with PointCenterActivity and 9 with MyPageActivity.
 * Server replies arrive asynchronously, so results are awaited with Ui.waitUntil rather than
 * asserted at once.
 */
package com.nortalin.leon.xxs.ui.activity;

import static com.nortalin.leon.xxs.Ui.click;
import static com.nortalin.leon.xxs.Ui.toast;
import static com.nortalin.leon.xxs.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.Ui;
import com.nortalin.leon.xxs.common.session.UserPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static Intent login(int nextType) {
        return Ui.intent(LoginActivity.class).putExtra("extra_key_next_type", nextType);
    }

    @After
    public void tearDown() {
        Ui.close();
    }

    @Test
    public void passwordLoginOpensTheScreenThatAsked() {
        Ui.logout();
        LoginActivity a = Ui.start(LoginActivity.class, login(8));
        type(a, R.id.username, "读书人");
        type(a, R.id.password, "654321");
        click(a.findViewById(R.id.login_view));
        // A wrong password shows the error toast and leaves the user signed out.
        Ui.waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        type(a, R.id.password, "123456");
        click(a.findViewById(R.id.login_view));
        Ui.waitUntil(() -> UserPrefs.getInstance().isLoggedIn());
        // After success, the next started screen is the one chosen by next type 8.
        assertEquals(PointCenterActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        assertEquals("登录成功", toast());
        assertTrue(a.isFinishing());
        // The privacy link still starts a web screen with the privacy URL even though the login
        // screen is finishing.
        click(a.findViewById(R.id.privacy_link));
        assertEquals("https://app.example/privacy", Ui.nextStarted().getStringExtra("extra_key_url"));

        Ui.logout();
        // After logout, a new login screen fills the username field with the last signed-in name.
        a = Ui.start(LoginActivity.class, login(0));
        assertEquals("读书人", ((EditText) a.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void phoneLoginWithSmsCodeFinishesTheLogin() {
        Ui.logout();
        LoginActivity a = Ui.start(LoginActivity.class, login(9));
        click(a.findViewById(R.id.phone_login));
        PhoneLoginActivity p = Ui.start(PhoneLoginActivity.class, Ui.nextStarted());
        TextView send = p.findViewById(R.id.send_msg);
        // This number is refused as badly formatted before any SMS is sent.
        type(p, R.id.phone, "23900000001");
        click(p.findViewById(R.id.send_container));
        assertEquals("手机号格式不正确", toast());
        type(p, R.id.phone, "13900000001");
        click(p.findViewById(R.id.send_container));
        Ui.waitUntil(() -> "验证码短信发送成功，请您及时查看".equals(toast()));
        // After a send, the button shows a countdown in the form (Ns)重发, and pressing it during
        // the countdown only gives a please-wait toast.
        assertTrue(send.getText().toString().matches("\\(\\d+s\\)重发"));
        click(p.findViewById(R.id.send_container));
        assertEquals("请不要着急哦", toast());
        String code = Ui.server().smsCode("13900000001", 0);
        // The wrong code raises the first digit by one modulo 10 and keeps the rest. For example,
        // the code 9512 becomes (9+1)%10 = 0 followed by 512, giving 0512.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        type(p, R.id.code, wrong + "0"); // pasted with a digit too many: the first four count
        Ui.waitUntil(() -> "验证码错误".equals(toast()));
        // The fourth box, code_3, shows the wrong code's fourth character, so the extra pasted
        // digit is dropped. A wrong code also resets the send button to its plain label, which
        // ends the countdown.
        assertEquals(wrong.substring(3), ((TextView) p.findViewById(R.id.code_3)).getText().toString());
        assertEquals("验证码", send.getText().toString());
        // Four delete presses empty the input, so the first box is blank.
        for (int i = 0; i < 4; i++) p.findViewById(R.id.code).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", ((TextView) p.findViewById(R.id.code_0)).getText().toString());
        click(p.findViewById(R.id.send_container));
        Ui.waitUntil(() -> "验证码短信发送成功，请您及时查看".equals(toast()));
        // the right code within the countdown, the usual case: the countdown must not outlive the screen
        List<Throwable> errors = new ArrayList<>();
        // RxJava errors with no other handler are collected here, so an error raised after the
        // screens close fails the test. The finally block passes null to restore the default
        // handler for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Typing the fresh code one digit at a time completes the login after the last digit,
            // and both login screens then finish.
            for (char c : Ui.server().smsCode("13900000001", 0).toCharArray()) type(p, R.id.code, String.valueOf(c));
            Ui.waitUntil(() -> UserPrefs.getInstance().isLoggedIn());
            Ui.waitUntil(() -> a.isFinishing() && p.isFinishing());
            // The asserted name ends with the same four digits as the phone number used.
            assertEquals("用户0001", UserPrefs.getInstance().getUsername());
            assertEquals(MyPageActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
            click(p.findViewById(R.id.agreement_link));
            assertEquals("https://site.example/agreement", Ui.nextStarted().getStringExtra("extra_key_url"));
            // Closing the screens and then waiting 1.5 seconds gives a running countdown time to
            // tick after its screen is gone. Any error it raises lands in errors.
            Ui.close();
            long end = System.currentTimeMillis() + 1500;
            Ui.waitUntil(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<>(), errors);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
