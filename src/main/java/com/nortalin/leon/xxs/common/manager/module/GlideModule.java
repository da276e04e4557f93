/*
 * Registers an app-wide Glide module whose two hooks are empty, so Glide keeps its default
 * components and default builder options.
 */
package com.nortalin.leon.xxs.common.manager.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Glide配置
 *
 */
public class GlideModule extends com.bumptech.glide.module.AppGlideModule{

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
