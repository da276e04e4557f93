package com.nortalin.leon.xxs.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.c.b_2;
import butterknife.c.c_2;

import com.nortalin.leon.xxs.R;

public class PubAddActivity_ViewBinding extends BaseBottomSlideActivity_ViewBinding {
    private PubAddActivity target;

    private View baiduView;

    private View checkImageView;

    /**
     * Only the two click targets are kept as fields, because unbind has to detach their listeners.
     */
    public PubAddActivity_ViewBinding(final PubAddActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPubNameEditView = c_2.c(source, R.id.pub_name, "field 'mPubNameEditView'", EditText.class);
        target.mPubDescEditView = c_2.c(source, R.id.pub_desc, "field 'mPubDescEditView'", EditText.class);
        target.mPubCoverEditView = c_2.c(source, R.id.pub_cover, "field 'mPubCoverEditView'", EditText.class);
        View view = c_2.a(source, R.id.baidu, "method 'clickBaidu'");
        baiduView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.clickBaidu();
            }
        });
        view = c_2.a(source, R.id.check_image, "method 'clickCheckImage'");
        checkImageView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.clickCheckImage();
            }
        });
    }

    /**
     * Calling unbind twice throws. Fields and listeners are cleared before the superclass unbind
     * runs.
     */
    @Override
    public void unbind() {
        PubAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPubNameEditView = null;
        target.mPubDescEditView = null;
        target.mPubCoverEditView = null;

        baiduView.setOnClickListener(null);
        baiduView = null;
        checkImageView.setOnClickListener(null);
        checkImageView = null;

        super.unbind();
    }
}
