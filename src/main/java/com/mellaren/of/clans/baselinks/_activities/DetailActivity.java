/*
 * Shows the detail screen for one selected item, which may be a unit, a base map or wallpaper, a
 * guide, or a gem or experience calculator tool. onCreate takes the item from
 * Global_Application.selectedUnit, or builds a tool model when the intent carries a typeId.
 * initViews then creates a TitleHolder, which binds the header and inflates the content layouts,
 * followed by a DetailContentHolder, which picks a per-type holder and wires the counters and
 * action buttons. Each button tap stores an action name in selectedAction and calls
 * runSelectedAction, which either hands off to the ad controller, whose onAction calls runAction,
 * or runs the action at once. The map image that Glide loads is kept in mapBitmap so that a later
 * save can write it out as a JPEG.
 */
package com.mellaren.of.clans.baselinks._activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.PrefUtils;
import app.ui.base.AppUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.mellaren.of.clans.baselinks._activities.compare.CompareUnitActivity;
import com.mellaren.of.clans.baselinks._activities.holders.ClashHolder;
import com.mellaren.of.clans.baselinks._activities.holders.GemHolder;
import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import com.mellaren.of.clans.baselinks.ads.interstitial.FragmentBackHandler;
import com.mellaren.of.clans.baselinks.ads.natives.NativeAdLoader;
import app.ui.base.HomeActivity2;
import app.clans.tools.GameUtils;
import app.cynotro.units.CynotroApi;
import app.units.FavoriteUnits;
import app.clash.ui.DismissClickListener;
import app.clash.ui.holder.XpCalculatorPanel;

import com.clashlinks.cocbase.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Both inner holders and the click listeners they install read this activity's context, unit,
 * rootView and selectedAction, so all of these must be set before initViews runs.
 */
public class DetailActivity extends HomeActivity2 {
    public Context context;
    public Activity activity;
    /**
     * The item on screen: after onCreate it is either the globally selected item or a new tool
     * model, and most methods below read it without a null check.
     */
    public Model_Unit unit;
    /**
     * Comes from the intent extra; a non-empty value makes setupToolModel replace unit with a tool
     * model.
     */
    public String requestedTypeId = "";
    public View rootView;

    /**
     * Set by setupAd only for custom items while ads are enabled; while it is null,
     * runSelectedAction runs the action directly.
     */
    public FragmentBackHandler adController;
    public String nativeAdId;
    /**
     * Set on the UI thread once Glide delivers the full map image; writeImageFile refuses to save
     * while it is still null.
     */
    public Bitmap mapBitmap;

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        // The layout is set before super.onCreate, and a false result finishes the activity only
        // after super.onCreate has run, since Android requires that call even when the activity is
        // about to finish.
        boolean ok = AppUtils.setContentViewSafely(this, R.layout.activity_item);

        super.onCreate(savedInstanceState);

        if (!ok) {
            finish();
            return;
        }
        try {

            // A missing extra leaves requestedTypeId null, which setupToolModel handles the same
            // as empty through TextUtils.isEmpty.
            requestedTypeId = getIntent().getStringExtra("typeId");

            unit = Global_Application.selectedUnit;
            // This must run after unit is read from the global, because for a tool it replaces
            // both unit and the global with a new model.
            setupToolModel();

            // Reached with null only when no item was selected and no tool type was requested.
            if (unit == null) {
                finish();
                return;
            }

            super.setToolbarTitle(AppUtils.getRangeTitle(unit.catId, unit.typeId, this));

            // rootView is found before initViews because both holders bind or search their views
            // under it.
            rootView = findViewById(R.id.mainCon);

            initViews();
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void initViews() {
        try {
            // context is normally set at the top of onCreate; this fallback reads it from rootView
            // instead.
            if (context == null) {
                context = rootView.getContext();

            }
            // activity is the same object as context, cast; the Glide listener later uses it to
            // post work to the UI thread.
            activity = (Activity) context;
            // Order matters: TitleHolder binds the header and inflates the content layouts into
            // linearContent, and DetailContentHolder then searches those inflated layouts. Both
            // constructors work only through side effects, so the instances are not kept.
            new TitleHolder();
            new DetailContentHolder();
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            super.onCreateOptionsMenu(menu);
            // Returns true so the menu built by the superclass is shown; if building it throws,
            // false is returned and no menu is shown.
            return true;

        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // When the screen started with this request code returns, the overlay step is repeated
            // with the item image URI, whatever resultCode it reports.
            if (requestCode == 251) {
                try {
                    GameUtils.requestOverlayPermission(Uri.parse(unit.img), this);
                } catch (OutOfMemoryError ignore) {
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == PERM_CODE_WRITE_EXTERNAL_STORAGE) {
                // An empty grantResults means the request was cancelled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant the image is saved straight away, without consulting
                    // selectedAction or the ad controller.
                    saveImage();
                } else {
                    AppUtils.showToast(this, "The app was not allowed to write to your storage");
                }
            }
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Used both for requestPermissions in ensureStoragePermission and for the match in
     * onRequestPermissionsResult, so the two must stay equal.
     */
    static final int PERM_CODE_WRITE_EXTERNAL_STORAGE = 112;

    /**
     * The name of the action that the next runAction performs. It starts as saving, and every
     * button listener overwrites it before calling runSelectedAction.
     */
    public String selectedAction = "Action_Save_Image";

    public void runSelectedAction() {
        // Only the copy-base-link action passes true to the controller's show call; every other
        // action passes false.
        boolean ignoreAd = selectedAction.equals("Action_Open_Copy_Base_Link");
        if (adController != null) {
            adController.show(ignoreAd);
        } else {
            runAction();
        }
    }

    /**
     * This is the shared entry point for runSelectedAction when there is no ad controller, and for
     * the controller's onAction override.
     */
    public void runAction() {
        executeAction();
    }

    /**
     * Each action name is checked separately and only for maps or wallpapers. The
     * "Action_Open_URL" name that the save button sets for other items matches none of these
     * branches, so for it only the guide check below can act.
     */
    public void executeAction() {
        try {
            if (unit.isMapsOrWallpapers()) {
                if (selectedAction.equals("Action_Save_Image")) {
                    saveImage();
                }
                if (selectedAction.equals("Action_Open_Copy_Base_Popup")) {
                    GameUtils.requestOverlayPermission(Uri.parse(unit.img), context);
                }
                if (selectedAction.equals("Action_Open_Copy_Base_Link")) {
                    copyBaseLink();
                }
                if (selectedAction.equals("Action_Open_Attack_Map")) {
                    GameUtils.openMapper(unit.img, context);
                }
            }
            // This check ignores selectedAction: a YouTube guide opens its URL whatever the action
            // is.
            if (unit.isGuide() && unit.isYoutube()) {
                AppUtils.openUrl(context, unit.url);
            }
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void copyBaseLink() {
        try {
            // If the item has a copy link, it is opened and a download count is reported in the
            // background; if not, this falls back to the same overlay step that the popup action
            // uses.
            if (!TextUtils.isEmpty(unit.copy_link)) {
                AppUtils.openUrl(context, unit.copy_link);
                CynotroApi.runInBackground(context, unit._id, "downCount");
            } else {
                GameUtils.requestOverlayPermission(Uri.parse(unit.img), context);
            }
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setupToolModel() {
        try {
            if (!TextUtils.isEmpty(requestedTypeId)) {
                // A tool gets a model of its own, so the unit or base viewed before it keeps its
                // fields.
                unit = new Model_Unit();
                // Every tool type starts in the gem calculator category and only the experience
                // calculator overrides it, so an unknown type id gets the gem layout with no name
                // set here.
                unit.typeId = requestedTypeId;
                unit.catId = "Cat_Tool_Gem_Calc";
                if (requestedTypeId.equals("Cat_Tool_Gem_Calc_Buy")) {
                    unit.name = "Buy Gems Calculator";
                }
                if (requestedTypeId.equals("Cat_Tool_Gem_Calc_HV")) {
                    unit.name = "H.Village Gems Calc";
                }
                if (requestedTypeId.equals("Cat_Tool_Gem_Calc_BB")) {
                    unit.name = "B.Base Gems Calc";
                }
                if (requestedTypeId.equals("Cat_Tool_Xp_Calc")) {
                    unit.name = "Experience Calculator";
                    unit.catId = "Cat_Tool_Xp_Calc";
                }
                unit.rootId = "Type_Root_Tool";
                // Publishing the tool model keeps Global_Application.selectedUnit equal to unit
                // for anything that reads the global later.
                Global_Application.selectedUnit = unit;
            }
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Called only from setupCustomsSection for custom items, so no other item ever gets an ad
     * controller; the controller's onAction override calls runAction.
     */
    public void setupAd() {
        if (AppUtils.shouldShowAds(context)) {
            adController = new FragmentBackHandler(context) {
                @Override
                public void onAction() {
                    runAction();
                }
            };
        }
    }

    /**
     * Returns only the current grant state. With request true and no grant, it asks the system,
     * and the answer arrives later in onRequestPermissionsResult, which saves on a grant. Any
     * exception gives false.
     */
    public boolean ensureStoragePermission(boolean request) {
        try {
            boolean granted = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (!granted && request) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERM_CODE_WRITE_EXTERNAL_STORAGE);
            }
            return granted;
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * Hold the last file path built for a save and the last download folder that was resolved.
     */
    public String imagePath;
    public String folderPath;

    public void saveImage() {
        writeImageFile();
    }

    /**
     * Compresses mapBitmap to JPEG at quality 70 into a path built from the item name; the finally
     * block closes the stream even when compress throws.
     */
    public void writeImageFile() {
        FileOutputStream stream = null;
        try {
            if (mapBitmap == null) {
                AppUtils.showToast(context, "Can not Save image--> bitmapMap is NULL");
                return;
            }
            imagePath = buildImagePath(unit);
            // When buildImagePath returns null or an empty string, opening the stream throws here
            // and the exception is logged, so nothing is written.
            stream = new FileOutputStream(imagePath);
            mapBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            AppUtils.showToast(context, "Image saved successfully! at: " + imagePath);
            GameUtils.startImageDownload(context, imagePath, "Image saved successfully! at: ");
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each run of characters that are not letters or digits becomes one underscore. For example,
     * an item named "Base 12 #3" gives "Base_12_3.jpg". A null unit gives an empty string, and a
     * missing folder or any exception gives null.
     */
    public String buildImagePath(Model_Unit unit) {
        if (unit == null) {
            return "";
        }
        try {
            folderPath = AppUtils.getDownloadFolder("cynotro_us_down", context, true);
            if (folderPath == null) {
                return null;
            }
            String fileName = unit.name.replaceAll("[^a-zA-Z0-9]+", "_") + ".jpg";
            return folderPath + File.separator + fileName;
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * Header section; ButterKnife.bind with rootView fills its fields through
     * DetailActivity$TitleHolder_ViewBinding.
     */
    public class TitleHolder {
        public Button btnAddCompare;
        public ImageView favourite;
        public ImageView icon;
        public LinearLayout linearContent;
        public TextView subtitle;
        public TextView title;

        public TitleHolder() {
            try {
                ButterKnife.bind(this, rootView);
                // Binding must come first, because inflateContent adds its layouts to the bound
                // linearContent.
                inflateContent();
                if (AppUtils.shouldShowAds(context)) {
                    nativeAdId = context.getString(R.string.ad_id_na_1);
                    NativeAdLoader.load((Activity) context, nativeAdId, R.id.adNative);
                }
                // The compare button starts hidden and bindHeader shows it only for units; items
                // without a title hide the favourite icon instead.
                btnAddCompare.setVisibility(View.GONE);
                if (unit.hasTitle()) {
                    title.setText(unit.name);
                    // The subtitle HTML is parsed into styled text and stored as a spannable
                    // buffer.
                    subtitle.setText(Html.fromHtml(unit.getSubTitle(context)), TextView.BufferType.SPANNABLE);
                } else {
                    favourite.setVisibility(View.GONE);
                }
                bindHeader();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        public void bindHeader() {
            try {
                if (!unit.isUnits()) {
                    // Items that are not units get a fixed 50 dp square icon, converted to pixels
                    // for this display and then truncated to an int; at a density of 3.0 this
                    // gives 150 px per side.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F,
                            context.getResources().getDisplayMetrics());
                    icon.getLayoutParams().width = size;
                    icon.getLayoutParams().height = size;
                } else {
                    btnAddCompare.setVisibility(View.VISIBLE);
                    btnAddCompare.setOnClickListener(view -> {
                        try {
                            // Opens the compare screen with the compare tool type and this unit's
                            // name_id.
                            Intent intent = new Intent(context, CompareUnitActivity.class);
                            intent.putExtra("typeId", "Cat_Tool_Compare");
                            intent.putExtra("name_id", unit.name_id);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    });
                }
                // The header image is center-cropped and fades in over 300 ms; with cross-fade
                // disabled, the previous drawable is not faded out.
                Glide.with(context)
                        .load(unit.getPicHeader())
                        .apply(RequestOptions.centerCropTransform())
                        .transition(new DrawableTransitionOptions()
                                .transition(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()))
                        .into(icon);
            } catch (OutOfMemoryError ignore) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        public void inflateContent() {
            try {
                // Each layout is inflated without attaching and then added, so the layouts stack
                // in linearContent in the order below. Each inflate has its own try block, so one
                // failing layout only logs an error and the others are still added.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (unit.isUnits()) {
                    try {
                        linearContent.addView(inflater.inflate(R.layout.content_coc_detail, linearContent, false));
                    } catch (Exception e) {
                        AppUtils.logError("R.layout.content_coc_detail " + e.toString());
                    }
                    try {
                        linearContent.addView(inflater.inflate(R.layout.content_coc_detail_th_new, linearContent, false));
                    } catch (Exception e) {
                        AppUtils.logError("R.layout.content_coc_detail_th_new " + e.toString());
                    }
                }
                if (unit.isCustoms()) {
                    try {
                        linearContent.addView(inflater.inflate(R.layout.content_coc_map, linearContent, false));
                    } catch (Exception e) {
                        AppUtils.logError("R.layout.content_coc_map " + e.toString());
                    }
                }
                // The tool categories are exclusive: the gem layout is used for the gem category
                // and the experience layout only for the experience category.
                if (unit.catId.equals("Cat_Tool_Gem_Calc")) {
                    try {
                        linearContent.addView(inflater.inflate(R.layout.content_coc_calc_gem, linearContent, false));
                    } catch (Exception e) {
                        AppUtils.logError("R.layout.content_coc_calc_gem " + e.toString());
                    }
                } else if (unit.catId.equals("Cat_Tool_Xp_Calc")) {
                    try {
                        linearContent.addView(inflater.inflate(R.layout.content_coc_calc_xp, linearContent, false));
                    } catch (Exception e) {
                        AppUtils.logError("R.layout.content_coc_calc_xp " + e.toString());
                    }
                }
            } catch (OutOfMemoryError ignore) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    /**
     * Builds exactly one of its three holders, chosen by catId, and then wires the section for
     * custom items.
     */
    public class DetailContentHolder {
        public ClashHolder clashHolder;
        public GemHolder gemHolder;
        public XpCalculatorPanel xpCalcHolder;

        public DetailContentHolder() {
            try {
                createHolder();
                setupCustomsSection();
            } catch (OutOfMemoryError ignore) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        /**
         * A calculator holder whose content view is null returns early and leaves that content
         * hidden; otherwise the content is made visible. Every catId other than the two
         * calculators gets a ClashHolder.
         */
        public void createHolder() {
            try {
                if (unit == null) {
                    return;
                }
                if (unit.catId.equals("Cat_Tool_Gem_Calc")) {
                    gemHolder = new GemHolder(rootView, unit);
                    if (gemHolder.gemContent == null) {
                        return;
                    }
                    gemHolder.gemContent.setVisibility(View.VISIBLE);
                } else if (unit.catId.equals("Cat_Tool_Xp_Calc")) {
                    xpCalcHolder = new XpCalculatorPanel(rootView);
                    if (xpCalcHolder.xpContent == null) {
                        return;
                    }
                    xpCalcHolder.xpContent.setVisibility(View.VISIBLE);
                } else {
                    clashHolder = new ClashHolder(rootView, unit);
                }
            } catch (OutOfMemoryError ignore) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        /**
         * The Boolean is unboxed, so a null value throws and is caught here. The snackbar shows
         * for either state whenever showWhenFalse is true: a toggle passes true and the initial
         * load passes false.
         */
        public void setFavoriteIcon(Boolean isFavorite, boolean showWhenFalse) {
            try {
                String msg = "Favorite Added";
                if (isFavorite) {
                    clashHolder.image_favorite.setImageResource(com.clashlinks.cocbase.pro.R.drawable.ic_favorite_24dp);
                } else {
                    clashHolder.image_favorite.setImageResource(com.clashlinks.cocbase.pro.R.drawable.ic_favorite_border_24dp);
                    msg = "Favorite Removed";
                }
                if (showWhenFalse) {
                    AppUtils.showWarningSnackbar(rootView, msg, true);
                }
            } catch (OutOfMemoryError ignore) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        /**
         * bindCountsAndActions runs for every item and returns early on its own terms. The rest
         * runs only for custom items and uses clashHolder, which exists whenever catId is not one
         * of the calculator categories.
         */
        public void setupCustomsSection() {
            try {

                bindCountsAndActions();
                if (unit.isCustoms()) {
                    setupAd();

                    if (unit.isMap()) {
                        // Each button is optional in the inflated layout, so any missing one is
                        // skipped.
                        if (clashHolder.btnCopyBaseLink != null) {
                            clashHolder.btnCopyBaseLink.setOnClickListener(v -> {
                                selectedAction = "Action_Open_Copy_Base_Link";
                                runSelectedAction();
                            });
                        }

                        if (clashHolder.btnCopyBasePopup != null) {
                            clashHolder.btnCopyBasePopup.setOnClickListener(v -> {
                                selectedAction = "Action_Open_Copy_Base_Popup";
                                runSelectedAction();
                            });
                        }

                        if (clashHolder.btnAttackMapper != null) {
                            clashHolder.btnAttackMapper.setOnClickListener(v -> {
                                selectedAction = "Action_Open_Attack_Map";
                                runSelectedAction();
                            });
                        }

                    }
                    if (clashHolder.mapView != null) {
                        // mapView stays hidden until the bitmap arrives, while progressImg is
                        // hidden on both success and failure.
                        clashHolder.mapView.setVisibility(View.GONE);

                        final String picUrl = unit.getPic(false);
                        // submit() loads into no view, so the listener does all the display work
                        // and posts it through runOnUiThread. Returning false lets Glide finish
                        // its own target as usual.
                        Glide.with(context)
                                .asBitmap()
                                .load(picUrl)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            activity.runOnUiThread(() -> {
                                                clashHolder.progressImg.setVisibility(View.GONE);
                                                clashHolder.mapView.setVisibility(View.VISIBLE);
                                                clashHolder.mapView.setImageBitmap(resource);
                                                // mapBitmap is set inside the posted block, so a
                                                // save tapped before this block runs still sees null
                                                // and shows the error toast.
                                                mapBitmap = resource;
                                            });

                                        } catch (Exception e) {
                                            AppUtils.logException(e);
                                        }

                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        try {
                                            activity.runOnUiThread(() -> {
                                                clashHolder.progressImg.setVisibility(View.GONE);

                                            });

                                        } catch (Exception ex) {
                                            // Only an exception from posting reaches this log
                                            // line, which joins Glide's message with the image
                                            // URL.
                                            AppUtils.logError(e.getMessage() + "--------" + ex.getMessage() + " ---from: " + picUrl);
                                        }

                                        return false;
                                    }

                                })
                                .submit();
                        if (clashHolder.btnSaveMap != null) {
                            clashHolder.btnSaveMap.setOnClickListener(v -> {

                                try {
                                    // For maps or wallpapers, a missing storage permission sends
                                    // the request and ends the click here, and the image is saved
                                    // later from onRequestPermissionsResult. Other items take the
                                    // URL action instead.
                                    if (unit.isMapsOrWallpapers()) {
                                        selectedAction = "Action_Save_Image";
                                        boolean ok = ensureStoragePermission(true);
                                        if (!ok) {
                                            return;
                                        }
                                    } else {
                                        selectedAction = "Action_Open_URL";
                                    }
                                    runSelectedAction();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            });
                        }
                    }// map not null
                }
            } catch (OutOfMemoryError ignore) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        /**
         * Hides the counters row and shows it again only for maps or wallpapers that have a
         * non-empty _id; if either check fails, every later step, including all the listeners, is
         * skipped. Showing the row also reports a view in the background.
         */
        public void bindCountsAndActions() {
            try {
                if (clashHolder == null) {
                    return;
                }
                if (clashHolder.llMapsCount == null) {
                    return;
                }

                clashHolder.llMapsCount.setVisibility(View.GONE);

                if (!unit.isMapsOrWallpapers()) {
                    return;
                }

                if (TextUtils.isEmpty(unit._id)) {
                    return;
                }
                clashHolder.llMapsCount.setVisibility(View.VISIBLE);

                CynotroApi.runInBackground(context, unit._id, "viewCount");

                // The `"" +` prefix turns each formatted count into a String for setText.
                String view_count = "" + GameUtils.formatNumber(unit.viewCount);
                String down_count = "" + GameUtils.formatNumber(unit.downCount);
                String like_count = "" + GameUtils.formatNumber(unit.likeCount);

                clashHolder.txt_down_count.setText(down_count);
                clashHolder.txt_view_count.setText(view_count);
                clashHolder.txt_like_count.setText(like_count);

                clashHolder.layout_copy_link_help.setOnClickListener(view -> {
                    try {
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dialog_help);

                        ImageView close_dialog = (ImageView) dialog.findViewById(R.id.img_close);
                        ImageView help_obstacles_view = (ImageView) dialog.findViewById(R.id.help_obstacles);
                        ImageView help_copy_view = (ImageView) dialog.findViewById(R.id.help_copy);

                        Glide.with(context)
                                .load(AppUtils.toImageUrl("help_obstacles.jpg", true))
                                .into(help_obstacles_view);

                        Glide.with(context)
                                .load(AppUtils.toImageUrl("help_copy.jpg", true))
                                .into(help_copy_view);

                        close_dialog.setOnClickListener(new DismissClickListener(dialog));
                        dialog.show();
                    } catch (Exception e1) {
                        AppUtils.logException(e1);
                    }
                });

                clashHolder.layout_like.setOnClickListener(view -> {
                    CynotroApi.runInBackground(context, unit._id, "likeCount");
                    // The shown value is worked out from the stored count, which stays the same,
                    // so every tap shows count plus one; for example, 41 becomes 42 and stays 42,
                    // while a like is reported on each tap.
                    String like_count2 = GameUtils.formatNumber(unit.likeCount + 1);
                    AppUtils.showWarningSnackbar(rootView, "Thank you for rating +1 star!", true);
                    clashHolder.txt_like_count.setText(like_count2);
                });

                String k = "reportCount" + unit._id;
                // The report row is hidden when a preference exists under "reportCount" plus the
                // id, when the item is not a map, or when it has no copy link.
                boolean hidden = PrefUtils.getPreferenceString(context, k) != null;
                if (!hidden) {
                    if (!unit.isMap() || TextUtils.isEmpty(unit.copy_link)) {
                        hidden = true;
                    }
                }
                if (hidden) {
                    clashHolder.layout_report.setVisibility(View.GONE);
                }

                clashHolder.layout_report.setOnClickListener(view -> {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        builder.setTitle("Report this Base")
                                .setMessage("This base/lyaout CAN NOT copy. Are you sure you want to report it>")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                    CynotroApi.runInBackground(context, unit._id, "reportCount");
                                    AppUtils.showWarningSnackbar(rootView, "Thank you for reporting!!!", true);

                                    // After reporting, the row is hidden only for the rest of this
                                    // screen's life.
                                    clashHolder.layout_report.setVisibility(View.GONE);
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .show();

                    } catch (OutOfMemoryError e) {
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                });

                clashHolder.layout_favorite.setOnClickListener(view -> {
                    // The toggle result is the new favorite state, and it drives both the icon and
                    // the snackbar.
                    Boolean isFavorite = FavoriteUnits.toggleFavorite(unit, context);
                    setFavoriteIcon(isFavorite, true);
                });

                clashHolder.layout_share.setOnClickListener(view -> {
                    AppUtils.showWarningSnackbar(rootView, "Showing... sharing...", true);

                    // Shares the copy link as plain text.
                    AppUtils.shareText((Activity) context, unit.copy_link);
                });

                try {
                    // load all favs and find this
                    String lookId = unit._id;
                    Boolean isFavorite = FavoriteUnits.findById(FavoriteUnits.loadFavorites(context), lookId) != null;
                    // Passing false sets the icon for the stored state without showing a snackbar.
                    setFavoriteIcon(isFavorite, false);

                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            } catch (Exception e1) {
                AppUtils.logException(e1);
            }
        }

    }
}
