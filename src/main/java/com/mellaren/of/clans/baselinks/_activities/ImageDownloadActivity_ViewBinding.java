package com.mellaren.of.clans.baselinks._activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import com.clashlinks.cocbase.pro.R;

public class ImageDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Fills the activity's two text fields from views with matching ids. The quoted field names
     * must match ImageDownloadActivity.
     */
    public ImageDownloadActivity_ViewBinding(ImageDownloadActivity imageDownloadActivity, View view) {
        imageDownloadActivity.txtPath = a_2.c(view, R.id.txtPath, "field 'txtPath'", TextView.class);
        imageDownloadActivity.txtText = a_2.c(view, R.id.txtText, "field 'txtText'", TextView.class);
    }
}
