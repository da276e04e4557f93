package com.nortalin.leon.xxs.common.manager.module;

import android.content.Context;

import b.b.a.e_2;

/**
 * Glide管理类
 */
public final class GlideHelper {

    /**
     * The cast holds only if the returned request manager is a GlideRequests.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) e_2.e(context);
    }
}
