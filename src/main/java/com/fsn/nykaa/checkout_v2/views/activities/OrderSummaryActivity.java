/*
 * Shows the confirmation screen after an order is placed, as an abstract base whose subclasses
 * fill in extra detail through two hooks. onCreate reads the order id and state from the intent
 * extras. A pending order only shows an awaiting message, while any other state requests the full
 * order detail. Every API answer comes back through onSuccess or onError and is routed by its
 * request tag. When the detail arrives, populateOrderDetails fills the address, items, payment
 * rows and offers, then the future-coupon fetch pushes one value into couponSubject and completes
 * it, which fires the order analytics; WhatsApp status, mobile verification and a loyalty widget
 * load alongside.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.FeedbackDialogActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIsResponse;
import com.fsn.nykaa.authentication.mobile_mapping.viewmodel.MobileMappingViewModel;
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.checkout_v2.models.controllers.WhatsappOrderController;
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.checkout_v2.models.data.V2PaymentMethod;
import com.fsn.nykaa.checkout_v2.models.data.WhatsappOptInData;
import com.fsn.nykaa.checkout_v2.views.adapters.CartItemAdapter;
import com.fsn.nykaa.checkout_v2.views.adapters.CouponAdapter;
import com.fsn.nykaa.checkout_v2.views.adapters.PaymentSummaryAdapter;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment;
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetWidgetFragmentV2;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.model.objects.InvoiceItem;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.plp.model.WelcomeImageModel;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.OptionalValue;
import com.fsn.nykaa.util.WelcomeOffers;
import com.fsn.nykaa.util.extension.DimensionsKt;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.widget.NykaaImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements ApiResponseListener so the controllers created here report their results to this
 * activity, and the checked-change listener so the WhatsApp switch can start an opt-in.
 */
public abstract class OrderSummaryActivity extends HiltOrderSummaryBaseActivity
        implements ApiResponseListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Passed as the event to trackOrderConversion when the order analytics fire; being public and
     * static, it is shared by every instance of this screen.
     */
    public static AnalyticsTracker.ProductEvent orderPlacedEvent = AnalyticsTracker.ProductEvent.Order_Placed;
    @BindView(R.id.oldConfirmationLayout)
    CardView oldConfirmationLayout;
    @BindView(R.id.done_btn)
    Button doneBtn;
    @BindView(R.id.payment_method_rv)
    RecyclerView paymentMethodRv;
    @BindView(R.id.product_list_rv)
    RecyclerView productListRv;
    @BindView(R.id.payment_summary_rv)
    RecyclerView orderSummaryRv;
    @BindView(R.id.divider_view)
    View dividerView;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderStatusLabel)
    TextView tvOrderStatusLabel;
    @BindView(R.id.dotted_line_view)
    View eddDivider;
    @BindView(R.id.tvProfitSelling)
    TextView tvProfitSelling;
    @BindView(R.id.display_msg)
    TextView displayMsgTv;
    @BindView(R.id.amount_due_tv)
    TextView amountDueTv;
    @BindView(R.id.eddText)
    TextView eddTv;
    @BindView(R.id.edd)
    TextView eddHeaderTv;
    @BindView(R.id.delay_msg_iv)
    NykaaImageView delayMsgIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.shipping_label_tv)
    TextView shippingLabelTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.payment_detail_label)
    TextView paymentDetailLabel;
    @BindView(R.id.ivOrderConfirmStatus)
    AppCompatImageView ivOrderConfirmStatus;
    @BindView(R.id.product_list_label)
    TextView productListLabel;
    @BindView(R.id.rc_product_item_container)
    RoundedCornerLayout welcomeOfferContainer;
    @BindView(R.id.offerImageView)
    AppCompatImageView welcomeOfferIv;
    @BindView(R.id.constraintLayout)
    ConstraintLayout welcomeOfferLayout;
    @BindView(R.id.cl_verify_mobile)
    ConstraintLayout clVerifyMobile;
    @BindView(R.id.cashback_tv)
    TextView cashbackTv;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.bottom_strip_saving_rl)
    RelativeLayout bottomStripSavingRl;
    @BindView(R.id.net_saving_tv)
    TextView netSavingTv;
    @BindView(R.id.payment_detail_rl)
    RelativeLayout paymentDetailRl;
    @BindView(R.id.product_list_rl)
    RelativeLayout productListRl;
    @BindView(R.id.tv_verify_mobile)
    TextView tvVerifyMobile;
    @BindView(R.id.whatspp_switch)
    Switch whatsppSwitch;
    @BindView(R.id.whatsapp_update_tv)
    TextView whatsappUpdateTv;
    @BindView(R.id.cl_earn_ss_widget)
    ConstraintLayout clEarnSsWidget;
    @BindView(R.id.coupon_count_label)
    TextView couponCountLabelTv;
    @BindView(R.id.order_promotion_recylerview)
    RecyclerView orderPromotionRV;
    @BindView(R.id.shipping_address_cv)
    CardView shippingAddressCv;
    @BindView(R.id.sv_parent)
    ScrollView svParent;
    @BindView(R.id.whatsapp_ll)
    LinearLayout whatsappLl;
    @BindView(R.id.earn_rewards_tv)
    TextView earnRewardsTv;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.ll_loyalty_widget)
    LinearLayout llLoyaltyWidget;
    @BindView(R.id.fragment_loyalty)
    FrameLayout fragmentLoyalty;
    @BindView(R.id.ll_pakka_promise)
    LinearLayout mLlPakkaPromise;
    @BindView(R.id.tv_title_pakka_prom)
    TextView mTvTitlePakkaProm;
    @BindView(R.id.reward_point_tv)
    TextView mTvRewardsPoints;
    @BindView(R.id.tv_awaiting_response)
    TextView tvAwaitingResponse;
    @BindView(R.id.tv_supercash_header)
    AppCompatTextView tvSuperCashHeader;
    /**
     * Created in setupOrderSummaryList before setupSubclassUi and bindSubclassDetails run, so
     * subclasses can fill it; it stays null until the order detail arrives, and this class never
     * adds rows to it.
     */
    protected PaymentSummaryAdapter orderSummaryAdapter;
    /**
     * Null until the order_confirmation_detail request succeeds, and it is not set on the pending
     * path; the methods that read order data depend on it.
     */
    protected OrderDetailData orderDetail;
    private String orderId;
    /**
     * Created only when the WhatsApp switch is turned on; both onSuccess and onError dismiss it if
     * it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only when the intent carries orderStateKey; the value pending, in any case, selects the
     * awaiting-response layout.
     */
    private String orderState;
    /**
     * Recreated by observeCoupons each time details are populated; it must exist before
     * fetchFutureCoupons or the coupon_data callbacks push into it, and its single onComplete
     * triggers the order analytics.
     */
    private PublishSubject couponSubject;
    private LoyaltyViewModel loyaltyViewModel;

    /**
     * Asks the mapping view model for a suggested number and then follows its mapping status for
     * the activity's lifecycle; each new status re-decides whether the verify-mobile strip is
     * shown.
     */
    private void observeMobileVerification() {
        MobileMappingViewModel mobileViewModel = ViewModelHelper.getInstance().getMobileMappingViewModel(this);
        mobileViewModel.loadSuggestedMobileNumber(this);

        mobileViewModel.getMappingStatus().observe(
                this,
                (Observer<String>) logData -> updateMobileVerifyVisibility(mobileViewModel, logData));
    }

    private void fetchFutureCoupons() {
        // With coupon codes present, the result returns through onSuccess or onError under the
        // coupon_data tag, and both feed couponSubject. Without them an empty value is pushed and
        // the subject completed right away, so the coupon section still renders and the analytics
        // in onComplete still fire.
        if (!TextUtils.isEmpty(orderDetail.getFutureConfirmationCoupons())) {
            CartController cartController = new CartController(this, this);
            cartController.getCouponData(orderDetail.getFutureConfirmationCoupons(), "coupon_data");
        } else {
            couponSubject.onNext(new OptionalValue(null));
            couponSubject.onComplete();
        }
    }



    /**
     * Replaces the <value> marker with the highlighted text and styles the span from its first
     * occurrence. For example, template Earn <value> now with text X gives Earn X now, start 5 and
     * end 6. A template without the marker is returned unstyled and the highlighted text is
     * dropped.
     */
    private Spannable buildHighlightedText(String messageTemplate, String highlightedText) {
        Spannable spannable;

        if (messageTemplate.contains("<value>")) {
            String displayText = NKUtils.replaceIfContains(messageTemplate, "<value>", highlightedText);

            int start = displayText.indexOf(highlightedText);
            int end = start + highlightedText.length();

            spannable = TextStyleUtils.styleSpan(
                    this,
                    displayText,
                    0,
                    0,
                    R.font.inter_medium,
                    start,
                    end);
        } else {
            spannable = new SpannableString(messageTemplate);
        }

        return spannable;
    }


    /**
     * The answer arrives in onSuccess or onError under the order_confirmation_detail tag.
     */
    private void fetchOrderDetail(String orderId) {

        WhatsappOrderController whatsappController = new WhatsappOrderController(this);
        whatsappController.fetchOrderDetail(orderId, "order_confirmation_detail", this);

    }

    /**
     * The answer is routed by the whatsapp_status tag to updateWhatsappOptIn, or on failure hides
     * the WhatsApp update text.
     */
    private void fetchWhatsappStatus(String phoneNumber) {
        WhatsappOrderController whatsappController = new WhatsappOrderController(this);
        whatsappController.fetchWhatsappOptStatus(phoneNumber, "whatsapp_status", this);
    }

    private void updatePakkaPromise() {
        // The promise strip needs both a shipping address and a non-empty title; missing either
        // hides it.
        if (orderDetail.getOrderAddress() != null && !TextUtils.isEmpty(orderDetail.getPakkaPromiseTitle())) {
            mLlPakkaPromise.setVisibility(View.VISIBLE);
            mTvTitlePakkaProm.setText(orderDetail.getPakkaPromiseTitle());
        } else {
            mLlPakkaPromise.setVisibility(View.GONE);
        }
    }

    private void updateMobileVerifyVisibility(MobileMappingViewModel mobileViewModel, String logData) {
        // When the view model says the action is blocked for this status, the strip is shown and
        // its click is rebound to the latest mapping response, so the sheet opens with current
        // data.
        if (mobileViewModel.isActionToBeBlocked(logData)) {
            clVerifyMobile.setVisibility(View.VISIBLE);
            setupVerifyMobileClick(mobileViewModel.getMappingResponse());
        } else {
            clVerifyMobile.setVisibility(View.GONE);
        }
    }

    private void showMobileVerificationDialog(MobileMappingAPIsResponse mobileData, View vVerifiedMobile) {

        // The strip is hidden as soon as the sheet opens and comes back only if a later mapping
        // status calls for it.
        clVerifyMobile.setVisibility(View.GONE);

        MobileMappingBottomSheet mobileBottomSheet = new MobileMappingBottomSheet();
        Bundle bundle = new Bundle();
        // Without mapping data only the page name is passed; editable is true only when the
        // response says so explicitly, so a null flag counts as not editable.
        if (mobileData != null) {
            bundle.putString("user_mobile_number", mobileData.getMobileNumber());
            bundle.putString("user_mobile_number_status", mobileData.getStatus());
            bundle.putBoolean("user_mobile_number_editable", Boolean.TRUE.equals(mobileData.getEditingAllowed()));
        }
        bundle.putString("user_mobile_number_pagename", AnalyticsTracker.ScreenName.OrderConfirmation.name());
        mobileBottomSheet.setArguments(bundle);
        mobileBottomSheet.show(getSupportFragmentManager(), MobileMappingBottomSheet.class.getName());
    }


    private void navigateToHome() {
        // Finishes this screen before starting the home tabs in a new task; the extra marks that
        // no product was clicked.
        Intent intent = NKUtils.getHomeTabsIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.fsn.nykaa.product.not.clicked", false);
        finish();
        startActivity(intent);
    }

    private void exitWithTransition(boolean isFeedback) {
        // Feedback exits go home; otherwise the superclass back handling runs directly, skipping
        // this class's onBackPressed override. The slide transition is set after either path.
        if (isFeedback)
            navigateToHome();
        else
            super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void clearLoyaltyState() {
        // The view model is created in onCreate, so this only skips when called before that.
        if (loyaltyViewModel != null) {
            loyaltyViewModel.resetState();
        }
    }

    /**
     * Runs from the coupon onComplete, so it fires once per completed coupon flow and does nothing
     * if no detail was loaded. The cart count is sent as 0 (no store) to report the now-empty
     * cart.
     */
    private void trackOrderAnalytics() {
        if (orderDetail != null) {
            AnalyticsTracker.trackOrderCompleted(getApplicationContext(), orderDetail);
            AnalyticsTracker.trackOrderReview(getApplicationContext(), orderDetail);
            AnalyticsTracker.trackIndexedEvent(getApplicationContext(), 0, null);
            AnalyticsTracker.trackOrderCharged(getApplicationContext(), orderDetail);
            AnalyticsTracker.trackOrderDetail(getApplicationContext(), orderDetail);
            AnalyticsTracker.trackOrderConversion(getApplicationContext(), getResources().getString(R.string.conversion_id), orderPlacedEvent, orderDetail);
            AnalyticsTracker.sendItemList(getApplicationContext(), orderDetail.getOrderItemList(), orderDetail.getOrderId());
            AnalyticsTracker.trackOrderSummary(getApplicationContext(), orderDetail);
        }
    }

    private void showAwaitingResponse(String awaitingResponseMessage, double grandTotal) {

        // Shows the message for a pending order and hides the view when it is empty. A
        // <grandTotal> marker is replaced by the formatted total, which is set in the medium font
        // from its first occurrence; a message without the marker is shown as is and the total
        // does not appear.
        if (!TextUtils.isEmpty(awaitingResponseMessage)) {
            tvAwaitingResponse.setVisibility(View.VISIBLE);

            String grandTotalValue = TextStyleUtils.formatRupees(grandTotal);

            if (awaitingResponseMessage.contains("<grandTotal>")) {
                String displayText = awaitingResponseMessage.replace(
                        "<grandTotal>",
                        grandTotalValue);

                int start = displayText.indexOf(grandTotalValue);
                int end = start + grandTotalValue.length();

                Spannable spannable = TextStyleUtils.styleSpan(
                        this,
                        displayText,
                        0,
                        0,
                        R.font.inter_medium,
                        start,
                        end);

                tvAwaitingResponse.setText(spannable);
            } else {
                tvAwaitingResponse.setText(awaitingResponseMessage);
            }

        } else {
            tvAwaitingResponse.setVisibility(View.GONE);
        }
    }

    private void showCashback() {
        // Cashback shows only with a message and an amount of at least 1, so 0.5 is hidden. The
        // formatted amount plus Cashback becomes the highlighted part of the message template.
        if (orderDetail != null &&
                !TextUtils.isEmpty(orderDetail.getCashbackMessage()) &&
                orderDetail.getCashbackAmount() >= 1f) {

            cashbackTv.setVisibility(View.VISIBLE);
            String cashbackText = TextStyleUtils.formatRupees(orderDetail.getCashbackAmount()) + " Cashback";

            Spannable spannable = buildHighlightedText(
                    orderDetail.getCashbackMessage(),
                    cashbackText
            );

            cashbackTv.setText(spannable);
        } else {
            cashbackTv.setVisibility(View.GONE);
        }
    }

    private void showLoyaltyWidget(OrderDetailData orderDetailData) {
        // With the remote flag off or the activity going away, the widget is hidden, loyalty state
        // is reset and the order is tracked with both flags false; when the widget is added
        // instead, this tracking call is not made here.
        if (!RemoteConfigHelper.isEnabled("ss_loyalty_widget_on_order_confirmation_page") || isFinishing() || isDestroyed()) {
            fragmentLoyalty.setVisibility(View.GONE);
            clearLoyaltyState();
            MixPanelEventHelper.trackOrder(orderDetail, NKUtils.getCartProceedData(this), this, false, false);
            return;
        }

        fragmentLoyalty.setVisibility(View.VISIBLE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        LoyaltyTargetWidgetFragmentV2 fragment = LoyaltyTargetWidgetFragmentV2.Companion.create(LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen, orderDetailData);

        fragmentTransaction.add(R.id.fragment_loyalty, fragment);
        // This is reached from an API callback, which can arrive after the state is saved;
        // commitAllowingStateLoss commits then instead of throwing. Each call adds another
        // fragment to the container.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds one row per positive amount, in the order wallet, gift card, other payment. If no
     * amount is positive, a single row shows the order's payment method with the grand total.
     */
    private void setupPaymentMethods() {
        PaymentSummaryAdapter adapter = new PaymentSummaryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        paymentMethodRv.setLayoutManager(layoutManager);
        paymentMethodRv.setNestedScrollingEnabled(false);
        paymentMethodRv.setAdapter(adapter);

        ArrayList<InvoiceItem> itemList = new ArrayList<>();

        if (orderDetail.getWalletAmount() > 0) {
            // For cash on delivery with wallet money, the amount still due is the other payment
            // amount, shown in the old confirmation card; any other method hides both.
            if ("cod".equalsIgnoreCase(orderDetail.getPaymentMethod())) {
                amountDueTv.setText(getString(R.string.order_amount_due, TextStyleUtils.formatRupees(orderDetail.getOtherPaymentAmount())));
                amountDueTv.setVisibility(View.VISIBLE);
                oldConfirmationLayout.setVisibility(View.VISIBLE);
            } else {
                amountDueTv.setVisibility(View.GONE);
                oldConfirmationLayout.setVisibility(View.GONE);
            }
            InvoiceItem item = new InvoiceItem(orderDetail.getWalletAmountTitle(), orderDetail.getWalletAmount(), R.drawable.ic_invoice_wallet);
            itemList.add(item);
        }

        if (orderDetail.getGiftCardAmount() > 0) {
            InvoiceItem item = new InvoiceItem(orderDetail.getGiftCardTitle(), orderDetail.getGiftCardAmount(), R.drawable.ic_gift_card);
            itemList.add(item);
        }

        if (orderDetail.getOtherPaymentAmount() > 0) {
            // The row's label and icon come from the method matched to the other-payment title,
            // not from the title text itself.
            V2PaymentMethod paymentMethod = V2PaymentMethod.getPaymentMethod(orderDetail.getOtherPaymentTitle());
            InvoiceItem item = new InvoiceItem(paymentMethod.getLabel(), orderDetail.getOtherPaymentAmount(), paymentMethod.getImageIc());
            itemList.add(item);
        }

        if (itemList.isEmpty()) {
            V2PaymentMethod paymentMethod = V2PaymentMethod.getPaymentMethod(orderDetail.getPaymentMethod());
            InvoiceItem item = new InvoiceItem(paymentMethod.getLabel(), orderDetail.getGrandTotal(), paymentMethod.getImageIc());
            itemList.add(item);
        }

        if (!itemList.isEmpty()) {
            // n rows gain n minus 1 dividers at odd positions. For three rows A, B, C: inserting
            // at 1 gives A, D, B, C and at 3 gives A, D, B, D, C. A single row gets none.
            int size = itemList.size();
            // Insert a divider between every two payment rows
            for (int i = 1; i < size * 2 - 1; i += 2) {
                itemList.add(i, new InvoiceItem(InvoiceItem.DividerType.Single));
            }
        }

        adapter.setItems(itemList);
    }

    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle2) {
        // A null view is skipped so the batch in updateSubmitTextStyles carries on with the rest.
        if (textView == null) {
            return;
        }

        // Preserve existing color
        ColorStateList existingColors = textView.getTextColors();

        // Apply the typography style
        TextStyler.Companion.applyTextStyle(textView, this, textStyle2);

        // Restore original color after styling
        textView.setTextColor(existingColors);
    }

    private void setupOrderSummaryList() {

        // Only the section, layout manager and adapter are set up here; rows are not added in this
        // class.
        this.paymentDetailRl.setVisibility(View.VISIBLE);

        orderSummaryAdapter = new PaymentSummaryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        orderSummaryRv.setLayoutManager(layoutManager);
        orderSummaryRv.setNestedScrollingEnabled(false);
        orderSummaryRv.setAdapter(orderSummaryAdapter);

    }

    private void observeCoupons() {
        // A new subject is created per call, and every value must be pushed after this subscribe,
        // since a PublishSubject does not replay earlier values to later subscribers.
        couponSubject = PublishSubject.create();
        couponSubject.subscribe(new io.reactivex.observers.DisposableObserver<OptionalValue>() {
            @Override
            public void onNext(OptionalValue couponOptional) {
                // Starts hidden and is shown again only when a welcome image URL exists, so each
                // value recomputes the section.
                welcomeOfferContainer.setVisibility(View.GONE);

                int couponCount = 0;
                // A welcome image counts as one coupon. Its aspect ratio, when given, is applied
                // through a cloned ConstraintSet, because the ratio is a constraint held by the
                // parent layout.
                Pair welcomeData = WelcomeOffers.getWelcomeImage(OrderSummaryActivity.this, WelcomeOffers.WelcomeSlot.ORDER_CONFIRMATION);
                if (welcomeData != null && welcomeData.first != null) {
                    String imageUrl = ((WelcomeImageModel) welcomeData.first).getUrl();
                    String aspectRatio = ((WelcomeImageModel) welcomeData.first).getAspectRatio();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ++couponCount;
                        ImageLoader2.getInstance().loadImage(welcomeOfferIv, imageUrl, ImageScaleType.None);
                        if (!TextUtils.isEmpty(aspectRatio)) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(welcomeOfferLayout);
                            set.setDimensionRatio(welcomeOfferIv.getId(), aspectRatio);
                            set.applyTo(welcomeOfferLayout);
                        }
                        welcomeOfferContainer.setVisibility(View.VISIBLE);
                    }
                }

                // Coupons from the API add their count and are listed. For example, a welcome
                // image plus two coupons gives a count of 3 and the plural label for 3; no image
                // and an empty list hides the label.
                if (couponOptional != null && !couponOptional.isEmpty()
                        && !((ArrayList) couponOptional.get()).isEmpty()) {

                    couponCount += ((ArrayList) couponOptional.get()).size();
                    showPromotions((ArrayList) couponOptional.get());
                }

                if (couponCount > 0) {
                    couponCountLabelTv.setVisibility(View.VISIBLE);
                    couponCountLabelTv.setText(getResources().getQuantityString(
                            R.plurals.order_coupon_count, couponCount, couponCount
                    ));
                } else {
                    couponCountLabelTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            // Runs once per subject, after the coupon value, whether the coupons loaded, failed or
            // were absent; it sends the order analytics and then NKUtils.onOrderCompleted.
            @Override
            public void onComplete() {
                trackOrderAnalytics();
                NKUtils.onOrderCompleted(getApplicationContext());
            }
        });
    }

    private void setupVerifyMobileClick(MobileMappingAPIsResponse mobileMappingAPIsResponse) {
        // The listener captures the response passed in; the next blocking status replaces it with
        // a newer one.
        tvVerifyMobile.setOnClickListener(view ->
                showMobileVerificationDialog(mobileMappingAPIsResponse, view)
        );
    }

    private void showPromotions(ArrayList couponsListItems) {
        CouponAdapter adapter = new CouponAdapter(couponsListItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        orderPromotionRV.setLayoutManager(layoutManager);
        // Every item but the first gets a 10 dp top gap. Each call adds another decoration to the
        // same RecyclerView.
        orderPromotionRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = DimensionsKt.dpToPx(10);
                }
            }
        });
        orderPromotionRV.setVisibility(View.VISIBLE);
        orderPromotionRV.setAdapter(adapter);
    }

    private void populateOrderDetails() {
        // Nothing is shown without detail or once finishing, and the coupon subject is then not
        // created either.
        if (orderDetail == null || isFinishing()) {
            return;
        }
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        llOrderDetail.setVisibility(View.VISIBLE);

        // Must come before fetchFutureCoupons, which onSuccess calls after this method, because it
        // creates the subject that call pushes into.
        observeCoupons();

        // The Supercash widget needs both the remote flag and a positive amount; the amount is
        // passed truncated to an int, so 2.9 becomes 2.
        if (RemoteConfigHelper.isEnabled("ss_wallet_order_confirmation") && orderDetail.getSuperCashEarned() > 0) {
            clEarnSsWidget.setVisibility(View.VISIBLE);

            NKUtils.setColoredCountText(tvSuperCashHeader, R.string.earn_ss, (int) orderDetail.getSuperCashEarned(),
                    getColor(R.color.nykaa_dist_blue_shade), "Supercash",
                    getColor(R.color.nykaa_dist_blue_shade), this
            );


        } else {
            clEarnSsWidget.setVisibility(View.GONE);
        }

        if (orderDetail.getOrderAddress() != null) {
            shippingAddressCv.setVisibility(View.VISIBLE);
            addressTv.setText(Html.fromHtml(orderDetail.getOrderAddress().displayAddress()));
            // An empty mobile hides the phone row, while the WhatsApp status is fetched for any
            // non-null number.
            if (!TextUtils.isEmpty(orderDetail.getOrderAddress().getMobile())) {
                phoneTv.setText(orderDetail.getOrderAddress().getMobile());
                phoneTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone, 0, 0, 0);
            } else {
                phoneTv.setVisibility(View.GONE);
            }
            if (orderDetail.getOrderAddress().getMobile() != null)
                fetchWhatsappStatus(orderDetail.getOrderAddress().getMobile());
        } else {
            shippingAddressCv.setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);
        }

        // The switch listener is attached only once detail is shown, so toggling before then
        // starts no opt-in.
        whatsppSwitch.setOnCheckedChangeListener(this);
        whatsappUpdateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp, 0, 0, 0);


        updatePakkaPromise();

        showCashback();

        // Email is hidden when the hideEmail preference is set or the user has no email; it comes
        // from the signed-in user, not the order.
        if (NKUtils.getUserPrefs(this).getBoolean("com.fsn.nykaa.model.objects.User.hideEmail", false) ||
                TextUtils.isEmpty(User.getInstance(this).getEmailAddress())) {
            emailTv.setVisibility(View.GONE);
        } else {
            emailTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mail, 0, 0, 0);
            emailTv.setText(User.getInstance(this).getEmailAddress());
            emailTv.setVisibility(View.VISIBLE);
        }

        // The summary adapter is created before the subclass hooks run, so both hooks can use it.
        setupOrderSummaryList();

        this.setupSubclassUi();

        // The delivery estimate comes from the first item only, reformatted from yyyy-MM-dd
        // HH:mm:ss to weekday, day and short month; when it is missing or reformats to empty, the
        // estimate views keep their layout visibility.
        if (orderDetail.getOrderItemList() != null && orderDetail.getOrderItemList().size() > 0) {
            if (!TextUtils.isEmpty(((OrderItemData) orderDetail.getOrderItemList().get(0)).getEstimatedDeliveryTime())) {
                String edd = NKUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "EEEE, dd MMM", ((OrderItemData) orderDetail.getOrderItemList().get(0)).getEstimatedDeliveryTime());
                if (!TextUtils.isEmpty(edd)) {
                    eddTv.setText(edd);
                    eddTv.setVisibility(View.VISIBLE);
                    eddHeaderTv.setVisibility(View.VISIBLE);
                    eddDivider.setVisibility(View.VISIBLE);
                }
            }
            productListRl.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            productListRv.setLayoutManager(layoutManager);
            productListRv.setNestedScrollingEnabled(false);
            CartItemAdapter itemAdapter = new CartItemAdapter(this);
            productListRv.setAdapter(itemAdapter);
            itemAdapter.setItems(orderDetail.getOrderItemList());

        } else {
            productListRl.setVisibility(View.GONE);
        }

        // Subclass binding runs after the shared sections are filled and before the payment rows.
        bindSubclassDetails(orderDetail);
        setupPaymentMethods();
    }

    /**
     * Subclass hook given the loaded detail; called once per populateOrderDetails, after the
     * product list is set.
     */
    protected abstract void bindSubclassDetails(OrderDetailData data);

    /**
     * Subclass hook for extra views, called after the summary adapter exists but before the
     * product list and payment rows are set.
     */
    protected abstract void setupSubclassUi();

    /**
     * Opens the feedback dialog with request code 5, carrying the order id; its return is handled
     * in onActivityResult.
     */
    public void openFeedback() {

        Intent intent = new Intent(this, FeedbackDialogActivity.class);
        intent.putExtra("orderIdKey", orderId);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCodeValue, int resultCode, Intent data) {
        super.onActivityResult(requestCodeValue, resultCode, data);
        // Any return from the feedback dialog, whatever the result code, sends the user home.
        if (requestCodeValue == 5) {
            exitWithTransition(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: with positive feedback recorded it opens
        // the feedback dialog, whose return then goes home; otherwise it goes home at once.
        if (AppPreferences.isFeedbackPositive(this)) {
            openFeedback();
        } else {
            navigateToHome();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only turning the switch on does anything; turning it off sends no request. The opt-in
        // reuses the whatsapp_status tag, so its answer goes to updateWhatsappOptIn like a status
        // check.
        if (isChecked) {
            progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.subscribing_to_whatsapp_update));
            if (progressDialog != null) {
                progressDialog.show();
            }
            WhatsappOrderController whatsappController = new WhatsappOrderController(this);
            whatsappController.optInWhatsapp(orderDetail.getOrderAddress().getMobile(), "whatsapp_status", this);
        }

    }

    @OnClick
    public void onClick(View view) {
        // Only the done button is handled, and it acts like back.
        if (R.id.done_btn == view.getId()) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_v2_order_summary);
        // Binding must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        // The success event is posted and User.removeFromCart runs at creation, before any detail
        // is fetched, so both happen for a pending order too.
        EventBus2.getInstance().post(new OrderSuccessEvent(true));

        User.removeFromCart(this);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TextStyleUtils.interMediumText(this, this.getString(R.string.confirmation)));
        }

        updateSubmitTextStyles();

        // From API level 35 the scroll view gets a 60 dp top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) svParent.getLayoutParams();
            params.setMargins(0, (int) NKUtils.dpToPx(this, 60), 0, 0);
            svParent.setLayoutParams(params);
        }

        // Created here so clearLoyaltyState can reset it later.
        this.loyaltyViewModel = new ViewModelProvider(this).get(LoyaltyViewModel.class);

        // Without extras, no order is shown or fetched; only the communication message below is
        // set.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            orderId = data.getString("orderIdKey");
            if (data.containsKey("orderStateKey")) {
                orderState = data.getString("orderStateKey");
            }

            // Defaults to 0 when absent; used only for the pending message.
            double grandTotal = data.getDouble("orderGrandTotalKey", 0);

            // A pending order hides the shimmer and fetches no detail, so no coupons, analytics or
            // loyalty widget follow; any other state, including a missing one, is treated as
            // confirmed.
            if (!TextUtils.isEmpty(orderState) && orderState.equalsIgnoreCase("pending")) {
                String awaitingMsgKey = data.getString("orderAwaitingMsgKey");

                shimmerFrameLayout.setVisibility(View.GONE);

                showAwaitingResponse(awaitingMsgKey, grandTotal);

                tvOrderStatus.setText(getString(R.string.label_order_pending));
                tvOrderStatusLabel.setVisibility(View.GONE);
                tvOrderId.setText(getString(R.string.order_id_pending_msg, orderId));
                ivOrderConfirmStatus.setImageResource(R.drawable.ic_order_pending);
                oldConfirmationLayout.setVisibility(View.GONE);
            } else {
                oldConfirmationLayout.setVisibility(View.VISIBLE);
                tvOrderStatus.setText(getString(R.string.label_order_confirmed));
                tvOrderStatusLabel.setText(getString(R.string.label_order_delivery));
                tvOrderStatusLabel.setVisibility(View.VISIBLE);
                tvOrderId.setText(getString(R.string.order_id_msg, orderId));
                ivOrderConfirmStatus.setImageResource(R.drawable.ic_order_confirmed);
                // A verified mobile hides both the verify strip and the old confirmation card;
                // otherwise the mapping status is observed and the card shown. setupPaymentMethods
                // may later show or hide the card again.
                if (User.getInstance(this).isMobileVerified() == 1) {
                    clVerifyMobile.setVisibility(View.GONE);
                    oldConfirmationLayout.setVisibility(View.GONE);
                } else {
                    observeMobileVerification();
                    oldConfirmationLayout.setVisibility(View.VISIBLE);
                }

                // The detail request is sent only on this confirmed path.
                fetchOrderDetail(orderId);
            }
        }

        NKUtils.showCommunicationMessage(this, displayMsgTv, "orderConfirmation", null);
    }

    @Override
    public void onError(String errorCode, String errorMessage, JSONObject errorData, String requestTag, String taggingStatus, ApiError2 apiError2) {

        // Error analytics are sent before the finishing check, so failures are reported even while
        // leaving; a non-empty code is parsed as an integer.
        if (errorCode == null || errorCode.isEmpty()) {
            AppEventTracker.trackErrorPageLoad(null, errorMessage, "order_summary", this);
        } else {
            AppEventTracker.trackErrorPageLoad(Integer.valueOf(errorCode), errorMessage, "order_summary", this);
        }

        if (isFinishing()) {
            return;
        }

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        // A detail failure stops the shimmer and leaves the detail hidden. WhatsApp failures hide
        // the update text. A coupon failure pushes an empty value and completes, so the coupon
        // section and order analytics still run.
        switch (requestTag) {
            case "order_confirmation_detail":
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                break;
            case "whatsapp_status":
            case "whatsapp_optin":
                whatsappUpdateTv.setVisibility(View.GONE);
                break;
            case "coupon_data":
                couponSubject.onNext(new OptionalValue(null));
                couponSubject.onComplete();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow follows the same path as back.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer only animates while visible; once details load or a pending order hides it,
        // resume and stop leave it alone.
        if (this.shimmerFrameLayout.getVisibility() == View.VISIBLE) {
            this.shimmerFrameLayout.startShimmer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.shimmerFrameLayout.getVisibility() == View.VISIBLE) {
            this.shimmerFrameLayout.stopShimmer();
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {

        // Late answers after finishing are dropped before any view is touched.
        if (isFinishing()) {
            return;
        }

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        switch (tag) {
            // Order matters: populateOrderDetails creates the coupon subject that
            // fetchFutureCoupons feeds. The cart item is cleared after the screen is filled.
            case "order_confirmation_detail": {
                orderDetail = (OrderDetailData) data;
                populateOrderDetails();
                fetchFutureCoupons();
                showLoyaltyWidget(orderDetail);
                User.setCartItem(null, this, true);
                break;
            }
            case "coupon_data": {
                // One value then completion, so the observer renders the coupons and then runs the
                // analytics once.
                couponSubject.onNext(new OptionalValue((ArrayList) data));
                couponSubject.onComplete();
                break;
            }
            case "whatsapp_status":
            case "whatsapp_optin":
                updateWhatsappOptIn((WhatsappOptInData) data);
        }
    }

    /**
     * Applies typography to each listed text view while keeping each view's color; called from
     * onCreate after binding.
     */
    public void updateSubmitTextStyles() {
        applyTextStyle(shippingLabelTv, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(amountDueTv, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(phoneTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(whatsappUpdateTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(paymentDetailLabel, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(productListLabel, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(doneBtn, TypographyResolver.TextStyle2.ButtonMedium);
        applyTextStyle(emailTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(addressTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(earnRewardsTv, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(netSavingTv, TypographyResolver.TextStyle2.BodySmall);
    }

    public void updateWhatsappOptIn(WhatsappOptInData whatsappOptInData) {
        // Active and opted in shows the phone number with the switch hidden; active and not opted
        // in shows the switch with a prompt; inactive hides the WhatsApp row. Null data or a
        // finishing activity changes nothing.
        if (isFinishing() || whatsappOptInData == null) {
            return;
        }
        if (whatsappOptInData.isActive() && whatsappOptInData.isOptin()) {
            whatsappLl.setVisibility(View.VISIBLE);
            whatsppSwitch.setVisibility(View.GONE);
            whatsappUpdateTv.setText(whatsappOptInData.getPhone());

        } else if (whatsappOptInData.isActive() && !whatsappOptInData.isOptin()) {
            whatsappLl.setVisibility(View.VISIBLE);
            whatsppSwitch.setVisibility(View.VISIBLE);
            whatsappUpdateTv.setText(getString(R.string.get_whatsapp_update));

        } else if (!whatsappOptInData.isActive()) {
            whatsappLl.setVisibility(View.GONE);
        }
    }
}
