/*
 * Glide request manager that creates GlideRequestBuilder instances and stores its default options
 * as GlideRequestOptions. as() builds the subtype builder. asBitmap, asDrawable and load(String)
 * return the superclass result cast to that subtype, so callers can chain the extra helpers.
 */
package com.nortalin.leon.xxs.common.manager.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    /**
     * Takes the same four collaborators as RequestManager and passes them straight through.
     */
    public GlideRequests(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode requestManagerTreeNode,
            Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // A plain RequestOptions is copied into a new GlideRequestOptions through apply, so the
        // stored defaults keep every setting but gain the subtype; options already of that type
        // are kept as they are.
        if (!(options instanceof GlideRequestOptions)) {
            options = new GlideRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates the subclass builder. The casts in asBitmap() and asDrawable() below hold only if the superclass
        // builds its requests through this method.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    // Public API.
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // The String overload produces a Drawable request, hence the GlideRequestBuilder<Drawable>
        // return type.
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }
}
