/*
 * Forwards Glide's setup calls to a single MyAppGlideModule instance and supplies the factory
 * Glide uses to create its request managers.
 */
package com.bumptech.glide;

import android.content.Context;

import app.ui.base.AppRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.mellaren.of.clans.baselinks._common.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/** What Glide's processor writes for MyAppGlideModule: Glide finds it by name and builds AppRequestManager. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The context is not used, because the module is built in the field initializer.
     */
    public GeneratedAppGlideModuleImpl(Context context) { }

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
        // An empty set means no library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the arguments RequestManagerFactory passes, so every
        // RequestManager Glide makes is an AppRequestManager.
        return AppRequestManager::new;
    }
}
