/*
 * Binds the five view fields of ViewProductsFragment from its inflated layout and sends clicks on
 * the toggle layout to toggleList through a debouncing listener. unbind reverses this by nulling
 * the fields and detaching the listener. Calling it a second time throws.
 */
package com.fsn.nykaa.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class ViewProductsFragment_ViewBinding implements Unbinder {
  private ViewProductsFragment target;

  private View toggleLayoutView;

  @UiThread
  public ViewProductsFragment_ViewBinding(final ViewProductsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rProductList = Utils.findRequiredViewAsType(source, R.id.r_product_list, "field 'rProductList'", RecyclerView.class);
    target.imgToggleListType = Utils.findRequiredViewAsType(source, R.id.img_toggle_list_type, "field 'imgToggleListType'", ImageView.class);
    target.txtToggleListType = Utils.findRequiredViewAsType(source, R.id.txt_toggle_list_type, "field 'txtToggleListType'", TextView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_view_products, "field 'mParentLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_toggle_list, "field 'layoutToggleList' and method 'toggleList'");
    target.layoutToggleList = Utils.castView(view, R.id.layout_toggle_list, "field 'layoutToggleList'", LinearLayout.class);
    // Kept so that unbind can remove the click listener.
    toggleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggleList();
      }
    });
  }

  @Override
  public void unbind() {
    ViewProductsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rProductList = null;
    target.imgToggleListType = null;
    target.txtToggleListType = null;
    target.mParentLayout = null;
    target.layoutToggleList = null;

    toggleLayoutView.setOnClickListener(null);
    toggleLayoutView = null;
  }
}
