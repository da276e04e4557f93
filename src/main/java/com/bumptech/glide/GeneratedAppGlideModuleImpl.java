/*
 * The two package-private overrides below can only be overridden from inside com.bumptech.glide,
 * which ties this class to that package. The three public hooks forward to a single GlideModule
 * instance created with this object.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.nortalin.leon.xxs.common.manager.module.GlideModule;
import com.nortalin.leon.xxs.common.manager.module.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the class Glide's annotation processor generates (Glide 4.8.0 loads
 * it by reflection): applies the app's GlideModule and makes Glide.with(...) return GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule = new GlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no other modules from registration.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference builds a GlideRequests for every request manager Glide
        // creates.
        return GlideRequests::new;
    }
}
