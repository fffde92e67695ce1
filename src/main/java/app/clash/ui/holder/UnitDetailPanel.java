/*
 * Drives a one-unit level browser on views found under a given root view. The constructor finds
 * the views, labels the back button, picks the unlock text, wires the back button and then calls
 * setupLevels. setupLevels attaches a three-column grid and prev/next listeners that move the
 * shared currentLevelIndex around the level list and redraw through showLevel. showLevel renders
 * the entry at that index: label, image loaded with Glide, and a grid of the level's new items, or
 * an ad frame when the entry is null. Out-of-memory errors are ignored and other exceptions are
 * logged, so a failure leaves the panel partly set up.
 */
package app.clash.ui.holder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CocGridAdapter;
import app.ui.base.AppUtils;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit_Level;
import com.clashlinks.cocbase.pro.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UnitDetailPanel {
    /**
     * Position in levels of the entry on screen; the prev/next handlers keep it between 0 and
     * levels.size() - 1.
     */
    public int currentLevelIndex = 0;
    public FrameLayout adFrame;
    public Button backButton;
    public RecyclerView levelGrid;
    public ImageView levelImage;
    public TextView levelText;
    public List<Model_Unit_Level> levels;
    /**
     * Set once in the constructor from unit.levels, or 0 when that list is null; the navigation
     * uses levels.size() instead.
     */
    public int levelCount;
    public LinearLayout levelsContent;
    public ImageButton nextButton;
    public ImageButton prevButton;
    public LinearLayout thContent;
    public Context context;
    public TextView unlockText;
    public Model_Unit unit;

    public UnitDetailPanel(View rootView, Model_Unit unit) {
        try {
            if (this.context == null) {
                this.context = rootView.getContext();
            }
            this.unit = unit;
            this.levelCount = unit.levels != null ? unit.levels.size() : 0;
            this.adFrame = (FrameLayout) rootView.findViewById(R.id.adNativeTHNew);
            this.levelsContent = (LinearLayout) rootView.findViewById(R.id.cocContent);
            this.thContent = (LinearLayout) rootView.findViewById(R.id.thContent);
            this.backButton = (Button) rootView.findViewById(R.id.btnBackTH);
            // Button label is built from the unit name, e.g. "Back to Town Hall".
            this.backButton.setText("Back to " + unit.name);
            this.levelText = (TextView) rootView.findViewById(R.id.current_level_th);
            this.unlockText = (TextView) rootView.findViewById(R.id.txtNewLVDes);
            this.prevButton = (ImageButton) rootView.findViewById(R.id.prev_button_th);
            this.nextButton = (ImageButton) rootView.findViewById(R.id.next_button_th);
            this.levelGrid = (RecyclerView) rootView.findViewById(R.id.level_grid_th);
            this.levelImage = (ImageView) rootView.findViewById(R.id.imgLevel_th);
            this.backButton.setOnClickListener(new BackClickListener(this));
            // The town hall gets the town hall unlock text; every other unit gets the lab text.
            if (unit.name.equals("Town Hall")) {
                this.unlockText.setText(this.context.getString(R.string.unlock_th));
            } else {
                this.unlockText.setText(this.context.getString(R.string.unlock_lab));
            }
            // Runs last because it uses levelGrid, prevButton and nextButton, which are only found
            // above.
            setupLevels();
        } catch (OutOfMemoryError unused) {
        } catch (Exception e) {
            // An exception thrown partway through leaves the later view fields null; it is logged
            // and the constructor still returns normally.
            AppUtils.logException(e);
        }
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE, so the unit panel is hidden and the levels list is
     * shown.
     */
    public void showMainContent() {
        this.thContent.setVisibility(8);
        this.levelsContent.setVisibility(0);
    }

    public void setupLevels() {
        try {
            // The grid layout is set before the empty check, so it is applied even for a unit
            // without levels.
            this.levelGrid.setLayoutManager(new GridLayoutManager(this.context, 3));
            this.levels = this.unit.levels;
            if (this.levels == null) {
                this.levels = new ArrayList();
            }
            // With no levels, showLevel is never called and the prev/next buttons get no
            // listeners.
            if (this.levels.size() != 0) {
                if (AppUtils.shouldShowAds(this.context)) {
                    Iterator<Model_Unit_Level> it = this.levels.iterator();
                    while (it.hasNext() && it.next() != null) {
                    }
                    this.levels.size();
                }
                // Each setup starts again at the first level.
                this.currentLevelIndex = 0;
                showLevel();
                this.prevButton.setOnClickListener(view -> {
                    // Going back from the first entry wraps to the last: with 5 levels, index 0
                    // becomes 5 and then 4.
                    int index = this.currentLevelIndex;
                    if (index == 0) {
                        index = this.levels.size();
                    }
                    index--;
                    this.currentLevelIndex = index;
                    showLevel();
                });
                this.nextButton.setOnClickListener(view -> {
                    // Going forward from the last entry wraps to the first: with 5 levels, index 4
                    // becomes 0, and any other index grows by one.
                    this.currentLevelIndex = this.currentLevelIndex == this.levels.size() - 1 ? 0 : this.currentLevelIndex + 1;
                    showLevel();
                });
            }
        } catch (OutOfMemoryError unused) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void showLevel() {
        try {
            // Needs levels from setupLevels; if levels is still null, the call throws and the
            // exception is logged without changing the views.
            Model_Unit_Level model_Unit_Level = this.levels.get(this.currentLevelIndex);
            // The old picture is hidden first, so the previous level's image is not shown while
            // the new one loads.
            this.levelImage.setVisibility(8);
            if (model_Unit_Level != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Level ");
                stringBuilder.append(model_Unit_Level.level);
                this.levelText.setText(stringBuilder.toString());
                Glide.with(this.context).load(model_Unit_Level.picture).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        try {
                            ((BitmapDrawable) drawable).getBitmap();
                            UnitDetailPanel.this.levelImage.setImageDrawable(drawable);
                            UnitDetailPanel.this.levelImage.setVisibility(0);
                        } catch (OutOfMemoryError unused) {
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
                // The grid lists whatever unit.getListNewItems returns for this level number, and
                // the ad frame is hidden again.
                this.levelGrid.setAdapter(new CocGridAdapter(this.unit.getListNewItems(model_Unit_Level.level)));
                this.levelGrid.setVisibility(0);
                this.adFrame.setVisibility(8);
                return;
            }
            // A null entry in levels is a placeholder: the label reads "Ads", the grid is hidden
            // and the ad frame is shown.
            this.levelText.setText("Ads");
            this.levelGrid.setVisibility(8);
            this.adFrame.setVisibility(0);
        } catch (OutOfMemoryError unused) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
