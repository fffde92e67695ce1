/*
 * Fills a grid of HomeModel cards from item_home_grid, each with a name, an optional description
 * and a center-cropped image loaded by Glide. The screen type given to the constructor is compared
 * with "Type_Root_Maps_th". For that type the description is always hidden; for any other type it
 * shows only when the model has one. Binding errors are logged and out-of-memory errors swallowed.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.mellaren.of.clans.baselinks.models.units.HomeModel;
import com.clashlinks.cocbase.pro.R;

import java.util.ArrayList;
import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<HomeModel> items = new ArrayList<>();
    /**
     * Only the exact value "Type_Root_Maps_th" changes how rows bind. A null type counts as any
     * other type, because equals is called on the literal.
     */
    public String type = "";

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return (items.size());
    }


    public HomeGridAdapter(Context context, List<HomeModel> list, String screenType) {
        this.context = context;
        this.items = list;
        this.type = screenType;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        try {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_home_grid, viewGroup, false);


            return new GridHolder(v);
        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            GridHolder holder = (GridHolder) viewHolder;
            HomeModel model = items.get(position);
            String name = model.name;

            // Null-checked so that layouts without a name view still bind.
            if (holder.nameView != null) {
                holder.nameView.setText(name);
            }


            if (!"Type_Root_Maps_th".equals(type)) {
                if (holder.descriptionView != null) {
                    // An empty or null description hides the view, so a recycled card does not
                    // keep the previous model's text visible.
                    if (!TextUtils.isEmpty(model.des)) {
                        holder.descriptionView.setText(model.des);
                        holder.descriptionView.setVisibility(View.VISIBLE);
                    } else {
                        holder.descriptionView.setVisibility(View.GONE);
                    }

                }

                // centerCropTransform scales the picture to fill the image view and crops whatever
                // overflows.
                Glide.with(context)
                        .load(model.get_pic())
                        .apply(RequestOptions.centerCropTransform())

                        .into(holder.imageView);

            } else {
                // The maps screen hides the description even when the model has one; its image
                // loads the same way as in the other branch.
                if (holder.descriptionView != null)
                    holder.descriptionView.setVisibility(View.GONE);

                Glide.with(context)
                        .load(model.get_pic())
                        .apply(RequestOptions.centerCropTransform())

                        .into(holder.imageView);
            }


        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView descriptionView;
        public TextView nameView;

        public GridHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.image);
            CardView cardView = v.findViewById(R.id.cardView);
            descriptionView = v.findViewById(R.id.txt_des);
            nameView = v.findViewById(R.id.txt_name);


        }
    }


}
