/*
 * Binds a list of Achievement objects to RecyclerView cells built from item_achievement, and each
 * holder caches its four text views. The list is kept by reference, not copied, so changes the
 * caller makes to it show up on the next bind.
 */
package app.client.core.main.shared.screens.stats.achievements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks.models.stats.us.Achievement;

import java.util.List;

/**
 * Grid cells of a player's achievements: name, stars, info and value against target.
 */
public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementHolder> {
    public Context context;
    public List<Achievement> items;

    public AchievementAdapter(Context context, List<Achievement> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public AchievementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AchievementHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(AchievementHolder holder, int position) {
        Achievement achievement = items.get(position);
        holder.txt_name.setText(achievement.name);
        // For example, stars 2 shows as 2 followed by a star sign.
        holder.txt_stars.setText(achievement.stars + " \u2605");
        holder.txt_info.setText(achievement.info);
        // For example, value 40 and target 100 show as 40 / 100.
        holder.txt_progress.setText(achievement.value + " / " + achievement.target);
    }

    public static class AchievementHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_stars, txt_info, txt_progress;

        /**
         * The views are looked up once per holder, so binding makes no findViewById calls.
         */
        public AchievementHolder(View v) {
            super(v);
            txt_name = v.findViewById(R.id.txt_name);
            txt_stars = v.findViewById(R.id.txt_stars);
            txt_info = v.findViewById(R.id.txt_info);
            txt_progress = v.findViewById(R.id.txt_progress);
        }
    }
}
