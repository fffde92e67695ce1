/*
 * Binds Model_Unit entries into MapCardHolder cards from item_map_list, using a single view type.
 * For each card, onBindViewHolder sets the title, a marker when the unit is in the compare list,
 * an image sized by whether the entry is a unit, the subtitle, a time icon for maps, a button
 * label and an optional click handler. bindCounts then fills the view, download and like counts.
 * currentUnit and currentHolder are overwritten on each bind and read by the later steps and the
 * click handler. Binding errors are logged and out-of-memory errors swallowed.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.units.FavoriteUnits;
import app.ui.base.AppUtils;
import app.format.NumberFormats;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.clashlinks.cocbase.pro.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept by reference; a null list shows no rows, and positions index straight into it.
     */
    public List<Model_Unit> units = new ArrayList<>();
    public boolean clickable;
    public Model_Unit currentUnit;
    /**
     * Set in the constructor; onCreateViewHolder inflates this layout for every row.
     */
    public int layoutId = 0;
    public MapCardHolder currentHolder;
    public boolean compareMode;
    /**
     * Units whose _id is found here get the favourite marker shown. A null list skips the lookup.
     */
    public List<Model_Unit> compareUnits;


    /**
     * compareModeEnable switches every button label to "Add Compare"; clickEnable decides whether
     * binding sets a click listener that opens the unit detail.
     */
    public MapListAdapter(List<Model_Unit> list, List<Model_Unit> compareUnitsList, String val, Context context, boolean compareModeEnable, boolean clickEnable) {
        this.units = list;
        this.context = context;
        this.clickable = clickEnable;
        this.compareUnits = compareUnitsList;
        this.compareMode = compareModeEnable;
        layoutId = R.layout.item_map_list;


    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, the only type onCreateViewHolder builds; any other type would give a null
        // holder.
        return 0;
    }

    @Override
    public int getItemCount() {
        if (units == null) {
            return 0;
        }
        return (units.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            try {
                View v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(layoutId, viewGroup, false);
                return new MapCardHolder(v);
            } catch (OutOfMemoryError oOM) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }

        }
        return null;
    }


    public void bindCounts(MapCardHolder holder, Model_Unit model) {

        try {

            // Rows without the count layout skip counts entirely.
            if (holder.mapsCountLayout == null) return;

            // Hidden first, so a recycled card stays hidden unless this model is a map or
            // wallpaper and has an _id.
            holder.mapsCountLayout.setVisibility(View.GONE);

            // Entries without an _id leave the count row hidden and its texts unchanged.
            if (TextUtils.isEmpty(model._id)) return;

            // Concatenation with "" turns whatever humanReadable returns into the String shown.
            String viewC = "" + NumberFormats.humanReadable(model.viewCount);
            String dwnCount = "" + NumberFormats.humanReadable(model.downCount);
            String likeCount = "" + NumberFormats.humanReadable(model.likeCount);


            if (model.isMapsOrWallpapers()) {
                holder.mapsCountLayout.setVisibility(View.VISIBLE);

                if (model.isMap()) {
                    dwnCount = "" + NumberFormats.humanReadable(model.downCount);
                }


            }

            // Texts are set even when the row stays hidden.
            holder.downCountView.setText((dwnCount));
            holder.viewCountView.setText(viewC);
            holder.likeCountView.setText((likeCount));
        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {

            if (viewHolder instanceof MapCardHolder) {
                currentHolder = (MapCardHolder) viewHolder;
                Context context = currentHolder.itemView.getContext();

                currentUnit = units.get(position);
                currentHolder.titleView.setText(currentUnit.getTitle());
                // Hidden first; it is shown again only when the unit is found in the compare list.
                currentHolder.favouriteView.setVisibility(View.GONE);


                if (compareUnits != null) {
                    Model_Unit unitCompare = FavoriteUnits.findById(compareUnits, currentUnit._id);
                    if (currentHolder.favouriteView != null && unitCompare != null)
                        currentHolder.favouriteView.setVisibility(View.VISIBLE);
                }


                // Read before the branch below, because unit entries replace it with des.
                String subTitle = currentUnit.getSubTitle(context);

                // Unit entries get a square 120 dp icon (360 px at density 3.0). They show des,
                // limited to three lines, in place of the subtitle. Other entries get the card's
                // own 160 dp cropped picture and subtitle back, as a recycled unit card may hold.
                if (currentUnit.isUnits()) {
                    currentHolder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            120, context.getResources().getDisplayMetrics());
                    currentHolder.iconView.getLayoutParams().height = w;
                    currentHolder.iconView.getLayoutParams().width = w;
                    subTitle = currentUnit.des;
                    currentHolder.subTitleView.setMaxLines(3);
                } else {
                    currentHolder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    currentHolder.iconView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            160, context.getResources().getDisplayMetrics());
                    currentHolder.iconView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    currentHolder.subTitleView.setMaxLines(Integer.MAX_VALUE);
                }
                String picUrl = currentUnit.getPic(true);

                RequestBuilder<Drawable> reqBuilder = null;

                // A non-empty URL from getPic(true) is loaded as given. Otherwise the local
                // resource id is loaded center-cropped, with a 300 ms fade transition that has
                // cross-fading turned off.
                if (!TextUtils.isEmpty(picUrl)) {
                    reqBuilder = Glide.with(context)
                            .load(picUrl);
                } else {
                    reqBuilder = Glide.with(context)
                            .load(Integer.valueOf(currentUnit.icon_res_id))
                            .apply(RequestOptions.centerCropTransform());

                    DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
                    DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
                    Preconditions.checkNotNull(crossFadeFactory, "Argument must not be null");
                    transitionOptions.transition(crossFadeFactory);

                    reqBuilder = reqBuilder.transition(transitionOptions);

                }
                reqBuilder.into(currentHolder.iconView);

                // Set in both branches, so a recycled card does not keep the time icon from an
                // earlier map row.
                if (currentUnit.isMap()) {
                    currentHolder.timeIcon.setVisibility(View.VISIBLE);
                }
                else  currentHolder.timeIcon.setVisibility(View.GONE);

                // Html.fromHtml renders markup in the subtitle; an empty or null subtitle hides
                // the view instead.
                if (!TextUtils.isEmpty(subTitle)) {
                    currentHolder.subTitleView.setText(Html.fromHtml(subTitle), TextView.BufferType.SPANNABLE);
                    currentHolder.subTitleView.setVisibility(View.VISIBLE);
                } else {
                    currentHolder.subTitleView.setVisibility(View.GONE);
                }

                //set button text
                String btnText = "View Detail";
                // The first matching check wins, so compare mode overrides the entry's kind. An
                // entry of none of the listed kinds keeps "View Detail".
                if (compareMode) btnText = "Add Compare";
                else if (currentUnit.isGuide()) btnText = "View Guide";
                else if (currentUnit.isMap()) btnText = "View Map";
                else if (currentUnit.isWallpapers()) btnText = "View Wallpaper";
                else if (currentUnit.isUnits()) btnText = "View Unit";

                currentHolder.button.setText(btnText);


                if (clickable) {
                    // The lambda captures position from this bind, reloads the unit at that index
                    // into currentUnit, and opens its detail with the adapter's context.
                    currentHolder.itemView.setOnClickListener(view -> {
                        currentUnit = units.get(position);
                        AppUtils.openUnitDetail(currentUnit, this.context);

                    });
                }
                // Counts are bound last, after every other view on the card.
                bindCounts(currentHolder, currentUnit);


            }
        } catch (OutOfMemoryError oOM) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
