/*
 * Binds the six views of a base filter row onto its holder and clears them again on unbind. Each
 * lookup is required and typed, so a layout missing an id, or holding a view of the wrong type,
 * fails at bind time. After unbind the target is null, and a second unbind throws.
 */
package com.fsn.nykaa.plp.filters.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class FiltersBaseAdapter$FilterViewHolder_ViewBinding implements Unbinder {
    private FiltersBaseAdapter.FilterViewHolder target;

    @UiThread
    public FiltersBaseAdapter$FilterViewHolder_ViewBinding(
            FiltersBaseAdapter.FilterViewHolder target,
            View source) {
        this.target = target;

        target.txtFilterLabel =
                Utils.findRequiredViewAsType(source, R.id.txt_filter_label, "field 'txtFilterLabel'", TextView.class);
        target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
        target.txtFilterCount = Utils.findRequiredViewAsType(source, R.id.txt_selected_filter_count, "field 'txtFilterCount'", TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_filter_title, "field 'layoutTitle'", LinearLayout.class);
        target.layoutFilterColor =
                Utils.findRequiredViewAsType(source, R.id.layout_filter_color, "field 'layoutFilterColor'", ViewGroup.class);
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        FiltersBaseAdapter.FilterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes a repeated unbind fail fast instead of clearing the
        // fields twice.
        this.target = null;

        target.txtFilterLabel = null;
        target.imgChecked = null;
        target.txtFilterCount = null;
        target.layoutTitle = null;
        target.layoutFilterColor = null;
        target.imgArrow = null;
    }
}
