/*
 * Binds CropActivity's single crop view field to R.id.cropImageView in the given root and clears
 * it on unbind. The superclass is bound first and unbound last, and a second unbind throws
 * IllegalStateException.
 */
package com.nortalin.leon.xxs.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.nortalin.leon.xxs.R;

public class CropActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CropActivity target;

    public CropActivity_ViewBinding(CropActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
    }

    @Override
    public void unbind() {
        CropActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCropImageView = null;

        super.unbind();
    }
}
