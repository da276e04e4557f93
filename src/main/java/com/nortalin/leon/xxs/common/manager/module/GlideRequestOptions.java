/*
 * RequestOptions subclass in which each method delegates to the matching superclass call and
 * returns the result as GlideRequestOptions; lock returns this directly. The casts rely on the
 * superclass returning either this object or a clone of it, and a clone keeps this runtime class.
 * GlideRequests.setRequestOptions converts plain options into this type. GlideRequestBuilder's
 * helpers call applyCenterCrop, applyFitCenter, applyCircleCrop, error and placeholder here. This
 * lets a whole chain of option calls stay typed as GlideRequestOptions.
 */
package com.nortalin.leon.xxs.common.manager.module;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * RequestOptions 允许我们将缩略略图，转换，动画，占位图等所有设置项和行为封装到一个可复用的实例中。
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The optional variants differ from centerCrop and the others in that Glide skips them, rather
     * than failing, for resource types it has no transformation for.
     */
    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }


    @NonNull
    @Override
    public final GlideRequestOptions lock() {
        // super.lock() marks these options locked in the superclass; returning this rather than
        // the superclass result keeps the subtype.
        super.lock();
        return this;
    }


    /**
     * Not an override. It exposes super.centerCrop() under a readable name and casts the result.
     */
    public final GlideRequestOptions applyCenterCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }


    @Override
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // The annotation limits the multiplier to 0..1; for example, 0.5 asks Glide to load the
        // image at half the target width and height.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    public final GlideRequestOptions error(@DrawableRes int resourceId) {
        // Sets the drawable resource shown when the load fails; GlideRequestBuilder.applyError
        // reaches the builder through this method.
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    public final GlideRequestOptions placeholder(@NonNull Drawable drawable) {
        // Sets the drawable shown while the load is running; GlideRequestBuilder.applyPlaceholder
        // uses it.
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    public final <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // T ties the value to the option's declared type, so a mismatched option and value pair
        // does not compile.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public final GlideRequestOptions signature(@NonNull Key signature) {
        // The signature becomes part of the cache key, so a new signature makes Glide load again
        // instead of reusing an older cached result.
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    @NonNull
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        // true makes the request bypass the memory cache; disk caching is controlled separately
        // through diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    public final GlideRequestOptions apply(@NonNull RequestOptions other) {
        // Merges the other options' settings into these; setRequestOptions and the builder helpers
        // use it to copy plain RequestOptions into this type.
        return (GlideRequestOptions) super.apply(other);
    }


    /**
     * Not an override. It exposes super.fitCenter() under a readable name.
     */
    public final GlideRequestOptions applyFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    public final GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }


    /**
     * Not an override. It exposes super.circleCrop() under a readable name.
     */
    public final GlideRequestOptions applyCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    public final GlideRequestOptions override(int width, int height) {
        // Fixed target size in pixels, used in place of the target view's measured size.
        return (GlideRequestOptions) super.override(width, height);
    }
    @Override
    @NonNull
    public final GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @CheckResult
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions clone() {
        // The cast holds because the superclass clone keeps this runtime class.
        return (GlideRequestOptions) super.clone();
    }
}
