/*
 * Looks up the list, the search row and the search field in the inflated view, assigns them to
 * FilterListBaseFragment's fields, and clears them again on unbind. Each lookup throws if its id
 * is absent or holds another view type.
 */
package com.fsn.nykaa.plp.filters.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class FilterListBaseFragment_ViewBinding implements Unbinder {
  private FilterListBaseFragment target;

  @UiThread
  public FilterListBaseFragment_ViewBinding(FilterListBaseFragment target, View source) {
    this.target = target;

    target.filterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filterList'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'llSearch'", LinearLayout.class);
    target.edBrandSearch = Utils.findRequiredViewAsType(source, R.id.ed_brand_search, "field 'edBrandSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    FilterListBaseFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterList = null;
    target.llSearch = null;
    target.edBrandSearch = null;
  }
}
