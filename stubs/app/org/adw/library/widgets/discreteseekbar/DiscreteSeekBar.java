// Stand-in for the DiscreteSeekBar library widget: a SeekBar whose values run 1..max
// (the underlying SeekBar holds 0..max-1).
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized void setMax(int max) {
        // Values start at 1 here; the library widget keeps max as given and starts at its min,
        // which is 0 by default.
        super.setMax(max - 1);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener l) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                l.onProgressChanged(DiscreteSeekBar.this, progress + 1, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
                l.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                l.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }
}
