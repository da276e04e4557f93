package com.nortalin.leon.xxs.common.manager.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.b.a.e_2;
import b.b.a.n;
import b.b.a.r.h_2;
import b.b.a.r.m;

public class GlideRequests extends n {

    public GlideRequests(
            e_2 glide,
            h_2 lifecycle,
            m requestManagerTreeNode,
            Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void a(@NonNull b.b.a.u.e_2 options) {
        // Base-type options are copied into GlideRequestOptions, so every options object handed to
        // the superclass is of this subclass.
        if (!(options instanceof GlideRequestOptions)) {
            options = new GlideRequestOptions().a(options);
        }
        super.a(options);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Creates the subclass builder. The casts in a() and b() below hold only if the superclass
        // builds its requests through this method.
        return new GlideRequestBuilder<>(a, this, resourceClass, b_4);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> a() {
        return (GlideRequestBuilder<Bitmap>) super.a();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> b() {
        return (GlideRequestBuilder<Drawable>) super.b();
    }

    // Public API.
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> a(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }
}
