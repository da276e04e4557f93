/*
 * Collects a phone number and a four-digit SMS code, and logs in through PhoneLoginPresenter.
 * Keystrokes go to an EditText with a hidden cursor. Its text watcher moves each character into
 * codeBuffer and paints it into one of four slot TextViews, and a delete-key listener removes the
 * last digit. Reaching four digits hides the keyboard and calls presenter.phoneLogin. The send
 * button calls sendSmsCode, which starts the presenter's countdown and disables the button. The
 * presenter's callbacks then update the button label, loading dialog and enabled state.
 */
package com.nortalin.leon.xxs.ui.activity;

import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.view.PhoneLoginView;
import app.presenter.BasePresenter;
import app.presenter.PhoneLoginPresenter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.bean.dto.User;
import com.nortalin.leon.xxs.common.util.AppHelper;

/**
 * @desc 手机一键登录页面
 */
public class PhoneLoginActivity extends BaseBottomSlideActivity implements PhoneLoginView {
    /**
     * Package-private so the binding class in this package can assign them; they are null until
     * bound and after unbind.
     */
    QMUIRelativeLayout mPhoneContainer, mSendContainer;
    TextView mSendMsgView;
    EditText mEtPhone, mEtCode;
    TextView mCodeView0, mCodeView1, mCodeView2, mCodeView3;

    private int primaryColor;
    private int accentColor;
    private int grayColor;
    private PhoneLoginPresenter presenter;
    /**
     * The four slot views in left-to-right order; slot i shows the i-th digit of codeBuffer.
     */
    private TextView[] codeViews = new TextView[4];
    private GradientDrawable normalStrokeDrawable, focusStrokeDrawable;
    /**
     * Holds the digits entered so far and never grows past 4, because afterTextChanged caps each
     * append at 4 minus the current length.
     */
    private StringBuffer codeBuffer = new StringBuffer();
    private String code;
    /**
     * Starts at 4 although the buffer is empty. afterTextChanged resets it to the buffer length,
     * and deleteLastDigit uses it as the end of the character to remove.
     */
    private int codeIndex = 4;

    /**
     * One rectangle with a gray 1dp stroke for empty slots and one with an accent stroke for
     * filled slots. Each instance is set on several slot views.
     */
    private void initDrawables() {
        normalStrokeDrawable = new GradientDrawable();
        normalStrokeDrawable.setShape(GradientDrawable.RECTANGLE);
        normalStrokeDrawable.setStroke(QMUIDisplayHelper.dpToPx(1), grayColor);
        focusStrokeDrawable = new GradientDrawable();
        focusStrokeDrawable.setShape(GradientDrawable.RECTANGLE);
        focusStrokeDrawable.setStroke(QMUIDisplayHelper.dpToPx(1), accentColor);
    }

    private void initSendButton() {
        AppHelper.applyBorder(mSendContainer, 20, IQMUILayout.HIDE_RADIUS_SIDE_NONE, 2, 0.75f);
        // Colors pair with the state specs below by index; the first matching spec wins. An
        // enabled, unpressed, unfocused button matches the third spec and is tinted primaryColor.
        // A disabled one matches only the empty spec and is tinted gray.
        final int[] colors = {accentColor, accentColor, primaryColor, accentColor, grayColor};
        int[][] states = {{android.R.attr.state_pressed, android.R.attr.state_enabled}, {android.R.attr.state_enabled, android.R.attr.state_focused}, {android.R.attr.state_enabled}, {android.R.attr.state_focused}, {}};
        final ColorStateList colorStateList = new ColorStateList(states, colors);
        // Gray base color, which the tint list then recolors according to the enabled and pressed
        // state.
        mSendContainer.setBackgroundColor(grayColor);
        ViewCompat.setBackgroundTintList(mSendContainer, colorStateList);
        mSendContainer.setEnabled(true);
        mSendMsgView.setText("验证码");
    }

    /**
     * Opens the page sliding up from the bottom while the current screen fades out.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        ActivityUtils.startActivity(intent, R.anim.anim_slide_in_bottom, android.R.anim.fade_out);
    }

    @Override
    protected String getTopbarTitle() {
        return "手机一键登录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference for the phoneLogin, sendSms and countdown calls, and hands the
        // same presenter to the base class.
        presenter = new PhoneLoginPresenter();
        presenter.attach(this);
        return presenter;
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The colors must be read before initDrawables and initSendButton, which build the strokes
        // and tint list from them.
        accentColor = ColorUtils.getColor(R.color.colorAccent);
        primaryColor = ColorUtils.getColor(R.color.colorPrimary);
        grayColor = this.getResources().getColor(R.color.gray);

        initDrawables();
        initSendButton();

        codeViews[0] = mCodeView0;
        codeViews[1] = mCodeView1;
        codeViews[2] = mCodeView2;
        codeViews[3] = mCodeView3;
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setBackground(normalStrokeDrawable);
        }
        // The EditText only collects input; the slot views display it, so its cursor is hidden.
        mEtCode.setCursorVisible(false);
        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText("") below runs this watcher again with empty text; this early return
                // stops that re-entry.
                if (StringUtils.isEmpty(editable.toString())) {
                    return;
                }
                // With all four slots already filled, further input is discarded and the field
                // cleared.
                if (codeBuffer.length() > 3) {
                    mEtCode.setText("");
                    return;
                }
                // Typed characters move out of the EditText into codeBuffer, up to the four slots.
                // The field is then cleared again, so the slot TextViews, not the EditText, show
                // the code.
                codeBuffer.append(editable, 0, Math.min(editable.length(), 4 - codeBuffer.length()));
                // Example: buffer "12" plus a paste of "5678" appends only "56", giving "1256",
                // and the field is emptied again.
                mEtCode.setText("");
                codeIndex = codeBuffer.length();
                code = codeBuffer.toString();
                // At four digits the keyboard closes. Login starts only if a phone number is
                // present; otherwise a toast asks for one and the digits stay in place.
                if (codeBuffer.length() == 4) {
                    KeyboardUtils.hideSoftInput(PhoneLoginActivity.this);
                    if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                        showLongToast("请先填写手机号");
                    } else {
                        showLoadingDialog("登录中...");
                        presenter.phoneLogin(mEtPhone.getText().toString(), codeBuffer.toString());
                    }
                }
                // Repaints every filled slot with its digit and the accent stroke. Empty slots
                // keep whatever deleteLastDigit last set.
                for (int j = 0; j < codeBuffer.length(); j++) {
                    codeViews[j].setText(String.valueOf(code.charAt(j)));
                    codeViews[j].setBackground(focusStrokeDrawable);
                }
            }

        });
        mEtCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of the delete key is handled and consumed, so each press
                // removes one digit. The return value of deleteLastDigit is ignored here.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteLastDigit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Removes the character just before codeIndex and clears the slot at the new buffer length.
     * Example: "1234" with codeIndex 4 becomes "123", and slot 3 is emptied and given the gray
     * stroke. On an empty buffer nothing changes. Returns true only in the codeIndex == 0 branch,
     * which resets it to 4.
     */
    public boolean deleteLastDigit() {
        if (codeIndex == 0) {
            codeIndex = 4;
            return true;
        }
        if (codeBuffer.length() > 0) {
            codeBuffer.delete(codeIndex - 1, codeIndex);
            codeIndex--;
            code = codeBuffer.toString();
            codeViews[codeBuffer.length()].setText("");
            codeViews[codeBuffer.length()].setBackground(normalStrokeDrawable);
        }
        return false;
    }

    @Override
    public void onLoginSuccess(User user) {
        dismissLoadingDialog();
        showLongToast("登录成功");
        slideOut();
    }

    @Override
    public void onCountdown(Integer countdown) {
        // Example: countdown 59 shows "(59s)重发". At 0 or below the button is enabled again with
        // its original label.
        if (countdown > 0) {
            mSendMsgView.setText("(" + countdown + "s)重发");
        } else {
            mSendContainer.setEnabled(true);
            mSendMsgView.setText("验证码");
        }
    }

    @Override
    public void onLoginError(Throwable e) {
        // Any login failure stops the running countdown and restores the send button, so a new
        // code can be requested at once.
        dismissLoadingDialog();
        presenter.cancelCountdown();
        mSendContainer.setEnabled(true);
        mSendMsgView.setText("验证码");
    }

    @Override
    public void onSmsSent() {
        dismissLoadingDialog();
        showLongToast("验证码短信发送成功，请您及时查看");
        // Opens the keyboard on the hidden code field so the digits can be typed directly.
        KeyboardUtils.showSoftInput(mEtCode);
    }

    @Override
    public void onSmsError(Throwable e) {
        dismissLoadingDialog();
    }

    @Override
    public void onCountdownError(Throwable e) {
        showLongToast("程序异常，请您反馈");
    }

    void privacyLink() {
        WebActivity.launch(this, "隐私协议", "https://site.example/privacy");
    }

    void agreementLink() {
        WebActivity.launch(this, "用户使用服务协议", "https://site.example/agreement");
    }

    /**
     * The checks run in order: button still disabled by a running countdown, empty number, length
     * other than 11, first digit not "1". Each failure shows a toast and sends nothing.
     */
    void sendSmsCode() {
        if (!mSendContainer.isEnabled()) {
            showLongToast("请不要着急哦");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showLongToast("请填写您的手机号");
            return;
        }
        if (phone.length() != 11) {
            showLongToast("手机号位数不正确");
            return;
        }
        if (!phone.startsWith("1")) {
            showLongToast("手机号格式不正确");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // The 60-second countdown starts before the send request. The button is disabled
        // afterwards, and only onCountdown reaching 0 or onLoginError enables it again.
        presenter.startCountdown(60);
        showShortToast("发送中...");
        presenter.sendSms(phone);
        mSendContainer.setEnabled(false);
    }
}
