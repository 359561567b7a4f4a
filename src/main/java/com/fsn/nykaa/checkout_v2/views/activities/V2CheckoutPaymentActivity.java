/*
 * Drives the order payment screen: it reads the cart and payment configuration from the launching
 * intent, builds one collapsible row per payment method, each backed by a hidden fragment tagged
 * with the method key, and shows the summary, savings, offers and warnings around them. Fragment
 * tags, view tags and selectedMethodKey tie the rows together: taps show or hide the matching
 * fragment, and later lookups find fragments and labels by the same key strings. Extra-discount
 * data may arrive in the intent, through a local broadcast or through an API success callback;
 * each path re-indexes the offers by method and pushes them into rows and fragments. Order
 * creation and gateway launch come from the base class, and onOrderCreatedResponse routes the
 * result back to the selected fragment or to the UPI request screen.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.data.CheckoutType;
import com.fsn.nykaa.checkout_v2.models.data.OfferBanner;
import com.fsn.nykaa.checkout_v2.models.data.PaymentAlert;
import com.fsn.nykaa.checkout_v2.models.data.UpiAppData;
import com.fsn.nykaa.checkout_v2.models.data.V2PaymentMethod;
import com.fsn.nykaa.checkout_v2.models.data.V2WalletOptions;
import com.fsn.nykaa.checkout_v2.utils.events.AmountEvent;
import com.fsn.nykaa.checkout_v2.views.adapters.ExtraOfferAdapter;
import com.fsn.nykaa.checkout_v2.views.adapters.PaymentSummaryAdapter;
import com.fsn.nykaa.checkout_v2.views.fragments.CardDetailsFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.SavedCardEmiFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.SavedPaymentOptionsFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2CashPaymentFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2NetBankPaymentFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2NykaaWalletPaymentFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2OlaPostpaidPaymentFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2ProcessPaymentFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2UpiPaymentFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.V2WalletPaymentFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.WebPageBottomSheet;
import com.fsn.nykaa.events.RatioEvent;
import com.fsn.nykaa.listeners.CheckoutView;
import com.fsn.nykaa.model.PaymentExtraDisc;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.model.objects.Quote;
import com.fsn.nykaa.payment.PaymentGatewayProvider;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;

import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base checkout screen for orders; it gets card, UPI and other method callbacks from the fragments
 * and completion events from the saved-options fragment.
 */
public class V2CheckoutPaymentActivity extends BaseCheckoutActivity implements
        V2ProcessPaymentFragment.PaymentCallback, View.OnClickListener, SavedPaymentOptionsFragment.CompletionListener {
    /**
     * Cart and pricing model read from the intent extra "cartPaymentKey"; most rendering returns
     * early or finishes the screen when it is null.
     */
    public CartPaymentModel cartPayment;
    /**
     * Taken from cartPayment when the intent is read; it supplies wallet titles, UPI app lists,
     * net-bank lists and alert lists.
     */
    public PaymentDetails paymentDetails;
    /**
     * Latest extra-discount response, from the intent, the local broadcast or the
     * fetch_extra_offer API; applyExtraDiscounts indexes it by method.
     */
    public PaymentExtraDisc paymentExtraDisc;
    /**
     * Reset to false whenever a new payment attempt starts through proceedWithPayment.
     */
    public boolean isFlowRestarted = false;
    /**
     * True when the launching intent passed "page" as true.
     */
    public boolean openedFromPage;
    @BindView(R.id.tvWarningPayment)
    protected TextView mTvWarningPayment;
    @BindView(R.id.payment_detail_rl)
    RelativeLayout paymentDetailsRl;
    @BindView(R.id.payment_error_msg)
    public TextView paymentErrorMsg;

    /**
     * Key of the method whose fragment is currently shown, and also that fragment's tag; null
     * means no row is expanded.
     */
    String selectedMethodKey = null;

    @BindView(R.id.checkout_sv)
    ScrollView checkoutSV;

    @BindView(R.id.toolbar_payment_details)
    Toolbar mToolbar;

    @BindView(R.id.txt_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.payment_method_label_tv)
    public TextView paymentMethodLabelTv;

    @BindView(R.id.saved_card_container_fl)
    public FrameLayout savedCardContainerFl;

    @BindView(R.id.shipping_address_cv)
    CardView shippingAddressCv;

    @BindView(R.id.address_tv)
    TextView addressTv;

    @BindView(R.id.shipping_label_tv)
    TextView shippingLabelTv;

    @BindView(R.id.payment_summary_rv)
    RecyclerView paymentSummaryRv;

    @BindView(R.id.extra_offer_rv)
    RecyclerView extraOfferRv;

    @BindString(R.string.payment_failure_invalid_bank_offer)
    String PAYMENT_FAILURE_ON_INVALID_BANK_OFFER;

    @BindView(R.id.extra_offer_strip_rl)
    RelativeLayout extraOfferStripRl;
    @BindView(R.id.bottom_strip_saving_rl)
    RelativeLayout bottomStripSavingRl;

    @BindView(R.id.payment_detail_label)
    TextView paymentDetailLabelTv;

    @BindView(R.id.offer_label_tv)
    TextView offerLabelTv;

    @BindView(R.id.earn_rewards_tv)
    TextView earnRewardsTv;

    @BindView(R.id.net_saving_tv)
    TextView netSavingTv;

    @BindView(R.id.fetching_offer_tv)
    TextView fetchingOfferTv;

    /**
     * Whether the extra-offer call has finished; while false and no banners exist, the offer strip
     * shows its loading state.
     */
    private boolean isApiHitCompleted;

    @BindView(R.id.payment_method_ll)
    LinearLayout paymentMethodLl;

    private PaymentSummaryAdapter summaryAdapter;
    /**
     * Offer banners from every visible method's discount object, rebuilt on each
     * applyExtraDiscounts call and shown in the horizontal offer strip.
     */
    private ArrayList offerBanners;
    /**
     * Discount snapshot from the intent; when present, the cash row's amount is computed from it
     * rather than the grand total.
     */
    protected PaymentExtraDiscObj extraDiscOffer;
    /**
     * Maps a visible method key, for example "upi" or "dc", to its PaymentExtraDiscObj.
     */
    private HashMap extraDiscByMethod;
    /**
     * Store-wallet balance from the intent, subtracted from the pre-discount order amount for the
     * cash row.
     */
    protected double walletBalance;

    // Progress view
    @BindView(R.id.progressBarExtraDisc)
    ProgressBar progressBarExtraDisc;

    /**
     * Listens for local "action_extra_disc" broadcasts; it is registered in onStart and removed in
     * onDestroy. Each broadcast that carries a PaymentExtraDisc marks the offer call as finished,
     * then re-indexes the discounts and refreshes the strip. Without the flag the strip would stay
     * in its loading state.
     */
    private BroadcastReceiver extraDiscReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();

            if ("action_extra_disc".equals(action) && bundle != null) {
                if (bundle.containsKey("payment_extra_disc")) {
                    paymentExtraDisc = bundle.getParcelable("payment_extra_disc");
                    isApiHitCompleted = true;
                    applyExtraDiscounts();
                    updateExtraOfferStrip();
                }
            }
        }
    };
    /**
     * Set from the cash method's enabled flag while rows render, and returned by isCodAvailable.
     */
    private boolean isCashEnabled = false;
    private boolean showWallet = false;
    private WalletDetailsData walletDetails;
    /**
     * Highest card discount seen so far, so the card row can show an "up to" amount across the cc
     * and dc offers; it is never reset, so it only grows.
     */
    private double maxOfferDisc = 0;
    /**
     * Alert history as "mode:status" pairs joined by "|"; for example, a upi alert with status 2
     * and then a cc alert with status 3 give "upi:2|cc:3".
     */
    private String alertKeys = "";
    private ArrayList paymentMethods;
    /**
     * Expand icon of the row last opened by a tap, reset by onCompleted.
     */
    private ImageView selectedExpandIcon;
    /**
     * Method keys that initializeOptions reported as visible; discounts for other methods are
     * dropped.
     */
    private ArrayList visibleMethods;


    /**
     * Adds the "|" separator only after the first entry, so the string never starts with one.
     */
    private void appendAlertStatus(final PaymentAlert alert) {
        if(alertKeys.length() > 0){
            alertKeys += "|"+alert.getMode()+":"+alert.getStatus();
        }
        else
            alertKeys += alert.getMode()+":"+alert.getStatus();
    }

    /**
     * Rebuilds the method list from scratch, so calling it twice does not duplicate rows. Each
     * row's shared container is given a method-specific id so that every fragment gets its own
     * container. The expand icon, offer label and amount label are tagged with the key so that
     * onClick, showMethodOfferLabel and onWalletBalUpdated can find them later with
     * findViewWithTag.
     */
    private void renderPaymentMethods() {
        if (paymentMethods == null) return;

        paymentMethodLl.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (Object pm : paymentMethods) {
            V2PaymentMethod pm1 = (V2PaymentMethod) pm;

            // Inflated without a parent; the row is attached to paymentMethodLl only after its
            // fragment transaction is queued.
            View itemView = inflater.inflate(R.layout.item_payment_method, null);

            LinearLayout titleBarLayout = (LinearLayout) itemView.findViewById(R.id.title_bar_ll);
            ImageView expandIcon = (ImageView) itemView.findViewById(R.id.expand_collapse_iv);
            TextView label = (TextView) itemView.findViewById(R.id.payment_mode_title_tv);
            TextView labelAmount = (TextView) itemView.findViewById(R.id.amount_label_tv);
            TextView labelDisc = (TextView) itemView.findViewById(R.id.offer_label_tv);
            TextView warningTextView = (TextView) itemView.findViewById(R.id.tvWarning);
            setTextStyle(label, TextStyle2.BodyMedium);
            setTextStyle(labelDisc, TextStyle2.BodySmall);

            label.setText(pm1.getLabel());
            labelAmount.setVisibility(View.GONE);
            expandIcon.setImageResource(R.drawable.ic_payment_expand_collapse);

            switch (pm1.getKey()) {
                case "nykaa_wallet":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.nykaa_wallet);

                    labelAmount.setText("--");
                    labelAmount.setVisibility(View.VISIBLE);

                    // Wallet title priority: the payment details title, then the wallet details
                    // title, then the fixed text "Store Wallet".
                    if (paymentDetails != null) {
                        label.setText(paymentDetails.getNykaaWalletTitle());
                    } else if (walletDetails != null) {
                        label.setText(walletDetails.getWalletTitle());
                    } else {
                        label.setText("Store Wallet");
                    }
                    addMethodFragment(itemView,
                            V2NykaaWalletPaymentFragment.newInstance(cartPayment, walletDetails),
                            R.id.nykaa_wallet,
                            pm1.getKey(),
                            false);
                    break;
                case "wallets":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.wallet);
                    // An empty mobile is passed when the cart has no shipping address.
                    addMethodFragment(itemView,
                            V2WalletPaymentFragment.newInstance(paymentDetails, pm1.getList(),
                                    cartPayment.getGrandTotal(),
                                    cartPayment.getShippingAddress() == null ? "" : cartPayment.getShippingAddress().getMobile()),
                            R.id.wallet, pm1.getKey(),
                            false);
                    break;
                case "ola_postpaid":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.ola_postpaid);
                    addMethodFragment(itemView,
                            V2OlaPostpaidPaymentFragment.newInstance(cartPayment),
                            R.id.ola_postpaid,
                            pm1.getKey(),
                            false);
                    break;
                case "nb":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.netbanking);
                    addMethodFragment(itemView,
                            V2NetBankPaymentFragment.newInstance(cartPayment.getGrandTotal()),
                            R.id.netbanking,
                            pm1.getKey(),
                            false);
                    break;
                case "upi":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.upi);
                    // When UPI intent apps are usable, the row starts expanded: its icon shows the
                    // open state, and addMethodFragment shows the fragment and makes "upi" the
                    // selected method.
                    boolean isIntentFlowAvailable = isUpiIntentHighlighted(pm1.getPaymentAlert());
                    if (isIntentFlowAvailable) {
                        expandIcon.setImageResource(R.drawable.ic_disable_upi_expand);
                    }
                    addMethodFragment(itemView,
                            V2UpiPaymentFragment.newInstance(cartPayment, buildBankWarningMessage(pm1)),
                            R.id.upi,
                            pm1.getKey(),
                            isIntentFlowAvailable);
                    break;
                // The combined wallet-and-cash option is renamed to "cash" so its fragment, tags
                // and analytics use the cash key. An "or" divider is inflated straight into the
                // list ahead of the row unless it is the first method. The case then falls through
                // into the cash branch.
                case "nykaa_wallet_cash":
                    pm1.setKey("cash");
                    if (paymentMethods.indexOf(pm1) != 0) {
                        inflater.inflate(R.layout.layout_or_view, paymentMethodLl);
                    }
                case "cash":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.cash);
                    isCashEnabled = pm1.isEnabled();
                    // With a discount snapshot, the cash amount is the pre-discount total minus
                    // the wallet balance; for example, 1000 minus 250 gives 750. Without a
                    // snapshot it is the grand total.
                    addMethodFragment(
                            itemView,
                            V2CashPaymentFragment.newInstance(
                                    extraDiscOffer != null ?
                                            extraDiscOffer.getOrderAmountBeforeDisc() - walletBalance : cartPayment.getGrandTotal(),
                                    pm1.isEnabled(),
                                    cartPayment.getCartKeyCodMsg()
                            ),
                            R.id.cash,
                            pm1.getKey(),
                            false
                    );
                    break;
                case "emi":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.emi);
                    addMethodFragment(itemView,
                            SavedCardEmiFragment.newInstance(cartPayment, paymentDetails),
                            R.id.emi,
                            pm1.getKey(),
                            false);
                    break;
                case "cc":
                    itemView.findViewById(R.id.payment_method_container).setId(R.id.cc);
                    addMethodFragment(itemView,
                            CardDetailsFragment.newInstance(cartPayment),
                            R.id.cc,
                            pm1.getKey(),
                            false);
                    break;
            }

            // Keys with no case above get a row but no fragment, so onClick returns early for
            // them.
            label.setCompoundDrawablesWithIntrinsicBounds(pm1.getImageIc(), 0, 0, 0);
            expandIcon.setTag(pm1.getKey());
            labelDisc.setTag("offer_" + pm1.getKey());
            labelAmount.setTag("amount_" + pm1.getKey());

            paymentMethodLl.addView(itemView);

            // The row's title bar carries the method object, which is how onClick tells method
            // taps apart from other clicks.
            titleBarLayout.setTag(pm1);
            titleBarLayout.setOnClickListener(this);

            // Applied after the row is attached, so a disabled alert can still grey out the label
            // and icon that are now on screen.
            applyAlertToMethod(pm1, titleBarLayout, warningTextView, label, expandIcon);
        }
        // Runs the queued fragment adds at once, so that findFragmentByTag finds them when
        // applyExtraDiscounts runs immediately afterwards in onCreate.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Builds a UPI bank warning only for an Active alert on the "upi" key that lists banks. For
     * example, banks [A, B] and the message "Issues with <value>" give "Issues with A, B". In
     * every other case it returns an empty string.
     */
    private String buildBankWarningMessage(final V2PaymentMethod pm1) {

        String alertMsg = "";
        String bankString = "";
        if (pm1.getPaymentAlert() != null) {
            PaymentAlert alert = pm1.getPaymentAlert();
            if (alert.getStatus() == PaymentAlert.PaymentAlertStatus.Active.getStatus() &&
                    pm1.getKey().equalsIgnoreCase("upi") &&
                    alert.getBankName() != null &&
                    alert.getBankName().size() > 0) {
                for (String bankName : alert.getBankName()) {
                    if (bankString.length() > 0)
                        bankString += ", " + bankName;
                    else
                        bankString = bankName;
                }
            }

            if( !TextUtils.isEmpty(alert.getMessage()) && !TextUtils.isEmpty(bankString)){
                alertMsg =  alert.getMessage().replace("<value>", bankString);
            }
        }

        return alertMsg;
    }

    /**
     * Lists every Hide-status alert's method label in bold, joined by ", ", and puts the list into
     * the server's disable message at "<value>". It returns null when there are no alerts or no
     * hidden ones. It returns the bare bold list when no template message exists. Each hidden
     * alert is also recorded in alertKeys.
     */
    private String buildDisabledPaymentMessage(PaymentDetails paymentDetails) {
        String disabledPayments = null;
        if (paymentDetails == null || paymentDetails.getPaymentAlertList() == null ||
                paymentDetails.getPaymentAlertList().size() <= 0) {
            return disabledPayments;
        }
        ArrayList list = new ArrayList();
        for (PaymentAlert pa : paymentDetails.getPaymentAlertList()) {
            if (pa.getStatus() == PaymentAlert.PaymentAlertStatus.Hide.getStatus()) {
                V2PaymentMethod pm = V2PaymentMethod.getPaymentMethod(pa.getMode());
                list.add("<b>" + pm.getLabel() + "</b>");
                disabledPayments = TextUtils.join(", ", list);
                appendAlertStatus(pa);
            }
        }

        if( !TextUtils.isEmpty(disabledPayments) && !TextUtils.isEmpty(paymentDetails.getDisablePaymentMsg())){
            disabledPayments = paymentDetails.getDisablePaymentMsg().replace("<value>", disabledPayments);
        }
        return disabledPayments;
    }

    private void setupExtraOfferStrip() {
        // The Kotlin click lambda passes the banner and its position on to showOfferDialog.
        ExtraOfferAdapter adapter = new ExtraOfferAdapter(offerBanners, (offerBanner, integer) -> showOfferDialog((OfferBanner) offerBanner, integer));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        extraOfferRv.setLayoutManager(layoutManager);
        extraOfferRv.setAdapter(adapter);
    }

    /**
     * Hides the savings strip only when both saved amount and reward points are zero; each message
     * line is styled only when its own value is positive.
     */
    private void showSavingsStrip() {
        Quote cart = cartPayment.getCart();
        if (cart == null) return;
        if (cart.getsavedtotal() == 0 && cart.getOrderRewardPoints() == 0) {
            bottomStripSavingRl.setVisibility(View.GONE);
        } else {
            bottomStripSavingRl.setVisibility(View.VISIBLE);
            if (cart.getsavedtotal() > 0) {
                String netSavingMsg = getString(R.string.net_saving_msg, cart.getsavedtotal());
                // The medium-font span starts at fixed character 11 of the localized
                // net_saving_msg, so rewording that string means changing this offset.
                setSpannableText(netSavingTv, netSavingMsg, 11, netSavingMsg.length(), 0);
            }
            if (cart.getOrderRewardPoints() > 0) {
                // The span end grows with the digit count of the points; for example, 150 points
                // gives 3 digits and a span from 5 to 15 in earn_reward_points_msg.
                int charCount = String.valueOf(cart.getOrderRewardPoints()).length();
                String rewardMsg = getString(R.string.earn_reward_points_msg, cart.getOrderRewardPoints());
                setSpannableText(earnRewardsTv, rewardMsg, 5, 12 + charCount, 0);
            }
        }
    }

    /**
     * Any non-Active alert puts the method label into the message at "<value>" and is recorded in
     * alertKeys. An Active alert leaves no label to substitute, so its warning stays hidden. Only
     * a Disable status turns off the title bar, and a disabled view does not deliver clicks to
     * onClick.
     */
    private void applyAlertToMethod(V2PaymentMethod pm1,
                                    LinearLayout titleBarLayout,
                                    TextView warningTextView,
                                    TextView label,
                                    ImageView expandIcon) {
        titleBarLayout.setEnabled(true);
        if (pm1.getPaymentAlert() != null) {
            PaymentAlert alert = pm1.getPaymentAlert();
            String bankString = "";

            if (alert.getStatus() != PaymentAlert.PaymentAlertStatus.Active.getStatus()) {
                bankString = pm1.getLabel();
                appendAlertStatus(alert);
            }

            if (!TextUtils.isEmpty(alert.getMessage()) && !TextUtils.isEmpty(bankString)) {
                String alertMsg = alert.getMessage().replace("<value>", bankString);
                warningTextView.setVisibility(View.VISIBLE);
                warningTextView.setText(alertMsg);
            } else {
                warningTextView.setVisibility(View.GONE);
            }

            if (alert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus()) {
                titleBarLayout.setEnabled(false);
                greyOutDisabledMethod(label, expandIcon);
            }
        } else {
            warningTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false whenever the alert names banks or has Disable, Hide or Warning status.
     * Otherwise it returns true only if a supported UPI app is installed.
     */
    private boolean isUpiIntentHighlighted(PaymentAlert paymentAlert) {
        if (paymentAlert != null &&
                ((paymentAlert.getBankName() != null && paymentAlert.getBankName().size() > 0) ||
                        paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus() ||
                        paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Hide.getStatus() ||
                        paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Warning.getStatus())

        ) {
            return false;
        }
        if (hasInstalledUpiApp(paymentDetails)) {
            return true;
        }
        return false;
    }

    private boolean hasInstalledUpiApp(PaymentDetails paymentDetails) {
        List<ResolveInfo> list = NKUtils.queryActivitiesForUri(this, "upi://pay?");
        // The server must enable the intent flow and supply an app list, and at least one
        // installed handler must match a listed package name, compared without case.
        if (paymentDetails != null &&
                paymentDetails.isIntentFlowEnabled() &&
                paymentDetails.getUpiAppList() != null &&
                paymentDetails.getUpiAppList().size() > 0 &&
                list != null &&
                list.size() > 0) {
            for (UpiAppData appData : paymentDetails.getUpiAppList()) {
                for (ResolveInfo resolveInfo : list) {
                    if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(appData.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns Unit because the adapter's callback is a Kotlin function; returning null is accepted
     * there. The sheet is added only if no "offer_dialog" fragment is already attached, so
     * repeated taps never stack sheets.
     */
    private Unit showOfferDialog(OfferBanner banner, Integer integer) {
        FragmentManager fm = getSupportFragmentManager();
        WebPageBottomSheet offerSheet = WebPageBottomSheet.newInstance(banner.getRedirectionLink(), banner.getOfferName());
        Fragment prev = fm.findFragmentByTag("offer_dialog");
        if (prev == null || !prev.isAdded())
            fm.beginTransaction().add(offerSheet, "offer_dialog").commitAllowingStateLoss();
        return null;
    }

    private void loadPaymentMethods() {
        //for checking the nb is visible or not
        ArrayList<String> list = cartPayment.getAvailablePaymentMethods();
        // The gateway provider gets the payment details and the available method list before the
        // options are built.
        PaymentGatewayProvider.getRazorPayGateway().applyPaymentDetails(paymentDetails, list);

        boolean isNBVisible = false;
        // Net banking counts as visible only when the cart allows "nb" and the bank list is
        // non-empty; both gateway providers then parse the same bank list.
        if (list != null && !list.isEmpty() && list.contains("nb") && paymentDetails != null &&
                paymentDetails.getNetBankList().length() > 0) {
            isNBVisible = true;
            PaymentGatewayProvider.getPayUGateway().parseBanks(paymentDetails.getNetBankList());
            PaymentGatewayProvider.getCashfreeGateway().parseBanks(paymentDetails.getNetBankList());
        }

        V2PaymentMethod v2PaymentMethod = new V2PaymentMethod();
        // visibleMethods must be read from this same V2PaymentMethod instance after
        // initializeOptions has run, because the instance fills it there.
        paymentMethods = v2PaymentMethod.initializeOptions(cartPayment, isNBVisible, showWallet, paymentDetails, isPaymentEnabled());

        if (paymentMethods != null && !paymentMethods.isEmpty()) {
            visibleMethods = v2PaymentMethod.getPaymentMethodVisible();
            renderPaymentMethods();
        } else {
            // An empty or null method list leaves nothing to pay with, so the retry dialog is
            // shown instead of rows.
            showPaymentOptionsError();
        }
    }

    /**
     * Does nothing until both discount data and visible methods exist, so a broadcast that arrives
     * before rendering is applied later through onCreate. Each call rebuilds the map and banners
     * from scratch. If two entries share a method, the later one wins in the map, but the banners
     * of both are kept.
     */
    private void applyExtraDiscounts() {
        if (paymentExtraDisc == null ||
                paymentExtraDisc.getPaymentExtraDiscObjList() == null ||
                visibleMethods == null) return;
        List<PaymentExtraDiscObj> extraDiscList = paymentExtraDisc.getPaymentExtraDiscObjList();
        offerBanners = new ArrayList();
        extraDiscByMethod = new HashMap();
        for (PaymentExtraDiscObj discObj : extraDiscList) {
            if (visibleMethods.contains(discObj.getPaymentMethod())) {
                extraDiscByMethod.put(discObj.getPaymentMethod(), discObj);
                if (discObj.getOfferBannerList() != null)
                    offerBanners.addAll(discObj.getOfferBannerList());
            }
        }
        applyOffersToFragments();
    }

    private void greyOutDisabledMethod(TextView label, ImageView expandIcon) {
        // The label text, its method icon and the expand arrow all get the same greyed colour; the
        // icon is tinted with SRC_IN so that its shape keeps the new colour.
        label.setTextColor(ContextCompat.getColor(this, R.color.greyed_out_payment_disable));
        Drawable[] drawables = label.getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null)
                d.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(this, R.color.greyed_out_payment_disable), PorterDuff.Mode.SRC_IN)
                );
        }
        expandIcon.setColorFilter(ContextCompat.getColor(this, R.color.greyed_out_payment_disable));
    }

    /**
     * Message priority is the shipping communication, then the cart's disable message, then a list
     * built from Hide alerts. Only the last case switches the view to the red error style first.
     */
    private void showPaymentWarning(CartPaymentModel cartPaymentModel) {
        if (cartPaymentModel != null) {
            String warningMsg;
            if (!TextUtils.isEmpty(cartPaymentModel.getShippingCommunication())) {
                warningMsg = cartPaymentModel.getShippingCommunication();
            } else if (!TextUtils.isEmpty(cartPaymentModel.getDisablePaymentMessage())) {
                warningMsg = cartPaymentModel.getDisablePaymentMessage();
            } else {
                mTvWarningPayment.setBackgroundResource(R.drawable.bg_rect_hollow_red_error);
                mTvWarningPayment.setTextColor(ContextCompat.getColor(this, R.color.red_d76060));
                mTvWarningPayment.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_red_alert, 0, 0, 0);
                warningMsg = buildDisabledPaymentMessage(cartPaymentModel.getPaymentDetails());
            }
            if (!TextUtils.isEmpty(warningMsg)) {
                mTvWarningPayment.setVisibility(View.VISIBLE);
                // Parsed as HTML because the built list wraps labels in <b>; links in the message
                // are made tappable.
                mTvWarningPayment.setText(Html.fromHtml(warningMsg));
                mTvWarningPayment.setMovementMethod(LinkMovementMethod.getInstance());
                mTvWarningPayment.setAutoLinkMask(Linkify.ALL);
            } else {
                mTvWarningPayment.setVisibility(View.GONE);
            }
        } else {
            mTvWarningPayment.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the medium font from start to end of value; the offsets are character indices into
     * the final string.
     */
    private void setSpannableText(TextView textView, String value, int start, int end, int flags) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(TextStyleUtils.styleSpan(this, value, 0, flags, R.font.inter_medium, start, end));
        textView.setText(spanBuilder);
    }

    /**
     * The typography style would replace the text colour, so the colours from the layout are saved
     * first and put back afterwards.
     */
    private void setTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) return;
        ColorStateList colorStateList = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, textStyle);
        textView.setTextColor(colorStateList);
    }

    private void setupPaymentSummary() {
        summaryAdapter = new PaymentSummaryAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        paymentSummaryRv.setLayoutManager(layoutManager);
        // Nested scrolling is off because the list sits inside the screen's ScrollView and should
        // scroll with the page.
        paymentSummaryRv.setNestedScrollingEnabled(false);
        paymentSummaryRv.setAdapter(summaryAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // updateToolbarTitle finishes the activity when there is no cart; onCreate checks for that
        // right after this call.
        updateToolbarTitle();
        mTvToolbarTitle.setCompoundDrawablePadding(20);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Depends on updatePaymentSummary having set the details block's visibility first. When
        // visible, the title gets a help icon, and a tap animates the page to the top of the
        // payment details over 500 ms.
        if (paymentDetailsRl.getVisibility() == View.VISIBLE) {
            mTvToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_help, 0);
            mTvToolbarTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectAnimator
                            .ofInt(checkoutSV, "scrollY", new int[]{paymentDetailsRl.getTop()})
                            .setDuration(500).start();
                }
            });
        }

    }

    /**
     * The strip appears only when the cart flags extra offers with value 1 and getPaymentGateway
     * is empty. It then shows banners if any exist, a loading state while the offer call is still
     * pending, and otherwise nothing.
     */
    private void updateExtraOfferStrip() {
        if (cartPayment.getExtraOfferApplied() == 1) {
            if (!TextUtils.isEmpty(cartPayment.getPaymentGateway())) {
                extraOfferStripRl.setVisibility(View.GONE);
                return;
            }
            if (offerBanners != null && offerBanners.size() > 0) {
                extraOfferStripRl.setVisibility(View.VISIBLE);
                fetchingOfferTv.setVisibility(View.GONE);
                progressBarExtraDisc.setVisibility(View.GONE);
                extraOfferRv.setVisibility(View.VISIBLE);
                setupExtraOfferStrip();
            } else if (!isApiHitCompleted) {
                extraOfferStripRl.setVisibility(View.VISIBLE);
                fetchingOfferTv.setVisibility(View.VISIBLE);
                extraOfferRv.setVisibility(View.GONE);
                progressBarExtraDisc.setVisibility(View.VISIBLE);
            } else {
                extraOfferStripRl.setVisibility(View.GONE);
            }
        } else {
            extraOfferStripRl.setVisibility(View.GONE);
        }
    }

    /**
     * Only the cancel button, labelled for retry, does anything: it returns result code 4 and
     * closes the screen so the caller can reload.
     */
    private void showPaymentOptionsError() {
        MaterialDialogBuilder.Builder materialDialogBuilder = new MaterialDialogBuilder.Builder(this).setTitle("Oops")
                .setDescription(getResources().getString(R.string.unable_fetch_payment_options))
                .setCancelText(getResources().getString(R.string.let_me_retry))
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onOkButtonClicked(TextView textView) {
                    }

                    @Override
                    public void onCancelButtonClicked(TextView textView) {
                        setResult(4);
                        finish();
                    }
                });

        materialDialogBuilder.show();

    }

    /**
     * Server title and message override the defaults from the base class. Closing the dialog
     * returns result 3 with the cart to the caller only when the server sent a title or message;
     * with defaults only, the handler does nothing and the screen stays.
     */
    private void showCheckoutMessageDialog() {
        String title = !TextUtils.isEmpty(cartPayment.getCheckoutMsgTitle()) ?
                cartPayment.getCheckoutMsgTitle() : defaultCheckoutMsgTitle;
        String message = !TextUtils.isEmpty(cartPayment.getCheckoutMsg()) ?
                cartPayment.getCheckoutMsg() : defaultCheckoutMsg;
        MaterialDialogBuilder.Builder materialDialogBuilder = new MaterialDialogBuilder.Builder(this).setTitle(title)
                .setDescription(message)
                .setIcon(R.drawable.ic_error_red)
                .setCancelText("Ok")
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onOkButtonClicked(TextView textView) {
                    }

                    @Override
                    public void onCancelButtonClicked(TextView textView) {
                        if (!TextUtils.isEmpty(cartPayment.getCheckoutMsgTitle()) || !TextUtils.isEmpty(cartPayment.getCheckoutMsg())) {
                            Intent intent = new Intent();
                            if (cartPayment != null && cartPayment.getCart() != null) {
                                intent.putExtra("cart_data", cartPayment.getCart());
                            }
                            setResult(3, intent);
                            finish();
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    }
                });

        materialDialogBuilder.show();

    }

    /**
     * Debit-card offers are shown on the card row, because "dc" has no row of its own. The card
     * label shows the running maximum; for example, cc 100 then dc 150 shows "up to" 150, and a
     * later 80 leaves it at 150. Other methods show their own amount. The label is made visible
     * even when discObj is null, keeping its previous text.
     */
    private void showMethodOfferLabel(String paymentMethod, PaymentExtraDiscObj discObj) {
        if (paymentMethodLl != null) {
            if (paymentMethod.equalsIgnoreCase("dc")) {
                paymentMethod = "cc";
            }
            TextView offerText = (TextView) paymentMethodLl.findViewWithTag("offer_" + paymentMethod);
            if (offerText != null) {
                offerText.setVisibility(View.VISIBLE);
                if (discObj != null) {
                    if (paymentMethod.equalsIgnoreCase("cc")) {
                        if (discObj.getDiscAmount() > maxOfferDisc) {
                            maxOfferDisc = discObj.getDiscAmount();
                        }
                        offerText.setText(getString(R.string.upto_amount_off_label, TextStyleUtils.formatRupees(maxOfferDisc)));
                    } else {
                        offerText.setText(getString(R.string.amount_off_label, TextStyleUtils.formatRupees(discObj.getDiscAmount())));
                    }
                }

                // A Warning alert for the same mode hides the offer label again, even after it was
                // filled in above.
                if (cartPayment != null && cartPayment.getPaymentDetails() != null &&
                        cartPayment.getPaymentDetails().getPaymentAlertList() != null &&
                        cartPayment.getPaymentDetails().getPaymentAlertList().size() > 0) {
                    for (final PaymentAlert pa : cartPayment.getPaymentDetails().getPaymentAlertList()) {
                        if (paymentMethod.equalsIgnoreCase(pa.getMode()) &&
                                pa.getStatus() == PaymentAlert.PaymentAlertStatus.Warning.getStatus()) {
                            offerText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * For each method with offer tags, fills the row label; UPI offers also go to the upi_intent
     * label and fragment. A "dc" entry is always given to the card fragment. Its second argument
     * is false only when a cc entry also exists and wants the common label. With no cc entry, the
     * dc offer also supplies the card's tags and row label. Finally the method's own fragment gets
     * its discount or shows its tags.
     */
    private void applyOffersToFragments() {
        if (extraDiscByMethod == null || extraDiscByMethod.isEmpty()) {
            return;
        }

        for (Object obj : extraDiscByMethod.entrySet()) {
            String paymentMethod = (String) ((Map.Entry) obj).getKey();
            List<OfferBanner> offerBannerList = ((PaymentExtraDiscObj) ((Map.Entry) obj).getValue()).getOfferTagList();

            if (offerBannerList != null && !offerBannerList.isEmpty()) {
                showMethodOfferLabel(paymentMethod, (PaymentExtraDiscObj) ((Map.Entry) obj).getValue());
                if ("upi".equalsIgnoreCase(paymentMethod)) {
                    showMethodOfferLabel("upi_intent", (PaymentExtraDiscObj) ((Map.Entry) obj).getValue());
                    Fragment fragment = findFragmentForMethod("upi_intent");
                    if (fragment instanceof V2ProcessPaymentFragment) {
                        ((V2ProcessPaymentFragment) fragment).onExtraDiscount((PaymentExtraDiscObj) ((Map.Entry) obj).getValue());
                    }
                }
            }

            Fragment fragment = findFragmentForMethod(paymentMethod);
            // This block does not depend on the loop entry, so it runs again on every pass with
            // the same inputs.
            if (extraDiscByMethod != null && extraDiscByMethod.containsKey("dc")) {
                PaymentExtraDiscObj paymentExtraDiscObj = (PaymentExtraDiscObj) extraDiscByMethod.get("dc");
                Fragment creditCardFragment = findFragmentForMethod("cc");
                if (creditCardFragment != null && extraDiscByMethod.containsKey("cc") &&
                        !((PaymentExtraDiscObj) extraDiscByMethod.get("cc")).getIsToShowCommonLabel()) {
                    ((CardDetailsFragment) creditCardFragment).setDiscountInfo(paymentExtraDiscObj, true);
                } else if (creditCardFragment != null && extraDiscByMethod.containsKey("cc") &&
                        ((PaymentExtraDiscObj) extraDiscByMethod.get("cc")).getIsToShowCommonLabel()) {
                    ((CardDetailsFragment) creditCardFragment).setDiscountInfo(paymentExtraDiscObj, false);
                } else if (creditCardFragment != null && !extraDiscByMethod.containsKey("cc")) {
                    ((CardDetailsFragment) creditCardFragment).setDiscountInfo(paymentExtraDiscObj, true);
                    ((CardDetailsFragment) creditCardFragment).showOfferTags();
                    showMethodOfferLabel("cc", paymentExtraDiscObj);
                }
            }

            if (fragment instanceof V2ProcessPaymentFragment) {
                ((V2ProcessPaymentFragment) fragment).onExtraDiscount((PaymentExtraDiscObj) ((Map.Entry) obj).getValue());
            }
            if (fragment instanceof CardDetailsFragment) {
                ((CardDetailsFragment) fragment).showOfferTags();
            }
        }
    }

    /**
     * A null discObj gives the invoice lines without an extra discount; with no cart the whole
     * details block is hidden.
     */
    private void updatePaymentSummary(PaymentExtraDiscObj discObj) {
        if (cartPayment == null || cartPayment.getCart() == null) {
            paymentDetailsRl.setVisibility(View.GONE);
        } else {
            paymentDetailsRl.setVisibility(View.VISIBLE);
            summaryAdapter.setTipText(cartPayment.getShippingHint());
            summaryAdapter.setItems(cartPayment.getInvoiceItems(discObj, true));
        }
    }

    /**
     * Every fragment is added under its method key as tag, which findFragmentForMethod relies on.
     * Only the first intent-flow method added while nothing is selected starts shown and becomes
     * the selection; all others start hidden.
     */
    private void addMethodFragment(View itemView, Fragment fragment, int id, String tag, boolean isIntentFlowAvailable) {
        if (TextUtils.isEmpty(selectedMethodKey) && isIntentFlowAvailable) {
            getSupportFragmentManager().beginTransaction()
                    .add(itemView.findViewById(id).getId(), fragment, tag)
                    .show(fragment)
                    .commitAllowingStateLoss();
            selectedMethodKey = tag;
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(itemView.findViewById(id).getId(), fragment, tag)
                    .hide(fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void setupShippingAddress() {
        if (cartPayment != null && cartPayment.getShippingAddress() != null) {
            shippingAddressCv.setVisibility(View.VISIBLE);
            addressTv.setText(Html.fromHtml(cartPayment.getShippingAddress().displayAddress()));
        } else {
            shippingAddressCv.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the web payment for the order held by the base class on the selected method's
     * fragment; methods whose fragment is not a V2ProcessPaymentFragment are ignored.
     */
    public void processPaymentFragment() {
        Fragment fragment = findFragmentForMethod(selectedMethodKey);
        if (fragment instanceof V2ProcessPaymentFragment) {
            ((V2ProcessPaymentFragment) fragment).startWebViewPayment(order);
        }
    }

    @Override
    public void updateCartItems(Cart cart, boolean flag) {
        cartPayment.setCartDetails(cart);
        if (flag) {
            showCheckoutMessageDialog();
        }
    }

    /**
     * Each new attempt clears isFlowRestarted before order creation is handed to the base class.
     */
    public void proceedWithPayment(String mode, String payModeInfo) {
        isFlowRestarted = false;
        createOrder(mode, payModeInfo, false);
    }

    @Override
    public void onProceed(String mode, String payModeInfo) {
        // For card payments without extra info, the mode becomes the card type reported by the
        // card fragment, so both order creation and analytics use that type instead of "cc".
        if (TextUtils.isEmpty(payModeInfo) && paymentDetails != null && mode.equalsIgnoreCase("cc")) {
            Fragment fragment = findFragmentForMethod("cc");
            if (fragment != null && ((CardDetailsFragment) fragment).getCardType() != null) {
                mode = ((CardDetailsFragment) fragment).getCardType();
            }
        }
        proceedWithPayment(mode, payModeInfo);
        trackPaymentMethod(mode);
    }

    /**
     * Returns null for an unknown key and also for a null key, because containsKey(null) is false
     * for these keys.
     */
    public PaymentExtraDiscObj getExtraDiscForMethod(String paymentMethod) {
        return extraDiscByMethod != null && extraDiscByMethod.containsKey(paymentMethod) ?
                ((PaymentExtraDiscObj) extraDiscByMethod.get(paymentMethod)) : null;
    }

    public Fragment findFragmentForMethod(String methodKey) {
        return getSupportFragmentManager().findFragmentByTag(methodKey);
    }

    /**
     * Must run after ButterKnife binding, because setPaymentErrorMessage and showPaymentWarning
     * write to bound views. paymentDetails is only taken from the cart, so it stays null without
     * one.
     */
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("cartPaymentKey")) {
                cartPayment = bundle.getParcelable("cartPaymentKey");
            }

            if (cartPayment != null) {
                paymentDetails = cartPayment.getPaymentDetails();
            }

            isApiHitCompleted = bundle.getBoolean("isApiHitCompleted");

            if (bundle.containsKey("payment_extra_disc")) {
                paymentExtraDisc = bundle.getParcelable("payment_extra_disc");
            }

            if (bundle.containsKey("isToShowWallet"))
                showWallet = bundle.getBoolean("isToShowWallet");

            if (bundle.containsKey("wallet_details"))
                walletDetails = (WalletDetailsData) bundle.getParcelable("wallet_details");

            if (bundle.containsKey("page"))
                openedFromPage = bundle.getBoolean("page", false);

            // A missing or empty error extra becomes an empty string, so an install-offer message
            // can still replace it.
            setPaymentErrorMessage(bundle.containsKey("payment_error_msg") &&
                    !TextUtils.isEmpty(bundle.getString("payment_error_msg")) ?
                    bundle.getString("payment_error_msg") : "");

            if (bundle.containsKey("nykaa_wallet_balance"))
                walletBalance = bundle.getDouble("nykaa_wallet_balance");
            if (bundle.containsKey("payment_extra_offer")) {
                extraDiscOffer = bundle.getParcelable("payment_extra_offer");
            }

            if (cartPayment != null) {
                showPaymentWarning(cartPayment);
            }
        }
    }

    /**
     * True only when a gift card is applied and the grand total is zero or below; taps on method
     * rows are then ignored.
     */
    public boolean isGiftCardFullyPaid() {
        if (cartPayment != null) {
            if (cartPayment.getIsGiftcardApplied() && cartPayment.getGrandTotal() <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPaymentSuccess(Intent intent) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("wallets");
        if (fragment instanceof V2WalletPaymentFragment) {
            V2WalletOptions paytmWallet = ((V2WalletPaymentFragment) fragment).findWalletOption("paytm_auto_debit");
            if (intent != null) {
                try {
                    String response = intent.getStringExtra("result");
                    double bal = new JSONObject(response).optDouble("balance", -1);
                    ((V2WalletPaymentFragment) fragment).updateWalletBalance(bal, paytmWallet);
                    onProceed("paytm_auto_debit", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBankSuccess(Intent intent) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("wallets");
        if (fragment instanceof V2WalletPaymentFragment) {
            V2WalletOptions paytmWallet = ((V2WalletPaymentFragment) fragment).findWalletOption("paytm_auto_debit");
            if (intent != null) {
                try {
                    String response = intent.getStringExtra("result");
                    double bal = new JSONObject(response).optDouble("balance", -1);
                    if (paymentDetails != null) {
                        paymentDetails.setPaytmUser(true);
                        RatioEvent ratioEvent = new RatioEvent(true);
                        ratioEvent.setAmount(bal);
                        EventBus.getDefault().post(ratioEvent);
                    }
                    ((V2WalletPaymentFragment) fragment).updateWalletBalance(bal, paytmWallet);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The UPI fragment learns the order outcome first and supplies the VPA. The request screen
     * starts only for an order that did not fail. It gets polling and expiry times, order id, API
     * params, cart, VPA and the app mapping list, and its result comes back under request code
     * 152.
     */
    protected void launchUpiRequest(Order orderHolder, String tag, JSONObject txnObject) {
        String userToken = "";
        Fragment fragment = findFragmentForMethod(tag);
        if (fragment instanceof CheckoutView) {
            CheckoutView upiFragment = (CheckoutView) fragment;
            upiFragment.onPaymentResult(orderHolder.isPaymentFailed(), orderHolder.getUpiErrorMsg());
            userToken = ((CheckoutView) fragment).getUserToken();
        }

        if (orderHolder != null && !orderHolder.isPaymentFailed()) {
            Intent upiRequestIntent = new Intent(this, V2UpiPaymentRequestActivity.class);
            upiRequestIntent.putExtra("poling_time", paymentDetails.getUpiTxnStatusPollingTime());
            upiRequestIntent.putExtra("expiry_time", paymentDetails.getUpiExpiryTime());
            upiRequestIntent.putExtra("order_id", orderHolder.getOrderId());
            upiRequestIntent.putExtra("api_params", txnObject.toString());
            upiRequestIntent.putExtra("checkoutType", getCheckoutType());
            if (cartPayment != null && cartPayment.getCart() != null)
                upiRequestIntent.putExtra("com.fsn.nykaa.activities.CheckoutPaymentMethod.cart", cartPayment.getCart());

            upiRequestIntent.putExtra("upi_vpa_address", userToken);
            upiRequestIntent.putExtra("upi_mapping_list", paymentDetails.getUpiAppList());
            startActivityForResult(upiRequestIntent, 152);
        }
    }

    @Override
    public CheckoutType getCheckoutType() {
        return CheckoutType.ORDER;
    }

    /**
     * An install-offer message replaces the given error text and switches the view to the offer
     * style with no icons.
     */
    public void setPaymentErrorMessage(String errorMsg) {
        String offerMsg = NKUtils.getInstallOfferMessage(this, cartPayment);
        if (!TextUtils.isEmpty(offerMsg)) {
            errorMsg = offerMsg;
            paymentErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            paymentErrorMsg.setBackgroundResource(R.drawable.offer_payment_bg);
        }
        NKUtils.showCommunicationMessage(this, paymentErrorMsg, "payment", errorMsg);
    }

    @Override
    public String getPaymentSource() {
        return paymentExtraDisc != null && paymentExtraDisc.getCustomerType() != null ? paymentExtraDisc.getCustomerType() : null;
    }

    public void applyTextStyles() {
        setTextStyle(offerLabelTv, TextStyle2.SubtitleSmall);
        setTextStyle(paymentMethodLabelTv, TextStyle2.SubtitleLarge);
        setTextStyle(shippingLabelTv, TextStyle2.SubtitleLarge);
        setTextStyle(paymentDetailLabelTv, TextStyle2.SubtitleLarge);
        setTextStyle(addressTv, TextStyle2.BodyMedium);
        setTextStyle(earnRewardsTv, TextStyle2.BodySmall);
        setTextStyle(netSavingTv, TextStyle2.BodySmall);
    }

    @Override
    public String getAwaitingMessage() {
        if (cartPayment != null && cartPayment.getPaymentDetails() != null) {
            return cartPayment.getPaymentDetails().getOrderAwaitingMsg();
        }
        return null;
    }

    @Override
    public String getCouponCode() {
        return cartPayment != null ? cartPayment.getPaymentGateway() : "";
    }

    /**
     * The checkout lists saved options among its payment methods, so their container stays
     * hidden; the wallet screen shows them there instead.
     */
    public void showSavedPaymentOptions() {
        savedCardContainerFl.setVisibility(View.GONE);
    }

    @Override
    public String getAddressId() {
        // The intent flow and saved cards share their discount entries with "upi" and "cc", so the
        // key is mapped before the lookup; the result is that entry's rule key or null.
        String method = paymentMethod;
        method = method.equals("upi_intent") ? "upi" : method;
        method = method.equals("saved_card") ? "cc" : method;

        PaymentExtraDiscObj discObj = getExtraDiscForMethod(method);
        return discObj != null ? discObj.getRuleKey() : null;
    }

    @Override
    public void onCompleted() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (findFragmentForMethod(selectedMethodKey) != null) {
            ft.hide(findFragmentForMethod(selectedMethodKey)).commitAllowingStateLoss();
            selectedMethodKey = null;
        }
        if (selectedExpandIcon != null) {
            selectedExpandIcon.setImageResource(R.drawable.ic_payment_expand_collapse);
        }

    }

    /**
     * The title is the payment label followed by the formatted grand total in parentheses.
     */
    public void updateToolbarTitle() {
        if (cartPayment == null) {
            finish();
            return;
        }
        String title = getString(R.string.payment) + " (" + TextStyleUtils.formatRupees(cartPayment.getGrandTotal()) + ")";
        mTvToolbarTitle.setText(TextStyleUtils.interMediumText(this, title));
    }

    @Override
    public void onEligibilityCheck(String mobile, double grandTotal) {
        checkOlaPostpaidEligibility(mobile, grandTotal);
    }

    @Override
    public void onOrderCreatedResponse(Order order1, String tag, JSONObject txnObject) {
        if (tag.equalsIgnoreCase("upi")) {
            launchUpiRequest(order1, tag, txnObject);

        } else if (!TextUtils.isEmpty(tag)) {
            if (tag.equalsIgnoreCase("cash") || tag.equalsIgnoreCase("gift")
                    || tag.equalsIgnoreCase("nykaa_wallet")
                    || tag.equalsIgnoreCase("paytm_auto_debit")) {
                onOrderCreated();
            } else {
                processPaymentFragment();
            }
        }
    }

    @Override
    public void onPaymentOptionSelected(String method, boolean selected) {
        PaymentExtraDiscObj discObj = null;
        if (selected) {
            discObj = getExtraDiscForMethod(method);
        } else {
            discObj = null;
        }

        if (discObj != null) {
            if (cartPayment != null) {
                cartPayment.setGrandTotalExtraDisc((float) discObj.getFinalOrderAmount());
                cartPayment.setExtraDiscAmount(discObj.getDiscAmount());
                cartPayment.setGrandTotalExtraDisc((float) discObj.getFinalOrderAmount());
                cartPayment.setExtraDiscAmount(discObj.getDiscAmount());
            }
        }
        updatePaymentSummary(discObj);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        NKUtils.hideKeyboard(this, getCurrentFocus());
        Intent intent = new Intent();
        if (cartPayment != null && cartPayment.getCart() != null) {
            intent.putExtra("cart_data", cartPayment.getCart());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        new NKUtils().clearSnackBar();
        if (isGiftCardFullyPaid()) {
            return;
        }

        NKUtils.hideKeyboard(this, getCurrentFocus());
        Object tag = view.getTag();
        if (tag instanceof V2PaymentMethod) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            V2PaymentMethod paymentMethod = (V2PaymentMethod) tag;

            String method = paymentMethod.getKey();
            SavedPaymentOptionsFragment fragment = (SavedPaymentOptionsFragment) findFragmentForMethod("SavedOption");
            if (fragment != null) {
                fragment.resetSelection();
            }

            // The previous row's arrow is found from the root view by the old key, because it sits
            // in another row.
            if (selectedMethodKey != null && !selectedMethodKey.equalsIgnoreCase(method)) {
                ft.hide(findFragmentForMethod(selectedMethodKey)).commitAllowingStateLoss();

                if (view.getRootView().findViewWithTag(selectedMethodKey) != null) {
                    ((ImageView) view.getRootView().findViewWithTag(selectedMethodKey))
                            .setImageResource(R.drawable.ic_payment_expand_collapse);
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // Rows whose key got no fragment in renderPaymentMethods stop here.
            if (findFragmentForMethod(method) == null) return;
            if (findFragmentForMethod(method).isHidden()) {
                transaction.show(findFragmentForMethod(method)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss();
                selectedMethodKey = paymentMethod.getKey();

                int[] screenPos = new int[2];
                view.getLocationOnScreen(screenPos);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Usable height excludes the toolbar. For example, 2000 px minus a toolbar bottom
                // of 200 leaves 1800; a row below 1200 px (1800 / 1.5) scrolls the page by 600 px
                // (1800 / 3).
                int screenHeight = displayMetrics.heightPixels - mToolbar.getBottom();

                if (screenPos[1] > (screenHeight / 1.5)) {
                    checkoutSV.smoothScrollBy(screenPos[0], screenHeight / 3);
                }

                ((ImageView) view.findViewWithTag(method)).setImageResource(R.drawable.ic_disable_upi_expand);
                selectedExpandIcon = (ImageView) view.findViewWithTag(method);
            } else {
                ((ImageView) view.findViewWithTag(method)).setImageResource(R.drawable.ic_payment_expand_collapse);
                transaction.hide(findFragmentForMethod(method)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commitAllowingStateLoss();
                selectedMethodKey = null;
            }

            // Card rows always pass false, so tapping them never applies a discount. After a
            // collapse the key is null and the lookup returns nothing, so the summary loses the
            // discount.
            if ("cc".equalsIgnoreCase(selectedMethodKey)) {
                onPaymentOptionSelected(selectedMethodKey, false);
            } else {
                onPaymentOptionSelected(selectedMethodKey, true);
            }
        }
    }

    /**
     * Maps the mode key to an analytics label, with unknown modes passed through unchanged; the
     * wallet checkout subclass sends an empty label instead.
     */
    public void trackPaymentMethod(String paymentMode) {
        String paymentMethod;
        PaymentExtraDiscObj discObj;
        switch (paymentMode) {
            case "upi":
                paymentMethod = "UPI";
                discObj = getExtraDiscForMethod("upi");
                break;
            case "wallets":
                paymentMethod = "Wallets";
                discObj = getExtraDiscForMethod(paymentMode);
                break;
            case "cash":
                paymentMethod = "COD";
                discObj = getExtraDiscForMethod(paymentMode);
                break;
            case "upi_intent":
                Fragment f = findFragmentForMethod(selectedMethodKey);
                if (f instanceof V2UpiPaymentFragment) {
                    String packageName = ((V2UpiPaymentFragment) f).getPackageName();
                }
                paymentMethod = "UPI";
                discObj = getExtraDiscForMethod("upi");
                break;
            case "nykaa_wallet":
                paymentMethod = "NykaaWallet";
                discObj = getExtraDiscForMethod(paymentMode);
                break;
            case "cc":
                paymentMethod = "Card";
                discObj = getExtraDiscForMethod(paymentMode);
                break;
            case "nb":
                paymentMethod = "NetBanking";
                discObj = getExtraDiscForMethod(paymentMode);
                break;
            case "emi":
                paymentMethod = "EMI";
                discObj = getExtraDiscForMethod(paymentMode);
                break;
            case "gift":
                paymentMethod = "GIFTCARD";
                discObj = getExtraDiscForMethod(paymentMode);
                break;
            default:
                paymentMethod = paymentMode;
                discObj = getExtraDiscForMethod(paymentMode);
        }

        if (this instanceof V2WalletCheckoutActivity) {
            AnalyticsTracker.trackPaymentModel(this, "", cartPayment);
        } else {
            AnalyticsTracker.trackPaymentModel(this, "App:FreshPayment::" + paymentMethod, cartPayment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secureScreenToAvoidScreenShot();
        setContentView(R.layout.activity_v2_checkout_payment);
        ButterKnife.bind(this);
        applyTextStyles();
        EventBus.getDefault().register(this);
        // Registers this activity as the gateway SDK's current instance.
        com.payu.india.Payu.setInstance(this);
        readIntentExtras();

        if (!TextUtils.isEmpty(AppPreferences.getOlaPostpaidMobile(this))) {
            setPaymentEnabled(true);
        }

        setupShippingAddress();
        setupPaymentSummary();
        updatePaymentSummary(null);
        setupToolbar();
        // setupToolbar has already finished the screen when there is no cart.
        if (cartPayment == null) return;
        showSavingsStrip();
        loadPaymentMethods();
        applyExtraDiscounts();
        updateExtraOfferStrip();
        showSavedPaymentOptions();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(extraDiscReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onError(String showToast, String networkApi, JSONObject jsonBody, String tag, String method, ApiError2 apiError2) {
        super.onError(showToast, networkApi, jsonBody, tag, method, apiError2);
        switch (tag) {
            case "ola_postpaid_eligibility":
                Fragment fragment = findFragmentForMethod(selectedMethodKey);
                if (fragment instanceof V2OlaPostpaidPaymentFragment) {
                    ((V2OlaPostpaidPaymentFragment) fragment).onError(showToast, networkApi, jsonBody, tag, method, apiError2);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver for discount broadcasts is registered each time the screen starts.
        LocalBroadcastManager.getInstance(this).registerReceiver(extraDiscReceiver, new IntentFilter("action_extra_disc"));
    }

    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        switch (tag) {
            case "ola_postpaid_eligibility":
                Fragment fragment = findFragmentForMethod(selectedMethodKey);
                if (fragment instanceof V2OlaPostpaidPaymentFragment) {
                    ((V2OlaPostpaidPaymentFragment) fragment).onSuccess(object, tag);
                }
                break;
            case "fetch_extra_offer":
                paymentExtraDisc = (PaymentExtraDisc) object;
                EventBus.getDefault().post(paymentExtraDisc);
                applyExtraDiscounts();
                updateExtraOfferStrip();
                EventBus.getDefault().post(paymentExtraDisc);
                break;
        }
    }

    @Subscribe
    public void onWalletBalUpdated(AmountEvent onWalletBalUpdated) {
        if (paymentMethodLl != null) {
            TextView labelAmount = (TextView) paymentMethodLl.findViewWithTag("amount_nykaa_wallet");
            if (labelAmount != null) {
                labelAmount.setVisibility(View.VISIBLE);
                labelAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                labelAmount.setTextColor(ContextCompat.getColor(this, R.color.nykaa_pink));
                labelAmount.setText(TextStyleUtils.formatRupees(onWalletBalUpdated.getAmount()));
            }
        }
    }

    @Override
    public boolean isCodAvailable() {
        return isCashEnabled;
    }

    @Override
    public void showWalletFailure() {
        V2NykaaWalletPaymentFragment fragment = (V2NykaaWalletPaymentFragment) findFragmentForMethod("nykaa_wallet");
        if (fragment != null) {
            fragment.loadWalletDetails();
        }
    }

    @Override
    public void addPaymentInfo(JSONObject apiPrams) throws JSONException {
        switch (paymentMethod) {
            case "cc":
            case "dc":
                Fragment fragment = findFragmentForMethod(selectedMethodKey);
                String cardNumber;
                if (fragment instanceof CardDetailsFragment) {
                    if (TextUtils.isEmpty(cardNumber = ((CardDetailsFragment) fragment).getFormattedCardNumber())) {
                        return;
                    }
                    apiPrams.put("paymentInfo", cardNumber);
                }
                break;
            case "upi":
                Fragment upiFragment = findFragmentForMethod(selectedMethodKey);
                if (upiFragment instanceof CheckoutView) {
                    CheckoutView upiView = (CheckoutView) upiFragment;

                    apiPrams.put("customerVpa", upiView.getUserToken());
                    if (upiView.isLoggedIn()) {
                        apiPrams.put("storeCardToken", "true");
                    }
                }
                break;
            case "nb":
                Fragment nbFragment = findFragmentForMethod(selectedMethodKey);
                if (nbFragment instanceof V2NetBankPaymentFragment) {
                    NetBank netBank = ((V2NetBankPaymentFragment) nbFragment).getMatchingBank(PaymentGatewayProvider.getPayUGateway());
                    if (netBank != null) {
                        apiPrams.put("paymentInfo", netBank.getBankCode());
                    }
                }
                break;
            case "upi_intent":
                Fragment upiIntentView = findFragmentForMethod(selectedMethodKey);
                if (!(upiIntentView instanceof CheckoutView))
                    break;
                if (!TextUtils.isEmpty(((CheckoutView) upiIntentView).getPackageName())) {
                    apiPrams.put("paymentInfo", ((CheckoutView) upiIntentView).getPackageName());
                }
                break;

        }
    }
}
