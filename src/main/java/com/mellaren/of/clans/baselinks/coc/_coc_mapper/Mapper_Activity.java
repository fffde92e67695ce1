/*
 * Screen for drawing over a map image. A PhotoEditor wraps the PhotoEditorView and takes brush,
 * text, eraser, filter, emoji and sticker input picked from a horizontal tools strip. onCreate
 * binds views, creates the properties, emoji and three sticker bottom sheets with this activity as
 * their listener, builds the editor, and only then loads the starting image from the intent or a
 * default URL. Images can also arrive through onActivityResult under request codes 144, 52 and 53.
 * Saving checks write permission, builds a timestamped path and hands the file to the editor, with
 * progress shown until the editor's save listener reports back.
 */
package com.mellaren.of.clans.baselinks.coc._coc_mapper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.units.UnitLookup;
import app.core.main.lib.common.ui.screens.base.BaseActivity;
import app.core.main.lib.common.ui.screens.filters.FilterAdapter;
import app.core.main.lib.common.ui.screens.filters.FilterListener;
import app.core.main.lib.common.ui.screens.tools.ToolType;
import app.core.main.lib.common.ui.screens.tools.ToolsAdapter;
import app.ui.base.AppUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.clashlinks.cocbase.pro.R;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;

public class Mapper_Activity extends BaseActivity
        implements OnPhotoEditorListener,
        View.OnClickListener,
        PropertiesBSFragment.PropertiesChangeListener,
        EmojiBSFragment.EmojiSelectListener,
        StickerBSFragment.StickerListener,
        ToolsAdapter.OnToolSelectedListener,
        FilterListener {

    public PhotoEditorView photoEditorView;
    public RecyclerView toolsView, filterView;
    /**
     * One sheet per sticker category key passed to newInstance; each is created once and reused,
     * and shown only when it is not already added.
     */
    public StickerBSFragment bhStickerFragment, thStickerFragment, temporaryStickerFragment;
    public PropertiesBSFragment propertiesFragment;
    public EmojiBSFragment emojiFragment;
    public TextView currentToolText;

    public ConstraintLayout rootView;
    /**
     * Reused for every filter-panel toggle and cloned from rootView each time, so it starts from
     * the current layout.
     */
    public ConstraintSet constraintSet = new ConstraintSet();

    /**
     * Both adapters report back to this activity through the ToolsAdapter and FilterListener
     * callbacks.
     */
    public ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    public FilterAdapter filterAdapter = new FilterAdapter(this);

    public PhotoEditor photoEditor;
    /**
     * True while the filter strip is slid in; onBackPressed closes the strip before doing anything
     * else.
     */
    public boolean filterVisible;

    /**
     * Set by each image-loading path to the source it loaded: a URL, a unit image or a URI path.
     */
    public String imageUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initActivity();
            setContentView(R.layout.mapper_activity_edit_image);
            // Must follow setContentView because it looks up views in the inflated layout; the
            // adapters and editor set up below need those fields.
            bindViews();

            propertiesFragment = new PropertiesBSFragment();
            emojiFragment = new EmojiBSFragment();
            thStickerFragment = StickerBSFragment.newInstance("units_th");
            thStickerFragment.setStickerListener(this);

            bhStickerFragment = StickerBSFragment.newInstance("units_bh");
            bhStickerFragment.setStickerListener(this);
            temporaryStickerFragment = StickerBSFragment.newInstance("units_temporary");
            temporaryStickerFragment.setStickerListener(this);
            emojiFragment.setListener(this);
            propertiesFragment.setPropertiesChangeListener(this);

            LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            toolsView.setLayoutManager(llmTools);
            toolsView.setAdapter(toolsAdapter);

            LinearLayoutManager llmFilters = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            filterView.setLayoutManager(llmFilters);
            filterView.setAdapter(filterAdapter);

            // setPinchTextScalable lets added text be resized by pinching.
            PhotoEditor.Builder build = new PhotoEditor.Builder(this, photoEditorView);
            build.setPinchTextScalable(true);
            photoEditor = build.build();

            // This activity implements OnPhotoEditorListener, and its methods appear further down.
            photoEditor.setOnPhotoEditorListener(this);

            // Must run after the editor is built, because the non-empty path calls
            // photoEditor.clearAllViews().
            loadImageFromIntent();
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            // An OutOfMemoryError during setup is swallowed and other failures are logged, which
            // can leave the screen partly set up.
            AppUtils.logException(e);
        }
    }

    /**
     * Reads the "img" extra. Null or empty falls back to the default map; otherwise added views
     * are cleared and Glide loads the string into the editor's source ImageView.
     */
    public void loadImageFromIntent() {
        try {
            String img = getIntent().getStringExtra("img");
            if (TextUtils.isEmpty(img)) {
                loadDefaultMap();
            } else {
                photoEditor.clearAllViews();
                Glide.with(this).load(img).into(photoEditorView.getSource());
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Loads the fixed default URL without clearing added views and records it in imageUrl.
     */
    public void loadDefaultMap() {
        imageUrl = "https://www.sample-maps.example/images/maps/mapdemo.jpg";
        Glide.with(this)
                .load(imageUrl)
                .into(photoEditorView.getSource());
    }

    /**
     * The camera button does not open a camera; it shows a warning snackbar and then finishes the
     * activity straight away.
     */
    public void showSelectMapMessage() {
        AppUtils.showWarningSnackbar(photoEditorView, "Please select a map from app!!!", false);
        finish();
    }

    /**
     * Target of a granted request code 1234 in onRequestPermissionsResult.
     */
    public void onStoragePermissionGranted() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so each branch below can assume RESULT_OK.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 144 && resultCode == RESULT_OK) {
            // A missing extra gives -1, and any negative index loads the default map. A valid
            // index whose unit is null or has no image still runs photoEditor.clearAllViews() but loads
            // nothing.
            int index = data.getIntExtra("index", -1);
            if (index >= 0) {
                photoEditor.clearAllViews();
                Model_Unit unit = UnitLookup.unitByIndex(this, index);
                if (unit != null && !TextUtils.isEmpty(unit.img)) {
                    imageUrl = unit.img;
                    Glide.with(this)
                            .load(imageUrl)
                            .into(photoEditorView.getSource());
                }
            }else{
                imageUrl = "https://www.sample-maps.example/images/maps/mapdemo.jpg";
                Glide.with(this)
                        .load(imageUrl)
                        .into(photoEditorView.getSource());
            }
        }

        // The request-code checks are separate ifs, but each code matches only one branch. Code 52
        // reads a Bitmap from the "data" extra, the form a camera-capture result uses.
        if (requestCode == 52) {
            photoEditor.clearAllViews();
            photoEditorView.getSource().setImageBitmap((Bitmap) data.getExtras().get("data"));
        }
        // Code 53 is the chooser started by openGalleryPicker; added views are cleared even when
        // no URI comes back.
        if (requestCode == 53) {
            try {
                photoEditor.clearAllViews();
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null)
                        loadImageFromUri(uri);
                }
            } catch (OutOfMemoryError ignored) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
    /**
     * Loads only when the URI has a non-empty path. Glide loads the URI itself, while imageUrl
     * keeps just its path.
     */
    public final void loadImageFromUri(Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            imageUrl = uri.getPath();
            Log.e("lam1" , "path: " + imageUrl);
            Glide.with(this).load(uri).into(photoEditorView.getSource());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Order matters: an open filter panel closes first and the title is restored, then
            // unsaved edits trigger a prompt, and only then does the system handle back.
            if (filterVisible) {
                toggleFilterPanel(false);
                currentToolText.setText(R.string.label_attack_mapper);
            } else if (photoEditor != null && !photoEditor.isCacheEmpty()) {
                // there are unsaved edits
                showExitDialog();
            } else {
                // hand the press to the default back dispatcher
                getOnBackPressedDispatcher().onBackPressed();
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The three PropertiesBSFragment callbacks share one pattern: apply the value only once the
     * editor exists, then show the brush label.
     */
    @Override
    public void onColorChanged(int colorCode) {
        try {
            PhotoEditor brushDrawingView = photoEditor;
            if (brushDrawingView != null) {
                brushDrawingView.setBrushColor(colorCode);
            }
            currentToolText.setText(R.string.label_brush);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        try {
            PhotoEditor brushDrawingView = photoEditor;
            if (brushDrawingView != null) {
                brushDrawingView.setBrushSize(brushSize);
            }
            currentToolText.setText(R.string.label_brush);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        try {
            PhotoEditor brushDrawingView = photoEditor;
            if (brushDrawingView != null) {
                // The editor takes the 0–100 percent and converts it to alpha itself.
                brushDrawingView.setOpacity(opacity);
            }
            currentToolText.setText(R.string.label_brush);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @SuppressLint("MissingPermission")
    public void saveImage() {
        // Progress is shown before the path is built. The save listener and the catch branches
        // hide it again; no save path fails in the last one.
        showProgress("Saving...");
        // buildSavePath can return null; new File(null) then throws NullPointerException, which
        // the generic catch turns into the failure message.
        final String path = buildSavePath();
        try {
            final File file = new File(path);
            // createNewFile returns false without error when the file already exists, and the save
            // goes ahead either way.
            file.createNewFile();

            final SaveSettings.Builder options = new SaveSettings.Builder();
            // Asks the editor to clear its added views once saving is done and to keep
            // transparency in the output.
            options.setClearViewsEnabled(true);
            options.setTransparencyEnabled(true);

            photoEditor.saveAsFile(
                    file.getAbsolutePath(),
                    options.build(),
                    new PhotoEditor.OnSaveListener() {
                        // Both listener paths hide the progress shown at the start before they
                        // show a message.
                        @Override
                        public void onSuccess(String imagePath) {
                            hideProgress();
                            showMessage("Image saved: " + imagePath);
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            hideProgress();
                            showMessage(exception.getMessage());
                        }
                    }
            );
        } catch (OutOfMemoryError ignored) {
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
            showMessage(e.getMessage());
        } catch (Exception e) {
            AppUtils.logException(e);
            hideProgress();
            showMessage("The image could not be saved");
        }
    }

    @Override
    public void onFilterSelected(PhotoFilter filter) {
        try {
            photoEditor.setFilterEffect(filter);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        try {
            // Flushes pending fragment transactions so isAdded() below reflects a sheet shown just
            // before, which keeps a quick second tap from showing the same sheet twice.
            getSupportFragmentManager().executePendingTransactions();
            // cases are ToolType ordinals
            switch (toolType.ordinal()) {
                // Ordinal 4 has no case and, like any unknown value, falls to default and does
                // nothing; reordering ToolType would remap every case here.
                case 0: {
                    PhotoEditor brushDrawingView = photoEditor;
                    if (brushDrawingView != null) {
                        brushDrawingView.setBrushDrawingMode(true);
                    }
                    currentToolText.setText(R.string.label_brush);

                    // Brush mode goes on and the properties sheet opens for colour, size and
                    // opacity.
                    if (!propertiesFragment.isAdded()) {
                        propertiesFragment.show(getSupportFragmentManager(), propertiesFragment.getTag());
                    }
                    break;
                }
                case 1:
                    currentToolText.setText(R.string.label_text);
                    // The dialog's callback adds the typed text in the chosen colour as a new view
                    // on the editor.
                    TextEditorDialogFragment textEditorFragment = TextEditorDialogFragment.show(Mapper_Activity.this);
                    textEditorFragment.setOnTextEditorListener((inputText, colorCode) -> {
                        photoEditor.addText(inputText, colorCode);
                        currentToolText.setText(R.string.label_text);
                    });
                    break;
                case 2: {
                    PhotoEditor brushDrawingView = photoEditor;
                    if (brushDrawingView != null) {
                        brushDrawingView.brushEraser();
                    }
                    currentToolText.setText(R.string.label_eraser);
                    break;
                }
                case 3:
                    currentToolText.setText(R.string.label_filter);
                    // Only slides the strip in; it stays open until onBackPressed closes it.
                    toggleFilterPanel(true);
                    break;
                case 5:
                    currentToolText.setText(R.string.label_emoji);
                    if (!emojiFragment.isAdded()) {
                        emojiFragment.show(getSupportFragmentManager(), emojiFragment.getTag());
                    }
                    break;
                // Cases 6 to 8 share one pattern: the title comes from the same category key the
                // matching sheet was created with in onCreate.
                case 6:
                    currentToolText.setText(AppUtils.getCategoryTitle("units_th", this));
                    if (!thStickerFragment.isAdded()) {
                        thStickerFragment.show(getSupportFragmentManager(), thStickerFragment.getTag());
                    }
                    break;
                case 7:
                    currentToolText.setText(AppUtils.getCategoryTitle("units_bh", this));
                    if (!bhStickerFragment.isAdded()) {
                        bhStickerFragment.show(getSupportFragmentManager(), bhStickerFragment.getTag());
                    }
                    break;
                case 8:
                    currentToolText.setText(AppUtils.getCategoryTitle("units_temporary", this));
                    if (!temporaryStickerFragment.isAdded()) {
                        temporaryStickerFragment.show(getSupportFragmentManager(), temporaryStickerFragment.getTag());
                    }
                    break;
                default:
                    break;
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onStickerClick(Bitmap sticker, String url) {
        try {
            photoEditor.addImage(sticker);
            // The title comes from passing the url argument to getCategoryTitle, the same helper
            // the sticker tool cases use with a category key.
            currentToolText.setText(AppUtils.getCategoryTitle(url, this));
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onEmojiSelected(String emojiResource) {
        try {
            photoEditor.addEmoji(emojiResource);
            currentToolText.setText(R.string.label_emoji);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onEditTextChangeListener(View editedView, String text, int colorCode) {
        try {
            // Reopens the text dialog prefilled with the view's text and colour; the result
            // replaces that same view's content instead of adding a new view.
            TextEditorDialogFragment.show(this, text, colorCode).setOnTextEditorListener((inputText, newColorCode) -> {
                photoEditor.editText(editedView, inputText, newColorCode);
                currentToolText.setText(R.string.label_text);
            });
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The editor's view lifecycle callbacks below only log at debug level.
     */
    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d("Mapper_Activity", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d("Mapper_Activity", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d("Mapper_Activity", "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d("Mapper_Activity", "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    public void toggleFilterPanel(boolean open) {
        try {
            filterVisible = open;
            // Cloning from rootView first keeps every other view's current constraints when the
            // set is applied.
            constraintSet.clone(rootView);

            // Open pins the strip's start and end to the parent's edges so it fills the width.
            // Closed pins its start to the parent's end and frees its end, so it sits just past
            // the right edge.
            if (open) {
                constraintSet.clear(filterView.getId(), ConstraintSet.START);
                constraintSet.connect(filterView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(filterView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            } else {
                constraintSet.connect(filterView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.clear(filterView.getId(), ConstraintSet.END);
            }

            Transition changeBounds = new ChangeBounds();
            changeBounds.setDuration(350L);
            changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
            // beginDelayedTransition has to come before applyTo so the constraint change animates
            // over 350 ms with an overshoot.
            TransitionManager.beginDelayedTransition(rootView, changeBounds);

            constraintSet.applyTo(rootView);
            // Leaves the layout holding no constraint set, so the set is not applied again on
            // later measures.
            rootView.setConstraintSet(null);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Switching on R.id values needs them to be compile-time constants, which they are in
            // an app module but not in a library module.
            switch (view.getId()) {
                case R.id.imgUndo:
                    photoEditor.undo();
                    break;
                case R.id.imgRedo:
                    photoEditor.redo();
                    break;
                case R.id.imgCamera:
                    showSelectMapMessage();
                    break;
                case R.id.imgGallery:
                    onGalleryClicked();
                    break;
                case R.id.imgSave:
                    // Without permission, checkStoragePermission(true) starts a request and
                    // returns false; the save then runs from onRequestPermissionsResult under code
                    // 112.
                    if (checkStoragePermission(true))
                        saveImage();
                    break;
                case R.id.imgClose:
                    // Close takes the same path as the back button, including the unsaved-edits
                    // prompt.
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void onGalleryClicked() {
        openGalleryPicker();
    }

    public void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 53 routes the chooser result to the URI branch of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53);
    }

    public final void bindViews() {
        try {
            photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
            currentToolText = (TextView) findViewById(R.id.txtCurrentTool);
            toolsView = (RecyclerView) findViewById(R.id.rvConstraintTools);
            filterView = (RecyclerView) findViewById(R.id.rvFilterView);
            rootView = (ConstraintLayout) findViewById(R.id.rootView);

            findViewById(R.id.imgUndo).setOnClickListener(this);

            findViewById(R.id.imgRedo).setOnClickListener(this);

            findViewById(R.id.imgCamera).setOnClickListener(this);

            findViewById(R.id.imgGallery).setOnClickListener(this);

            findViewById(R.id.imgSave).setOnClickListener(this);

            findViewById(R.id.imgClose).setOnClickListener(this);
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1234:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onStoragePermissionGranted();
                    } else {
                        AppUtils.showToast(this, "The app was not allowed to READ to your storage");
                    }
                // Code 112 comes from checkStoragePermission; a grant resumes the save that the
                // save button started.
                case 112:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        saveImage();
                    } else {
                        AppUtils.showToast(this, "The app was not allowed to write to your storage");
                    }
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public String buildSavePath() {
        String imagePath = null;
        try {
            AppUtils.getUsDownKey();
            String imageFolderName = AppUtils.getDownloadFolder("cynotro_us_down", this, true);
            // A null folder, or any exception below, makes this return null, which saveImage then
            // has to handle.
            if (imageFolderName == null)
                return null;

            // The name is "attack_mapper_", then epoch milliseconds, then ".jpg"; a clock reading
            // of 123456789 gives attack_mapper_123456789.jpg inside the download folder.
            String timeStamp = "" + System.currentTimeMillis();
            String imageName = "attack_mapper_" + timeStamp + ".jpg";
            imagePath = imageFolderName + File.separator + imageName;
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return imagePath;
    }

    public final void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you want to exit without saving image ?");
            // Save keeps the activity open after saving, only Discard finishes it, and Cancel just
            // closes the dialog.
            builder.setPositiveButton("Save", (dialog, which) -> saveImage());
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            builder.setNeutralButton("Discard", (dialog, which) -> finish());
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Both static helpers only route the message to showMessage on the given activity.
     */
    public static void showErrorMessage(Mapper_Activity context, String message) {
        context.showMessage(message);
    }

    public static void showErrorDialog(Mapper_Activity context, String message) {
        context.showMessage(message);
    }

    /**
     * Returns the current grant state. When permission is missing and request is true, it also
     * starts a request whose answer arrives in onRequestPermissionsResult under code 112. Any
     * exception counts as not granted.
     */
    public boolean checkStoragePermission(boolean request) {
        try {
            boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!granted && request) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 112);
            }
            return granted;
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

}
