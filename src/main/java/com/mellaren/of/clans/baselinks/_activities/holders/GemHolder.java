/*
 * Converts game amounts to gem costs and back as the user drags seek bars or types numbers. The
 * constructor binds the views, shows the sections the unit's typeId asks for, and wires each seek
 * bar and field pair through link. Each pair gets a calculation that reads the field text, runs a
 * GameUtils conversion and writes a result TextView. isBB is set once before any wiring, and every
 * calculation reads it to choose the builder-base variant of its GameUtils call.
 */
package com.mellaren.of.clans.baselinks._activities.holders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import app.clans.tools.GameUtils;
import app.ui.base.AppUtils;

import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Gem calculator. Each seek bar writes its input field and each field's text recomputes its
 * result. The typeId picks the sections: _Buy shows gems to USD only, _BB (builder base) has no
 * dark elixir, any other shows the home village.
 */
public class GemHolder {
    public LinearLayout con_DE_to_gems, con_GE_to_gems, con_gems_to_usd, con_gens_to_time, con_time_to_gems, gemContent;
    public ImageView icon;
    public DiscreteSeekBar seekBarDark, seekBarDay, seekBarGemToTime, seekBarGemToUSD, seekBarGoldElixir, seekBarHour, seekBarMinutes, seekBarSeconds;
    public EditText txtDark, txtDay, txtGemToTime, txtGemToUSD, txtGoldElixir, txtHour, txtMinutes, txtSeconds;
    public TextView txtGE, txtResultDark, txtResultGemToTime, txtResultGemToUSD, txtResultGoldElixir, txtResultTimeToGem;
    public Model_Unit unit;
    /**
     * Set in the constructor from unit.typeId and read by the calculation lambdas each time they
     * run.
     */
    public boolean isBB;

    public GemHolder(View v, Model_Unit unit) {
        try {
            this.unit = unit;
            // Binding must come first, since every view field used below is null until it runs.
            ButterKnife.bind(this, v);
            isBB = "Cat_Tool_Gem_Calc_BB".equals(unit.typeId);
            boolean buy = "Cat_Tool_Gem_Calc_Buy".equals(unit.typeId);
            con_GE_to_gems.setVisibility(buy ? View.GONE : View.VISIBLE);
            // The dark section is the only one that depends on both flags.
            con_DE_to_gems.setVisibility(buy || isBB ? View.GONE : View.VISIBLE);
            con_time_to_gems.setVisibility(buy ? View.GONE : View.VISIBLE);
            con_gens_to_time.setVisibility(buy ? View.GONE : View.VISIBLE);
            con_gems_to_usd.setVisibility(buy ? View.VISIBLE : View.GONE);
            // Only the label changes; the same field and seek bar feed the builder-base
            // calculation through isBB.
            if (isBB) txtGE.setText("Builder Gold / Elixir");
            link(seekBarGoldElixir, txtGoldElixir, () -> txtResultGoldElixir.setText(GameUtils.formatNumber(
                    GameUtils.costForAmount(GameUtils.readNumber(txtGoldElixir), isBB))));
            link(seekBarDark, txtDark, () -> txtResultDark.setText(GameUtils.formatNumber(
                    GameUtils.amountToCost(GameUtils.readNumber(txtDark)))));
            // One Runnable is shared by four pairs, so a change to any of the day, hour, minute or
            // second fields recomputes from all four. Example: 1 day, 2 hours, 0 minutes and 30
            // seconds sum to 86400 + 7200 + 30 = 93630 seconds before levelFromSeconds converts
            // them.
            Runnable timeToGems = () -> txtResultTimeToGem.setText(GameUtils.formatNumber(GameUtils.levelFromSeconds(
                    GameUtils.readNumber(txtDay) * 86400 + GameUtils.readNumber(txtHour) * 3600
                            + GameUtils.readNumber(txtMinutes) * 60 + GameUtils.readNumber(txtSeconds), isBB)));
            link(seekBarDay, txtDay, timeToGems);
            link(seekBarHour, txtHour, timeToGems);
            link(seekBarMinutes, txtMinutes, timeToGems);
            link(seekBarSeconds, txtSeconds, timeToGems);
            link(seekBarGemToTime, txtGemToTime, () -> {
                double gems = GameUtils.readNumber(txtGemToTime);
                // The reverse direction differs by village: builder base goes through
                // secondsFromLevel and then formatDuration, the home village through
                // formatTimeForLevel alone.
                txtResultGemToTime.setText(isBB ? GameUtils.formatDuration(GameUtils.secondsFromLevel(gems, true))
                        : GameUtils.formatTimeForLevel(gems));
            });
            // Locale.US keeps the decimal mark a period on every device, so a price of 4.5 prints
            // as "$4.50".
            link(seekBarGemToUSD, txtGemToUSD, () -> txtResultGemToUSD.setText(String.format(Locale.US, "$%.2f",
                    GameUtils.priceForGems(GameUtils.readNumber(txtGemToUSD)))));
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            // An exception stops the wiring where it happens, so later sections get no listeners;
            // a null unit fails before any link is made.
            AppUtils.logException(e);
        }
    }

    /** The seek bar writes its value into the field; the field's text runs the calculation. */
    public void link(DiscreteSeekBar seekBar, EditText field, Runnable calc) {
        // The seek bar writes its value whether or not the user moved it, and that text change
        // then runs calc; typing in the field does not move the seek bar.
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                field.setText("" + value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Exceptions from a calculation are logged on each change, so text that
                    // GameUtils cannot handle leaves the result as it was instead of crashing.
                    calc.run();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
