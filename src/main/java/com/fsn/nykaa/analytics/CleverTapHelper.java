/*
 * Turns users, carts, products, searches and orders into string-keyed maps and sends them as
 * analytics events or profile updates through one CleverTapAPI instance. That instance is held in
 * a static field and created lazily by initCleverTap. Most track methods fill a HashMap with
 * identity, their own fields, app_version and platform, then call trackEvent, which adds the
 * version code and a timestamp, applies the stored user, cleans the map and pushes it. Profile
 * methods call the SDK directly, and an AppPreferences synced flag gates some of them. Order
 * purchases pass through an RxJava pipeline that can resolve brand names before the Charged event
 * is sent.
 */
package com.fsn.nykaa.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.ApiJsonHelper;
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.database.room.manager.BrandCacheManager;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class CleverTapHelper {
    /**
     * Shared by the senders below; it stays null until initCleverTap assigns it, and each sender
     * retries that call while it is null and a context is given.
     */
    private static CleverTapAPI clevertapInstance = null;
    /**
     * Sent as app_version by the event builders; appVersionCode goes out as app_version_code on
     * events through trackEvent and on several profile pushes.
     */
    private static String appVersion = "3.8.3";
    private static int appVersionCode = 18534;
    /**
     * Delegates to safeCustomerId, so the same empty-string rules apply.
     */
    public static String customerIdForUser(User user) {
        return safeCustomerId(user);
    }

    /** Returns the customer id, or an empty string for a missing user, a guest or a pending login. */
    public static String safeCustomerId(User user) {
        // The status is read from the static User.userStatus, not from the passed user, so it
        // reflects the app-wide login state.
        User.UserStatus status = User.userStatus;
        // A null status is treated like a missing user, so no id is returned before the status has
        // been set.
        if (user == null || status == null) {
            return "";
        }
        if (status.equals(User.UserStatus.LoggedInAsGuest)) {
            return "";
        }
        if (status.equals(User.UserStatus.LoginPending)) {
            return "";
        }
        // Only a status other than guest or pending reaches here; the id itself can still be null
        // or empty, and the cleaning in trackEvent targets such values.
        return user.getCustomerId();
    }

    /**
     * Sends the caller-named event with email, customer id, version, platform and local time; the
     * whole body is wrapped so no exception reaches the caller, and a failure is logged and
     * recorded through CrashlyticsLogger instead.
     */
    static void trackAppDown(Context context, String eventName)
    {
        try {
            User user = User.getInstance(context);
            HashMap eventLogger = new HashMap();
            if(user!=null) {
                eventLogger.put("email", user.getEmailAddress());
                eventLogger.put("customer_id", safeCustomerId(user));
            } else {
                eventLogger.put("email", "");
                eventLogger.put("customer_id", "");
            }
            eventLogger.put("app_version", appVersion);
            eventLogger.put("platform", "android");

            try {
                // Day, month, four-digit year and 24-hour time in the default time zone; if
                // formatting fails the time key is left out and the event is still sent.
                eventLogger.put("time", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            }catch (Exception e)
            {
                CrashlyticsLogger.logWithPriority(1, "clevertap helper", "SimpleDateFormat Exception ");
                CrashlyticsLogger.recordException(e);
            }

            CleverTapHelper.trackEvent(context, eventName, eventLogger);
        } catch(Exception e)
        {
            CrashlyticsLogger.logWithPriority(1, "clevertap helper", "appdown Exception ");
            CrashlyticsLogger.recordException(e);

        }
    }
    /**
     * Builds the login event from the caller's arguments rather than from the stored User;
     * trackEvent still overwrites email and customer_id with the stored user's values when one
     * exists.
     */
    static void trackUserLogin(Context context,String  customer_id, String email, String phone, String gender, String dob, String status, String login_mode){
        HashMap eventLogger = new HashMap();
        eventLogger.put("email", email);
        eventLogger.put("customer_id", customer_id);
        // The phone is the format argument of the mobile_no_prefix string resource, so the sent
        // mobile carries whatever that resource adds around it.
        eventLogger.put("mobile", context.getString(R.string.mobile_no_prefix, phone));
        eventLogger.put("login_type", login_mode);
        eventLogger.put("gender", gender);
        eventLogger.put("dob", dob);
        eventLogger.put("status", status);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "User login",eventLogger);
    }

    /**
     * Same keys as trackUserLogin, sent under the register event name; the identity overwrite in
     * trackEvent applies here too.
     */
    static void trackUserRegister(Context context,String  customer_id, String email, String phone, String gender, String dob, String status, String login_mode){
        HashMap eventLogger = new HashMap();
        eventLogger.put("email", email);
        eventLogger.put("customer_id",customer_id);
        eventLogger.put("mobile", context.getString(R.string.mobile_no_prefix, phone));
        eventLogger.put("login_type", login_mode);
        eventLogger.put("gender", gender);
        eventLogger.put("dob", dob);
        eventLogger.put("status", status);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "User register",eventLogger);
    }

    /**
     * Failure variant without mobile or login type; null arguments are left to the empty-value
     * cleaning in trackEvent.
     */
    static void trackLoginRegisterFailed(Context context,String  customer_id, String email,  String gender, String dob, String status){
        HashMap eventLogger = new HashMap();
        eventLogger.put("email", email);
        eventLogger.put("customer_id",customer_id);
        eventLogger.put("gender", gender);
        eventLogger.put("dob", dob);
        eventLogger.put("status", status);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Login register failed",eventLogger);

    }


    /**
     * Registers a push listener that opens deeplinks; it returns early when either the context or
     * the SDK's default instance is null.
     */
    public static void setPushNotificationHandler(Context context){


        if(context == null) {
            return;
        }
        // Fetched directly from the SDK, so this call neither reads nor fills the static
        // clevertapInstance.
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(context);

        if(cleverTap == null ){
            return;
        }
        // The lambda captures this context, and that same context is later used to start the
        // deeplink activity.
        cleverTap.setCTPushNotificationListener(payload -> CleverTapHelper.openDeeplink(context, payload));



    }

    // Opens the deeplink activity for a clicked push whose payload carries a "pt_dl1" link.
    private static void openDeeplink( Context context,HashMap<String, Object> payload) {

        // Requires a non-null String under pt_dl1; any other payload is ignored, and when it
        // passes, the whole payload, not only that value, is forwarded to the activity.
        if(payload !=null && payload.containsKey("pt_dl1") && payload.get("pt_dl1")!=null && payload.get("pt_dl1") instanceof String){
            if(context == null){
                return;
            }
            String packageName = context.getPackageName();
            Intent intent = new Intent("com.parse.push.intent.OPEN");
            intent.setClass(context, DeeplinkNotificationActivity.class);
            // NEW_TASK is required to start an activity from a context that may not be an
            // activity; CLEAR_TOP closes the activities above an existing instance of the target
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.putExtra("BUNDLE_SHOW_UI", true);

            try {
                // The map is converted to JSON, passed through ApiJsonHelper.ensureClickSource and
                // stored as a string extra; a JSON failure or a failed start is caught and
                // dropped, so the click then opens nothing.
                intent.putExtra("com.parse.Data", ApiJsonHelper.ensureClickSource(new JSONObject(payload)).toString());
                // Restricts the intent to this app's own package.
                intent.setPackage(packageName);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }

    }

    /**
     * source is always put as an empty placeholder, which the cleaning in trackEvent targets.
     */
    static void trackOffersVisit(Context context, String url, String name){
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        } else {
            eventLogger.put("email", "");
            eventLogger.put("customer_id", "");
        }
        eventLogger.put("offer_url", url);
        eventLogger.put("offer_name", name);
        eventLogger.put("source", "");
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        CleverTapHelper.trackEvent(context, "Offers page visit",eventLogger);
    }

    /**
     * Sets store_type as a profile property with pushProfile instead of an event, so none of
     * trackEvent's additions or cleaning apply.
     */
    static void trackStoreType(Context context, String store){
        HashMap eventLogger = new HashMap();
        eventLogger.put("store_type", store);
        // The lazy-init pattern used across the senders: try initCleverTap only when the instance
        // is null and a context exists, then report through reportNullInstance if it is still
        // null.
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.pushProfile(eventLogger);
        } else {
            reportNullInstance("trackStoreType");
        }
    }

    /**
     * Longitude and latitude arrive as strings and are sent unchanged, along with the store name
     * and city.
     */
    static void trackNykaaStore(Context context, String  longitude, String latitude, String store_name, String city) {
       User user = User.getInstance(context);
       HashMap eventLogger = new HashMap();
       if(user!=null) {
           eventLogger.put("email", user.getEmailAddress());
           eventLogger.put("customer_id", safeCustomerId(user));
       }else{
           eventLogger.put("email", "");
           eventLogger.put("customer_id", "");

       }

       eventLogger.put("store_name", store_name);
       eventLogger.put("longitude", longitude);
       eventLogger.put("latitude", latitude);
       eventLogger.put("city", city);
       eventLogger.put("app_version", appVersion);
       eventLogger.put("platform", "android");

       CleverTapHelper.trackEvent(context, "Nykaa store", eventLogger);

   }

    /**
     * Sends only identity, version and platform; the event name itself is the signal.
     */
    static void trackNykaaStoreOpen(Context context) {
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id", "");

        }

        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Nykaa store open", eventLogger);

    }

   /**
    * Records a cash top-up attempt with payment mode, status and amount, all strings supplied by
    * the caller.
    */
   static void trackNykaaCash(Context context, String payment_mode, String status, String amount) {
       User user = User.getInstance(context);
       HashMap eventLogger = new HashMap();
       if(user!=null) {
           eventLogger.put("email", user.getEmailAddress());
           eventLogger.put("customer_id", safeCustomerId(user));
       } else {
           eventLogger.put("email", "");
           eventLogger.put("customer_id", "");
       }
       eventLogger.put("payment_mode", payment_mode);
       eventLogger.put("status", status);
       eventLogger.put("amount", amount);
       eventLogger.put("app_version", appVersion);
       eventLogger.put("platform", "android");

       CleverTapHelper.trackEvent(context, "Add nykaa cash", eventLogger);
   }

   /**
    * Carries the listing context of an applied filter (offer, search keyword, category or brand)
    * together with the store.
    */
   static void  trackFilterApply(Context context, String source, String offer_id, String search_keyword, String category_name, String brand_name, String store){
       User user = User.getInstance(context);
       HashMap eventLogger = new HashMap();
       if(user!=null) {
           eventLogger.put("email", user.getEmailAddress());
           eventLogger.put("customer_id", safeCustomerId(user));
       } else {
           eventLogger.put("email", "");
           eventLogger.put("customer_id", "");
       }
       eventLogger.put("offer_id", offer_id);
       eventLogger.put("search_keyword", search_keyword);
       eventLogger.put("category_name", category_name);
       eventLogger.put("brand_name", brand_name);
       eventLogger.put("source", source);
       eventLogger.put("app_version", appVersion);
       eventLogger.put("platform", "android");
       eventLogger.put("store", store);

       CleverTapHelper.trackEvent(context, "Filter apply", eventLogger);
   }

    /**
     * True only for a non-null payload that has the pt_id key, whatever value it holds.
     */
    public static boolean hasPtId(JSONObject payload) {
        return payload != null &&  payload.has("pt_id");
    }

    /**
     * Logs which action found no instance and records a new NullPointerException so the miss shows
     * among recorded exceptions; nothing is thrown to the caller.
     */
    private static void reportNullInstance(String triggerAction) {
        CrashlyticsLogger.logWithPriority(1, "CleverTapHelper_ClevertapObjectNUll ", triggerAction);
        CrashlyticsLogger.recordException(new NullPointerException());
    }

    /**
     * Returns pt_title only when hasPtId passes; a missing pt_title, or a payload without pt_id,
     * gives an empty string.
     */
    public static String getPtTitle(JSONObject payload) {
        if(payload != null && hasPtId(payload)) {
            return payload.optString("pt_title", "");
        }
        return "";
    }

    /**
     * Pushed directly as a profile flag; trackMobileIncorrect writes the separate incorrectNumber
     * key rather than changing this one.
     */
    static void trackMobileCorrect(Context context){
        HashMap eventLogger = new HashMap();
        eventLogger.put("mobileNumberVerified", true);
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.pushProfile(eventLogger);
        } else {
            reportNullInstance("trackMobileCorrect");
        }
    }

    static void trackMobileIncorrect(Context context){
        HashMap eventLogger = new HashMap();
        eventLogger.put("incorrectNumber", true);
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.pushProfile(eventLogger);
        } else {
            // The report tag here is setMobileIncorrect, not the method name, which matters when
            // searching recorded exceptions.
            reportNullInstance("setMobileIncorrect");
        }
    }

    /**
     * Builds the full profile with an empty store type, which removeEmptyValues drops, and sends
     * it through onUserLogin instead of pushProfile.
     */
    static void pushProfileCreate(Context context, User user, String type, Boolean is_loggedin) {
        HashMap profileUpdate = buildProfileMap(context, user, type, is_loggedin, "");
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            // onUserLogin is the SDK's call for identifying a user by the Identity key in the map,
            // while pushProfile only updates the current profile.
            clevertapInstance.onUserLogin(profileUpdate);
            // The synced flag is set after the SDK call, so pushProfileUpdate without force and
            // setLoggedInFalse then skip their work.
            AppPreferences.setCleverTapProfileSynced(context);
        } else {
            reportNullInstance("profileCreate");
        }

    }

    /**
     * Collects user, device, login and impersonation attributes into one profile map; with a null
     * user only Is_loggedin, Login_mode and the non-user keys can be set.
     */
    private static HashMap buildProfileMap(Context context, User user, String type, Boolean is_loggedin, String storeType) {
        // Email is read from these user preferences rather than from the User object; a missing
        // entry gives an empty string that removeEmptyValues drops.
        SharedPreferences preferences = NKUtils.getUserPrefs(context);
        HashMap profileUpdate = new HashMap();
        String deviceIdentifier = AppPreferences.getGoogleAdvId(context);
        if (user != null) {
            profileUpdate.put("ownerName", user.getOwnerName());
            profileUpdate.put("FirstName", user.getFirstName());
            profileUpdate.put("LastName", user.getLastName());
            // Email and UserEmail get the same stored value.
            profileUpdate.put("Email", preferences.getString("com.fsn.nykaa.model.objects.User.email", ""));
            profileUpdate.put("UserEmail", preferences.getString("com.fsn.nykaa.model.objects.User.email", ""));
            profileUpdate.put("DOB", user.getDob());
            profileUpdate.put("Identity", user.getCustomerId());
            // getGenderStr must be non-null because it is upper-cased directly.
            profileUpdate.put("Gender", user.getGenderStr().toUpperCase());
            // Prive is the string false when getIsLoyalUser is 0 and true for any other value,
            // e.g. 1 or 2.
            profileUpdate.put("Prive", user.getIsLoyalUser() == 0 ? "false" : "true");
            profileUpdate.put("DeviceIdentifier", deviceIdentifier);
            profileUpdate.put("store_type", storeType);
            // kyc_status is the registration status enum constant's name, so that status must not
            // be null.
            profileUpdate.put("kyc_status", user.getNykaaDRegistrationStatus().name());
            // Phone source order: the user's own mobile, then the address mobile, else an empty
            // Phone; Phone and userPhone both use the mobile_no_prefix resource.
            if (!TextUtils.isEmpty(user.getMobileNumber())) {
                profileUpdate.put("Phone", context.getString(R.string.mobile_no_prefix, user.getMobileNumber()));
                profileUpdate.put("userPhone", context.getString(R.string.mobile_no_prefix, user.getMobileNumber()));
            } else if (user.getAddress() != null) {
                profileUpdate.put("Phone", context.getString(R.string.mobile_no_prefix, user.getAddress().getMobile()));
                profileUpdate.put("userPhone", context.getString(R.string.mobile_no_prefix, user.getAddress().getMobile()));
            } else {
                // Only Phone gets an empty placeholder here and removeEmptyValues drops it, so
                // neither phone key is sent in this case.
                profileUpdate.put("Phone", "");
            }
            // City and Pincode come from the address, or are empty and dropped when there is none.
            profileUpdate.put("City", user.getAddress() != null ? user.getAddress().getCity() : "");
            profileUpdate.put("Pincode", user.getAddress() != null ? user.getAddress().getPincode() : "");
            // Is_loggedin is the string true when getIsGuest is 0, so a guest user is reported as
            // not logged in.
            profileUpdate.put("Is_loggedin", user.getIsGuest() == 0 ? "true" : "false");
        } else {
            profileUpdate.put("Is_loggedin", "false");
        }
        // is_loggedin is unboxed, so callers must pass a non-null Boolean; Login_mode is set only
        // when it is true.
        if (is_loggedin) {
            profileUpdate.put("Login_mode", type);
        }
        profileUpdate.put("app_version_code", appVersionCode);
        // session_type is always written, while the agent id and name are added only for an
        // impersonated session.
        profileUpdate.put("session_type", NKUtils.getImpersonatedSessionType(context));
        if (NKUtils.isImpersonatedUser(context)) {
            profileUpdate.put("bde_id", NKUtils.getImpersonatedAgentId(context));
            profileUpdate.put("bde_name", NKUtils.getImpersonatedBdeName(context));
        }
        // Cleaning runs last, so a null, empty or "null" value from any line above is absent from
        // the pushed profile.
        return removeEmptyValues(profileUpdate);
    }

    /**
     * Clears one cart_product_N profile key per paid order item, counting free items and free
     * samples out, so an order with two paid items and one free item removes cart_product_1 and
     * cart_product_2.
     */
    static void trackProfileCheckoutSuccess(Context context, OrderDetailData orderDetailData) {
        if (orderDetailData != null && orderDetailData.getOrderItemList() != null && orderDetailData.getOrderItemList().size() > 0) {
            int counter = 1;
            for (int i = 0; i < orderDetailData.getOrderItemList().size(); i++) {
                if (orderDetailData.getOrderItemList().get(i).isFreeItem() || orderDetailData.getOrderItemList().get(i).isFreeSample()) {
                    // Do nothing, free items are excluded
                } else {
                    // The instance check sits inside the loop, so with no instance each paid item
                    // makes its own initCleverTap attempt and its own report.
                    if (clevertapInstance == null) {
                        if (context != null) {
                            initCleverTap(context);
                        }
                    }
                    if (clevertapInstance != null) {
                        clevertapInstance.removeValueForKey("cart_product_" + counter);
                    } else {
                        reportNullInstance("trackProfileCheckoutSuccess");
                    }
                    counter++;
                }
            }
        }
    }

    /**
     * Rebuilds the cart_product_N profile keys from the current cart after a removal, then clears
     * the slot just past the last paid item.
     */
    static void trackProfileRemoveFromCart(Context context, Cart item) {
        if (item != null) {
            HashMap profileUpdate = new HashMap();
            int counter = 1;
            if (item.getItemList() != null && item.getItemList().size() > 0) {
                for (int i = 0; i < item.getItemList().size(); i++) {
                    if (item.getItemList().get(i).isFree() || item.getItemList().get(i).isFreeSample()) {
                        // Do nothing, free items are excluded
                    } else {
                        // Each paid item becomes one string: product id, name, image URL, price
                        // and actual price joined by ;#$;, numbered from 1 in cart order.
                        profileUpdate.put("cart_product_" + counter, item.getItemList().get(i).getProductId()+";#$;"+item.getItemList().get(i).getName()+";#$;"+item.getItemList().get(i).getImageUrl()+";#$;"+item.getItemList().get(i).getPrice()+";#$;"+item.getItemList().get(i).getActualPrice());
                        counter++;
                    }
                }
            }
            // cartTotal is sent even when the item list is empty or null.
            profileUpdate.put("cartTotal", item.getBagtotal());
            profileUpdate.put("app_version_code", appVersionCode);

            if (clevertapInstance == null) {
                if (context != null) {
                    initCleverTap(context);
                }
            }
            if (clevertapInstance != null) {
                // counter is one past the last written key, so a cart that drops from three paid
                // items to two pushes keys 1 and 2 and removes cart_product_3; the removal happens
                // before the push.
                clevertapInstance.removeValueForKey("cart_product_" + counter);
                clevertapInstance.pushProfile(profileUpdate);
            } else {
                reportNullInstance("trackProfileRemoveFromCart");
            }
        }
    }

    /**
     * Writes the same cart_product_N keys as trackProfileRemoveFromCart but removes no key
     * afterwards.
     */
    static void trackProfileAddToCart(Context context, Cart item, String type) {
        if (item != null) {
            HashMap profileUpdate = new HashMap();
            int counter = 1;
            if (item.getItemList() != null && item.getItemList().size() > 0) {
                for (int i = 0; i < item.getItemList().size(); i++) {
                    if (item.getItemList().get(i).isFree() || item.getItemList().get(i).isFreeSample()) {
                        // Do nothing, free items are excluded
                    } else {
                        // An empty image URL is replaced by the literal PRODUCTIMAGE_URL; the
                        // remove path has no such substitution.
                        profileUpdate.put("cart_product_" + counter, item.getItemList().get(i).getProductId()+";#$;"+item.getItemList().get(i).getName()+";#$;"+(TextUtils.isEmpty(item.getItemList().get(i).getImageUrl()) ? "PRODUCTIMAGE_URL" : item.getItemList().get(i).getImageUrl())+";#$;"+item.getItemList().get(i).getPrice()+";#$;"+item.getItemList().get(i).getActualPrice());
                        counter++;
                    }
                }
            }
            profileUpdate.put("cartTotal", item.getBagtotal());
            profileUpdate.put("app_version_code", appVersionCode);

            if (clevertapInstance == null) {
                if (context != null) {
                    initCleverTap(context);
                }
            }
            if (clevertapInstance != null) {
                clevertapInstance.pushProfile(profileUpdate);
            } else {
                reportNullInstance("trackProfileAddtoCart");
            }
        }
    }

    /**
     * Sends the full profile with pushProfile only when the synced flag is clear or force is true,
     * then sets the flag; when the flag is already set, force is unboxed and must be non-null.
     */
    static void pushProfileUpdate(Context context, User user, String type, Boolean is_loggedin,  String storeType,Boolean force) {

        if (!AppPreferences.isCleverTapProfileSynced(context) || force==true) {
            HashMap profileUpdate = buildProfileMap(context, user, type, is_loggedin, storeType);
            if (clevertapInstance == null) {
                if (context != null) {
                    initCleverTap(context);
                }
            }
            if (clevertapInstance != null) {
                clevertapInstance.pushProfile(profileUpdate);
                AppPreferences.setCleverTapProfileSynced(context);
            } else {
                reportNullInstance("profileUpdate");
            }


        }
    }

    /**
     * Acts only while the synced flag is clear: it pushes Is_loggedin false and sets the flag, so
     * repeated calls do nothing until the flag is cleared again.
     */
    static void setLoggedInFalse(Context context) {

        if (!AppPreferences.isCleverTapProfileSynced(context)) {
            HashMap eventLogger = new HashMap();
            eventLogger.put("Is_loggedin", "false");

            if (clevertapInstance == null) {
                if (context != null) {
                    initCleverTap(context);
                }
            }
            if (clevertapInstance != null) {
                clevertapInstance.pushProfile(eventLogger);
                AppPreferences.setCleverTapProfileSynced(context);
            } else {
                reportNullInstance("setLoggedInFalseOnLogout");
            }
        }
    }
    /**
     * Pushes cart_count and the version code as profile properties, not as an event.
     */
    static void setCartCount(Context context, int cartCount, String storeType) {


        HashMap profileUpdate = new HashMap();
        profileUpdate.put("cart_count", cartCount);

            profileUpdate.put("app_version_code", appVersionCode);

            if (clevertapInstance == null) {
                if (context != null) {
                    initCleverTap(context);
                }
            }
            if (clevertapInstance != null) {
                clevertapInstance.pushProfile(profileUpdate);
            } else {
                reportNullInstance("setProfileCartCount");
            }


    }

    /**
     * Hands the push token to the SDK with the register flag set to true; a missing instance is
     * reported as sendFCMId.
     */
    static void sendFcmId(Context context, String token){

        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.pushFcmRegistrationId(token, true);
        } else {
            reportNullInstance("sendFCMId");
        }

    }

    /**
     * flag is unboxed when passed to the SDK, so it must be non-null.
     */
    static void  setDeviceNetworkInfo(Context context, Boolean flag){

        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.enableDeviceNetworkInfoReporting(flag);
        } else {
            reportNullInstance("deviceNetworkInfoReporting");
        }
    }

    /**
     * The store key is added only for a non-null, non-empty storeType.
     */
    static void  trackHomescreen(Context context, String storeType) {
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }

        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        if(storeType != null && !storeType.isEmpty()){
            eventLogger.put("store",storeType);
        }

        CleverTapHelper.trackEvent(context, "Homescreen",eventLogger);

    }



    /**
     * Splits a colon-separated category path into numbered level keys counting down, so the first
     * segment gets the highest level and the last segment is never used as a level.
     */
    static void trackCategoryView(Context context, String categoryPath, String source, String storeType){
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        if(categoryPath != null) {
            String[] categoryHierarchy = categoryPath.split(":");
            // For a:b:c:d the split has four parts and categoryArrayLength is 3, so the loop
            // writes l3 = a, l2 = b, l1 = c and skips d; a path with no colon yields no level keys
            // at all.
            int categoryArrayLength = categoryHierarchy.length - 1;
            int j = 0;

            if (categoryArrayLength > 0) {
                for (j = 0; j < categoryArrayLength; j++) {
                    // A segment equal to the text null, in any case, is skipped and leaves its
                    // level key unset.
                    if (categoryHierarchy[j] != null && !categoryHierarchy[j].equalsIgnoreCase("null"))
                        eventLogger.put("l" + (categoryArrayLength - j) + "_Category", categoryHierarchy[j]);
                }
                for (int k = j; k < 3; k++) {
                    eventLogger.put("l" + (j + 1) + "_Category", "");
                }
            }
        }else{
            // Without a path all three levels get empty placeholders, which the cleaning in
            // trackEvent targets.
            eventLogger.put("l1_Category", "");
            eventLogger.put("l2_Category", "");
            eventLogger.put("l3_Category", "");

        }
        eventLogger.put("source", source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        eventLogger.put("store",storeType);


        CleverTapHelper.trackEvent(context, "Category view",eventLogger);
    }

    /**
     * Brand page view with source and store, passed through exactly as given.
     */
    static void trackBrandView(Context context, String brand_name, String source, String store){
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");
        }
        eventLogger.put("brand_name", brand_name);
        eventLogger.put("source",source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        eventLogger.put("store",store);


        CleverTapHelper.trackEvent(context, "Brand view",eventLogger);
    }

    /**
     * Returns without sending for a null product; getOptionType and store must be non-null because
     * equals and isEmpty are called on them directly.
     */
    static void trackProductAddToCart(Context context, com.fsn.nykaa.model.objects.Product product, String source,String store) {
        if (product == null) {
            return;
        }
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if (user != null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id",  safeCustomerId(user));
        } else {
            eventLogger.put("email", "");
            eventLogger.put("customer_id", "");
        }
        eventLogger.put("product_id", product.getProductID());
        eventLogger.put("product_name", product.getProductName());
        eventLogger.put("brand_name", product.getBrandName());
        // Only a shade or size product with a selected option adds a configuration key, and here
        // both take the option's name.
        if (product.getOptionType().equals(com.fsn.nykaa.model.objects.Product.OptionType.ShadesOption) && product.getSelectedOption() != null)
            eventLogger.put("shade_configuration", product.getSelectedOption().getName());
        else if(product.getOptionType().equals(com.fsn.nykaa.model.objects.Product.OptionType.SizeOption) && product.getSelectedOption() != null)
            eventLogger.put("size_configuration", product.getSelectedOption().getName());
        eventLogger.put("sp", product.getFinalPrice());
        eventLogger.put("mrp", product.getPrice());
        eventLogger.put("l1_Category", product.getL1Category());
        eventLogger.put("l2_Category", product.getL2Category());
        eventLogger.put("l3_Category", product.getL3Category());
        eventLogger.put("rating", product.getRating());
        eventLogger.put("number_of_reviews", product.getReviewCount());
        eventLogger.put("source", source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        // An empty store string adds no store key.
        if(!store.isEmpty()) {
            eventLogger.put("store", store);
        }

        CleverTapHelper.trackEvent(context, "Add to cart", eventLogger);

    }

    /**
     * Sends the removed cart line with its quantity under count, its category levels and a stock
     * label.
     */
    static void trackRemoveFromCart(Context context, CartItem itemsBean)
    {
        if(itemsBean == null)
        {
            return;
        }

        User user = User.getInstance(context);

        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("product_id", itemsBean.getProductId());
        eventLogger.put("product_name", itemsBean.getName());
        eventLogger.put("brand_name", itemsBean.getBrandName());
        eventLogger.put("sp", itemsBean.getPrice());
        eventLogger.put("mrp", itemsBean.getActualPrice());
        eventLogger.put("count", itemsBean.getQty());
        eventLogger.put("l1_Category", itemsBean.getL1Category());
        eventLogger.put("l2_Category", itemsBean.getL2Category());
        eventLogger.put("l3_Category", itemsBean.getL3Category());
        String stockStatus;
        // The label is OOSTOCK when the item is out of stock, otherwise INSTOCK; wishlist events
        // instead send the caller's own stockStatus text.
        if(itemsBean.isOutOfStock())
            stockStatus = "OOSTOCK";
        else
            stockStatus = "INSTOCK";

        eventLogger.put("stockstatus", stockStatus);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Remove from cart",eventLogger);
    }

    /**
     * Same event name as trackProductAddToCart but built by buildProductMap from the pdp Product,
     * so the keys differ: finalPrice and categoryId instead of sp and category levels.
     */
    static void trackQuickAddToCart(Context context, Product product, String source) {

        if (product == null) {
            return;
        }

        User user = User.getInstance(context);
        HashMap eventLogger = buildProductMap(product, source, user);
        CleverTapHelper.trackEvent(context, "Add to cart", eventLogger);

    }

    /**
     * Reads the pdp Product's public fields directly, so product must be non-null, which
     * trackQuickAddToCart checks before calling.
     */
    private static HashMap buildProductMap(Product product, String source, User user) {
        HashMap eventLogger = new HashMap();
        if (user != null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        } else {
            eventLogger.put("email", "");
            eventLogger.put("customer_id", "");
        }
        eventLogger.put("product_id", product.id);
        // The name comes from getOptionSpecificProductName rather than a plain name field.
        eventLogger.put("product_name", product.getOptionSpecificProductName());
        eventLogger.put("brand_name", product.brandName);
        eventLogger.put("finalPrice", product.finalPrice);
        eventLogger.put("mrp", product.price);
        eventLogger.put("categoryId", product.categoryId);
        eventLogger.put("source", source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        return eventLogger;
    }

    /**
     * Like trackProductAddToCart, but the option check compares the constant first, so a null
     * option type just skips the configuration key, and a size option sends its pack size instead
     * of its name.
     */
    static void trackAddToWishlist(Context context, com.fsn.nykaa.model.objects.Product product, String source, String stockStatus, String storeType){

        if(product == null) {
            return;
        }

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());

            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id", "");

        }
        eventLogger.put("product_id", product.getProductID());
        eventLogger.put("product_name", product.getProductName());
        eventLogger.put("brand_name", product.getBrandName());
        if (com.fsn.nykaa.model.objects.Product.OptionType.ShadesOption.equals(product.getOptionType()) && product.getSelectedOption() != null)
            eventLogger.put("shade_configuration", product.getSelectedOption().getName());
        else if(com.fsn.nykaa.model.objects.Product.OptionType.SizeOption.equals(product.getOptionType()) && product.getSelectedOption() != null)
            eventLogger.put("size_configuration", product.getSelectedOption().getPackSize());
        eventLogger.put("sp", product.getFinalPrice());
        eventLogger.put("mrp", product.getPrice());
        // stockstatus is the caller's string as given.
        eventLogger.put("stockstatus", stockStatus);
        eventLogger.put("l1_Category", product.getL1Category());
        eventLogger.put("l2_Category", product.getL2Category());
        eventLogger.put("l3_Category", product.getL3Category());
        eventLogger.put("rating", product.getRating());
        eventLogger.put("number_of_reviews", product.getReviewCount());
        eventLogger.put("source", source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        eventLogger.put("store", storeType);


        CleverTapHelper.trackEvent(context, "Add to wishlist",eventLogger);

    }

    /**
     * Mirror of trackAddToWishlist under the remove event name, except that getOptionType is
     * called on directly and must be non-null.
     */
    static void trackRemoveFromWishlist(Context context, com.fsn.nykaa.model.objects.Product product, String source, String stockStatus, String storeType){
        if(product == null) {
            return;
        }

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id", "");

        }
        eventLogger.put("product_id", product.getProductID());
        eventLogger.put("product_name", product.getProductName());
        eventLogger.put("brand_name", product.getBrandName());
        if (product.getOptionType().equals(com.fsn.nykaa.model.objects.Product.OptionType.ShadesOption) && product.getSelectedOption() != null)
            eventLogger.put("shade_configuration", product.getSelectedOption().getName());
        else if(product.getOptionType().equals(com.fsn.nykaa.model.objects.Product.OptionType.SizeOption) && product.getSelectedOption() != null)
            eventLogger.put("size_configuration", product.getSelectedOption().getPackSize());
        eventLogger.put("sp", product.getFinalPrice());
        eventLogger.put("mrp", product.getPrice());
        eventLogger.put("stockstatus", stockStatus);
        eventLogger.put("l1_Category", product.getL1Category());
        eventLogger.put("l2_Category", product.getL2Category());
        eventLogger.put("l3_Category", product.getL3Category());
        eventLogger.put("rating", product.getRating());
        eventLogger.put("number_of_reviews", product.getReviewCount());
        eventLogger.put("source", source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        eventLogger.put("store", storeType);

        CleverTapHelper.trackEvent(context, "Remove from wishlist",eventLogger);
    }

    /**
     * Returns without sending when the tracker is null; all search values are read from the
     * tracker.
     */
    static void trackSearch(Context context, SearchTracker searchTracker, String searchKeyword, String store)
    {
        if(searchTracker == null)
        {
            return;
        }

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("keyword", searchTracker.getSearchWord());
        eventLogger.put("no_of_results", searchTracker.getSearchResultCount());
        // source is the tracker's getFrom value.
        eventLogger.put("source", searchTracker.getFrom());
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        eventLogger.put("store",store);
        // status is true for at least one result and false for zero or a negative count.
        if(searchTracker.getSearchResultCount()>0) {
            eventLogger.put("status", "true");
        }
        else
        {
            eventLogger.put("status", "false");
        }

        CleverTapHelper.trackEvent(context, "Search",eventLogger);

    }

    /**
     * Sort event with the listing context and the chosen sort kind.
     */
    static void trackSort(Context context,String source, String offer_id, String search_keyword, String category_name, String brand_name, String kind_of_sort)
    {

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("offer_id", offer_id);
        eventLogger.put("search_keyword", search_keyword );
        eventLogger.put("category_name", category_name);
        eventLogger.put("brand_name", brand_name);
        eventLogger.put("kind _of_sort", kind_of_sort);
        eventLogger.put("source",source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Sort",eventLogger);

    }

    /**
     * The campaign id is sent under the transaction_id key.
     */
    static void trackNotificationInboxViewed(Context context, String  campaign_id){

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        eventLogger.put("transaction_id",campaign_id);

        CleverTapHelper.trackEvent(context, "Notification inbox viewed",eventLogger);


    }


    /**
     * Card click with the card's name, id, type and deeplink.
     */
    static void trackHomeCardClick(Context context, String  cardName, String cardId, String cardType, String deepLink, String cardInfo){

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("card_name", cardName);
        eventLogger.put("card_id",  cardId );
        eventLogger.put("card_type", cardType);
        eventLogger.put("deep_link", deepLink);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Home card clicked",eventLogger);

    }

    /**
     * Sends a received push with its reduced campaign id and the caller's datetime string; type is
     * added only when non-empty.
     */
    static void trackPushReceived(Context context, String  campaign_id, String datetime, String type){
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        if(!TextUtils.isEmpty(type)) {
            eventLogger.put("type", type);
        }
        // extractCampaignId runs here, so campaign_id must be non-null.
        eventLogger.put("campaign_id", extractCampaignId(campaign_id));
        eventLogger.put("datetime", datetime);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Push received",eventLogger);

    }

    /**
     * Splits on underscores and returns the first part when there are at least two: 123_abc gives
     * 123, _abc gives an empty string, and abc_ stays abc_ because split drops trailing empty
     * parts.
     */
    public static String extractCampaignId(String campaign_id) {
        // split runs before the empty check, so a null campaign_id throws here.
        String[] split = campaign_id.split("_");
        if(!TextUtils.isEmpty(campaign_id) && split.length > 1){
            return split[0];
        }
        return campaign_id ;
    }

    /**
     * Forwards the notification bundle to the SDK's clicked-event call, with the usual lazy init
     * and report.
     */
    static void trackPushClicked(Context context, Bundle payload){
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.pushNotificationClickedEvent(payload);
        } else {
            reportNullInstance("pushNotificationClickedEvent");
        }
    }

    /**
     * Same pattern as trackPushClicked, for the viewed event.
     */
    static void trackPushViewed(Context context, Bundle payload){
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.pushNotificationViewedEvent(payload);
        } else {
            reportNullInstance("pushNotificationViewedEvent");
        }
    }

    /**
     * Checkout event with payment method, cart totals and shipping location; a missing cart or
     * address puts empty placeholders under its keys.
     */
    static void trackCheckout(Context context, String paymentMode, CartPaymentModel paymentModel){

        if(paymentModel == null) {
            return;
        }

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("payment_method", paymentMode);

        if(paymentModel.getCart()!=null) {
            // Totals are sent as the cart returns them, and net_savings takes
            // getGrandTotalExtraDisc.
            eventLogger.put("subtotal", paymentModel.getCart().getSubtotal());
            eventLogger.put("grand_total", paymentModel.getCart().getGrandTotal());
            eventLogger.put("net_savings", paymentModel.getCart().getGrandTotalExtraDisc());
            eventLogger.put("ship_charge", paymentModel.getCart().getShipping());
        }else {
            eventLogger.put("subtotal", "");
            eventLogger.put("grand_total", "");
            eventLogger.put("net_savings", "");
            eventLogger.put("ship_charge", "");
        }

        if(paymentModel.getShippingAddress()!=null) {
            eventLogger.put("shipping_city", paymentModel.getShippingAddress().getCity());
            eventLogger.put("shipping_pincode", paymentModel.getShippingAddress().getPincode());
            eventLogger.put("shipping_state", paymentModel.getShippingAddress().getState());
        }
        else{
            eventLogger.put("shipping_city", "");
            eventLogger.put("shipping_pincode", "");
            eventLogger.put("shipping_state", "");
        }

        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Checkout",eventLogger);

    }

    /**
     * Sends the registration status name as kyc_dropped_off only when a stored user exists; with
     * no user nothing is sent.
     */
    static void trackKycDroppedOff(Context context){
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("kyc_dropped_off",user.getNykaaDRegistrationStatus().name());
            CleverTapHelper.trackEvent(context, "KYC Dropped Off", eventLogger);
        }
    }

    /**
     * Same shape as trackKycDroppedOff, under the kyc_status key and the KYC Status event.
     */
    static void trackKycStatus(Context context){
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("kyc_status",user.getNykaaDRegistrationStatus().name());
                CleverTapHelper.trackEvent(context, "KYC Status", eventLogger);
            }

   }

    /**
     * Flattens the cart into numbered keys with separate counters for normal items (product_N),
     * free items (free_product_N) and samples (sample_product_N), each starting at 1.
     */
    static void trackCartView(Context context, Cart item){
        if(item == null) {
            return;
        }

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        // cart_total_items is the cart's own count, not the number of numbered keys written below.
        eventLogger.put("cart_total_items", item.getItemCount());
        eventLogger.put("cart_subtotal", item.getSubtotal());
        eventLogger.put("cart_grandtotal", item.getGrandTotal());
        eventLogger.put("net_savings", item.getsavedtotal());
        eventLogger.put("ship_charge", item.getShipping());
        eventLogger.put("coupon_applied", item.getCouponCode());
        eventLogger.put("coupon_discount", item.getDiscount());
        // The applied reward points are sent as their string form.
        eventLogger.put("reward_points_discount", String.valueOf(item.getRewardPointsApplied()));
        int itemNumber = 1;
        int freeNumber = 1;
        int sampleNumber = 1;
        if(item.getItemList()!=null && item.getItemList().size()>0) {
            for (int i = 0; i < item.getItemList().size(); i++) {
                // isFree is checked before isFreeSample, so an item flagged as both counts only as
                // free; a cart of normal, free, normal, sample gives product_1, free_product_1,
                // product_2 and sample_product_1.
                if(item.getItemList().get(i).isFree()) { // for free item
                    eventLogger.put("free_product_" + freeNumber + "_name", item.getItemList().get(i).getName());
                    eventLogger.put("free_product_" + freeNumber + "_id", item.getItemList().get(i).getProductId());
                    eventLogger.put("free_product_" + freeNumber + "_sp", item.getItemList().get(i).getPrice());
                    eventLogger.put("free_product_" + freeNumber + "_mrp", item.getItemList().get(i).getActualPrice());
                    eventLogger.put("free_product_" + freeNumber + "_discount", item.getItemList().get(i).getProductDiscount());
                    eventLogger.put("free_product_" + freeNumber + "_brand", item.getItemList().get(i).getBrandName());
                    eventLogger.put("free_product_" + freeNumber + "_qty", item.getItemList().get(i).getQty());
                    freeNumber++;
                } else if(item.getItemList().get(i).isFreeSample()) { // for sample item
                    eventLogger.put("sample_product_" + sampleNumber + "_name", item.getItemList().get(i).getName());
                    eventLogger.put("sample_product_" + sampleNumber + "_id", item.getItemList().get(i).getProductId());
                    eventLogger.put("sample_product_" + sampleNumber + "_sp", item.getItemList().get(i).getPrice());
                    eventLogger.put("sample_product_" + sampleNumber + "_mrp", item.getItemList().get(i).getActualPrice());
                    eventLogger.put("sample_product_" + sampleNumber + "_discount", item.getItemList().get(i).getProductDiscount());
                    eventLogger.put("sample_product_" + sampleNumber + "_brand", item.getItemList().get(i).getBrandName());
                    eventLogger.put("sample_product_" + sampleNumber + "_qty", item.getItemList().get(i).getQty());
                    sampleNumber++;
                } else { // for normal item
                    eventLogger.put("product_" + itemNumber + "_name", item.getItemList().get(i).getName());
                    eventLogger.put("product_" + itemNumber + "_id", item.getItemList().get(i).getProductId());
                    eventLogger.put("product_" + itemNumber + "_sp", item.getItemList().get(i).getPrice());
                    eventLogger.put("product_" + itemNumber + "_mrp", item.getItemList().get(i).getActualPrice());
                    eventLogger.put("product_" + itemNumber + "_discount", item.getItemList().get(i).getProductDiscount());
                    eventLogger.put("product_" + itemNumber + "_brand", item.getItemList().get(i).getBrandName());
                    eventLogger.put("product_" + itemNumber + "_qty", item.getItemList().get(i).getQty());
                    itemNumber++;
                }
            }
        }

        // sampleNumber above 1 means at least one sample was numbered, giving sample_selected yes.
        if (sampleNumber > 1) {
            eventLogger.put("sample_selected", "yes");
        }
        else
        {
            eventLogger.put("sample_selected", "no");
        }

        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Cart view",eventLogger);

    }

    /**
     * amount is put as the Double it is; a null amount is left to the null-value cleaning in
     * trackEvent.
     */
    static void trackPaymentFailed(Context context, String paymentMethod, String orderId, Double amount) {
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if (user != null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        } else {
            eventLogger.put("email", "");
            eventLogger.put("customer_id", "");
        }
        eventLogger.put("amount", amount);
        eventLogger.put("order_id", orderId);
        eventLogger.put("payment_method", paymentMethod);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Payment failed", eventLogger);

    }

    /**
     * Logout event with identity, version and platform only.
     */
    static void trackLogout(Context context){
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Logout",eventLogger);

    }

    /**
     * Returns the SDK's id or null when no instance can be created; unlike the senders it does not
     * report a missing instance.
     */
    static String getCleverTapId(Context context) {
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            return clevertapInstance.getCleverTapID();
        }
        return null;
    }

    /**
     * Same product keys as trackAddToWishlist without stockstatus; getOptionType must be non-null.
     */
    static void trackNotifyMe(Context context, com.fsn.nykaa.model.objects.Product product, String source,String store){
        if(product == null) {
            return;
        }
        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();
        if(user!=null)
        {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("product_id", product.getProductID());
        eventLogger.put("product_name", product.getProductName());
        eventLogger.put("brand_name", product.getBrandName());
        if (product.getOptionType().equals(com.fsn.nykaa.model.objects.Product.OptionType.ShadesOption) && product.getSelectedOption() != null)
            eventLogger.put("shade_configuration", product.getSelectedOption().getName());
        else if(product.getOptionType().equals(com.fsn.nykaa.model.objects.Product.OptionType.SizeOption) && product.getSelectedOption() != null)
            eventLogger.put("size_configuration", product.getSelectedOption().getPackSize());
        eventLogger.put("sp", product.getFinalPrice());
        eventLogger.put("mrp", product.getPrice());
        eventLogger.put("l1_Category", product.getL1Category());
        eventLogger.put("l2_Category", product.getL2Category());
        eventLogger.put("l3_Category", product.getL3Category());
        eventLogger.put("rating", product.getRating());
        eventLogger.put("number_of_reviews", product.getReviewCount());
        eventLogger.put("source", source);
        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");
        eventLogger.put("store",store);

        CleverTapHelper.trackEvent(context, "Notify me",eventLogger);

    }



    /**
     * Items are mapped on the io scheduler and the Charged call is made in onComplete on the main
     * thread. The flag is an AtomicBoolean because buildProductEvents sets it inside the stream
     * and onComplete reads it later. chargedDetailsArrayList is filled while the stream runs, so
     * it is complete only in onComplete. A failed brand lookup leaves that item without a brand,
     * and the Charged event is still sent for the order.
     */
    static void trackOrderCharged(Context context, OrderDetailData data) {

        // Created before the null check; buildProductEvents sets it for any free sample in the
        // order.
        AtomicBoolean isFreeSampleIncluded = new AtomicBoolean(false);

        if(data == null) {
            return;
        }

        User user = User.getInstance(context);
        // Header fields for the Charged event; per-item details go into chargedDetailsArrayList.
        HashMap orderChargedHashMap = new HashMap();
        if (user != null) {
            orderChargedHashMap.put("email", user.getEmailAddress());
            orderChargedHashMap.put("customer_id",  safeCustomerId(user));
        } else {
            orderChargedHashMap.put("email", "");
            orderChargedHashMap.put("customer_id", "");
        }

        orderChargedHashMap.put("Amount", data.getGrandTotal());
        orderChargedHashMap.put("Payment Mode", data.getPaymentMethod());
        orderChargedHashMap.put("Charged ID", data.getOrderId());
        orderChargedHashMap.put("cart_total_items", data.getItemCount());
        orderChargedHashMap.put("cart_subtotal", data.getSubtotal());
        // The coupon key is added only for a non-empty code.
        if(!TextUtils.isEmpty(data.getCouponCode())) {
            orderChargedHashMap.put("coupon_applied", data.getCouponCode());
        }
        orderChargedHashMap.put("net_savings", data.getsavedtotal());
        orderChargedHashMap.put("ship_charge", data.getShipping());

        orderChargedHashMap.put("app_version", appVersion);
        orderChargedHashMap.put("platform", "android");
        // shipping_pincode is set only when the order has an address.
        if (data.getOrderAddress() != null) {
            orderChargedHashMap.put("shipping_pincode", data.getOrderAddress().getPincode());
        }


        // Filled by buildProductEvents and addProductEntries with one reference per unit, so a
        // line with quantity 3 appears three times.
        ArrayList<HashMap> chargedDetailsArrayList = new ArrayList();
        if (data.getOrderItemList() != null) {
            // flatMapIterable emits each order item and flatMap merges each item's Observable; an
            // item needing a brand lookup is added to the list only when that lookup emits its
            // names.
            Observable.just(data.getOrderItemList())
                    .flatMapIterable(items -> items)
                    .flatMap(itemsBean -> buildProductEvents(isFreeSampleIncluded, context, chargedDetailsArrayList, itemsBean))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<HashMap>() {

                // Emitted maps are not used here; the list and the flag are filled as side
                // effects, so only completion matters.
                @Override
                public void onNext(HashMap map) {
                }

                // An error that reaches here ends the stream and no Charged event is sent for the
                // order.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                    // Read only after every item has been processed, so a sample anywhere in the
                    // order is seen.
                    if (isFreeSampleIncluded.get()) {
                        orderChargedHashMap.put("sample_selected", "yes");
                    } else {
                        orderChargedHashMap.put("sample_selected", "no");
                    }
                    orderChargedHashMap.put("app_version_code", appVersionCode);
                    orderChargedHashMap.put("timestamp", new Date());
                    // The return value is ignored because removeEmptyValues cleans the map in
                    // place.
                    CleverTapHelper.removeEmptyValues(orderChargedHashMap);
                    if (clevertapInstance == null) {
                        if (context != null) {
                            initCleverTap(context);
                        }
                    }
                    // Unlike trackEvent, a still-null instance is skipped without
                    // reportNullInstance; exceptions from the SDK call are logged and recorded.
                    try {
                        // Fire Charged event
                        if (clevertapInstance != null) {
                            // The raw ArrayList cast passes the detail maps as the SDK's item
                            // list.
                            clevertapInstance.pushChargedEvent(orderChargedHashMap, (ArrayList) chargedDetailsArrayList);
                        }
                    } catch (Exception e) {
                        CrashlyticsLogger.logWithPriority(1, "clevertap helper", "chargedEvent Exception ");
                        CrashlyticsLogger.recordException(e);
                    }

                }
            });
        } else {
            // Without an item list the event is sent at once with sample_selected no and an empty
            // detail list.
            orderChargedHashMap.put("sample_selected", "no");
            orderChargedHashMap.put("app_version_code", appVersionCode);
            orderChargedHashMap.put("timestamp", new Date());
            CleverTapHelper.removeEmptyValues(orderChargedHashMap);
            if (clevertapInstance == null) {
                if (context != null) {
                    initCleverTap(context);
                }
            }
            try {
                // Fire Charged event
                if (clevertapInstance != null) {
                    clevertapInstance.pushChargedEvent(orderChargedHashMap, (ArrayList) chargedDetailsArrayList);
                }
            } catch (Exception e) {
                CrashlyticsLogger.logWithPriority(1, "clevertap helper", "chargedEvent Exception ");
                CrashlyticsLogger.recordException(e);
            }
        }


    }

    /**
     * Builds one item's detail map, adds it to the shared list once per unit and returns an
     * Observable of it; when the brand name is missing but brand ids exist, the brand is first
     * resolved through getBrandNames.
     */
    private static Observable<HashMap> buildProductEvents(AtomicBoolean isFreeSampleIncluded, Context context, ArrayList<HashMap> chargedDetailsArrayList, OrderItemData itemsBean) {

        HashMap orderItem = new HashMap();
        orderItem.put("product_name", itemsBean.getName());
        orderItem.put("product_id", itemsBean.getProductId());
        orderItem.put("product_sp", itemsBean.getUnitPrice());
        orderItem.put("product_mrp", itemsBean.getItemMrp());
        orderItem.put("product_discount", itemsBean.getDiscount());
        orderItem.put("l1_category", itemsBean.getL1Category());
        orderItem.put("l2_category", itemsBean.getL2Category());
        orderItem.put("l3_category", itemsBean.getL3Category());


        // Flags are added only when true, so a non-free item simply has no is_free_product key.
        if(itemsBean.isFreeItem()) {
            orderItem.put("is_free_product", "true");
        }
        if (itemsBean.isFreeSample()) {
            orderItem.put("is_free_sample", "true");
            // The shared flag is only ever set to true, so one sample anywhere marks the whole
            // order.
            isFreeSampleIncluded.set(true);
        }

        // The lookup runs only when the name is empty, a context exists and NKUtils finds the
        // brand ids neither empty nor null.
        if(TextUtils.isEmpty(itemsBean.getBrandName()) && context != null && NKUtils.isNotEmptyAndNotNull(itemsBean.getBrandIds())) {

            try {
                // Spaces are removed before splitting, so 12, 34 becomes the ids 12 and 34.
                String[] brandIds = itemsBean.getBrandIds().replace(" ", "").split(",");

                // onErrorReturnItem turns a failed lookup into an empty name, which
                // addProductEntries then drops from the map.
                return CleverTapHelper.getBrandNames(context, brandIds).onErrorReturnItem("").
                        map(brandName -> addProductEntries(orderItem, itemsBean, chargedDetailsArrayList, brandName));
            } catch (java.lang.NumberFormatException e) {
                // If setting up the lookup throws NumberFormatException, the item is recorded with
                // an empty brand, which the next line removes, and is emitted at once.
                orderItem.put("product_brand", "");
                removeEmptyValues(orderItem);
                for (int i = 0; i < itemsBean.getItemQuantity(); i++) {
                    chargedDetailsArrayList.add(orderItem);
                }
                return Observable.just(orderItem);
            }

        }

        // A present brand name is used as is, with no lookup.
        orderItem.put("product_brand", itemsBean.getBrandName());
        removeEmptyValues(orderItem);
        // The same map object is added getItemQuantity times; a quantity of zero or less adds
        // nothing, but the map is still emitted.
        for (int i = 0; i < itemsBean.getItemQuantity(); i++) {
            chargedDetailsArrayList.add(orderItem);
        }
        return Observable.just(orderItem);
    }

    // Emits the comma separated names of the brands with the given ids.
    private static Observable<String> getBrandNames(Context context, String[] brandIds) {
        // A new cache manager per call; the StringBuilder is created once and captured by the
        // lambda, so it would be shared if the returned Observable were subscribed more than once.
        BrandCacheManager brandManager = new BrandCacheManager(context);
        StringBuilder brandNames = new StringBuilder();
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                // Each subscription starts the cache lookup unless the emitter is already
                // disposed, and BrandNameCollector passes the joined names, or the lookup's error,
                // to this emitter.
                brandManager.getBrandsByIds(brandIds).subscribe(new BrandNameCollector(brandNames, emitter));
            }
        });
    }

    private static HashMap addProductEntries(HashMap orderItem, OrderItemData itemsBean, ArrayList<HashMap> chargedDetailsArrayList, String brandName) {
        orderItem.put("product_brand",  brandName);
        // Cleaning after the brand is set removes an empty name coming from onErrorReturnItem.
        removeEmptyValues(orderItem);
        // One reference per unit, as in buildProductEvents.
        for (int i = 0; i < itemsBean.getItemQuantity(); i++) {
            chargedDetailsArrayList.add(orderItem);
        }
        return orderItem;
    }

    // Drops every null, empty or "null" value from the map.
    private static HashMap removeEmptyValues(HashMap orderItem) {
        // A null or empty map is returned untouched.
        if(orderItem != null && orderItem.size()>0) {
            // values() is a live view, so removing a value deletes its entry; each remove deletes
            // one match, hence the loop. For {a="", b=null, c="x"} the passes remove b, then a,
            // and the map ends as {c="x"}.
            Collection c = orderItem.values();
            while (true) {
                if (c.remove(null)) continue;
                if (c.remove("")) continue;
                if (c.remove("null")) continue;
                break;
            }
        }
        return orderItem;
    }

    /**
     * Same numbered cart keys as trackCartView plus cart_order_value_delta from
     * getDeltaCartSubTotalMinTotalOrderAmount, sent as the Cart changed event.
     */
    static void trackCartChanged(Context context, Cart item, String source)
    {
        if(item == null)
        {
            return;
        }

        User user = User.getInstance(context);
        HashMap eventLogger = new HashMap();

        if(user!=null)
        {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }else{
            eventLogger.put("email", "");
            eventLogger.put("customer_id",  "");

        }
        eventLogger.put("cart_total_items", item.getItemCount());
        eventLogger.put("cart_subtotal", item.getSubtotal());
        // The delta is sent exactly as the cart computes it.
        eventLogger.put("cart_order_value_delta",item.getDeltaCartSubTotalMinTotalOrderAmount());
        eventLogger.put("cart_grandtotal", item.getGrandTotal());
        eventLogger.put("net_savings", item.getsavedtotal());
        eventLogger.put("ship_charge", item.getShipping());
        eventLogger.put("coupon_applied", item.getCouponCode());
        eventLogger.put("coupon_discount", item.getDiscount());
        eventLogger.put("reward_points_discount", String.valueOf(item.getRewardPointsApplied()));
        int itemNumber = 1;
        int freeNumber = 1;
        int sampleNumber = 1;

        if (item.getItemList() != null && item.getItemList().size() > 0) {
            for (int i = 0; i < item.getItemList().size(); i++) {
                if(item.getItemList().get(i).isFree()) { // for free item
                    eventLogger.put("free_product_" + freeNumber + "_name", item.getItemList().get(i).getName());
                    eventLogger.put("free_product_" + freeNumber + "_id", item.getItemList().get(i).getProductId());
                    eventLogger.put("free_product_" + freeNumber + "_sp", item.getItemList().get(i).getPrice());
                    eventLogger.put("free_product_" + freeNumber + "_mrp", item.getItemList().get(i).getActualPrice());
                    eventLogger.put("free_product_" + freeNumber + "_discount", item.getItemList().get(i).getProductDiscount());
                    eventLogger.put("free_product_" + freeNumber + "_brand", item.getItemList().get(i).getBrandName());
                    eventLogger.put("free_product_" + freeNumber + "_qty", item.getItemList().get(i).getQty());
                    freeNumber++;
                } else if(item.getItemList().get(i).isFreeSample()) { // for sample item
                    eventLogger.put("sample_product_" + sampleNumber + "_name", item.getItemList().get(i).getName());
                    eventLogger.put("sample_product_" + sampleNumber + "_id", item.getItemList().get(i).getProductId());
                    eventLogger.put("sample_product_" + sampleNumber + "_sp", item.getItemList().get(i).getPrice());
                    eventLogger.put("sample_product_" + sampleNumber + "_mrp", item.getItemList().get(i).getActualPrice());
                    eventLogger.put("sample_product_" + sampleNumber + "_discount", item.getItemList().get(i).getProductDiscount());
                    eventLogger.put("sample_product_" + sampleNumber + "_brand", item.getItemList().get(i).getBrandName());
                    eventLogger.put("sample_product_" + sampleNumber + "_qty", item.getItemList().get(i).getQty());
                    sampleNumber++;
                } else { // for normal item
                    eventLogger.put("product_" + itemNumber + "_name", item.getItemList().get(i).getName());
                    eventLogger.put("product_" + itemNumber + "_id", item.getItemList().get(i).getProductId());
                    eventLogger.put("product_" + itemNumber + "_sp", item.getItemList().get(i).getPrice());
                    eventLogger.put("product_" + itemNumber + "_mrp", item.getItemList().get(i).getActualPrice());
                    eventLogger.put("product_" + itemNumber + "_discount", item.getItemList().get(i).getProductDiscount());
                    eventLogger.put("product_" + itemNumber + "_brand", item.getItemList().get(i).getBrandName());
                    eventLogger.put("product_" + itemNumber + "_qty", item.getItemList().get(i).getQty());
                    itemNumber++;
                }
            }
        }


        if (sampleNumber > 1) {
            eventLogger.put("sample_selected", "yes");
        }
        else
        {
            eventLogger.put("sample_selected", "no");
        }

        eventLogger.put("app_version", appVersion);
        eventLogger.put("platform", "android");

        CleverTapHelper.trackEvent(context, "Cart changed",eventLogger);
    }

    /**
     * Assigns the shared instance from the SDK's default instance, which can be null, and turns
     * SDK logging off each time it runs.
     */
    static void initCleverTap(Context context){
        clevertapInstance = CleverTapAPI.getDefaultInstance(context);
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF);


    }

    /**
     * The event name comes from the caller; only the campaign and button names are added before
     * trackEvent adds the common fields.
     */
    static void trackCampaignButtonClick(Context context,String eventName, String campaignName, String buttonName) {
        HashMap eventLogger = new HashMap();
        eventLogger.put("campaign_name", campaignName);
        eventLogger.put("button_name", buttonName);

        CleverTapHelper.trackEvent(context, eventName, eventLogger);
    }

    /**
     * Common sink for events: adds version code and timestamp, applies the stored user's identity,
     * sanitises and cleans the map, then pushes it under eventName.
     */
    static void trackEvent(Context context, String eventName, HashMap eventLogger) {
        eventLogger.put("app_version_code", appVersionCode);
        eventLogger.put("timestamp", new Date());
        User user = User.getInstance(context);
        // These overwrite any identity the caller put, so with a stored user its email and id are
        // what is sent; with no stored user the caller's values stay.
        if(user!=null) {
            eventLogger.put("email", user.getEmailAddress());
            eventLogger.put("customer_id", safeCustomerId(user));
        }
        // The returned maps replace eventLogger, so cleaning applies to what sanitizeEventMap
        // returns, and any value still null, empty or "null" after it is not sent.
        eventLogger = NKUtils.sanitizeEventMap(eventLogger);
        eventLogger = removeEmptyValues(eventLogger);
        if (clevertapInstance == null) {
            if (context != null) {
                initCleverTap(context);
            }
        }
        if (clevertapInstance != null) {
            clevertapInstance.pushEvent(eventName, eventLogger);
        } else {
            // The event name is the report tag, so a lost event can be traced by name.
            reportNullInstance(eventName);
        }
    }

    /**
     * Merges the caller's map after the identity, so its keys replace email and customer_id until
     * trackEvent applies the stored user; status is put after the merge and replaces any caller
     * value. Any exception is caught and ignored.
     */
    static void trackPushOptinStatus(Context mContext, int status,HashMap pushEvents){
        try {
            User user = User.getInstance(mContext);
            HashMap pushEventMap = new HashMap();
            if(user!=null) {
                pushEventMap.put("email", user.getEmailAddress());
                pushEventMap.put("customer_id", safeCustomerId(user));
            } else {
                pushEventMap.put("email", "");
                pushEventMap.put("customer_id", "");
            }
            if(pushEvents!=null)
            {
                pushEventMap.putAll(pushEvents);
            }
            pushEventMap.put("status", status);
            // unique_identifier is an empty placeholder left to the cleaning in trackEvent.
            pushEventMap.put("unique_identifier", "");
            pushEventMap.put("app_version", appVersion);
            pushEventMap.put("platform", "android");

            CleverTapHelper.trackEvent(mContext, "Push optin status",pushEventMap);


        }catch (Exception e){}
    }


}
