/*
 * Loads URLs into ImageViews through the project's Glide wrapper, with an animated loading
 * drawable as the placeholder. loadImage calls loadImageWithOptions with centerCrop on and
 * centerInside off. loadAvatar builds a similar request with its own error image and crop order.
 * Each call inflates and starts a fresh animation drawable, so placeholders are not shared between
 * views.
 */
package com.nortalin.leon.xxs.common.session;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.nortalin.leon.xxs.R;
import com.nortalin.leon.xxs.common.manager.module.GlideHelper;
import com.nortalin.leon.xxs.common.manager.module.GlideRequestBuilder;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithOptions(context, url, imageView, true, false);
    }

    public static void loadImageWithOptions(Context context, String url, ImageView imageView, boolean centerCrop, boolean centerInside) {
        // Context.getDrawable(int) exists from API 21, and older devices fall back to the
        // Resources call. The cast fails with ClassCastException unless bg_anim_loading is an
        // animation-list drawable.
        AnimationDrawable loadingDrawable = (AnimationDrawable) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getDrawable(R.drawable.bg_anim_loading)
                : context.getResources().getDrawable(R.drawable.bg_anim_loading));
        // Started before Glide receives it, so the placeholder animates while the request is
        // pending.
        loadingDrawable.start();
        GlideRequestBuilder<Drawable> requestBuilder = GlideHelper.with(context).load(url);
        requestBuilder.applyPlaceholder(loadingDrawable);
        requestBuilder.applyError(R.drawable.loading_error);
        requestBuilder.applyCircleCrop();
        // Circle crop is applied first in every case. The flags then add fit-center when both are
        // true, center-crop when only centerCrop is true, and nothing more when centerCrop is
        // false, whatever centerInside is.
        if (centerCrop) {
            if (centerInside) {
                requestBuilder.applyFitCenter();
            } else {
                requestBuilder.applyCenterCrop();
            }
        }
        requestBuilder.into(imageView);
    }


    /**
     * Same pipeline as loadImageWithOptions, but with the default avatar resource in place of
     * loading_error. The circle crop comes last, since Glide keeps only the last transformation.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        AnimationDrawable loadingDrawable = (AnimationDrawable) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getDrawable(R.drawable.bg_anim_loading)
                : context.getResources().getDrawable(R.drawable.bg_anim_loading));
        loadingDrawable.start();
        GlideRequestBuilder<Drawable> requestBuilder = GlideHelper.with(context).load(url);
        requestBuilder.applyPlaceholder(loadingDrawable);
        requestBuilder.applyError(R.drawable.ic_default_avatar);
        requestBuilder.applyFitCenter();
        requestBuilder.applyCircleCrop();
        requestBuilder.into(imageView);
    }
}
