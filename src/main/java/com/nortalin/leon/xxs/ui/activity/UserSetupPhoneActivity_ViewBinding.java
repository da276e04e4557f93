/*
 * Connects UserSetupPhoneActivity to its layout: the constructor looks up each view by id, casts
 * it and stores it in the activity's fields, and hooks the send container's clicks to sendSmsCode.
 * unbind reverses this, clearing the fields and the listener, and may run only once.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class UserSetupPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserSetupPhoneActivity target;
    /**
     * Kept so unbind can detach the click listener from the send container.
     */
    private View sendView;

    public UserSetupPhoneActivity_ViewBinding(final UserSetupPhoneActivity target, View source) {
        super(target, source);

        this.target = target;
        target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUILinearLayout.class);
        target.mPhoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'mPhoneContainer'", QMUIRelativeLayout.class);
        // Looked up as a plain View first so the same view can carry the click listener and be
        // cast for the field; a missing id fails here, naming the field and method in the message.
        View send = Utils.findRequiredView(source, R.id.send_container, "field 'mSendContainer' and method 'sendSmsCode'");
        target.mSendContainer = Utils.castView(send, R.id.send_container, "field 'mSendContainer'", QMUIRelativeLayout.class);
        this.sendView = send;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, on top of the
        // isEnabled guard in sendSmsCode.
        send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSmsCode();
            }
        });
        target.mSendMsgView = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'mSendMsgView'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mEtCode'", EditText.class);
        target.mCodeView0 = Utils.findRequiredViewAsType(source, R.id.code_0, "field 'mCodeView0'", TextView.class);
        target.mCodeView1 = Utils.findRequiredViewAsType(source, R.id.code_1, "field 'mCodeView1'", TextView.class);
        target.mCodeView2 = Utils.findRequiredViewAsType(source, R.id.code_2, "field 'mCodeView2'", TextView.class);
        target.mCodeView3 = Utils.findRequiredViewAsType(source, R.id.code_3, "field 'mCodeView3'", TextView.class);
    }

    @Override
    public void unbind() {
        UserSetupPhoneActivity target = this.target;
        // A second call finds target null and throws, so the bindings are cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBodyContainer = null;
        target.mPhoneContainer = null;
        target.mSendContainer = null;
        target.mSendMsgView = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mCodeView0 = null;
        target.mCodeView1 = null;
        target.mCodeView2 = null;
        target.mCodeView3 = null;

        // Removing the listener stops clicks from reaching an activity whose view fields are now
        // null.
        this.sendView.setOnClickListener(null);
        this.sendView = null;
        super.unbind();
    }
}
