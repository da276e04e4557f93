/*
 * Connects PhoneLoginActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call
 * sendSmsCode, privacyLink and agreementLink. It keeps the clicked views so that unbind can remove
 * those listeners, null every field, and then let the base binding release its own views.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class PhoneLoginActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
    /**
     * Null after unbind; a second unbind call sees this and throws.
     */
    private PhoneLoginActivity target;

    /**
     * Kept only so unbind can detach the listener from the same view.
     */
    private View sendContainerView;

    private View privacyLinkView;

    private View agreementLinkView;

    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // The description string names the field for the error raised when the id is missing or
        // the view has another type.
        target.mPhoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'mPhoneContainer'", QMUIRelativeLayout.class);
        // The send container is both a bound field and a click target, so it is looked up once and
        // cast separately.
        View view = Utils.findRequiredView(source, R.id.send_container, "field 'mSendContainer' and method 'sendSmsCode'");
        target.mSendContainer = Utils
                .castView(view, R.id.send_container, "field 'mSendContainer'", QMUIRelativeLayout.class);
        sendContainerView = view;
        // A debounced listener drops repeated taps that arrive in quick succession before
        // sendSmsCode runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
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
        // These views have no field in the activity; only their click listeners are bound.
        view = Utils.findRequiredView(source, R.id.privacy_link, "method 'privacyLink'");
        privacyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.privacyLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_link, "method 'agreementLink'");
        agreementLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.agreementLink();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // Clearing the target first makes any second unbind fail fast instead of clearing the
        // fields twice.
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

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds through target.
        sendContainerView.setOnClickListener(null);
        sendContainerView = null;
        privacyLinkView.setOnClickListener(null);
        privacyLinkView = null;
        agreementLinkView.setOnClickListener(null);
        agreementLinkView = null;

        // The base binding clears the inherited fields last, after this class's own.
        super.unbind();
    }
}
