/*
 * An abstract Android activity that shows the shopping cart: it inflates the layout, checks that
 * the user is logged in, asks the subclass to fetch the cart, and draws the returned Cart into the
 * item list, coupon row, gift wrap, free sample, delivery promise, savings, wallet and embedded
 * widget sections. Network work goes through CartController objects built with this activity as
 * both context and listener. Each request carries a string tag, and onSuccess and onError branch
 * on the tag they receive. handleCartViews is the hub: it stores currentCart, switches between
 * content, empty and error layouts, and calls the abstract hooks for totals, wallet and list
 * refresh. Pending flags make each embedded fragment refresh once per cart change until a later
 * event sets the flag again, and the cartStale flag makes onResume refetch silently.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.mixpanel.MixPanelConstants;
import com.fsn.mixpanel.MixPanelEventTracker;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.OfferBannerAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.cart.CartItemListener;
import com.fsn.nykaa.cart.CartNlpBottomSheet;
import com.fsn.nykaa.cart.TradeSchemeBottomSheet;
import com.fsn.nykaa.cart2.carthealth.CartHealthWidgetFragment;
import com.fsn.nykaa.cart2.cartleveloffers.CartLevelOffersFragment;
import com.fsn.nykaa.cart2.coupons.presentation.CartType;
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityCallbacks;
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2;
import com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsWidgetFragment;
import com.fsn.nykaa.cart2.domain.model.OfferCommunication2;
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener;
import com.fsn.nykaa.cart2.main.presentation.cartrevamp.CartRevampAdapter;
import com.fsn.nykaa.cart2.main.presentation.utils.CartItemFlattener;
import com.fsn.nykaa.checkout_v2.CheckoutTotalListener;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.checkout_v2.models.controllers.CartNotifyController;
import com.fsn.nykaa.checkout_v2.models.data.GiftWrapDataObj;
import com.fsn.nykaa.checkout_v2.models.data.PakkaPromiseDeliveryEstPinCode;
import com.fsn.nykaa.checkout_v2.utils.PaymentConfigBuilder;
import com.fsn.nykaa.checkout_v2.utils.listeners.CartActionListener;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutNavigationListener;
import com.fsn.nykaa.checkout_v2.views.SuperCashDialogFragment;
import com.fsn.nykaa.checkout_v2.views.adapters.PaymentSummaryAdapter;
import com.fsn.nykaa.checkout_v2.views.fragments.LostMultipleFreeSamplesDialogFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.WebPageBottomSheet;
import com.fsn.nykaa.clevertap.CleverTapEvent;
import com.fsn.nykaa.clevertap.CleverTapEvents;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.common.presentation.utils.PacksConfigUtils;
import com.fsn.nykaa.databinding.AbstractCartBinding;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.mixpanel.constants.CartEvent;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks;
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationDismissListener;
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView;
import com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetFragment;
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.utils.UtilsKt;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.CouponRemovedEvent;
import com.fsn.payments.model.OfferLabelDetail;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CartActivity extends InjectableCheckoutActivity implements CheckoutTotalListener, CheckoutNavigationListener, ApiResponseListener,
        CartActionListener, View.OnClickListener, OfferBannerAdapter.OfferListener, LostMultipleFreeSamplesDialogFragment.RestoreBagListener,
        ProductListCallbacks, ProductRecommendationView, CartRefreshListener, ProductRecommendationDismissListener, CouponsActivityCallbacks, CartItemListener {

    public static final AnalyticsTracker.ScreenName analyticsScreen = AnalyticsTracker.ScreenName.Cart;
    /**
     * Static, so one value is shared by every instance: onStart sets it true and onStop sets it
     * false.
     */
    public static Boolean isForeground = Boolean.TRUE;

    /**
     * Serves both as the log tag and as the prefix of the performance trace name built in
     * onCreate.
     */
    private final String logTag = "CartActivity*";

    // Whether the coupon section is redrawn from the cart's coupon code
    protected boolean updateCouponView = true;
    private boolean showCartUpdate = true;
    private boolean pendingCartSync = false;

    public final String updateCartAction = "update_cart";

    private RelativeLayout newCartLayout;
    protected RecyclerView productList;
    private ImageView deleteAllButton;
    protected NestedScrollView cartScrollView;
    /**
     * The cart most recently handed to handleCartViews or read from an activity result. It is null
     * before the first fetch completes and whenever the server returns no cart.
     */
    protected Cart currentCart;
    private View overlayView;
    protected View blockView;
    /**
     * A modal dialog created by showLoading(true) and by the request starters that show an
     * "updating" message. hideLoading dismisses it and clears the field.
     */
    protected ProgressDialog progressDialog;
    private CardView freeSampleCard;
    private TextView freeSampleTitle;
    private TextView freeSampleCount;
    private String promoCode;
    private String entryPoint;
    private String openFromSource;
    private String cartExtra;
    protected RelativeLayout savingsStrip;
    private TextView earnRewardsText;
    private TextView netSavingsText;
    protected View savingsSeparator;
    protected ConstraintLayout savingsSection;
    protected AppCompatTextView savingsAmount;
    protected AppCompatTextView deltaSpendMessage;
    private CartRevampAdapter cartAdapter;
    protected PaymentSummaryAdapter summaryAdapter;
    private TextView priorityMessage;
    private CardView giftWrapStrip;
    private TextView giftWrapMessage;
    private TextView deleteGiftWrapButton;
    private ImageView giftWrapIcon;
    private RecyclerView paymentSummaryList;
    protected LinearLayout paymentSummaryLayout;
    private TextView paymentSummaryTitle;
    protected AppCompatTextView supercashSavings;
    protected AppCompatImageView supercashIcon;
    protected AppCompatTextView grandTotalText;
    protected ConstraintLayout supercashSection;
    private TextView couponErrorText;
    private TextView appliedCouponText;
    private TextView applyRemoveButton;
    private ImageView couponErrorIcon;
    private EditText couponCodeInput;
    protected CardView rewardStrip;
    private RelativeLayout internetDownLayout;
    private WebView internetWebView;
    private ImageView internetIcon;
    private Button retryButton;
    private ConstraintLayout emptyLayout;
    private TextView startShopButton;
    private FrameLayout progressContainer;
    private ProgressBar cartProgressBar;
    private RelativeLayout pakkaPromisePincodeLayout;
    private EditText pincodeInput;
    private ImageView pincodeErrorIcon;
    private TextView pincodeErrorText;
    private TextView checkPincodeButton;
    private RelativeLayout pakkaPromiseLayout;
    private ImageView pakkaPromiseIcon;
    private TextView pakkaPromiseTitle;
    private TextView pakkaPromiseDesc;
    private TextView pakkaPromiseTnc;
    private String linkedPage;
    /**
     * The last successful pincode check, stored by the "delivery_estimate_pincode" success branch
     * and drawn by updatePakkaPromise.
     */
    private PakkaPromiseDeliveryEstPinCode pakkaPromisePincodeResult;
    private TextView bulkBuyAlert;
    private ProgressBar pakkaPromiseProgress;

    /**
     * When true, onResume fetches the cart again silently. It is set by the reset broadcast, by
     * onCartRefresh and before the free sample picker opens, and cleared once a cart is rendered
     * or the cart fetch fails.
     */
    protected boolean cartStale;
    /**
     * Raw result of the "coupon_list" request; its only reader here is the cart-viewed analytics
     * properties.
     */
    private ArrayList couponList;
    private ProgressBar couponProgressBar;
    /**
     * The coupon text shown just before a removal was requested. It is reset to null on each
     * apply/remove tap.
     */
    private String removedPromoCode;
    /**
     * onCouponApplied checks its length to tell an apply from a removal: an empty value means the
     * coupon request was a removal. It also fills the default success message.
     */
    private String pendingCouponCode;
    private FrameLayout couponsContainer;
    private TextView toolbarTitle;
    /**
     * The embedded widget fragments below are created on first use and afterwards updated in place
     * rather than replaced. The exception is the recommendation widget, which is swapped when its
     * container changes.
     */
    private CouponsWidgetFragment couponsWidget;
    private FrameLayout recommendationContainer;
    private ProductRecommendationWidgetFragment recommendationWidget;
    private CartHealthWidgetFragment cartHealthWidget;
    private CartLevelOffersFragment cartLevelOffersWidget;

    /**
     * A single controller shared by onAddToBag; every other request builds a new CartController
     * for that call.
     */
    private final CartController checkoutController = new CartController(this, this);
    /**
     * True until the first wallet render in handleCartViews checks the SuperCash box, or until an
     * "apply" response arrives, whichever comes first.
     */
    private boolean walletInitPending = true;
    /**
     * Each pending flag lets its widget refresh once; the refresh clears the flag, and
     * cart-changing events set it again.
     */
    private boolean recommendationPending = true;
    private boolean couponsWidgetPending = true;
    private boolean cartHealthPending = true;
    private boolean levelOffersPending = true;
    /**
     * Set to true whenever this class itself checks or unchecks superCashCheckBox, in
     * handleCartViews and onError. This class never resets it to false.
     */
    protected boolean walletToggledByApp = false;
    AbstractCartBinding binding;
    /**
     * Started in onCreate and stopped when the "cart_current_api" request succeeds or fails, so it
     * spans from creation to the first cart response.
     */
    private Trace loadTrace;
    private PushClevertapEventViewModel clevertapViewModel;

    protected LinearLayout oldCouponsLayout;
    protected AppCompatTextView availableBalance;
    protected AppCompatTextView availableSupercashBalance;
    protected AppCompatTextView appliedSupercashBalance;
    protected AppCompatTextView slashText;
    protected MaterialCheckBox superCashCheckBox;
    /**
     * Holds Rx subscriptions for the activity's lifetime; it is disposed in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Makes trackCartViewed send its event at most once per activity instance, however many times
     * the cart is redrawn.
     */
    private boolean analyticsTracked = false;
    private boolean recommendationHidden = false;
    /**
     * The coach-mark anchors are collected from adapter callbacks and left for the subclass's
     * showCoachMark to use.
     */
    protected View cartOfferCoachMarkView = null;
    protected View brandGroupView = null;
    protected View coachMarkAnchor = null;
    protected int coachMarkIndex = 0;

    /**
     * Calls hideLoading first, so the modal dialog and the inline bar are never shown together.
     * Foreground mode opens a modal dialog. Background mode shows the inline indeterminate bar,
     * and only if its container is currently GONE.
     */
    protected void showLoading(boolean isForeground) {
        hideLoading();
        if (isForeground) {
            progressDialog = NKUtils.createProgressDialog(this, R.string.update_cart);
            progressDialog.show();
        } else {
            if (progressContainer != null && cartProgressBar != null) {
                if (progressContainer.getVisibility() == View.GONE) {
                    cartProgressBar.setIndeterminate(true);
                    progressContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Always hides the inline bar. The dialog is dismissed only if it is showing and the activity
     * is not finishing; when finishing, the method returns early and the field keeps its
     * reference.
     */
    protected void hideLoading() {

        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            if (isFinishing())
                return;

            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Needs a non-null currentCart. It sends an "apply" request for all available reward points
     * only when there are more than zero; the response is handled by the "apply" branch of
     * onSuccess or onError.
     */
    protected void applyRewardPoints() {
        if (currentCart.getRewardPointsAvailable() > 0) {
            showLoading(false);
            new CartController(this, this).applyReward(currentCart.getRewardPointsAvailable(), "apply", Boolean.TRUE);
        }
    }


    /**
     * The product-list callbacks below are no-ops in this activity.
     */
    @Override
    public void onProductUpdated(Product product, int position, boolean added) {

    }

    @Override
    public void onProductSwapped(int position, Product product, Product product1) {

    }

    @Override
    public void onProductRemoved(Product product) {

    }

    @Override
    public void showOfferProductList(Offer offer, String s) {
        // Forwards the offer and the title string to showOfferProductListWithTitle.
        showOfferProductListWithTitle(offer, s);
    }

    /**
     * Replaces whatever sits in the container and names the back-stack entry after the fragment's
     * toString. commitAllowingStateLoss lets this run after state has been saved, at the cost of
     * the transaction being dropped if the activity is restored.
     */
    public void openFragment(Fragment fragmnet) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.evleno.ndn_sdk.R.id.container, fragmnet);
        transaction.addToBackStack("" + fragmnet);
        transaction.commitAllowingStateLoss();
    }



    /**
     * Both the success and the error paths of the cart fetch call this, so any exception raised
     * while stopping the trace is ignored.
     */
    public void stopLoadTrace() {
        try {
            loadTrace.stop();
        } catch (Exception ignored) {
        }
    }

    /**
     * Records which container currently holds the recommendation widget. It stays NOT_DEFINED
     * until the widget is first added.
     */
    public enum RecommendationState {
        NOT_DEFINED,
        EMPTY_CART,
        NOT_EMPTY_CART
    }

    private RecommendationState recommendationState = RecommendationState.NOT_DEFINED;

    /**
     * The order of steps matters. The binding must exist before bindViews, which reads binding
     * fields. setupToolbar runs before bindViews because bindViews styles toolbarTitle. Views are
     * bound before listeners, layout managers and adapters use them. checkLoginAndFinish already
     * calls the abstract fetchCart for a logged-in or guest user, so that call happens before
     * initViewModels, initCartController and the creation of disposables.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();

        ViewModelProvider viewModelProviderOwner = new ViewModelProvider(this);
        clevertapViewModel = viewModelProviderOwner.get(PushClevertapEventViewModel.class);

        binding = AbstractCartBinding.inflate(getLayoutInflater());
        // The trace starts before the content view is set and ends at the first cart response.
        loadTrace = FirebasePerformance.startTrace(logTag + "-LoadTime");
        setContentView(binding.getRoot());
        // Two buses are registered: EventBus2 delivers the otto-annotated onCouponRemovedEvent,
        // and the greenrobot default bus delivers onQuantityUpdatedFromCart.
        EventBus2.getInstance().register(this);
        EventBus.getDefault().register(this);
        // Each new cart screen starts with the wallet-applied preference off; a successful "apply"
        // response turns it on.
        NKUtils.setWalletBalanceApplied(this, Boolean.FALSE);
        readIntentExtras();
        setupToolbar();
        bindViews();
        setListeners();
        setupLayoutManagers();
        setupAdapters();
        checkLoginAndFinish();
        initViewModels();
        NKUtils.addKeyboardVisibilityListener(decorView, CartActivity.this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        fetchCouponList();
        initCartController();
        initObservers();
    }

    /**
     * The banner is visible only for an impersonated session, but the click listener is attached
     * either way.
     */
    private void setupImpersonationBanner() {
        if (NKUtils.isImpersonatedUser(this)) {
            binding.impersonationBanner.setVisibility(View.VISIBLE);
        } else {
            binding.impersonationBanner.setVisibility(View.GONE);
        }
        binding.impersonationBanner.setOnClickListener(this::onImpersonationBannerClick);
    }

    private void onImpersonationBannerClick(View view) {
        UtilsKt.openDishaApp(this, CartActivity.this);
    }

    /**
     * The activity itself is passed as the listener arguments, so adapter events come back to the
     * callbacks implemented here.
     */
    private void setupAdapters() {
        cartAdapter = new CartRevampAdapter(this, this, this, this);
        productList.setAdapter(cartAdapter);

        summaryAdapter = new PaymentSummaryAdapter(this, this);
        paymentSummaryList.setAdapter(summaryAdapter);
    }

    private void setupLayoutManagers() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productList.setLayoutManager(layoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        paymentSummaryList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so both lists scroll with the outer NestedScrollView
        // instead of scrolling on their own.
        productList.setNestedScrollingEnabled(false);
        paymentSummaryList.setNestedScrollingEnabled(false);
    }

    /**
     * Every click listener set here routes through onClick, which dispatches on the view id.
     * pincodeWatcher is a field initializer, so it already exists when this runs.
     */
    private void setListeners() {
        startShopButton.setOnClickListener(this);
        freeSampleCard.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        appliedCouponText.setOnClickListener(this);
        applyRemoveButton.setOnClickListener(this);
        priorityMessage.setOnClickListener(this);
        checkPincodeButton.setOnClickListener(this);
        pincodeInput.addTextChangedListener(pincodeWatcher);
    }

    private void bindViews() {
        newCartLayout = findViewById(R.id.rlNewCart);
        blockView = findViewById(R.id.view_block);
        // Passing null still marks the view clickable, so while visible it absorbs taps meant for
        // the views beneath it.
        blockView.setOnClickListener(null);
        cartScrollView = findViewById(R.id.nsvCartSection);
        overlayView = findViewById(R.id.view_overlay);
        overlayView.setVisibility(View.GONE);
        priorityMessage = findViewById(R.id.tvPriorityMsg);
        productList = findViewById(R.id.rvProductList);

        freeSampleCard = findViewById(R.id.cvFreeSampleData);
        freeSampleCard.setVisibility(View.GONE);
        freeSampleTitle = findViewById(R.id.tvFreeSampleAvailedTitle);
        freeSampleCount = findViewById(R.id.tvFreeSampleAvailedCount);

        giftWrapStrip = findViewById(R.id.cvGiftWrapStrip);
        giftWrapIcon = findViewById(R.id.ivGiftWrapIcon);
        giftWrapMessage = findViewById(R.id.tvGiftWrapMsg);
        deleteGiftWrapButton = findViewById(R.id.tvDeleteGiftWrap);

        rewardStrip = findViewById(R.id.rewardStripTop);

        paymentSummaryLayout = findViewById(R.id.llPaymentSummary);
        paymentSummaryLayout.setVisibility(View.GONE);
        paymentSummaryTitle = findViewById(R.id.tvPaymentSummaryTitle);
        paymentSummaryList = findViewById(R.id.rvOrderPaymentSummary);
        couponCodeInput = findViewById(R.id.etCouponCode);
        appliedCouponText = findViewById(R.id.mTvCouponCode);
        couponErrorIcon = findViewById(R.id.ivErrorInvalidCoupon);
        applyRemoveButton = findViewById(R.id.tvApplyRemoveBtn);
        couponErrorText = findViewById(R.id.tvErrorInvalidCoupon);
        couponProgressBar = findViewById(R.id.progressBarCoupon);

        savingsStrip = findViewById(R.id.rlBottomStripSavings);
        earnRewardsText = findViewById(R.id.tvEarnRewards);
        netSavingsText = findViewById(R.id.tvNetSavings);
        savingsSeparator = findViewById(R.id.viewSeparatorSavings);

        superCashCheckBox = findViewById(R.id.cb_superCash);
        availableBalance = findViewById(R.id.txt_available_balance);
        availableSupercashBalance = findViewById(R.id.txt_available_supercash_balance);
        appliedSupercashBalance = findViewById(R.id.txt_applied_supercash_balance);
        slashText = findViewById(R.id.txt_slash);
        deltaSpendMessage = findViewById(R.id.txt_delta_spend_msg);
        savingsAmount = findViewById(R.id.txt_savings_amount);
        savingsSection = findViewById(R.id.clyt_savings_section);
        supercashSavings = findViewById(R.id.txt_supercash_savings);
        supercashIcon = findViewById(R.id.iv_ic_supercash);
        grandTotalText = findViewById(R.id.txt_grand_total);
        supercashSection = findViewById(R.id.clyt_supercash);
        oldCouponsLayout = findViewById(R.id.ll_coupons_old);

        // The proceed bar stays hidden until handleCartViews renders a cart that has items.
        binding.layoutProceedBar.clProceedToPay.setVisibility(View.GONE);

        internetDownLayout = findViewById(R.id.rlInternetDown);
        internetWebView = internetDownLayout.findViewById(R.id.webViewInternerLayout);
        internetIcon = internetDownLayout.findViewById(R.id.internetIV);
        retryButton = internetDownLayout.findViewById(R.id.retry_home);

        emptyLayout = findViewById(R.id.llEmptyLayout);
        TextView bagMessage = emptyLayout.findViewById(R.id.tvEmptyBagMsg);
        startShopButton = emptyLayout.findViewById(R.id.tvStartShop);

        progressContainer = findViewById(R.id.flProgressBar);
        cartProgressBar = findViewById(R.id.progressBarCart);

        pakkaPromisePincodeLayout = findViewById(R.id.rl_pincode_pakka_promise);
        pincodeInput = findViewById(R.id.et_pincode_pakka_prom);
        pincodeErrorIcon = findViewById(R.id.iv_err_pincode_pakka_promise);
        pincodeErrorText = findViewById(R.id.tv_error_pincode);
        checkPincodeButton = findViewById(R.id.tv_check_pincode);
        pakkaPromiseProgress = findViewById(R.id.pbPakkaPromise);

        // The check button starts disabled and grey; pincodeWatcher enables it once six characters
        // have been typed.
        checkPincodeButton.setEnabled(false);
        checkPincodeButton.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));

        pakkaPromiseLayout = findViewById(R.id.rl_delivery_comm_pakka_promise);
        pakkaPromiseIcon = findViewById(R.id.iv_pakka_promise);
        pakkaPromiseTitle = findViewById(R.id.tv_title_pakka_prom);
        pakkaPromiseDesc = findViewById(R.id.tv_desc_pakka_prom);
        pakkaPromiseTnc = findViewById(R.id.tv_tnc_pakka_prom);
        bulkBuyAlert = findViewById(R.id.tv_bulk_buy_alert);


        // applySwatchStyle changes only the typography and keeps each view's existing text
        // colours.
        applySwatchStyle(freeSampleTitle, TypographyResolver.TextStyle2.BodyMedium);
        applySwatchStyle(applyRemoveButton, TypographyResolver.TextStyle2.BodyMedium);
        applySwatchStyle(paymentSummaryTitle, TypographyResolver.TextStyle2.BodyLarge);
        applySwatchStyle(toolbarTitle, TypographyResolver.TextStyle2.SubtitleLarge);
        applySwatchStyle(startShopButton, TypographyResolver.TextStyle2.BodyMedium);
        applySwatchStyle(couponErrorText, TypographyResolver.TextStyle2.BodySmall);
        applySwatchStyle(bagMessage, TypographyResolver.TextStyle2.BodyMedium);
        applySwatchStyle(priorityMessage, TypographyResolver.TextStyle2.BodySmall);
        applySwatchStyle(freeSampleCount, TypographyResolver.TextStyle2.BodySmall);

        setupImpersonationBanner();

    }

    /**
     * The branch is chosen by the button's current label rather than by cart state. If the label
     * matches the remove string (ignoring case), the current code is remembered, the pending code
     * is cleared and a removal is sent; any other label opens the coupons screen.
     */
    private void onApplyRemoveCoupon() {
        NKUtils.hideKeyboard(this, couponCodeInput);
        String buttonText = applyRemoveButton.getText().toString();
        removedPromoCode = null;
        if (buttonText.equalsIgnoreCase(getResources().getString(R.string.remove_msg))) {
            removedPromoCode = appliedCouponText.getText().toString().trim();
            pendingCouponCode = "";
            // With an empty argument, removeCoupon sends the request only when the cart has a
            // non-empty coupon code.
            removeCoupon("");
            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Cart, AnalyticsTracker.UiAction.RemovePromoCode);
        } else {
            openCouponsScreen();
        }
    }

    protected abstract void onCouponChanged(String code);

    /**
     * Draws one of two states: with a coupon, the code is shown read-only with a green tick and
     * border and the button reads "remove". Without one, the field is cleared and enabled, the
     * hint is restored, the error text is hidden and the button reads "view coupons".
     */
    private void showCouponApplied() {
        appliedCouponText.setVisibility(View.VISIBLE);
        couponCodeInput.setVisibility(View.GONE);

        if (currentCart != null && !TextUtils.isEmpty(currentCart.getCouponCode())) {
            appliedCouponText.setText(currentCart.getCouponCode());
            appliedCouponText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_green_18dp, 0, 0, 0);
            appliedCouponText.setCompoundDrawablePadding(10);
            appliedCouponText.setEnabled(false);
            applyRemoveButton.setVisibility(View.VISIBLE);
            applyRemoveButton.setText(getResources().getString(R.string.remove_msg));
            appliedCouponText.setBackground(getResources().getDrawable(R.drawable.bg_rect_green_border));
        } else {
            applyRemoveButton.setVisibility(View.VISIBLE);
            applyRemoveButton.setText(getString(R.string.view_coupons));
            applyRemoveButton.setVisibility(View.VISIBLE);
            appliedCouponText.setGravity(Gravity.START | Gravity.CENTER);
            appliedCouponText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            appliedCouponText.setEnabled(true);
            appliedCouponText.setText("");
            couponErrorText.setVisibility(View.GONE);
            appliedCouponText.setBackground(getResources().getDrawable(R.drawable.bg_rect_divider_color));
            appliedCouponText.setHint(getResources().getString(R.string.coupon_code_hint));
        }
        couponErrorIcon.setVisibility(View.GONE);
    }

    /**
     * Defaults: promoCode becomes "", entryPoint "ViewBag" and openFromSource the PDP page name.
     * cartExtra and linkedPage stay null when their extras are absent. These values feed the
     * cart-viewed analytics.
     */
    private void readIntentExtras() {
        promoCode = "";
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("promo_code")) {
                promoCode = getIntent().getStringExtra("promo_code");
            }
            if (intent.hasExtra("openFromWhere")) {
                entryPoint = intent.getStringExtra("openFromWhere");
            } else {
                entryPoint = "ViewBag";
            }
            if (intent.hasExtra("openFromSource")) {
                openFromSource = intent.getStringExtra("openFromSource");
            } else {
                openFromSource = PageLocation.PDP.getPage();
            }
            if (intent.hasExtra("cartextra")) {
                cartExtra = intent.getStringExtra("cartextra");
            }
            if (intent.hasExtra("linked_page")) {
                linkedPage = intent.getStringExtra("linked_page");
            }
        }
    }

    /**
     * The action bar's own title is turned off, and the custom toolbarTitle view shows the title
     * instead.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarCart);
        toolbarTitle = findViewById(R.id.txt_toolbar_title);
        deleteAllButton = findViewById(R.id.img_cart_delete_all);
        deleteAllButton.setOnClickListener(this::onDeleteAllClicked);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbarTitle.setText(getString(R.string.title_shopping_bag));
    }

    private void onDeleteAllClicked(View view) {
        deleteAllItems();
    }

    protected abstract void deleteAllItems();

    /**
     * Logged-in and guest users get an immediate, non-silent fetch. Any other status finishes the
     * activity with result code 0, which is Activity.RESULT_CANCELED.
     */
    private void checkLoginAndFinish() {
        if (User.getUserStatus(this) == User.UserStatus.LoggedInAsGuest
                || User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            refreshCartNow();
        } else {
            Intent intent = new Intent();
            setResult(0, intent);
            finish();
        }
    }

    protected abstract void initViewModels();

    private void openCouponsScreen() {
        // Request code 202 is matched in onActivityResult, where a 104 result loads the returned
        // cart and shows the coupon success message.
        startActivityForResult(new Intent(this, CouponsActivityV2.class), 202);
    }

    private void fetchCouponList() {
        // The list arrives in the "coupon_list" success branch and is kept only for analytics.
        new CartController(this, this).listCoupons("coupon_list");
    }

    /**
     * A null view is skipped. The colour state list is saved before the typography is applied and
     * restored afterwards, so only the font attributes change.
     */
    private void applySwatchStyle(TextView textView, TypographyResolver.TextStyle2 style2) {
        if (textView == null) {
            return;
        }
        ColorStateList colorStateList = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, style2);
        textView.setTextColor(colorStateList);
    }

    protected abstract void initCartController();

    protected abstract void initObservers();

    /**
     * Scans the flat item list, not the grouped one, and returns an empty list when there is no
     * cart or it has no items.
     */
    protected ArrayList getOutOfStockItems() {
        ArrayList items = new ArrayList<>();
        if (currentCart != null && currentCart.getItemList().size() > 0) {
            for (CartItem item : currentCart.getItemList()) {
                if (item.isOutOfStock()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * An empty URL does nothing. The "offer_dialog" tag keeps a second sheet from being added
     * while one is already attached.
     */
    private void showOfferDialog(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebPageBottomSheet fragment = WebPageBottomSheet.newInstance(url, getResources().getString(R.string.navigation_drawer_title_terms));
            Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("offer_dialog");
            if (dialogFragment == null || !dialogFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(fragment, "offer_dialog").commitAllowingStateLoss();
            }
        }
    }

    /**
     * Shows the empty-bag layout before launching the home screen in a new task with a slide-down
     * transition.
     */
    private void navigateToHome() {
        cartScrollView.setVisibility(View.GONE);
        binding.layoutProceedBar.clProceedToPay.setVisibility(View.GONE);
        internetDownLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        Intent intent = NKUtils.getHomeTabsIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cartProgressBar.setVisibility(View.VISIBLE);
        startActivity(intent);
        cartProgressBar.setVisibility(View.GONE);
        NKUtils.overrideSlideInDownAnimation(this);
    }

    /**
     * The chevron is added only when the cart has both an offer URL and an offer id, the two cases
     * openCartOffer can act on. With no message, null is passed to showCommunicationMessage.
     */
    private void updateCartOfferMessage() {
        String cartOfferLabel = null;
        if (currentCart != null && currentCart.getCartOfferMsg() != null && currentCart.getCartOfferMsg().length() > 0) {
            cartOfferLabel = currentCart.getCartOfferMsg();
            if (!TextUtils.isEmpty(currentCart.getCartOfferUrl())
                    && !TextUtils.isEmpty(currentCart.getCartOfferId())) {
                priorityMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_black_24dp, 0);
            }
        }
        NKUtils.showCommunicationMessage(this, priorityMessage, "cart", cartOfferLabel);

    }

    @Override
    public void setWishlistState(int position, boolean inWishlist) {
        // Ignores its arguments and only re-sends the cart analytics.
        AnalyticsTracker.trackCart(this, currentCart);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = Boolean.FALSE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by the reset broadcast, onCartRefresh or the free sample card, this causes a silent
        // refetch when the screen returns to the front.
        if (cartStale) {
            fetchCart(true);
        }
    }

    /**
     * Only the reset action marks the cart stale. The refetch is deferred to onResume rather than
     * run on receipt.
     */
    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.fsn.nykaa.activities.cart.reset".equals(intent.getAction())) {
                cartStale = true;
            }
        }
    };

    /**
     * Enables the check button at six or more characters and disables it below six, also clearing
     * any pincode error. Example: "40005" leaves it grey; one more digit turns it pink and
     * enabled. When the text becomes empty, neither branch runs and the button keeps its last
     * state. Only length is tested, not digits or a maximum.
     */
    private TextWatcher pincodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (sequence != null && !TextUtils.isEmpty(sequence.toString())) {
                if (sequence.toString().length() < 6) {
                    checkPincodeButton.setEnabled(false);
                    checkPincodeButton.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                    pincodeErrorText.setVisibility(View.GONE);
                    pincodeErrorIcon.setVisibility(View.GONE);
                } else {
                    checkPincodeButton.setEnabled(true);
                    checkPincodeButton.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }
    };

    /**
     * The reset receiver is registered on each start and unregistered in onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isForeground = Boolean.TRUE;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fsn.nykaa.activities.cart.reset");
        LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, filter);
    }

    /**
     * Sends the removal only when a cart exists and its coupon code differs, ignoring case, from
     * the argument. The coupon spinner replaces the button until the "apply_remove_coupon"
     * response arrives.
     */
    private void removeCoupon(String code) {
        Cart cart = currentCart;
        if (cart != null && !cart.getCouponCode().equalsIgnoreCase(code)) {
            new CartController(this, this).removeCoupon("apply_remove_coupon");
            couponProgressBar.setVisibility(View.VISIBLE);
            applyRemoveButton.setVisibility(View.GONE);
        }
    }



    /**
     * Hides the error layout and runs a non-silent fetch; handleCartViews or showCartError then
     * decides which layout shows.
     */
    private void hideInternetError() {
        internetDownLayout.setVisibility(View.GONE);
        refreshCartNow();
    }

    private void refreshCartNow() {
        fetchCart(false);
    }

    /**
     * The argument says whether the fetch is silent. refreshCartNow passes false, while onResume,
     * refreshCart and onRetry pass true.
     */
    protected abstract void fetchCart(boolean silent);

    /**
     * The raw field text is sent with the "delivery_estimate_pincode" tag. The spinner stays
     * visible until updatePakkaPromise or the error branch hides it.
     */
    private void checkPincode() {
        String pincode = String.valueOf(pincodeInput.getText());
        new CartController(this, this).checkPakkaPromise(pincode, "delivery_estimate_pincode");
        pakkaPromiseProgress.setVisibility(View.VISIBLE);
        NKUtils.hideKeyboard(this, pincodeInput); // Close keyboard
    }

    /**
     * Persists the cart to User, re-arms the recommendation widget and forces the coupon row to be
     * redrawn before rendering. showCartLoading only affects showCartUpdate. The extra CleverTap
     * event is sent only for an impersonated session with the remote flag on.
     */
    @Override
    public void onCartUpdated(Cart cart, boolean showCartLoading) {
        User.setCartItem(cart, this, true);
        recommendationPending = true;
        updateCouponView = true;
        updateCartData(cart);
        if (showCartLoading) {
            showCartUpdate = false;
        }
        if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            HashMap map = CleverTapEvents.Companion.cartUpdated(this, cart);
            clevertapViewModel.trackEvent(CleverTapEvent.REMOVE_FROM_CART.getEventString(), map);
        }
    }

    @Override
    public void onCartRefresh() {
        // Only marks the cart stale; the refetch happens at the next onResume.
        Logger.logDebug(logTag, "refreshCart called");
        cartStale = true;
    }

    /**
     * Results are routed by request code. For 105/106, a logged-in user returning with from_where
     * "login_from_cart" or "checkout_btn" triggers a refetch. Request 1 has three outcomes: 104
     * loads the returned cart, 2 passes the result up and finishes, and 3 loads the cart and
     * registers stock notifications for its out-of-stock items. Requests 201 and 202 load the
     * returned cart on 104, and 202 also shows the coupon success message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == 106) {
            if (User.getUserStatus(this) == User.UserStatus.LoggedIn && data != null) {
                String from = data.getStringExtra("from_where");
                if (from != null && (from.equals("login_from_cart")
                        || from.equals("checkout_btn"))) {
                    refreshCartNow();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == 104) {
                handleCartResult(data);
            } else if (resultCode == 2) {
                setResult(2, null);
                finish();
            } else if (resultCode == 3) {
                currentCart = (Cart) data.getParcelableExtra("cart_data");
                updateCouponApplied();
                updateCartViews(currentCart);
                notifyOutOfStockItems();
            }
        } else if (requestCode == 201) {
            if (resultCode == 104) {
                handleCartResult(data);
            }
        } else if (requestCode == 202) {
            if (resultCode == 104) {
                if (data != null) {
                    handleCartResult(data);
                    showCouponSuccess(data.getStringExtra("coupon_success_msg"));
                }
            }
        }
    }

    /**
     * The coupon row is redrawn only when the newly loaded cart carries a coupon code.
     */
    private void updateCouponApplied() {
        updateCouponView = currentCart != null && !TextUtils.isEmpty(currentCart.getCouponCode());
    }

    /**
     * Joins the product ids of out-of-stock items with commas; for example, ids 12 and 34 give
     * "12,34". count only decides whether a separator is needed. No request is sent when no item
     * is out of stock.
     */
    private void notifyOutOfStockItems() {
        if (currentCart != null) {
            ArrayList<CartItem> items = currentCart.getItemList();
            int count = 0;
            StringBuilder productBuilder = new StringBuilder();
            for (CartItem item : items) {
                if (item.isOutOfStock()) {
                    String mProductId = item.getProductId();

                    if (count == 0) {
                        productBuilder.append(mProductId);
                    } else {
                        productBuilder.append(",").append(mProductId);
                    }
                    count++;
                }
            }
            if (productBuilder.length() > 0) {
                new CartNotifyController(this).notifyMe(this, productBuilder.toString(), "notify_me");
            }
        }
    }

    /**
     * Reads the cart parcelable under "cart_data". When the intent has no extras, nothing changes.
     */
    private void handleCartResult(Intent data) {
        Bundle b = data.getExtras();
        if (b != null) {
            currentCart = (Cart) b.getParcelable("cart_data");
            updateCouponApplied();
            updateCartViews(currentCart);
        }
    }

    protected abstract void updateCartState(Cart cart);


    /**
     * Clears cartStale first and copies the reward point balance (truncated to int) and the item
     * quantity into User. A null cart with an adapter present empties the list and shows the empty
     * state without analytics. Otherwise the cart is drawn and the open and event analytics are
     * sent.
     */
    private void updateCartData(Cart cart) {
        cartStale = false;
        User user = User.getInstance(this);
        if (user != null && cart != null) {
            user.setRewardPointsAvailable((int) cart.getRewardPointsAvailable());
            user.updateCart(this, cart.getItemQuantity());
        }

        if (cart == null && cartAdapter != null) {
            cartAdapter.setProducts(new ArrayList<>());
            handleCartViews(null);
            return;
        }
        updateCartViews(cart);

        AnalyticsTracker.trackCartOpen(this, cart, getStoreId());
        AnalyticsTracker.trackCartEvent(this, cart, getStoreId());

        if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            HashMap map = CleverTapEvents.Companion.cartProducts(cart);
            clevertapViewModel.trackEvent(CleverTapEvent.PROFILE_UPDATE_CART.getEventString(), map);
        }
    }


    /**
     * The request uses the "update_quantity" tag. The progress dialog opens right after sending,
     * and its success path redraws the cart through updateCartData, which hides the dialog.
     */
    @Override
    public void onCartItemUpdated(CartItem item, String quantity) {
        CartController cartController = new CartController(this, this);
        Boolean impersonatedSession = NKUtils.isImpersonatedUser(this);
        cartController.updateItem(item.getProductId(), quantity, "update_quantity", Boolean.TRUE, impersonatedSession);
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getResources().getString(R.string.updating_cart));
        progressDialog.show();
    }

    /**
     * This activity also posts Cart objects on the default bus after "update_quantity" and
     * "update_cart" successes, so those successes come back here and start a full non-silent
     * refetch.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onQuantityUpdatedFromCart(Cart cartModel) {
        recommendationPending = true;
        refreshCartNow();
        UtilsKt.saveImpersonationStatus(this, true, cartModel);
    }

    /**
     * Cart-viewed tracking runs here only when the cart has neither applied nor available reward
     * points; the "apply" success branch covers the other case. The first flattened item whose
     * tradeSchemeList has more entries than its getIndexing() value is highlighted. For example, 3
     * schemes with indexing 2 is highlighted; 2 with indexing 2 is not.
     */
    private void updateCartViews(Cart cart) {
        if (cart != null) {

            if (cart.getRewardPointsApplied() != 0 || cart.getRewardPointsAvailable() != 0) {

            } else {
                trackCartViewed(cart);
            }
        }
        if (cart != null && cartAdapter != null) {
            if (cart.getItemsGrouped() != null && cart.getItemsGrouped().size() > 0) {
                // Grouped items are flattened so that adapter positions line up with the indices
                // used for highlighting.
                ArrayList list = CartItemFlattener.flattenGroupedItems(cart);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null && ((CartItem) list.get(i)).tradeSchemeList.size() > ((CartItem) list.get(i)).getIndexing()) {
                        cartAdapter.setHighlightPosition(i);
                        break;
                    }
                }
                cartAdapter.setProducts(list);
                cartAdapter.setTotalSavings(cart.getGrandTotal());
            } else {
                cartAdapter.setProducts(new ArrayList<>());
            }
        }
        handleCartViews(cart);
    }

    /**
     * Hidden when there is no cart or no gift wrap data. Either an applied wrap (flag value 1) or
     * an applied gift card shows the applied state with a delete button; otherwise the message
     * quotes the wrap price in rupees.
     */
    private void updateGiftWrap() {
        if (currentCart == null || currentCart.getGiftWrapDataObj() == null) {
            giftWrapStrip.setVisibility(View.GONE);
            return;
        }
        GiftWrapDataObj giftWrapDataObj = currentCart.getGiftWrapDataObj();

        giftWrapStrip.setVisibility(View.VISIBLE);
        giftWrapStrip.setOnClickListener(this);

        if (giftWrapDataObj.getGiftWrapAppliedOrNot() == 1 || giftWrapDataObj.isGiftCardApplied()) {
            giftWrapIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_gift_wrap_applied));
            giftWrapMessage.setText(getString(R.string.gift_wrap_applied_msg));
            deleteGiftWrapButton.setVisibility(View.VISIBLE);
            deleteGiftWrapButton.setOnClickListener(this);
        } else {
            giftWrapIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_gift_wrap_not_applied));
            giftWrapMessage.setText(getString(R.string.gift_wrap_not_applied_msg, TextStyleUtils.formatRupees(giftWrapDataObj.getGiftWrapPrice())));
            deleteGiftWrapButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the "remove_gift_wrap" request only when a cart is loaded and shows the inline
     * progress bar; the response redraws without touching the coupon row.
     */
    private void removeGiftWrap() {
        if (currentCart != null) {
            new CartController(this, this).removeGiftWrap("remove_gift_wrap");
            showLoading(false);
        }
    }

    /**
     * Called only from handleCartViews after currentCart has been set to a non-empty cart. The
     * strip shows only when at least one free sample is eligible.
     */
    private void updateFreeSample() {
        int eligibleCount = currentCart.getEligibleFreeSample();
        int claimedCount = currentCart.getClaimedFreeSample();
        if (eligibleCount > 0) {
            showFreeSampleStrip(eligibleCount, claimedCount);
        } else {
            freeSampleCard.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the server title if present, or a default string. The count string receives claimed
     * then eligible, for example 1 and 3.
     */
    private void showFreeSampleStrip(int eligibleCount, int claimedCount) {
        if (!TextUtils.isEmpty(currentCart.getFreeSampleTitle())) {
            freeSampleTitle.setText(currentCart.getFreeSampleTitle());
        } else {
            freeSampleTitle.setText(getResources().getString(R.string.free_sample_claimed_strip_msg));
        }
        freeSampleCount.setText(getResources().getString(R.string.free_sample_picked, claimedCount, eligibleCount));
        freeSampleCard.setVisibility(View.VISIBLE);
    }

    protected abstract void updateSavingsSection();

    /**
     * With no cart or zero quantity, the plain title is shown and delete-all is hidden. Otherwise
     * the title includes the quantity. The delete-all button is made visible only when the remote
     * flag is on; when the flag is off, its visibility is left as it was.
     */
    private void updateShoppingBagTitle() {
        if (currentCart == null || currentCart.getItemQuantity() <= 0) {
            toolbarTitle.setText(getString(R.string.title_shopping_bag));
            deleteAllButton.setVisibility(View.GONE);
            return;
        }
        setShoppingBagTitle(getString(R.string.item_quantity_msg, currentCart.getItemQuantity()),toolbarTitle);
        if (RemoteConfigHelper.isEnabled("ss_cart_delete")){
            deleteAllButton.setVisibility(View.VISIBLE);
        }

    }

    protected abstract void refreshWalletSection();

    protected abstract void updateWalletSection();

    protected abstract void applyWalletRewards(boolean isSuperCashStateNeedToPersist);

    protected abstract void removeWalletRewards();


    /**
     * The builder serves only as a carrier of style values: the padding-top and padding-right
     * setters receive two colour values, width and height receive a font resource, and the config
     * is passed to NKUtils.setTextWithStyles.
     */
    private void setShoppingBagTitle(String msg, TextView tvTitle) {


        String title = getString(R.string.title_shopping_bag) + " ";
        String subtitle = msg;
        PaymentConfigBuilder payBldr = new PaymentConfigBuilder();
        payBldr.setTitle(title).setSubtitle(subtitle).setIconUrl(null);
        payBldr.setPaddingTop(getResources().getColor(R.color.charcoal_grey)).setPaddingRight(getResources().getColor(R.color.nykaa_pink)).setPaddingBottom(0);
        payBldr.setWidth(R.font.inter_medium).setHeight(R.font.inter_medium).setPaddingLeft(0);

        NKUtils.setTextWithStyles(payBldr.build(), tvTitle, this);


    }

    protected abstract void showCoachMark();

    @Override
    public void onViewClicked(View view, int offerIndex) {
        coachMarkAnchor = view;
        coachMarkIndex = offerIndex;
    }

    @Override
    public void setBrandGroupView(@NonNull View view) {
        brandGroupView = view;
    }

    public void setCartOfferViewForCoachMark(View view) {
        cartOfferCoachMarkView = view;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The block view is hidden whenever the screen leaves the foreground.
        blockView.setVisibility(View.GONE);
    }

    /**
     * Hides the coupon spinner, shows the button again and redraws the cart. An empty
     * pendingCouponCode means the request was a removal.
     */
    private void onCouponApplied(Cart newCart) {
        couponProgressBar.setVisibility(View.GONE);
        applyRemoveButton.setVisibility(View.VISIBLE);
        updateCartData(newCart);

        if (pendingCouponCode.length() > 0) {
            trackCouponApplied(null);
        } else {
            onCouponRemoved();
        }

    }

    /**
     * Sends one event per applied brand offer label, numbered from 1, together with that label's
     * rule id.
     */
    private void trackBrandOffers(Cart cart) {
        if (!cart.getAppliedOfferLabelDetailList().isEmpty()) {
            for (int i = 0; i < cart.getAppliedOfferLabelDetailList().size(); i++) {
                MixPanelEventHelper3.trackCartOfferApplied("brandOffer", String.valueOf(i + 1), String.valueOf(((OfferLabelDetail) cart.getAppliedOfferLabelDetailList().get(i)).getRuleId()), this);

            }
        }
    }

    /**
     * Redraws the coupon row and logs a removal with the single property "Remove Coupon" set to
     * "Yes".
     */
    private void onCouponRemoved() {
        showCouponApplied();

        JSONObject properties = new JSONObject();

        try {

            properties.put("Remove Coupon", "Yes");

        } catch (JSONException e) {
        }

        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Cart, AnalyticsTracker.UiAction.CouponRemoved,
                properties);
    }

    /**
     * A null message makes showCouponSuccess build its text from pendingCouponCode. The code,
     * discount and subtotal are logged only when a cart is loaded.
     */
    private void trackCouponApplied(String message) {
        showCouponApplied();
        showCouponSuccess(message);

        JSONObject properties = new JSONObject();

        try {
            if (currentCart != null) {
                properties.put("Coupon code", currentCart.getCouponCode());
                properties.put("Discount", currentCart.getDiscount());
                properties.put("Subtotal", currentCart.getSubtotal());
            }
        } catch (JSONException e) {
        }

        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Cart, AnalyticsTracker.UiAction.CouponApplied,
                properties);

    }

    /**
     * The coupon frame height plus 20 px is measured now, and the scroll runs 300 ms later.
     * Example: summary top 800 and frame height 120 give a target scrollY of 940.
     */
    private void scrollToCouponMessage() {
        int updateScroll = findViewById(R.id.flCouponCode).getHeight() + 20;
        new Handler().postDelayed(() -> scrollToCoupons(updateScroll), 300);
    }

    /**
     * Animates the scroll over 300 ms and slides the coupon message in from the left.
     */
    private void scrollToCoupons(int updateScroll) {
        ObjectAnimator animator = ObjectAnimator.ofInt(cartScrollView, "scrollY", paymentSummaryLayout.getTop() + updateScroll);
        animator.setDuration(300).start();
        Animation slideLeft = AnimationUtils.loadAnimation(CartActivity.this, android.R.anim.slide_in_left);
        couponErrorText.setVisibility(View.VISIBLE);
        couponErrorText.setAnimation(slideLeft);
    }

    /**
     * Success text is green and start-aligned; a non-empty server message takes precedence over
     * the built default.
     */
    private void showCouponSuccess(String message) {
        couponErrorText.setGravity(Gravity.START | Gravity.CENTER);
        couponErrorText.setTextColor(getResources().getColor(R.color.green));
        if (!TextUtils.isEmpty(message)) {
            couponErrorText.setText(message);
        } else {
            String successMsg = getString(R.string.coupon_code_added_desc, pendingCouponCode);
            couponErrorText.setText(successMsg);
        }
        scrollToCouponMessage();
    }

    /**
     * Error text is red and end-aligned, and the apply/remove button stays hidden until a later
     * render shows it again. Error code 1003 also opens an error dialog.
     */
    private void showCouponError(String errorCode, String errorMsg, String errorTitle) {
        couponProgressBar.setVisibility(View.GONE);
        couponErrorIcon.setVisibility(View.VISIBLE);
        couponErrorText.setText(errorMsg);
        couponErrorText.setGravity(Gravity.END | Gravity.CENTER);
        couponErrorText.setTextColor(getResources().getColor(R.color.red_error));
        applyRemoveButton.setVisibility(View.GONE);
        if (1003 == NKUtils.parseInt(errorCode)) {
            NKUtils.showErrorDialog(this, errorCode, errorMsg, errorTitle, null);
        }
        scrollToCouponMessage();
    }

    /**
     * Same scroll target as scrollToCouponMessage, but the coupon message is hidden instead of
     * shown.
     */
    private void scrollToCouponErrorDelayed() {
        int updateScroll = findViewById(R.id.flCouponCode).getHeight() + 20;
        new Handler().postDelayed(() -> scrollToCouponError(updateScroll), 300);
    }

    private void scrollToCouponError(int updateScroll) {
        ObjectAnimator animator = ObjectAnimator.ofInt(cartScrollView, "scrollY", paymentSummaryLayout.getTop() + updateScroll);
        animator.setDuration(300).start();
        couponErrorText.setVisibility(View.GONE);
    }

    @Subscribe
    public void onCouponRemovedEvent(CouponRemovedEvent event) {
        if (event != null && event.isCouponRemoved()) {
            scrollToCouponErrorDelayed();
        }
    }

    /**
     * Counts flattened cart items that have a non-null tradeSchemeList and whose SKU is a key in
     * the applied-scheme map. A null map gives 0. Example: three items, two with schemes, only one
     * of whose SKU is in the map, gives 1.
     */
    private static int countTradeSchemeItems(HashMap appliedTs, Cart mCart) {
        int count = 0;
        if (appliedTs != null) {
            ArrayList list = CartItemFlattener.flattenGroupedItems(mCart);
            for (int i = 0; i < list.size(); i++) {
                if (((CartItem) list.get(i)).tradeSchemeList != null && appliedTs.containsKey(((CartItem) list.get(i)).getSku())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Properties are built on every call, but the event, the brand-offer events and the CleverTap
     * event are sent only the first time.
     */
    private void trackCartViewed(Cart cart) {
        HashMap appliedTs = User.getAppliedTSOnProduct(this);
        int tsCount = countTradeSchemeItems(appliedTs, cart);
        JSONObject properties = MixPanelEventHelper3.buildCartViewProperties(cart, cartExtra, entryPoint, openFromSource,
                couponList, tsCount);
        if (!analyticsTracked) {
            MixPanelEventTracker.trackMixPanelEvent(CartEvent.CART_VIEWED.getEventString(),
                    properties,
                    MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
                    this);
            trackBrandOffers(cart);
            if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
                HashMap map = CleverTapEvents.Companion.cartUpdated(this, cart);
                clevertapViewModel.trackEvent(CleverTapEvent.CART_VIEW.getEventString(), map);
            }
            analyticsTracked = true;
        }
    }

    /**
     * An impersonated session only tracks a notify-retailer click. A logged-in user goes to
     * startCheckout. Anyone else is sent to login with "checkout_btn", one of the from_where
     * values onActivityResult refetches on.
     */
    public void proceedToCheckout(boolean isFreeSampleApplied ) {
        if(NKUtils.isImpersonatedUser(this)) {
            CartMixpanelTracker.trackNotifyRetailerClicked(this,currentCart.getCartHealth(), currentCart.getFeaturedSkuSharePercentage());
        }else {
            if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                startCheckout(isFreeSampleApplied);
            } else {
                String openFromWhere = "checkout_btn";
                openWelcomeLoginScreen(openFromWhere, "App:Cartpage", this, null);
            }
        }
    }

    /**
     * Checks run in order: checkout disabled scrolls to the first out-of-stock item; an order that
     * is not allowed shows a dialog with the order error, or with the general error if that is
     * empty. Only when every check passes is the wallet flag copied from the checkbox and payment
     * started. The proceed data is saved whenever a cart exists, including when checkout is
     * blocked.
     */
    protected void startCheckout(boolean isFreeSampleApplied) {
        Cart cart = currentCart;
        if (cart != null) {
            if (!cart.isCheckoutEnabled()) {
                scrollToOutOfStockItem();
            } else if (!currentCart.getIsOrderAllowed() && !TextUtils.isEmpty(currentCart.getOrderErrorMsg())) {
                new MaterialDialogBuilder.Builder(this).setTitle(getString(R.string.something_wrong))
                        .setDescription(currentCart.getOrderErrorMsg()).setIcon(R.drawable.ic_error_36dp)
                        .setOkText("OK").setListener(null).show();
            } else if (!currentCart.getIsOrderAllowed() && !TextUtils.isEmpty(currentCart.getErrorMessage())) {
                String title = TextUtils.isEmpty(currentCart.getErrorTitle())
                        ? getString(R.string.something_wrong) : currentCart.getErrorTitle();
                new MaterialDialogBuilder.Builder(this).setTitle(title).setDescription(currentCart.getErrorMessage())
                        .setNotifyChecked(currentCart.isNotifyAllowed()).setIcon(R.drawable.ic_error_36dp)
                        .setOkText("OK").setListener(null).show();
            } else {
                if (superCashCheckBox.isChecked()) {
                    currentCart.setIsWalletEnabled(1);
                } else {
                    currentCart.setIsWalletEnabled(0);
                }
                CartMixpanelTracker.trackCartSummary(currentCart, false, this);
                proceedToPayment();
            }
            NKUtils.saveCartProceedData(this, currentCart);
        }
    }


    protected abstract void proceedToPayment();

    /**
     * Impersonated sessions get a notify or done label depending on the remote flag. Others see
     * "proceed without freebies" when a sample is eligible but none is claimed, and "proceed to
     * pay" otherwise.
     */
    protected void updateProceedButton() {
        if (NKUtils.isImpersonatedUser(this)) {
            if (RemoteConfigHelper.isEnabled("ss_impersonation_notify")) {
                binding.layoutProceedBar.viewCartBarLabel.setText(getString(R.string.disha_user_notify));
            } else {
                binding.layoutProceedBar.viewCartBarLabel.setText(getString(R.string.done_btn));
            }
        } else if (hasEligibleFreeSample() && currentCart.getClaimedFreeSample() == 0) {
            binding.layoutProceedBar.viewCartBarLabel.setText(getString(R.string.proceed_without_freebies_label));
        } else {
            binding.layoutProceedBar.viewCartBarLabel.setText(getResources().getString(R.string.proceed_to_pay));
        }
    }

    @Override
    public void onClick(View view) {
        // Views are dispatched by resource id; ids without a case fall to the default and do
        // nothing.
        switch (view.getId()) {
            case R.id.retry_home:

                hideInternetError();
                break;
            case R.id.tvDeleteGiftWrap:
                removeGiftWrap();
                break;
            case R.id.mTvCouponCode:
                openCouponsScreen();
                break;
            case R.id.tvStartShop:
                navigateToHome();
                break;
            case R.id.tvApplyRemoveBtn:
                onApplyRemoveCoupon();
                break;
            case R.id.tvPriorityMsg:
                openCartOffer();
                break;
            case R.id.tv_check_pincode:
                checkPincode();
                break;
            case R.id.cvFreeSampleData:
                // The cart is marked stale before the picker opens, so returning from it triggers
                // a silent refetch.
                if (hasEligibleFreeSample()) {
                    cartStale = true;
                    startActivity(new Intent(this, MultipleFreeSamplePickerActivity.class));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
                break;
            case R.id.tvLoginRegister:
                String openFromWhere = "login_from_cart";
                openWelcomeLoginScreen(openFromWhere, "App:Cartpage", this, null);
                break;
            default:
                break;
        }

    }

    /**
     * The home button hides the keyboard and finishes. Every item is reported as handled by
     * returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            NKUtils.hideKeyboard(this, couponCodeInput);
            finish();
        }

        return true;
    }


    /**
     * Unregisters the default bus and the reset receiver and disposes Rx subscriptions before the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * True only when a cart is loaded and it has at least one eligible free sample.
     */
    private boolean hasEligibleFreeSample() {
        return currentCart != null && currentCart.getEligibleFreeSample() > 0;
    }

    /**
     * A non-empty offer URL wins and opens in the "offer_dialog" sheet. Otherwise a non-empty
     * offer id builds an Offer for the current store and opens its product list. A JSONException
     * from building the offer is ignored.
     */
    private void openCartOffer() {
        try {
            if (currentCart.getCartOfferUrl() != null && currentCart.getCartOfferUrl().length() > 0) {//open url
                WebPageBottomSheet fragment = WebPageBottomSheet.newInstance(currentCart.getCartOfferUrl(), currentCart.getCartOfferTitle());
                Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("offer_dialog");
                if (dialogFragment == null || !dialogFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(fragment, "offer_dialog").commitAllowingStateLoss();
                }
            } else if (currentCart.getCartOfferId() != null && currentCart.getCartOfferId().length() > 0) {
                Offer offer = Offer.generateOffer(currentCart.getCartOfferId(), currentCart.getCartOfferTitle());
                offer.setStoreId(getStoreId());
                showOfferProductList(offer);
            }
        } catch (JSONException e) {
        }
    }


    @Override
    public void restoreBag() {
        requestBagRestore();
    }

    /**
     * Sends "pick_mix_restore" and shows a modal dialog. Success shows a snackbar and re-renders
     * through onCartUpdated; failure shows an error dialog.
     */
    private void requestBagRestore() {
        new CartController(this, this).restoreCart("pick_mix_restore");
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getResources().getString(R.string.restoring_your_bag));
        progressDialog.show();
    }


    /**
     * The spinner is hidden only when a result exists. A result with an empty title draws nothing,
     * leaving the pincode layout as it was.
     */
    private void updatePakkaPromise(){
        if (this.pakkaPromisePincodeResult != null) {
            hideProgressPincodePakkaPromise();
            if (!TextUtils.isEmpty(pakkaPromisePincodeResult.getPakkaPromiseTitle())) {
                showPakkaPromise(pakkaPromisePincodeResult.getPakkaPromiseTitle(),
                        pakkaPromisePincodeResult.getPakkaPromiseDesc(), pakkaPromisePincodeResult.getPakkaPromiseTncUrl(), pakkaPromisePincodeResult.isPakkaPromiseEligible());
            }
        }
    }

    private void hideProgressPincodePakkaPromise() {
        pakkaPromiseProgress.setVisibility(View.GONE);
    }

    /**
     * Nothing is shown when the feature is off for this cart. With a shipping address, its title
     * decides between the promise card and hiding both layouts. Without an address, the pincode
     * entry is shown and prefilled.
     */
    private void updatePakkaPromiseVisibility() {
        if (currentCart != null && currentCart.getIsPakkaPromiseEnabled()) {
            if (currentCart.getShippingAddress() != null) {
                if (!TextUtils.isEmpty(currentCart.getShippingAddress().getPakkaPromiseTitle())) {
                    showPakkaPromise(currentCart.getShippingAddress().getPakkaPromiseTitle(),
                            currentCart.getShippingAddress().getPakkaPromiseDesc(),
                            currentCart.getShippingAddress().getPakkaPromiseTncUrl(),
                            currentCart.getShippingAddress().getIsPakkaPromiseEligible());
                } else {
                    pakkaPromisePincodeLayout.setVisibility(View.GONE);
                    pakkaPromiseLayout.setVisibility(View.GONE);
                }
            } else {
                pakkaPromisePincodeLayout.setVisibility(View.VISIBLE);
                pakkaPromiseLayout.setVisibility(View.GONE);
                prefillPincode();
            }
        } else {
            pakkaPromisePincodeLayout.setVisibility(View.GONE);
            pakkaPromiseLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Setting the text fires pincodeWatcher, so a saved six-character pincode enables the check
     * button straight away.
     */
    private void prefillPincode() {
        String pin = NKUtils.getUserPrefs(this).getString("com.fsn.nykaa.model.objects.Address.pincode.CustomerAddress", null);
        if (!TextUtils.isEmpty(pin)) {
            pincodeInput.setText(pin);
        }
    }

    /**
     * Shows the promise card in place of the pincode entry. The description, eligibility icon and
     * terms link are each shown only when present, valid or true, but the terms click listener is
     * attached in every case.
     */
    private void showPakkaPromise(String title, String desc, String tncUrl, boolean isEligible) {
        pakkaPromisePincodeLayout.setVisibility(View.GONE);
        pakkaPromiseLayout.setVisibility(View.VISIBLE);

        pakkaPromiseTitle.setText(title);
        if (!TextUtils.isEmpty(desc)) {
            pakkaPromiseDesc.setText(desc);
            pakkaPromiseDesc.setVisibility(View.VISIBLE);
        } else {
            pakkaPromiseDesc.setVisibility(View.GONE);
        }
        if (isEligible) {
            pakkaPromiseIcon.setVisibility(View.VISIBLE);
        } else {
            pakkaPromiseIcon.setVisibility(View.GONE);
        }

        if (NKUtils.isValidUrl(tncUrl)) {
            pakkaPromiseTnc.setVisibility(View.VISIBLE);
        } else {
            pakkaPromiseTnc.setVisibility(View.GONE);
        }

        pakkaPromiseTnc.setOnClickListener((view) -> openPakkaTnc(tncUrl, view));
    }

    /**
     * The view argument is ignored; the URL opens in the same offer sheet as other offer pages.
     */
    private void openPakkaTnc(String url, View view) {
        showOfferDialog(url);
    }

    /**
     * Public entry point for a silent refetch.
     */
    public void refreshCart() {
        Logger.logDebug(logTag, "refreshCart called");
        fetchCart(true);
    }

    /**
     * Only re-arms the flag; the widget actually refreshes on the next handleCartViews of a
     * non-empty cart.
     */
    public void refreshCartLevelOffers() {
        Logger.logDebug(logTag, "refreshCartLevelOffers called");
        levelOffersPending = true;
    }

    @Override
    public void showMessage(String message, String
            panNumberTitle, String viewMessage) {
        // couponsContainer is assigned in addCouponsWidget; here it is simply hidden.
        couponsContainer.setVisibility(View.GONE);
    }


    @Override
    public void hideWidget() {
    }

    /**
     * Only re-arms the flag; addCouponsWidget runs on every non-empty render whatever the flag's
     * value.
     */
    public void refreshCouponsWidget() {
        Logger.logDebug(logTag, "refreshCouponsWidget called");
        couponsWidgetPending = true;
    }


    @Override
    public void onRefreshRequested() {
        couponsWidgetPending = true;
        cartHealthPending = true;
        levelOffersPending = true;
        refreshCartList();
    }

    @Override
    public void onNavigateToCart() {
        // After a 200 ms delay, showBlockOverlay makes the proceed bar visible again.
        new Handler().postDelayed(this::showBlockOverlay, 200);
    }

    @Override
    public void onNavigateBack() {
        binding.layoutProceedBar.clProceedToPay.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        // Retry from a widget triggers a silent refetch.
        fetchCart(true);
    }


    protected abstract void refreshCartList();

    /**
     * Despite its name, this only shows the proceed-to-pay bar.
     */
    private void showBlockOverlay() {
        binding.layoutProceedBar.clProceedToPay.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCartItemUpdated(CartItem item) {
        TradeSchemeBottomSheet.showTradeSchemeSheet(getSupportFragmentManager(), item, this);
    }


    @Override
    public void onCartItemChanged(CartItem item) {
        MixPanelEventHelper3.trackPriceDetailsBottomSheetLoad(item, this);
        CartNlpBottomSheet.showCartNlp(getSupportFragmentManager(), item);
    }

    @Override
    public void onTotalUpdated(ArrayList list, double amount) {
        if (list != null && !list.isEmpty()) {
            SuperCashDialogFragment.Companion.show(getSupportFragmentManager(), list, amount);
        }
    }

    /**
     * Uses the index of the first out-of-stock item in the flattened list as a child index in the
     * layout manager. The target is the list's Y plus that child's Y minus 30 px; for example,
     * list at 400 and child at 250 scroll to 620.
     */
    private void scrollToOutOfStockItem() {
        ArrayList items = CartItemFlattener.flattenGroupedItems(currentCart);
        for (int i = 0; i < items.size(); i++) {
            if (((CartItem) items.get(i)).isOutOfStock()) {
                int scrollY = (int) (productList.getY() +
                        productList.getLayoutManager().getChildAt(i).getY() - 30);

                ObjectAnimator animator = ObjectAnimator.ofInt(cartScrollView, "scrollY", scrollY);
                animator.setDuration(300).start();
                break;
            }
        }
    }

    /**
     * Runs only for an impersonated session with the remote flag on, a loaded cart and the pending
     * flag set, and only if the cart has health buckets or the widget already exists. The && binds
     * tighter, so an existing widget is refreshed even when the cart has no buckets. The first run
     * adds the fragment; later runs pass the new cart to it.
     */
    private void refreshCartHealthWidget() {
        Logger.logDebug(logTag, "refreshOrAddCartHealthWidgetFragment called");
        boolean impersonatedSession = NKUtils.isImpersonatedUser(this);
        if (currentCart != null && impersonatedSession && RemoteConfigHelper.isEnabled("ss_cart_health") && cartHealthPending
                && (currentCart.getHealthBuckets() != null && !currentCart.getHealthBuckets().isEmpty() || cartHealthWidget != null)) {
            cartHealthPending = false;
            if (currentCart != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                CartMixpanelTracker.trackCartHealthLoaded(this, currentCart.getCartHealth(), currentCart.getFeaturedSkuSharePercentage());
                if (cartHealthWidget == null) {
                    cartHealthWidget = CartHealthWidgetFragment.newInstance(currentCart, this);
                    fragmentTransaction.add(R.id.fl_fragment_cart_health, cartHealthWidget,
                            CartHealthWidgetFragment.class.getSimpleName())
                            .show(cartHealthWidget).commitAllowingStateLoss();
                } else {
                    cartHealthWidget.updateCart(currentCart);
                }
            }
        }
    }

    /**
     * The pending flag is cleared even when the cart has no offer communication, so that render
     * uses up the refresh. An existing widget cancels its coupon collection before taking new data
     * and observing again.
     */
    private void refreshCartLevelOffersWidget() {
        Logger.logDebug(logTag, "refreshOrAddCartLevelOffersWidgetFragment called");
        Cart cart = currentCart;
        if (cart != null && levelOffersPending) {
            levelOffersPending = false;
            OfferCommunication2 cartOfferCommunication = cart.getCartOfferCommunication();
            if (cartOfferCommunication != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (cartLevelOffersWidget == null) {
                    cartLevelOffersWidget = CartLevelOffersFragment.newInstance(cartOfferCommunication, this);
                    fragmentTransaction.add(R.id.fl_fragment_cart_offers, cartLevelOffersWidget,
                            CartLevelOffersFragment.class.getSimpleName())
                            .show(cartLevelOffersWidget).commitAllowingStateLoss();
                } else {
                    cartLevelOffersWidget.cancelCouponsCollection();
                    cartLevelOffersWidget.setCartOfferCommunication(cartOfferCommunication);
                    cartLevelOffersWidget.observeCoupons();
                }
            }
        }
    }

    /**
     * Switches to the error layout and clears cartStale. Code 1003 shows only a dialog. An
     * unknown-host error shows the offline icon with retry; any other error loads the error page
     * into the web view, and code 6001 adds a dialog.
     */
    private void showCartError(String errorCode, String errorMessage, String errorTitle,
                                           ApiError2 apiError2) {
        cartStale = false;
        toolbarTitle.setText(getString(R.string.title_shopping_bag));
        cartScrollView.setVisibility(View.GONE);
        binding.layoutProceedBar.clProceedToPay.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        internetDownLayout.setVisibility(View.VISIBLE);
        if (errorCode.equals("1003")) {
            NKUtils.showErrorDialog(this, errorCode, errorMessage, errorTitle, null);
        } else {
            if (ErrorPageLoader.isUnknownHostError(NKUtils.parseInt(errorCode), apiError2)) {
                internetWebView.setVisibility(View.GONE);
                internetIcon.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
                internetIcon.setVisibility(View.GONE);
                internetWebView.setVisibility(View.VISIBLE);
                ErrorPageLoader.loadErrorPage(this, internetWebView, apiError2);
            }
            if (NKUtils.parseInt(errorCode) == 6001) {
                NKUtils.showErrorDialog(this, errorCode, errorMessage, errorTitle, null);
            }
        }
        hideLoading();
    }

    @Override
    public void onDismiss() {
    }

    protected abstract void updateCartCheckState();

    protected abstract void refreshTotals();

    protected abstract void refreshPaymentSummary();

    protected abstract void refreshBillingSummary();

    /**
     * This is the single place that stores currentCart and chooses between content and empty
     * layouts. The non-empty branch refreshes every section and then the subclass hooks; both
     * branches end by hiding loading.
     */
    protected void handleCartViews(Cart cart) {
        Logger.logDebug(logTag, "handleCartViewsAsPerData called");
        currentCart = cart;
        // A cart counts as non-empty only when its item list exists and has at least one entry.
        if (cart != null && cart.getItemList() != null && cart.getItemList().size() > 0) {
            cartScrollView.setVisibility(View.VISIBLE);
            binding.layoutProceedBar.clProceedToPay.setVisibility(View.VISIBLE);
            internetDownLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            refreshCartHealthWidget();
            refreshCartLevelOffersWidget();
            updateShoppingBagTitle();
            updateCartOfferMessage();
            updatePakkaPromiseVisibility();
            updateFreeSample();
            updateGiftWrap();
            updateSavingsSection();
            refreshTotals();
            // The grand total is written here directly, after refreshTotals has run.
            grandTotalText.setText(TextStyleUtils.formatAmount(currentCart.getGrandTotal()));
            // updateCouponView is set by each caller before this runs: true after fetches and
            // coupon changes, false after gift wrap, wallet and removal responses, so the coupon
            // row is left alone for the latter.
            if (updateCouponView) {
                showCouponApplied();
            }
            refreshPaymentSummary();
            refreshBillingSummary();
            updateCartCheckState();
            refreshCartList();
            // The first render checks the SuperCash box without a request. Later renders keep the
            // box in step with the cart: reward points above zero with the box unchecked check it
            // and apply rewards; zero points with the box checked uncheck it and remove them. In
            // both cases walletToggledByApp is set first.
            if (RemoteConfigHelper.isEnabled("ss_wallet_cart")) {
                refreshWalletSection();
                if (walletInitPending) {
                    superCashCheckBox.setChecked(true);
                    walletInitPending = false;
                } else if (currentCart != null && currentCart.getRewardPoints() > 0 && !superCashCheckBox.isChecked()) {
                    walletToggledByApp = true;
                    superCashCheckBox.setChecked(true);
                    applyWalletRewards(false);
                } else if (currentCart != null && currentCart.getRewardPoints() == 0 && superCashCheckBox.isChecked()) {
                    walletToggledByApp = true;
                    superCashCheckBox.setChecked(false);
                    removeWalletRewards();
                }
                updateWalletSection();
            }
            hideLoading();
            // The recommendation widget loads once per pending flag; otherwise only the cart
            // analytics are sent.
            if (RemoteConfigHelper.isEnabled("cart_reco_widget") && recommendationPending) {
                recommendationPending = false;
                addRecommendationWidget(RecommendationState.NOT_EMPTY_CART);
            } else {
                AnalyticsTracker.trackCart(this, currentCart);
            }
            addCouponsWidget();
            // A coach mark is scheduled after one second only when the remote flag is on, the
            // shown preference is still true and the shown count is below the configured limit (5
            // by default). The preference is set to false first, so later renders skip it.
            int coachMarkLimit = RemoteConfigHelper.getIntConfig("ss_coachmark_shown_limit", "data", 5);
            if (RemoteConfigHelper.isEnabled("ss_cart_coachmark_enabled") && NKUtils.isCartCoachMarkShown(this)
                    && NKUtils.getCartCoachmarkCount(this) < coachMarkLimit) {
                NKUtils.setCartCoachMarkShown(this, false);
                new Handler().postDelayed(this::showCoachMark, 1000);
            }
            // The bulk quantity alert needs the packs config enabled and a non-null, non-empty
            // message; otherwise it is hidden.
            if (PacksConfigUtils.isPacksConfigEnabled(this) && cart.getBulkQtyPresentMessage() != null
                    && !Objects.equals(cart.getBulkQtyPresentMessage(), "")) {
                bulkBuyAlert.setVisibility(View.VISIBLE);
                bulkBuyAlert.setText(cart.getBulkQtyPresentMessage());
            } else {
                bulkBuyAlert.setVisibility(View.GONE);
            }
            hideLoading();
        } else {
            // Empty or null cart: shows the empty layout, and the recommendation widget uses the
            // empty-cart container.
            updateShoppingBagTitle();
            cartScrollView.setVisibility(View.GONE);
            binding.layoutProceedBar.clProceedToPay.setVisibility(View.GONE);
            internetDownLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            refreshCartHealthWidget();
            if (RemoteConfigHelper.isEnabled("cart_reco_widget") && recommendationPending) {
                recommendationPending = false;
                addRecommendationWidget(RecommendationState.EMPTY_CART);
            } else {
                AnalyticsTracker.trackCart(this, currentCart);
            }
            hideLoading();
        }
    }

    @Override
    public void hideProgress() {
        // Called by the recommendation widget; it hides the container and records that it was
        // hidden.
        recommendationContainer.setVisibility(View.GONE);
        recommendationHidden = true;
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onProductClicked(Product product) {
    }

    /**
     * The quantity sent comes from product.tradeSchemeOrderQty under the "update_cart" tag,
     * through the shared controller.
     */
    @Override
    public void onAddToBag(Product product) {
        progressDialog = NKUtils.createProgressDialogWithMessage(this, getString(R.string.updating_cart));
        progressDialog.show();
        int quantity = 1;
        if (User.getCartItemWithQty(this).get(product.id) != null) {
            quantity = (Integer) User.getCartItemWithQty(this).get(product.id);
        }
        Boolean impersonatedSession = NKUtils.isImpersonatedUser(this);
        checkoutController.updateItem(product.id, String.valueOf(product.tradeSchemeOrderQty), "update_cart", Boolean.TRUE, impersonatedSession);
    }

    @Override
    public void showDialog(String message, String positive_button_text, String link) {
        AnalyticsTracker.trackCart(this, currentCart);
        recommendationContainer.setVisibility(View.GONE);
        recommendationHidden = true;
    }

    /**
     * Re-arms all four widget flags. If the wallet was applied, reward points are applied again.
     * With showCart true, the given cart is drawn and the health widget updated; the view scrolls
     * to the recommendation widget only for a Cart-type tag, a non-empty-cart state and a visible
     * scroll view. Otherwise the cart is fetched again.
     */
    @Override
    public void showCart(boolean showCart, Cart cart, boolean isEmptyCart, RecommendationWidgetType tag) {
        Logger.logDebug(logTag, "handleRecommendationProductAddedDeleted called widgetSource-" + tag);
        recommendationPending = true;
        couponsWidgetPending = true;
        cartHealthPending = true;
        levelOffersPending = true;
        if (NKUtils.getWalletBalanceApplied(getApplicationContext()))
            applyRewardPoints();
        // The state is captured before updateCartData, which can change it through
        // addRecommendationWidget.
        RecommendationState currentState = recommendationState;

        if (showCart) {
            updateCartData(cart);
            boolean impersonatedSession = NKUtils.isImpersonatedUser(this);
            if (currentCart != null && impersonatedSession && RemoteConfigHelper.isEnabled("ss_cart_health")
                    && cartHealthWidget != null) {
                cartHealthWidget.updateCart(cart);
            }
            if (tag == RecommendationWidgetType.Cart && currentState != RecommendationState.EMPTY_CART
                    && cartScrollView.getVisibility() == View.VISIBLE) {
                int productRecommendationWidgetY = cartScrollView.getTop() + recommendationContainer.getTop();
                cartScrollView.smoothScrollTo(0, productRecommendationWidgetY);

            }
        } else {
            fetchCart(false);
        }
    }



    /**
     * Hides the old coupons layout and clears the pending flag. The first call creates the
     * fragment in its container; later calls cancel its running job and reload the coupons.
     */
    private void addCouponsWidget() {
        couponsWidgetPending = false;
        Logger.logDebug(logTag, "addCouponsWidget() called ");
        oldCouponsLayout.setVisibility(View.GONE);
        if (couponsWidget != null) {
            Logger.logDebug(logTag, "addRecommendationWidget()- sendGetRecommendationProductsIntent called");
            couponsContainer.setVisibility(View.VISIBLE);
            couponsWidget.cancelCouponsStateJob();
            couponsWidget.loadCouponsState();
        } else {
            couponsContainer = findViewById(R.id.fl_fragment_coupons);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            couponsContainer.setVisibility(View.VISIBLE);
            couponsWidget = CouponsWidgetFragment.Companion.newInstance(this, CartType.Cart);
            fragmentTransaction.add(R.id.fl_fragment_coupons, couponsWidget,
                    CouponsWidgetFragment.class.getSimpleName())
                    .show(couponsWidget).commitAllowingStateLoss();
            Logger.logDebug(logTag, "addCouponsWidget()- finished");
        }
    }

    /**
     * The same state reuses the widget and asks it for fresh products. A new state switches
     * containers: for example, going from NOT_EMPTY_CART to EMPTY_CART cancels and removes the old
     * fragment and adds a new one to the empty-cart container. Before the first call the state is
     * NOT_DEFINED, so the first call always creates the widget.
     */
    private void addRecommendationWidget(RecommendationState newRecommendationState) {
        Logger.logDebug(logTag, "addRecommendationWidget() called" + " cartRecommendationWidgetState-" + recommendationState + " newState-" + newRecommendationState);
        if (recommendationState == newRecommendationState) {
            Logger.logDebug(logTag, "addRecommendationWidget()- sendGetRecommendationProductsIntent called");
            recommendationContainer.setVisibility(View.VISIBLE);
            recommendationWidget.sendRecommendationIntent();
        } else {
            recommendationState = newRecommendationState;
            int recommendationContainerId;
            if (newRecommendationState == RecommendationState.EMPTY_CART) {
                recommendationContainerId = R.id.fl_fragment_recommendations_empty_cart;
            } else {
                recommendationContainerId = R.id.fl_fragment_recommendations;
            }

            recommendationContainer = findViewById(recommendationContainerId);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (recommendationWidget != null) {
                recommendationWidget.cancelJobs();
                fragmentTransaction.remove(recommendationWidget);
            }
            recommendationContainer.setVisibility(View.VISIBLE);
            recommendationWidget = ProductRecommendationWidgetFragment.Companion.newInstance(true,
                    this, this, this, RecommendationWidgetType.Cart, null, "", "", null);

            fragmentTransaction.add(recommendationContainerId,
                    recommendationWidget, ProductRecommendationWidgetFragment.class.getSimpleName())
                    .show(recommendationWidget).commitAllowingStateLoss();
            Logger.logDebug(logTag, "addRecommendationWidget()- finished");
        }
    }

    /**
     * Dispatches on the request tag. Branches that redraw the cart decide updateCouponView first,
     * because handleCartViews reads it.
     */
    @Override
    public void onSuccess(Object obj, String reqTag) {
        Cart cart;
        switch (reqTag) {
            case "update_quantity":
                // A quantity change redraws the coupon row, updates the subclass state and the
                // view, stores the cart, and posts it on the default bus, which leads back to
                // onQuantityUpdatedFromCart.
                updateCouponView = true;
                cart = (Cart) obj;
                updateCartState(cart);
                updateCartData(cart);
                User.setCartItem(cart, this, false);
                EventBus.getDefault().post(cart);
                refreshCartList();
                trackBrandOffers(cart);
                break;
            case "remove_gift_card":
                updateCartData((Cart) obj);
                break;
            case "remove_gift_wrap":
                updateCouponView = false;
                updateCartData((Cart) obj);
                break;
            case "remove":
                // A cart removal skips the coupon row, strips wallet rewards and clears the
                // wallet-applied preference. The step runs only when the response really is a
                // Cart.
                updateCouponView = false;
                if (obj instanceof Cart) {
                    cart = (Cart) obj;
                    updateCartData(cart);
                    removeWalletRewards();
                    updateCartState(cart);
                    NKUtils.setWalletBalanceApplied(this, Boolean.FALSE);
                }
                break;
            case "update_cart":
                // Unlike the other branches, this one does not call updateCartData. It re-arms the
                // widget flags and posts the cart, which reaches onQuantityUpdatedFromCart and
                // refetches.
                couponsWidgetPending = true;
                cartHealthPending = true;
                levelOffersPending = true;
                cart = (Cart) obj;
                updateCartState(cart);
                cart.setReqTag(reqTag);
                EventBus.getDefault().post(cart);
                trackBrandOffers(cart);
                User.getInstance(this).updateCart(this, cart.getItemQuantity());
                if (NKUtils.isImpersonatedUser(this) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
                    HashMap map = CleverTapEvents.Companion.cartUpdated(this, cart);
                    clevertapViewModel.trackEvent(CleverTapEvent.CART_CHANGED.getEventString(), map);
                }
                break;
            // Coupon apply and remove share this tag; onCouponApplied uses pendingCouponCode to
            // tell them apart.
            case "apply_remove_coupon":
                updateCouponView = true;
                if (obj instanceof Cart) {
                    cart = (Cart) obj;
                    AnalyticsTracker.trackCartAction(this, cart, "apply_remove_coupon");
                    onCouponApplied(cart);
                    updateCartState(cart);
                }
                break;
            case "cart_current_api":
                // The first cart response stops the load trace. The cart is stored in User before
                // it is rendered.
                if (obj != null) {
                    stopLoadTrace();
                    updateCouponView = true;
                    cart = (Cart) obj;
                    updateCartState(cart);
                    AnalyticsTracker.trackCartView(this, cart);
                    AnalyticsTracker.trackCartAction(this, cart, "cart_current_api");
                    User.setCartItem(cart, this, true);
                    updateCartData(cart);
                }
                break;
            case "delivery_estimate_pincode":
                this.pakkaPromisePincodeResult = (PakkaPromiseDeliveryEstPinCode) obj;
                updatePakkaPromise();
                break;
            case "apply":
                // A successful reward apply ends the initial wallet setup and skips the coupon
                // row. applyWalletRewards is told to persist the SuperCash state only when the
                // preference was still false, and the preference is then set to true.
                walletInitPending = false;
                updateCouponView = false;
                if (obj instanceof Cart) {
                    cart = (Cart) obj;
                    updateCartData(cart);
                    if (cart.getRewardPointsAvailable() > 0) {
                        trackCartViewed(cart);
                    }
                    updateCartState(cart);
                    handleCartViews(cart);
                    applyWalletRewards(!NKUtils.getWalletBalanceApplied(this));
                    NKUtils.setWalletBalanceApplied(this, Boolean.TRUE);
                }
                break;
            case "pick_mix_restore":
                // Confirms the restore with a snackbar, then renders through onCartUpdated without
                // the loading flag.
                NKUtils.showSnackBarWithLayout(CartActivity.this, newCartLayout, R.layout.layout_added_to_bag, getResources().getString(R.string.message_restore_success));
                onCartUpdated((Cart) obj, false);
                break;
            case "coupon_list":
                // Non-list responses are ignored, leaving any earlier list in place.
                if (obj instanceof ArrayList) {
                    couponList = (ArrayList) obj;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the request tag, like onSuccess.
     */
    @Override
    public void onError(String errorCode, String errorMsg, JSONObject extras, String tag, String errorTitle, ApiError2 apiError) {
        switch (tag) {
            case "update_quantity":
                // A failed quantity change shows a toast, plus a dialog for code 1003, and hides
                // loading without redrawing.
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                if (1003 == NKUtils.parseInt(errorCode)) {
                    NKUtils.showErrorDialog(this, errorCode, errorMsg, errorTitle, null);
                }
                hideLoading();
                break;
            case "remove_gift_wrap":
            case "update_cart":
            case "pick_mix_restore":
                NKUtils.showErrorDialog(this, errorCode, errorMsg, errorTitle, null);
                hideLoading();
                break;
            case "remove":
            // A failed wallet request ends the initial setup and sets the checkbox to the state
            // before the request: checked after a failed removal and unchecked after a failed
            // apply. The wallet-applied preference becomes true only for "remove". The error code
            // goes to the subclass through onCouponChanged.
            case "apply":

                walletInitPending = false;
                walletToggledByApp = true;
                onCouponChanged(errorCode);
                hideLoading();
                if (tag.equals("remove")) {
                    superCashCheckBox.setChecked(true);
                } else {
                    superCashCheckBox.setChecked(false);
                }
                NKUtils.setWalletBalanceApplied(this, !tag.equals("apply"));
                break;
            case "apply_remove_coupon":
                showCouponError(errorCode, errorMsg, errorTitle);
                hideLoading();
                break;
            case "cart_current_api":
                stopLoadTrace();
                showCartError(errorCode, errorMsg, errorTitle, apiError);
                hideLoading();
                break;
            case "delivery_estimate_pincode":
                // The pincode error shows the server message or a default one; code 1003 also
                // opens a dialog.
                if (1003 == NKUtils.parseInt(errorCode)) {
                    NKUtils.showErrorDialog(this, errorCode, errorMsg, errorTitle, null);
                }
                hideProgressPincodePakkaPromise();
                if(!TextUtils.isEmpty(errorMsg)){
                    pincodeErrorText.setText(errorMsg);
                }else {
                    pincodeErrorText.setText(getResources().getString(R.string.enter_pincode_err_msg));
                }
                pincodeErrorIcon.setVisibility(View.VISIBLE);
                pincodeErrorText.setVisibility(View.VISIBLE);
                break;
            case "coupon_list":
                // A failed coupon list is silent unless the code is 1003.
                if (1003 == NKUtils.parseInt(errorCode)) {
                    NKUtils.showErrorDialog(this, errorCode, errorMsg, errorTitle, null);
                    hideLoading();
                }
                break;
            default:
                break;
        }
    }
}
