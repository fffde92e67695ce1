package com.mellaren.of.clans.baselinks._common;

import d.b.a.r.a_2;

/**
 * Declares no members of its own; all behavior comes from the inherited base.
 */
public final class MyAppGlideModule extends a_2 { }
