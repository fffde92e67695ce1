/*
 * Binds the activity's two TextViews to views found by id, and clears those fields when unbound.
 */
package com.mellaren.of.clans.baselinks._activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.clashlinks.cocbase.pro.R;

public class ImageDownloadActivity_ViewBinding implements Unbinder {
    private ImageDownloadActivity target;

    public ImageDownloadActivity_ViewBinding(ImageDownloadActivity imageDownloadActivity, View view) {
        this.target = imageDownloadActivity;
        // findRequiredViewAsType throws when the view is missing or of another type, so the layout
        // must contain both ids.
        imageDownloadActivity.txtPath = Utils.findRequiredViewAsType(view, R.id.txtPath, "field 'txtPath'", TextView.class);
        imageDownloadActivity.txtText = Utils.findRequiredViewAsType(view, R.id.txtText, "field 'txtText'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageDownloadActivity target = this.target;
        // A binding can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtPath = null;
        target.txtText = null;
    }
}
