/*
 * Connects a DealsofDayFragment's view fields to views found in a root view, and sets its two
 * string fields from resources. The retry button and the list toggle both get click listeners that
 * forward to the fragment's onClick. unbind reverses this by clearing the view fields and
 * detaching both listeners. A second call to unbind throws.
 */
package com.fsn.nykaa.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class DealsofDayFragment_ViewBinding implements Unbinder {
  private DealsofDayFragment target;

  /**
   * Kept so unbind can remove the retry button's listener.
   */
  private View retryHomeView;

  /**
   * The toggle layout has no field on the fragment and is held only here so its listener can be
   * removed.
   */
  private View toggleListView;

  @UiThread
  public DealsofDayFragment_ViewBinding(final DealsofDayFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // the wrong type.
    target.rProductList = Utils.findRequiredViewAsType(source, R.id.r_product_list, "field 'rProductList'", RecyclerView.class);
    target.txtToggleListType = Utils.findRequiredViewAsType(source, R.id.txt_toggle_list_type, "field 'txtToggleListType'", TextView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_view_products, "field 'mParentLayout'", RelativeLayout.class);
    target.dealsTv = Utils.findRequiredViewAsType(source, R.id.deals_tv, "field 'dealsTv'", TextView.class);
    target.hoursTv = Utils.findRequiredViewAsType(source, R.id.hours_tv, "field 'hoursTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'minTv'", TextView.class);
    target.secTv = Utils.findRequiredViewAsType(source, R.id.sec_tv, "field 'secTv'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.progressBarMain = Utils.findRequiredViewAsType(source, R.id.progressBarMain, "field 'progressBarMain'", ProgressBar.class);
    target.webViewInternerLayout = Utils.findRequiredViewAsType(source, R.id.webViewInternerLayout, "field 'webViewInternerLayout'", WebView.class);
    target.internetIV = Utils.findRequiredViewAsType(source, R.id.internetIV, "field 'internetIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.retry_home, "field 'retryHome' and method 'onClick'");
    target.retryHome = Utils.castView(view, R.id.retry_home, "field 'retryHome'", Button.class);
    retryHomeView = view;
    // The debouncing listener forwards to target.onClick, which tells retry and toggle apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlInternetDown = Utils.findRequiredViewAsType(source, R.id.rlInternetDown, "field 'rlInternetDown'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_toggle_list, "method 'onClick'");
    toggleListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The strings come from the root view's context, so they follow that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dealsEndTitle = res.getString(R.string.deals_end);
    target.dealStartTitle = res.getString(R.string.deals_start);
  }

  @Override
  public void unbind() {
    DealsofDayFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rProductList = null;
    target.txtToggleListType = null;
    target.mParentLayout = null;
    target.dealsTv = null;
    target.hoursTv = null;
    target.minTv = null;
    target.secTv = null;
    target.timer = null;
    target.parentLayout = null;
    target.progressBarMain = null;
    target.webViewInternerLayout = null;
    target.internetIV = null;
    target.retryHome = null;
    target.rlInternetDown = null;

    // Detaching the listeners lets the views stop referring back to the fragment.
    retryHomeView.setOnClickListener(null);
    retryHomeView = null;
    toggleListView.setOnClickListener(null);
    toggleListView = null;
  }
}
