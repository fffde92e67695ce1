/*
 * Shows the storage path and caption of a downloaded image, both taken from the launching intent,
 * with a native ad when ads are enabled. onCreate sets the layout, lets ButterKnife fill txtPath
 * and txtText, shortens the path and finishes the screen when no path remains.
 */
package com.mellaren.of.clans.baselinks._activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.clashlinks.cocbase.pro.R;

import com.mellaren.of.clans.baselinks.ads.natives.NativeAdLoader;
import app.ui.base.AppUtils;
import app.ui.base.HomeActivity2;

public class ImageDownloadActivity extends HomeActivity2 {

    public TextView txtPath;
    public TextView txtText;

    public String imagePath = null;
    public String text = null;

    public void setupAd() {
        if (AppUtils.shouldShowAds(this)) {
            LinearLayout admobNativeAdLayout = findViewById(R.id.mainlayout);
            NativeAdLoader.load(this,
                    getString(R.string.ad_id_na_2),
                    R.id.neAdview1,
                    R.layout.ad_unified_large, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            boolean isLayoutSet = AppUtils.setContentViewSafely(this, R.layout.activity_image_download);
            if (!isLayoutSet) {
                // super.onCreate is still called before finish, as Android requires of every
                // onCreate.
                super.onCreate(savedInstanceState);
                finish();
                return;
            }

            super.onCreate(savedInstanceState);
            // Fills txtPath and txtText through the generated binding, so it needs the layout set
            // above.
            ButterKnife.bind(this);
            setupAd();
            super.setToolbarTitle("Download Photo");
            imagePath = getIntent().getStringExtra("img_path");
            // Each replace drops every copy of one emulated storage prefix, so
            // /storage/emulated/0/Pictures/a.jpg shows as Pictures/a.jpg. A missing img_path extra
            // is null here, and the throw is logged by the catch below.
            imagePath = imagePath.replace("/storage/emulated/0/", "");
            imagePath = imagePath.replace("/storage/emulated/1/", "");
            imagePath = imagePath.replace("/storage/emulated/2/", "");
            imagePath = imagePath.replace("/storage/emulated/3/", "");
            text = getIntent().getStringExtra("text");
            // Checked after the prefixes are removed, so a path made only of a prefix also
            // finishes the screen.
            if (!hasImagePath()) {
                finish();
                return;
            }

            txtPath.setText(imagePath);
            txtText.setText(text);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public boolean hasImagePath() {
        return !TextUtils.isEmpty(imagePath);
    }
}
