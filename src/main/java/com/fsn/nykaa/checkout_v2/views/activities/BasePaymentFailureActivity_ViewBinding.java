/*
 * Binds the views of a payment-failure screen into fields of BasePaymentFailureActivity, and
 * clears them again. The constructor looks up each view by id in the given source view and stores
 * it in the matching activity field. Lookups run in no required order, and none depends on
 * another. Each binder instance can be unbound once: unbind nulls the held target and every field,
 * and a second call throws. Once unbound, code in the activity that reads these fields gets null.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public class BasePaymentFailureActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and later cleared; null here means unbind has already run.
   */
  private BasePaymentFailureActivity target;

  @UiThread
  public BasePaymentFailureActivity_ViewBinding(BasePaymentFailureActivity target, View source) {
    this.target = target;

    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.cashbackTv = Utils.findRequiredViewAsType(source, R.id.cashback_tv, "field 'cashbackTv'", TextView.class);
    target.shippingLabelTv = Utils.findRequiredViewAsType(source, R.id.shipping_label_tv, "field 'shippingLabelTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.shippingAddressCv = Utils.findRequiredViewAsType(source, R.id.shipping_address_cv, "field 'shippingAddressCv'", CardView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.productListRl = Utils.findRequiredViewAsType(source, R.id.product_list_rl, "field 'productListRl'", RelativeLayout.class);
    target.productListLabel = Utils.findRequiredViewAsType(source, R.id.product_list_label, "field 'productListLabel'", TextView.class);
    target.productListRv = Utils.findRequiredViewAsType(source, R.id.product_list_rv, "field 'productListRv'", RecyclerView.class);
    target.tvProfitSelling = Utils.findRequiredViewAsType(source, R.id.tvProfitSelling, "field 'tvProfitSelling'", TextView.class);
    target.paymentDetailLabel = Utils.findRequiredViewAsType(source, R.id.payment_detail_label, "field 'paymentDetailLabel'", TextView.class);
    // The field name does not follow the id (payment_summary_rv), so search by the id when
    // changing the layout.
    target.orderSummaryRv = Utils.findRequiredViewAsType(source, R.id.payment_summary_rv, "field 'orderSummaryRv'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view class under divider_view is accepted.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.earnRewardsTv = Utils.findRequiredViewAsType(source, R.id.earn_rewards_tv, "field 'earnRewardsTv'", TextView.class);
    target.netSavingTv = Utils.findRequiredViewAsType(source, R.id.net_saving_tv, "field 'netSavingTv'", TextView.class);
    target.bottomStripSavingRl = Utils.findRequiredViewAsType(source, R.id.bottom_strip_saving_rl, "field 'bottomStripSavingRl'", RelativeLayout.class);
    target.paymentDetailRl = Utils.findRequiredViewAsType(source, R.id.payment_detail_rl, "field 'paymentDetailRl'", RelativeLayout.class);
    target.paymentMethodRv = Utils.findRequiredViewAsType(source, R.id.payment_method_rv, "field 'paymentMethodRv'", RecyclerView.class);
    // cardLL is declared as a CardView, so the card_ll id must stay on a CardView or a subclass.
    target.cardLL = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'cardLL'", CardView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePaymentFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; later reads of any of them
    // return null.
    target.shimmerFrameLayout = null;
    target.llOrderDetail = null;
    target.cashbackTv = null;
    target.shippingLabelTv = null;
    target.addressTv = null;
    target.shippingAddressCv = null;
    target.emailTv = null;
    target.phoneTv = null;
    target.productListRl = null;
    target.productListLabel = null;
    target.productListRv = null;
    target.tvProfitSelling = null;
    target.paymentDetailLabel = null;
    target.orderSummaryRv = null;
    target.dividerView = null;
    target.earnRewardsTv = null;
    target.netSavingTv = null;
    target.bottomStripSavingRl = null;
    target.paymentDetailRl = null;
    target.paymentMethodRv = null;
    target.cardLL = null;
    target.llParent = null;
  }
}
