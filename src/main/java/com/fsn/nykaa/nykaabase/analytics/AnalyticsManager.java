/*
 * Routes app analytics calls to several trackers. Product and cart payloads go through
 * ProductEventTracker, and impressions go through ImpressionTracker when the pipeline flag allows.
 * UI events and screen views go to the Google Analytics helpers. Search, cart and product events
 * go to the AppsFlyer, Firebase, CleverTap, Facebook and AdWords remarketing reporters. The
 * CleverTap and pipeline switches are read from remote config on every gated call and are never
 * cached, so a config change takes effect on the next call. Callers normally reach it through
 * getInstance, which keeps the first Context it is given, while most public methods take their own
 * Context and pass that one on.
 */
package com.fsn.nykaa.nykaabase.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.FirebaseEventTracker;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager {

    /**
     * Public and assigned lazily by getInstance without synchronization; because the constructor
     * is also public, other instances can exist beside this one.
     */
    public static AnalyticsManager instance;
    /**
     * Static and written only by trackConversion, so it holds the customer id read by the most
     * recent call across all instances.
     */
    private static String customerId;
    /**
     * Used by the trackUiEvent methods, which take no Context argument of their own.
     */
    private Context context;

    public AnalyticsManager(Context context) {
        this.context = context;
    }

    private void trackScreen(AnalyticsManager.ScreenName screenName, boolean
            needScreenDataInCustomTracker) {
        // The screen is reported by the enum constant's name, e.g. ScreenName.Cart is sent as
        // "Cart"; a null screenName sends nothing.
        if (screenName != null) {
            com.fsn.nykaa.analytics.GoogleAnalyticsHelper.sendScreenView(
                    screenName.name());
        }
    }

    /**
     * Creates the shared instance on the first call; the Context from that call is stored, and the
     * context argument of every later call is ignored.
     */
    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager(context);
        }
        return instance;
    }

    // Enabled unless the remote config explicitly turns it off.
    private boolean isCleverTapEnabled() {
        JSONObject cleverTapData = null;
        try {
            cleverTapData = new JSONObject(RemoteConfigManager.getStringValue("cleverTap"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each failure falls back to enabled: an unparseable config string leaves cleverTapData
        // null, and a parsed object without an "enabled" key yields the optBoolean default of
        // true. Only an explicit false value disables, e.g. {"enabled": false}.
        if (cleverTapData == null || cleverTapData.optBoolean("enabled", true)) {
            return true;
        }
        return false;
    }

    // Enabled unless the remote config explicitly turns it off.
    private static boolean isPipelineEnabled() {
        JSONObject pipelineData = null;
        try {
            pipelineData = new JSONObject(RemoteConfigManager.getStringValue("nykaa_analytics_pipeline"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same rule as isCleverTapEnabled, applied to its own config key; sendImpressions is the
        // only caller, so this flag gates nothing else.
        if (pipelineData == null || pipelineData.optBoolean("enabled", true)) {
            return true;
        }
        return false;
    }

    /**
     * Passes an already built payload straight to ProductEventTracker.sendEvent, skipping the
     * preference reads that the other product methods do.
     */
    public void sendEvent(Context context, String event, JSONObject jsondata) {
        ProductEventTracker.getInstance(context).sendEvent(event, jsondata);
    }

    public void sendNotifyMe(Context context, Product product, String location) {
        ProductEventTracker.getInstance(context).sendNotifyMe(context, product, location);
    }

    public void sendAddToCart(Context context, Product product, String addedFrom, String location) {
        ProductEventTracker.getInstance(context).sendAddToCart(context, product, addedFrom, location);
    }


    public void sendProductViewed(Context context, Product product) {
        ProductEventTracker.getInstance(context).sendProductViewed(context, product);
    }

    public void sendImpressions(Context context, HashMap productImpressions) {
        // Impressions are dropped entirely when the pipeline flag is off; the map's values must be
        // ImpressionItem objects, because ImpressionTracker casts each one.
        if (isPipelineEnabled()) {
            ImpressionTracker.getInstance(context).sendImpressions(context, productImpressions);
        }
    }

    public void sendAddToCartLanding(Context context, String productId, String productName, String price, String sp, String brandIds, String categoryIds) {
        ProductEventTracker.getInstance(context).sendAddToCartLanding(context, productId, productName, price, sp, brandIds, categoryIds);
    }

    public void sendReviewSubmitted(Context context) {
        ProductEventTracker.getInstance(context).sendReviewSubmitted(context);
    }

    public void trackScreenView(ScreenName screenName) {
        trackScreen(screenName, false);
    }

    /**
     * Constants are reported through name(), so renaming one changes the screen string analytics
     * receives and splits it from data collected under the old name.
     */
    public enum ScreenName {
        Unknown,
        MyAccounts,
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
        StartShopping, OfferSection, OfferlandingPage,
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
        WishlistWidget,
        RecentlyViewedWidget,
        DynamicWishlist,
        Explore,
        ProductListOfferPage,
        ProductDetailOfferPage,
        pdpComboWidget
    }

    /**
     * Each constant's name() becomes the event string sent by the trackUiEvent methods, so
     * renaming a constant changes the reported event and breaks continuity with earlier data.
     */
    public enum UiEvent {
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
        app_down
    }

    /**
     * The constant's name() is written as the action_type value in trackConversion, e.g.
     * Order_Placed is sent as "Order_Placed".
     */
    public enum ProductAction {
        Product_Viewed,
        Product_Added_To_Cart,
        Product_Removed_From_Cart,
        Order_Placed,
        App_Launched
    }

    public void trackUiEvent(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent) {
        // Delegates with an empty label, so the exception handling of trackUiEventWithLabel also
        // applies here.
        trackUiEventWithLabel(screenName, uiEvent, "");
    }

    public void trackUiEventWithLabel(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, String label) {
        try {
            // Sends the fixed category "UI" with the screen and event names and the label. Any
            // exception, including the NullPointerException from a null screenName or uiEvent, is
            // printed and swallowed.
            GoogleAnalyticsHelper.getInstance(context).sendEvent2("UI", screenName
                    .name(), uiEvent.name(), label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackUiEventWithData(AnalyticsManager.ScreenName screenName, AnalyticsManager.UiEvent uiEvent, JSONObject data) {
        // Unlike trackUiEventWithLabel, nothing is caught here, so a null screenName or uiEvent
        // throws to the caller; the label sent is always empty.
        GoogleAnalyticsHelper.getInstance(context).sendEvent2("UI", screenName
                .name(), uiEvent.name(), "");
    }

    public void trackProductView(Context context, Product product, String source, String sectionName) {
        AppsFlyerTracker.getInstance(context).trackNotifyMe(context, product);
    }


    public void sendSearchResult(Context context, int productCount) {
        // Reports the stored search once. The values are read and then the preferences are
        // cleared, so a repeat call before a new search is stored sends an empty query and type
        // with the new count.
        if (AppPreferences.getSearchDataPreferences(context) != null) {

            SharedPreferences prefs = AppPreferences.getSearchDataPreferences(context);
            // Read before clearing so both trackers get the same search data.
            String searchQuery = prefs.getString("search_query_key", "");
            String searchType = prefs.getString("SEARCH_TYPE", "");

            AppsFlyerTracker.getInstance(context).trackSearch(context, searchQuery, searchType, productCount);
            // Clearing between the two tracker calls does not change what Firebase receives,
            // because it uses the local copies rather than the preferences.
            prefs.edit().clear().apply();
            FirebaseEventTracker.getInstance(context).logSearch(context, searchQuery, searchType, productCount);
        }
    }

    public void trackAddToCart(Context context, Product product, String source, String sectionName) {
        AppsFlyerTracker.getInstance(context).trackAddToCart(context, product, sectionName);
        FirebaseEventTracker.getInstance(context).addToCart(context, product);
    }

    public void trackRemoveFromCart(Context context, Product product, String sectionName) {
        AppsFlyerTracker.getInstance(context).trackAddToWishlist(context, product, sectionName);
        FirebaseEventTracker.getInstance(context).addToWishlist(context, product);
    }

    public void trackProductList(Context context, ArrayList productList) {
        AppsFlyerTracker.getInstance(context).trackListView(context, productList);
        FirebaseEventTracker.getInstance(context).logViewItemList(context, productList);
    }

    public void trackProductSelected(Context context, Product product) {
        AppsFlyerTracker.getInstance(context).trackProductView(context, product);
        FirebaseEventTracker.getInstance(context).logViewItem(context, product);
    }

    public void trackCustomEvent(Context context, String eventName, HashMap map) {
        // Sent through CleverTap only when the remote flag allows it; the flag is re-read on each
        // call.
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).pushEvent(context, eventName, map);
        }
    }

    public void trackProductEvent(Context context, Product product, String pageName, String sourceName, String source) {
        // Overload that passes null as the extra data map.
        trackProductEventWithMap(context, product, pageName, sourceName, source, null);
    }

    public void trackProductEventWithMap(Context context, Product product, String pageName, String sourceName, String source, HashMap extraData) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackAddToWishlist(context, product, pageName, sourceName, source, extraData);
        }
    }

    public void trackProductInteraction(Context context, Product product, String pageName, String interaction) {

        trackProductInteractionWithMap(context, product, pageName, interaction, null);
    }

    public void trackProductInteractionWithMap(Context context, Product product, String pageName, String interaction, HashMap extraData) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackAddToCart(context, product, pageName, interaction, extraData);
        }
    }

    public void trackProductAction(Context context, Product product, String pageName, String source) {

        trackProductActionWithMap(context, product, pageName, source, null);
    }

    public void trackProductActionWithMap(Context context, Product product, String pageName, String source, HashMap extraData) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackNotifyMe(context, product, pageName, source, extraData);
        }
    }

    public void trackProductCustom(Context context, Product product, String pageName, String listName, HashMap extraData) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackProductView(context, product, pageName, listName, extraData);
        }
    }

    /**
     * Gated by the same CleverTap flag as the other CleverTap methods; when the flag is off, the
     * cart is not sent anywhere.
     */
    public void trackCart(Context context, Cart cart, String tag) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).sendCartItems(context, cart, tag);
        }
    }

    public void trackCheckout(Context context, Product product, String pageName, String sourceName, String source) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackRemoveFromWishlist(context, product, pageName, sourceName, source);
        }
    }

    public void trackPaymentEvent(Context context, String orderId, String pageName, String sourceName, Product product) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackReviewSubmitted(context, orderId, pageName, sourceName, product);
        }
    }

    public void trackSearch(Context context, SearchTracker searchTracker, String type) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackSearch(context, searchTracker, type);
        }
    }

    public void trackGenericEvent(Context context, String cleverTapEventName, String pageName, String listName, String source, String genericEventName, String genericEventParameters) {
        if (isCleverTapEnabled()) {
            CleverTapHelper.getInstance(context).trackSort(context, cleverTapEventName, pageName, listName, source, genericEventName, genericEventParameters);
        }
    }

    public void trackConversion(Context context, String key, ProductAction action, Product product, String store) {

        // With no saved user the id is an empty string, which is still sent as customer_id.
        customerId = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.customerId", "");

        // Five keys are always present, e.g. action Product_Viewed with store "x" gives
        // action_type "Product_Viewed" and store "x". A null action or product throws
        // NullPointerException, which is not caught here.
        Map maps = new HashMap<>();
        maps.put("action_type", action.name());
        maps.put("product_id", product.id);
        maps.put("product_name", product.name);
        maps.put("customer_id", customerId);
        maps.put("store", store);
        com.google.ads.conversiontracking.AdWordsRemarketingReporter.reportWithConversionId(context, key, maps);
    }

    public void trackRecentlyViewed(Context context, Product product, String sku) {

        try {
            // Any exception from the Facebook helper is swallowed silently, so the caller never
            // sees a failure and gets no sign that nothing was sent.
            FacebookEventHelper.getInstance(context).trackAddToCart(context, product, sku);
        } catch (Exception e) {
        }
    }

    public void trackAddToWishlist(Context context, Product product, String addedFrom) {
        ProductEventTracker.getInstance(context).sendAddToWishlist(context, product, addedFrom);
    }

    public void trackCartView(Context context, Cart cart) {

        // sendCartEvent is package-private and is reachable here only because both classes share a
        // package; it ignores a null context or cart.
        ProductEventTracker.getInstance(context).sendCartEvent(context, cart);
    }

}
