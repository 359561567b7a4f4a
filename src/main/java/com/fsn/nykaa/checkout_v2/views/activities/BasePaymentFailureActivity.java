/*
 * Shows the screen after a payment that has not yet succeeded, polls the payment status once and
 * lets the user retry, report a deduction, or fall back to cash on delivery. onCreate reads the
 * order id, total and COD flag from the intent, requests order detail and payment status together,
 * and starts in a spinner state with no buttons. Network replies come back through onSuccess and
 * onError, routed by request tag, and each switches the status card between the show methods or
 * ends the activity with finishWithOrderResult. Button clicks are mapped back to a FailureAction
 * by the button's current text. Subclasses supply the item and amount binding, which runs once
 * order detail arrives.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.ChatScreenActivity;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.CheckoutNetworkUtil;
import com.fsn.nykaa.checkout_v2.models.controllers.WhatsappOrderController;
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.checkout_v2.models.data.V2PaymentMethod;
import com.fsn.nykaa.checkout_v2.views.adapters.CartItemAdapter;
import com.fsn.nykaa.checkout_v2.views.adapters.PaymentSummaryAdapter;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.JsonResponseListener;
import com.fsn.nykaa.model.objects.InvoiceItem;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.fsn.payments.main.fragment.PaymentEmptyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

// Base activity for payment failure handling variants.
public abstract class BasePaymentFailureActivity extends NykaaBaseActivity implements ApiResponseListener, JsonResponseListener {

    /**
     * Request tags passed with each network call and matched in onSuccess and onError to decide
     * which handler runs.
     */
    private static final String ORDER_CONFIRMATION_DETAIL_TAG = "order_confirmation_detail";
    private static final String CREATE_ORDER_REQUEST_TAG = "create_order_req";
    private static final String UPDATE_PAYMENT_STATUS_TAG = "update_payment_status";

    @BindView(R.id.shipping_address_cv) CardView shippingAddressCv;
    @BindView(R.id.address_tv) TextView addressTv;
    @BindView(R.id.phone_tv) TextView phoneTv;
    @BindView(R.id.email_tv) TextView emailTv;
    @BindView(R.id.cashback_tv) TextView cashbackTv;
    @BindView(R.id.ll_parent) LinearLayout llParent;
    @BindView(R.id.ll_order_detail) LinearLayout llOrderDetail;
    @BindView(R.id.product_list_rl) RelativeLayout productListRl;
    @BindView(R.id.product_list_rv) RecyclerView productListRv;
    @BindView(R.id.product_list_label) TextView productListLabel;
    @BindView(R.id.bottom_strip_saving_rl) RelativeLayout bottomStripSavingRl;
    @BindView(R.id.payment_method_rv) RecyclerView paymentMethodRv;
    @BindView(R.id.payment_detail_rl) RelativeLayout paymentDetailRl;
    @BindView(R.id.payment_summary_rv) RecyclerView orderSummaryRv;
    @BindView(R.id.payment_detail_label) TextView paymentDetailLabel;
    @BindView(R.id.shimmer_view_container) ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.card_ll) CardView cardLL;
    @BindView(R.id.shipping_label_tv) TextView shippingLabelTv;
    @BindView(R.id.net_saving_tv) TextView netSavingTv;
    @BindView(R.id.earn_rewards_tv) TextView earnRewardsTv;
    @BindView(R.id.divider_view) View dividerView;
    @BindView(R.id.tvProfitSelling) TextView tvProfitSelling;

    /**
     * Views from the inflated status card, looked up in onCreate after the ButterKnife-bound
     * layout is in place.
     */
    protected ProgressBar progressBar;
    protected ImageView statusIcon;
    protected TextView statusLabel;
    protected TextView orderIdTv;
    protected TextView messageTv;
    protected TextView primaryButton;
    protected TextView secondaryButton;

    /**
     * Stays null until the order detail reply arrives, so every reader checks for null or runs
     * only after bindOrderDetail.
     */
    protected OrderDetailData orderDetail;
    protected PaymentSummaryAdapter orderSummaryAdapter;

    /**
     * Counts Pending payment replies only; handlePendingStatus uses it to act differently on the
     * first and second Pending.
     */
    private int pendingPollCount = 0;
    private String paymentStatusTag;
    private ProgressDialog processingDialog;
    /**
     * These three values come from the launching intent and are used by finishWithOrderResult when
     * no server Order has been received yet.
     */
    private String orderId;
    private String orderState;
    private double grandTotal;
    private boolean isCodAvailable = false;
    private Order order;
    /**
     * Holds the current timeout so it can be replaced by a later schedule or cancelled in
     * onDestroy.
     */
    private Timer paymentTimer;

    private void schedulePaymentTimeout() {
        // Each call creates a new one-shot Timer that fires once after 5000 ms. A new call
        // cancels the earlier timer.
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
        paymentTimer = new Timer();
        paymentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the state change is posted
                // to the UI thread before any view is touched.
                runOnUiThread(BasePaymentFailureActivity.this::onPaymentTimeout);
            }
        }, 5000);
    }

    private void onPaymentTimeout() {
        showTakingTooLongState();
    }

    /**
     * Sends the payment status request; the reply arrives in onSuccess or onError under
     * UPDATE_PAYMENT_STATUS_TAG. With no order id, nothing is sent and the screen stays in
     * whatever state it shows.
     */
    private void updatePaymentStatus() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        new CheckoutNetworkUtil(this, this).fetchPaymentResponse(orderId, UPDATE_PAYMENT_STATUS_TAG);
    }

    /**
     * The reply arrives in onSuccess as OrderDetailData under ORDER_CONFIRMATION_DETAIL_TAG and
     * triggers bindOrderDetail.
     */
    private void fetchOrderDetail(String orderId) {
        WhatsappOrderController orderController = new WhatsappOrderController(this);
        orderController.fetchOrderDetail(orderId, ORDER_CONFIRMATION_DETAIL_TAG, this);
    }

    /**
     * The first Pending reply starts the 5 second timer that moves the card to the taking-too-long
     * state, which offers "My Money Is Deducted". Clicking that polls again, and a second Pending
     * reply shows the still-no-response state. A third or later Pending leaves the screen
     * unchanged.
     */
    private void handlePendingStatus() {
        pendingPollCount++;
        switch (pendingPollCount) {
            case 1:
                schedulePaymentTimeout();
                break;
            case 2:
                showPaymentPendingState();
                break;
            default:
                // Let the screen keep waiting.
                break;
        }
    }

    /**
     * The action depends on the text currently on the button, so the titles set by the show
     * methods must equal a FailureAction title for the click to do anything.
     */
    private void onPrimaryClick(View view) {
        handleFailureAction(FailureAction.findByValue(primaryButton.getText().toString()));
    }

    private void onSecondaryClick(View view) {
        handleFailureAction(FailureAction.findByValue(secondaryButton.getText().toString()));
    }

    /**
     * MoneyDeducted disables both buttons and polls the status again. RetryPayment closes this
     * screen without setting a result. PayCod places a cash order.
     */
    private void handleFailureAction(FailureAction action) {
        switch (action) {
            case MoneyDeducted:
                showProcessingState();
                updatePaymentStatus();
                break;
            case RetryPayment:
                finish();
                break;
            case PayCod:
                createCodOrder();
                break;
            default:
                break;
        }
    }

    private void openSupportChat() {
        startActivity(new Intent(this, ChatScreenActivity.class));
    }

    /**
     * Used when the server reports Failed, or when a status request errors while the buttons are
     * already visible. The COD button appears only when the intent allowed COD.
     */
    private void showPaymentFailedState(String message) {
        paymentStatusTag = "App:PaymentFailed";

        progressBar.setVisibility(View.GONE);
        statusIcon.setImageResource(R.drawable.ic_confused_face);
        statusIcon.setVisibility(View.VISIBLE);
        statusLabel.setText(getResources().getString(R.string.payment_failed));
        messageTv.setText(getResources().getString(R.string.meanwhile_retry_payment));

        primaryButton.setText(FailureAction.RetryPayment.getTitle());
        secondaryButton.setText(FailureAction.PayCod.getTitle());
        primaryButton.setVisibility(View.VISIBLE);
        if (isCodAvailable) {
            secondaryButton.setVisibility(View.VISIBLE);
        } else {
            secondaryButton.setVisibility(View.GONE);
        }
        primaryButton.setEnabled(true);
        secondaryButton.setEnabled(true);
    }

    /**
     * Initial state set in onCreate: spinner only, no buttons. onError checks for these hidden
     * buttons to tell that the first poll is still outstanding.
     */
    private void showPaymentNonSuccessState() {
        paymentStatusTag = "App:PaymentNonSuccess";

        progressBar.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        setConfirmingPaymentText();
        messageTv.setText(getResources().getString(R.string.please_wait_seconds));

        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
    }

    /**
     * Reached from the timer. It offers the deduction and retry actions while the spinner keeps
     * turning.
     */
    private void showTakingTooLongState() {
        paymentStatusTag = "App:PaymentNonSuccess";

        progressBar.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        setConfirmingPaymentText();
        messageTv.setText(getResources().getString(R.string.taking_too_long));

        primaryButton.setText(FailureAction.MoneyDeducted.getTitle());
        secondaryButton.setText(FailureAction.RetryPayment.getTitle());
        primaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.VISIBLE);
        primaryButton.setEnabled(true);
        secondaryButton.setEnabled(true);
    }

    /**
     * Shown on the second Pending reply; it offers the same retry and COD choices as the failed
     * state.
     */
    private void showPaymentPendingState() {
        paymentStatusTag = "App:PaymentPending";

        progressBar.setVisibility(View.GONE);
        statusIcon.setImageResource(R.drawable.ic_downcast_face_with_sweat);
        statusIcon.setVisibility(View.VISIBLE);
        statusLabel.setText(getResources().getString(R.string.still_no_response));
        messageTv.setText(getResources().getString(R.string.still_trying));

        primaryButton.setText(FailureAction.RetryPayment.getTitle());
        secondaryButton.setText(FailureAction.PayCod.getTitle());
        primaryButton.setVisibility(View.VISIBLE);
        if (isCodAvailable) {
            secondaryButton.setVisibility(View.VISIBLE);
        } else {
            secondaryButton.setVisibility(View.GONE);
        }
        primaryButton.setEnabled(true);
        secondaryButton.setEnabled(true);
    }

    /**
     * Shown while a repeated status poll runs. Both buttons are disabled so no second request or
     * retry can start, and the primary text is a wait message that matches no FailureAction.
     */
    private void showProcessingState() {
        progressBar.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        setConfirmingPaymentText();
        messageTv.setText(getResources().getString(R.string.taking_too_long));

        primaryButton.setText(getResources().getString(R.string.please_wait));
        secondaryButton.setText(FailureAction.RetryPayment.getTitle());
        primaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.VISIBLE);
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
    }

    /**
     * Clears cached preferences and sets the cart count to zero. It then returns to the caller
     * with result code 2. Each value comes from the server Order when one has been received and
     * otherwise from the intent extras, so a COD or status reply takes precedence over what the
     * screen was launched with.
     */
    private void finishWithOrderResult() {
        NKUtils.clearCachePrefs(this);
        User.getInstance(this).updateCart(this, 0);

        String safeOrderId = order != null ? order.getOrderId() : orderId;
        String safeOrderState = order != null ? order.getOrderState() : orderState;
        double safeGrandTotal = order != null ? order.getGrandTotal() : grandTotal;

        Intent intent = new Intent();
        intent.putExtra("orderIdKey", safeOrderId);
        intent.putExtra("orderStateKey", safeOrderState);
        intent.putExtra("orderGrandTotalKey", safeGrandTotal);
        setResult(2, intent);
        finish();
    }

    /**
     * Called from bindOrderDetail once detail has arrived. bindAmountDetails runs after
     * orderSummaryAdapter is created, so it can fill that adapter. bindOrderItems runs after the
     * base product list is bound.
     */
    protected abstract void bindOrderItems(OrderDetailData orderDetail);
    protected abstract void bindAmountDetails();

    /**
     * Hidden unless detail exists, the message is non-empty and the amount is at least 1. A
     * "<value>" placeholder is replaced by the formatted amount plus " Cashback", and only that
     * substring is set in the medium font. For "Get <value> now", the span starts just after "Get
     * " and covers the inserted text.
     */
    private void bindCashback() {
        if (orderDetail == null || TextUtils.isEmpty(orderDetail.getCashbackMessage()) || orderDetail.getCashbackAmount() < 1.0F) {
            cashbackTv.setVisibility(View.GONE);
            return;
        }

        cashbackTv.setVisibility(View.VISIBLE);
        String cashbackAmt = TextStyleUtils.formatRupees(orderDetail.getCashbackAmount()) + " Cashback";
        if (orderDetail.getCashbackMessage().contains("<value>")) {
            String messageText = orderDetail.getCashbackMessage().replace("<value>", cashbackAmt);
            int cashbackStart = messageText.indexOf(cashbackAmt);
            Spannable span = TextStyleUtils.styleSpan(this, messageText, 0, 0, com.fsn.nykaa.superstore.R.font.inter_medium, cashbackStart, cashbackStart + cashbackAmt.length());
            cashbackTv.setText(span);
        } else {
            cashbackTv.setText(orderDetail.getCashbackMessage());
        }
    }

    /**
     * Before detail arrives, which is always the case at the first call from onCreate, the label
     * uses the no-items string. Afterwards it formats the item count into the label.
     */
    private void setConfirmingPaymentText() {
        if (orderDetail == null || orderDetail.getOrderItemList() == null || orderDetail.getOrderItemList().size() <= 0) {
            statusLabel.setText(getResources().getString(R.string.confirming_payment_no_items));
        } else {
            statusLabel.setText(getResources().getString(R.string.confirming_payment, orderDetail.getOrderItemList().size()));
        }
    }

    /**
     * Wallet, gift card and other-payment lines are added only for amounts above zero. If none
     * apply, one line for the order's payment method carries the grand total.
     */
    private void bindPaymentMethods() {
        PaymentSummaryAdapter summaryAdapter = new PaymentSummaryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        paymentMethodRv.setLayoutManager(layoutManager);
        paymentMethodRv.setNestedScrollingEnabled(false);
        paymentMethodRv.setAdapter(summaryAdapter);

        ArrayList<InvoiceItem> invoiceItemList = new ArrayList<>();
        if (orderDetail.getWalletAmount() > 0.0F) {
            invoiceItemList.add(new InvoiceItem(orderDetail.getWalletAmountTitle(), orderDetail.getWalletAmount(), R.drawable.wallet_v2));
        }
        if (orderDetail.getGiftCardAmount() > 0.0F) {
            invoiceItemList.add(new InvoiceItem(orderDetail.getGiftCardTitle(), orderDetail.getGiftCardAmount(), R.drawable.ic_gift_card));
        }
        if (orderDetail.getOtherPaymentAmount() > 0.0F) {
            V2PaymentMethod method = V2PaymentMethod.getPaymentMethod(orderDetail.getOtherPaymentTitle());
            invoiceItemList.add(new InvoiceItem(method.getLabel(), orderDetail.getOtherPaymentAmount(), method.getImageIc()));
        }
        if (invoiceItemList.isEmpty()) {
            V2PaymentMethod method = V2PaymentMethod.getPaymentMethod(orderDetail.getPaymentMethod());
            invoiceItemList.add(new InvoiceItem(method.getLabel(), orderDetail.getGrandTotal(), method.getImageIc()));
        }
        // Inserts a divider between neighbouring lines. For 3 lines, margin is 6 and index takes 1
        // and 3: [A,B,C] becomes [A,D,B,C] and then [A,D,B,D,C]. A single line gets no divider,
        // because the loop needs index < 1.
        if (!invoiceItemList.isEmpty()) {
            int size = invoiceItemList.size();
            int margin = size * 2;
            for (int index = 1; index < margin - 1; index += 2) {
                invoiceItemList.add(index, new InvoiceItem(InvoiceItem.DividerType.Single));
            }
        }
        summaryAdapter.setItems(invoiceItemList);
    }

    public void applyTextStyles() {
        applyTextStyle(shippingLabelTv, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(phoneTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(paymentDetailLabel, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(productListLabel, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(orderIdTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(emailTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(addressTv, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(earnRewardsTv, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(netSavingTv, TypographyResolver.TextStyle2.BodySmall);
    }

    /**
     * The styler may change text colour, so the colour is saved and restored, which changes only
     * typography. Null targets are skipped because orderIdTv is null until the status card is
     * inflated, and applyTextStyles runs before that in onCreate.
     */
    private void applyTextStyle(TextView target, TypographyResolver.TextStyle2 textStyle) {
        if (target == null) {
            return;
        }
        ColorStateList originalColor = target.getTextColors();
        TextStyler.Companion.applyTextStyle(target, this, textStyle);
        target.setTextColor(originalColor);
    }

    /**
     * Creates the adapter that subclasses fill in bindAmountDetails. It must run first or that
     * adapter is null.
     */
    private void setupOrderSummaryList() {
        paymentDetailRl.setVisibility(View.VISIBLE);
        orderSummaryAdapter = new PaymentSummaryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        orderSummaryRv.setLayoutManager(layoutManager);
        orderSummaryRv.setNestedScrollingEnabled(false);
        orderSummaryRv.setAdapter(orderSummaryAdapter);
    }

    /**
     * Returns early when detail is missing or the activity is finishing. Otherwise it replaces the
     * shimmer placeholder with the real detail section and binds address, phone, cashback, email,
     * amounts, products and payment lines.
     */
    private void bindOrderDetail() {
        if (orderDetail == null || this.isFinishing()) {
            return;
        }

        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        llOrderDetail.setVisibility(View.VISIBLE);

        if (orderDetail.getOrderAddress() != null) {
            shippingAddressCv.setVisibility(View.VISIBLE);
            addressTv.setText(Html.fromHtml(orderDetail.getOrderAddress().displayAddress()));
            if (!TextUtils.isEmpty(orderDetail.getOrderAddress().getMobile())) {
                phoneTv.setText(orderDetail.getOrderAddress().getMobile());
                phoneTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone, 0, 0, 0);
            } else {
                phoneTv.setVisibility(View.GONE);
            }
        } else {
            shippingAddressCv.setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);
        }

        bindCashback();

        // Email is hidden when the user preference asks for it or no email is stored.
        if (NKUtils.getUserPrefs(this).getBoolean("com.fsn.nykaa.model.objects.User.hideEmail", false) || TextUtils.isEmpty(User.getInstance(this).getEmailAddress())) {
            emailTv.setVisibility(View.GONE);
        } else {
            emailTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mail, 0, 0, 0);
            emailTv.setText(User.getInstance(BasePaymentFailureActivity.this).getEmailAddress());
            emailTv.setVisibility(View.VISIBLE);
        }

        setupOrderSummaryList();
        bindAmountDetails();

        if (orderDetail.getOrderItemList() != null && orderDetail.getOrderItemList().size() > 0) {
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

        bindOrderItems(orderDetail);
        bindPaymentMethods();
    }

    /**
     * When the "payments_sdk" remote flag is on, COD goes through a view-less fragment, and its
     * outcome is handled outside this class. Otherwise a progress dialog is shown and a cash order
     * request is sent. Its reply lands in onSuccess under CREATE_ORDER_REQUEST_TAG and ends the
     * screen, or in onError, which dismisses the dialog.
     */
    private void createCodOrder() {
        if (RemoteConfigHelper.isEnabled("payments_sdk")) {
            PaymentEmptyFragment paymentEmptyFragment = PaymentEmptyFragment.newInstance("cod");
            getSupportFragmentManager().beginTransaction().add(paymentEmptyFragment, "ONE_CLICK_CREATE_ORDER_FRAGMENT").commitAllowingStateLoss();
        } else {
            processingDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.processing_order));
            processingDialog.show();
            new CheckoutNetworkUtil(this, this).buildPaymentParams(this, null, "", "cash", "", false, CREATE_ORDER_REQUEST_TAG, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes without calling setResult, so the caller receives the default cancelled result rather
     * than code 2.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failure);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.processing_your_order)));
        }

        applyTextStyles();

        // From API level 35 upward, the parent layout gets a 60 dp top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llParent.getLayoutParams();
            marginLayoutParams.setMargins(0, (int) NKUtils.dpToPx(this, 60), 0, 0);
            llParent.setLayoutParams(marginLayoutParams);
        }

        // The status card is inflated into the bound card container at runtime, so its views are
        // looked up by id here rather than through ButterKnife.
        View paymentLayout = View.inflate(this, R.layout.payment_failure_card_base, null);
        cardLL.addView(paymentLayout);

        progressBar = paymentLayout.findViewById(R.id.progressBarPaymentPending);
        statusIcon = paymentLayout.findViewById(R.id.ivEmoji);
        statusLabel = paymentLayout.findViewById(R.id.order_confirm_label);
        orderIdTv = paymentLayout.findViewById(R.id.order_id_tv);
        messageTv = paymentLayout.findViewById(R.id.msg_tv);
        primaryButton = paymentLayout.findViewById(R.id.btn_1);
        secondaryButton = paymentLayout.findViewById(R.id.btn_2);

        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);

        // Without extras, no order detail is requested and updatePaymentStatus returns at once
        // because orderId is null. The screen then stays in the spinner state.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderIdKey");
            if (extras.containsKey("orderStateKey")) {
                orderState = extras.getString("orderStateKey");
            }
            grandTotal = extras.getDouble("orderGrandTotalKey", 0.0);
            isCodAvailable = extras.getBoolean("isCodAvailableKey");
            orderIdTv.setText(getString(R.string.order_id_label, orderId));
            fetchOrderDetail(orderId);
        }

        // The status request goes out before the state is drawn, but its reply is delivered later
        // through the listener, so the non-success state is already shown when the reply is
        // handled.
        updatePaymentStatus();
        showPaymentNonSuccessState();
    }

    @Override
    public void onError(String url, String message, JSONObject response, String method, String title, ApiError2 apiError) {
        // Replies can arrive after finish has been called. Skipping them avoids updating views or
        // showing dialogs on a closing screen.
        if (this.isFinishing()) {
            return;
        }
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
        switch (method) {
            // The COD order failed; the server title and message are shown in an error dialog,
            // with the url converted to an int as the dialog action.
            case CREATE_ORDER_REQUEST_TAG:
                new MaterialDialogBuilder.Builder(this)
                        .setTitle(title)
                        .setDescription(message)
                        .setIcon(R.drawable.ic_error_36dp)
                        .setAction(NKUtils.stringToInt(url))
                        .setCancelText("ok")
                        .show();
                break;
            case UPDATE_PAYMENT_STATUS_TAG:
                // Hidden buttons mean the screen is still in its first spinner state, so the error
                // only starts the timeout that reveals the deduction and retry buttons. After a
                // user action, the same error shows the failed state instead.
                if (primaryButton.getVisibility() == View.GONE) {
                    schedulePaymentTimeout();
                } else {
                    showPaymentFailedState(message);
                }
                break;
            default:
                // Ignore unknown error sources.
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, including ids other than home and help.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_need_help) {
            openSupportChat();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer runs only while the detail placeholder is visible. After bindOrderDetail
        // hides it, the shimmer is no longer restarted or stopped here.
        if (shimmerFrameLayout.getVisibility() == View.VISIBLE) {
            shimmerFrameLayout.startShimmer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (shimmerFrameLayout.getVisibility() == View.VISIBLE) {
            shimmerFrameLayout.stopShimmer();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending timeout from posting a state change to a destroyed activity.
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object response, String method) {
        // The in-progress dialog is dismissed for every tag, not only for COD replies.
        if (this.isFinishing()) {
            return;
        }
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
        switch (method) {
            case UPDATE_PAYMENT_STATUS_TAG:
                // The polled Order is kept so finishWithOrderResult can prefer its id, state and
                // total over the intent values.
                order = (Order) response;
                switch (order.getPaymentStatus()) {
                    case Success:
                        finishWithOrderResult();
                        break;
                    case Pending:
                        handlePendingStatus();
                        break;
                    case Failed:
                        showPaymentFailedState(order.getPaymentMessage());
                        break;
                }
                break;
            case ORDER_CONFIRMATION_DETAIL_TAG:
                orderDetail = (OrderDetailData) response;
                bindOrderDetail();
                break;
            // The new COD order replaces any polled Order and closes the screen with code 2.
            case CREATE_ORDER_REQUEST_TAG:
                order = (Order) response;
                finishWithOrderResult();
                break;
        }
    }

    /**
     * The titles are matched against the button text in findByValue, so changing a title changes
     * both the label and the click mapping.
     */
    public enum FailureAction {
        MoneyDeducted("My Money Is Deducted"),
        RetryPayment("Retry Payment"),
        PayCod("Pay Cash On Delivery");

        private String title;

        FailureAction(String title) {
            this.title = title;
        }

        /**
         * Linear scan over the three constants using exact, case-sensitive equality. Text that
         * matches none, such as the please-wait label, yields null.
         */
        public static FailureAction findByValue(String title) {
            for (FailureAction action : FailureAction.values()) {
                if (action.getTitle().equals(title)) {
                    return action;
                }
            }
            return null;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Empty because this activity receives its replies through onSuccess and onError.
     */
    @Override
    public void onJsonResponse(JSONObject response) {
    }
}
