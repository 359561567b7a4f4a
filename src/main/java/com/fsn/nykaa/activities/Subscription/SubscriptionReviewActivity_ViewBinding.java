/*
 * Binds the review screen's views and click handler. The constructor looks up each view by id in
 * the source view, casts it to the field's type and assigns it to the activity. A required view
 * that is missing makes that lookup fail. The confirm button is wired to confirmSubscription.
 * unbind clears all of these references.
 */
package com.fsn.nykaa.activities.Subscription;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.AddressView;
import com.fsn.nykaa.widget.SubscriptionProductContainer;

public class SubscriptionReviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private SubscriptionReviewActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View confirmButton;

  @UiThread
  public SubscriptionReviewActivity_ViewBinding(final SubscriptionReviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.parentView = Utils.findRequiredViewAsType(source, R.id.activity_subscription_review, "field 'parentView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.subscriptionProductContainer = Utils.findRequiredViewAsType(source, R.id.layout_subscription_product_container, "field 'subscriptionProductContainer'", SubscriptionProductContainer.class);
    target.txtSubscriptionLabel = Utils.findRequiredViewAsType(source, R.id.txt_subscription_label, "field 'txtSubscriptionLabel'", TextView.class);
    target.txtShippingLabel = Utils.findRequiredViewAsType(source, R.id.txt_shipping_label, "field 'txtShippingLabel'", TextView.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", AddressView.class);
    // The button is only looked up for its listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_confirm_subscription, "method 'confirmSubscription'");
    confirmButton = view;
    // The debouncing listener keeps quick repeated taps from each calling confirmSubscription.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmSubscription();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionReviewActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
    target.parentView = null;
    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.subscriptionProductContainer = null;
    target.txtSubscriptionLabel = null;
    target.txtShippingLabel = null;
    target.txtConfirm = null;
    target.addressView = null;

    // Removing the listener drops the inner class's reference to the activity.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
