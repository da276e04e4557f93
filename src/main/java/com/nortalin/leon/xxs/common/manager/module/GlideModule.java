package com.nortalin.leon.xxs.common.manager.module;

import android.content.Context;

import b.b.a.e_2;
import b.b.a.f_2;
import b.b.a.l;

/**
 * Glide配置
 *
 */
public class GlideModule extends b.b.a.s.a_2{

    /**
     * Both hooks are empty, so nothing is added to the builder or the registry.
     */
    @Override
    public void a(Context context, e_2 glide, l registry) {
    }

    @Override
    public void a(Context context, f_2 builder) {
    }
}
