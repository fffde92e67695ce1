/*
 * Pairs an Intent with a URL string; both fields stay public and mutable after construction.
 */
package com.mellaren.of.clans.baselinks._manager.models;

import android.content.Intent;

public class HomeClickModel {
    public Intent intent;
    public String url;
    public HomeClickModel(Intent intent, String url) {

        this.intent = intent;
        this.url = url;
    }
}
