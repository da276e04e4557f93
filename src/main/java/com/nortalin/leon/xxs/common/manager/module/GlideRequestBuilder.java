package com.nortalin.leon.xxs.common.manager.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import b.b.a.e_2;
import b.b.a.m;
import b.b.a.n;

/**
 * Builder returned by GlideRequests. Each apply helper below stores its result in f as
 * GlideRequestOptions.
 */
public class GlideRequestBuilder<TranscodeType> extends m<TranscodeType> implements Cloneable {

    GlideRequestBuilder(
            e_2 glide,
            n requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this instead of the superclass result, so chained calls keep the builder's own type.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull b.b.a.u.e_2 apply) {
        super.a(apply);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyPlaceholderRes(@DrawableRes int res) {
        // If b() is not already GlideRequestOptions, f is copied into a new one first, so earlier
        // settings survive. The result then replaces f.
        f = (b() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) b()) : new GlideRequestOptions().a(f)).a(res);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyPlaceholder(Drawable res) {
        f = (b() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) b()) : new GlideRequestOptions().a(f)).a(res);
        return this;
    }

    // Public API.
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override 
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }
    // Public API.
    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(String path) {
        super.a(path);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyCenterCrop() {
        f = (b() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) b()) : new GlideRequestOptions().a(f)).applyCenterCrop();
        return this;
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> applyFitCenter() {
        f = (b() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) b()) : new GlideRequestOptions().a(f)).applyFitCenter();
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyCircleCrop() {
        f = (b() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) b()) : new GlideRequestOptions().a(f)).applyCircleCrop();
        return this;
    }

}
