/*
 * Forwards each Glide configuration hook to one MemoryAwareDecodeOptions instance, created along
 * with this object, and also supplies the RequestManager factory. Glide calls applyOptions while
 * its builder is being set up and registerComponents once the Glide instance exists. Options and
 * registry entries therefore come from the same module object.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import unnamed.MemoryAwareDecodeOptions;
import unnamed.RequestManagerFactoryImpl;

/**
 * The class Glide's annotation processor generates for the app's AppGlideModule
 * (MemoryAwareDecodeOptions): Glide looks it up by this name and builds every RequestManager
 * through its factory, so Glide.with(...) hands out the app's ImageRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MemoryAwareDecodeOptions appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new MemoryAwareDecodeOptions();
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
        // The module's own answer decides manifest parsing; false makes Glide skip modules
        // declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded, so every discovered library module still runs.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerFactoryImpl();
    }
}
