/*
 * Wires WebActivity's three view fields to views looked up by id in the inflated layout, then
 * clears them on unbind. Calling unbind a second time throws IllegalStateException, because the
 * target reference is cleared on the first call.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.nortalin.leon.xxs.R;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);
        this.target = target;
        // The lookup fails if the id is missing or the view has the wrong type; the quoted field
        // name is used only in that error message.
        target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", QMUIRelativeLayout.class);
        target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mWebViewContainer'", QMUIWebViewContainer.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBodyContainer = null;
        target.mWebViewContainer = null;
        target.mProgressBar = null;
        super.unbind();
    }
}
