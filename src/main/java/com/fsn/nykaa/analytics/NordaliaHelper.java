/*
 * Sends app analytics events and visitor properties to the TargetActClient singleton. Most track
 * methods follow one path: they reload the signed-in email and push token from
 * NKUtils.getUserPrefs into the shared static fields userEmail and deviceToken. They then build a
 * JSONObject from those values, the fixed appVersion and event-specific keys, and hand it to
 * sendEvent, which runs NKUtils.ensureStoreKeyJson before pushEvent. The set* and identify methods
 * push visitor properties or an identity instead, and several of them call initSdk first when the
 * client reports it is not initialized. Most methods catch exceptions inside themselves, so a
 * failed event is dropped rather than passed to the caller.
 */
package com.fsn.nykaa.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.util.SafeJSONObject;
import com.nordalia.targetact.client.CompanyIdNotInManifestException;
import com.nordalia.targetact.client.InvalidUniqueIdException;
import com.nordalia.targetact.client.TargetActClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers use it through its static methods
 * alone.
 */
public abstract class NordaliaHelper {
    /**
     * Shared cache of the last email and push token read from user prefs. Most track methods
     * overwrite both before building props, so each value reflects whichever method ran last.
     * trackMyAccountsOpened reads them without reloading, so they can still be null if no reload
     * has happened yet.
     */
    private static String userEmail, deviceToken;
    /**
     * Fixed version string put as app_version into the props of the events built here, and pushed
     * as a visitor property by setUserProfile.
     */
    private static String appVersion = "3.8.3";

    /**
     * Does not read prefs, so gcm_id and customer_email come from whatever the last prefs-reading
     * method stored. A null email becomes "". With org.json, a null token leaves gcm_id out of
     * props entirely.
     */
    public static void trackMyAccountsOpened(String store) {
        try {
            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail == null ? "" : userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.MyAccountsOpened.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "" defaults on getString keep userEmail non-null for the toLowerCase call, even when
     * prefs hold no email.
     */
    public static void trackNotificationBarOpened(Context context, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");
            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.NotificationBarOpened.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most events here, the email goes under "email" rather than "customer_email", and the
     * prices go under "MRP" and "selling_price". Brand and category ids are added only when
     * non-null. A null product throws inside the try, and the event is dropped.
     */
    public static void trackNotifyMe(Context context, Product product, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("product_id", product.getProductID());
            props.put("product_name", product.getName());
            props.put("device", "Android");
            props.put("MRP", product.getPrice());
            props.put("selling_price", product.getFinalPrice());
            if(product.getCategoryIds() != null)
                props.put("Associated_categories", product.getCategoryIds());
            if(product.getBrandIds() != null)
                props.put("Associated_brand", product.getBrandIds());
            props.put("device", "Android");
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.NotifyMe.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends offer_title and store exactly as passed, with no trimming or case change.
     */
    public static void trackOfferLandingPageClick(Context context, String offer_title, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("offer_title", offer_title);
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.OfferLandingPageClick.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds props without a store key of its own, unlike trackOfferLandingPageClick above.
     */
    public static void trackOfferNotificationOpened(Context context, String offer_title) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("offer_title", offer_title);
            sendEvent(AnalyticsTracker.UiAction.OfferNotificationOpened.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single event for the whole order, with item ids and names each joined into one
     * string rather than sent as arrays.
     */
    public static void trackOrderCreated(Context context, OrderDetailData order) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            // Each item appends a comma before its value, so the strings start with a comma: items
            // with ids 11 and 22 give ",11,22". An empty or null item list leaves both strings as
            // "".
            String productID = "";
            String productName = "";
            if(order.getOrderItemList() != null) {
                for(int i=0;i<order.getOrderItemList().size();i++){
                    productID = productID+","+order.getOrderItemList().get(i).getProductId();
                    productName = productName+","+order.getOrderItemList().get(i).getName();
                }
            }
            props.put("product_id", productID);
            props.put("product_name", productName);
            props.put("sub_total", order.getSubtotal());
            props.put("total", order.getGrandTotal());
            props.put("total_discount", order.getDiscount());
            props.put("coupons", order.getDiscountText());
            // The pincode is sent only when an address is present; otherwise shipping_pincode is
            // absent from props.
            if(order.getOrderAddress() != null)
                props.put("shipping_pincode", order.getOrderAddress().getPincode());
            sendEvent(AnalyticsTracker.UiAction.OrderCreatedSuccessfully.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment failure and payment success below send the same four keys and differ only in event
     * name.
     */
    public static void trackPaymentFailed(Context context, String payment_method) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("payment_method", payment_method);
            sendEvent(AnalyticsTracker.UiAction.PaymentFailed.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackPaymentSuccess(Context context, String payment_method) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("payment_method", payment_method);
            sendEvent(AnalyticsTracker.UiAction.PaymentSuccess.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If getBrandIds or getCategoryIds returns null, org.json leaves that key out instead of
     * failing.
     */
    public static void trackAddToCart(Context context, Product product, String added_from, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");
            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("product_id", product.getProductID());
            props.put("product_name", product.getName());
            props.put("mrp", product.getPrice());
            props.put("sale_price", product.getFinalPrice());
            props.put("added_from", added_from);
            props.put("app_version", appVersion);
            props.put("store", store);
            props.put("associated_brands", product.getBrandIds());
            props.put("associated_categories", product.getCategoryIds());
            sendEvent(AnalyticsTracker.UiAction.AddToCart.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same AddToCart event name as trackAddToCart, but takes caller-supplied strings.
     * added_from is fixed to "LandingPage", and no store key is put here.
     */
    public static void trackAddToCartFromLanding(Context context, String product_id, String product_name, String mrp, String sale_price,
                                                 String associated_brands, String associated_categories) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");
            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("product_id", product_id);
            props.put("product_name", product_name);
            props.put("mrp", mrp);
            props.put("sale_price", sale_price);
            props.put("added_from", "LandingPage");
            props.put("app_version", appVersion);
            props.put("associated_brands", associated_brands);
            props.put("associated_categories", associated_categories);
            sendEvent(AnalyticsTracker.UiAction.AddToCart.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The offer_title argument is sent under the key product_title.
     */
    public static void trackProductNotificationOpened(Context context, String offer_title) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("product_title", offer_title);
            sendEvent(AnalyticsTracker.UiAction.ProductNotificationOpened.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one ProductPurchased event per item, each with a fresh props object and the shared
     * orderId. An exception on one item ends the loop, so later items are not sent. A null list
     * throws at the loop, and nothing is sent.
     */
    public static void trackProductPurchased(Context context, ArrayList<OrderItemData> orderItemData, String orderId) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");
            for (OrderItemData order : orderItemData) {
                JSONObject props = new JSONObject();
                props.put("gcm_id", deviceToken);
                props.put("customer_email", userEmail.toLowerCase());
                props.put("app_version", appVersion);
                props.put("product_id", order.getProductId());
                props.put("product_name", order.getName());
                props.put("order_id", orderId);
                props.put("associated_brands", order.getBrandIds());
                props.put("associated_categories", order.getCategoryIds());
                sendEvent(AnalyticsTracker.UiAction.ProductPurchased.name(), props);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cp_type and cp_id come from NKUtils helpers applied to newCampaignId. isInApp picks the
     * event name: inapp_click when true, push_open when false. A null isInApp fails on unboxing,
     * and the catch drops the event.
     */
    public static void trackPushOpenOrInAppClick(Context context ,String oldCampaignId,String newCampaignId,Boolean isInApp)
    {
        try {
            JSONObject props = new JSONObject();
            userEmail = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.email", "");
            props.put("customer_email", userEmail.toLowerCase());
            props.put("cp_type", NKUtils.getCodePrefix(newCampaignId));
            props.put("cp_id", NKUtils.extractCategoryId(newCampaignId));
            // The tp_id guard below works like this: for "abc-12" the last '-' is at index 3 and
            // length 6 is not below 5, so tp_id is "12". For "abc-" the length 4 is below 5, so
            // tp_id is "". A null id, or one with no '-', also gives "".
            props.put("tp_type", "pn");
            // tp_id is the part of the campaign id after its last '-'
            if(newCampaignId == null || !newCampaignId.contains("-") || newCampaignId.length() < newCampaignId.lastIndexOf("-") + 2)
                props.put("tp_id", "");
            else props.put("tp_id", newCampaignId.substring(newCampaignId.lastIndexOf("-") + 1, newCampaignId.length()));
            props.put("app_version", appVersion);
            props.put("device_type", "Android");
            if(isInApp){
                sendEvent("inapp_click", props);
            }else{
                sendEvent("push_open", props);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivery counterpart of trackPushOpenOrInAppClick: isInApp true sends inapp_view, false
     * sends push_received. Only the email is read from prefs, so gcm_id is not part of these
     * props.
     */
    public static void trackPushReceivedOrInAppView(Context context ,String campaignId , Boolean isInApp)
    {
        try {
            JSONObject props = new JSONObject();
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            props.put("customer_email", userEmail.toLowerCase());
            props.put("cp_type", NKUtils.getCodePrefix(campaignId));
            props.put("cp_id", NKUtils.extractCategoryId(campaignId));
            props.put("tp_type", "pn");
            // tp_id is the part of the campaign id after its last '-'
            if(campaignId == null || !campaignId.contains("-") || campaignId.length() < campaignId.lastIndexOf("-") + 2)
                props.put("tp_id", "");
            else props.put("tp_id", campaignId.substring(campaignId.lastIndexOf("-") + 1, campaignId.length()));
            props.put("app_version", appVersion);
            props.put("device_type", "Android");
            if(isInApp){
                sendEvent("inapp_view", props);
            }else{
                sendEvent("push_received", props);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Has no try block. SafeJSONObject.put declares no checked exception, since this compiles
     * without a catch, and any runtime exception from prefs or sendEvent reaches the caller.
     */
    public static void trackRemindMeLater(Context context, String newCampaignId, String campaignName, String deepLink) {

        SharedPreferences prefs = NKUtils.getUserPrefs(context);
        userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
        deviceToken = prefs.getString("DEVICETOKEN", "");
        SafeJSONObject props = new SafeJSONObject();
        props.put("gcm_id", deviceToken);
        props.put("customer_email", userEmail.toLowerCase());
        props.put("app_version", appVersion);
        // Campaign keys are added only for a non-empty id; with a null or empty id the event still
        // goes out with button_name and campaign_name. tp_id follows the same rule as in the push
        // methods: "x-7" has its last '-' at index 1 and length 3 is not below 3, so tp_id is "7".
        if (!TextUtils.isEmpty(newCampaignId)) {
            props.put("campaign_id", newCampaignId);
            props.put("cp_type", NKUtils.getCodePrefix(newCampaignId));
            props.put("cp_id", NKUtils.extractCategoryId(newCampaignId));
            // tp_id is the part of the campaign id after its last '-'
            if (!newCampaignId.contains("-") || newCampaignId.length() < newCampaignId.lastIndexOf("-") + 2)
                props.put("tp_id", "");
            else
                props.put("tp_id", newCampaignId.substring(newCampaignId.lastIndexOf("-")+1, newCampaignId.length()));
        }
        // The deepLink argument is sent under the key button_name.
        props.put("button_name", deepLink);
        props.put("campaign_name", campaignName);
        sendEvent("Remind Me Later", props);
    }

    /**
     * Sends the search term exactly as passed, with no trimming or lowercasing.
     */
    public static void trackSearch(Context context, String search_term, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("search_term", search_term);
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.SearchClicked.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only app_version, with no email or token, unlike the prefs-reading events.
     */
    public static void trackSignUpSubmit(Context context) {
        try {
            JSONObject props = new JSONObject();
            props.put("app_version", appVersion);
            sendEvent(AnalyticsTracker.UiAction.SignUpSubmit.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** A screen refresh, with the app version. */
    public static void trackRefresh(Context context) {
        try {
            JSONObject props = new JSONObject();
            props.put("app_version", appVersion);
            sendEvent("Refresh", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the Login screen name as the event name, while trackSuccessfulLogin and
     * trackFailedLogin use UiAction names.
     */
    public static void trackLogin(Context context) {
        try {
            JSONObject props = new JSONObject();
            props.put("app_version", appVersion);
            sendEvent(AnalyticsTracker.ScreenName.Login.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Order matters here. The visitor-list and profile update run first, then prefs are reloaded
     * and the event is sent. Any exception, including a null user when a push id is stored, is
     * swallowed without printing, so neither a log line nor the event appears.
     */
    public static void trackSuccessfulLogin(Context context, String loginType, User user, boolean firstTimeUser) {

        try{

            // This block runs before the event, and only when both TargetActClient.getInstance() and its e0() are
            // non-null. Otherwise setUserProfile is skipped, but the login event below is still
            // sent.
            if(TargetActClient.getInstance() != null && TargetActClient.getInstance().getStoredPushRegId() != null)
            {
                // The stored id is fetched again after the null check and added to the
                // login_device visitor list; trackLogOut later removes the same id from that list.
                String pushtoken = TargetActClient.getInstance().getStoredPushRegId();
                TargetActClient.getInstance().addToVisitorList("login_device", pushtoken);
                setUserProfile(context, user);
            }

            // setUserProfile has already written userEmail from the same prefs key; this reload
            // sets it again and also refreshes deviceToken.
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("login_type", loginType);
            // A null dob becomes "", so the key is always present. gender is passed exactly as
            // getGenderStr returns it.
            props.put("dob", user.getDob()!=null?user.getDob():"");
            props.put("gender", user.getGenderStr());
            props.put("first_time_user", firstTimeUser);

            sendEvent(AnalyticsTracker.UiAction.SuccessfullyLoggedIn.name(), props);
        }catch (Exception e){
        }
    }

    public static void resetSession(){
        TargetActClient.getInstance().clearTopActivity();
    }

    /**
     * Maps User.userStatus to the labels used by trackAppDown and trackPushOptInStatusChange.
     * LoggedInAsGuest gives "guest" and LoginPending gives "status_pending". Any other non-null
     * status gives "logged_in", and null gives "".
     */
    private static String getUserStatus() {
        User.UserStatus userStatus = User.userStatus;
        if (userStatus != null) {
            if (userStatus.equals(User.UserStatus.LoggedInAsGuest)) {
                return "guest";
            } else if (userStatus.equals(User.UserStatus.LoginPending)) {
                return "status_pending";
            } else {
                return "logged_in";
            }
        }
        return "";
    }

    /**
     * Initializes the client with the push-open flag. Only CompanyIdNotInManifestException is
     * caught, so other failures reach the caller. The setters below call this with true whenever
     * the client reports it is not initialized.
     */
    public static void initSdk(Context applicationContext, boolean bTrackPushOpens) {
        try {
            TargetActClient.getInstance().initialize(applicationContext, bTrackPushOpens);
        } catch (CompanyIdNotInManifestException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the token only when the client is already initialized; otherwise the call does
     * nothing and the token is not kept here.
     */
    public static void setUniqueIdentifier(String pushToken) {
        if (TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().registerPushToken(pushToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls initialize(context) before identify, so it does not rely on initSdk having run. A
     * signup source of "Mobile", in any letter case, identifies by the stored mobile number. Any
     * other source, including "", identifies by the lowercased email, which is "" when prefs hold
     * none.
     */
    public static void identifyUser(Context context){
        SharedPreferences prefs = NKUtils.getUserPrefs(context);
        userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
        String SignUpSource  = prefs.getString("com.fsn.nykaa.model.objects.User.signupSource","");
        String mobile = prefs.getString("com.fsn.nykaa.model.objects.User.mobileNumber", "");
        try {
            TargetActClient.getInstance().initialize(context);
            if("Mobile".equalsIgnoreCase(SignUpSource)){
                TargetActClient.getInstance().identify(mobile);
            }else
                TargetActClient.getInstance().identify(userEmail.toLowerCase());
        } catch (CompanyIdNotInManifestException e) {
            e.printStackTrace();
        } catch (InvalidUniqueIdException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads userEmail from prefs, but takes mobile and names from the user argument. email is
     * pushed only when isToHideEmail is false, and mobile only when non-empty. is_Pro is the
     * string "true" only when getProCustomer equals "1" ignoring case, else "false". No
     * initialization check is made here; trackSuccessfulLogin calls it only after finding a stored
     * push id.
     */
    public static void setUserProfile(Context context, User user) {
        SharedPreferences prefs = NKUtils.getUserPrefs(context);
        userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
        if (!user.isToHideEmail()) {
            TargetActClient.getInstance().pushVisitorProperty("email",userEmail.toLowerCase());
        }
        if(!TextUtils.isEmpty(user.getMobileNumber()))
            TargetActClient.getInstance().pushVisitorProperty("mobile", user.getMobileNumber());
        TargetActClient.getInstance().pushVisitorProperty("first_name", user.getFirstName());
        TargetActClient.getInstance().pushVisitorProperty("last_name", user.getLastName());
        TargetActClient.getInstance().pushVisitorProperty("app_version", appVersion);
        TargetActClient.getInstance().pushVisitorProperty("is_Pro", "1".equalsIgnoreCase(user.getProCustomer()) ? "true" : "false");
    }

    /**
     * Initializes with push-open tracking on if needed, then checks initialization again. The
     * property is pushed only if the client ends up initialized; otherwise the count is dropped
     * without an error.
     */
    public static void setCartExists(Context context, int cartCount, String store) {
        if(!TargetActClient.getInstance().isInitialized())
            initSdk(context, true);
        if(TargetActClient.getInstance() != null && TargetActClient.getInstance().isInitialized())
        {
            TargetActClient.getInstance().pushVisitorProperty("cart_exists", cartCount);
        }
    }

    /**
     * Uses the same initialize-then-recheck sequence as setCartExists, storing the count as a
     * visitor property rather than an event.
     */
    public static void setInstallOfferCount(Context context, int install_offer_count) {
        if(!TargetActClient.getInstance().isInitialized())
            initSdk(context, true);
        if(TargetActClient.getInstance() != null && TargetActClient.getInstance().isInitialized())
        {
            TargetActClient.getInstance().pushVisitorProperty("install_offer_count", install_offer_count);
        }
    }
    /**
     * Same shape as trackAddToCart, but the sale price goes under "sp" and there is no added_from
     * key.
     */
    public static void trackAddToWishlist(Context context, Product product, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");
            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("product_id", product.getProductID());
            props.put("product_name", product.getName());
            props.put("mrp", product.getPrice());
            props.put("sp", product.getFinalPrice());
            props.put("associated_brands", product.getBrandIds());
            props.put("associated_categories", product.getCategoryIds());
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.AddToWishlist.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the brand name and store exactly as passed.
     */
    public static void  trackBrandVisit(Context context, String brand_name, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");
            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("brand_name", brand_name);
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.BrandVisit.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing when context or cart is null. Unlike most events, the email is not lowercased.
     * qty comes from getItemCount and cart_total_items from getItemQuantity, two separate cart
     * getters.
     */
    public static void trackCart(Context context, Cart cart, String store) {
        try {
            if(context != null && cart != null) {
                SharedPreferences prefs = NKUtils.getUserPrefs(context);
                userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
                deviceToken = prefs.getString("DEVICETOKEN", "");
                JSONObject props = new JSONObject();
                props.put("gcm_id", deviceToken);
                props.put("app_version", appVersion);
                props.put("customer_email", userEmail);
                props.put("qty", cart.getItemCount());
                props.put("total_amount", cart.getGrandTotal());
                props.put("ship_charge", cart.getShipping());
                props.put("cart_total_items", cart.getItemQuantity());
                props.put("store", store);
                // cart_items is the JSON array serialized to a string, not a nested array. Each
                // entry has the product id as returned and the quantity as a string, so a quantity
                // of 2 becomes "2". A null item list omits the key.
                if (cart.getItemList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (CartItem cartItem : cart.getItemList()) {
                        JSONObject object = new JSONObject();
                        object.put("id", cartItem.getProductId());
                        object.put("qty", String.valueOf(cartItem.getQty()));
                        jsonArray.put(object);
                    }
                    props.put("cart_items", jsonArray.toString());
                }
                sendEvent(AnalyticsTracker.ScreenName.Cart.name(), props);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mrp and sp are boxed Doubles; with org.json a null one leaves its key out of props.
     */
    public static void trackCartItemClicked(Context context, String item_id, String item_name, Double mrp, Double sp) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id",deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("product_id", item_id);
            props.put("product_name", item_name);
            props.put("mrp", mrp);
            props.put("sale_price", sp);
            sendEvent(AnalyticsTracker.UiAction.CartItemClicked.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same keys as trackBrandVisit, with category_name in place of brand_name.
     */
    public static void trackCategoryVisit(Context context, String category_name, String store) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");
            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("category_name", category_name);
            props.put("store", store);
            sendEvent(AnalyticsTracker.UiAction.CategoryVisit.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same initialize-then-recheck sequence as setCartExists; the flag is pushed as Boolean.TRUE
     * only.
     */
    public static void setMobileNumberVerified(Context context) {
        if(!TargetActClient.getInstance().isInitialized())
            initSdk(context, true);
        if(TargetActClient.getInstance() != null && TargetActClient.getInstance().isInitialized())
        {
            TargetActClient.getInstance().pushVisitorProperty("mobileNumberVerified", Boolean.TRUE);
        }
    }

    /**
     * The email sent is whatever prefs held at the time of the failed attempt, possibly "".
     */
    public static void trackFailedLogin(Context context) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            sendEvent(AnalyticsTracker.UiAction.FailedLogin.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only app_version, with no user fields.
     */
    public static void trackForgotPasswordSubmitted(Context context) {
        try {
            JSONObject props = new JSONObject();
            props.put("app_version", appVersion);
            sendEvent(AnalyticsTracker.UiAction.ForgotPasswordSubmitted.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every event built here passes through this method. props go to NKUtils.ensureStoreKeyJson
     * before pushEvent, so anything it changes is already in props when the client receives them.
     * There is no catch here; each caller's try block handles failures.
     */
    static void sendEvent(String event, JSONObject props) {
        NKUtils.ensureStoreKeyJson(props);
        TargetActClient.getInstance().pushEvent(event, props);
    }

    /**
     * The caller supplies the event name. Logged-in users send the lowercased prefs email, and
     * guests send the guestId. For any other status, userEmail keeps its earlier value, possibly
     * null, which org.json leaves out of props. The same value goes under both email and
     * customer_email.
     */
    public static void trackAppDown(Context context, String event) {
        try {
            String user_status = getUserStatus();
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            if (user_status.equalsIgnoreCase("logged_in")) {
                userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "").toLowerCase();
            } else if (user_status.equals("guest")) {
                userEmail = prefs.getString("guestId", "");
            }
            JSONObject props = new JSONObject();
            props.put("email", userEmail);
            props.put("customer_email", userEmail);
            props.put("app_version", appVersion);
            props.put("device", "android");
            // A formatting failure is reported to Crashlytics, and the event is still sent without
            // time. The pattern gives day/month/year, then 24-hour hours, minutes and seconds, in
            // the device's default time zone.
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                Date date = new Date();
                props.put("time", dateFormat.format(date));
            } catch (Exception e) {
                CrashlyticsLogger.logWithPriority(1, "nordalia helper", "SimpleDateFormat Exception ");
                CrashlyticsLogger.recordException(e);
            }
            sendEvent(event, props);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            CrashlyticsLogger.logWithPriority(1, "nordalia helper", "appdown Exception ");
            CrashlyticsLogger.recordException(e);
        }
    }

    /**
     * Uses the same status mapping as trackAppDown, but keeps the id in a local and leaves
     * userEmail untouched. Pending and unknown statuses send email_id as "". Only JSONException is
     * caught, so other runtime exceptions reach the caller.
     */
    public static void trackPushOptInStatusChange(Context context, String status) {
        try {
            String user_status = getUserStatus();
            String email_verified_or_guest_id = "";
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            boolean isLoggedIn = user_status.equals("logged_in");
            if (isLoggedIn) {
                email_verified_or_guest_id = prefs.getString("com.fsn.nykaa.model.objects.User.email", "").toLowerCase();
            } else if (user_status.equals("guest")) {
                email_verified_or_guest_id = prefs.getString("guestId", "");
            }
            String push_registration_id = "";
            // When TargetActClient.getInstance() is null the id stays "" and is still sent. When e0() returns null,
            // unique_identifier is left out, but email_id is always sent.
            if (TargetActClient.getInstance() != null)
                push_registration_id = TargetActClient.getInstance().getStoredPushRegId();
            JSONObject props = new JSONObject();
            if(push_registration_id != null)
                props.put("unique_identifier", push_registration_id);
            props.put("email_id", email_verified_or_guest_id);
            props.put("app_version", appVersion);
            props.put("pushoptinstatus", status);
            sendEvent("Pushoptinstatuschange", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no context and reads no prefs; only app_version and store are sent.
     */
    public static void trackHomeScreen(String store) {
        try {

            JSONObject props = new JSONObject();
            props.put("app_version", appVersion);
            props.put("store", store);
            sendEvent("HomeScreen", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same initialize-then-recheck sequence as setCartExists, pushing incorrectNumber as
     * Boolean.TRUE.
     */
    public static void setIncorrectNumber(Context context) {
        if(!TargetActClient.getInstance().isInitialized())
            initSdk(context, true);
        if(TargetActClient.getInstance() != null && TargetActClient.getInstance().isInitialized())
        {
            TargetActClient.getInstance().pushVisitorProperty("incorrectNumber", Boolean.TRUE);
        }
    }

    /**
     * Sends the same keys as the payment methods above, under the InitiateOrderProcess name.
     */
    public static void trackInitiateOrderProcess(Context context, String payment_method) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            props.put("payment_method", payment_method);
            sendEvent(AnalyticsTracker.UiAction.InitiateOrderProcess.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The referrer goes under the upper-case key REFERRAL, with the Install screen name as the
     * event.
     */
    public static void trackInstall(Context context, String referrer) {
        try {

            JSONObject props = new JSONObject();
            props.put("app_version", appVersion);
            props.put("REFERRAL", referrer);
            sendEvent(AnalyticsTracker.ScreenName.Install.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the count under the install_offer_count action name, and exceptions are dropped
     * without printing. setInstallOfferCount stores the same kind of number as a visitor property
     * instead.
     */
    public static void trackInstallOfferCount(int offerCount) {
        try {
            JSONObject props = new JSONObject();
            props.put("count", offerCount);
            props.put("app_version", appVersion);
            props.put("device", "android");
            sendEvent(AnalyticsTracker.UiAction.install_offer_count.name(), props);
        } catch (Exception e) {
        }
    }


    /**
     * Sends gcm_id and login_type but no email key.
     */
    public static void trackLoginClicked(Context context, String login_type) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken=prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("app_version", appVersion);
            props.put("login_type", login_type);
            sendEvent(AnalyticsTracker.UiAction.LoginClicked.name(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The LogOut event is sent before the push id check, so it goes out even when no id is stored.
     * Only the login_device removal, the counterpart of the add in trackSuccessfulLogin, depends
     * on that id.
     */
    public static void trackLogOut(Context context) {
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(context);
            userEmail = prefs.getString("com.fsn.nykaa.model.objects.User.email", "");
            deviceToken = prefs.getString("DEVICETOKEN", "");

            JSONObject props = new JSONObject();
            props.put("gcm_id", deviceToken);
            props.put("customer_email", userEmail.toLowerCase());
            props.put("app_version", appVersion);
            sendEvent(AnalyticsTracker.UiAction.LogOut.name(), props);
            if(TargetActClient.getInstance() == null || TargetActClient.getInstance().getStoredPushRegId() == null)
            {
                return;
            }

            String pushtoken = TargetActClient.getInstance().getStoredPushRegId();
            TargetActClient.getInstance().removeFromVisitorList("login_device", pushtoken);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
