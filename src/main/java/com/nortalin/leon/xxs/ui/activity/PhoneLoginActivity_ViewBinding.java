package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.c.b_2;
import butterknife.c.c_2;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class PhoneLoginActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
    private PhoneLoginActivity target;

    private View sendContainerView;

    private View privacyLinkView;

    private View agreementLinkView;

    /**
     * send_container is bound both as the mSendContainer field and as the click target that calls
     * sendSmsCode.
     */
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPhoneContainer = c_2.c(source, R.id.phone_container, "field 'mPhoneContainer'", QMUIRelativeLayout.class);
        // The same view is kept in sendContainerView so unbind can detach its click listener.
        View view = c_2.a(source, R.id.send_container, "field 'mSendContainer' and method 'sendSmsCode'");
        target.mSendContainer = c_2
                .a(view, R.id.send_container, "field 'mSendContainer'", QMUIRelativeLayout.class);
        sendContainerView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.sendSmsCode();
            }
        });
        target.mSendMsgView = c_2.c(source, R.id.send_msg, "field 'mSendMsgView'", TextView.class);
        target.mEtPhone = c_2.c(source, R.id.phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = c_2.c(source, R.id.code, "field 'mEtCode'", EditText.class);
        target.mCodeView0 = c_2.c(source, R.id.code_0, "field 'mCodeView0'", TextView.class);
        target.mCodeView1 = c_2.c(source, R.id.code_1, "field 'mCodeView1'", TextView.class);
        target.mCodeView2 = c_2.c(source, R.id.code_2, "field 'mCodeView2'", TextView.class);
        target.mCodeView3 = c_2.c(source, R.id.code_3, "field 'mCodeView3'", TextView.class);
        view = c_2.a(source, R.id.privacy_link, "method 'privacyLink'");
        privacyLinkView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.privacyLink();
            }
        });
        view = c_2.a(source, R.id.agreement_link, "method 'agreementLink'");
        agreementLinkView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.agreementLink();
            }
        });
    }

    /**
     * Calling unbind a second time throws. The target reference is dropped first; then every bound
     * field and click listener is cleared, so no view can still reach the activity.
     */
    @Override
    public void unbind() {
        PhoneLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneContainer = null;
        target.mSendContainer = null;
        target.mSendMsgView = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mCodeView0 = null;
        target.mCodeView1 = null;
        target.mCodeView2 = null;
        target.mCodeView3 = null;

        sendContainerView.setOnClickListener(null);
        sendContainerView = null;
        privacyLinkView.setOnClickListener(null);
        privacyLinkView = null;
        agreementLinkView.setOnClickListener(null);
        agreementLinkView = null;

        // The superclass unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
