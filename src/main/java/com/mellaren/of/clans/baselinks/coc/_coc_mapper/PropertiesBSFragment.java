/*
 * Bottom sheet for choosing brush properties. onCreateView inflates the layout, registers this
 * fragment on both seek bars and builds the colour row with addColors. Every change goes to the
 * PropertiesChangeListener given through setPropertiesChangeListener. addColors is static, so
 * TextEditorDialogFragment builds its colour row the same way.
 */
package com.mellaren.of.clans.baselinks.coc._coc_mapper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.clashlinks.cocbase.pro.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Bottom sheet of brush properties: a colour row, opacity (0-100) and brush size. */
public class PropertiesBSFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Swatches appear in this order, and a colour added here shows up in both the brush and the
     * text colour rows.
     */
    static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, Color.GRAY};

    /**
     * A plain field, so it is not restored when the system recreates the fragment; until it is
     * set, all changes are dropped.
     */
    public PropertiesChangeListener propertiesChangeListener;

    public interface PropertiesChangeListener {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    public void setPropertiesChangeListener(PropertiesChangeListener propertiesChangeListener) {
        this.propertiesChangeListener = propertiesChangeListener;
    }

    /** Adds one square swatch per colour to the row; each swatch's tag is its colour. */
    static void addColors(LinearLayout row, View.OnClickListener onPick) {
        // 40 dp in pixels: at density 2.0 the square is 80 px with 10 px margins on each side,
        // since size / 8 is integer division.
        int size = (int) (40 * row.getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(row.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setBackgroundColor(color);
            // The tag holds the colour as an Integer, which the click listeners cast back.
            swatch.setTag(color);
            swatch.setOnClickListener(onPick);
            row.addView(swatch, lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapper_fragment_bottom_properties_dialog, container, false);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);
        addColors(view.findViewById(R.id.colorRow), v -> {
            if (propertiesChangeListener != null) propertiesChangeListener.onColorChanged((Integer) v.getTag());
        });
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (propertiesChangeListener == null) return;
        // Any seek bar other than sbOpacity is treated as the size bar, as only these two are
        // registered. Progress is passed on unscaled, also for changes the user did not make.
        if (seekBar.getId() == R.id.sbOpacity) propertiesChangeListener.onOpacityChanged(progress);
        else propertiesChangeListener.onBrushSizeChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
