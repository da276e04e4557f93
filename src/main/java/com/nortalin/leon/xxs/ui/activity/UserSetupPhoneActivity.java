/*
 * Lets a logged-in user bind a phone number by requesting an SMS code and typing it into four
 * boxes. Typed characters land in the hidden field mEtCode, are moved into codeBuffer and mirrored
 * onto codeViews, while the delete key trims the buffer through deleteLastCode. sendSmsCode
 * validates the phone, starts the presenter's 60-second countdown and disables the send button
 * until onCountdownTick reaches zero or onVerifyFailed resets it. When the buffer reaches four
 * characters, presenter.changePhone submits phone and code, and onPhoneChanged closes the screen.
 */
package com.nortalin.leon.xxs.ui.activity;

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

import androidx.core.view.ViewCompat;

import app.ui.view.PhoneView;
import app.presenter.BasePresenter;
import app.presenter.PhonePresenter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.util.AppHelper;
import com.nortalin.leon.xxs.common.session.UserPrefs;

public class UserSetupPhoneActivity extends BaseActivity implements PhoneView {
    /**
     * These view fields are package-private so UserSetupPhoneActivity_ViewBinding can assign them
     * from the layout; it sets them back to null on unbind.
     */
    QMUILinearLayout mBodyContainer;
    QMUIRelativeLayout mPhoneContainer;
    QMUIRelativeLayout mSendContainer;
    TextView mSendMsgView;
    EditText mEtPhone;
    EditText mEtCode;

    TextView mCodeView0;
    TextView mCodeView1;
    TextView mCodeView2;
    TextView mCodeView3;

    private PhonePresenter presenter;

    private int accentColor;
    private int primaryColor;
    private int grayColor;

    /**
     * One instance of each is shared by all four code boxes: gray marks an empty box, accent a
     * filled one.
     */
    private GradientDrawable grayBorderDrawable;
    private GradientDrawable accentBorderDrawable;

    /**
     * Box i shows character i of codeBuffer, so filling and clearing boxes goes by the buffer
     * length.
     */
    private TextView[] codeViews = new TextView[4];
    /**
     * Holds between zero and four code characters; it, not mEtCode, holds the code being entered.
     */
    private StringBuffer codeBuffer = new StringBuffer();

    //验证码输入框内容
    private String code;
    //当前已输入的验证码位数
    private int codeLength = 4;

    /**
     * Reads grayColor and accentColor, so it must run after initViews has loaded them; before that
     * both fields are still 0.
     */
    private void initBorderDrawables() {
        grayBorderDrawable = new GradientDrawable();
        grayBorderDrawable.setShape(GradientDrawable.RECTANGLE);
        grayBorderDrawable.setStroke(QMUIDisplayHelper.dpToPx(1), grayColor);

        accentBorderDrawable = new GradientDrawable();
        accentBorderDrawable.setShape(GradientDrawable.RECTANGLE);
        accentBorderDrawable.setStroke(QMUIDisplayHelper.dpToPx(1), accentColor);
    }

    private void initSendButton() {
        AppHelper.applyBorder(mSendContainer, 20, IQMUILayout.HIDE_RADIUS_SIDE_NONE, 2, 0.75f);
        // The first state set that matches wins: pressed and enabled is accent, enabled and
        // focused is accent, plain enabled is primary, and a disabled, unfocused button falls
        // through to the empty set and shows gray during the countdown.
        ColorStateList stateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_focused},
                        new int[]{}
                },
                new int[]{
                        accentColor,
                        accentColor,
                        primaryColor,
                        accentColor,
                        grayColor
                }
        );
        mSendContainer.setBackgroundColor(grayColor);
        ViewCompat.setBackgroundTintList(mSendContainer, stateList);
        // sendSmsCode uses isEnabled as its guard, so the button starts ready to send.
        mSendContainer.setEnabled(true);
        mSendMsgView.setText("验证码");
    }

    /**
     * Only a logged-in user reaches this screen; otherwise LoginActivity.start is called with 3
     * instead.
     */
    public static void launch(Activity activity) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 3);
        } else {
            ActivityUtils.startActivity(new Intent(activity, UserSetupPhoneActivity.class));
        }
    }

    @Override
    protected String getTopbarTitle() {
        return "绑定手机号";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setup_phone;
    }

    @Override
    public void onError(final Throwable err) {
        dismissLoadingDialog();
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The field keeps a typed reference for the send, countdown and changePhone calls; attach
        // lets the presenter call back into this PhoneView.
        presenter = new PhonePresenter();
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

        // Colors are loaded first because initBorderDrawables and initSendButton read them.
        accentColor = ColorUtils.getColor(R.color.colorAccent);
        primaryColor = ColorUtils.getColor(R.color.colorPrimary);
        grayColor = getResources().getColor(R.color.gray);

        initBorderDrawables();
        initSendButton();

        codeViews[0] = mCodeView0;
        codeViews[1] = mCodeView1;
        codeViews[2] = mCodeView2;
        codeViews[3] = mCodeView3;

        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setBackground(grayBorderDrawable);
        }

        // mEtCode is only an input sink: its cursor is hidden and each entry is emptied into
        // codeBuffer, while the boxes show the characters.
        mEtCode.setCursorVisible(false);
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText("") calls below fire this watcher again with empty text, which the
                // isEmpty check ignores.
                String content = s.toString();
                if (!StringUtils.isEmpty(content)) {
                    // Once four characters are held, further entries are thrown away, and a longer
                    // entry keeps only what fills the four boxes.
                    if (codeBuffer.length() > 3) {
                        // 当输入4个数字后清空数据
                        mEtCode.setText("");
                        return;
                    }
                    // Takes only as many characters as still fit: with "12" held and "3456"
                    // pasted, 4 - 2 = 2, so "34" is added and the buffer becomes "1234".
                    codeBuffer.append(s, 0, Math.min(s.length(), 4 - codeBuffer.length()));
                    mEtCode.setText("");

                    // codeLength is kept equal to the buffer length so deleteLastCode removes the
                    // last character.
                    codeLength = codeBuffer.length();
                    code = codeBuffer.toString();
                    if (codeBuffer.length() == 4) {
                        KeyboardUtils.hideSoftInput(UserSetupPhoneActivity.this);

                        // With StringUtils.isEmpty true for the phone text, nothing is submitted and the four
                        // characters stay in codeBuffer.
                        if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                            showLongToast("请先填写手机号");
                        } else {
                            showLoadingDialog("登录中...");
                            presenter.changePhone(mEtPhone.getText().toString(), codeBuffer.toString());
                        }
                    }
                    // Repaints every filled box from code, which was just rebuilt from the buffer;
                    // emptied boxes are reset by deleteLastCode.
                    for (int i = 0; i < codeBuffer.length(); i++) {
                        codeViews[i].setText(String.valueOf(code.charAt(i)));
                        codeViews[i].setBackground(accentBorderDrawable);
                    }
                }
            }
        });
        mEtCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the press of the delete key is handled and consumed, so its release and
                // other keys pass through; the return value of deleteLastCode is not used here.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteLastCode();
                    return true;
                }
                return false;
            }
        });
    }

    // 删除最后一位验证码
    public boolean deleteLastCode() {
        // With codeLength at zero it is set back to 4 and nothing is removed. Otherwise the
        // character at codeLength - 1 is deleted and that box is cleared and turned gray: for
        // "123" it drops "3" and clears box 2. An empty buffer leaves everything unchanged.
        if (codeLength == 0) {
            codeLength = 4;
            return true;
        }
        if (codeBuffer.length() > 0) {
            codeBuffer.delete(codeLength - 1, codeLength);
            codeLength--;
            code = codeBuffer.toString();
            codeViews[codeBuffer.length()].setText("");
            codeViews[codeBuffer.length()].setBackground(grayBorderDrawable);
        }
        return false;
    }

    /**
     * Called from the send button's click listener in the binding. A disabled button means a send
     * is still counting down, so the user only gets a wait toast.
     */
    void sendSmsCode() {
        if (mSendContainer.isEnabled()) {
            String phoneNumber = mEtPhone.getText().toString();
            String message = null;
            // Checks run in order: StringUtils.isEmpty true, a length other than 11, then a first digit other than
            // "1". The first failure picks the toast.
            if (StringUtils.isEmpty(phoneNumber)) {
                message = "请填写您的手机号";
            } else if (phoneNumber.length() != 11) {
                // For "1380013800", which has 10 digits, this branch sets the length message and
                // nothing is sent.
                message = "手机号位数不正确";
            } else if (!phoneNumber.startsWith("1")) {
                message = "手机号格式不正确";
            }
            if (message != null) {
                showLongToast(message);
                return;
            }

            KeyboardUtils.hideSoftInput(UserSetupPhoneActivity.this);
            // The countdown starts before sendCode, and disabling the button afterwards blocks
            // repeat sends until onCountdownTick re-enables it.
            presenter.startCountdown(60);
            showShortToast("发送中...");
            presenter.sendCode(phoneNumber);
            mSendContainer.setEnabled(false);
        } else {
            showLongToast("请不要着急哦");
        }
    }

    @Override
    public void onCountdownTick(Integer countdown) {
        // Each tick above zero shows the remaining seconds, so 42 gives "(42s)重发"; zero re-enables
        // the button and restores its label.
        if (countdown > 0) {
            mSendMsgView.setText("(" + countdown + "s)重发");
        } else {
            mSendContainer.setEnabled(true);
            mSendMsgView.setText("验证码");
        }
    }

    @Override
    public void onVerifyFailed(final Throwable error) {
        // Stops the countdown and re-enables the button right away, so the user can request
        // another code without waiting.
        dismissLoadingDialog();
        presenter.stopCountdown();
        mSendContainer.setEnabled(true);
        mSendMsgView.setText("验证码");
    }

    @Override
    public void onCodeSent() {
        dismissLoadingDialog();
        showLongToast("验证码短信发送成功，请您及时查看");
        // Opens the keyboard on the hidden mEtCode so typed characters feed the code boxes.
        KeyboardUtils.showSoftInput(mEtCode);
    }

    @Override
    public void onCountdownError(final Throwable error) {
        showLongToast("程序异常，请您反馈");
    }

    @Override
    public void onPhoneChanged() {
        dismissLoadingDialog();
        showLongToast("修改成功");
        // Reached after changePhone succeeds, and the screen closes.
        finish();
    }
}
