/*
 * Checkout step that shows the shipping address and the payment choices for a cart passed in the
 * launching intent. onCreate reads the cart and tries to build a payment-SDK bridge. When a bridge
 * exists, the SDK screens host the payment options and the offer, payment-details and wallet
 * fetches return early; otherwise those fetches fill a saved-options fragment and a wallet
 * fragment. Network results come back through onSuccess and onError keyed by request tags, and
 * each result updates the cart, the fragments and which layouts are visible. Address changes go
 * through a shipping-address screen and an address update call, and the outcome is handed back to
 * the caller as result codes carrying the cart.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.checkout_v2.models.controllers.AddressController;
import com.fsn.nykaa.checkout_v2.models.controllers.CheckoutNetworkUtil;
import com.fsn.nykaa.checkout_v2.models.controllers.PaymentController;
import com.fsn.nykaa.checkout_v2.models.data.CheckoutType;
import com.fsn.nykaa.checkout_v2.models.data.OlaPostpaidEligibilityData;
import com.fsn.nykaa.checkout_v2.utils.PaymentOptionsBuilder;
import com.fsn.nykaa.checkout_v2.utils.events.WalletDetailsEvent;
import com.fsn.nykaa.checkout_v2.views.fragments.SavedPaymentOptionsFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2SavedNykaaWalletFragment;
import com.fsn.nykaa.events.AddressEvent;
import com.fsn.nykaa.events.PaytmUserUpdatedEvent;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.CheckoutView;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.model.PaymentExtraDisc;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.payment.PaymentGatewayProvider;
import com.fsn.nykaa.paymentsdk.AppAndPaymentSdkBridge;
import com.fsn.nykaa.paymentsdk.SavedPaymentMethodsFoundEvent;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.fsn.nykaa.wallet.model.WalletApiClient;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.CartRefreshedEvent;
import com.fsn.payments.infrastructure.eventbus.events.LogEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the host for SavedPaymentOptionsFragment: it receives wallet visibility, discount and
 * payment callbacks from it and pushes cart and discount changes back into it.
 */
public class V2CheckoutAddressActivity extends BasePaymentActivity implements ApiResponseListener,
        View.OnClickListener, SavedPaymentOptionsFragment.WalletListener, SavedPaymentOptionsFragment.PaymentCallbacks, SavedPaymentOptionsFragment.CompletionListener {

    /**
     * Holds the in-app payment options; hidden whenever the SDK frame is shown instead or the cart
     * cannot be ordered.
     */
    private RelativeLayout paymentsLayout;
    /**
     * Created only on the first wallet response whose balance is usable; stays null otherwise, and
     * the title-bar click listener is attached only after it exists.
     */
    private V2SavedNykaaWalletFragment walletFragment;

    /**
     * Read from the intent in onCreate and replaced by each address update response or cart event;
     * most methods assume it is non-null after onCreate.
     */
    private Cart cart;
    /**
     * Comes from the cache or the "payment_details_tag" response; null until then, so readers
     * check for null first.
     */
    private PaymentDetails paymentDetails;
    /**
     * Single instance reused by buildCartPaymentModel, which refreshes its cart and details on
     * every call.
     */
    private CartPaymentModel cartPaymentModel;
    private LinearLayout proceedLayout, walletLayout, pakkaPromiseLayout;
    private ScrollView scrollView;
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;
    /**
     * isPaymentLocked mirrors setWalletVisible and forces the more-payments button;
     * isExtraDiscShown makes the offer label appear once per discount; shouldShowWalletOnFetch is
     * set when moving to the payment screen and says whether a later offer response must be
     * broadcast there.
     */
    private boolean isPaymentLocked, isExtraDiscShown, shouldShowWalletOnFetch;
    /**
     * Wallet-specific discount delivered by onWalletDiscount and handed to the wallet fragment.
     */
    private PaymentExtraDiscObj paymentExtraDiscObj;
    /**
     * Offer data from "fetch_extra_offer" or a bus event; cleared after an address update so stale
     * offers are not sent on.
     */
    private PaymentExtraDisc paymentExtraDisc;
    /**
     * Null until the wallet response or a WalletDetailsEvent arrives; balances below 0.001 are
     * treated as empty.
     */
    private WalletDetailsData walletDetails;
    /**
     * Non-null means the payment SDK drives the payment UI, and the in-app fetch and button
     * methods return early.
     */
    private AppAndPaymentSdkBridge paymentSdkBridge;
    /**
     * Set from SavedPaymentMethodsFoundEvent; when true, updateCheckoutViews does not open the
     * SDK's all-payments screen.
     */
    private boolean isSdkSavedMethodsFound;

    /**
     * Container into which the SDK places its saved payments screen during onCreate.
     */
    private FrameLayout sdkPaymentsFrame;
    @BindView(R.id.tv_warning_payment)
    protected TextView tvWarningPaymentMsg;
    @BindView(R.id.display_msg)
    protected TextView displayMessage;
    private ImageView  expandCollapseIcon;
    private TextView paymentTitle, addressText, amountLabel, paymentModeTitle, offerLabel, notServiceableText,
            moreePaymentButton, pakkaPromiseTitle;
    /**
     * hasPendingAddress is set by an enabled AddressEvent and consumed once when the address
     * screen returns without data.
     */
    private boolean hasPendingAddress;
    /**
     * Becomes true only when the wallet section is hidden (no fragment and no balance, or a wallet
     * error); passed to the payment screen as "isToShowWallet".
     */
    private boolean isWalletShown = false;
    /**
     * isExtraOfferFetched is false while an offer request is in flight and true after it succeeds
     * or fails; isSavedOptionsVisible records the flag given to refreshSavedPaymentFragment.
     */
    private boolean isExtraOfferFetched, isSavedOptionsVisible;
    private LinearLayout payCashLayout;
    /**
     * Address carried by the last AddressEvent; also preferred as the contact source after an
     * address update succeeds.
     */
    private Address pendingAddress;

    private CardView shippingAddressCard;
    private LinearLayout notServiceableLayout, removeNonServiceableLayout;

    /**
     * Dismisses only while the activity is not finishing and the dialog is showing, then drops the
     * reference so repeated calls do nothing; any exception is logged instead of thrown.
     */
    private void closeProgressDialog() {
        try {
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Logger.logDebug("Exception", " :" + e.getLocalizedMessage());
        }
    }

    /**
     * Prefers cached payment details and sets them up at once; otherwise it requests them, and the
     * progress bar stays visible until onSuccess or onError for "payment_details_tag" hides it.
     */
    private void fetchPaymentDetails() {
        if (paymentSdkBridge != null) return;
        PaymentController paymentController = new PaymentController(this, this);
        paymentDetails = paymentController.getCachedPaymentDetails(this);
        if (paymentDetails != null) {
            setupPaymentDetails();
        } else {
            paymentController.fetchPaymentCreationInfo(this, "payment_details_tag");
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests payment offers only when the cart says an extra offer is applied (value 1) and no
     * payment gateway is chosen yet; the flag is reset so the next screen knows the call is
     * pending.
     */
    private void fetchExtraOffer() {
        if (paymentSdkBridge != null) return;
        if (cart == null) return;
        if (cart.getIsExtraOfferApplied() == 1 && TextUtils.isEmpty(cart.getPaymentGateway())) {
            isExtraOfferFetched = false;
            new CheckoutNetworkUtil(V2CheckoutAddressActivity.this, this).
                    fetchPaymentMethodOffers("fetch_extra_offer");
        }
    }

    /**
     * Always copies the current cart and payment details into the shared model, so callers never
     * get values from an earlier call.
     */
    private CartPaymentModel buildCartPaymentModel() {
        if (cartPaymentModel == null) {
            cartPaymentModel = new CartPaymentModel();
        }
        cartPaymentModel.setCartDetails(cart);
        cartPaymentModel.setPaymentDetails(paymentDetails);
        return cartPaymentModel;
    }

    /**
     * Builds a fresh option list from the current model each time it is called.
     */
    private ArrayList getPaymentOptions() {
        PaymentOptionsBuilder paymentOptionsBuilder = new PaymentOptionsBuilder(buildCartPaymentModel(), null, this);
        paymentOptionsBuilder.setPaymentDetails(paymentDetails);
        return paymentOptionsBuilder.getPaymentOptions();
    }


    /**
     * Handles what the payment screen (request 1) returns. Code 2 is passed on with no data, code
     * 3 passes on the cart found in data, and code 4 just closes. Other codes keep this screen
     * open.
     */
    private void handleResultCode(int resultCode, Intent data) {
        if (resultCode == 2) {
            setResult(2, null);
            finish();
        }

        if (resultCode == 3) {
            // Relies on data being non-null and carrying "cart_data" whenever the code is 3.
            Cart cart = data.getParcelableExtra("cart_data");
            Intent orderIntent = new Intent();
            orderIntent.putExtra("cart_data", cart);
            setResult(3, orderIntent);
            finish();
        }

        if (resultCode == 4) {
            finish();
        }
    }

    private void readCartFromIntent() {
        cart = getIntent().getParcelableExtra("cart_data");
    }

    /**
     * Chooses between the proceed button and the more-payments button. Both are hidden when the
     * cart is missing, has an unserviceable popup, has no address or its address has an order
     * error. The proceed button shows only when payment is not locked and the wallet balance is
     * absent or not positive. For example, a balance of 150 switches to the more-payments button
     * and shows the shipping note if the cart has one.
     */
    private void updateProceedButtonState() {
        if (paymentSdkBridge != null) return;
        if (cart == null || !TextUtils.isEmpty(cart.getServicableMessagePopup()) || cart.getShippingAddress() == null
                || !TextUtils.isEmpty(cart.getShippingAddress().getOrderErrorMsg())) {
            tvWarningPaymentMsg.setVisibility(View.GONE);
            proceedLayout.setVisibility(View.GONE);
            moreePaymentButton.setVisibility(View.GONE);
            paymentTitle.setVisibility(View.VISIBLE);
            return;
        }
        if ((!isPaymentLocked) && (walletDetails == null || !(walletDetails.getWalletBalance() > 0))) {
            tvWarningPaymentMsg.setVisibility(View.GONE);
            showProceedButton();
        } else {

            if (!TextUtils.isEmpty(cart.getShippingCommunication())) {
                tvWarningPaymentMsg.setVisibility(View.VISIBLE);
                tvWarningPaymentMsg.setText(cart.getShippingCommunication());
            } else {
                tvWarningPaymentMsg.setVisibility(View.GONE);
            }
            showMorePaymentButton();
        }
    }

    private void showSavedAddressHint() {
        NKUtils.showCommunicationMessage(this, displayMessage, "savedAddress", null);
    }

    /**
     * Chooses one of four layouts in priority order: address order error, unserviceable products,
     * zero total without a gift card, then normal payment. The flag is true for the first paint
     * from onCreate, which keeps it from opening the SDK screen, auto-proceeding or touching the
     * buttons.
     */
    private void updateCheckoutViews(boolean isToUpdateWalletViews) {
        if (cart != null && !cart.getIsOrderAllowed() && cart.getShippingAddress() != null && !TextUtils.isEmpty(cart.getShippingAddress().getOrderErrorMsg())) {
            notServiceableText.setText(cart.getShippingAddress().getOrderErrorMsg());
            notServiceableLayout.setVisibility(View.VISIBLE);
            // Error code 13 is the only address error that also offers removing the
            // non-serviceable items.
            if (cart.getShippingAddress().getErrorCode() == 13) {
                removeNonServiceableLayout.setVisibility(View.VISIBLE);
            } else {
                removeNonServiceableLayout.setVisibility(View.GONE);
            }
            paymentsLayout.setVisibility(View.GONE);
            proceedLayout.setVisibility(View.GONE);
            payCashLayout.setVisibility(View.GONE);
            paymentTitle.setVisibility(View.GONE);
        } else if (cart != null && !TextUtils.isEmpty(cart.getServicableMessagePopup())) {
            notServiceableText.setText(getString(R.string.prod_not_service_msg));
            notServiceableLayout.setVisibility(View.VISIBLE);
            removeNonServiceableLayout.setVisibility(View.VISIBLE);
            paymentsLayout.setVisibility(View.GONE);
            proceedLayout.setVisibility(View.GONE);
            payCashLayout.setVisibility(View.GONE);
            paymentTitle.setVisibility(View.GONE);
        } else if (cart != null && cart.getGrandTotal() == 0 && !cart.getIsGiftcardApplied()) {
            notServiceableLayout.setVisibility(View.GONE);
            paymentsLayout.setVisibility(View.GONE);
            proceedLayout.setVisibility(View.GONE);
            if (paymentSdkBridge != null) {
                payCashLayout.setVisibility(View.GONE);
                sdkPaymentsFrame.setVisibility(View.VISIBLE);
            } else {
                payCashLayout.setVisibility(View.VISIBLE);
            }
            paymentTitle.setVisibility(View.GONE);
        } else {
            notServiceableLayout.setVisibility(View.GONE);
            if (paymentSdkBridge != null) {
                // Opening the all-payments screen is skipped on wallet-only refreshes and when the
                // SDK has already reported saved methods to show.
                if (isToUpdateWalletViews || isSdkSavedMethodsFound) {
                } else {
                    paymentSdkBridge.openAllPaymentsScreen();
                }
                paymentsLayout.setVisibility(View.GONE);
                sdkPaymentsFrame.setVisibility(View.VISIBLE);
            } else {
                // With no payment options and a wallet balance below 0.001 there is nothing to
                // pick here, so the payment screen opens at once; this only happens on full
                // refreshes.
                if ((!isToUpdateWalletViews && getPaymentOptions() != null
                        && getPaymentOptions().size() == 0 && (walletDetails == null || walletDetails.getWalletBalance() < 0.001))) {
                    proceedToPayment();
                }
                paymentsLayout.setVisibility(View.VISIBLE);
                sdkPaymentsFrame.setVisibility(View.GONE);
            }
            payCashLayout.setVisibility(View.GONE);
            // The button choice is left alone on wallet-only refreshes; the wallet and payment
            // callbacks update it later.
            if (!isToUpdateWalletViews)
                updateProceedButtonState();
        }
    }


    /**
     * Reads the shipping address without a null check; it is only called from
     * updateShippingAddressView after that check.
     */
    private void updatePakkaPromise() {
        if (cart != null && cart.getIsPakkaPromiseEnabled() && cart.getShippingAddress().getIsPakkaPromiseEligible()
                && !TextUtils.isEmpty(cart.getShippingAddress().getPakkaPromiseTitle())) {
            pakkaPromiseLayout.setVisibility(View.VISIBLE);
            pakkaPromiseTitle.setText(cart.getShippingAddress().getPakkaPromiseTitle());
        } else {
            pakkaPromiseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs cart to be set. It applies the details to the gateway from PaymentGatewayProvider
     * together with the cart's allowed methods, then adds the saved-options fragment with the
     * current model.
     */
    private void setupPaymentDetails() {
        if (isFinishing()) return;
        setPaymentTitle(paymentDetails.getNykaaWalletTitle());
        PaymentGatewayProvider.getRazorPayGateway().applyPaymentDetails(paymentDetails, cart.getAvailablePaymentMethods());
        addSavedPaymentFragment();
    }

    /**
     * Must run after setContentView. The wallet block starts hidden and is shown only by
     * setupNykaaWallet.
     */
    private void bindViews() {
        scrollView = findViewById(R.id.svCheckoutAddress);
        shippingAddressCard = findViewById(R.id.shipping_address_cv);
        TextView tvShippingAddressLabel = findViewById(R.id.shipping_label_tv);

        addressText = findViewById(R.id.address_tv);
        TextView tvChange = findViewById(R.id.change_tv);
        paymentTitle = findViewById(R.id.tvPaymentTitle);
        progressBar = findViewById(R.id.progressBarPayments);
        tvChange.setVisibility(View.VISIBLE);

        moreePaymentButton = findViewById(R.id.tvMorePayment);
        proceedLayout = findViewById(R.id.llProceedBtn);
        paymentModeTitle = findViewById(R.id.payment_mode_title_tv);
        amountLabel = findViewById(R.id.amount_label_tv);
        offerLabel = findViewById(R.id.offer_label_tv);
        expandCollapseIcon = findViewById(R.id.expand_collapse_iv);
        walletLayout = findViewById(R.id.nykaa_wallet_ll);
        walletLayout.setVisibility(View.GONE);

        notServiceableLayout = findViewById(R.id.llProductNotServiceable);
        notServiceableText = findViewById(R.id.tvProdNotServiceableMsg);
        removeNonServiceableLayout = findViewById(R.id.llRemoveNonServProd);
        paymentsLayout = findViewById(R.id.rlPayments);
        sdkPaymentsFrame = findViewById(R.id.savedPaymentsFromSdk);
        payCashLayout = findViewById(R.id.pay_cash_btn);
        pakkaPromiseLayout = findViewById(R.id.ll_pakka_promise);
        pakkaPromiseTitle = findViewById(R.id.tv_title_pakka_prom);

        // Styles are applied through applyTextStyle, which keeps each view's layout colors.
        applyTextStyle(tvShippingAddressLabel, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(tvChange, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(offerLabel, TypographyResolver.TextStyle2.SubtitleSmall);
        applyTextStyle(amountLabel, TypographyResolver.TextStyle2.SubtitleSmall);
        applyTextStyle(paymentModeTitle, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(addressText, TypographyResolver.TextStyle2.BodyMedium);


        // All clicks are routed to onClick, which switches on the view id.
        tvChange.setOnClickListener(this);
        moreePaymentButton.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llProceedBtn)).setOnClickListener(this);
        removeNonServiceableLayout.setOnClickListener(this);
        payCashLayout.setOnClickListener(this);


    }

    /**
     * A cart without a shipping address sends the user straight to the address picker when the
     * screen opens.
     */
    private void checkShippingAddress() {
        if (cart != null && cart.getShippingAddress() == null) {
            openShippingAddressScreen();
        }
    }

    /**
     * With a bridge, the SDK's all-payments screen replaces the in-app payment activity. Otherwise
     * the payment screen opens with request 1. If the offer data is not ready yet,
     * shouldShowWalletOnFetch is set so the offer response is broadcast to that screen when it
     * arrives.
     */
    private void proceedToPayment() {
        if (paymentSdkBridge != null) {
            paymentSdkBridge.openAllPaymentsScreen();
            return;
        }
        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.ConfirmCartAddress, AnalyticsTracker.UiAction.ProceedClicked);
        Intent intent = new Intent(V2CheckoutAddressActivity.this, V2CheckoutPaymentActivity.class);
        intent.putExtra("cartPaymentKey", buildCartPaymentModel());
        if (paymentExtraDisc != null) {
            intent.putExtra("payment_extra_disc", paymentExtraDisc);
            shouldShowWalletOnFetch = false;
        } else {
            shouldShowWalletOnFetch = true;
        }
        intent.putExtra("isToShowWallet", isWalletShown);
        // Wallet details are attached only when the wallet section here was hidden.
        if (isWalletShown) {
            intent.putExtra("wallet_details", walletDetails);
        }
        // Lets the payment screen know whether the offer request has already finished.
        intent.putExtra("isApiHitCompleted", isExtraOfferFetched);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Results come back to onActivityResult under request 101.
     */
    private void openShippingAddressScreen() {
        Intent intent = new Intent(V2CheckoutAddressActivity.this, V2ShippingAddressActivity.class);
        intent.putExtra("address_key", (Parcelable) cart.getShippingAddress());
        intent.putExtra("from_which_screen", "screen_cart");
        startActivityForResult(intent, 101);
    }

    /**
     * Cash is not a saved payment, so startPayment passes no coupon code.
     */
    private void payWithCash() {
        startPayment("cash", "", false);
    }

    /**
     * Sends the current discount, which may be null, to local receivers of "action_extra_disc",
     * such as the payment screen opened by proceedToPayment.
     */
    private void broadcastExtraDisc() {
        Intent intent = new Intent();
        if (paymentExtraDisc != null && paymentExtraDisc.getPaymentExtraDiscObjList() != null
                && paymentExtraDisc.getPaymentExtraDiscObjList().size() > 0) {
            intent.putExtra("payment_extra_disc", paymentExtraDisc);
        } else {
            intent.putExtra("payment_extra_disc", paymentExtraDisc);
        }
        intent.setAction("action_extra_disc");
        LocalBroadcastManager.getInstance(V2CheckoutAddressActivity.this).sendBroadcast(intent);
    }

    private void setPaymentTitle(String title) {
        paymentModeTitle.setText(title);
    }

    /**
     * Result 104 returns the latest cart to the caller; the extra is omitted when there is no
     * cart.
     */
    private void finishWithCart() {
        Intent data = new Intent();
        if (cart != null) {
            data.putExtra("cart_data", cart);
        }
        setResult(104, data);
        finish();
    }

    /**
     * Null views are ignored. The colors are saved and restored because the typography style would
     * otherwise replace them.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }
        ColorStateList originalColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this,textStyle);
        textView.setTextColor(originalColors);
    }

    /**
     * Requires walletDetails to be non-null. With no fragment yet and a balance below 0.001, the
     * wallet stays hidden. The first usable response creates the fragment and the toggle listener;
     * later responses only push new details into it.
     */
    private void setupNykaaWallet() {
       if (walletFragment == null && walletDetails.getWalletBalance() < 0.001) {
            walletLayout.setVisibility(View.GONE);
            isWalletShown = true;
            return;
        }
        walletLayout.setVisibility(View.VISIBLE);
        // The title prefers the payment-details wording and falls back to the wallet response's
        // own title.
        setPaymentTitle(paymentDetails != null ? paymentDetails.getNykaaWalletTitle() : walletDetails.getWalletTitle());
        paymentModeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ny_wallet, 0, 0, 0);
        amountLabel.setVisibility(View.VISIBLE);
        amountLabel.setTextSize(12F);
        amountLabel.setTextColor(ContextCompat.getColor(this, R.color.nykaa_pink));
        amountLabel.setText(TextStyleUtils.formatRupees(walletDetails.getWalletBalance()));
        CartPaymentModel model = buildCartPaymentModel();
        if (walletFragment == null) {
            walletFragment = V2SavedNykaaWalletFragment.newInstance(model, walletDetails, paymentExtraDiscObj);
            // Committed allowing state loss because the wallet response can arrive after the
            // activity's state is saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.payment_method_container, walletFragment, "Nykaa Wallet")
                    .commitAllowingStateLoss();
            expandCollapseIcon.setImageResource(R.drawable.ic_less_more_arrow);
            findViewById(R.id.title_bar_ll).setOnClickListener(this);
            showMorePaymentButton();

        } else {
            walletFragment.setWalletDetails(walletDetails);
        }

        // The offer label is shown at most once until paymentExtraDiscUpdated resets the flag.
        if (paymentExtraDiscObj != null && !isExtraDiscShown) {
            offerLabel.setVisibility(View.VISIBLE);
            isExtraDiscShown = true;
        }
    }

    /**
     * Used whenever the wallet may cover part of the order, so the user goes to the full payment
     * list instead of proceeding directly.
     */
    private void showMorePaymentButton() {
        proceedLayout.setVisibility(View.GONE);
        moreePaymentButton.setVisibility(View.VISIBLE);
        moreePaymentButton.setEnabled(true);
        paymentTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Title and text fall back to the base class's errorTitle and errorMessage. The button closes
     * this screen with result 3 and the cart only when the cart itself carried error text; with
     * fallback text it just dismisses the dialog.
     */
    private void showCartErrorDialog() {
        String buttonText = "Ok";
        final String title = !TextUtils.isEmpty(cart.getErrorTitle()) ? cart.getErrorTitle() : V2CheckoutAddressActivity.this.errorTitle;
        final String desc = !TextUtils.isEmpty(cart.getErrorMessage()) ? cart.getErrorMessage() : V2CheckoutAddressActivity.this.errorMessage;
        new MaterialDialogBuilder.Builder(this)
                .setTitle(title)
                .setDescription(desc)
                .setIcon(R.drawable.ic_checkout_success)
                .setCancelText(buttonText)
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onCancelButtonClicked(TextView button) {
                        if (!TextUtils.isEmpty(cart.getErrorTitle()) || !TextUtils.isEmpty(cart.getErrorMessage())) {
                            Intent data = new Intent();
                            if (cart != null) {
                                data.putExtra("cart_data", cart);
                            }
                            setResult(3, data);
                            finish();
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    }

                    @Override
                    public void onOkButtonClicked(TextView button) {
                    }
                }).show();
    }

    /**
     * Mirror of showMorePaymentButton; shown only when no wallet balance or lock applies.
     */
    private void showProceedButton() {
        proceedLayout.setVisibility(View.VISIBLE);
        moreePaymentButton.setVisibility(View.GONE);
        proceedLayout.setEnabled(true);
        paymentTitle.setVisibility(View.GONE);
    }

    /**
     * The "SavedOption" tag is how every other method finds this fragment again.
     */
    private void addSavedPaymentFragment() {
        SavedPaymentOptionsFragment savedPaymentOptionsFragment = SavedPaymentOptionsFragment.newInstance(buildCartPaymentModel(), paymentExtraDisc);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flPayments, savedPaymentOptionsFragment, "SavedOption")
                .commitAllowingStateLoss();
    }

    /**
     * Redraws the address card first, then picks the layout from the cart's current state.
     */
    private void refreshAddressAndStatus() {
        updateShippingAddressView();
        updateCheckoutViews(false);
    }

    /**
     * The result arrives in onSuccess or onError under "update_req_tag", and both close the
     * progress dialog.
     */
    private void updateShippingAddress(final Address address) {
        final AddressController addressController = new AddressController();
        addressController.setListener(this);
        addressController.setAddressForCart(this, address, "update_req_tag");
        progressDialog = NKUtils.createProgressDialogWithMessage(V2CheckoutAddressActivity.this, "Updating Address...");
        progressDialog.show();
    }

    /**
     * Sends an update only when the cart has no address or the returned address differs by equals,
     * which avoids a needless call when the same address is picked again.
     */
    private void handleAddressResult(Intent data) {
        if (data == null) return;
        Address address = data.getParcelableExtra("address_key");
        if (cart.getShippingAddress() == null || !cart.getShippingAddress().equals(address)) {
            updateShippingAddress(address);
        }
    }

    /**
     * Updates the user's cart count, closes the progress dialog, pushes the cart into the
     * fragments and then redraws the address and layouts.
     */
    private void applyUpdatedCart(final Cart cart) {
        User.getInstance(this).updateCart(this, cart.getItemQuantity());
        closeProgressDialog();
        cartUpdated(cart);
        refreshAddressAndStatus();
    }

    /**
     * Pushes the current discount into the saved-options fragment. The visibility flag is recorded
     * only when the fragment exists, so onWalletReady and later offer responses retry while it is
     * missing.
     */
    private void refreshSavedPaymentFragment(boolean isSavedOptionsVisible) {
        SavedPaymentOptionsFragment savedPaymentOptionsFragment = (SavedPaymentOptionsFragment) getFragmentByTag("SavedOption");
        if (savedPaymentOptionsFragment != null) {
            savedPaymentOptionsFragment.applyExtraDiscount(paymentExtraDisc);
            this.isSavedOptionsVisible = isSavedOptionsVisible;
        }
    }

    /**
     * The address text is HTML, so it goes through Html.fromHtml; the pakka promise row is
     * refreshed at the same time.
     */
    private void updateShippingAddressView() {
        if (cart != null && cart.getShippingAddress() != null) {
            shippingAddressCard.setVisibility(View.VISIBLE);
            addressText.setText(Html.fromHtml(cart.getShippingAddress().displayAddress()));
            updatePakkaPromise();
        } else {
            shippingAddressCard.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the cart reference only; it does not redraw views.
     */
    @Override
    public void updateCartItems(Cart cartItem, boolean showErrorMessage) {
        cart = cartItem;
        if (showErrorMessage) {
            showCartErrorDialog();
        }
    }

    /**
     * Requests wallet details only when the cart's available methods include the wallet key; the
     * result arrives under "wallet_details".
     */
    public void fetchWalletDetails() {
        if (paymentSdkBridge != null) return;
        if (cart.getAvailablePaymentMethods().contains("nykaa_wallet")) {
            new WalletApiClient(this).fetchWalletDetails(false, "wallet_details", this);
        }
    }

    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Scrolls the page by a third of the screen height over 400 ms.
     */
    @Override
    public void onBack() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ObjectAnimator anim = ObjectAnimator.ofInt(scrollView, "scrollY",
                dm.heightPixels / 3);
        anim.setDuration(400).start();
    }

    /**
     * Marks the payment details as belonging to an existing user, tells the saved-options fragment
     * the amount, and clears the cached preferences so the next fetch is not served stale data.
     */
    @org.greenrobot.eventbus.Subscribe
    public void OnPaytmUserUpdated(PaytmUserUpdatedEvent response) {
        if (paymentDetails == null || response == null) return;
        paymentDetails.setPaytmUser(true);
        SavedPaymentOptionsFragment savedPaymentOptionsFragment = (SavedPaymentOptionsFragment) getFragmentByTag("SavedOption");
        if (savedPaymentOptionsFragment != null) {
            savedPaymentOptionsFragment.onPaytmUserChanged(true, response.getAmount());
        }
        NKUtils.clearCachePrefs(this);
    }

    /**
     * Null events or empty details keep the existing wallet data.
     */
    @org.greenrobot.eventbus.Subscribe
    public void OnWalletDetailUpdated(WalletDetailsEvent response) {
        if (response != null && response.getWalletDetails() != null) {
            walletDetails = response.getWalletDetails();
        }
    }

    @Override
    public void onPaymentSuccess(Intent data) {

    }

    /**
     * The saved-options fragment reports wallet visibility here, and that visibility locks payment
     * to the more-payments path.
     */
    @Override
    public void setWalletVisible(boolean isWalletVisible) {
        isPaymentLocked = isWalletVisible;
        updateProceedButtonState();
    }

    @Override
    public void onBankSuccess(Intent information) {

    }

    @Override
    public CheckoutType getCheckoutType() {
        return CheckoutType.ORDER;
    }

    /**
     * Null until offer data exists.
     */
    @Override
    public String getPaymentSource() {
        if (paymentExtraDisc != null) {
            return paymentExtraDisc.getCustomerType();
        }
        return null;
    }

    /**
     * Also a bus subscriber. It stores the cart and forwards it to the saved-options fragment and
     * a fresh model to the wallet fragment, each only if present.
     */
    @org.greenrobot.eventbus.Subscribe
    public void cartUpdated(Cart cart) {
        updateCartItems(cart, false);
        SavedPaymentOptionsFragment savedPaymentOptionsFragment = (SavedPaymentOptionsFragment) getFragmentByTag("SavedOption");
        if (savedPaymentOptionsFragment != null) {
            savedPaymentOptionsFragment.updateCart(cart);
        }
        V2SavedNykaaWalletFragment v2SavedNykaaWalletFragment = (V2SavedNykaaWalletFragment) getFragmentByTag("Nykaa Wallet");
        if (v2SavedNykaaWalletFragment != null) {
            v2SavedNykaaWalletFragment.setCartPayment(buildCartPaymentModel());
        }
    }

    @Override
    public String getAwaitingMessage() {
        if (paymentDetails != null) {
            return paymentDetails.getOrderAwaitingMsg();
        }
        return null;
    }

    /**
     * Returns the model's payment gateway, or an empty string before the model exists.
     */
    @Override
    public String getCouponCode() {
        return cartPaymentModel != null ? cartPaymentModel.getPaymentGateway() : "";
    }

    /**
     * Looks up the discount rule for the base class's paymentMethod, with "upi_intent" sharing the
     * "upi" entry. It returns null when no fragment, map or entry exists, and it expects
     * paymentMethod to be non-null.
     */
    @Override
    public String getAddressId() {
        String methodToCheck = paymentMethod;
        if (paymentMethod.equalsIgnoreCase("upi_intent")) {
            methodToCheck = "upi";
        }
        SavedPaymentOptionsFragment savedPaymentOptionsFragment = (SavedPaymentOptionsFragment) getFragmentByTag("SavedOption");
        if (savedPaymentOptionsFragment != null && savedPaymentOptionsFragment.getExtraDiscMap() != null && savedPaymentOptionsFragment.getExtraDiscMap().get(methodToCheck) != null)
            return ((PaymentExtraDiscObj) savedPaymentOptionsFragment.getExtraDiscMap().get(methodToCheck)).getRuleKey();

        return null;
    }

    /**
     * Collapses the wallet fragment once the fragment reports completion, unless it is absent or
     * already hidden.
     */
    @Override
    public void onCompleted() {
        if (walletFragment != null && !walletFragment.isHidden()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            expandCollapseIcon.setImageResource(R.drawable.ic_more_arrow);
            transaction.hide(walletFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commitAllowingStateLoss();
        }
    }

    /**
     * Re-applies a discount that arrived before the saved-options fragment could show it.
     */
    @Override
    public void onWalletReady() {
        if (paymentExtraDisc != null && !isSavedOptionsVisible) {
            refreshSavedPaymentFragment(true);
        }
    }

    /**
     * A UPI order that did not fail opens the UPI request screen (request 152) with polling and
     * expiry timings, the order, the API input and the fragment's VPA. Wallet, cash and auto-debit
     * orders complete immediately. Any other non-empty method hands the order to the saved-options
     * fragment.
     */
    @Override
    public void onOrderCreatedResponse(Order order, String paymentMethod, JSONObject apiInput) {
        if (paymentMethod.equalsIgnoreCase("upi")) {
            if (!order.isPaymentFailed()) {
                CheckoutView checkoutView = (CheckoutView) getFragmentByTag("SavedOption");
                Intent upiIntent = new Intent(this, V2UpiPaymentRequestActivity.class);
                upiIntent.putExtra("poling_time", paymentDetails.getUpiTxnStatusPollingTime());
                upiIntent.putExtra("expiry_time", paymentDetails.getUpiExpiryTime());
                upiIntent.putExtra("order_id", order.getOrderId());
                upiIntent.putExtra("api_params", apiInput.toString());
                upiIntent.putExtra("checkoutType", getCheckoutType());
                upiIntent.putExtra("com.fsn.nykaa.activities.CheckoutPaymentMethod.cart", cart);
                upiIntent.putExtra("upi_vpa_address", checkoutView != null ? checkoutView.getUserToken() : "");
                upiIntent.putExtra("upi_mapping_list", paymentDetails.getUpiAppList());
                startActivityForResult(upiIntent, 152);
            }
        } else {
            if (!TextUtils.isEmpty(paymentMethod)) {
                if (paymentMethod.equalsIgnoreCase("nykaa_wallet") || paymentMethod.equalsIgnoreCase("cash") ||  paymentMethod.equalsIgnoreCase("paytm_auto_debit") ) {
                    onOrderCreated();
                } else {
                    SavedPaymentOptionsFragment savedPaymentOptionsFragment = (SavedPaymentOptionsFragment) getFragmentByTag("SavedOption");
                    if (savedPaymentOptionsFragment != null) {
                        savedPaymentOptionsFragment.startPayment(order);
                    }
                }
            }

        }
    }

    /**
     * Only requests 101 (address picker) and 1 (payment screen) are handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Codes 103, 105 and 100 are the address picker's outcomes that may carry an
                // address.
                if (resultCode == 103 || resultCode == 105 || resultCode == 100) {
                    if (data != null) {
                        handleAddressResult(data);
                    } else {
                        // Without returned data, a deferred address from AddressEvent is applied
                        // once. If the cart still has no address, checkout cannot continue and the
                        // screen closes.
                        if (pendingAddress != null && hasPendingAddress) {
                            hasPendingAddress = false;
                            updateShippingAddress(pendingAddress);
                        } else if (cart != null && cart.getShippingAddress() == null) {
                            finish();
                        }
                    }
                } else if (resultCode == 107) {
                    // Code 107 clears the address and hands the cart back to the caller.
                    cart.setShippingAddress(null);
                    finishWithCart();
                }
                break;
            case 1:
                handleResultCode(resultCode, data);
                break;

        }
    }

    /**
     * Registered on EventBus2 in onCreate. Each payment SDK log event is recorded with its tag and
     * message, together with a fixed exception.
     */
    @Subscribe
    public void onAnyUnknownErrorHappened(LogEvent event) {
        if (event != null) {
            CrashlyticsLogger.logWithPriority(6, event.getTag(), event.getMessage());
            CrashlyticsLogger.recordException(new Exception("PaymentSDK-PaymentParameter is Null"));
        }
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity.
     */
    @Override
    public void onBackPressed() {
        finishWithCart();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The title bar listener is attached only after the wallet fragment exists, so
        // walletFragment is non-null in this branch.
        switch (view.getId()) {
            case R.id.title_bar_ll:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (walletFragment.isHidden()) {
                    // Opening the wallet clears any saved-option selection so only one method
                    // stays selected.
                    SavedPaymentOptionsFragment savedPaymentOptionsFragment = (SavedPaymentOptionsFragment) getFragmentByTag("SavedOption");
                    if (savedPaymentOptionsFragment != null) {
                        savedPaymentOptionsFragment.resetSelection();
                    }
                    transaction.show(walletFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    expandCollapseIcon.setImageResource(R.drawable.ic_less_more_arrow);
                } else {
                    expandCollapseIcon.setImageResource(R.drawable.ic_more_arrow);
                    transaction.hide(walletFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commit();
                }
                break;
            case R.id.change_tv:
                openShippingAddressScreen();
                break;
            case R.id.tvMorePayment:
            case R.id.llProceedBtn:
                proceedToPayment();
                break;
            case R.id.llRemoveNonServProd:
                finishWithCart();
                break;
            case R.id.pay_cash_btn:
                payWithCash();
                break;
        }
    }

    /**
     * The order matters here. setContentView comes before ButterKnife.bind, the cart is read
     * before the bridge is built from a model that needs it, and bindViews runs before any view is
     * touched.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.getInstance().register(this);
        secureScreenToAvoidScreenShot();
        setContentView(R.layout.layout_new_checkout_address);
        ButterKnife.bind(this);
        com.payu.india.Payu.setInstance(this);
        readCartFromIntent();
        paymentSdkBridge = NKUtils.createPaymentSdkBridge(this, PaymentType.Cart, buildCartPaymentModel());
        if (paymentSdkBridge != null) {
            paymentSdkBridge.openSavedPaymentsScreen(R.id.savedPaymentsFromSdk);
        }
        bindViews();
        checkShippingAddress();
        // A zero total without a gift card skips every fetch; the cash button appears unless the
        // SDK handles payment.
        if (cart.getGrandTotal() == 0 && !cart.getIsGiftcardApplied()) {
            if (paymentSdkBridge == null) payCashLayout.setVisibility(View.VISIBLE);
            paymentTitle.setVisibility(View.GONE);
        } else {
            payCashLayout.setVisibility(View.GONE);
            paymentTitle.setVisibility(View.GONE);
            fetchExtraOffer();
            fetchPaymentDetails();
            fetchWalletDetails();
        }
        updateShippingAddressView();
        // True on first paint, so the layout choice does not auto-proceed or open the SDK screen
        // before data arrives.
        updateCheckoutViews(true);


        showSavedAddressHint();
    }


    /**
     * An enabled event defers the address until the picker returns. Otherwise the address is
     * applied to the text and cart at once without a server call.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onDefaultAddressUpdated(final AddressEvent addressEvent) {
        if (addressEvent.isEnabled()) {
            hasPendingAddress = true;
            pendingAddress = addressEvent.getAddress();
        } else {
            addressText.setText(Html.fromHtml(addressEvent.getAddress().displayAddress()));
            cart.setShippingAddress(addressEvent.getAddress());
            pendingAddress = addressEvent.getAddress();
        }

    }

    /**
     * Undoes the registration made in onStart on the default EventBus.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Always clears the progress dialog and bar, then reacts per request tag.
     */
    @Override
    public void onError(String statusCode, String errorCode, JSONObject customObject, String requestTag, String title, ApiError2 apiError) {
        super.onError(statusCode, errorCode, customObject, requestTag, title, apiError);
        closeProgressDialog();
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        switch (requestTag) {
            case "update_req_tag":
                String code = statusCode;
                // Status "6001" only shows the error text as a toast and keeps the current
                // address; other failures close the screen first when the cart still has no
                // address.
                if ("6001".equalsIgnoreCase(code)) {
                    Toast.makeText(V2CheckoutAddressActivity.this, errorCode, Toast.LENGTH_LONG).show();
                } else {
                    if (cart != null && cart.getShippingAddress() == null) {
                        finishWithCart();
                    }
                    NKUtils.showErrorDialog(this, statusCode, errorCode, title, null);
                }
                break;
            case "fetch_extra_offer":
                // A failed offer request still counts as finished, and the payment screen is told
                // (with a possibly null discount) if it opened while waiting.
                isExtraOfferFetched = true;
                if (shouldShowWalletOnFetch) {
                    broadcastExtraDisc();
                }
                break;
            case "wallet_details":
                // A wallet error hides the wallet only if it was never shown.
                if (walletFragment == null) {
                    walletLayout.setVisibility(View.GONE);
                    isWalletShown = true;
                }
                break;
            // An eligibility error disables that payment option.
            case "ola_postpaid_eligibility":
                setPaymentEnabled(false);
                break;
            case "payment_details_tag":
                updateProceedButtonState();
                break;
        }


    }

    /**
     * Every menu item is reported as handled; only home closes the screen with the cart.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finishWithCart();
        }
        return true;
    }

    /**
     * The toolbar title shows the current grand total, refreshed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tbCheckoutAddress);
        setUpToolbar(toolbar, getString(R.string.select_pay_msg, TextStyleUtils.formatRupees(cart.getGrandTotal())));
    }

    /**
     * A null event counts as no saved methods found.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onSavedPaymentMethodsFoundInSdk(SavedPaymentMethodsFoundEvent event) {
        isSdkSavedMethodsFound = event != null && event.isSavedMethodsFound();
    }

    /**
     * Registers before super.onStart so events posted as the screen starts are received.
     */
    @Override
    protected void onStart() {

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onSuccess(Object response, String requestTag) {
        super.onSuccess(response, requestTag);

        switch (requestTag) {
            // The offer depends on cart and address, so it is cleared and requested again.
            // fetchExtraOffer runs before applyUpdatedCart and so decides using the cart held
            // before this response.
            case "update_req_tag":
                paymentExtraDisc = null;
                refreshSavedPaymentFragment(false);
                fetchExtraOffer();
                applyUpdatedCart((Cart) response);
                String mobileNumber = "";
                String address = "";
                // Contact details come from the deferred address when present, otherwise from the
                // updated cart, and both default to empty strings.
                if (pendingAddress != null) {
                    mobileNumber = pendingAddress.getMobile();
                    address = pendingAddress.displayAddress();
                } else if (cart.getShippingAddress() != null) {
                    mobileNumber = cart.getShippingAddress().getMobile();
                    address = cart.getShippingAddress().displayAddress();
                }
                if (paymentSdkBridge != null) {
                    paymentSdkBridge.setCartPaymentModel(buildCartPaymentModel());
                    paymentSdkBridge.setPaymentParameters();
                }
                // Tells the payment SDK listeners whether an extra offer applies, along with the
                // address text and mobile number.
                EventBus2.getInstance().post(new CartRefreshedEvent(cart.getIsExtraOfferApplied() == 1, address, mobileNumber));
                break;

            case "fetch_extra_offer":
                paymentExtraDisc = (PaymentExtraDisc) response;
                isExtraOfferFetched = true;
                // Broadcast when the payment screen opened before offers were ready, or when there
                // is no address yet.
                if (shouldShowWalletOnFetch || cart.getShippingAddress() == null) {
                    broadcastExtraDisc();
                }
                if (!isSavedOptionsVisible)
                    refreshSavedPaymentFragment(true);
                break;

            case "wallet_details":
                walletDetails = (WalletDetailsData) response;
                // The details are stored even if the screen is closing, but the views are only
                // touched while it is alive.
                if (isFinishing()) return;
                setupNykaaWallet();
                break;

            case "ola_postpaid_eligibility":
                // Responses of any other type are ignored; the mobile number is saved only when
                // the user is eligible.
                if (response instanceof OlaPostpaidEligibilityData) {
                    OlaPostpaidEligibilityData data = (OlaPostpaidEligibilityData) response;
                    setPaymentEnabled(data.getEligible());
                    if (data.getEligible())
                        AppPreferences.saveOlaPostpaidMobile(this, data.getMobileNumber());
                }
                break;

            case "payment_details_tag":
                paymentDetails = (PaymentDetails) response;
                setupPaymentDetails();
                progressBar.setVisibility(View.GONE);
                break;
        }


    }


    /**
     * Cash on delivery needs both the "cash" method in the cart's list and the cart's own flag.
     */
    @Override
    public boolean isCodAvailable() {
        return (cart.getAvailablePaymentMethods().contains("cash") && cart.isCodAvailable());
    }

    /**
     * A new discount re-arms the one-time offer label and is pushed into the saved-options
     * fragment.
     */
    @org.greenrobot.eventbus.Subscribe
    public void paymentExtraDiscUpdated(final PaymentExtraDisc paymentExtraDisc) {
        this.paymentExtraDisc = paymentExtraDisc;
        this.isExtraDiscShown = false;
        refreshSavedPaymentFragment(true);
    }

    /**
     * The discount is always stored for the wallet fragment's creation; it is shown now only with
     * a positive balance and an existing fragment.
     */
    @Override
    public void onWalletDiscount(PaymentExtraDiscObj paymentExtraDiscObj) {
        this.paymentExtraDiscObj = paymentExtraDiscObj;
        if (walletDetails != null && walletDetails.getWalletBalance() > 0 && !isExtraDiscShown && walletFragment != null) {
            offerLabel.setVisibility(View.VISIBLE);
            walletFragment.setPaymentExtraDisc(paymentExtraDiscObj);
            isExtraDiscShown = true;
        }
    }


    /**
     * The coupon code is sent only for saved payments; other payments pass null.
     */
    @Override
    public void startPayment(String paymentMethod, String couponCode, boolean isSavedPayment) {
        createOrder(paymentMethod, isSavedPayment ? couponCode : null, isSavedPayment);
    }

    /**
     * Retries the wallet request; this does nothing when a bridge exists or the wallet is not
     * offered.
     */
    @Override
    public void showWalletFailure() {
        fetchWalletDetails();
    }

    /**
     * Adds fields for the base class's paymentMethod using data from the saved-options fragment.
     * UPI gets the VPA and a store flag, cards get the BIN, net banking gets the bank code and UPI
     * intent gets the app package. Empty values and unknown methods leave apiInput unchanged.
     */
    @Override
    public void addPaymentInfo(JSONObject apiInput) throws JSONException {
        switch (paymentMethod) {
            case "upi":
                CheckoutView savedCardView = (CheckoutView) getFragmentByTag("SavedOption");
                String upiAddress = "";
                if (savedCardView != null) {
                    upiAddress = savedCardView.getUserToken();
                    apiInput.put("customerVpa", upiAddress);
                    apiInput.put("storeCardToken", "true");
                }
                break;
            case "dc":
            case "cc":
            case "saved_card":
                CheckoutView view = (CheckoutView) getFragmentByTag("SavedOption");
                if (view != null && view.getSavedPaymentInfo() != null) {
                    String binNumber = view.getSavedPaymentInfo().getBinNO();
                    if (!TextUtils.isEmpty(binNumber)) {
                        apiInput.put("paymentInfo", binNumber);
                    }

                }
                break;
            case "nb":
                CheckoutView cv = (CheckoutView) getFragmentByTag("SavedOption");
                if (cv != null && cv.getSavedPaymentInfo() != null) {
                    String bankCode = cv.getSavedPaymentInfo().getBankCode();
                    if (!TextUtils.isEmpty(bankCode)) {
                        apiInput.put("paymentInfo", bankCode);
                    }

                }
                break;
            case "upi_intent":
                CheckoutView upiCardView = (CheckoutView) getFragmentByTag("SavedOption");
                if (upiCardView != null && !TextUtils.isEmpty(upiCardView.getPackageName())) {
                    apiInput.put("paymentInfo", upiCardView.getPackageName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * None of the branches alters the arguments or this activity's fields.
     */
    @Override
    public void preparePayment(String paymentType, CartPaymentModel cartPaymentModel, HashMap paymentInfo, boolean isWalletDeduction) {
        switch (paymentType) {
            case "saved_card":
                break;
            case "nb":
                break;
            case "upi":
                break;
            case "paytm_auto_debit":
                break;
            default:
                paymentType.substring(0, 1).toUpperCase();
                paymentType.substring(1).toLowerCase();
                break;
        }
    }

}
