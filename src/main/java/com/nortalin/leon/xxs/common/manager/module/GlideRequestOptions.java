package com.nortalin.leon.xxs.common.manager.module;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import b.b.a.j;
import b.b.a.u.e_2;

import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.n.i;
import com.bumptech.glide.load.p.c.k;

/**
 * RequestOptions 允许我们将缩略略图，转换，动画，占位图等所有设置项和行为封装到一个可复用的实例中。
 */
public final class GlideRequestOptions extends e_2 implements Cloneable {

    /**
     * Each override only narrows the return type so chained calls stay typed as
     * GlideRequestOptions. The casts hold only while the superclass returns an object of this
     * class.
     */
    @Override
    public final GlideRequestOptions G() {
        return (GlideRequestOptions) super.G();
    }

    @Override
    public final GlideRequestOptions H() {
        return (GlideRequestOptions) super.H();
    }

    @Override
    public final GlideRequestOptions I() {
        return (GlideRequestOptions) super.I();
    }


    /**
     * Unlike its neighbours, this returns this rather than the superclass result, so any other
     * object that call yields is dropped.
     */
    @NonNull
    @Override
    public final GlideRequestOptions F() {
        super.F();
        return (GlideRequestOptions) this;
    }


    /**
     * Not an override. It exposes super.c() under a readable name and casts the result.
     */
    public final GlideRequestOptions applyCenterCrop() {
        return (GlideRequestOptions) super.c();
    }


    @Override
    @NonNull
    public final GlideRequestOptions a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull j priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @NonNull
    public final <T> GlideRequestOptions a(@NonNull h_2<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull g_2 signature) {
        return (GlideRequestOptions) super.a(signature);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(boolean isCacheable) {
        return (GlideRequestOptions) super.a(isCacheable);
    }

    /**
     * Accepts any base options object, not only GlideRequestOptions.
     */
    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull e_2 other) {
        return (GlideRequestOptions) super.a(other);
    }


    /**
     * Not an override. It exposes super.d() under a readable name.
     */
    public final GlideRequestOptions applyFitCenter() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull l<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    @NonNull
    public final GlideRequestOptions b(boolean isTransformationAllowed) {
        return (GlideRequestOptions) super.b(isTransformationAllowed);
    }


    /**
     * Not an override. It exposes super.e() under a readable name.
     */
    public final GlideRequestOptions applyCircleCrop() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }
    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull k downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a(@NonNull i diskCacheStrategy) {
        return (GlideRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    @SuppressWarnings("CheckResult")
    @CheckResult
    public final GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * The result is cast to this class, so the cast holds only while the superclass clone keeps
     * the runtime class.
     */
    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
