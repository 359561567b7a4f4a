/*
 * Connects a V2CheckoutPaymentActivity to its layout. The constructor looks up twenty-two views
 * under the given root view, stores each in a field of the activity, and then reads one string
 * resource into the activity. unbind reverses only the view part by setting each view field to
 * null, and it may run just once per binding. Both steps are marked to run on the UI thread, and
 * the constructor must run before unbind.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2CheckoutPaymentActivity_ViewBinding implements Unbinder {
  private V2CheckoutPaymentActivity target;

  /**
   * Each lookup fails with an exception if the id is missing under source or the view is not of
   * the stated class. The quoted field name in the message tells which binding failed.
   */
  @UiThread
  public V2CheckoutPaymentActivity_ViewBinding(V2CheckoutPaymentActivity target, View source) {
    this.target = target;

    // The lookups do not depend on each other, so a new view can go anywhere in this list, as long
    // as unbind also sets it to null.
    target.savedCardContainerFl = Utils.findRequiredViewAsType(source, R.id.saved_card_container_fl, "field 'savedCardContainerFl'", FrameLayout.class);
    target.extraOfferRv = Utils.findRequiredViewAsType(source, R.id.extra_offer_rv, "field 'extraOfferRv'", RecyclerView.class);
    target.fetchingOfferTv = Utils.findRequiredViewAsType(source, R.id.fetching_offer_tv, "field 'fetchingOfferTv'", TextView.class);
    target.progressBarExtraDisc = Utils.findRequiredViewAsType(source, R.id.progressBarExtraDisc, "field 'progressBarExtraDisc'", ProgressBar.class);
    target.extraOfferStripRl = Utils.findRequiredViewAsType(source, R.id.extra_offer_strip_rl, "field 'extraOfferStripRl'", RelativeLayout.class);
    target.shippingAddressCv = Utils.findRequiredViewAsType(source, R.id.shipping_address_cv, "field 'shippingAddressCv'", CardView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.offerLabelTv = Utils.findRequiredViewAsType(source, R.id.offer_label_tv, "field 'offerLabelTv'", TextView.class);
    target.paymentErrorMsg = Utils.findRequiredViewAsType(source, R.id.payment_error_msg, "field 'paymentErrorMsg'", TextView.class);
    target.paymentMethodLabelTv = Utils.findRequiredViewAsType(source, R.id.payment_method_label_tv, "field 'paymentMethodLabelTv'", TextView.class);
    target.shippingLabelTv = Utils.findRequiredViewAsType(source, R.id.shipping_label_tv, "field 'shippingLabelTv'", TextView.class);
    target.paymentMethodLl = Utils.findRequiredViewAsType(source, R.id.payment_method_ll, "field 'paymentMethodLl'", LinearLayout.class);
    target.paymentSummaryRv = Utils.findRequiredViewAsType(source, R.id.payment_summary_rv, "field 'paymentSummaryRv'", RecyclerView.class);
    target.paymentDetailsRl = Utils.findRequiredViewAsType(source, R.id.payment_detail_rl, "field 'paymentDetailsRl'", RelativeLayout.class);
    target.paymentDetailLabelTv = Utils.findRequiredViewAsType(source, R.id.payment_detail_label, "field 'paymentDetailLabelTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_payment_details, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.earnRewardsTv = Utils.findRequiredViewAsType(source, R.id.earn_rewards_tv, "field 'earnRewardsTv'", TextView.class);
    target.netSavingTv = Utils.findRequiredViewAsType(source, R.id.net_saving_tv, "field 'netSavingTv'", TextView.class);
    target.bottomStripSavingRl = Utils.findRequiredViewAsType(source, R.id.bottom_strip_saving_rl, "field 'bottomStripSavingRl'", RelativeLayout.class);
    target.checkoutSV = Utils.findRequiredViewAsType(source, R.id.checkout_sv, "field 'checkoutSV'", ScrollView.class);
    target.mTvWarningPayment = Utils.findRequiredViewAsType(source, R.id.tvWarningPayment, "field 'mTvWarningPayment'", TextView.class);

    // The string is read through the root view's context, so it follows that context's current
    // locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // This string field is not reset in unbind; only the view fields are cleared there.
    target.PAYMENT_FAILURE_ON_INVALID_BANK_OFFER = res.getString(R.string.payment_failure_invalid_bank_offer);

  }

  @Override
  public void unbind() {
    V2CheckoutPaymentActivity target = this.target;
    // Target is copied to a local and the field is set to null first, so a repeated call reaches
    // the null check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null drops the activity's references to the views, so they can
    // be collected once the layout is gone. Any view field read after this point is null.
    target.savedCardContainerFl = null;
    target.extraOfferRv = null;
    target.fetchingOfferTv = null;
    target.progressBarExtraDisc = null;
    target.extraOfferStripRl = null;
    target.shippingAddressCv = null;
    target.addressTv = null;
    target.offerLabelTv = null;
    target.paymentErrorMsg = null;
    target.paymentMethodLabelTv = null;
    target.shippingLabelTv = null;
    target.paymentMethodLl = null;
    target.paymentSummaryRv = null;
    target.paymentDetailsRl = null;
    target.paymentDetailLabelTv = null;
    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.earnRewardsTv = null;
    target.netSavingTv = null;
    target.bottomStripSavingRl = null;
    target.checkoutSV = null;
    target.mTvWarningPayment = null;
  }
}
