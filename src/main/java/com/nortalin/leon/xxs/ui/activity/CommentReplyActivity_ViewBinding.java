/*
 * Wires CommentReplyActivity's three view fields and its four tap handlers to the views in the
 * given root, and undoes both on unbind. Each tap goes through DebouncingOnClickListener, which
 * ignores clicks that arrive in quick succession, so a fast double tap on send calls sendContent
 * once. The four clickable views are kept in fields so that unbind can remove their listeners. The
 * activity fields are nulled before the superclass unbinds.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.nortalin.leon.xxs.R;

public class CommentReplyActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CommentReplyActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View commentContainerView;
    private View sendView;
    private View rootView;
    private View agreementLinkView;

    public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;

        // comment_container is both a field and a click target, so one lookup serves both. The
        // view is then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.comment_container, "field 'mCommentContainer' and method 'clickComment'");
        target.mCommentContainer = Utils.castView(view, R.id.comment_container, "field 'mCommentContainer'", QMUIRelativeLayout.class);
        commentContainerView = view;

        // Because the card has its own listener, it takes taps made inside it. Those taps
        // therefore never reach root_container, whose handler closes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickComment();
            }
        });

        view = Utils.findRequiredView(source, R.id.send, "field 'mSendView' and method 'sendContent'");
        target.mSendView = Utils.castView(view, R.id.send, "field 'mSendView'", TextView.class);
        sendView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendContent();
            }
        });

        // The input field gets a field but no click handler.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mEtContent'", EditText.class);

        // root_container gets a handler but no field. A tap outside the card saves the draft and
        // closes the screen.
        view = Utils.findRequiredView(source, R.id.root_container, "method 'clickRoot'");
        rootView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRoot();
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
        CommentReplyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mCommentContainer = null;
        target.mSendView = null;
        target.mEtContent = null;

        // The listeners are removed so the views stop holding the anonymous listeners, which
        // reference the activity.
        commentContainerView.setOnClickListener(null);
        commentContainerView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        agreementLinkView.setOnClickListener(null);
        agreementLinkView = null;

        super.unbind();
    }
}
