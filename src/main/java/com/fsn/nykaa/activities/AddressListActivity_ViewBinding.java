/*
 * Connects AddressListActivity's annotated view fields to views found under the given source view.
 * It also wires the add, show-more and retry buttons to their activity methods. The constructor
 * looks up each view by ID, throwing if a required view is missing or has the wrong type, and
 * keeps the three clickable views so unbind can remove their listeners. unbind may run only once:
 * it nulls target first, so a second call throws, and then clears every bound field and listener.
 */
package com.fsn.nykaa.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already cleared.
   */
  private AddressListActivity target;

  private View addAddressView;

  private View showMoreView;

  private View retryView;

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity activity, View source) {
    target = activity;

    activity.parentView = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    activity.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.txtToolbarTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    activity.rAddressList = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.r_address_list, "field 'rAddressList'", RecyclerView.class);
    // One lookup both fills the field and attaches the listener. DebouncingOnClickListener ignores
    // rapid repeat clicks.
    View view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'addAddress'");
    activity.btnAddAddress = (Button) Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_more_address, "field 'btnShowMoreAddress' and method 'showMoreAddress'");
    activity.btnShowMoreAddress = (Button) Utils.castView(view, R.id.btn_show_more_address, "field 'btnShowMoreAddress'", Button.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.showMoreAddress();
      }
    });
    activity.txtShippingAddressLabel = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_shipping_address_label, "field 'txtShippingAddressLabel'", TextView.class);
    activity.progressBar = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    activity.containerLayout = Utils.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    activity.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
    // The retry button has no field, only a click listener; the view is kept so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.retry();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.rAddressList = null;
    target.btnAddAddress = null;
    target.btnShowMoreAddress = null;
    target.txtShippingAddressLabel = null;
    target.progressBar = null;
    target.containerLayout = null;
    target.layoutNoInternet = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
