/*
 * Connects an OrderSummaryActivity to the views of its inflated layout through ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id under a root view, casts it
 * to the field's declared type and stores it in the activity's fields. The done button also gets a
 * debounced click listener that forwards taps to the activity's onClick. unbind reverses this by
 * clearing the target, nulling every field the constructor set and detaching the button's
 * listener. The constructor must run before any bound field is read, and unbind works only once
 * because a second call throws.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public class OrderSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  private OrderSummaryActivity target;

  /**
   * Keeps the done button separately so unbind can still remove its listener after the activity's
   * doneBtn field has been set to null.
   */
  private View doneBtnView;

  /**
   * Marked for the main thread because it touches views. source is the root searched for every id,
   * and each required lookup throws if no view with that id exists under it. The quoted field
   * description only feeds that error message.
   */
  @UiThread
  public OrderSummaryActivity_ViewBinding(final OrderSummaryActivity target, View source) {
    this.target = target;

    // Reused only for the done button, which needs the raw View for both the cast field and the
    // listener.
    View view;
    // The resource id alone decides which view lands in each field, and id names do not always
    // match field names. For example, welcomeOfferContainer is bound to rc_product_item_container
    // and welcomeOfferLayout to constraintLayout.
    target.displayMsgTv = Utils.findRequiredViewAsType(source, R.id.display_msg, "field 'displayMsgTv'", TextView.class);
    target.tvAwaitingResponse = Utils.findRequiredViewAsType(source, R.id.tv_awaiting_response, "field 'tvAwaitingResponse'", TextView.class);
    target.clVerifyMobile = Utils.findRequiredViewAsType(source, R.id.cl_verify_mobile, "field 'clVerifyMobile'", ConstraintLayout.class);
    target.tvVerifyMobile = Utils.findRequiredViewAsType(source, R.id.tv_verify_mobile, "field 'tvVerifyMobile'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.amountDueTv = Utils.findRequiredViewAsType(source, R.id.amount_due_tv, "field 'amountDueTv'", TextView.class);
    target.delayMsgIv = Utils.findRequiredViewAsType(source, R.id.delay_msg_iv, "field 'delayMsgIv'", NykaaImageView.class);
    target.welcomeOfferContainer = Utils.findRequiredViewAsType(source, R.id.rc_product_item_container, "field 'welcomeOfferContainer'", RoundedCornerLayout.class);
    target.welcomeOfferLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'welcomeOfferLayout'", ConstraintLayout.class);
    target.couponCountLabelTv = Utils.findRequiredViewAsType(source, R.id.coupon_count_label, "field 'couponCountLabelTv'", TextView.class);
    target.welcomeOfferIv = Utils.findRequiredViewAsType(source, R.id.offerImageView, "field 'welcomeOfferIv'", AppCompatImageView.class);
    target.orderPromotionRV = Utils.findRequiredViewAsType(source, R.id.order_promotion_recylerview, "field 'orderPromotionRV'", RecyclerView.class);
    target.cashbackTv = Utils.findRequiredViewAsType(source, R.id.cashback_tv, "field 'cashbackTv'", TextView.class);
    target.shippingLabelTv = Utils.findRequiredViewAsType(source, R.id.shipping_label_tv, "field 'shippingLabelTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.eddTv = Utils.findRequiredViewAsType(source, R.id.eddText, "field 'eddTv'", TextView.class);
    target.eddHeaderTv = Utils.findRequiredViewAsType(source, R.id.edd, "field 'eddHeaderTv'", TextView.class);
    // Looked up as a plain View with no cast, so any view type under this id is accepted.
    target.eddDivider = Utils.findRequiredView(source, R.id.dotted_line_view, "field 'eddDivider'");
    target.shippingAddressCv = Utils.findRequiredViewAsType(source, R.id.shipping_address_cv, "field 'shippingAddressCv'", CardView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.productListRl = Utils.findRequiredViewAsType(source, R.id.product_list_rl, "field 'productListRl'", RelativeLayout.class);
    target.productListLabel = Utils.findRequiredViewAsType(source, R.id.product_list_label, "field 'productListLabel'", TextView.class);
    target.productListRv = Utils.findRequiredViewAsType(source, R.id.product_list_rv, "field 'productListRv'", RecyclerView.class);
    target.tvProfitSelling = Utils.findRequiredViewAsType(source, R.id.tvProfitSelling, "field 'tvProfitSelling'", TextView.class);
    target.paymentDetailLabel = Utils.findRequiredViewAsType(source, R.id.payment_detail_label, "field 'paymentDetailLabel'", TextView.class);
    target.orderSummaryRv = Utils.findRequiredViewAsType(source, R.id.payment_summary_rv, "field 'orderSummaryRv'", RecyclerView.class);
    // Like eddDivider, this field takes an uncast View.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.earnRewardsTv = Utils.findRequiredViewAsType(source, R.id.earn_rewards_tv, "field 'earnRewardsTv'", TextView.class);
    target.netSavingTv = Utils.findRequiredViewAsType(source, R.id.net_saving_tv, "field 'netSavingTv'", TextView.class);
    target.bottomStripSavingRl = Utils.findRequiredViewAsType(source, R.id.bottom_strip_saving_rl, "field 'bottomStripSavingRl'", RelativeLayout.class);
    target.paymentDetailRl = Utils.findRequiredViewAsType(source, R.id.payment_detail_rl, "field 'paymentDetailRl'", RelativeLayout.class);
    // Fetched once as a View so that the same instance backs the Button field, the listener and
    // doneBtnView.
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'onClick'");
    // castView throws if the view found under done_btn is not a Button, with the description
    // naming doneBtn.
    target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", Button.class);
    doneBtnView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous debounced
    // tap has been handled, so rapid double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Uses the final constructor parameter rather than this.target, so the call reaches the
        // activity even though unbind later sets this.target to null. Removing the listener in
        // unbind is what stops further calls.
        target.onClick(view);
      }
    });
    target.paymentMethodRv = Utils.findRequiredViewAsType(source, R.id.payment_method_rv, "field 'paymentMethodRv'", RecyclerView.class);
    target.whatsappLl = Utils.findRequiredViewAsType(source, R.id.whatsapp_ll, "field 'whatsappLl'", LinearLayout.class);
    target.whatsappUpdateTv = Utils.findRequiredViewAsType(source, R.id.whatsapp_update_tv, "field 'whatsappUpdateTv'", TextView.class);
    target.whatsppSwitch = Utils.findRequiredViewAsType(source, R.id.whatspp_switch, "field 'whatsppSwitch'", Switch.class);
    target.mLlPakkaPromise = Utils.findRequiredViewAsType(source, R.id.ll_pakka_promise, "field 'mLlPakkaPromise'", LinearLayout.class);
    target.mTvTitlePakkaProm = Utils.findRequiredViewAsType(source, R.id.tv_title_pakka_prom, "field 'mTvTitlePakkaProm'", TextView.class);
    target.mTvRewardsPoints = Utils.findRequiredViewAsType(source, R.id.reward_point_tv, "field 'mTvRewardsPoints'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusLabel = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusLabel, "field 'tvOrderStatusLabel'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.ivOrderConfirmStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderConfirmStatus, "field 'ivOrderConfirmStatus'", AppCompatImageView.class);
    target.oldConfirmationLayout = Utils.findRequiredViewAsType(source, R.id.oldConfirmationLayout, "field 'oldConfirmationLayout'", CardView.class);
    target.clEarnSsWidget = Utils.findRequiredViewAsType(source, R.id.cl_earn_ss_widget, "field 'clEarnSsWidget'", ConstraintLayout.class);
    target.tvSuperCashHeader = Utils.findRequiredViewAsType(source, R.id.tv_supercash_header, "field 'tvSuperCashHeader'", AppCompatTextView.class);
    target.llLoyaltyWidget = Utils.findRequiredViewAsType(source, R.id.ll_loyalty_widget, "field 'llLoyaltyWidget'", LinearLayout.class);
    target.fragmentLoyalty = Utils.findRequiredViewAsType(source, R.id.fragment_loyalty, "field 'fragmentLoyalty'", FrameLayout.class);
    // Bound last, but nothing here depends on lookup order, because each lookup reads only source.
    target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", ScrollView.class);
  }

  /**
   * Releases the activity's view references, for example when its layout is being torn down, so
   * stale views are not kept alive through the fields.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields are still nulled
    // through the copy.
    OrderSummaryActivity target = this.target;
    // A second unbind finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields marks this binding as spent even if a later
    // step fails.
    this.target = null;

    // Nulls the same fields the constructor assigned. A field added to one list must be added to
    // the other, or its view stays referenced after unbind.
    target.displayMsgTv = null;
    target.tvAwaitingResponse = null;
    target.clVerifyMobile = null;
    target.tvVerifyMobile = null;
    target.shimmerFrameLayout = null;
    target.llOrderDetail = null;
    target.amountDueTv = null;
    target.delayMsgIv = null;
    target.welcomeOfferContainer = null;
    target.welcomeOfferLayout = null;
    target.couponCountLabelTv = null;
    target.welcomeOfferIv = null;
    target.orderPromotionRV = null;
    target.cashbackTv = null;
    target.shippingLabelTv = null;
    target.addressTv = null;
    target.eddTv = null;
    target.eddHeaderTv = null;
    target.eddDivider = null;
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
    // Only the field is cleared here; the button's listener is detached further down through
    // doneBtnView.
    target.doneBtn = null;
    target.paymentMethodRv = null;
    target.whatsappLl = null;
    target.whatsappUpdateTv = null;
    target.whatsppSwitch = null;
    target.mLlPakkaPromise = null;
    target.mTvTitlePakkaProm = null;
    target.mTvRewardsPoints = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusLabel = null;
    target.tvOrderId = null;
    target.ivOrderConfirmStatus = null;
    target.oldConfirmationLayout = null;
    target.clEarnSsWidget = null;
    target.tvSuperCashHeader = null;
    target.llLoyaltyWidget = null;
    target.fragmentLoyalty = null;
    target.svParent = null;

    // Detaching the listener stops later taps from reaching onClick on an activity whose fields
    // are now null. doneBtnView is the only remaining path to the button at this point.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
