/*
 * Binds SubscriptionDetailsBox's annotated fields to views in an inflated layout and clears them
 * again on unbind. The constructor looks up each id under source and casts it to the field's type,
 * throwing if a view is missing or of the wrong class; the quoted field names go into those error
 * messages. unbind nulls the same fields and works only once.
 */
package com.fsn.nykaa.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class SubscriptionDetailsBox_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind uses this to detect the repeat.
   */
  private SubscriptionDetailsBox target;

  @UiThread
  public SubscriptionDetailsBox_ViewBinding(SubscriptionDetailsBox target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the field.
    target.txtSubsMonth = Utils.findRequiredViewAsType(source, R.id.txt_subscription_month, "field 'txtSubsMonth'", TextView.class);
    target.txtSubsStatus = Utils.findRequiredViewAsType(source, R.id.txt_subscription_status, "field 'txtSubsStatus'", TextView.class);
    target.txtStatusLabel = Utils.findRequiredViewAsType(source, R.id.txt_status_label, "field 'txtStatusLabel'", TextView.class);
    target.txtNoOfSubscribedProducts = Utils.findRequiredViewAsType(source, R.id.txt_no_subscription_products, "field 'txtNoOfSubscribedProducts'", TextView.class);
    target.txtShipmentLabel = Utils.findRequiredViewAsType(source, R.id.txt_shipment_label, "field 'txtShipmentLabel'", TextView.class);
    target.txtAmtLabel = Utils.findRequiredViewAsType(source, R.id.txt_amt_label, "field 'txtAmtLabel'", TextView.class);
    target.txtSubsAmt = Utils.findRequiredViewAsType(source, R.id.txt_subscription_amt, "field 'txtSubsAmt'", TextView.class);
    // Fields typed as plain View use findRequiredView, which does no cast.
    target.viewDetails = Utils.findRequiredView(source, R.id.layout_view_details, "field 'viewDetails'");
    target.txtViewDetails = Utils.findRequiredViewAsType(source, R.id.txt_view_details, "field 'txtViewDetails'", TextView.class);
    target.btnSubscriptionToggle = Utils.findRequiredViewAsType(source, R.id.btn_subscription_toggle, "field 'btnSubscriptionToggle'", CustomButton.class);
    target.layoutSubscriptionActions = Utils.findRequiredView(source, R.id.layout_subscription_actions, "field 'layoutSubscriptionActions'");
    target.btnDeliverNow = Utils.findRequiredViewAsType(source, R.id.btn_deliver_now, "field 'btnDeliverNow'", Button.class);
    target.toolTip = Utils.findRequiredViewAsType(source, R.id.toolTip, "field 'toolTip'", ToolTip.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.layoutDetails = Utils.findRequiredView(source, R.id.layout_details, "field 'layoutDetails'");
    target.layoutShipmentDetails = Utils.findRequiredView(source, R.id.layout_shipment_details, "field 'layoutShipmentDetails'");
  }

  @Override
  public void unbind() {
    SubscriptionDetailsBox target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the box no longer holds the inflated views after unbinding.
    target.txtSubsMonth = null;
    target.txtSubsStatus = null;
    target.txtStatusLabel = null;
    target.txtNoOfSubscribedProducts = null;
    target.txtShipmentLabel = null;
    target.txtAmtLabel = null;
    target.txtSubsAmt = null;
    target.viewDetails = null;
    target.txtViewDetails = null;
    target.btnSubscriptionToggle = null;
    target.layoutSubscriptionActions = null;
    target.btnDeliverNow = null;
    target.toolTip = null;
    target.divider = null;
    target.layoutDetails = null;
    target.layoutShipmentDetails = null;
  }
}
