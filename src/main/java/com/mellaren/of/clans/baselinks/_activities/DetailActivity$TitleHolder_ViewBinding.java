/*
 * Binds the header views of a DetailActivity.TitleHolder. The constructor looks up six views by id
 * inside the given source view and stores each one in the matching holder field, and unbind later
 * sets those same fields back to null. The binding keeps its own reference to the holder, so
 * unbinding works only once.
 */
package com.mellaren.of.clans.baselinks._activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clashlinks.cocbase.pro.R;

public class DetailActivity$TitleHolder_ViewBinding implements Unbinder {
  private DetailActivity.TitleHolder target;

  public DetailActivity$TitleHolder_ViewBinding(DetailActivity.TitleHolder target, View source) {
    this.target = target;

    // Each lookup searches source, which the holder passes in as the activity's rootView, so these
    // ids must exist somewhere under that view.
    target.btnAddCompare = Utils.findRequiredViewAsType(source, R.id.btnAddCompare, "field 'btnAddCompare'", Button.class);
    target.favourite = Utils.findRequiredViewAsType(source, R.id.favourite, "field 'favourite'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linearContent, "field 'linearContent'", LinearLayout.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailActivity.TitleHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddCompare = null;
    target.favourite = null;
    target.icon = null;
    target.linearContent = null;
    target.subtitle = null;
    target.title = null;
  }
}
