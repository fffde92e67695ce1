/*
 * Shows a fixed strip of editing tools. TOOLS and ICONS are parallel arrays read at the same
 * adapter position, and label turns a tool into its text, taken from string resources or from
 * AppUtils category titles. A tap looks up the tool at the row's current position and passes it to
 * the OnToolSelectedListener.
 */
package app.core.main.lib.common.ui.screens.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clashlinks.cocbase.pro.R;

import app.ui.base.AppUtils;

/** The mapper's tool strip: icon and label per tool; a tap reports the tool. */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder> {

    // STICKER has no action in the mapper, so it is not listed.
    private static final ToolType[] TOOLS = {ToolType.BRUSH, ToolType.TEXT, ToolType.ERASER, ToolType.FILTER,
            ToolType.EMOJI, ToolType.STICKER_TH, ToolType.STICKER_BH, ToolType.STICKER_TEMPORARY};
    /**
     * Must keep the same length and order as TOOLS, because onBindViewHolder reads both arrays at
     * one position. The three sticker rows share one icon.
     */
    private static final int[] ICONS = {android.R.drawable.ic_menu_edit, android.R.drawable.ic_menu_sort_alphabetically,
            android.R.drawable.ic_menu_delete, android.R.drawable.ic_menu_gallery, android.R.drawable.btn_star_big_on,
            android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add};

    private final OnToolSelectedListener listener;

    public interface OnToolSelectedListener {
        void onToolSelected(ToolType toolType);
    }

    public ToolsAdapter(OnToolSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * STICKER and STICKER_TEMPORARY both fall to the default case, so both get the units_temporary
     * title.
     */
    static String label(Context c, ToolType tool) {
        switch (tool) {
            case BRUSH: return c.getString(R.string.label_brush);
            case TEXT: return c.getString(R.string.label_text);
            case ERASER: return c.getString(R.string.label_eraser);
            case FILTER: return c.getString(R.string.label_filter);
            case EMOJI: return c.getString(R.string.label_emoji);
            case STICKER_TH: return AppUtils.getCategoryTitle("units_th", c);
            case STICKER_BH: return AppUtils.getCategoryTitle("units_bh", c);
            default: return AppUtils.getCategoryTitle("units_temporary", c);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mapper_row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For example, position 3 gets the gallery icon and the FILTER label.
        holder.icon.setImageResource(ICONS[position]);
        holder.name.setText(label(holder.itemView.getContext(), TOOLS[position]));
    }

    @Override
    public int getItemCount() {
        // One row per TOOLS entry, eight in all.
        return TOOLS.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            name = itemView.findViewById(R.id.txtTool);
            // The position is read when the row is tapped, not when the holder is built, because
            // holders are reused across rows.
            itemView.setOnClickListener(v -> listener.onToolSelected(TOOLS[getAdapterPosition()]));
        }
    }
}
