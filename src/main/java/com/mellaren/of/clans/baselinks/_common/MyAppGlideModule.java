/*
 * Marks the app's AppGlideModule so Glide's annotation processor generates its API.
 */
package com.mellaren.of.clans.baselinks._common;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule { }
