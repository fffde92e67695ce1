/*
 * Holds the views of one list card, looked up once per inflated row, so MapListAdapter can set
 * text, images, counts and visibility without repeating findViewById calls.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clashlinks.cocbase.pro.R;

public class MapCardHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView favouriteView;
    public final TextView subTitleView;
    public final Button button;
    public final View mapsCountLayout;

    public final TextView likeCountView;
    public final TextView downCountView;
    public final TextView viewCountView;
    /**
     * Not final, unlike the other fields, but set only here. MapListAdapter shows it for maps and
     * hides it otherwise.
     */
    public ImageView timeIcon;


    public MapCardHolder(View v) {
        super(v);

        v.findViewById(R.id.container);
        titleView = (TextView) v.findViewById(R.id.title);
        likeCountView = v.findViewById(R.id.txt_like_count);
        downCountView = v.findViewById(R.id.txt_down_count);
        viewCountView = v.findViewById(R.id.txt_view_count);
        // May be null when the layout has no count row; bindCounts returns early in that case.
        mapsCountLayout = v.findViewById(R.id.llMapsCount);
        subTitleView = (TextView) v.findViewById(R.id.sub_title);
        iconView = (ImageView) v.findViewById(R.id.icon);
        favouriteView = (ImageView) v.findViewById(R.id.favourite);
        button = v.findViewById(R.id.button);
        timeIcon=v.findViewById(R.id.img_time);
    }

}
