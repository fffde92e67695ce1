/*
 * Binds a GemHolder's view fields to the views of an inflated view tree, looking each one up by
 * id. The holder gets its converter rows, seek bars, entry fields and result labels this way. All
 * the work happens once, in the constructor, and each found view is cast to the field's declared
 * widget class. The quoted field name is there so that a view of the wrong class causes an error
 * that names the field. The view passed in must contain views with these ids, and the holder must
 * expose these fields for assignment.
 */
package com.mellaren.of.clans.baselinks._activities.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.clashlinks.cocbase.pro.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class GemHolder_ViewBinding implements Unbinder {
	/**
	 * Nothing is stored in this object: the results are written straight into the holder's fields,
	 * so the holder keeps its views after the constructor returns.
	 */
	public GemHolder_ViewBinding(GemHolder holder, View view) {
		// Unlike the other fields, this one passes the root view and id to findOptionalViewAsType
		// rather than passing an already found child to castView.
		holder.con_DE_to_gems = Utils.findOptionalViewAsType(view, R.id.con_DE_to_gems, "field 'con_DE_to_gems'", LinearLayout.class);
		// The five con_* rows and gemContent are bound as LinearLayout, so if a view with one of
		// these ids is another class, construction stops with an exception naming the field.
		holder.con_GE_to_gems = Utils.castView(view.findViewById(R.id.con_GE_to_gems), R.id.con_GE_to_gems, "field 'con_GE_to_gems'", LinearLayout.class);
		holder.con_gems_to_usd = Utils.castView(view.findViewById(R.id.con_gems_to_usd), R.id.con_gems_to_usd, "field 'con_gems_to_usd'", LinearLayout.class);
		holder.con_gens_to_time = Utils.castView(view.findViewById(R.id.con_gens_to_time), R.id.con_gens_to_time, "field 'con_gens_to_time'", LinearLayout.class);
		holder.con_time_to_gems = Utils.castView(view.findViewById(R.id.con_time_to_gems), R.id.con_time_to_gems, "field 'con_time_to_gems'", LinearLayout.class);
		holder.gemContent = Utils.castView(view.findViewById(R.id.gemContent), R.id.gemContent, "field 'gemContent'", LinearLayout.class);
		// This id is taken from butterknife.R instead of the app's R class, so the layout's
		// ImageView must carry that library id for the lookup to find it.
		holder.icon = Utils.castView(view.findViewById(butterknife.R.id.icon), butterknife.R.id.icon, "field 'icon'", ImageView.class);
		// The eight seek bar fields use the DiscreteSeekBar class from an external widget library,
		// so the layout must declare these ids with that widget type and not the platform SeekBar.
		holder.seekBarDark = Utils.castView(view.findViewById(R.id.seekBarDark), R.id.seekBarDark, "field 'seekBarDark'", DiscreteSeekBar.class);
		holder.seekBarDay = Utils.castView(view.findViewById(R.id.seekBarDay), R.id.seekBarDay, "field 'seekBarDay'", DiscreteSeekBar.class);
		holder.seekBarGemToTime = Utils.castView(view.findViewById(R.id.seekBarGemToTime), R.id.seekBarGemToTime, "field 'seekBarGemToTime'", DiscreteSeekBar.class);
		holder.seekBarGemToUSD = Utils.castView(view.findViewById(R.id.seekBarGemToUSD), R.id.seekBarGemToUSD, "field 'seekBarGemToUSD'", DiscreteSeekBar.class);
		holder.seekBarGoldElixir = Utils.castView(view.findViewById(R.id.seekBarGoldElixir), R.id.seekBarGoldElixir, "field 'seekBarGoldElixir'", DiscreteSeekBar.class);
		holder.seekBarHour = Utils.castView(view.findViewById(R.id.seekBarHour), R.id.seekBarHour, "field 'seekBarHour'", DiscreteSeekBar.class);
		holder.seekBarMinutes = Utils.castView(view.findViewById(R.id.seekBarMinutes), R.id.seekBarMinutes, "field 'seekBarMinutes'", DiscreteSeekBar.class);
		holder.seekBarSeconds = Utils.castView(view.findViewById(R.id.seekBarSeconds), R.id.seekBarSeconds, "field 'seekBarSeconds'", DiscreteSeekBar.class);
		// Entry fields are bound as EditText, while txtGE and every txtResult* field are bound as
		// TextView. A view declared as EditText in the layout would still pass the TextView cast,
		// because EditText extends TextView.
		holder.txtDark = Utils.castView(view.findViewById(R.id.txtDark), R.id.txtDark, "field 'txtDark'", EditText.class);
		holder.txtDay = Utils.castView(view.findViewById(R.id.txtDay), R.id.txtDay, "field 'txtDay'", EditText.class);
		holder.txtGE = Utils.castView(view.findViewById(R.id.txtGE), R.id.txtGE, "field 'txtGE'", TextView.class);
		holder.txtGemToTime = Utils.castView(view.findViewById(R.id.txtGemToTime), R.id.txtGemToTime, "field 'txtGemToTime'", EditText.class);
		holder.txtGemToUSD = Utils.castView(view.findViewById(R.id.txtGemToUSD), R.id.txtGemToUSD, "field 'txtGemToUSD'", EditText.class);
		holder.txtGoldElixir = Utils.castView(view.findViewById(R.id.txtGoldElixir), R.id.txtGoldElixir, "field 'txtGoldElixir'", EditText.class);
		holder.txtHour = Utils.castView(view.findViewById(R.id.txtHour), R.id.txtHour, "field 'txtHour'", EditText.class);
		holder.txtMinutes = Utils.castView(view.findViewById(R.id.txtMinutes), R.id.txtMinutes, "field 'txtMinutes'", EditText.class);
		holder.txtResultDark = Utils.castView(view.findViewById(R.id.txtResultDark), R.id.txtResultDark, "field 'txtResultDark'", TextView.class);
		holder.txtResultGemToTime = Utils.castView(view.findViewById(R.id.txtResultGemToTime), R.id.txtResultGemToTime, "field 'txtResultGemToTime'", TextView.class);
		holder.txtResultGemToUSD = Utils.castView(view.findViewById(R.id.txtResultGemToUSD), R.id.txtResultGemToUSD, "field 'txtResultGemToUSD'", TextView.class);
		holder.txtResultGoldElixir = Utils.castView(view.findViewById(R.id.txtResultGoldElixir), R.id.txtResultGoldElixir, "field 'txtResultGoldElixir'", TextView.class);
		holder.txtResultTimeToGem = Utils.castView(view.findViewById(R.id.txtResultTimeToGem), R.id.txtResultTimeToGem, "field 'txtResultTimeToGem'", TextView.class);
		holder.txtSeconds = Utils.castView(view.findViewById(R.id.txtSeconds), R.id.txtSeconds, "field 'txtSeconds'", EditText.class);
	}
	
	public void unbind() {}
}
