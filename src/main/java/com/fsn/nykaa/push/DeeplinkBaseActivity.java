/*
 * Turns incoming deep links into JSON payloads and opens the matching screen. handleIntentData
 * parses an intent URI's path and query. Unrecognised URIs go first to buildObjectFromUri and then
 * to resolveUrlAndOpen, which asks the /basic/id_from_url endpoint and converts its answer through
 * buildDeeplinkObject. Push payloads arrive ready-made. Every route ends in handleDeeplink, which
 * tests type strings and marker keys in a fixed order and starts an activity, a login flow or a
 * product or offer listing. The fl_credit route is asynchronous: its request is tagged
 * "credit_ups" and finishes in onSuccess or onError on this same activity.
 */
package com.fsn.nykaa.push;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.fsn.mixpanel.MixPanelSuperProperties;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.MultiProductNotifyActivity;
import com.fsn.nykaa.activities.MyInterestActivity;
import com.fsn.nykaa.activities.ProductBaseActivity;
import com.fsn.nykaa.activities.NativeLandingPageActivity;
import com.fsn.nykaa.activities.NykaaCommunityActivity;
import com.fsn.nykaa.activities.OffersActivity;
import com.fsn.nykaa.activities.OrderTrackingWebview;
import com.fsn.nykaa.activities.VideoStreamActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.analytics.CleverTapHelper;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.authentication.loginbylink.views.LoginByLinkActivity;
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2;
import com.fsn.nykaa.credit.models.controller.CreditNetworkUtils;
import com.fsn.nykaa.credit.models.data.GetAllDetailsResponse;
import com.fsn.nykaa.credit.views.activity.CreditActivity;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.fragments.OfferProductCallback;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity;
import com.fsn.nykaa.mixpanel.constants.ClickSource;
import com.fsn.nykaa.mixpanel.constants.SourceType;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.mixpanel.utils.NavigationVariables;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.NativeDeepLink;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.multistore.MultiStoreHomeActivity;
import com.fsn.nykaa.multistore.MultiStorePDPActivity;
import com.fsn.nykaa.multistore.MultiStoreRegistarionActivity;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.plp.allproductsview.view.NykaaViewAllProductsActivity;
import com.fsn.nykaa.plp.offerlanding.views.NykaaOfferLandingActivity;
import com.fsn.nykaa.registration.KycRegistrationActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.wallet.presentation.ui.WalletActivity;
import com.fsn.payments.PaymentSdk;
import com.fsn.payments.builder.PaymentConfig;
import com.fsn.payments.infrastructure.navigation.NavigationFlowHolder;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for activities that must act on deep links. It fixes the analytics screen names and hides
 * the toolbar menu items, and it receives the asynchronous credit lookup result as the
 * ApiResponseListener.
 */
public abstract class DeeplinkBaseActivity extends ProductBaseActivity implements OfferProductCallback, ApiResponseListener {
    /**
     * Replaced with a new instance on every handleDeeplink call, before any branch runs. Only the
     * fl_credit branch uses it, and its callbacks arrive at this activity's onSuccess and onError.
     */
    private CreditNetworkUtils creditNetworkUtils;
    protected boolean handled;

    /**
     * The screen that openOrderTracking reports its MyOrdersClicked event under.
     */
    public static final AnalyticsTracker.ScreenName trackingScreen = AnalyticsTracker.ScreenName.Cart;

    @Override
    protected AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.Home;
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.ProductList;
    }

    @Override
    protected RelativeLayout getParentLayout() {
        return null;
    }

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    /**
     * Resolves to the container id declared in the external SDK's resource class, not in this
     * app's own R.
     */
    @Override
    protected int getContainerId() {
        return com.evleno.ndn_sdk.R.id.container;
    }

    /**
     * The cart, notification and search menu items are all reported as hidden for these deep-link
     * screens.
     */
    @Override
    protected boolean getCartMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        return false;
    }

    private void openMyInterest() {
        startActivity(new Intent(this, MyInterestActivity.class));
    }

    /**
     * Builds a rating-review URL on the host of the fixed app-api URL, then opens it in
     * NykaaOfferLandingActivity under the "offer_url" extra. Guests are sent to login with the
     * same bundle instead.
     */
    private void openRatingReview(String rateUnrateProdId, String sareUnrateProdId, String pageSource, String additionalParams) {
        Bundle bundle = new Bundle();
        // Only the host of this parsed URL is used. Its path and query are dropped when the
        // builder sets its own path.
        Uri couponUrl = Uri.parse("https://www.shop.example/app-api/index.php");
        Uri.Builder builder = new Uri.Builder();
        // optString never yields null, so missing ids become empty values. For example, parentId
        // "123" with no child id gives "parentId=123&childId=".
        builder.scheme("https").authority(couponUrl.getHost()).appendEncodedPath("rating-reviews").appendQueryParameter("ptype", "rateAndReview").appendQueryParameter("app", "true").appendQueryParameter("parentId", rateUnrateProdId).appendQueryParameter("childId", sareUnrateProdId).build();
        // An empty or missing source falls back to "PD", so the pageSource parameter is always
        // present.
        if (TextUtils.isEmpty(pageSource)) {
            builder.appendQueryParameter("pageSource", "PD");
        } else {
            builder.appendQueryParameter("pageSource", pageSource);
        }
        // additionalParams is appended only when non-empty, which keeps the query free of an empty
        // entry.
        if (!TextUtils.isEmpty(additionalParams)) {
            builder.appendQueryParameter("additionalParams", additionalParams);
        }
        bundle.putString("offer_url", builder.toString());
        // Users who are not fully logged in, including guests, go through startLogin, and the
        // bundle carrying offer_url is passed along.
        if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            Intent intent = new Intent(this, NykaaOfferLandingActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            NKUtils.startLogin("RATEANDREVIEW", "RATEANDREVIEW_PAGE", this, null, bundle);
        }
    }

    /**
     * Copies the payload's "filters" object onto the query. "sort" becomes the sort order, and
     * every other non-empty key becomes a string extra param. Without "filters" the query is left
     * untouched.
     */
    private void applyFilters(JSONObject payload, FilterQuery query) {
        if (payload.has("filters")) {
            try {
                JSONObject jsonObject = payload.getJSONObject("filters");
                String sort = jsonObject.optString("sort");
                if (!TextUtils.isEmpty(sort)) {
                    // An unknown sort value maps to null, so the query keeps its existing order
                    // instead of being cleared.
                    FilterQuery.SortOrder sortOrder = FilterQuery.SortOrder.setByApiValue(sort);
                    if (sortOrder != null) {
                        query.setSortOrder(sortOrder);
                    }
                }
                Iterator<?> keys = jsonObject.keys();
                // The map is replaced as a whole, not merged. Example:
                // {"sort":"x","price":"0-500"} yields extras {price:"0-500"} and drops any extras
                // set before.
                HashMap map = new HashMap();
                while (keys.hasNext()) {
                    String next = (String) keys.next();
                    if (!TextUtils.isEmpty(next) && !next.equals("sort")) {
                        map.put(next, jsonObject.optString(next));
                    }
                }
                // This is set even when "filters" holds only sort, so the map can be empty but is
                // not null. The brand and category branches read a non-null map as having come
                // from a deep link.
                query.setExtraParams(map);
            } catch (JSONException ignored) {
            }

        }
    }

    /**
     * Returns the first non-empty id in a fixed priority order: brand_id, product_id, category_id,
     * then id, or "" if none. A payload with both brand_id "7" and product_id "42" gives "7" even
     * in the product branch.
     */
    private String extractProductOrBrandId(JSONObject payload) {
        if (!TextUtils.isEmpty(payload.optString("brand_id"))) {
            return payload.optString("brand_id");
        } else if (!TextUtils.isEmpty(payload.optString("product_id"))) {
            return payload.optString("product_id");
        } else if (!TextUtils.isEmpty(payload.optString("category_id"))) {
            return payload.optString("category_id");
        } else if (!TextUtils.isEmpty(payload.optString("id"))) {
            return payload.optString("id");
        } else {
            return "";
        }
    }

    private String extractPathSegment(String str) {
        String path = null;
        try {
            if (str.contains("?")) {
                String[] updateUrl = str.split("\\?");
                if (updateUrl[0].length() > 0) {
                    Uri couponUrl = Uri.parse(updateUrl[0]);
                    path = couponUrl.getPath().substring(1);
                }
            } else {
                if (str.length() > 0) {
                    Uri couponUrl = Uri.parse(str);
                    path = couponUrl.getPath().substring(1);
                }
            }
        } catch (Exception ignored) {
        }
        return path;
    }

    /**
     * Converts a server answer holding "type" and "value" into a payload that handleDeeplink
     * understands, keyed by the type names used there. Returns null for unknown types or on any
     * exception, and the caller then opens the link outside the app.
     */
    private JSONObject buildDeeplinkObject(JSONObject jsonObject, String next) {
        JSONObject obj = new JSONObject();
        String type;
        String value;
        String path1;
        String path2;
        try {
            type = jsonObject.optString("type", "");
            value = jsonObject.optString("value", "");

            // Both the original link and the server's value are reduced to paths so they can be
            // compared a few steps below.
            path1 = extractPathSegment(next);
            path2 = extractPathSegment(value);
            try {
                Uri couponUrl = Uri.parse(next);
                try {
                    // The store and every query parameter of the original link are copied into the
                    // payload first, so each non-null result also carries "filters" for
                    // applyFilters.
                    String store_id = couponUrl.getQueryParameter("store");
                    if (!TextUtils.isEmpty(store_id)) {
                        obj.put("store", store_id);
                    }
                    Set<String> queryNames = couponUrl.getQueryParameterNames();
                    JSONObject filtersObj = new JSONObject();
                    for (String query : queryNames) {
                        String value1 = couponUrl.getQueryParameter(query);
                        filtersObj.put(query, value1);
                    }
                    obj.put("filters", filtersObj);

                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(path1) && !TextUtils.isEmpty(path2) && path1.equalsIgnoreCase(path2)) {
                URL url = new URL(next);
                String query = url.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    value = value + "?" + query;
                }
            }
            // The first eight type matches are exact and case-sensitive. Only "myaccount" and
            // "home" are compared ignoring case.
            if (type.equals("brands")) {
                obj.put("type", "brand");
                obj.put("brand_id", value);
                return obj;
            } else if (type.equals("offers")) {
                obj.put("type", "offer");
                obj.put("offerpage_url", value);
                return obj;
            } else if (type.equals("category")) {
                obj.put("type", "category");
                obj.put("category_id", value);
                return obj;
            } else if (type.equals("product")) {
                obj.put("type", "product");
                obj.put("product_id", value);
                return obj;
            } else if (type.equals("web")) {
                NKUtils.openInChrome(next, this);
                return obj;
            } else if (type.equals("offer-main")) {
                obj.put("offerpage", "1");
                obj.put("type", "offerpage");
                return obj;
            } else if (type.equals("order")) {
                obj.put("type", "order");
                obj.put("order", value);
                return obj;
            } else if (type.equals("help_center")) {
                obj.put("type", "help_center");
                obj.put("support", "1");
                return obj;
            } else if (type.equalsIgnoreCase("myaccount")) {
                obj.put("accounts", "1");
                obj.put("type", "myaccount");
                return obj;
            } else if (type.equalsIgnoreCase("home")) {
                obj.put("type", "homepage");
                return obj;
            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Records the link's UTM, affiliate and ad parameters as analytics super properties, saves
     * their timestamps, sets the navigation source and fires a deeplink-clicked event.
     */
    private void trackUtmParams(String next, Uri couponUrl) {
        String utmSource = "";
        String utmCampaign = "";
        String utmMedium = "";
        String utmContent = "";
        String utmTerm = "";
        String affiliateId = "";
        String adId = "";

        try {
            // Key names are matched ignoring case, and empty values are skipped so the default
            // empty strings stay in place.
            Set<String> keyNames = couponUrl.getQueryParameterNames();
            for (String key : keyNames) {
                String value = couponUrl.getQueryParameter(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if (key.equalsIgnoreCase("utm_source")) {
                        utmSource = value;
                    } else if (key.equalsIgnoreCase("utm_term")) {
                        utmTerm = value;
                    } else if (key.equalsIgnoreCase("utm_content")) {
                        utmContent = value;
                    } else if (key.equalsIgnoreCase("utm_campaign")) {
                        utmCampaign = value;
                    } else if (key.equalsIgnoreCase("utm_medium")) {
                        utmMedium = value;
                    } else if (key.equalsIgnoreCase("affiliateId")) {
                        affiliateId = value;
                    } else if (key.equalsIgnoreCase("adId")) {
                        adId = value;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // All seven properties are written on every call. Parameters missing from this link are
        // passed as empty strings and do not keep an earlier link's values.
        MixPanelSuperProperties.setLastUtmSource(utmSource);
        MixPanelSuperProperties.setLastUtmMedium(utmMedium);
        MixPanelSuperProperties.setLastUtmCampaign(utmCampaign);
        MixPanelSuperProperties.setLastUtmContent(utmContent);
        MixPanelSuperProperties.setLastUtmTerm(utmTerm);
        MixPanelSuperProperties.setAffiliateId(affiliateId);
        MixPanelSuperProperties.setAdId(adId);
        MixPanelTrackingHelper.saveUtmSourceTime(this);
        MixPanelTrackingHelper.saveUtmMediumTime(this);
        MixPanelTrackingHelper.saveUtmCampaignTime(this);
        MixPanelTrackingHelper.saveUtmContentTime(this);
        MixPanelTrackingHelper.saveUtmTermTime(this);
        MixPanelTrackingHelper.saveAffiliateIdTime(this);
        MixPanelTrackingHelper.saveAdIdTime(this);


        NavigationVariables.getInstance().setPreviousPage(SourceType.DEEPLINK.getValue());
        // The current page becomes the deeplink source value, then ":", then utm_source. With
        // utm_source=email it ends in ":email". Without it, the value ends in a bare ":".
        NavigationVariables.getInstance().setCurrentPage(SourceType.DEEPLINK.getValue() + ":" + utmSource);

        AppEventTracker.trackDeeplinkClicked(next,
                utmSource,
                utmMedium,
                utmCampaign,
                utmContent,
                utmTerm,
                affiliateId,
                adId,
                this
        );

        // track sharable source and sourceUrl on click of deeplink
        if (!utmSource.isEmpty() || !affiliateId.isEmpty()) {
            // Only links that carry a UTM source or an affiliate id also get the deeplink
            // click-source location recorded as their source URL.
            NavigationVariables.getInstance().setPreviousPage(SourceType.DEEPLINK.getValue());
            NavigationVariables.getInstance().setCurrentPage(SourceType.DEEPLINK.getValue() + ":" + utmSource);
            NavigationVariables.getInstance().setSourceUrl(ClickSource.DEEPLINK.getLocation());
        }

    }

    /**
     * The extra tells the coupons screen it was opened from the accounts area.
     */
    private void openCoupons() {
        Intent intent = new Intent(this, CouponsActivityV2.class);
        intent.putExtra(CouponsActivityV2.FROM_MY_ACCOUNTS_KEY, true);
        startActivity(intent);
    }

    /**
     * Copies url, pagetype and pagedata when present and fixes store_id to "nykaad". A
     * JSONException skips the remaining extras, but the activity is still started.
     */
    protected void openNativeLandingPage(JSONObject payload) {
        Intent intent = new Intent(this, NativeLandingPageActivity.class);
        try {
            if (payload.has("url"))
                intent.putExtra("url", payload.getString("url"));
            if (payload.has("pagetype"))
                intent.putExtra("pagetype", payload.getString("pagetype"));
            if (payload.has("pagedata"))
                intent.putExtra("pagedata", payload.getString("pagedata"));

            intent.putExtra("store_id", "nykaad");
        } catch (JSONException ignore) {
        }
        startActivity(intent);
    }

    public void openOffers(FilterQuery.FilterSource filterSource) {
        // Uses the application context for the intent. The slide-in animation then applies to this
        // activity's transition.
        Intent intent = new Intent(this.getApplicationContext(), OffersActivity.class);
        intent.putExtra("landing", filterSource);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Central dispatcher. The branches are tested in order and the first match wins, so marker
     * keys can override the type. For example, {"type":"brand","url":...} takes the offer branch
     * because "url" is tested before the brand branch. fromPush adds notification analytics but
     * does not change which screen opens.
     */
    public void handleDeeplink(JSONObject payload, boolean fromPush, FilterQuery.FilterSource fromSource) {
        String type = payload.optString("type", "");
        String store_id = payload.optString("store");
        creditNetworkUtils = new CreditNetworkUtils(this,this);
        String dlType = "";
        // dl_type comes from the "url" query and is consulted for credit, wallet and loyalty
        // alongside the payload type. It stays "" when the parameter is absent.
        if(payload.has("url")){
            Uri dlUrl = Uri.parse(payload.optString("url"));
            dlType = dlUrl.getQueryParameter("dl_type");
            if(dlType == null) dlType = "";
        }
        if (fromPush) {
            String trackingCode = "";
            String pushName = "";
            if (payload.has("category_id")) {
                trackingCode = payload.optString("category_id");
            } else if (payload.has("brand_id")) {
                trackingCode = payload.optString("brand_id");
            }
            pushName = payload.optString("transaction_id");

            String pushFrom;
            pushName = payload.optString("title");
            if (CleverTapHelper.hasPtId(payload))
                pushFrom = CleverTapHelper.getPtTitle(payload);
            // The event name is built from pushfrom and title when pushfrom is present. For
            // example, pushfrom "crm" and title "Sale" give "PushNotification_crm_Sale", otherwise
            // just "PushNotification_Sale".
            if (payload.has("pushfrom"))
                MixPanelTrackingHelper.trackPushNotification(this, "PushNotification_" + payload.optString("pushfrom", "") + "_" + payload.optString("title"), payload.optString("tracking_params", ""), ClickSource.NOTIFICATION_TRAY.getLocation());
            else
                MixPanelTrackingHelper.trackPushNotification(this, "PushNotification_" + payload.optString("title"), payload.optString("tracking_params", ""), ClickSource.NOTIFICATION_TRAY.getLocation());
            // Push payloads are also forwarded whole to the analytics pipeline before any
            // navigation happens.
            AnalyticsTracker.sendPipelineJson(DeeplinkBaseActivity.this, payload);
        }
        if (CleverTapHelper.hasPtId(payload))
        {
            // nothing is opened for payloads carrying a pt id
        }
        else if ("ratereview".equalsIgnoreCase(type)) {
            // Missing ids arrive as empty strings, and openRatingReview still builds its URL from
            // them.
            openRatingReview(payload.optString("product_id"), payload.optString("product_child_id"), payload.optString("source"), payload.optString("extraQueryParams"));
        } else if ("credit".equalsIgnoreCase(type) || dlType.equalsIgnoreCase("credit")) {
            // Logged-in users with an APPROVED registration status go to CreditActivity. Other
            // logged-in users are sent to the home tabs with the task cleared, and guests go to
            // the welcome login.
            if (User.getUserStatus(this) == User.UserStatus.LoggedIn)
            {
                if (User.getInstance(this).getNykaaDRegistrationStatus().equals(User.NykaaDRegistrationStatus.APPROVED))
                {
                    startActivity(new Intent(this, CreditActivity.class));
                }
                else
                {
                    Intent intent = NKUtils.getHomeTabsIntent(this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
            else
                openWelcomeLoginScreen("CreditActivity", "App:Homepage", this, null);

            // The explicit return ends the method. No branch in this chain falls through to a
            // later one in any case.
            return;
        } else if ("product".equalsIgnoreCase(type) || payload.has("product_id")) {
            String value = extractProductOrBrandId(payload);
            if (fromPush) {
                JSONObject eventObject = new JSONObject();
                try {
                    if (payload.has("pushfrom"))
                        eventObject.put(AnalyticsTracker.PushKey.PushFrom.name(), payload.optString("pushfrom", ""));
                    eventObject.put(AnalyticsTracker.PushKey.ProductId.name(), value);
                    eventObject.put(AnalyticsTracker.PushKey.NotificationTitle.name(), payload.optString("title", ""));
                    if (payload.has("alert"))
                        eventObject.put(AnalyticsTracker.PushKey.MessageContent.name(), payload.optString("alert", ""));
                    eventObject.put(AnalyticsTracker.PushKey.ProductName.name(), payload.optString("name", ""));
                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.ProductNotificationOpened, eventObject);
                    AnalyticsTracker.trackSimpleString(getApplicationContext(), payload.optString("title", ""));
                } catch (Exception ignored) {
                }
            }
            // A comma-separated id list such as "12,34" opens the multi-product screen. That
            // happens only when the runtime class is named HomeActivity; from other activities
            // nothing opens.
            if (value.split(",").length > 1) {
                try {
                    if (getClass().getSimpleName().equalsIgnoreCase("HomeActivity"))
                        openMultiProductNotify(value, null);
                } catch (ClassCastException ignore) {

                }
            } else {
                // With a store id, the store's product page opens with a default StoreModel.
                // Without one, the regular product details page opens.
                if(!TextUtils.isEmpty(store_id)) {
                    StoreModel storeData = new StoreModel();
                    Intent intent = new Intent(this, MultiStorePDPActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", value);
                    intent.putExtras(bundle);
                    intent.putExtra("StoreModel", storeData);
                    startActivity(intent);
                }
                else {
                    showProductDetailsPage(value, null);
                }
            }
        } else if ("nlp".equalsIgnoreCase(type) && payload.has("pagedata")) {
            // When the remote flag is on, the native page receives the raw payload fields.
            // Otherwise the page is shown as an offer whose URL is "url" if present, or else the
            // API base URL string followed by "sp/" and pagedata.
            if (RemoteConfigHelper.isEnabled("nlp_native")) {
                openNativeLandingPage(payload);
            } else {
                String urlString = "";
                try {
                    if (payload.has("url"))
                        urlString = payload.getString("url");
                    else if (payload.has("pagedata"))
                        urlString = (BaseUrlProvider.getInstance(this).buildBaseUrl("/", "host_api_url").toString() + "sp/" + payload.getString("pagedata"));
                } catch (JSONException ignore) {

                }
                // If no URL could be built, the user lands on the home tabs with the task cleared
                // instead of on an empty offer.
                if (!TextUtils.isEmpty(urlString)) {
                    try {
                        Offer offer = Offer.generateOfferWithUrl(null, null, urlString);
                        offer.setStoreId(store_id);
                        showOfferProductList(offer);
                    } catch (JSONException ignore) {
                    }
                } else {
                    Intent intent = NKUtils.getHomeTabsIntent(this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        } else if ("offer".equalsIgnoreCase(type) || payload.has("offer_id") || payload.has("offerpage_url") || payload.has("url")) {
            Offer offer = new Offer();
            JSONObject eventObject = new JSONObject();
            if (fromPush) {
                try {
                    if (payload.has("pushfrom"))
                        eventObject.put(AnalyticsTracker.PushKey.PushFrom.name(), payload.optString("pushfrom", ""));
                    eventObject.put(AnalyticsTracker.PushKey.NotificationTitle.name(), payload.optString("title", ""));
                    if (payload.has("alert"))
                        eventObject.put(AnalyticsTracker.PushKey.MessageContent.name(), payload.optString("alert", ""));
                    // The analytics URL prefers offerpage_url over url and records offer_id only
                    // when neither is present.
                    if (payload.has("offerpage_url"))
                        eventObject.put(AnalyticsTracker.PushKey.OfferURL.name(), payload.optString("offerpage_url", ""));
                    else if (payload.has("url"))
                        eventObject.put(AnalyticsTracker.PushKey.OfferURL.name(), payload.optString("url", ""));
                    else
                        eventObject.put(AnalyticsTracker.PushKey.OfferID.name(), payload.optString("offer_id", ""));
                } catch (Exception ignored) {
                }
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.OfferNotificationOpened, eventObject);
                AnalyticsTracker.trackNamedString(getApplicationContext(), payload.optString("title", ""));
            }
            String offer_id = payload.optString("offer_id");
            String offer_name = payload.optString("title");
            try {
                // Offer construction follows the same preference: offerpage_url, then url, then an
                // id-only offer. A JSONException abandons navigation completely.
                if (payload.has("offerpage_url"))
                    offer = Offer.generateOfferWithUrl(offer_id, offer_name, payload.optString("offerpage_url"));
                else if (payload.has("url"))
                    offer = Offer.generateOfferWithUrl(offer_id, offer_name, payload.optString("url"));
                else
                    offer = Offer.generateOffer(offer_id, offer_name);
            } catch (JSONException ignored) {
                return;
            }
            offer.setStoreId(store_id);
            showOfferProductList(offer);


        } else if ("price_drop_plp".equalsIgnoreCase(type)) {
            String title = payload.optString("title", "");
            String priceDropId = payload.optString("priceDropNotificationIdentifier");
            // Both the title and the price-drop id must be non-empty, otherwise nothing opens. The
            // listing starts from page 0 with the counter reset.
            if (!title.isEmpty() && !priceDropId.isEmpty()) {
                FilterQuery filterQuery = new FilterQuery(title, priceDropId, FilterQuery.FilterSource.Push);
                filterQuery.setPageNo(0);
                filterQuery.setPageCounter(0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("FILTER_QUERY", filterQuery);
                Intent intent = NKUtils.getPlpIntent(this);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if ("internalwebview".equalsIgnoreCase(type) && payload.has("weburl")) {
            try {
                Offer offer = Offer.generateOfferWithUrl(null, null, payload.optString("weburl"));
                offer.setStoreId(store_id);
                showOfferProductList(offer);
            } catch (JSONException ignored) {
            }
        } else if ("brand".equalsIgnoreCase(type) || payload.has("brand_id")) {
            String value = extractProductOrBrandId(payload);
            if (fromPush) {
                JSONObject eventObject = new JSONObject();
                try {
                    if (payload.has("pushfrom"))
                        eventObject.put(AnalyticsTracker.PushKey.PushFrom.name(), payload.optString("pushfrom", ""));
                    eventObject.put(AnalyticsTracker.PushKey.BrandId.name(), value);
                    eventObject.put(AnalyticsTracker.PushKey.NotificationTitle.name(), payload.optString("title", ""));
                    if (payload.has("alert"))
                        eventObject.put(AnalyticsTracker.PushKey.MessageContent.name(), payload.optString("alert", ""));
                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.BrandNotificationOpened, eventObject);
                } catch (Exception ignored) {
                }
            }
            // The display name prefers "name" and falls back to "title". title_ carries a leading
            // ":" for the tracking labels.
            String title = payload.optString("name");
            String title_ = ":" + title;
            if (TextUtils.isEmpty(title)) {
                title = payload.optString("title");
                title_ = ":" + title;
            }
            // NKUtils.stringToInt converts the id string before the Brand is built.
            Brand brand = Brand.generateBrand(NKUtils.stringToInt(value), title);
            FilterQuery filterQuery = new FilterQuery(brand, fromSource);
            filterQuery.setStoreId(store_id);
            filterQuery.setPersonalized(fromPush);
            applyFilters(payload, filterQuery);
            filterQuery.setSearchId(NKUtils.getSourceName(fromSource));
            // Example: id "5", name "Foo" and filters present give "Deeplink:Brand:5:Foo" and
            // "deeplink:brand:5". Otherwise the labels start with "Others" and "others".
            if (filterQuery.getExtraParams() != null) {
                AppPreferences.setTrackSearchClickAction(this, "Deeplink:" + "Brand" + ":" + value + title_);
                MixPanelTrackingHelper.setPlpFirstClick(this, "deeplink:brand:" + value);
            } else {
                AppPreferences.setTrackSearchClickAction(this, "Others:" + "Brand" + ":" + value + title_);
                MixPanelTrackingHelper.setPlpFirstClick(this, "others:brand:" + value);
            }
            showProductPage(filterQuery);
        } else if (type.equalsIgnoreCase("order") || !payload.optString("order_id").isEmpty()) {
            if (fromPush)
                AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.OrderNotificationOpened);
            if (User.getUserStatus(this) == User.UserStatus.LoggedIn)
                openOrderTracking(payload.optString("order_id"), payload.optString("source"));
            else if (User.getUserStatus(this) == User.UserStatus.LoggedInAsGuest)
                NKUtils.startLogin("track_order", "App:Homepage", this, null);
        } else if ("category".equalsIgnoreCase(type) || payload.has("category_id")) {
            String value = extractProductOrBrandId(payload);
            if (fromPush) {
                JSONObject eventObject = new JSONObject();
                try {
                    if (payload.has("pushfrom"))
                        eventObject.put(AnalyticsTracker.PushKey.PushFrom.name(), payload.optString("pushfrom", ""));
                    eventObject.put(AnalyticsTracker.PushKey.CategoryId.name(), value);
                    eventObject.put(AnalyticsTracker.PushKey.NotificationTitle.name(), payload.optString("title", ""));
                    if (payload.has("alert"))
                        eventObject.put(AnalyticsTracker.PushKey.MessageContent.name(), payload.optString("alert", ""));
                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.CategoryNotificationOpened, eventObject);
                } catch (Exception ignored) {
                }
            }
            String title = payload.optString("name");
            String title_ = ":" + title;
            if (TextUtils.isEmpty(title)) {
                title = payload.optString("title");
                title_ = ":" + title;
            }
            Category brand = Category.generateCategory(NKUtils.stringToInt(value), title);
            FilterQuery filterQuery = new FilterQuery(brand, fromSource);
            filterQuery.setSearchId(NKUtils.getSourceName(fromSource));
            filterQuery.setStoreId(store_id);
            filterQuery.setPersonalized(fromPush);
            applyFilters(payload, filterQuery);
            if (filterQuery.getExtraParams() != null) {
                AppPreferences.setTrackSearchClickAction(this, "Deeplink:" + "Category" + ":" + value + title_);
                MixPanelTrackingHelper.setPlpFirstClick(this, "deeplink:category:" + value);
            } else {
                AppPreferences.setTrackSearchClickAction(this, "Others:" + "Category" + ":" + value + title_);
                MixPanelTrackingHelper.setPlpFirstClick(this, "others:category:" + value);
            }
            showProductPage(filterQuery);
        } else {
            if (payload.has("offerpage_url")) {
                String offerpage_url = payload.optString("offerpage_url");
                String offerpage_title = null;
                if (payload.has("title"))
                    offerpage_title = payload.optString("title");
                try {
                    Offer offer = Offer.generateOfferWithUrl(null, offerpage_title, offerpage_url);
                    offer.setStoreId(store_id);
                    showOfferProductList(offer);
                } catch (JSONException ignored) {
                }
            } else if (payload.has("url")) {
                String url = payload.optString("url");
                try {
                    Offer offer = Offer.generateOfferWithUrl(null, null, url);
                    offer.setStoreId(store_id);
                    showOfferProductList(offer);
                } catch (JSONException ignored) {
                }
            } else if (type.equalsIgnoreCase("cart")) {
                // NKUtils.setCartActivityClass picks the cart screen's class. startActivity sits
                // outside the try, so the cart opens even if building the event fails.
                Intent intent = new Intent();
                NKUtils.setCartActivityClass(this, intent);
                try {
                    JSONObject eventObject = new JSONObject();
                    if (payload.has("pushfrom"))
                        eventObject.put(AnalyticsTracker.PushKey.PushFrom.name(), payload.optString("pushfrom", ""));
                    eventObject.put(AnalyticsTracker.PushKey.NotificationTitle.name(), payload.optString("title", ""));
                    if (payload.has("alert"))
                        eventObject.put(AnalyticsTracker.PushKey.MessageContent.name(), payload.optString("alert", ""));

                    // With a promo code, the code is passed to the cart, copied to the clipboard
                    // and logged as an abandoned-cart open. Without one, the open is logged as
                    // price-slash. CartClicked is logged in both cases.
                    if (payload.has("promo_code")) {
                        eventObject.put(AnalyticsTracker.PushKey.PromoCode.name(), payload.optString("promo_code", ""));
                        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.AbandantCartOpened, eventObject);
                        intent.putExtra("promo_code", payload.optString("promo_code", ""));
                        NKUtils.copyToClipboard(this, payload.optString("promo_code", ""), "Coupon copied on clipboard");

                    } else
                        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.PriceSlashCartOpened, eventObject);
                    AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.CartClicked);
                } catch (JSONException ignored) {
                }
                startActivity(intent);

            } else if ("my_interest".equalsIgnoreCase(type) || payload.has("my_interest")) {
                // The screen opens only when the my_interest value is non-empty. A payload that
                // has only the type string opens nothing.
                if (!payload.optString("my_interest").isEmpty()) {
                    openMyInterest();
                }
            } else if (payload.has("homepage") || "homepage".equalsIgnoreCase(type)) {
                // With a store id a default StoreModel is used. Users whose store list lacks that
                // store's id are sent to registration for result 109 when the store is open. In
                // every other case the store home opens with the task cleared.
                if (!TextUtils.isEmpty(store_id)) {
                    User user = User.getInstance(getApplicationContext());
                    StoreModel storeData = new StoreModel();
                    if (storeData.getOpen()) {

                        if (user == null || !user.getUserStores().contains(storeData.getStoreId())) {
                            Intent intent = new Intent(this, MultiStoreRegistarionActivity.class);
                            intent.putExtra("StoreModel", storeData);
                            intent.putExtra("deeplink_notification", true);
                            startActivityForResult(intent, 109);
                        } else {
                            Intent intent = new Intent(this, MultiStoreHomeActivity.class);
                            intent.putExtra("StoreModel", storeData);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(this, MultiStoreHomeActivity.class);
                        intent.putExtra("StoreModel", storeData);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                } else {
                    // Activities with a navigation drawer swap in the home fragment where they
                    // are. Other activities restart on the home tabs with the task cleared.
                    if (this instanceof ContainerFragment.NavigationDrawerCallbacks) {
                        setSelectedOption(NKUtils.getHomeFragment("Nykaa", true));
                    } else {
                        Intent intent = NKUtils.getHomeTabsIntent(this);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }

            } else if ("offerpage".equalsIgnoreCase(type) || payload.has("offerpage")) {
                openOffers(fromSource);
            } else if (payload.has("storelink")) {
                // The store link is handed to whatever app handles ACTION_VIEW for that URI.
                String url = payload.optString("storelink");
                if (!url.isEmpty()) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app can handle the store link
                        CrashlyticsLogger.logWithPriority(1, "RedirectionBaseActivity", url);
                        // A missing handler is logged and recorded. Other failures are ignored,
                        // and the user simply stays where they are.
                        CrashlyticsLogger.recordException(e);
                    } catch (Exception ignored) {
                    }
                }
            } else if ("carousel".equals(type)) {
                // The payload is changed in place: destination_type becomes the type, and the same
                // payload is dispatched again, keeping all its other fields.
                if (payload.has("destination_type")) {
                    String destinationType = payload.optString("destination_type", "");
                    // Put the destination_type as type so that other JSONArgument fields remain same.
                    try {
                        payload.put("type", destinationType);
                    } catch (JSONException ignored) {
                    }
                    handleDeeplink(payload, fromPush, fromSource);
                } else if (payload.has("data")) {

                    // Ids are joined with a leading comma, preferring "id" over "product_id".
                    // Example: [{"id":"1"},{"product_id":"2"}] gives ",1,2".
                    JSONArray data = payload.optJSONArray("data");
                    String productIds = "";
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);
                        if (obj.has("id"))
                            productIds += "," + obj.optString("id");
                        else
                            productIds += "," + obj.optString("product_id");
                    }
                    openMultiProductNotify(productIds, null);
                } else {
                    Intent intent = NKUtils.getHomeTabsIntent(this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            } else if ("youtube".equalsIgnoreCase(type) || payload.has("youtube_link")) {
                // optString with a null fallback gives null only when the key is absent. Both
                // products_id and youtube_link must be present for the video screen to open.
                String productsId = payload.optString("products_id", null);
                String youtubeLink = payload.optString("youtube_link", null);
                String title1 = payload.optString("title", null);
                String subtitle = payload.optString("sub_title", null);
                String videoProdTimer = payload.optString("videos_product_timer", null);
                if(productsId != null && youtubeLink != null) {
                    Intent intent = new Intent(this, VideoStreamActivity.class);
                    intent.putExtra("products_id", productsId);
                    intent.putExtra("youtube_link", youtubeLink);
                    intent.putExtra("title", title1);
                    intent.putExtra("sub_title", subtitle);
                    intent.putExtra("videos_product_timer", videoProdTimer);
                    startActivity(intent);
                }
            } else if ("nykaa_network".equalsIgnoreCase(type) || payload.has("nykaa_network_url")) {
                // Open the community page with the given url
                Intent intent = new Intent(this, NykaaCommunityActivity.class);
                // The current activity's store id and the raw nykaa_network_url, possibly empty,
                // are passed to the community page.
                intent.putExtra("storeId", getStoreId());
                intent.putExtra("EXTRA_PAGE_URL", payload.optString("nykaa_network_url"));
                intent.putExtra("NykaaCommunityActivity.PageViewSource", "deeplinking");
                startActivity(intent);
            } else if ("nykaa_tv".equalsIgnoreCase(type) || payload.has("nykaa_tv_video")) {
                // The video URL goes through the activity's own intent factory, tagged with the
                // deep-link screen for its analytics.
                Intent intent = NykaaTVActivity.createIntentWithUrl(this, payload.optString("nykaa_tv_video"), NykaaTvAnalytics.Screen.DeepLink);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            } else if ("crm_recommendation".equalsIgnoreCase(type)) {
                // sub_title is read once and used either as the list title or inside the login
                // bundle, so it survives the login detour.
                String sub_title = "";
                if (payload.has("sub_title"))
                    sub_title = payload.optString("sub_title", "");

                if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                    Intent intent = new Intent(this, NykaaViewAllProductsActivity.class);
                    intent.putExtra("is_from_deals", false);
                    if (payload.has("sub_title"))
                        intent.putExtra("activity_title", sub_title);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", sub_title);
                    NKUtils.startLogin("crm_recommendation", "crm_recommendation", this, null, bundle);
                }
            }
            else if ("nykaa_wallet".equalsIgnoreCase(type) || dlType.equalsIgnoreCase("nykaa_wallet")) {
                startActivity(new Intent(this, WalletActivity.class));
            } else if ("nykaa_loyalty".equalsIgnoreCase(type)|| dlType.equalsIgnoreCase("nykaa_loyalty")) {
                startActivity(new Intent(this, LoyaltyActivity.class));
            } else if (payload.has("accounts") || "myaccount".equalsIgnoreCase(type)) {
                if (User.getUserStatus(this) == User.UserStatus.LoggedIn)
                    openMyAccountScreen(this);
                else
                    NKUtils.startLogin("my_account", "my_account", this, null, null);
            } else if ("wishlist".equalsIgnoreCase(type)) {
                if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                    startActivity(new Intent(this, WishListActivity.class));
                } else
                    openWelcomeLoginScreen("wishlist", "App:Homepage", this, null);


            } else if ("search".equalsIgnoreCase(type)) {
                // An empty search term opens nothing. Otherwise the payload's filters are applied
                // and the click is labelled "Others:Query:<term>".
                String query = payload.optString("search_term");
                if (!TextUtils.isEmpty(query)) {
                    FilterQuery filterQuery = new FilterQuery(query);
                    filterQuery.setStoreId(store_id);
                    filterQuery.setPersonalized(fromPush);
                    applyFilters(payload, filterQuery);
                    AppPreferences.setTrackSearchClickAction(this, "Others:" + "Query" + ":" + query);
                    MixPanelTrackingHelper.setPlpFirstClick(this, "others:query:" + query);
                    showProductPage(filterQuery);
                }

            } else if ("explore".equalsIgnoreCase(type)) {
                // explore deeplinks open nothing
            } else if ("coupon".equalsIgnoreCase(type)){
                if (User.getUserStatus(this) == User.UserStatus.LoggedIn)
                    openCoupons();
                else
                    openWelcomeLoginScreen("coupon", "App:Homepage", this, null);
            }else if ("login".equalsIgnoreCase(type)){
                // The token may be an empty string when absent. It is forwarded to the
                // login-by-link screen as it is.
                openLoginByLink(payload.optString("token"));
            }
            else if ("register_kyc".equalsIgnoreCase(type)) {
                // Needs a logged-in user with a non-empty mobile number. Otherwise nothing opens
                // and no login is offered.
                if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                    String mobileNumber = User.getInstance(this).getMobileNumber();
                    if(!TextUtils.isEmpty(mobileNumber)) {
                        Intent intent = new Intent(this, KycRegistrationActivity.class);
                        intent.putExtra("mobileNumber", mobileNumber);
                        startActivity(intent);
                    }
                }
            } else if ("register_credit".equalsIgnoreCase(type)) {
                // Unlike the "credit" branch, this one does not check the registration status
                // before opening CreditActivity.
                if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                    Intent intent = new Intent(this, CreditActivity.class);
                    startActivity(intent);
                }
                else
                {
                    openWelcomeLoginScreen("CreditActivity", "App:Homepage", this, null);
                }

            }
            else if ("fl_credit".equalsIgnoreCase(type)) {
                // Approved users trigger an asynchronous getAllDetails request tagged
                // "credit_ups". Which screen opens is then decided in onSuccess or onError.
                User user = User.getInstance(getApplicationContext());
                if(user != null && User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                    if (user.getNykaaDRegistrationStatus().equals(User.NykaaDRegistrationStatus.APPROVED))
                        creditNetworkUtils.getAllDetails("credit_ups", user.getCustomerId());
                    else {
                        Intent intent = NKUtils.getHomeTabsIntent(this);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
                else
                {
                    openWelcomeLoginScreen("CreditActivity", "App:Homepage", this, null);
                }

            }
            else {
                Intent intent = NKUtils.getHomeTabsIntent(this);
                startActivity(intent);
            }
        }
    }

    /**
     * Passing nulls makes openOrderTracking choose the order history URL, or the saved order-flow
     * URL when that preference is enabled.
     */
    public void openMyOrders() {
        openOrderTracking(null, null);
    }

    /**
     * Logs MyOrdersClicked and opens a web view on the fixed app-api host. The path is chosen from
     * the order id, the source and the stored preferences.
     */
    public void openOrderTracking(String order_id, String source) {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("Screen_name", "Menu");
        } catch (JSONException ignored) {
        }
        AnalyticsTracker.logUiActionJson(trackingScreen, AnalyticsTracker.UiAction.MyOrdersClicked, eventObject);
        Uri uri = Uri.parse("https://www.shop.example/app-api/index.php");
        String hostname = uri.getHost();
        String orderTrackingValue = "sales/order/history/v2?ptype=myOrder";
        // The detail page needs both values. Example: order_id "A1" and source "email" give
        // "sales/order/view/order_id/v2/A1/?ptype=orderDetail&orderId=A1&source=email".
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(source)) {
            orderTrackingValue = "sales/order/view/order_id/v2/{id}/?ptype=orderDetail&orderId={id}&source=" + source;
            orderTrackingValue = orderTrackingValue.replace("{id}", order_id);
        } else if (AppPreferences.isReactOrderTrackingEnabled(this)) {
            orderTrackingValue = AppPreferences.getReactOrderFlowUrl(this);
        }
        Intent orderTrackingIntent = new Intent(this, OrderTrackingWebview.class);
        orderTrackingIntent.putExtra("com.fsn.nykaa.activities.OrderTrackingWebview.URL", "https://" + hostname + "/" + orderTrackingValue);
        startActivity(orderTrackingIntent);
    }

    /**
     * Maps a URI to a payload using either ptype with id, or dl_type. Returns null when nothing
     * matches or the id is empty, and handleIntentData then asks the server.
     */
    public JSONObject buildObjectFromUri(Uri couponUrl) {
        JSONObject payload = null;
        if (couponUrl != null) {
            try {

                // The ptype checks come first and ignore case. ptype=product without an id returns
                // null and does not fall through to the dl_type rule.
                if (couponUrl.getQueryParameterNames().contains("ptype") && "product".equalsIgnoreCase(couponUrl.getQueryParameter("ptype"))) {
                    String id = couponUrl.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        payload = new JSONObject();
                        payload.put("type", "product");
                        payload.put("product_id", id);
                    }
                } else if (couponUrl.getQueryParameterNames().contains("ptype") && "lst".equalsIgnoreCase(couponUrl.getQueryParameter("ptype"))) {
                    String id = couponUrl.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        payload = new JSONObject();
                        payload.put("type", "category");
                        payload.put("category_id", id);
                    }

                } else if (couponUrl.getQueryParameterNames().contains("ptype") && "brand".equalsIgnoreCase(couponUrl.getQueryParameter("ptype"))) {
                    String id = couponUrl.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        payload = new JSONObject();
                        payload.put("type", "brand");
                        payload.put("brand_id", id);
                    }
                } else if (couponUrl.getQueryParameterNames().contains("dl_type")) {
                    payload = new JSONObject();
                    Set<String> queryNames = couponUrl.getQueryParameterNames();
                    for (String query : queryNames) {
                        if ("dl_type".equalsIgnoreCase(query))
                            payload.put("type", couponUrl.getQueryParameter(query));
                        else
                            payload.put(query, couponUrl.getQueryParameter(query));

                    }
                }
            } catch (JSONException ignore) {

            }
        }
        return payload;
    }

    protected void openLoginByLink(String token)
    {
        Intent intent = new Intent(this, LoginByLinkActivity.class);
        intent.putExtra("token",token);
        startActivity(intent);
    }

    /**
     * productIds is one comma-separated string, and filterQuery may be null, as it is from
     * handleDeeplink.
     */
    public void openMultiProductNotify(String productIds, FilterQuery filterQuery) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productIds);
        bundle.putParcelable("FILTER_QUERY", filterQuery);
        Intent intent = new Intent(this.getApplicationContext(), MultiProductNotifyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Picks one of three destinations. Offers with a landing page open it, offers whose
     * product-details value is 1 open that product, and all others open a filtered product list.
     */
    public void showOfferProductList(Offer offer) {
        if (offer.hasLandingPage()) {
            showOfferLandingPage(offer, null);
        } else if (offer.getOfferProductDetails() == 1) {
            showProductDetailsPage(offer.getOfferProductId(), null);
        } else {
            // A missing landing source defaults to HomePageBanners. The store id is copied only
            // when the offer has one set.
            FilterQuery.FilterSource filterSource = offer.getLandingPageSource();
            if (filterSource == null) filterSource = FilterQuery.FilterSource.HomePageBanners;

            FilterQuery filterQuery = new FilterQuery(offer, filterSource);
            if (!TextUtils.isEmpty(offer.getStoreId())) {
                filterQuery.setStoreId(offer.getStoreId());
            }
            AppPreferences.setTrackSearchClickAction(this, "Others");
            MixPanelTrackingHelper.setPlpFirstClick(this, "others");
            showProductPage(filterQuery);
        }
    }

    /**
     * Only the "credit_ups" request is handled. A failed credit lookup shows the no-partner toast
     * and restarts on the home tabs.
     */
    @Override
    public void onError(String tag, String requestId, JSONObject serverResponse, String reqType, String loggingMessage, ApiError2 statusCode) {

        switch (reqType) {
            case "credit_ups": {
                NKUtils.showShortToast(this, getResources().getString(R.string.no_credit_partner));
                Intent intent = NKUtils.getHomeTabsIntent(this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * For "credit_ups", a non-empty partner opens that partner's flow from the payments navigation
     * holder with the "HOMEPAGE" source. An empty partner is treated like a failure. A null result
     * or another response type does nothing.
     */
    @Override
    public void onSuccess(Object object, String type) {
        if (object != null) {
            switch (type) {
                case "credit_ups": {
                    if (object instanceof GetAllDetailsResponse) {
                        GetAllDetailsResponse response = (GetAllDetailsResponse) object;
                        String partner = response.getCreditPartner();
                        if (!TextUtils.isEmpty(partner)) {
                            startActivity(NavigationFlowHolder.getFlowInstance().getCreditPartnerIntent(DeeplinkBaseActivity.this, "HOMEPAGE", partner));
                        } else {
                            NKUtils.showShortToast(this, getResources().getString(R.string.no_credit_partner));
                            Intent intent = NKUtils.getHomeTabsIntent(this);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Callers open the home tabs only when this returns false. HomeActivity and HomeTabsActivity
     * return false when they are not the task root. DeeplinkNotificationActivity returns false
     * when it is the root, because nothing sits behind it. Any other or null context returns true.
     */
    public boolean isTaskRootActivity(Context context) {
        if (context != null && (context instanceof HomeActivity)) {
            HomeActivity activity = (HomeActivity) context;
            return activity.isTaskRoot();
        } else if (context != null && (context instanceof DeeplinkNotificationActivity)) {
            DeeplinkNotificationActivity notificationActivity = (DeeplinkNotificationActivity) context;
            return !notificationActivity.isTaskRoot();
        }
        else if (context != null && (context instanceof HomeTabsActivity)) {
            HomeTabsActivity activity = (HomeTabsActivity) context;
            return activity.isTaskRoot();
        }
        return true;
    }

    /**
     * Resolves a link the app could not map locally. Its path is sent to /basic/id_from_url and
     * the answer is dispatched, or the link is opened outside the app. On an unusable path or a
     * failed request, the activity finishes after the home tabs have been opened if needed.
     */
    public void resolveUrlAndOpen(final String next) {
        if (TextUtils.isEmpty(next)) {
            if (this instanceof DeeplinkNotificationActivity) {
                // DeeplinkNotificationActivity is launched via deep links and root of that activity
                // will not be home activity
                finish();
            }
            return;
        }
        String updateUrl = extractPathSegment(next);
        if (updateUrl != null && updateUrl.length() > 0) {
            HashMap<String, String> testParams = new HashMap<>();
            testParams.put("url", updateUrl);
            // The dialog is dismissed in onCompletion, so it must be a final local that the
            // callback can reach.
            final ProgressDialog progressDialog = NKUtils.createProgressDialogWithMessage(this, "Loading...");
            if (progressDialog != null) {
                try {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } catch (Exception ignore) {
                }
            }
            NykaaRestClient.getInstance(getApplicationContext()).getWithoutCache("/basic/id_from_url", testParams, new NykaaResponseListener() {
                @Override
                public void onSuccess(final Object response) {
                    JSONObject jsonResponse = (JSONObject) response;
                    // The response is cast straight to JSONObject. buildDeeplinkObject returns
                    // null for types it does not know, so those links go to NKUtils.openInChrome.
                    JSONObject payload = buildDeeplinkObject(jsonResponse, next);
                    if (payload == null) {
                        NKUtils.openInChrome(next, DeeplinkBaseActivity.this);
                        // A deep-link-only activity removes its own task after handing the link
                        // away, leaving no empty screen behind.
                        if (DeeplinkBaseActivity.this instanceof DeeplinkNotificationActivity) {
                            DeeplinkBaseActivity.this.finishAndRemoveTask();
                        }
                    } else {
                        // Dispatch is skipped if the activity is already finishing or
                        // NativeDeepLink has no instance, and no fallback screen opens in that
                        // case.
                        if (!isFinishing() && NativeDeepLink.getInstance() != null)
                            handleDeeplink(payload, false, FilterQuery.FilterSource.DeepLinks);
                    }
                }

                @Override
                public void onError(NykaaResponseListener.ApiError2 statusCode) {
                    // The home tabs are started only when isTaskRootActivity says nothing usable
                    // sits behind this activity. The activity finishes either way.
                    if (!isTaskRootActivity(DeeplinkBaseActivity.this)) {
                        Intent intent = NKUtils.getHomeTabsIntent(DeeplinkBaseActivity.this);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // DeeplinkNotificationActivity is launched via deep links and root of that activity
                    // will not be home activity
                    finish();
                }

                @Override
                public void onCompletion() {
                    try {
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    } catch (Exception ignore) {
                    }
                }
            }, "com.fsn.nykaa.HomeActivity.GetDeeplinkFromUrl");
        } else {
            // Same fallback as the request error path, used when the link has no usable path.
            if (!isTaskRootActivity(this)) {
                Intent intent = NKUtils.getHomeTabsIntent(DeeplinkBaseActivity.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

    /** Both home screens start the payments library as they open. */
    protected void initPayments() {
        PaymentConfig paymentConfig;
        // The SDK is always initialised and attached. It is configured only when there is a user.
        PaymentSdk.initialize();
        PaymentSdk.getInstance().attach(this);
        User user = User.getInstance(this);
        if(user != null) {
            // NKUtils builds the payment config from this user.
            paymentConfig = NKUtils.buildPaymentConfig(this,user);
            PaymentSdk.getInstance().configure(this, paymentConfig);
        }
    }

    /**
     * Opens what the search screen (started with request code 5) handed back: the product, the
     * offer or the listing.
     */
    public void openSearchResult(Intent resultIntent) {
        // onActivityResult runs before the following onResume. Setting this flag makes
        // that onResume skip the home page view tracking in isContainerVisible, and
        // onResume then clears it.
        isInSearchFlow = true;
        // Records the search click before the extras are read.
        AppPreferences.setSearchClickInteraction(this);
        Bundle b = resultIntent.getExtras();
        // Null when the result carries no filter. The branches below check for that before using
        // it.
        FilterQuery filter = (FilterQuery) b.getParcelable("search_filter_key");
        String productId = "";

        if (b.containsKey("search_filter_key_product_id")) {
            productId = b.getString("search_filter_key_product_id");
        }

        // A category id from search replaces the filter's params with a map holding only
        // category_filter.
        if (b.containsKey("search_filter_key_category_id")) {
            String categoryId = b.getString("search_filter_key_category_id");
            // The category id is ignored when the filter is missing or the id is empty.
            if (null != filter && !TextUtils.isEmpty(categoryId)) {
                HashMap map = new HashMap<>();
                map.put("category_filter", categoryId);
                filter.setSelectedFilters(map);
            }

        }

        if(b.containsKey("search-tracker")){
            setSearchTracker((SearchTracker) b.get("search-tracker"));
        }

        if (filter != null) {
            // Suggestion searches are labelled "Search:<suggest type> :<filter>". Typed
            // queries are labelled "Search:Query:<filter>".
            String searchResultText =  (getSearchTracker() != null &&  getSearchTracker().getSearchType() == SearchTracker.SearchType.FromSuggestions) ? "Search:" + getSearchTracker().getAutoSuggestType() + " :" + filter : "Search:Query:" + filter;
            String searchTypeForSearchResultText =  (getSearchTracker() != null &&  getSearchTracker().getSearchType() == SearchTracker.SearchType.FromSuggestions) ? "search:" + getSearchTracker().getAutoSuggestType() + " :" : "search:query:";
            AppPreferences.setTrackSearchClickAction(this, searchResultText);
            MixPanelTrackingHelper.setPlpFirstClick(this, searchTypeForSearchResultText.toLowerCase() + filter.getSearchQuery());
        }
        // A product id takes precedence over the filter, so a result carrying both opens the
        // product page.
        if (!TextUtils.isEmpty(productId)) {

            showProductDetailsPage(productId, null);
            AnalyticsTracker.trackPendingSearch(getApplicationContext(),0,getStoreId());
            // The search tracker is cleared after each navigation, so the next search does
            // not reuse these labels.
            setSearchTracker(null);
        } else if (filter != null) {
            // With no product id, an offer opens its offer list, and other filters open a
            // product list. The search click is counted only for offers with a landing
            // page or offer product details set to 1.
            if (filter.getOffer() != null) {
                if (filter.getOffer().hasLandingPage() || filter.getOffer().getOfferProductDetails()==1) {
                    AnalyticsTracker.trackPendingSearch(getApplicationContext(),0,getStoreId());
                }
                showOfferProductList(filter.getOffer());

            } else {
                showProductPage(filter);

            }
            setSearchTracker(null);
        }
    }

    @Override
    public void showOfferProductList(Offer offer, String offerPageTitle) {
        //do nothing
    }

    @Override
    public void showOfferProductListWithTitle(Offer offer, String offerPageTitle) {
        // Same three-way choice as showOfferProductList, but the source is always HomePageBanners,
        // no store id is copied, and the list keeps the given title.
        if (offer.hasLandingPage()) {
            showOfferLandingPage(offer, null);
        } else if (offer.getOfferProductDetails() == 1) {
            showProductDetailsPage(offer.getOfferProductId(), null);
        } else {
            FilterQuery filterQuery = new FilterQuery(offer, FilterQuery.FilterSource.HomePageBanners);
            AppPreferences.setTrackSearchClickAction(this, "Others");
            MixPanelTrackingHelper.setPlpFirstClick(this, "others");
            showProductPageWithTitle(filterQuery, offerPageTitle);
        }
    }

    /**
     * Only forwards to openProductListWithTitle.
     */
    public void showProductPageWithTitle(FilterQuery filterQuery, String pageTitle) {
        openProductListWithTitle(filterQuery, pageTitle);
    }

    /**
     * Builds a payload from the intent's data URI and dispatches it. A null intent or an intent
     * without data does nothing.
     */
    public void handleIntentData(Intent intent, String cmproc) {

        Uri userUri = null;
        if (intent != null)
            userUri = intent.getData();
        if (userUri != null) {
            String path = userUri.getPath();

            String next = userUri.toString();

            // Get referrer for the deeplink
            String referrer = "";
            // The referrer is read from getIntent() rather than from the intent parameter.
            if (intent != null && intent.hasExtra(Intent.EXTRA_REFERRER) && getIntent().getParcelableExtra(Intent.EXTRA_REFERRER) != null) {
                referrer = String.valueOf(getIntent().getParcelableExtra(Intent.EXTRA_REFERRER));
            }
            // UTM params are not tracked again for deeplinks coming from the QR code screen
            if (intent != null && !intent.getBooleanExtra("FromQRCODESCREEN", false)) {
                // UTM tracking runs on the URI as it arrived, before "~" is rewritten. Links
                // flagged as coming from the QR code screen skip it.
                trackUtmParams(next, userUri);
            }

            if (next.contains("~")) {
                // Example: "?a=1~b=2" becomes "?a=1&b=2" and is reparsed. path was already taken
                // from the original URI and is not updated.
                next = next.replace("~", "&");
                userUri = Uri.parse(next);
            }
            // Remove slash from path
            if (path.startsWith("/"))
                path = path.substring(1);
            JSONObject payload = new JSONObject();
            try {
                // Only an is_native link whose utm_source equals one fixed value logs a
                // product-notification event. The payload is not changed here.
                if (next.contains("is_native")) {
                    String pro_id_native = userUri.getQueryParameter("is_native");
                    if (next.contains("utm_source")) {
                        String utm_medium = userUri.getQueryParameter("utm_medium");
                        String utm_source = userUri.getQueryParameter("utm_source");
                        if ("vizury".equals(utm_source)) {
                            String utm_campaign = userUri.getQueryParameter("utm_campaign");
                            HashMap<String, Object> data = new HashMap<>();
                            String productIdStr = userUri.getQueryParameter("product_id");
                            data.put("ProductId", productIdStr);
                            data.put("utm_medium", utm_medium);
                            data.put("pushfrom", utm_source);
                            data.put("utm_campaign", utm_campaign);
                            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Notifications, AnalyticsTracker.UiAction.ProductNotificationOpened, new JSONObject(data));
                        }
                    }
                }
            } catch (Exception ignore) {

            }
            try {
                List<String> paths = userUri.getPathSegments();
                String lastPath = null, lastPathminus1 = null;
                // The last two segments are read only when there are more than two. For
                // "/x/b/123", "b" marks a brand with id 123. "/b/123" has only two segments, so
                // the short form is not recognised there.
                if (paths.size() > 2) {
                    lastPath = paths.get(paths.size() - 1);
                    lastPathminus1 = paths.get(paths.size() - 2);
                }
                // Branches are tried in order. Exact path names come first, then segment or
                // substring matches, then buildObjectFromUri as the last resort.
                if (path.equals("brands") || "b".equalsIgnoreCase(lastPathminus1)) {
                    String brandId = userUri.getQueryParameter("brand_id");
                    // The contains check looks at the whole URL text, so "brand_name" also passes.
                    // JSONObject.put with a null value removes the key, so an absent name leaves
                    // no entry.
                    if (next.contains("name"))
                        payload.put("name", userUri.getQueryParameter("name"));
                    payload.put("type", "brand");
                    // A brand_id query parameter wins over the trailing path segment.
                    payload.put("brand_id", !TextUtils.isEmpty(brandId) ? brandId : lastPath);
                } else if (path.equals("offers")) {
                    String offer_id = userUri.getQueryParameter("offer_id");
                    payload.put("type", "offer");
                    payload.put("offer_id", offer_id);
                    payload.put("title", userUri.getQueryParameter("title"));
                    if (next.contains("offerpage_url"))
                        payload.put("offerpage_url", userUri.getQueryParameter("offerpage_url"));
                    // "offerpage_url" also contains "url", so this runs for such links too. A
                    // missing url parameter adds no key because the value is null.
                    if(next.contains("url"))
                        payload.put("url", userUri.getQueryParameter("url"));
                } else if (path.equals("category") || "c".equalsIgnoreCase(lastPathminus1)) {
                    String categoryId = userUri.getQueryParameter("category_id");
                    if (next.contains("name"))
                        payload.put("name", userUri.getQueryParameter("name"));
                    payload.put("type", "category");
                    payload.put("category_id", !TextUtils.isEmpty(categoryId) ? categoryId : lastPath);
                } else if (path.equals("product") || "p".equalsIgnoreCase(lastPathminus1)) {
                    String productId = userUri.getQueryParameter("product_id");
                    payload.put("type", "product");
                    payload.put("product_id", !TextUtils.isEmpty(productId) ? productId : lastPath);
                } else if (path.equals("my_interest")) {
                    payload.put("type", "my_interest");
                    payload.put("my_interest", "1");
                } else if (path.equals("offerpage")) {
                    payload.put("type", "offerpage");
                    payload.put("offerpage", "1");
                } else if (paths.contains("homepage")) {
                    payload.put("homepage", "1");
                    payload.put("type", "homepage");
                } else if (path.contains("nykaa-network")) {
                    // The whole link, after the "~" rewrite, is passed on as the community page
                    // URL.
                    payload.put("nykaa_network_url", next);
                    payload.put("type", "nykaa_network");
                } else if (path.contains("nykaatv")) {
                    payload.put("type", "nykaa_tv");
                    payload.put("nykaa_tv_video", userUri.toString());
                } else if (paths.contains("support")) {
                    payload.put("support", "1");
                    payload.put("type", "help_center");
                } else if ("customeraccountedit".equalsIgnoreCase(path) || "MyAccount".equalsIgnoreCase(path)) {
                    payload.put("accounts", "1");
                    payload.put("type", "myaccount");
                } else if ("ratereview".equalsIgnoreCase(path)) {
                    payload.put("type", "ratereview");
                    payload.put("product_id", userUri.getQueryParameter("product_id"));
                    payload.put("product_child_id", userUri.getQueryParameter("product_child_id"));
                    payload.put("source", userUri.getQueryParameter("source"));
                    payload.put("extraQueryParams", userUri.getQueryParameter("extraQueryParams"));
                } else if ("explore".equalsIgnoreCase(path)) {
                    // Explore links collect their parameters, but handleDeeplink opens nothing for
                    // the "explore" type.
                    String objectId = NKUtils.getQueryParamValue("object_id", userUri);
                    String intCmp = NKUtils.getQueryParamValue("intcmp", userUri);
                    String exploreType = NKUtils.getQueryParamValue("explore_type", userUri);
                    String shortcut = NKUtils.getQueryParamValue("shortcut", userUri);
                    payload.put("explore", next);
                    payload.put("object_id", objectId);
                    payload.put("intcmp", intCmp);
                    payload.put("type", "explore");
                    payload.put("explore_type", exploreType);
                    if (!TextUtils.isEmpty(shortcut))
                        payload.put("shortcut", shortcut);
                } else {
                    JSONObject jsonObject = buildObjectFromUri(userUri);
                    if (jsonObject == null) {
                        // The tilde-rewritten URI goes to the server lookup, and handleDeeplink is
                        // not called from here.
                        resolveUrlAndOpen(userUri.toString());
                        return;
                    } else {
                        payload = jsonObject;
                    }
                }
                String store_id = userUri.getQueryParameter("store");
                if (!TextUtils.isEmpty(store_id)) {
                    // Every mapped payload gets the store and all query parameters, including UTM
                    // ones, as "filters". For brand and category links this makes applyFilters set
                    // extra params, so their click label starts with "Deeplink".
                    payload.put("store", store_id);
                }
                Set<String> queryNames = userUri.getQueryParameterNames();
                JSONObject filtersObj = new JSONObject();
                for (String query : queryNames) {
                    String value = userUri.getQueryParameter(query);
                    filtersObj.put(query, value);
                }
                payload.put("filters", filtersObj);
            } catch (JSONException ignored) {

            }
            // A JSONException above only stops filling the payload, and the possibly partial
            // payload is still dispatched.
            handleDeeplink(payload, false, FilterQuery.FilterSource.DeepLinks);
            return;
        }

    }

}
