/*
 * Binds a color filter row's views onto its holder, on top of the base filter-row bindings, and
 * clears them again on unbind. The super constructor binds the base fields first. The holder
 * declares its own layoutFilterColor, which hides the base field, so both fields end up pointing
 * at the same view. Each required lookup throws if the layout lacks the id, and a second unbind
 * throws because the target is already null.
 */
package com.fsn.nykaa.plp.filters.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class ColorAdapter$ColorViewHolder_ViewBinding extends FiltersBaseAdapter$FilterViewHolder_ViewBinding {
  private ColorAdapter.ColorViewHolder target;

  @UiThread
  public ColorAdapter$ColorViewHolder_ViewBinding(ColorAdapter.ColorViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutFilterColor = Utils.findRequiredViewAsType(source, R.id.layout_filter_color, "field 'layoutFilterColor'", ViewGroup.class);
    target.filterColorOne = Utils.findRequiredView(source, R.id.filter_color_one, "field 'filterColorOne'");
    target.filterColorTwo = Utils.findRequiredView(source, R.id.filter_color_two, "field 'filterColorTwo'");
    target.imgMultiColor = Utils.findRequiredViewAsType(source, R.id.img_multi_color, "field 'imgMultiColor'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColorAdapter.ColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilterColor = null;
    target.filterColorOne = null;
    target.filterColorTwo = null;
    target.imgMultiColor = null;

    // The own fields are cleared before the base unbind, which then clears the base fields and
    // marks that binding cleared too.
    super.unbind();
  }
}
