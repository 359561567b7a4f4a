/*
 * Routes app analytics calls to several back ends through static methods: AppsFlyer, Firebase,
 * Facebook and CleverTap helpers, Google Analytics, AdWords remarketing, the tracker held by
 * TrackerProvider, NordaliaHelper and AnalyticsEvents. Most methods check one or more guards and
 * then forward their arguments, mostly unchanged, to one or two helper calls. Most sends require
 * trackingEnabled, and Google Analytics screen and UI events require uiEnabled. CleverTap and
 * pipeline sends also require a remote-config switch that is parsed again on every call. The only
 * mutable state shared between calls is the static customerId, which the three AdWords conversion
 * methods refresh from user preferences, while initializeAnalytics, configureTracking and
 * initializeTracking do the SDK setup.
 */
package com.fsn.nykaa.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.tracker.models.BannerImpression;
import com.fsn.nykaa.tracker.models.PageLoadPojo;
import com.fsn.nykaa.tracker.provider.TrackerProvider;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so callers reach every event through static calls. The enums below
 * name the screens, UI actions and conversion events that some of those calls send.
 */
public abstract class AnalyticsTracker {

    /**
     * Constant names are sent as text by logScreen and the logUi methods through name(), so
     * ScreenName.Cart reports as "Cart". Renaming or re-casing a constant therefore changes the
     * reported string as well as the code.
     */
    public enum ScreenName {
        Unknown,
        MyAccounts,
        MyAccounts_V2,
        Notifications,
        MyOrders,
        AddReview,
        MyWishList,
        ContactUs,
        EasyReorders,
        ViewReviews,
        ProductDetail,
        PickShade,
        PickSize,
        RateandReview,
        ChangeAddress,
        AddNewAddress,
        AddMoreAddress,
        EditAddress,
        RemoveAddress,
        TermsAndConditions,
        Cart,
        SelectPayment,
        ConfirmCartAddress,
        WalletPayment,
        SavedCard,
        SingleOrder,
        EditAccountAddress,
        ChangePassword,
        ChangePassword_V2,
        EditCartAddress,
        SignUp,
        ForgotPassword,
        Personalize,
        Login,
        Home,
        Menu,
        Offers,
        ProductList,
        SingleOffer,
        NavigationDrawer,
        NavigationDrawerBrands,
        NavigationDrawerSubCategory,
        SortProductList,
        Search,
        FilterProductLis,
        OrderSummary,
        RelatedOffers,
        CardPayment,
        NetbankingPayment,
        MainActivity,
        WishList,
        SearchActivity,
        RecentlyViewed,
        DealsforYou,
        Filter,
        BrandsFilter,
        CategoryFilter,
        PriceFilter,
        OnGoingOrders,
        PastOrders,
        OrderDetails,
        Alertviewpopup,
        PrivacyPolicy,
        ShippingDetail,
        Install,
        AppVersion,
        WelcomeScreen,
        ComboShadeSelectionPopup,
        ComboSizeSelectionPopup,
        StartShopping,
        OfferSection,
        OfferlandingPage,
        OrderPage,
        CartPage,
        CartRecommendationWidget,
        CartRecommendationBottomSheetWidget,
        PlpBuyAgain,
        ProductWidget,
        WishListPage,
        VideoStreamPage,
        MySubscriptionPage,
        Subscription,
        NykaaCommunity,
        Giftcards,
        ViewAllProducts,
        NykaaTVVideoDetail,
        ProductDetailPage,
        ProductListPage,
        ShippingWidget,
        RecentlyViewedWidget,
        WishlistWidget,
        DynamicWishlist,
        Explore,
        OrderConfirmation,
        AllReviewPage,
        AllReviewOfferPage,
        ProductDetailOfferPage,
        ProductListOfferPage,
        pdpComboWidget,
        HomeTabsHome,
        HomeTabsBrands,
        HomeTabsWallet,
    }

    /**
     * Only name() of these reaches a back end. It becomes the action_type value in the AdWords
     * metadata maps, so Order_Placed is sent as "Order_Placed".
     */
    public enum ProductEvent {
        Product_Viewed,
        Product_Added_To_Cart,
        Product_Removed_From_Cart,
        Order_Placed,
        App_Launched,
    }

    /**
     * Shared by trackConversionCartItem, trackConversionProduct and trackOrderConversion. Each one
     * overwrites it from user preferences before building its map, so it holds whatever the most
     * recent of those calls read.
     */
    private static String customerId;

    public static String authenticatedRegularTag = "authenticated/regular";

    public static String authenticatedMobileTag = "authenticated/mobile";

    public enum EventPrefix {
        PLP_,
        PLP_ViewMore,
        PLP_Shade,
        PLP_Shade_Parent,
        PDP_,
        PDP_Shade,
        PDP_Shade_Parent

    }

    public enum PushKey {
        NotificationTitle,
        MessageContent,
        OfferURL,
        OfferID,
        OrderId,
        ProductId,
        ProductName,
        PushFrom,
        BrandId,
        CategoryId,
        PromoCode,
        mobMapStatus,
        mobMapEditAllowed
    }

    /**
     * Like ScreenName, each constant travels as its name() string. It fills the action slot of the
     * Google Analytics event built by logUiActionWithLabel, logUiActionJson and logUiJsonEvent.
     */
    public enum UiAction {
        FeaturedOfferBanner,
        SlidingOfferBanner,
        LargeOfferBanner,
        VerticalBannerSelected,
        ShortBannerSelected,
        BrandTileClicked,
        WidgetHeadingClicked,
        PageLoaded,
        ToggleToGrid,
        ToggleToList,
        LoadMore,
        BrowseByBrand,
        BrowseByCategory,
        BrowseByFeaturedOffers,
        BrowseBySelectedOffer,
        BrowseByAllOffers,
        FilterByBrand,
        FilterByCategory,
        FilterByPrice,
        RemoveFilter,
        ChangeSort,
        PrimaryNavigationDrillDown,
        AddToCart,
        NotifyMe,
        ChangeQuantity,
        CartClicked,
        CartProductRemoved,
        UndoClicked,
        CouponApplied,
        CouponRemoved,
        RewardPointsApplied,
        RewardPointsRemoved,
        CheckoutClicked,
        RedirectToWishlist,
        AddressSaved,
        EditAddressClicked,
        RemoveAddressClicked,
        changeAddressClicked,
        AddNewAddressClicked,
        ApplyPromoCode,
        ApplyRewardPoints,
        SelectPaymentMethod,
        PaymentMethodSelected,
        PaymentInitiated,
        PayUFailedResponse,
        PayUSuccessResponse,
        PayUCancelledResponse,
        RazorPayFailedResponse,
        RazorPaySuccessResponse,
        RazorPayCancelledResponse,
        CopyCodeClicked,
        PickedOption,
        AddReview,
        ChangeDetailsTab,
        VerticalScrollOffers,
        SearchClicked,
        BackButtonPressedFromMenu,
        BrandAlphabetPagerClicked,
        ReviewSubmited,
        RatingSelected,
        DoneClicked,
        ForgotPasswordSubmitted,
        ChangePasswordSubmitted,
        FBLoginClicked,
        GooglePlusLoginClicked,
        RegularLoginClicked,
        SignUpSubmitted,
        RemoveRewardPoints,
        RemovePromoCode,
        ProceedClicked,
        CartItemClicked,
        RedirectToPayU,
        OrderCreatedSuccessfully,
        ShowMoreOffers,
        OrderNotificationOpened,
        BrandNotificationOpened,
        CategoryNotificationOpened,
        ProductNotificationOpened,
        AbandantCartReceived,
        AbandantCartOpened,
        PriceSlashCartReceived,
        PriceSlashCartOpened,
        Price,
        DeepLinkClicked,
        OfferNotificationOpened,
        InitiateOrderProcess,
        AlertViewPopup,
        RelatedOffersClicked,
        MakePaymentClicked,
        SuccessfullyLoggedIn,
        FailedLogin,
        LogOut,
        SaveCard,
        DontSaveCard,
        SearchBarClicked,
        ClearButtonPressed,
        SearchBackButton,
        ClearSearchText,
        PayZappFailedResponse,
        PayZappSuccessResponse,
        PayZappCancelledResponse,
        PayZappInitiated,
        MyWishlistOpen,
        AddToWishlist,
        AddedToDynamicWishlist,
        RemovedFromWishlist,
        MoveToBag,
        GridClick,
        ListClick,
        UnBoxSearchItemClicked,
        OfferLandingPageClick,
        WalletSelected,
        WalletPaymentInitiated,
        WalletPaymentFailedResponse,
        WalletPaymentSuccessResponse,
        WalletPaymentCancelledResponse,
        ClickOnNavigationMenu,
        ClickOnOffersFromMenu,
        ClickOnCategory,
        ClickOnBrand,
        RecentlyViewedWidgetClicked,
        DealsForYouWidgetClicked,
        BuyCombo,
        ComboOptionPickerClicked,
        ComboOptionSelectionDoneClicked,
        CategoryFilterSelected,
        BrandFilterSelected,
        PriceFilterSelected,
        FiltersApplied,
        FiltersCleared,
        FilterSelected,
        EmailEnteredInvalid,
        EnterEmailLogin,
        MyOrdersClicked,
        OrderClicked,
        ClickedOnViewMore,
        TrackClicked,
        ProductViewed,
        OfferLandingViewed,
        ProductListViewed,
        CategoryVisit,
        BrandVisit,
        LoginClicked,
        PaymentFailed,
        PaymentSuccess,
        SignUpSubmit,
        ReorderClicked,
        GoToBagClicked,
        DeliveryTabClicked,
        PincodeChangeClicked,
        MyAccountsOpened,
        WishlistOpened,
        NotificationBarOpened,
        RatingClickedOnProductDetailsPage,
        ReviewSubmitted,
        ProductPurchased,
        app_api_down,
        app_down,
        SmartLockEnabled,
        SmartLockCredentialsFound,
        SmartLockLoginAttemptSilent,
        SmartLockLoginAttemptPopup,
        SmartLockLoginAttemptSuccess,
        SmartLockLoginAttemptFail,
        SmartLockCredentialsDelete,
        SmartLockUserCancelled,
        SmartLockSaveShown,
        SmartLockSaveFail,
        SmartLockSaveSuccess,
        SmartLockSaveUserCancelled,
        install_offer_count,
        ShadePickerPage
    }

    /**
     * Starts true. It guards only the Google Analytics screen and UI events and the AppsFlyer and
     * Google Analytics startup in initializeAnalytics.
     */
    private static boolean uiEnabled = true;
    /**
     * Starts true and is the first guard in most methods. Because it is tested before
     * isCleverTapEnabled or isPipelineEnabled, the && short-circuits and no remote config is
     * parsed while it is false.
     */
    private static boolean trackingEnabled = true;

    /**
     * Reports one cart item to AppsFlyer as a product removal and then to Firebase as a
     * remove-from-cart, in that order, under a single trackingEnabled check.
     */
    public static void trackCartItem(Context context, CartItem cartItem) {
        if (trackingEnabled) {
            AppsFlyerEvents.trackProductRemoved(context, cartItem);
            FirebaseEventTracker.getInstance(context).logRemoveFromCart(context, cartItem);
        }
    }

    /**
     * Builds a four-key metadata map for one cart item and reports it to AdWords remarketing under
     * the caller's conversion id.
     */
    public static void trackConversionCartItem(Context context, String conversionId, ProductEvent event, CartItem cartItem) {
        if (trackingEnabled) {
            // Read on every call rather than cached, so the value follows the current user
            // preferences. A missing key yields an empty string, which is then sent as
            // customer_id.
            customerId = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.customerId", "");

            // A fresh map is built per call, so keys from an earlier event never carry into this
            // one. For example, action_type carries the enum name Product_Added_To_Cart.
            Map<String, Object> eventMetaData = new HashMap<>();
            eventMetaData.put("action_type", event.name());
            eventMetaData.put("product_id", cartItem.getProductId());
            eventMetaData.put("product_name", cartItem.getName());
            eventMetaData.put("customer_id",customerId);

            // The whole map goes out tagged with the caller's conversionId. No exception from the
            // reporter is caught here.
            com.google.ads.conversiontracking.AdWordsRemarketingReporter.reportWithConversionId(context, conversionId, eventMetaData);
        }
    }

    /**
     * Passes the order items and the order id to NordaliaHelper's product-purchased call
     * unchanged, and an empty list is forwarded as it is.
     */
    public static void sendItemList(Context context, ArrayList<OrderItemData> items, String orderId) {
        if (trackingEnabled)
            NordaliaHelper.trackProductPurchased(context, items, orderId);
    }

    /**
     * The cart view goes to AppsFlyer first and then to Firebase, and both sends depend only on
     * trackingEnabled.
     */
    public static void trackCart(Context context, Cart cart) {
        if (trackingEnabled) {
            AppsFlyerEvents.trackCartView(context, cart);
            FirebaseEventTracker.getInstance(context).logCartView(context,cart);
        }
    }

    /**
     * Follows the same steps as trackConversionCartItem. The id and name come from a Product
     * instead, and the caller's store value is added as a fifth key.
     */
    public static void trackConversionProduct(Context context, String conversionId,ProductEvent event,Product product, String store) {
        if (trackingEnabled) {
            customerId = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.customerId", "");

            Map<String, Object> eventMetaData = new HashMap<>();
            eventMetaData.put("action_type", event.name());
            eventMetaData.put("product_id", product.getProductID());
            eventMetaData.put("product_name", product.getName());
            eventMetaData.put("customer_id",customerId);
            eventMetaData.put("store",store);

            com.google.ads.conversiontracking.AdWordsRemarketingReporter.reportWithConversionId(context, conversionId, eventMetaData);
        }
    }

    /**
     * Unlike most methods here, this one ignores trackingEnabled. The page load is sent whenever a
     * tracker exists and context is non-null.
     */
    public static void trackProductPageLoad(Context context, com.fsn.nykaa.pdp.models.Product product, int viewCount) {
        // product must be non-null, because its fields are read while building the pojo, before
        // any guard is tested.
        PageLoadPojo pageLoadPojo = new PageLoadPojo();
        pageLoadPojo.setPageId(product.id);
        // The brand name wins when present. With brandName null and name "Matte Lipstick", the
        // page name becomes "Matte Lipstick".
        pageLoadPojo.setPageName(product.brandName != null ? product.brandName : product.name);
        pageLoadPojo.setPageType("product");
        // Context is not passed to the tracker; it only has to be non-null for the send to happen.
        // getTracker() is called once for the check and again for the send.
        if (TrackerProvider.INSTANCE.getTracker() != null && context != null)
            TrackerProvider.INSTANCE.getTracker().trackProductPageLoad(pageLoadPojo, product, viewCount);
    }

    /**
     * Sends an AppsFlyer registration and then a Firebase sign-up, both under trackingEnabled.
     */
    public static void trackSessionStart(Context context) {
        if (trackingEnabled) {
            AppsFlyerEvents.trackRegistration(context);
            FirebaseEventTracker.getInstance(context).logSignUp(context);
        }
    }

    /**
     * Needs both trackingEnabled and the pipeline switch, even though the call it makes goes to
     * NordaliaHelper rather than AnalyticsEvents.
     */
    public static void sendStart(Context context) {
        if (trackingEnabled && isPipelineEnabled()) {
            NordaliaHelper.setMobileNumberVerified(context);
        }
    }

    /**
     * The JSON object is handed to AnalyticsEvents as a notification-open event only while both
     * trackingEnabled and the pipeline switch are on.
     */
    public static void sendPipelineJson(Context context, JSONObject data) {
        if (trackingEnabled && isPipelineEnabled()) {
            AnalyticsEvents.sendNotificationOpen(context, data);
        }
    }

    /**
     * Forwards the product to AppsFlyer's wishlist-add event, with trackingEnabled as the only
     * guard.
     */
    public static void trackProductView(Context context, Product product) {
        if (trackingEnabled)
            AppsFlyerEvents.trackAddToWishlist(context, product);
    }

    /**
     * Any exception from the Facebook add-to-cart call is caught and dropped without being
     * printed. A failure there never reaches the caller and leaves no log line.
     */
    public static void trackProductAction(Context context, Product product, String source) {
        if (trackingEnabled) {
            try {
                FacebookEvents.logAddToCart(context, product, source);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Makes two sends with separate guards. The CleverTap button click needs the CleverTap switch,
     * while the NordaliaHelper call needs only trackingEnabled. With CleverTap switched off
     * remotely, only the second goes out, and campaignId reaches only that second call.
     */
    public static void trackRemindMeLater(Context context, String campaignId, String title, String action) {
        trackRemindMe(context, title, action);
        trackMultiEvent(context, campaignId, title, action);
    }

    /**
     * Forwards the cart and mobile to CleverTap's profile add-to-cart call once tracking and the
     * CleverTap switch both allow it.
     */
    public static void trackCartEvent(Context context, Cart cart, String mobile) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackProfileAddToCart(context, cart, mobile);
        }
    }

    /**
     * Sends a Facebook add-to-cart for the pdp Product model. Exceptions are swallowed the same
     * way as in trackProductAction.
     */
    public static void trackProductDetail(Context context, com.fsn.nykaa.pdp.models.Product product, String source) {
        if (trackingEnabled) {
            try {
                FacebookEventHelper.Companion.trackAddToCart(context, product, source);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Skips the trackingEnabled check. The product detail is sent only for a non-null product, a
     * present tracker and a non-null context.
     */
    public static void trackProductViewed(Context context, com.fsn.nykaa.pdp.models.Product product) {
        if (product != null && TrackerProvider.INSTANCE.getTracker() != null && context != null)
            TrackerProvider.INSTANCE.getTracker().trackProductDetail(product);
    }

    /**
     * Sends CleverTap's quick add-to-cart with the pdp product and its source, under both the
     * tracking flag and the CleverTap switch.
     */
    public static void trackProductSelection(Context context, com.fsn.nykaa.pdp.models.Product product, String source) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackQuickAddToCart(context, product, source);
        }
    }

    /**
     * Sends Facebook's KYC-complete event for this context. Any exception is swallowed, so the
     * caller cannot tell whether it was sent.
     */
    public static void trackMainScreen(Context context) {
        if (trackingEnabled) {
            try {
                FacebookEventHelper.Companion.trackKycComplete(context);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null impression is rejected before the tracker lookup, so trackPromotion never receives
     * null.
     */
    public static void trackTrackerModel(BannerImpression bannerImpression) {
        if (trackingEnabled && (bannerImpression != null) && TrackerProvider.INSTANCE.getTracker() != null)
            TrackerProvider.INSTANCE.getTracker().trackPromotion(bannerImpression);
    }

    /**
     * Packs the four values into a map, boxing the doubles, so mrp 500.0 and price 450.0 become
     * Double entries. The map is sent through trackMapEvent as "Product Clicked", so the CleverTap
     * guards apply even though this method checks none itself.
     */
    public static void trackProductClicked(Context context, String productId, String name, double mrp, double price) {
        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("product_id", productId);
        eventProps.put("name", name);
        eventProps.put("mrp", mrp);
        eventProps.put("price", price);
        trackMapEvent(context, "Product Clicked", eventProps);
    }

    /**
     * This is the generic CleverTap event. The name and map pass through untouched, so the caller
     * decides every key and value.
     */
    public static void trackMapEvent(Context context, String eventName, HashMap<String, Object> eventProps) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackEvent(context, eventName, eventProps);
        }
    }

    /**
     * Sends Facebook's product-view event for the pdp product, with exceptions swallowed.
     */
    public static void trackProductRecommendation(Context context, com.fsn.nykaa.pdp.models.Product product) {
        if (trackingEnabled) {
            try {
                FacebookEventHelper.Companion.trackProductView(context, product);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Passes null for both the page pojo and the filter query. Only the page name, product, banner
     * impression and position reach trackPageLoad.
     */
    public static void trackProductListItem(String pageName, com.fsn.nykaa.pdp.models.Product product, BannerImpression bannerImpressionData, int position) {
        if (trackingEnabled && product != null && TrackerProvider.INSTANCE.getTracker() != null)
            TrackerProvider.INSTANCE.getTracker().trackPageLoad(null, pageName, product, bannerImpressionData, position, null);
    }

    /**
     * Sends CleverTap's KYC dropped-off event under the tracking flag and the CleverTap switch.
     */
    public static void trackCheckoutStart(Context context) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackKycDroppedOff(context);
        }
    }

    /**
     * Sends a Facebook purchase built from the order details. Exceptions are caught and dropped,
     * so a failed purchase event does not interrupt the caller.
     */
    public static void trackOrderDetail(Context context, OrderDetailData orderDetailData) {
        if (trackingEnabled) {
            try {
                FacebookEventHelper.Companion.trackPurchase(context, orderDetailData);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Has no trackingEnabled check. The add-to-cart goes to the tracker whenever the item, the
     * tracker and the context are all non-null.
     */
    public static void trackCartItemTracker(Context context, CartItem cartItem) {
        if (cartItem != null && TrackerProvider.INSTANCE.getTracker() != null && context != null)
            TrackerProvider.INSTANCE.getTracker().trackAddToCart(cartItem);
    }

    /**
     * The query string is forwarded as it is to CleverTapHelper.trackStoreType.
     */
    public static void trackSearchQuery(Context context, String query) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackStoreType(context, query);
    }

    /**
     * Sends a Facebook search with the query and the product list, with exceptions swallowed.
     */
    public static void trackListEvent(Context context, String searchQuery, ArrayList<Product> productIds) {
        if (trackingEnabled) {
            try {
                FacebookEvents.logSearch(context, searchQuery, productIds);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Has no trackingEnabled check. The wishlist add is sent to the tracker only for a non-null
     * product, tracker and context.
     */
    public static void trackProductAdded(Context context, com.fsn.nykaa.pdp.models.Product product) {
        if (product != null && TrackerProvider.INSTANCE.getTracker() != null && context != null)
            TrackerProvider.INSTANCE.getTracker().trackWishlistAdd(product);
    }

    /**
     * Forwards the product, title and offer id and name to CleverTap's wishlist-add call.
     */
    public static void trackProductDetailsClick(Context context, Product product, String productTitle, String offerId, String offerName) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackAddToWishlist(context, product, productTitle, offerId, offerName);
        }
    }

    /**
     * Sends a Facebook search with the query alone, with exceptions swallowed.
     */
    public static void trackNamedEvent(Context context, String searchQuery) {
        if (trackingEnabled) {
            try {
                FacebookEventHelper.Companion.trackSearch(context, searchQuery);
            } catch (Exception e) {
            }
        }
    }

    /**
     * This is the public entry for a plain screen view; the guards live in logScreen.
     */
    public static void logScreenView(ScreenName screen) {
        logScreen(screen, false);
    }

    /**
     * Forwards the product with its section name and tag to CleverTap's product add-to-cart call.
     */
    public static void trackProductMeta(Context context, Product product, String sectionName, String tag) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackProductAddToCart(context, product, sectionName, tag);
        }
    }

    /**
     * Forwards the product and tag to NordaliaHelper's wishlist-add call under trackingEnabled.
     */
    public static void trackProductOpen(Context context, Product product, String tag) {
        if (trackingEnabled)
            NordaliaHelper.trackAddToWishlist(context, product, tag);
    }

    /**
     * logScreenView and logScreenViewDetailed both end here. A null screen is dropped here instead
     * of throwing on name().
     */
    private static void logScreen(ScreenName screen, boolean isDetailed) {
        if (uiEnabled && screen != null) {
            GoogleAnalyticsHelper.sendScreenView(screen.name());
        }
    }

    /**
     * Forwards the user string to CleverTap's app-down event.
     */
    public static void trackStringEvent(Context context, String user) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackAppDown(context, user);
        }
    }

    /**
     * Forwards the version string to NordaliaHelper's app-down event.
     */
    public static void trackCustomEvent(Context context, String version) {
        if (trackingEnabled)
            NordaliaHelper.trackAppDown(context, version);
    }

    /**
     * Routes to logScreen in the same way as logScreenView, passing true for its second argument.
     */
    public static void logScreenViewDetailed(ScreenName screen) {
        logScreen(screen, true);
    }

    /**
     * Forwards the user, payment and order ids, in that order, to CleverTap's brand-view call.
     */
    public static void trackThreeStringEvent(Context context, String userId, String paymentId, String orderId) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackBrandView(context, userId, paymentId, orderId);
        }
    }

    /**
     * Forwards the email and mobile number to NordaliaHelper's brand-visit call.
     */
    public static void trackPairEvent(Context context, String email, String mobileNumber) {
        if (trackingEnabled)
            NordaliaHelper.trackBrandVisit(context, email, mobileNumber);
    }

    /**
     * Checks uiEnabled here and again inside logUiActionWithLabel, which does the send with an
     * empty label.
     */
    public static void logUiAction(ScreenName screen, UiAction action) {
        if (uiEnabled)
            logUiActionWithLabel(screen, action, "");
    }

    /**
     * Forwards the cart and title to CleverTap's cart-changed event.
     */
    public static void trackCartAction(Context context, Cart cart, String title) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackCartChanged(context, cart, title);
        }
    }

    /**
     * Forwards the cart and the num string to NordaliaHelper's cart call.
     */
    public static void trackCartOpen(Context context, Cart cart, String num) {
        if (trackingEnabled)
            NordaliaHelper.trackCart(context, cart, num);
    }

    /**
     * Sends category "UI" with the screen name second, the action name third and the label fourth.
     * A null screen or action throws on name() inside the try, so the stack trace is printed and
     * the event is dropped instead of reaching the caller.
     */
    public static void logUiActionWithLabel(ScreenName screen, UiAction action, String label) {
        try {
            if (uiEnabled) {
                GoogleAnalyticsHelper.sendEvent("UI", screen.name(), action.name(), label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends CleverTap's cart view for the whole cart.
     */
    public static void trackCartView(Context context, Cart cart) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackCartView(context, cart);
    }

    /**
     * Passes the name, number and the two nullable Double coordinates unchanged to
     * NordaliaHelper's cart-item-clicked call.
     */
    public static void trackLocationEvent(Context context, String name, String number, Double latitude, Double longitude) {
        if (trackingEnabled)
            NordaliaHelper.trackCartItemClicked(context, name, number, latitude, longitude);
    }

    /**
     * Sends the same four-part "UI" event as logUiAction, with an empty label. Unlike
     * logUiActionWithLabel, nothing here catches a null screen or action.
     */
    public static void logUiActionJson(ScreenName screen, UiAction action, JSONObject label) {
        if (uiEnabled) {
            GoogleAnalyticsHelper.sendEvent("UI", screen.name(), action.name(), "");
        }
    }

    /**
     * Forwards zone, name and id to CleverTap's category-view call.
     */
    public static void trackTripleEvent(Context context, String zone, String name, String id) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackCategoryView(context, zone, name, id);
        }
    }

    /**
     * Forwards the category and sub-category to NordaliaHelper's category-visit call.
     */
    public static void trackPairEventTwo(Context context, String category, String subCategory) {
        if (trackingEnabled)
            NordaliaHelper.trackCategoryVisit(context, category, subCategory);
    }

    /**
     * Fills the slots differently from logUiActionWithLabel. label takes the second slot, where
     * the screen name usually sits, action takes the third, and the index becomes the fourth as
     * text, so index 3 is sent as "3". Exceptions are printed, not thrown.
     */
    public static void logUiIndexed(String action, String label, int index) {
        try {
            if (uiEnabled) {
                GoogleAnalyticsHelper.sendEvent("UI", label, action, String.valueOf(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the store name and payment model to CleverTap's checkout event.
     */
    public static void trackPaymentModel(Context context, String storeName, CartPaymentModel requiredObject) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackCheckout(context, storeName, requiredObject);
    }

    /**
     * Hands the key and JSON straight to NordaliaHelper.sendEvent, without needing a Context.
     */
    public static void trackJsonEvent(String key, JSONObject data) {
        if (trackingEnabled)
            NordaliaHelper.sendEvent(key, data);
    }

    /**
     * Sends CleverTap's order-charged event built from the order details.
     */
    public static void trackOrderCharged(Context context, OrderDetailData data) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackOrderCharged(context, data);
    }

    /**
     * Forwards the context alone to NordaliaHelper's failed-login call.
     */
    public static void trackSimpleContext(Context context) {
        if (trackingEnabled)
            NordaliaHelper.trackFailedLogin(context);
    }

    /**
     * The nullable Boolean goes unchanged to CleverTap's device network info.
     */
    public static void trackBooleanFlag(Context context, Boolean isActive) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.setDeviceNetworkInfo(context, isActive);
    }

    /**
     * Forwards the context to NordaliaHelper's forgot-password-submitted call.
     */
    public static void trackReset(Context context) {
        if (trackingEnabled)
            NordaliaHelper.trackForgotPasswordSubmitted(context);
    }

    /**
     * Passes all six strings, in the same order, to CleverTap's filter-apply event.
     */
    public static void trackSixStringEvent(Context context, String sourcePrefix, String zone, String sectionName, String pageContext, String query, String url) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackFilterApply(context, sourcePrefix, zone, sectionName, pageContext, query, url);
        }
    }

    /**
     * Forwards the name to NordaliaHelper's home-screen call, without needing a Context.
     */
    public static void trackStringOnly(String name) {
        if (trackingEnabled)
            NordaliaHelper.trackHomeScreen(name);
    }

    /**
     * Forwards the prefix to CleverTap's home-screen event.
     */
    public static void trackSearchResult(Context context, String sourcePrefix) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackHomescreen(context, sourcePrefix);
    }

    /**
     * Forwards the frag string to NordaliaHelper's install call.
     */
    public static void trackContextString(Context context, String frag) {
        if (trackingEnabled)
            NordaliaHelper.trackInstall(context, frag);
    }

    /**
     * Sends CleverTap's KYC-status event for this context.
     */
    public static void trackStartup(Context context) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackKycStatus(context);
    }

    /**
     * Stores the count first and then reports it; both NordaliaHelper calls get the same value.
     */
    public static void trackIntEvent(Context context, int value) {
        if (trackingEnabled) {
            NordaliaHelper.setInstallOfferCount(context, value);
            NordaliaHelper.trackInstallOfferCount(value);
        }
    }

    /**
     * Sends CleverTap's logout event under the tracking flag and the CleverTap switch.
     */
    public static void trackHomeView(Context context) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackLogout(context);
    }

    /**
     * Forwards the version string to NordaliaHelper's login-clicked call.
     */
    public static void trackSelection(Context context, String version) {
        if (trackingEnabled)
            NordaliaHelper.trackLoginClicked(context, version);
    }

    /**
     * Sends CleverTap's mobile-correct event.
     */
    public static void trackBrandsView(Context context) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackMobileCorrect(context);
    }

    /**
     * Sends NordaliaHelper's log-out event.
     */
    public static void trackOffersView(Context context) {
        if (trackingEnabled)
            NordaliaHelper.trackLogOut(context);
    }

    /**
     * Sends CleverTap's mobile-incorrect event.
     */
    public static void trackCategoriesView(Context context) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackMobileIncorrect(context);
    }

    /**
     * Forwards the product and message to NordaliaHelper's notify-me call.
     */
    public static void trackProductSelected(Context context, Product product, String message) {
        if (trackingEnabled)
            NordaliaHelper.trackNotifyMe(context, product, message);
    }

    /**
     * Forwards the product, title and action to CleverTap's notify-me call.
     */
    public static void trackProductDetails(Context context, Product product, String title, String action) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackNotifyMe(context, product, title, action);
    }

    /**
     * Passes both strings unchanged to NordaliaHelper's offer-landing-page click.
     */
    public static void trackPairTracking(Context context, String enterPincode, String cleverTapId) {
        if (trackingEnabled)
            NordaliaHelper.trackOfferLandingPageClick(context, enterPincode, cleverTapId);
    }

    /**
     * Only the CleverTap initialisation is guarded. The push-template notification handler below
     * is installed on every call, whatever trackingEnabled or the CleverTap switch says.
     */
    public static void initializeTracking(Context context) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.initCleverTap(context);

        com.clevertap.android.sdk.CleverTapAPI.setNotificationHandler(new com.clevertap.android.pushtemplates.PushTemplateNotificationHandler());
    }

    /**
     * Forwards the order id, gift-card flag, final amount and sale flag, all as strings, to
     * CleverTap's store event.
     */
    public static void trackFourStringEvent(Context context, String orderId, String usedPayuGiftCard, String finalAmount, String isSale) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackNykaaStore(context, orderId, usedPayuGiftCard, finalAmount, isSale);
    }

    /**
     * Forwards the order id to NordaliaHelper's offer-notification-opened call.
     */
    public static void trackNamedString(Context context, String orderId) {
        if (trackingEnabled)
            NordaliaHelper.trackOfferNotificationOpened(context, orderId);
    }

    public static void noOpHook() {
        // No op
    }

    /**
     * Sends CleverTap's store-open event.
     */
    public static void trackCheckoutView(Context context) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackNykaaStoreOpen(context);
    }

    /**
     * Sends NordaliaHelper's order-created event from the order details.
     */
    public static void trackOrderReview(Context context, OrderDetailData data) {
        if (trackingEnabled)
            NordaliaHelper.trackOrderCreated(context, data);
    }

    /**
     * Has no guard, so the NordaliaHelper session reset runs even with tracking off.
     */
    public static void flushPending() {
        NordaliaHelper.resetSession();
    }

    /**
     * Forwards the name and url to CleverTap's offers-visit event.
     */
    public static void trackDualEvent(Context context, String name, String url) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackOffersVisit(context, name, url);
    }

    /**
     * Forwards the source app name to NordaliaHelper's initiate-order-process call.
     */
    public static void trackGeneric(Context context, String srcAppName) {
        if (trackingEnabled)
            NordaliaHelper.trackInitiateOrderProcess(context, srcAppName);
    }

    /**
     * Returns the CleverTap id whenever trackingEnabled is true, without checking the CleverTap
     * switch.
     */
    public static String getSessionId(Context context) {
        if (trackingEnabled)
            return CleverTapHelper.getCleverTapId(context);
        // Reached only when tracking is off, so callers must handle a null id.
        return null;
    }

    /**
     * Sends CleverTap's profile checkout-success event from the order details.
     */
    public static void trackOrderSummary(Context context, OrderDetailData data) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackProfileCheckoutSuccess(context, data);
    }

    /**
     * Forwards the text to NordaliaHelper's payment-failed call.
     */
    public static void trackTextEvent(Context context, String text) {
        if (trackingEnabled)
            NordaliaHelper.trackPaymentFailed(context, text);
    }

    /**
     * Delegates to endSession, so it inherits that method's trackingEnabled guard and its
     * NordaliaHelper.identifyUser call.
     */
    public static void resetTracking(Context context) {
        endSession(context);
    }

    /**
     * Forwards the user, age and Facebook-login flag to CleverTap's profile-create call.
     */
    public static void trackUserLogin(Context context, User user, String age, Boolean isFbLogin) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.pushProfileCreate(context, user, age, isFbLogin);
        }
    }

    /**
     * Forwards the text to NordaliaHelper's payment-success call.
     */
    public static void trackHelpEvent(Context context, String text) {
        if (trackingEnabled)
            NordaliaHelper.trackPaymentSuccess(context, text);
    }

    /**
     * Runs in two independent stages. AppsFlyer and Google Analytics start only while uiEnabled is
     * true, whereas the user-identifier setup and NordaliaHelper setup are attempted on every
     * call.
     */
    public static void initializeAnalytics(Application application, Activity activity) {
        if (uiEnabled) {
            AppsFlyerEvents.start(application);
            GoogleAnalyticsHelper.init(application);
        }

        try {
            // If setting the identifier throws, configureTracking is skipped for this call,
            // because both steps share one try. The exception is only printed.
            NKUtils.setFabricUserIdentifier(activity);
            // The activity serves as the context, and the logging option is always passed as true
            // from here.
            configureTracking(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends CleverTap's profile remove-from-cart event for the whole cart.
     */
    public static void trackCartViewed(Context context, Cart cart) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackProfileRemoveFromCart(context, cart);
    }

    /**
     * Forwards the product, num and type to NordaliaHelper's add-to-cart call.
     */
    public static void trackProductDetailView(Context context, Product product, String num, String type) {
        if (trackingEnabled)
            NordaliaHelper.trackAddToCart(context, product, num, type);
    }

    /**
     * Has no guard, so the NordaliaHelper SDK is set up regardless of trackingEnabled, and the
     * boolean passes straight through.
     */
    public static void configureTracking(Context context, boolean apAnalyticsLoggingEnabled) {
        NordaliaHelper.initSdk(context, apAnalyticsLoggingEnabled);
    }

    /**
     * Passes every argument unchanged, in the same order, to CleverTapHelper.pushProfileUpdate.
     */
    public static void trackUserRegistration(Context context, User user, String encryptedPassword, Boolean mobileVerified, String customerId, Boolean accountVerified) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.pushProfileUpdate(context, user, encryptedPassword, mobileVerified, customerId, accountVerified);
        }
    }

    /**
     * Forwards the num string to NordaliaHelper's product-notification-opened call.
     */
    public static void trackSimpleString(Context context, String num) {
        if (trackingEnabled)
            NordaliaHelper.trackProductNotificationOpened(context, num);
    }

    /*
    * isCleverTapEnabled: To check if CleverTap is Enabled
    * */
    private static boolean isCleverTapEnabled() {
        // Stays null unless the remote string parses as a JSON object; the return line relies on
        // that.
        JSONObject cleverTapObject = null;
        String key = "cleverTap";

        // Parsed again on every call, with no caching, so a remote-config change applies on the
        // next send. A JSONException is printed and then falls through.
        try {
            cleverTapObject = new JSONObject(RemoteConfigManager.getString(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Defaults to enabled. Unparseable config leaves the object null and returns true, and a
        // parsed object without "enabled" also gives true. Only an explicit false, such as
        // {"enabled":false}, turns CleverTap sends off.
        return (cleverTapObject == null || cleverTapObject.optBoolean("enabled", true));
    }

    /**
     * Hands the push extras Bundle to CleverTap's push-viewed event.
     */
    public static void trackBundleEvent(Context context, Bundle extras) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackPushViewed(context, extras);
    }

    /**
     * Forwards the id, len and the nullable flag to NordaliaHelper's push-open or in-app-click
     * call.
     */
    public static void trackFlaggedEvent(Context context, String id, String len, Boolean flag) {
        if (trackingEnabled)
            NordaliaHelper.trackPushOpenOrInAppClick(context, id, len, flag);
    }

    /*
    * isPipelineEnabled: Check the Data Pipeline is Enabled
    * */
    private static boolean isPipelineEnabled() {
        // Follows the same null-means-enabled pattern as isCleverTapEnabled, but reads its own
        // remote-config key.
        JSONObject pipelineEnabledObject = null;
        String key = "nykaa_analytics_pipeline";

        try {
            // Re-read and re-parsed on every gated call; a parse failure is printed and leaves the
            // object null.
            pipelineEnabledObject = new JSONObject(RemoteConfigManager.getString(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like the CleverTap check, this is true unless the parsed object holds an explicit
        // "enabled": false.
        return (pipelineEnabledObject == null || pipelineEnabledObject.optBoolean("enabled", true));
    }

    /**
     * Forwards the int and the map to CleverTap's push opt-in status event.
     */
    public static void trackIntMapEvent(Context context, int router, HashMap<String, Object> aux) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackPushOptinStatus(context, router, aux);
    }

    /**
     * Forwards the name to NordaliaHelper's push opt-in status change.
     */
    public static void trackStringFeature(Context context, String name) {
        if (trackingEnabled)
            NordaliaHelper.trackPushOptInStatusChange(context, name);
    }

    /**
     * Sends one token three ways, in a fixed order: CleverTap FCM id, NordaliaHelper unique
     * identifier and AppsFlyer uninstall token. Each step checks its own guards, so the CleverTap
     * switch can stop the first send without affecting the other two.
     */
    public static void trackAllChannels(Context context, String token) {
        trackCleverTapEvent(context, token);
        trackNameOnly(token);
        trackLegacyEvent(context, token);
    }

    /**
     * Passes the three strings, in order, to CleverTap's push-received event.
     */
    public static void trackStringTriple(Context context, String firstValue, String secondValue, String thirdValue) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackPushReceived(context, firstValue, secondValue, thirdValue);
    }

    /**
     * Forwards the boat string and the nullable flag to NordaliaHelper's push-received or
     * in-app-view call.
     */
    public static void trackBooleanEvent(Context context, String boat, Boolean isExpanded) {
        if (trackingEnabled)
            NordaliaHelper.trackPushReceivedOrInAppView(context, boat, isExpanded);
    }

    /**
     * Private, and reached only through trackAllChannels. It hands the token to AppsFlyer as the
     * uninstall token.
     */
    private static void trackLegacyEvent(Context context, String token) {
        if (trackingEnabled)
            AppsFlyerEvents.updateUninstallToken(context, token);
    }

    /**
     * The button label "Remind Me Later" is fixed here; only the title and action come from the
     * caller.
     */
    public static void trackRemindMe(Context context, String title, String action) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackCampaignButtonClick(context, "Remind Me Later", title, action);
    }

    /**
     * Forwards the campaign id, title and action to NordaliaHelper's remind-me-later call.
     */
    public static void trackMultiEvent(Context context, String campaignId, String title, String action) {
        if (trackingEnabled)
            NordaliaHelper.trackRemindMeLater(context, campaignId, title, action);
    }

    /**
     * Private, and reached only through trackAllChannels. The token reaches CleverTap only when
     * the CleverTap switch allows it.
     */
    private static void trackCleverTapEvent(Context context, String fcmId) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.sendFcmId(context, fcmId);
    }

    /**
     * Sends CleverTap's remove-from-cart event for a single item.
     */
    public static void trackCartItemUpdate(Context context, CartItem item) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackRemoveFromCart(context, item);
    }

    /**
     * Forwards the name and message to NordaliaHelper's search call.
     */
    public static void trackPairStrings(Context context, String name, String message) {
        if (trackingEnabled)
            NordaliaHelper.trackSearch(context, name, message);
    }

    /**
     * Sets NordaliaHelper's unique identifier without needing a Context; trackAllChannels also
     * calls this.
     */
    public static void trackNameOnly(String uuid) {
        if (trackingEnabled)
            NordaliaHelper.setUniqueIdentifier(uuid);
    }

    /**
     * Forwards the product with its category, title and url to CleverTap's remove-from-wishlist
     * event.
     */
    public static void trackProductWithLabels(Context context, Product product, String category, String title, String url) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackRemoveFromWishlist(context, product, category, title, url);
    }

    /**
     * Forwards the cart id and sha to NordaliaHelper.setCartExists.
     */
    public static void trackIntString(Context context, int cartId, String sha) {
        if (trackingEnabled)
            NordaliaHelper.setCartExists(context, cartId, sha);
    }

    /**
     * Requires trackingEnabled, a product and a tracker.
     */
    public static void trackCartPageLoad(String screenName, int screenPosition, com.fsn.nykaa.pdp.models.Product product) {
        if (trackingEnabled && (product != null) && TrackerProvider.INSTANCE.getTracker() != null) {
            // Unlike trackProductPageLoad, this sets no page id, and the page name and type are
            // both fixed to "cart".
            PageLoadPojo pageLoadPojo = new PageLoadPojo();
            pageLoadPojo.setPageName("cart");
            pageLoadPojo.setPageType("cart");
            // The banner impression and filter query are passed as null here.
            TrackerProvider.INSTANCE.getTracker().trackPageLoad(pageLoadPojo,  screenName, product, null, screenPosition, null);
        }
    }

    /**
     * Forwards the search tracker, order id and amount to CleverTap's search event.
     */
    public static void trackSearchTracker(Context context, SearchTracker searchTracker, String orderId, String amount) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackSearch(context, searchTracker, orderId, amount);
    }

    /**
     * Forwards the context to NordaliaHelper's refresh call.
     */
    public static void trackRefresh(Context context) {
        if (trackingEnabled)
            NordaliaHelper.trackRefresh(context);
    }

    /**
     * Same as trackProductListItem, except that the filter query is passed and the banner
     * impression is null.
     */
    public static void trackFilteredProductList(String screenName, int screenPosition, com.fsn.nykaa.pdp.models.Product product, FilterQuery filterQuery) {
        if (trackingEnabled && (product != null) && TrackerProvider.INSTANCE.getTracker() != null)
            TrackerProvider.INSTANCE.getTracker().trackPageLoad(null, screenName, product, null, screenPosition, filterQuery);
    }

    /**
     * Calls CleverTapHelper.setLoggedInFalse under the tracking flag and the CleverTap switch.
     */
    public static void trackCheckoutStep(Context context) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.setLoggedInFalse(context);
    }

    /**
     * Sends NordaliaHelper's sign-up-submit event.
     */
    public static void trackInstallEvent(Context context) {
        if (trackingEnabled)
            NordaliaHelper.trackSignUpSubmit(context);
    }

    /**
     * Sends a list impression with the screen name, product and position once the tracking flag,
     * the product and the tracker are all present.
     */
    public static void trackProductListView(String screenName, int screenPosition, com.fsn.nykaa.pdp.models.Product product) {
        if (trackingEnabled && (product != null) && TrackerProvider.INSTANCE.getTracker() != null)
            TrackerProvider.INSTANCE.getTracker().trackProductListImpression(screenName, product, screenPosition);
    }

    /**
     * Forwards the count and title to CleverTapHelper.setCartCount.
     */
    public static void trackIndexedEvent(Context context, int cartCount, String title) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.setCartCount(context, cartCount, title);
    }

    /**
     * Forwards the auth status, user and Facebook-login flag to NordaliaHelper's successful-login
     * call.
     */
    public static void trackUserEvent(Context context, String authStatus, User user, boolean isFBLogin) {
        if (trackingEnabled)
            NordaliaHelper.trackSuccessfulLogin(context, authStatus, user, isFBLogin);
    }

    /**
     * The login screen was shown (sent when the start screen hands over to login).
     */
    public static void trackLoginScreenLaunch(Context context) {
        if (trackingEnabled)
            NordaliaHelper.trackLogin(context);
    }

    /**
     * Ends in NordaliaHelper.identifyUser, and resetTracking reaches the same call through here.
     */
    public static void endSession(Context context) {
        if (trackingEnabled)
            NordaliaHelper.identifyUser(context);
    }

    /**
     * Passes the six strings, in the same order as trackSixStringEvent, to CleverTap's sort event
     * instead of its filter event.
     */
    public static void trackDetailedEvent(Context context, String sourcePrefix, String zone, String sectionName, String pageContext, String query, String url) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackSort(context, sourcePrefix, zone, sectionName, pageContext, query, url);
        }
    }

    /**
     * Gated by the pipeline switch, although the target is NordaliaHelper.setIncorrectNumber.
     */
    public static void trackAppStart(Context context) {
        if (trackingEnabled && isPipelineEnabled())
            NordaliaHelper.setIncorrectNumber(context);
    }

    /**
     * Sends the gender string to AnalyticsEvents as home A/B parameters while the pipeline switch
     * is on.
     */
    public static void trackPipelineString(Context context, String gender) {
        if (trackingEnabled && isPipelineEnabled())
            AnalyticsEvents.sendHomeAbParams(context, gender);

    }

    /**
     * Passes the five strings, in order, to CleverTap's home card click; productPosition stays a
     * string.
     */
    public static void trackFiveStrings(Context context, String title, String category, String brand, String cardType, String productPosition) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackHomeCardClick(context, title, category, brand, cardType, productPosition);
    }

    /**
     * Forwards the name to NordaliaHelper's my-accounts-opened call, without needing a Context.
     */
    public static void trackRawName(String name) {
        if (trackingEnabled)
            NordaliaHelper.trackMyAccountsOpened(name);
    }

    /*
    * trackPendingSearch: reports the stored search data, then clears it
    * */
    public static void trackPendingSearch(Context context, int pageSize, String pageNo) {
        // The search preferences are fetched once for the null check and again for use; both calls
        // must give the same store.
        if (trackingEnabled && AppPreferences.getSearchDataPreferences(context) != null) {
            SharedPreferences searchDataPrefs = AppPreferences.getSearchDataPreferences(context);
            // Returns when neither key exists. If only one exists, the missing one is sent as an
            // empty string.
            if (!searchDataPrefs.contains("search_query_key") && !searchDataPrefs.contains("SEARCH_TYPE"))
                return;
            // pageSize and pageNo pass to AppsFlyer unchanged. The clear() that follows wipes
            // every key in that preferences file, not only the two read here.
            AppsFlyerEvents.trackSearch(context, searchDataPrefs.getString("search_query_key", ""),
                    searchDataPrefs.getString("SEARCH_TYPE", ""), pageSize, pageNo);
            // Clearing only after the report means each stored search is reported once. A second
            // call with nothing new sends nothing rather than repeating the search.
            searchDataPrefs.edit().clear().apply();
        }
    }

    /**
     * Hands the push extras Bundle to CleverTap's push-clicked event.
     */
    public static void trackBundleAction(Context context, Bundle extras) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackPushClicked(context, extras);
    }

    /**
     * Sends the search tracker to AnalyticsEvents while the pipeline switch is on.
     */
    public static void trackSearchPipeline(Context context, SearchTracker searchTracker) {
        if (trackingEnabled && isPipelineEnabled())
            AnalyticsEvents.trackSearch(context, searchTracker);
    }

    /**
     * Hands the activity to AppsFlyer's push-data call.
     */
    public static void trackActivity(Activity activity) {
        if (trackingEnabled)
            AppsFlyerEvents.sendPushData(activity);
    }

    /**
     * Passes all seven strings, in order, including the previous customer id, to CleverTap's
     * user-login event.
     */
    public static void trackSevenStrings(Context context, String name, String mobile, String email, String identity, String gender, String genderPreference, String previousCustomerId) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackUserLogin(context, name, mobile, email, identity, gender, genderPreference, previousCustomerId);
        }
    }

    /**
     * Sends the impression map and status to AnalyticsEvents as home impressions while the
     * pipeline switch is on.
     */
    public static void trackMapPipeline(Context context, HashMap<String, com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionItem> pipelineData, String status) {
        if (trackingEnabled && isPipelineEnabled())
            AnalyticsEvents.sendHomeImpressions(context, pipelineData, status);
    }

    /**
     * Calls AppsFlyer's Android-id setter under trackingEnabled.
     */
    public static void trackActivityResumed(Context context) {
        if (trackingEnabled)
            AppsFlyerEvents.setAndroidId(context);
    }

    /**
     * Passes each prefetched value with its entered counterpart, in the order given, to
     * CleverTap's user-register event.
     */
    public static void trackExtendedEvent(Context context, String prefetchName, String name, String prefetchEmail, String email, String prefetchPhone, String phone, String prefetchSource) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackUserRegister(context, prefetchName, name, prefetchEmail, email, prefetchPhone, phone, prefetchSource);
        }
    }

    /**
     * Forwards the component list, gift flag and order id to the AnalyticsEvents search-box
     * impression call while the pipeline switch is on.
     */
    public static void trackListPipeline(Context context, List<? extends com.fsn.nykaa.dynamichomepage.core.model.ComponentModel> listOfValues, Boolean gift, String orderId) {
        if (trackingEnabled && isPipelineEnabled())
            AnalyticsEvents.trackSearchBoxImpressionsIfEnabled(context, listOfValues, gift, orderId);
    }

    /**
     * Reports a login to AppsFlyer and then to Firebase.
     */
    public static void trackVisit(Context context, String name) {
        if (trackingEnabled) {
            AppsFlyerEvents.trackLogin(context);
            FirebaseEventTracker.getInstance(context).logLogin(context);
        }
    }

    /**
     * Forwards the transaction id, amount and total amount to CleverTap's cash event.
     */
    public static void trackTripleString(Context context, String userTransactionId, String amount, String totalAmount) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackNykaaCash(context, userTransactionId, amount, totalAmount);
        }
    }

    /**
     * Hands the list of item maps to AppsFlyer's list-view event.
     */
    public static void trackCartList(Context context, ArrayList<HashMap<String, Object>> cart) {
        if (trackingEnabled)
            AppsFlyerEvents.trackListView(context, cart);
    }

    /**
     * Sends the component list and search string to AnalyticsEvents as search-box impressions.
     */
    public static void trackListEventPipeline(Context context, List<? extends com.fsn.nykaa.dynamichomepage.core.model.ComponentModel> fds, String search) {
        if (trackingEnabled && isPipelineEnabled())
            AnalyticsEvents.trackSearchBoxImpressions(context, fds, search);
    }

    /**
     * Reports a logout to AppsFlyer and then to Firebase, under one trackingEnabled check.
     */
    public static void trackAppBackground(Context context) {
        if (trackingEnabled) {
            AppsFlyerEvents.trackLogout(context);
            FirebaseEventTracker.getInstance(context).logLogout(context);
        }
    }

    /**
     * Forwards the name to CleverTap's notification-inbox-viewed event.
     */
    public static void trackDeepStringEvent(Context context, String name) {
        if (trackingEnabled && isCleverTapEnabled())
            CleverTapHelper.trackNotificationInboxViewed(context, name);
    }

    /**
     * Forwards the name to NordaliaHelper's notification-bar-opened call.
     */
    public static void trackPipelineNamed(Context context, String name) {
        if (trackingEnabled)
            NordaliaHelper.trackNotificationBarOpened(context, name);
    }

    /**
     * Reports the purchase to AppsFlyer first and then to Firebase, both from the same order
     * details.
     */
    public static void trackOrderCompleted(Context context, OrderDetailData data) {
        if (trackingEnabled) {
            AppsFlyerEvents.trackPurchase(context, data);
            FirebaseEventTracker.getInstance(context).logPurchase(context, data);
        }
    }

    /**
     * Forwards the url, zone and nullable price to CleverTap's payment-failed event.
     */
    public static void trackPriceEvent(Context context, String purl, String zone, Double price) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackPaymentFailed(context, purl, zone, price);
        }
    }

    /**
     * Forwards the payment response to the tracker's order-created call when a tracker is present.
     */
    public static void trackPaymentResponse(OrderResponse response) {
        if (trackingEnabled && TrackerProvider.INSTANCE.getTracker() != null)
            TrackerProvider.INSTANCE.getTracker().trackOrderCreated(response);
    }

    /**
     * Sends the product to AppsFlyer's add-to-cart event.
     */
    public static void trackProductBrowse(Context context, Product product, String num) {
        if (trackingEnabled)
            AppsFlyerEvents.trackAddToCart(context, product);
    }

    /**
     * Passes the five strings, in order, to CleverTap's login/register-failed event.
     */
    public static void trackFiveStringsEvent(Context context, String zone, String orderId, String orderAmount, String pc, String pu) {
        if (trackingEnabled && isCleverTapEnabled()) {
            CleverTapHelper.trackLoginRegisterFailed(context, zone, orderId, orderAmount, pc, pu);
        }
    }

    /**
     * Sends the same "UI" event as logUiAction, with an empty label; exceptions are not caught
     * here.
     */
    public static void logUiJsonEvent(ScreenName screen, UiAction action, JSONObject jsonObject) {
        if (uiEnabled) {
            GoogleAnalyticsHelper.sendEvent("UI", screen.name(), action.name(), "");
        }
    }

    /**
     * Builds the AdWords metadata for a whole order rather than a single product.
     */
    public static void trackOrderConversion(Context context, String conversionId, ProductEvent event, OrderDetailData orderDetailData) {
        if (trackingEnabled) {
            customerId = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.customerId", "");

            Map<String, Object> eventMetaData = new HashMap<>();
            eventMetaData.put("action_type", event.name());
            // The product_id key carries the order id in this method.
            eventMetaData.put("product_id", orderDetailData.getOrderId());
            // Stays empty when the item list is null.
            String productNameList = "";
            if (orderDetailData.getOrderItemList() != null) {
                // Each item adds a comma before its name, so items "Kajal" and "Toner" give
                // ",Kajal,Toner". Every pass also builds a new string.
                for (int i = 0; i < orderDetailData.getOrderItemList().size(); i++) {
                    productNameList += "," + ((OrderItemData) orderDetailData.getOrderItemList().get(i)).getName();
                }
            }
            eventMetaData.put("product_name", productNameList);
            eventMetaData.put("customer_id", customerId);

            com.google.ads.conversiontracking.AdWordsRemarketingReporter.reportWithConversionId(context, conversionId, eventMetaData);
        }
    }

    /**
     * Passes all six strings, in order, to NordaliaHelper's landing-page add-to-cart call.
     */
    public static void trackSixStringsPipeline(Context context, String url, String title, String pageType, String nf, String pc, String extra) {
        if (trackingEnabled)
            NordaliaHelper.trackAddToCartFromLanding(context, url, title, pageType, nf, pc, extra);
    }
}
