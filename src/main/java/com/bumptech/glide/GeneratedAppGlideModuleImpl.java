/*
 * Bridges Glide to the app's GlideAppModule. Option and component registration and the
 * manifest-parsing flag are passed straight to the module, no modules are excluded, and every
 * request manager Glide creates is built as a GlideRequestManager through a constructor reference.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.selbedex.crabapple.glide.GlideAppModule;

import java.util.Collections;
import java.util.Set;

import app.glide.GlideRequestManager;

/**
 * What Glide's annotation processor generates for the app's GlideAppModule: Glide finds this class
 * by name, applies the module's options and hands out the app's GlideRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideAppModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context parameter is not used; one module instance is built per generated module.
        appGlideModule = new GlideAppModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no manifest-declared module is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's build method, so each request manager Glide
        // creates is a GlideRequestManager.
        return GlideRequestManager::new;
    }
}
