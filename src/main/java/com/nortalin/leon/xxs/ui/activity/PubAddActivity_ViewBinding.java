/*
 * Connects PubAddActivity to its layout. The constructor looks up the three edit fields by id and
 * stores them in the activity, then attaches debounced click listeners on the baidu and
 * check_image views that call clickBaidu and clickCheckImage. Those two views are kept so unbind
 * can detach their listeners after nulling the fields. The base binding then releases the
 * inherited views, and calling unbind twice throws.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalin.leon.xxs.R;

public class PubAddActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
    /**
     * Null after unbind; a second unbind call sees this and throws.
     */
    private PubAddActivity target;

    private View baiduView;

    private View checkImageView;

    public PubAddActivity_ViewBinding(final PubAddActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPubNameEditView = Utils.findRequiredViewAsType(source, R.id.pub_name, "field 'mPubNameEditView'", EditText.class);
        target.mPubDescEditView = Utils.findRequiredViewAsType(source, R.id.pub_desc, "field 'mPubDescEditView'", EditText.class);
        target.mPubCoverEditView = Utils.findRequiredViewAsType(source, R.id.pub_cover, "field 'mPubCoverEditView'", EditText.class);
        // The description string names the method for the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.baidu, "method 'clickBaidu'");
        baiduView = view;
        // The debounced listener drops repeated taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBaidu();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_image, "method 'clickCheckImage'");
        checkImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickCheckImage();
            }
        });
    }

    @Override
    public void unbind() {
        PubAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPubNameEditView = null;
        target.mPubDescEditView = null;
        target.mPubCoverEditView = null;

        // Detaching the listeners removes their references to the activity before the stored views
        // are dropped.
        baiduView.setOnClickListener(null);
        baiduView = null;
        checkImageView.setOnClickListener(null);
        checkImageView = null;

        // The base binding clears the inherited top bar and sheet views last.
        super.unbind();
    }
}
