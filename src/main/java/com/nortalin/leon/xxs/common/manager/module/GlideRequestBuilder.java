/*
 * Typed request builder created by GlideRequests.as. Each override calls the superclass and then
 * returns this, so a chain such as load(path).applyCircleCrop() keeps this type and its extra
 * helpers. The helpers and the superclass share the requestOptions field, and each helper reads
 * the current options before writing a new value. The settings made earlier in a chain are
 * therefore still there when a later helper adds its own.
 */
package com.nortalin.leon.xxs.common.manager.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Builder returned by GlideRequests. Each apply helper below stores its result in requestOptions as
 * GlideRequestOptions.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private: instances come from GlideRequests.as, which passes its own Glide, manager
     * and context.
     */
    GlideRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressLint("CheckResult")
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // super.apply merges options into the builder's options; returning this instead of the
        // superclass result keeps the subtype for chaining.
        super.apply(options);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyError(@DrawableRes int res) {
        // If getMutableOptions() is not already GlideRequestOptions, requestOptions is copied into a
        // new one first, so earlier settings survive. The result then replaces requestOptions.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) getMutableOptions()) : new GlideRequestOptions().apply(requestOptions)).error(res);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyPlaceholder(Drawable drawable) {
        // Same reuse-or-copy step as applyError, then placeholder sets the drawable shown while
        // the load is in progress.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) getMutableOptions()) : new GlideRequestOptions().apply(requestOptions)).placeholder(drawable);
        return this;
    }

    // Public API.
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override 
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }
    // Public API.
    @SuppressWarnings({"unchecked", "CheckResult"})
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(String path) {
        // Delegates to the superclass String overload so the path is loaded as a String model;
        // returns this for chaining.
        super.load(path);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyCenterCrop() {
        // Uses GlideRequestOptions.applyCenterCrop, which calls centerCrop, after the same
        // reuse-or-copy step.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) getMutableOptions()) : new GlideRequestOptions().apply(requestOptions)).applyCenterCrop();
        return this;
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds because the copy made by super.clone() keeps this object's runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> applyFitCenter() {
        // Same reuse-or-copy step, then fitCenter through GlideRequestOptions.applyFitCenter.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) getMutableOptions()) : new GlideRequestOptions().apply(requestOptions)).applyFitCenter();
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyCircleCrop() {
        // Same reuse-or-copy step, then circleCrop through GlideRequestOptions.applyCircleCrop.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions ?
                ((GlideRequestOptions) getMutableOptions()) : new GlideRequestOptions().apply(requestOptions)).applyCircleCrop();
        return this;
    }

}
