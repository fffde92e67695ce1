/*
 * Lists IconDesModel entries as item_unit_icons_des rows, each with an image loaded by Glide from
 * getPic and the model's des as its text. The constructor keeps the given list and context,
 * onCreateViewHolder inflates rows, and onBindViewHolder fills them by position. A null list gives
 * no rows. Binding errors are logged and out-of-memory errors swallowed.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ui.base.AppUtils;

import com.mellaren.of.clans.baselinks.models.units.sub.IconDesModel;
import com.clashlinks.cocbase.pro.R;

import java.util.ArrayList;
import java.util.List;

public class IconDesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<IconDesModel> items = new ArrayList<IconDesModel>();

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return (items.size());
    }


    public IconDesAdapter(Context context, List<IconDesModel> list) {
        this.context = context;
        this.items = list;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        try {

            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_unit_icons_des, viewGroup, false);


            return new IconHolder(v);
        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Reached only when inflation threw, after the error has been logged or swallowed.
        return null;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // The cast relies on onCreateViewHolder returning only IconHolder; any failure here is
            // caught and logged.
            IconHolder iconHolder = (IconHolder) viewHolder;
            IconDesModel iconDesModel = items.get(position);

            // Uses the adapter's stored context rather than the row's, so the load is tied to the
            // context passed to the constructor.
            Glide.with(context)
                    .load(iconDesModel.getPic())

                    .into(iconHolder.imageView);
            iconHolder.descriptionView.setText(iconDesModel.des);

        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    public class IconHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView descriptionView;

        public IconHolder(View v) {
            super(v);
            // The R.id.txtTitle view receives the model's des text, not a title.
            descriptionView = (TextView) v.findViewById(R.id.txtTitle);
            imageView = (ImageView) v.findViewById(R.id.image);


        }
    }


}
