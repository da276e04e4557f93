/*
 * Returns Glide's request manager for a context, cast to GlideRequests so callers get its typed
 * builders.
 */
package com.nortalin.leon.xxs.common.manager.module;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide管理类
 */
public final class GlideHelper {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
