/*
 * Keeps one shared User built either from the stored user preferences or from a server JSON
 * profile, and offers static helpers that read those preferences directly. setUpUserData copies
 * the JSON through the setters and then commitChanges clears the user preferences and writes the
 * profile back, while pullUserData reads it back again. The request helpers put the auth token, or
 * the guest token and flag, into bodies and headers according to the stored login mode and
 * impersonation flag. Cart, shade, trade-scheme and wishlist state is kept as Gson JSON strings or
 * a string set in the permanent preferences, not the ones commitChanges clears, and changes are
 * announced through local broadcasts. Code that changes the stored identity must reset the static
 * instance, as setUpInstance and updateInstance do, because getInstance only builds a new object
 * while that field is null.
 */
package com.fsn.nykaa.model.objects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.QuantityUpdatedItem;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaJsonRequest;
import com.fsn.nykaa.cart2.domain.model.ItemsGrouped;
import com.fsn.nykaa.firebase.remoteconfig.model.NykaaDConfig;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreMappingModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.ndnsdk_wrapper.GsonUtils;
import com.fsn.nykaa.plp.configurable.ShadeStorage;
import com.fsn.nykaa.plp.configurable.TsMsgStorage;
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer;
import com.fsn.nykaa.util.JsonParser;
import com.fsn.nykaa.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton class holds the current information regarding the user
 * <p>
 * Please modify this class when you edit the preference file
 * If you think that class level instance model is not required then you can use the parser
 * {@link Address#pullAddressData(SharedPreferences, Address.AddressType)} directly to get the data
 */
public class User {

    /**
     * States reported by getUserStatus and set by commitChanges; within this class only
     * LoginPending, LoggedIn and LoggedInAsGuest are ever assigned.
     */
    public enum UserStatus {
        LoginPending, PersonalizationPending, LoggedIn, UpdateNeeded, LoggedInAsGuest
    }
    /**
     * Static, so it holds whatever the last call to getUserStatus or commitChanges computed;
     * reading it does not recompute anything.
     */
    public static UserStatus userStatus;
    public static final String TAG = "User";
    public static final String PREF_KEY_SIGNUP_SOURCE = "com.fsn.nykaa.model.objects.User.signupSource";
    private static final String PREF_KEY_GROUP_ID = "com.fsn.nykaa.model.objects.User.groupId";
    private static final String PREF_KEY_PROFILE_PIC = "com.fsn.nykaa.model.objects.User.photo";
    private static final String PREF_KEY_INTERESTED_IN_CATEGORIES = "com.fsn.nykaa.model.objects.User.interested_in";
    private static final String PREF_KEY_LAST_NAME = "com.fsn.nykaa.model.objects.User.lastName";
    public static final String PREF_KEY_HIDE_EMAIL = "com.fsn.nykaa.model.objects.User.hideEmail";
    private static final String PREF_KEY_INTERESTED_IN_CATEGORIES_COUNT = "com.fsn.nykaa.model.objects.User.interested_in_count";
    private static final String PREF_KEY_GENDER = "com.fsn.nykaa.model.objects.User.gender";
    public static final String PREF_KEY_EMAIL = "com.fsn.nykaa.model.objects.User.email";
    private static final String PREF_KEY_FACEBOOK_ID = "com.fsn.nykaa.model.objects.User.facebook_id";
    public static final String PREF_KEY_AUTH_TOKEN = "com.fsn.nykaa.model.objects.User.authToken";
    public static final String PREF_KEY_FIRST_NAME = "com.fsn.nykaa.model.objects.User.firstName";
    public static final String PREF_KEY_CUSTOMER_ID = "com.fsn.nykaa.model.objects.User.customerId";
    public static final String PREF_KEY_MOBILE_NUMBER = "com.fsn.nykaa.model.objects.User.mobileNumber";
    public static final String PREF_KEY_MERCHANT_ID = "com.fsn.nykaa.model.objects.User.merchant_id";
    /**
     * The guest and login-mode keys use short names without the class prefix; values already saved
     * depend on the exact spelling of every key here, so renaming one leaves the old data unread.
     */
    private static final String PREF_KEY_GUEST_ID = "guestId";
    public static final String PREF_KEY_GUEST_TOKEN = "guestToken";
    public static final String PREF_KEY_IS_GUEST = "isGuest";
    private static final String PREF_KEY_LOGIN_MODE = "loginMode";
    public static final String PREF_KEY_GUEST_REWARD_POINTS = "guest_reward_points";
    private static final String PREF_KEY_EXPLORE_SAVE_POST_COACH_MARK_SEEN = "com.fsn.nykaa.model.objects.User.explore_coach_mark_seen";
    public static final String PREF_KEY_STORE_TYPE = "com.fsn.nykaa.model.objects.User.storeType";
    public static final String PREF_KEY_IS_LOYAL_USER = "is_loyal_user";

    private String bdeId;
    private String merchantId;
    private String businessName;
    private String authenticationToken;
    private String bdeMobileNumber;
    private String agentName;
    private String customerId, emailAddress, signupSource, firstName, lastName, mobileNumber, profilePic;
    private String ownerName;
    private String storeType;
    private List<String> userStores = new ArrayList<>();
    private int gender;
    private int isLoyalUser;
    private int isMobileVerified;
    private Date dob;
    /**
     * These loyalty fields and stripData below are set only from loyalty_data in setUpUserData and
     * are not written by commitChanges, so an instance rebuilt from preferences has them at their
     * defaults.
     */
    private int loyalUser_show_dob_gesture;
    private int loyalUser_freeze_dob;
    private String loyalUser_dob_info;
    private String loyalUser_top_strip;
    private JSONObject stripData;
    private String facebookId;
    private int nykaaDRegistrationStatus;
    private int rewardPointsAccumulated;
    private int rewardPointsAvailable;
    private int rewardPointsLost;
    private int rewardPointsSpent;
    private int rewardPointsWaiting;
    private int itemQuantity;
    /**
     * Guest flag taken from is_guest; once commitChanges stores it, appendGuestParams sends it as
     * the is_guest parameter.
     */
    private int mIsGuest;
    private int guestRewardPoints;
    private String guestRewardPointMsg;
    /**
     * Starts as an empty array rather than null so commitChanges can read its length before any
     * categories are set.
     */
    private int interestedInCategories[] = new int[0];
    private String proCustomer;
    private String groupId;
    private boolean isToHideEmail;
    private boolean hasSeenExploreLocationHint;
    private Address address;
    private String loyalUser_LogoImage;
    private String loyalUser_Logo_aspect_ratio;
    private String mGuestId;
    private String mGuestToken;
    private boolean showResetPassword;
    private String resetPasswordSource;
    private boolean packsConfig;
    private String pincode;
    public static final String PREF_KEY_PINCODE = "com.fsn.nykaa.model.objects.User.pincode";

    /**
     * Existing cart data is stored under these exact key strings, so they must stay as written
     * even though their prefix differs from the other keys.
     */
    private static final String PREF_KEY_CART_ITEM_DATA_WITH_PRODUCT_ID = "om.fsn.nykaa.model.objects.User.cart_item_data_map";
    private static final String PREF_KEY_CART_LIST_PRODUCT_ID_WITH_QTY = "om.fsn.nykaa.model.objects.User.cart_product_qty_map";
    private static final String PREF_KEY_CART_GRAND_TOTAL = "com.fsn.nykaa.model.objects.User.cart_grand_total";
    private static final String PREF_KEY_CART_BAG_TOTAL = "com.fsn.nykaa.model.objects.User.cart_bag_total";
    private static final String PREF_KEY_CART_UPDATE_TIME = "com.fsn.nykaa.model.objects.User.cartUpdate.time";
    /**
     * Key of the wishlist product id set in the permanent preferences, read and replaced by the
     * wishlist helpers below.
     */
    private static final String PREF_KEY_WISH_LIST_PRODUCT_ID = "com.fsn.nykaa.model.objects.Product.productId";
    public static final String PREF_KEY_NYKAAD_REGISTRATION_STATUS = "nykaad_registration_status";
    public static final String PREF_KEY_BDE_ID = "com.fsn.nykaa.model.objects.User.bde_id";
    public static final String PREF_KEY_BDE_MOBILE_NUMBER = "com.fsn.nykaa.model.objects.User.bde_mobile_number";
    public static final String PREF_KEY_AGENT_NAME = "com.fsn.nykaa.model.objects.User.agent_name";
    private static final String PREF_KEY_PACKS_CONFIG = "com.fsn.nykaa.model.objects.User.packs_config";
    private static final String PREF_KEY_LEFT_MENU_EXPLORE_VISIT_COUNT = "com.fsn.nykaa.model.objects.User.explore_visited";
    private static final String PREF_KEY_INSTALL_OFFER_COUNT = "com.fsn.nykaa.model.objects.User.install_offer_count";

    private static final String PREF_KEY_LOYAL_USER_LOGO = "com.fsn.nykaa.model.objects.User.loyaluserLogo";
    private static final String PREF_KEY_LOYAL_USER_ASPECT_RATIO = "com.fsn.nykaa.model.objects.User.loyaluserAspectratio";
    private static final String PREF_KEY_SELECTED_PRODUCT_ID = "com.fsn.nykaa.model.objects.User.selected_product_id";

    private static final String PREF_KEY_DOB = "com.fsn.nykaa.model.objects.User.dob";
    private static final String PREF_KEY_ITEM_QUANTITY = "com.fsn.nykaa.model.objects.User.itemQuantity";
    private static final String PREF_KEY_REWARD_POINTS_ACCUMULATED = "com.fsn.nykaa.model.objects.User.reward_points_accumulated";
    private static final String PREF_KEY_REWARD_POINTS_AVAILABLE = "com.fsn.nykaa.model.objects.User.reward_points_available";
    private static final String PREF_KEY_REWARD_POINTS_LOST = "com.fsn.nykaa.model.objects.User.reward_points_lost";
    private static final String PREF_KEY_REWARD_POINTS_SPENT = "com.fsn.nykaa.model.objects.User.reward_points_spent";
    private static final String PREF_KEY_REWARD_POINTS_WAITING = "com.fsn.nykaa.model.objects.User.reward_points_waiting";
    private static final String PREF_KEY_PRO_CUSTOMER = "com.fsn.nykaa.model.objects.User.proCustomer";
    private static final String PREF_KEY_OWNER_NAME = "com.fsn.nykaa.model.objects.User.ownerName";
    private static final String PREF_KEY_PERSONALIZATION_COMPLETE = "com.fsn.nykaa.model.objects.User.personalization_complete";
    private static final String PREF_KEY_SHOW_RESET_PASSWORD = "com.fsn.nykaa.model.objects.User.show_reset_password";
    private static final String PREF_KEY_RESET_PASSWORD_SOURCE = "com.fsn.nykaa.model.objects.User.reset_password_source";
    private static final String PREF_KEY_AVAILABLE_TS_MSG = "com.fsn.nykaa.model.objects.User.selected_ts_msg_data";
    private static final String PREF_KEY_APPLIED_TRADE_SCHEME_ON_PRODUCT = "com.fsn.nykaa.model.objects.User.trade_scheme_product_map";
    private static final String PREF_KEY_NUDGES_BRAND = "com.fsn.nykaa.model.objects.User.nudges.brand";
    private static final String PREF_KEY_SELECTED_SHADES_ID = "com.fsn.nykaa.model.objects.User.selected_parent_shade_id";
    private static final String PREF_KEY_IS_MOBILE_VERIFIED = "com.fsn.nykaa.model.objects.User.isMobileVerified";

    /**
     * The one shared User; null until getInstance finds a stored customer or guest id or is given
     * JSON, and set back to null by clearUser, setUpInstance and updateInstance.
     */
    private static User instance;

    /**
     * Appends the authentication token, or the guest params when in guest mode, to the request body.
     *
     * @param body     request body
     * @param context  Context
     * @param callBack The function caller class name to extract dynamic authentication
     */
    public static void appendAuthenticationData(HashMap<String, String> body, Context context, String callBack) {

        // Missing preferences read as empty strings and as guest mode, so a fresh install falls
        // through to appendGuestParams, which adds nothing when no guest token is stored.
        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        SharedPreferences imp_sprefs = NKUtils.getImpersonationPrefs(context);
        String customerId = _sharedPrefs.getString(PREF_KEY_CUSTOMER_ID, "");
        String authToken = _sharedPrefs.getString(PREF_KEY_AUTH_TOKEN, "");
        String guestToken = _sharedPrefs.getString(PREF_KEY_GUEST_TOKEN, "");
        int loginMode = _sharedPrefs.getInt(PREF_KEY_LOGIN_MODE, LoginMode.GUEST_MODE.value);
        boolean impersonation = imp_sprefs.getBoolean("com.fsn.nykaa.user.impersonated.user", false);
        // Under impersonation the token is added whatever the login mode, even when the stored
        // token is empty.
        if (impersonation) {
            body.put("token", authToken);
        } else {
            if (loginMode == LoginMode.LOGIN_MODE.value) {
                // In login mode the token is sent only when both it and the customer id are
                // non-empty; otherwise the body is left untouched.
                if (authToken.length() > 0 && customerId.length() > 0) {
                    body.put("token", authToken);
                }
            } else {
                appendGuestParams(body, _sharedPrefs, guestToken, callBack);
            }
        }

    }

    /**
     * Append the parameter for the guest login
     *
     * @param body       reference of the body object
     * @param _sharePref share preference
     * @param guestToken current guest token
     * @param callBack   source function caller for which the request was made
     *                   is_guest key is skipped if call back source is equal to welcome login
     */
    private static void appendGuestParams(HashMap<String, String> body, SharedPreferences _sharePref
            , String guestToken, String callBack) {

        // With no guest token nothing is added at all, including is_guest.
        if (guestToken != null && guestToken.length() > 0) {
            body.put("guest_token", guestToken);
            if (!"com.fsn.nykaa.authentication.activities.WelcomeLoginActivity.login".equals(callBack)) {
                // The stored flag is an int turned into decimal text, so a missing value is sent
                // as is_guest "0".
                body.put("is_guest", _sharePref.getInt(PREF_KEY_IS_GUEST, 0) + "");
            }
        }

    }

    /**
     * Adds the token header to a NykaaTV request when the user is logged in
     *
     * @param request NykaaJsonRequest
     * @param context Context
     */
    public static void appendNykaaTVAuthData(Context context, NykaaJsonRequest request) {

        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        String customerId = _sharedPrefs.getString(PREF_KEY_CUSTOMER_ID, "");
        String authToken = _sharedPrefs.getString(PREF_KEY_AUTH_TOKEN, "");

        // send the header only when request is authenticated or logged in
        boolean isLoggedIn = !TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(customerId);
        if (isLoggedIn) {
            request.addHeader("token", authToken);
        }

    }

    /**
     * Append the api key and customer id for web requests when the user is logged in
     *
     * @param body reference of the body object
     */
    public static void appendAuthenticationDataForWeb(HashMap<String, String> body, Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        String customerId = _sharedPrefs.getString(PREF_KEY_CUSTOMER_ID, "");
        String authToken = _sharedPrefs.getString(PREF_KEY_AUTH_TOKEN, "");
        // Unlike appendAuthenticationData this ignores login mode and impersonation, and sends the
        // token under api_key together with the customer id.
        if (authToken.length() > 0 && customerId.length() > 0) {
            body.put("api_key", authToken);
            body.put("customer_id", customerId);
        }
    }

    /**
     * Authorization gets the URL-encoded auth token, falling back to the guest token, and is left
     * out when both are empty. The plain token entry comes from the in-memory User rather than
     * preferences, so it can differ from the stored value until commitChanges runs; when
     * getInstance returns null no token entry is added.
     */
    public static void appendAuthenticationHeader(Context context, Map<String, String> body) throws UnsupportedEncodingException {

        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        String authToken = _sharedPrefs.getString(PREF_KEY_AUTH_TOKEN, "");
        String guestToken = _sharedPrefs.getString(PREF_KEY_GUEST_TOKEN, "");

        if (authToken != null && authToken.length() > 0) {
            // URLEncoder uses form encoding, so a space becomes '+' and '/' becomes %2F; UTF-8 is
            // a charset every Java platform must support.
            body.put("Authorization", "token " + URLEncoder.encode(authToken, "UTF-8"));
        } else if (guestToken != null && guestToken.length() > 0) {
            body.put("Authorization", "token " + URLEncoder.encode(guestToken, "UTF-8"));
        }

        User user = User.getInstance(context);
        if(user != null)
            body.put("token", user.getAuthenticationToken());

    }

    /**
     * Same precedence as the Authorization header above, but returns only the encoded token
     * without the "token " prefix, and an empty string when neither token is stored.
     */
    public static String getAuthToken(Context context) throws UnsupportedEncodingException {

        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        String authToken = _sharedPrefs.getString(PREF_KEY_AUTH_TOKEN, "");
        String guestToken = _sharedPrefs.getString(PREF_KEY_GUEST_TOKEN, "");

        if (authToken != null && authToken.length() > 0) {

            return URLEncoder.encode(authToken, "UTF-8");

        } else if (guestToken != null && guestToken.length() > 0) {

            return URLEncoder.encode(guestToken, "UTF-8");

        }
        return "";

    }

    /**
     * Drops the cached instance first so the next getInstance reads the now empty preferences and
     * returns null. The permanent preferences holding cart, wishlist, pincode and BDE data are
     * cleared too; the impersonation preferences are not touched.
     */
    public static void clearUser(Context context) {
        instance = null;
        NKUtils.getUserPrefs(context).edit().clear().apply();
        NKUtils.getUserPermanentPrefs(context).edit().clear().apply();
        NKUtils.getWebviewPreferences(context).edit().clear().apply();
    }

    /**
     * Returns the cached instance or builds one from preferences; returns null when no customer or
     * guest id is stored, so callers must check the result.
     */
    public static User getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Forces a rebuild: with the field cleared, getInstance takes the setUpUserData path, which
     * also persists the JSON. With null data it rebuilds from preferences instead.
     */
    public static User setUpInstance(Context context, JSONObject data) {
        instance = null;
        return getInstance(context, data);
    }

    /**
     * Get instance method to get Singleton instance of the class
     *
     * @param context shared preference context
     * @param data    current instance data who will get digested to user
     *                Prepare the instance before use. to make sure that the instance is not null
     * @return Singleton class instance
     */
    public static User getInstance(Context context, JSONObject data) {
        // Only the first call after a reset does any work; later calls ignore data and return the
        // cached object, so passing JSON has no effect unless the instance is null.
        if (instance == null) {
            SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
            SharedPreferences imp_sharedPrefs = NKUtils.getImpersonationPrefs(context);
            String customerId = _sharedPrefs.getString(PREF_KEY_CUSTOMER_ID, "");
            String guestId = _sharedPrefs.getString(PREF_KEY_GUEST_ID, "");
            // The guest id stands in for a missing customer id only to decide whether a user
            // exists; the instance still loads its own customerId from preferences or JSON.
            if (customerId.length() == 0 && guestId.length() > 0) {
                customerId = guestId;
            }
            // Example: empty customer id, empty guest id and no JSON gives null without creating
            // an instance, while any JSON, even an empty object, creates one.
            if (customerId.length() == 0 && data == null) {
                return null;
            } else {
                instance = new User();
                if (data == null) {
                    instance.pullUserData(context);
                } else {
                    instance.setUpUserData(context, data);
                }
                // Under impersonation the store mapping uses a group kept under a separate key
                // rather than the user's own groupId, which commitChanges also leaves unwritten in
                // that case.
                boolean impersonation = imp_sharedPrefs.getBoolean("com.fsn.nykaa.user.impersonated.user", false);
                if (impersonation) {
                    instance.setNykaaDstoreId(_sharedPrefs.getString("com.fsn.nykaa.model.objects.User.group", ""));
                } else {
                    instance.setNykaaDstoreId(instance.groupId);
                }
                // These come from the permanent preferences, as pullUserData also reads them.
                // They also survive commitChanges, which clears only
                // the user preferences.
                instance.packsConfig = NKUtils.getUserPermanentPrefs(context).getBoolean(PREF_KEY_PACKS_CONFIG, false);
                instance.pincode = NKUtils.getUserPermanentPrefs(context).getString(PREF_KEY_PINCODE, "");
                instance.bdeId = NKUtils.getUserPermanentPrefs(context).getString(PREF_KEY_BDE_ID, "");
                instance.merchantId = NKUtils.getUserPermanentPrefs(context).getString(PREF_KEY_MERCHANT_ID, "");
                instance.bdeMobileNumber = NKUtils.getUserPermanentPrefs(context).getString(PREF_KEY_BDE_MOBILE_NUMBER, "");
                instance.agentName = NKUtils.getUserPermanentPrefs(context).getString(PREF_KEY_AGENT_NAME, "");
            }
        }

        return instance;
    }

    /**
     * Looks up the customer group in the store mapping held under the remote config key
     * nykaad_config and sets the app type to the matching store name. Matching ignores case and
     * skips entries with an empty id or name; if several entries match the last one wins, and with
     * no match or no config the app type is left as it was.
     */
    private void setNykaaDstoreId(String customerGroupId) {
        String storeMappingJson = RemoteConfigManager.getStringValue("nykaad_config");
        NykaaDConfig nykaaDConfig = JsonParser.INSTANCE.getClassFromJson(storeMappingJson, NykaaDConfig.class);
        if (nykaaDConfig != null) {
            List<StoreMappingModel> storeNamesList = nykaaDConfig.getStoreMapping();
            if (storeNamesList != null && storeNamesList.size() > 0) {
                for (StoreMappingModel singleStore : storeNamesList) {
                    if (singleStore != null) {
                        String storeId = singleStore.getCustGroupId();
                        String nykaaStoreId = singleStore.getStoreName();
                        if (!TextUtils.isEmpty(storeId) && !TextUtils.isEmpty(nykaaStoreId) && storeId.equalsIgnoreCase(customerGroupId)) {
                            AppConfig.setAppType(nykaaStoreId);
                        }
                    }
                }
            }
        }

    }

    public static boolean addSingleWishlistProduct(Context context, String productId) {
        SharedPreferences settings = NKUtils.getUserPermanentPrefs(context);
        SharedPreferences.Editor editor = settings.edit();

        // SharedPreferences forbids changing the set returned by getStringSet, so it is copied
        // into a new HashSet before adding and then written back.
        Set<String> userWishList = new HashSet<>(settings.getStringSet(PREF_KEY_WISH_LIST_PRODUCT_ID, new HashSet<String>()));
        userWishList.add(productId);

        editor.putStringSet(PREF_KEY_WISH_LIST_PRODUCT_ID, userWishList);
        editor.apply();

        // Adding an id that is already present still writes and broadcasts, and the result is true
        // in every case.
        broadcastWishlistUpdate(context);
        return true;
    }

    public static boolean removeSingleWishlistProduct(Context context, String productId) {
        SharedPreferences settings = NKUtils.getUserPermanentPrefs(context);
        SharedPreferences.Editor editor = settings.edit();

        Set<String> userWishList = new HashSet<>(settings.getStringSet(PREF_KEY_WISH_LIST_PRODUCT_ID, new HashSet<String>()));
        // When the id is absent nothing is written or broadcast, and false tells the caller so.
        if (userWishList.contains(productId)) {
            userWishList.remove(productId);
            editor.putStringSet(PREF_KEY_WISH_LIST_PRODUCT_ID, userWishList);
            editor.apply();

            broadcastWishlistUpdate(context);
            return true;
        }

        return false;
    }

    /**
     * LocalBroadcastManager delivers this action only to receivers registered in the same process,
     * letting screens refresh wishlist state.
     */
    public static void broadcastWishlistUpdate(Context context) {
        Intent intent = new Intent("com.fsn.nykaa.updateWishlistChoice");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static Set<String> getAllWishlistProducts(Context context) {
        SharedPreferences settings = NKUtils.getUserPermanentPrefs(context);
        // Returns the set held by SharedPreferences, which must not be modified; use the add,
        // remove or update methods to change it.
        Set<String> userWishList = settings.getStringSet(PREF_KEY_WISH_LIST_PRODUCT_ID, new HashSet<String>());
        return userWishList;
    }

    /**
     * Derived only from the stored ids, not the instance: no ids gives LoginPending, only a guest
     * id gives LoggedInAsGuest, and any customer id gives LoggedIn even if a guest id also exists.
     * The result is also kept in the static userStatus.
     */
    public static UserStatus getUserStatus(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        String customerId = _sharedPrefs.getString(PREF_KEY_CUSTOMER_ID, "");
        String guestId = _sharedPrefs.getString(PREF_KEY_GUEST_ID, "");

        if(customerId.length() == 0 && guestId.length() == 0){
            userStatus = UserStatus.LoginPending;
        } else if (customerId.length() == 0 && guestId.length() > 0){
            userStatus =  UserStatus.LoggedInAsGuest;
        } else {
            userStatus =  UserStatus.LoggedIn;
        }

        return userStatus;
    }

    /**
     * Both totals read as 0 when setCartItem has not stored them or a refresh removed them without
     * a new cart.
     */
    public static Pair<Float, Float> getCartGrandAndBagTotal(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        float cart_grand_total = _sharedPrefs.getFloat(PREF_KEY_CART_GRAND_TOTAL, 0.0f);
        float cart_bag_total = _sharedPrefs.getFloat(PREF_KEY_CART_BAG_TOTAL, 0.0f);
        return new Pair<>(cart_grand_total, cart_bag_total);
    }

    /**
     * Merges a cart response into five JSON maps in the permanent preferences: product id to
     * quantity, product id to CartItem, parent id to shade list, sku to next-offer message and sku
     * to applied offer. The stored maps are loaded first so a call adds to them, while refreshList
     * starts from empty maps.
     */
    public static void setCartItem(Cart item, Context context, boolean refreshList) {

        SharedPreferences _sharedCartPrefs = NKUtils.getUserPermanentPrefs(context);
        SharedPreferences.Editor cartPrefEditor = _sharedCartPrefs.edit();

        HashMap<String, TsMsgStorage> mapTsMsg = new HashMap<>();
        HashMap<String, List<ShadeStorage>> mapShadesMsg = new HashMap<>();
        HashMap<String, Integer> mapCartItem = new HashMap<>();
        HashMap<String, TradeSchemeOffer> mapTradeschemeOnProduct = new HashMap<>();
        HashMap<String, CartItem> mapCartItemProduct = new HashMap<>();

        // Each getter parses the stored JSON afresh on every call; a null or empty result leaves
        // the working map empty.
        if (getAppliedTSOnProduct(context) != null && getAppliedTSOnProduct(context).size() > 0) {
            mapTradeschemeOnProduct.putAll(getAppliedTSOnProduct(context));
        }
        if (getCartItemWithQty(context) != null && getCartItemWithQty(context).size() > 0) {
            mapCartItem.putAll(getCartItemWithQty(context));
        }

        if (getProductShadeCount(context) != null && getProductShadeCount(context).size() > 0) {
            mapShadesMsg.putAll(getProductShadeCount(context));
        }

        if (getNextAvlTSMsgMap(context) != null && getNextAvlTSMsgMap(context).size() > 0) {
            mapTsMsg.putAll(getNextAvlTSMsgMap(context));
        }

        if (getCartItemDataMap(context) != null && getCartItemDataMap(context).size() > 0) {
            mapCartItemProduct.putAll(getCartItemDataMap(context));
        }

        // With refreshList the stored totals are removed too; the cart maps are rewritten below.
        if (refreshList) {
            cartPrefEditor.remove(PREF_KEY_CART_GRAND_TOTAL);
            cartPrefEditor.remove(PREF_KEY_CART_BAG_TOTAL);
            mapTradeschemeOnProduct.clear();
            mapCartItem.clear();
            mapShadesMsg.clear();
            mapTsMsg.clear();
            mapCartItemProduct.clear();
        }

        String mapTradeschemeJson = "", mapCartItemJson = "", mapShadesMsgJson = "", mapTsMsgDetail = "";
        String mapCartItemProductJson = "";

        // With a null or empty cart the loop and totals are skipped, yet the quantity and CartItem
        // maps are still written below, and the offer, shade and message keys are written as empty
        // strings.
        if (item != null && item.getItemList() != null && item.getItemList().size() > 0) {
            for (int i = 0; i < item.getItemList().size(); i++) {
                CartItem cartItem = item.getItemList().get(i);

                // Only a variant whose parent id differs, ignoring case, from its own product id
                // is recorded as a shade of that parent.
                if(cartItem.getParentProductId() != null && !cartItem.getParentProductId().equalsIgnoreCase(cartItem.getProductId())) {
                    ArrayList<ShadeStorage> mapShadesList = new ArrayList<>();

                    if (mapShadesMsg.size() > 0 && mapShadesMsg.get(cartItem.getParentProductId()) != null) {
                        mapShadesList.addAll(mapShadesMsg.get(cartItem.getParentProductId()));
                    }

                    ShadeStorage shadeStorage = new ShadeStorage(cartItem.getProductId(), (cartItem.getQty()));
                    mapShadesList.add(shadeStorage);
                    mapShadesMsg.put(cartItem.getParentProductId(), mapShadesList);
                }

                // Keyed by product id, so a later item with the same id replaces the earlier
                // quantity and CartItem.
                mapCartItem.put(cartItem.getProductId(), cartItem.getQty());
                mapCartItemProduct.put(cartItem.getProductId(), cartItem);

                // A next-offer message is kept only when no scheme applies yet, that is rule id -1
                // and an empty type, and the message is non-empty; it is keyed by sku, not product
                // id.
                if (cartItem.getRuleIdTrade() == -1 && TextUtils.isEmpty(cartItem.getTypeTrade()) && !TextUtils.isEmpty(cartItem.getNextMsgTrade())) {
                    TsMsgStorage tsMsgStorage = new TsMsgStorage(cartItem.getParentProductId(), cartItem.getProductId(), cartItem.getNextMsgTrade());
                    mapTsMsg.put(cartItem.getSku(), tsMsgStorage);
                }
                // An item with neither a scheme type nor a current message drops any offer stored
                // for its sku; any other item stores or replaces its offer.
                if (TextUtils.isEmpty(cartItem.getTypeTrade()) && TextUtils.isEmpty(cartItem.getCurrentMsgTrade())) {
                    if (mapTradeschemeOnProduct.containsKey(cartItem.getSku())) {
                        mapTradeschemeOnProduct.remove(cartItem.getSku());
                    }
                } else {
                    // Pending quantity is cart quantity minus scheme quantity, e.g. 5 in the cart
                    // with a scheme quantity of 3 gives 2; it and the rule id are cast to int for
                    // the offer.
                    long pendingQuantity = cartItem.getQty() - cartItem.getQuantityTrade();
                    TradeSchemeOffer tradeSchemeOffer = new TradeSchemeOffer(cartItem.getCurrentMsgTrade(), cartItem.getNextMsgTrade(), (int) cartItem.getRuleIdTrade(), cartItem.getTypeTrade(), (int) pendingQuantity, cartItem.getProfitPercentage(), cartItem.getPrice(), cartItem.getIndexing(), cartItem.getParentProductId());
                    mapTradeschemeOnProduct.put(cartItem.getSku(), tradeSchemeOffer);
                }
            }

            // Grouped items are scanned only for quantity-update messages; they do not feed the
            // maps above.
            if(item.getItemsGrouped() != null && (item.getItemsGrouped().size() > 0)) {
                HashMap<String, QuantityUpdatedItem> map = new HashMap<>();
                ArrayList<ItemsGrouped> itemsGroupedArrayList = item.getItemsGrouped();

                ArrayList<String> productIdsList = new ArrayList<>();
                for (ItemsGrouped itemsGrouped : itemsGroupedArrayList) {
                    // now get each item from here
                    ArrayList<CartItem> items = itemsGrouped.getItems();
                    for(CartItem cartItem : items) {
                        // Make a check for quantity update category message
                        // If not empty then save it
                        String msgCategory = cartItem.getQuantityUpdateMsg();
                        if(msgCategory != null && !msgCategory.isEmpty()) {
                            QuantityUpdatedItem item1 = new QuantityUpdatedItem();
                            productIdsList.add(cartItem.getProductId());
                            map.put(cartItem.getProductId(), item1.fromCartItem(cartItem));
                            // Saved inside the loop, so the growing map is saved again for each
                            // item with a message and the last save holds all of them.
                            NKUtils.saveQuantityUpdateMsg(context, map);
                        }
                    }
                }

                // One analytics event carries every product id that had a message; none is sent
                // when no item had one.
                if(!productIdsList.isEmpty()) {
                    MixPanelEventHelper.trackQuantityUpdateAlert(context, productIdsList);
                }
            }

            // The totals are stored as floats, so the doubles keep only about seven significant
            // digits.
            HashMap<String, List<ShadeStorage>> mapFinalShadeCount = new HashMap<>(mapShadesMsg);
            mapTradeschemeJson = GsonUtils.getInstance().toJson(mapTradeschemeOnProduct);
            mapShadesMsgJson = GsonUtils.getInstance().toJson(mapFinalShadeCount);
            mapTsMsgDetail = GsonUtils.getInstance().toJson(mapTsMsg);
            cartPrefEditor.putFloat(PREF_KEY_CART_GRAND_TOTAL, (float) item.getGrandTotal());
            cartPrefEditor.putFloat(PREF_KEY_CART_BAG_TOTAL, (float) item.getBagtotal());
        }

        //Map: ProductId with qty (String, Integer))
        mapCartItemJson = GsonUtils.getInstance().toJson(mapCartItem);
        mapCartItemProductJson = GsonUtils.getInstance().toJson(mapCartItemProduct);
        cartPrefEditor.putString(PREF_KEY_CART_LIST_PRODUCT_ID_WITH_QTY, mapCartItemJson);

        //Map: ProductId with CartItem (String, CartItem))
        cartPrefEditor.putString(PREF_KEY_CART_ITEM_DATA_WITH_PRODUCT_ID, mapCartItemProductJson);

        //Map: Sku with TradeSchemeOffer (String, TradeSchemeOffer)
        cartPrefEditor.putString(PREF_KEY_APPLIED_TRADE_SCHEME_ON_PRODUCT, mapTradeschemeJson);

        //Map: Parent ProductId with List<ShadeStorage> (String, List<ShadeStorage>)
        cartPrefEditor.putString(PREF_KEY_SELECTED_SHADES_ID, mapShadesMsgJson);

        //Map: Sku with TsMsgStorage (String, TsMsgStorage)
        cartPrefEditor.putString(PREF_KEY_AVAILABLE_TS_MSG, mapTsMsgDetail);
        // apply updates the in-memory preferences at once and writes to disk later, so the getters
        // below already see the new maps.
        cartPrefEditor.apply();

        // For impersonated sessions the featured sku share is tracked. An initial value of -1
        // means none recorded yet, so the first cart sets both initial and updated to it; later
        // carts report only when the share differs from the last one, always against the initial
        // value. Example: initial 40, last 40, new 55 stores 55 and reports 40 to 55.
        if (item != null && NKUtils.isImpersonatedUser(context)) {
            Integer initialHealth = NKUtils.getImpersonatedCartHealthInitial(context);
            Integer lastHealth = NKUtils.getImpersonatedCartHealthUpdated(context);

            if (initialHealth == -1) {
                int newHealth = item.getFeaturedSkuSharePercentage();
                NKUtils.setImpersonatedCartHealthInitial(context, newHealth);
                NKUtils.setImpersonatedCartHealthUpdated(context, newHealth);
                CartMixpanelTracker.trackCartHealthUpdated(context, newHealth, newHealth);
            } else {
                if (item.getFeaturedSkuSharePercentage() != lastHealth) {
                    int newHealth = item.getFeaturedSkuSharePercentage();
                    NKUtils.setImpersonatedCartHealthUpdated(context, newHealth);
                    CartMixpanelTracker.trackCartHealthUpdated(context, initialHealth, newHealth);
                }
            }

        }
    }

    /**
     * Resets three cart maps to empty JSON objects; the shade and next-message maps and both
     * totals keep their stored values.
     */
    public static void removeFromCart(Context context) {
        SharedPreferences _sharedCartPrefs = NKUtils.getUserPermanentPrefs(context);
        SharedPreferences.Editor cartPrefEditor = _sharedCartPrefs.edit();
        cartPrefEditor.putString(PREF_KEY_CART_LIST_PRODUCT_ID_WITH_QTY, "{}");
        cartPrefEditor.putString(PREF_KEY_APPLIED_TRADE_SCHEME_ON_PRODUCT, "{}");
        cartPrefEditor.putString(PREF_KEY_CART_ITEM_DATA_WITH_PRODUCT_ID, "{}");
        cartPrefEditor.apply();
    }

    /**
     * A missing key reads as "{}", an empty JSON object, before parsing.
     */
    public static HashMap<String, CartItem> getCartItemDataMap(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        String listCartItemWithQty = _sharedPrefs.getString(PREF_KEY_CART_ITEM_DATA_WITH_PRODUCT_ID, "{}");
        Logger.logInfo("PREF_KEY_CART_ITEM_", "" + listCartItemWithQty);
        return GsonUtils.getInstance().parseCartItemMap(listCartItemWithQty);
    }

    /**
     * Product id to quantity map that getCartProductIds and setCartItem build on.
     */
    public static HashMap<String, Integer> getCartItemWithQty(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        String listCartItemWithQty = _sharedPrefs.getString(PREF_KEY_CART_LIST_PRODUCT_ID_WITH_QTY, "{}");
        return GsonUtils.getInstance().parseIntegerMap(listCartItemWithQty);
    }

    /**
     * Joins the stored product ids with commas and no spaces, e.g. ids 12 and 34 give "12,34";
     * order follows the HashMap and is not fixed, and an empty cart gives an empty string.
     */
    public static String getCartProductIds(Context context) {
        HashMap<String, Integer> prefCartDetailList = User.getCartItemWithQty(context);
        StringBuilder builderList = new StringBuilder();
        for (String prefProductId : prefCartDetailList.keySet()) {
            if (builderList.length() != 0) {
                builderList.append(",");
            }
            builderList.append(prefProductId);
        }
        return builderList.toString();
    }

    public static void setCartUpdateTime(long time) {
    }

    /**
     * Stores 0 rather than removing the key; getCartUpdateTime returns 0 for a missing key too, so
     * both read the same.
     */
    public void removeCartUpdateTime(Context context) {
        SharedPreferences.Editor editor = NKUtils.getUserPrefs(context).edit();
        editor.putLong(PREF_KEY_CART_UPDATE_TIME, 0);
        editor.apply();
    }

    /**
     * Milliseconds written by updateCart; commitChanges clears the user preferences without
     * rewriting this key, so it reads 0 afterwards.
     */
    public Long getCartUpdateTime(Context context) {
        return NKUtils.getUserPrefs(context).getLong(PREF_KEY_CART_UPDATE_TIME, 0);
    }

    /**
     * Sku to applied offer map written by setCartItem and reset to "{}" by removeFromCart.
     */
    public static HashMap<String, TradeSchemeOffer> getAppliedTSOnProduct(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        String appliedTradeScheme = _sharedPrefs.getString(PREF_KEY_APPLIED_TRADE_SCHEME_ON_PRODUCT, "{}");
        return GsonUtils.getInstance().parseTradeSchemeOfferMap(appliedTradeScheme);
    }

    /**
     * Sku to next-offer message map; removeFromCart leaves it as it is and only setCartItem
     * rewrites it.
     */
    public static HashMap<String, TsMsgStorage> getNextAvlTSMsgMap(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        String availableTradeSchemeMsg = _sharedPrefs.getString(PREF_KEY_AVAILABLE_TS_MSG, "{}");
        Logger.logInfo("PREF_KEY_AVAILABLE_TS_MSG", "" + availableTradeSchemeMsg);
        return GsonUtils.getInstance().parseTsMsgStorageMap(availableTradeSchemeMsg);
    }

    /**
     * Parent product id to shade list, written by setCartItem and saveProductShadeCount.
     */
    public static HashMap<String, List<ShadeStorage>> getProductShadeCount(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        String productIdWithShade = _sharedPrefs.getString(PREF_KEY_SELECTED_SHADES_ID, "{}");
        Logger.logInfo("SHADES_IN_CART", "" + productIdWithShade);
        return GsonUtils.getInstance().parseListMap(productIdWithShade);
    }

    /**
     * Replaces the shade list of one parent: a non-empty map removes the old entry for
     * parentShadeId and merges in all its entries, which may cover other parents as well, while an
     * empty map just removes that parent.
     */
    public static void saveProductShadeCount(Context context, String parentShadeId, HashMap<String, List<ShadeStorage>> miniShAsShad) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        SharedPreferences.Editor cartPrefEditor = _sharedPrefs.edit();
        HashMap<String, List<ShadeStorage>> mapShadeItem = new HashMap<>();

        if (getProductShadeCount(context) != null && getProductShadeCount(context).size() > 0) {
            mapShadeItem.putAll(getProductShadeCount(context));
        }

        if (miniShAsShad.size() > 0) {
            if (mapShadeItem.containsKey(parentShadeId)) {
                mapShadeItem.remove(parentShadeId);
            }

            mapShadeItem.putAll(miniShAsShad);
        } else {
            mapShadeItem.remove(parentShadeId);
        }
        String productIdWithShadeJson = GsonUtils.getInstance().toJson(mapShadeItem);
        cartPrefEditor.putString(PREF_KEY_SELECTED_SHADES_ID, productIdWithShadeJson);
        cartPrefEditor.apply();
    }

    public static int getInstallOfferCount(Context context) {
        return NKUtils.getUserPermanentPrefs(context).getInt(PREF_KEY_INSTALL_OFFER_COUNT, 0);
    }

    /**
     * A null context is ignored without storing anything, as in the clear method below.
     */
    public static void updateInstallOfferCount(Context context, int newInstallOfferCount) {
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putInt(PREF_KEY_INSTALL_OFFER_COUNT, newInstallOfferCount);
            editor.apply();
        }
    }

    public static void clearInstallOfferCount(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.remove(PREF_KEY_INSTALL_OFFER_COUNT);
            editor.apply();
        }
    }

    /**
     * Persists only the available points; the other reward fields reach the preferences only
     * through commitChanges.
     */
    public void updateRewardPoint(Context context) {
        SharedPreferences.Editor editor = NKUtils.getUserPrefs(context).edit();
        editor.putInt(PREF_KEY_REWARD_POINTS_AVAILABLE, rewardPointsAvailable);
        editor.apply();
    }

    /**
     * The in-memory value changes even when context is null; in that case it is not persisted.
     */
    public void updateNykaaDRegistrationStatus(Context context, NykaaDRegistrationStatus newNykaaDRegistrationStatus) {
        setNykaaDRegistrationStatus(newNykaaDRegistrationStatus.value);
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPrefs(context).edit();
            editor.putInt(PREF_KEY_NYKAAD_REGISTRATION_STATUS, newNykaaDRegistrationStatus.value);
            editor.apply();
        }
    }

    /**
     * Counts up to a cap of 100 and stays there, e.g. 99 becomes 100 and 100 stays 100.
     */
    public static void updateExploreLeftMenuVisitedCount(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        int exploreVisitedCount = _sharedPrefs.getInt(PREF_KEY_LEFT_MENU_EXPLORE_VISIT_COUNT, 0);
        if (exploreVisitedCount < 100) {
            exploreVisitedCount++;
        }
        SharedPreferences.Editor cartPrefEditor = _sharedPrefs.edit();
        cartPrefEditor.putInt(PREF_KEY_LEFT_MENU_EXPLORE_VISIT_COUNT, exploreVisitedCount);
        cartPrefEditor.apply();
    }

    public static int getExploreLeftMenuVisitedCount(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);
        return _sharedPrefs.getInt(PREF_KEY_LEFT_MENU_EXPLORE_VISIT_COUNT, 0);
    }

    public static void setHasSeenSavedPostCoachmark(Context context) {
        SharedPreferences.Editor cartPrefEditor = NKUtils.getUserPermanentPrefs(context).edit();
        cartPrefEditor.putBoolean(PREF_KEY_EXPLORE_SAVE_POST_COACH_MARK_SEEN, true);
        cartPrefEditor.apply();
    }

    public static boolean getHasSeenSavedPostCoachmark(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPermanentPrefs(context);

        return _sharedPrefs.getBoolean(PREF_KEY_EXPLORE_SAVE_POST_COACH_MARK_SEEN, false);
    }

    /**
     * Builds the wishlist from full product objects and replaces the stored set; a null or empty
     * array leaves the stored wishlist and sends no broadcast, unlike updateUserWishlistIds.
     */
    public static void setupUserWishlistId(final Context context, JSONArray response) {

        Set<String> list = new HashSet<>();
        if (response != null && response.length() > 0) {

            for (int i = 0; i < response.length(); i++) {
                JSONObject json = response.optJSONObject(i);
                Product product = new Product(json);
                list.add(product.getProductID());
            }
            updateAllWishlistProducts(list, context);
        }

    }

    /**
     * The saved empty-wishlist and offer messages are cleared before the request, so they stay
     * empty unless the response carries them again. On success the stored wishlist is replaced by
     * the returned products; on error nothing else changes.
     */
    public static void updateUserWishlist(final Context context) {
        HashMap<String, String> body = new HashMap<>();
        body.put("customer_id", User.getInstance(context).getCustomerId());

        NKUtils.saveEmptyWishlistMsg(context, "");
        NKUtils.saveEmptyWishlistOfferMsg(context, "");
        NykaaRestClient.getInstance(context).postAuthenticated("/products/load_wishlist", body,
                new NykaaResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject response = (JSONObject) result;

                        JSONArray products = response.optJSONArray("products");
                        if (response.has("empty_wishlist")) {
                            JSONObject emptyWishlistMsg = response.optJSONObject("empty_wishlist");
                            NKUtils.saveEmptyWishlistMsg(context, emptyWishlistMsg.toString());
                        }
                        if (response.has("offer")) {
                            JSONObject emptyWishlistOfferMsg = response.optJSONObject("offer");
                            NKUtils.saveEmptyWishlistOfferMsg(context, emptyWishlistOfferMsg.toString());
                        }

                        Set<String> list = new HashSet<>();
                        for (int i = 0; i < products.length(); i++) {
                            Product product = new Product(products.optJSONObject(i));
                            list.add(product.getProductID());
                        }

                        updateAllWishlistProducts(list, context);
                    }
                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {

                    }
                }, "com.fsn.nykaa.fragments.wishlist.products");
    }

    /**
     * Unlike setupUserWishlistId, a null or empty array still overwrites the stored wishlist with
     * an empty set and broadcasts.
     */
    public static void updateUserWishlistIds(final Context context, JSONArray response) {

        Set<String> list = new HashSet<>();
        if (response != null && response.length() > 0) {
            for (int i = 0; i < response.length(); i++) {
                list.add(response.optString(i));
            }
        }
        updateAllWishlistProducts(list, context);
    }

    /**
     * Replaces the whole stored set with the given one, then notifies listeners.
     */
    public static void updateAllWishlistProducts(Set<String> list, Context context) {
        SharedPreferences.Editor cartPrefEditor = NKUtils.getUserPermanentPrefs(context).edit();
        cartPrefEditor.putStringSet(PREF_KEY_WISH_LIST_PRODUCT_ID, list);
        cartPrefEditor.apply();

        broadcastWishlistUpdate(context);
    }

    /**
     * Rebuilds the instance from new JSON while carrying over the interest categories and pincode,
     * which the JSON path does not set; with no previous instance they become an empty array and
     * an empty string. They are set after setUpUserData has already committed, so this call keeps
     * them in memory only.
     */
    public static User updateInstance(Context context, JSONObject data) {

        int[] interestedInCategories = new int[0];
        String currentPincode = "";

        if (instance != null) {
            interestedInCategories = instance.getInterestedInCategories();
            currentPincode = instance.getPinCode();
        }

        instance = null;    // This is a must

        User user = getInstance(context, data);
        user.setInterestedInCategories(interestedInCategories);
        user.setPincode(currentPincode);
        return user;
    }
    /**
     * Remembers one product id, replacing any earlier one; getCurrentProductId reads it back with
     * an empty string as default.
     */
    public void addCurrentProductId(Context context, String productId) {
        SharedPreferences.Editor cartPrefEditor = NKUtils.getUserPermanentPrefs(context).edit();
        cartPrefEditor.putString(PREF_KEY_SELECTED_PRODUCT_ID, productId);
        cartPrefEditor.apply();
    }

    public static String getCurrentProductId(Context context) {
        return NKUtils.getUserPermanentPrefs(context).getString(PREF_KEY_SELECTED_PRODUCT_ID, "");
    }

    /**
     * Writes straight to the user preferences without touching the profilePic field, so
     * getProfilePic keeps the old value and a later commitChanges writes the field back over this
     * one.
     */
    public void saveProfilepic(Context context, String pPic) {
        SharedPreferences.Editor cartPrefEditor = NKUtils.getUserPrefs(context).edit();
        cartPrefEditor.putString(PREF_KEY_PROFILE_PIC, pPic);
        cartPrefEditor.apply();
    }

    /**
     * Updates the count in memory and storage, stamps the update time in milliseconds and
     * broadcasts the cart reset action so listeners refresh.
     */
    public void updateCart(Context context, int newItemQuantity) {
        setItemQuantity(newItemQuantity);
        SharedPreferences.Editor editor = NKUtils.getUserPrefs(context).edit();
        editor.putInt(PREF_KEY_ITEM_QUANTITY, itemQuantity);
        editor.putLong(PREF_KEY_CART_UPDATE_TIME, System.currentTimeMillis());
        editor.apply();
        Intent intent = new Intent("com.fsn.nykaa.cart.reset");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Stores the pincode first, then mirrors it on the instance; getInstance may build the
     * instance here and then reads the value just applied, and with no stored user it returns null
     * and only the stored value changes.
     */
    public static void updatePincode(Context context, String pincode) {
        Logger.logDebug(TAG, "updatePincode called pincode-" + pincode);
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putString(PREF_KEY_PINCODE, pincode);
            editor.apply();

            User user = getInstance(context);
            if (user != null) {
                user.pincode = pincode;
            }
        }
    }

    /**
     * Kept in the permanent preferences so it survives commitChanges and is reloaded by
     * getInstance and pullUserData.
     */
    public static void setBdeId(Context context, String bdeId) {
        Logger.logDebug(TAG, "setBdeId called bdeId-" + bdeId);
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putString(PREF_KEY_BDE_ID, bdeId);
            editor.apply();
            User user = getInstance(context);
            user.bdeId = bdeId;
        }
    }
    /**
     * Same pattern as setBdeId, for the merchant id.
     */
    public static void setMerchantId(Context context, String merchantId) {
        Logger.logDebug(TAG, "setMerchantId called merchantId-" + merchantId);
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putString(PREF_KEY_MERCHANT_ID, merchantId);
            editor.apply();
            User user = getInstance(context);
            user.merchantId = merchantId;
        }
    }

    /**
     * Same pattern as setBdeId, for the linked BDE mobile number.
     */
    public static void setLinkedBdePhoneNumber(Context context, String bdeMobileNumber) {
        Logger.logDebug(TAG, "setLinkedBdePhoneNumber called mobileNumber-" + bdeMobileNumber);
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putString(PREF_KEY_BDE_MOBILE_NUMBER, bdeMobileNumber);
            editor.apply();
            User user = getInstance(context);
            user.bdeMobileNumber = bdeMobileNumber;
        }
    }

    /**
     * Same pattern as setBdeId, for the agent name.
     */
    public static void setAgentName(Context context, String agentName) {
        Logger.logDebug(TAG, "setAgentName called agentName-" + agentName);
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putString(PREF_KEY_AGENT_NAME, agentName);
            editor.apply();
            User user = getInstance(context);
            user.agentName = agentName;
        }
    }

    /**
     * Same pattern for the packs flag, which reads as false when never stored.
     */
    public static void updatePacksConfig(Context context, boolean packsConfig) {
        Logger.logDebug(TAG, "updatePacksConfig called packsConfig-" + packsConfig);
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putBoolean(PREF_KEY_PACKS_CONFIG, packsConfig);
            editor.apply();
            User user = getInstance(context);
            user.packsConfig = packsConfig;
        }
    }

    public void clearChanges(Context context) {
        // Discards in-memory edits by reloading the user preferences. Pincode, packs config and
        // the BDE and agent fields are read from the permanent preferences, as in getInstance.
        pullUserData(context);
    }

    /**
     * Rewrites the user preferences from the fields: it clears them and writes the profile back,
     * so keys this method does not write, such as the cart update time, the nudges brand flag and
     * the store type, do not survive it.
     */
    public void commitChanges(Context context) {
        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        SharedPreferences _imp_shared_prefs = NKUtils.getImpersonationPrefs(context);
        String referrer = "";
        // The referrer is read before the clear and put back after it, so it is kept although it
        // is not a profile field.
        if (_sharedPrefs.getString("REFERRER", "").length() > 0) {
            referrer = _sharedPrefs.getString("REFERRER", "");
        }
        // An empty in-memory token is refilled from storage first, so a JSON profile without
        // authentication_token keeps the stored token.
        if (authenticationToken == null || authenticationToken.length() == 0) {
            authenticationToken = _sharedPrefs.getString(PREF_KEY_AUTH_TOKEN, "");
        }
        SharedPreferences.Editor editor = _sharedPrefs.edit();
        // When applied, the clear takes effect before the puts in the same edit whatever their
        // call order, so the values written below survive; reads from _sharedPrefs still see the
        // old values until apply.
        editor.clear();

        if (referrer.length() > 0) {
            editor.putString("REFERRER", _sharedPrefs.getString("REFERRER", ""));
        }

        // Guest keys are written only when there is no customer id and a guest id exists,
        // otherwise the clear drops them. With an empty customer id and no guest id neither branch
        // runs, so no login mode is written and readers fall back to guest mode.
        if (customerId != null) {
            if (customerId.length() == 0 && getGuestId() != null && getGuestId().length() > 0) {
                userStatus = UserStatus.LoggedInAsGuest;
                editor.putInt(PREF_KEY_LOGIN_MODE, LoginMode.GUEST_MODE.value);
                editor.putString(PREF_KEY_GUEST_ID, this.getGuestId());
                editor.putString(PREF_KEY_GUEST_TOKEN, getGuestToken());
                editor.putInt(PREF_KEY_IS_GUEST, this.getIsGuest());
                editor.putInt(PREF_KEY_GUEST_REWARD_POINTS, this.getGuestRewardPoints());
            } else if (customerId != null && customerId.length() > 0) {
                userStatus = UserStatus.LoggedIn;
                editor.putInt(PREF_KEY_LOGIN_MODE, LoginMode.LOGIN_MODE.value);
            }
        }

        editor.putString(PREF_KEY_CUSTOMER_ID, customerId);
        editor.putString(PREF_KEY_EMAIL, emailAddress);
        editor.putString(PREF_KEY_FIRST_NAME, firstName);
        editor.putString(PREF_KEY_LAST_NAME, lastName);
        editor.putString(PREF_KEY_OWNER_NAME, this.getOwnerName());
        editor.putBoolean(PREF_KEY_HIDE_EMAIL, isToHideEmail);
        editor.putString(PREF_KEY_MOBILE_NUMBER, mobileNumber);
        editor.putString(PREF_KEY_SIGNUP_SOURCE, signupSource);
        editor.putInt(PREF_KEY_IS_MOBILE_VERIFIED, isMobileVerified);
        editor.putString(PREF_KEY_PROFILE_PIC, profilePic);
        // Putting a null string removes the key in SharedPreferences, e.g. the loyalty logo fields
        // after JSON without loyalty_data, and pullUserData then reads them as empty strings.
        editor.putString(PREF_KEY_LOYAL_USER_LOGO, loyalUser_LogoImage);
        editor.putString(PREF_KEY_LOYAL_USER_ASPECT_RATIO, loyalUser_Logo_aspect_ratio);
        editor.putInt(PREF_KEY_GENDER, gender);
        editor.putString(PREF_KEY_FACEBOOK_ID, facebookId);
        editor.putString(PREF_KEY_AUTH_TOKEN, authenticationToken);
        editor.putInt(PREF_KEY_IS_LOYAL_USER, isLoyalUser);

        // A null date writes nothing, so after the clear no birth date is stored and pullUserData
        // leaves dob unset.
        if (dob != null) {
            editor.putLong(PREF_KEY_DOB, dob.getTime());
        }

        editor.putInt(PREF_KEY_NYKAAD_REGISTRATION_STATUS, nykaaDRegistrationStatus);

        editor.putInt(PREF_KEY_REWARD_POINTS_ACCUMULATED, rewardPointsAccumulated);
        editor.putInt(PREF_KEY_REWARD_POINTS_AVAILABLE, rewardPointsAvailable);
        editor.putInt(PREF_KEY_REWARD_POINTS_LOST, rewardPointsLost);
        editor.putInt(PREF_KEY_REWARD_POINTS_SPENT, rewardPointsSpent);
        editor.putInt(PREF_KEY_REWARD_POINTS_WAITING, rewardPointsWaiting);

        editor.putInt(PREF_KEY_ITEM_QUANTITY, itemQuantity);

        editor.putString(PREF_KEY_PRO_CUSTOMER, proCustomer);

        // Under impersonation the user's own group id is not written, so after the clear it reads
        // as empty.
        boolean impersonation = _imp_shared_prefs.getBoolean("com.fsn.nykaa.user.impersonated.user", false);
        if(!impersonation) {
            editor.putString(PREF_KEY_GROUP_ID, groupId);
        }
        editor.putBoolean(PREF_KEY_SHOW_RESET_PASSWORD, showResetPassword);
        editor.putString(PREF_KEY_RESET_PASSWORD_SOURCE, resetPasswordSource);

        // Categories are joined with semicolons and the count stored beside them, e.g. {3, 7}
        // becomes "3;7" with count 2; an empty array writes neither key.
        if (interestedInCategories.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int value = 0; value < interestedInCategories.length; value++) {
                if (value > 0) {
                    builder.append(";");
                }
                builder.append(interestedInCategories[value]);
            }

            editor.putString(PREF_KEY_INTERESTED_IN_CATEGORIES, builder.toString());
            editor.putInt(PREF_KEY_INTERESTED_IN_CATEGORIES_COUNT, interestedInCategories.length);
        }

        // The address adds its own keys to this same edit, so they are applied together with the
        // profile.
        if (address != null) {
            address.appendChanges(editor);
        }

        editor.apply();
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Whole years from dob to now: the year difference, less one if this year's birthday has not
     * yet come, e.g. a difference of 24 with the birthday month still ahead gives 23. Returns -1
     * without a birth date.
     */
    public int getAge() {
        if (getDob() != null) {
            Calendar dobDate = Calendar.getInstance();
            dobDate.setTime(getDob());

            Calendar today = Calendar.getInstance();

            int age = today.get(Calendar.YEAR) - dobDate.get(Calendar.YEAR);

            if (today.get(Calendar.MONTH) < dobDate.get(Calendar.MONTH) ||
                    (today.get(Calendar.MONTH) == dobDate.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dobDate
                            .get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return age;
        }
        return -1;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getBdeId() {
        return bdeId;
    }

    /**
     * Kept in the user preferences, so it reads false again after commitChanges clears them.
     */
    public Boolean getBrandCalled(Context context) {
        return NKUtils.getUserPrefs(context).getBoolean(PREF_KEY_NUDGES_BRAND, false);
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Date getDob() {
        return dob;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Never returns null, which getUserHashMap relies on when it checks the length.
     */
    public String getFacebookId() {
        return facebookId == null ? "" : facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Gender codes 1 and 2 give "m" and "f"; any other code, including the default 0, gives an
     * empty string.
     */
    @NonNull
    public String getGenderStr() {
        if (gender == 1) {
            return "m";
        } else if (gender == 2) {
            return "f";
        } else {
            return "";
        }
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Set only from JSON with guest_id; pullUserData does not read it, so an instance loaded from
     * preferences leaves it null.
     */
    public String getGuestId() {
        return mGuestId;
    }

    public String getGuestRewardPointMsg() {
        return guestRewardPointMsg;
    }

    public String getGuestToken() {
        return mGuestToken;
    }

    public void setHasSeenExploreLocationHint() {
        hasSeenExploreLocationHint = true;
    }

    public boolean getHasSeenExploreLocationHint() {
        return hasSeenExploreLocationHint;
    }

    public int[] getInterestedInCategories() {
        return interestedInCategories;
    }

    public int getIsGuest() {
        return mIsGuest;
    }

    public int getIsLoyalUser() {
        return isLoyalUser;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoyalUser_LogoImage() {
        return loyalUser_LogoImage;
    }

    public String getLoyalUser_Logo_aspect_ratio() {
        return loyalUser_Logo_aspect_ratio;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLinkedBdeMobileNumber () {
        return bdeMobileNumber;
    }

    /**
     * Returns null for a stored code that matches no constant.
     */
    public NykaaDRegistrationStatus getNykaaDRegistrationStatus() {
        return NykaaDRegistrationStatus.findByValue(nykaaDRegistrationStatus);
    }

    /**
     * An empty or unset owner name reads as "User"; setOwnerName stores empty, null or "null"
     * input as an empty string, so this fallback then applies.
     */
    public String getOwnerName() {
        return TextUtils.isEmpty(ownerName) ? "User" : ownerName;
    }
    public String getPinCode() {return pincode;}

    public String getProCustomer() {
        return proCustomer;
    }

    public String getProfilePic() {
        // Appends the current time to a non-empty picture URL
        if (this.profilePic != null && !this.profilePic.isEmpty()) {
            // Each call gives a different string, so results from two calls do not compare equal;
            // getUserHashMap sends this suffixed value while commitChanges stores the plain field.
            return this.profilePic + System.currentTimeMillis();
        } else {
            return this.profilePic;
        }
    }

    public String getResetPasswordSource() {
        return resetPasswordSource;
    }

    public int getRewardPointsAccumulated() {
        return rewardPointsAccumulated;
    }

    public int getRewardPointsAvailable() {
        return rewardPointsAvailable;
    }

    public int getRewardPointsLost() {
        return rewardPointsLost;
    }

    public int getRewardPointsSpent() {
        return rewardPointsSpent;
    }

    public int getRewardPointsWaiting() {
        return rewardPointsWaiting;
    }

    public String getSignUpSource() {
        return signupSource;
    }

    /**
     * Loaded by pullUserData; setUpUserData does not set it.
     */
    public String getStoreType() {
        return storeType;
    }

    /**
     * Joins the prefix and token with one space, e.g. "token" and "abc" give "token abc"; an empty
     * token gives "token " with a trailing space, while a null token gives an empty string.
     */
    public String getToken(@NonNull String tokenType) {
        if (this.authenticationToken == null)
            return "";
        return tokenType.concat(" ").concat(this.authenticationToken);
    }

    /**
     * Optional entries are left out: gender when 0, dob when unset and facebook_uid when empty;
     * the others are put even when empty or null.
     */
    public HashMap<String, String> getUserHashMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", getEmailAddress());
        map.put("firstname", getFirstName());
        map.put("lastname", getLastName());
        map.put("profilepic", getProfilePic());
        if (getGender() != 0) {
            map.put("gender", getGenderStr());
        }
        if (getDob() != null) {
            map.put("dob", NykaaRestClient.formatDate(getDob()));
        }
        if (getFacebookId().length() > 0) {
            map.put("facebook_uid", getFacebookId());
        }
        return map;
    }

    /**
     * Set only by setUpUserData; an instance loaded from preferences keeps the initial empty list.
     */
    public List<String> getUserStores() {
        return userStores;
    }

    public boolean isPacksConfig() {
        return packsConfig;
    }

    public int isMobileVerified() {
        return isMobileVerified;
    }

    public boolean isShowResetPassword() {
        return showResetPassword;
    }

    public boolean isToHideEmail() {
        return isToHideEmail;
    }

    /**
     * Only the reference is kept; it reaches the preferences on the next commitChanges.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Stays in memory until commitChanges; the static request helpers read the stored token
     * instead, except for the token entry of appendAuthenticationHeader.
     */
    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    /**
     * Stored in the user preferences and followed by the same cart reset broadcast as updateCart.
     */
    public void setBrandCalled(Context context, Boolean brandCalled) {
        SharedPreferences.Editor cartPrefEditor = NKUtils.getUserPrefs(context).edit();
        cartPrefEditor.putBoolean(PREF_KEY_NUDGES_BRAND, brandCalled);
        cartPrefEditor.apply();

        Intent i = new Intent("com.fsn.nykaa.cart.reset");
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * The text "null", in any case, becomes an empty string, since org.json optString returns that
     * text for a JSON null; a Java null argument throws.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId.equalsIgnoreCase("null") ? "" : customerId;
    }

    public void setDob(Date d) {
        this.dob = d;
    }

    /**
     * Needs exactly yyyy-MM-dd HH:mm:ss in the device time zone; strict parsing rejects impossible
     * values such as month 13, and any parse failure, including the empty string setUpUserData
     * passes when dob is missing, leaves dob null.
     */
    public void setDob(String d) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setLenient(false);
            dob = format.parse(d);
        } catch (ParseException ex) {
            ex.printStackTrace();
            dob = null;
        }
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress.equalsIgnoreCase("null") ? "" : emailAddress;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId.equalsIgnoreCase("null") ? "" : facebookId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName.equalsIgnoreCase("null") ? "" : firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Changing it does not rerun the store mapping; that happens only when getInstance builds a
     * new instance.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGuestId(String id) {
        mGuestId = id;
    }

    public void setGuestRewardPointsMsg(String resp) {
        this.guestRewardPointMsg = resp;
    }

    public int getGuestRewardPoints() {
        return guestRewardPoints;
    }

    public void setGuestRewardPoints(int mGuestRewardPoints) {
        this.guestRewardPoints = mGuestRewardPoints;
    }

    public void setGuestToken(String guestToken) {
        mGuestToken = guestToken;
    }

    /**
     * Keeps the given array; commitChanges later stores its contents.
     */
    public void setInterestedInCategories(int[] interestedInCategories) {
        this.interestedInCategories = interestedInCategories;
    }

    public void setIsGuest(int isGuest) {
        mIsGuest = isGuest;
    }

    public void setIsLoyalUser(int isLoyalUser) {
        this.isLoyalUser = isLoyalUser;
    }

    public void setIsMobileVerified(int isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public void setIsToHideEmail(boolean pIsToHideEmail) {
        isToHideEmail = pIsToHideEmail;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName.equalsIgnoreCase("null") ? "" : lastName;
    }

    public void setLoyalUser_LogoImage(String loyalUser_LogoImage) {
        this.loyalUser_LogoImage = loyalUser_LogoImage;
    }

    public void setLoyalUser_Logo_aspect_ratio(String loyalUser_Logo_aspect_ratio) {
        this.loyalUser_Logo_aspect_ratio = loyalUser_Logo_aspect_ratio;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber.equalsIgnoreCase("null") ? "" : mobileNumber;
    }

    /**
     * Accepts any int; a code outside the enum later makes getNykaaDRegistrationStatus return
     * null.
     */
    public void setNykaaDRegistrationStatus(int newNykaaDRegistrationStatus) {
        nykaaDRegistrationStatus = newNykaaDRegistrationStatus;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = TextUtils.isEmpty(ownerName) || ownerName.equalsIgnoreCase("null") ? "" : ownerName;
    }

    public void setPincode(String code) {this.pincode = code;}

    public void setProCustomer(String proCustomer) {
        this.proCustomer = proCustomer;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic.equalsIgnoreCase("null") ? "" : profilePic;
    }

    public void setResetPasswordSource(String pResetPasswordSource) {
        resetPasswordSource = pResetPasswordSource;
    }

    public void setRewardPointsAccumulated(int rewardPointsAccumulated) {
        this.rewardPointsAccumulated = rewardPointsAccumulated;
    }

    public void setRewardPointsAvailable(int rewardPointsAvailable) {
        this.rewardPointsAvailable = rewardPointsAvailable;
    }

    public void setRewardPointsLost(int rewardPointsLost) {
        this.rewardPointsLost = rewardPointsLost;
    }

    public void setRewardPointsSpent(int rewardPointsSpent) {
        this.rewardPointsSpent = rewardPointsSpent;
    }

    public void setRewardPointsWaiting(int rewardPointsWaiting) {
        this.rewardPointsWaiting = rewardPointsWaiting;
    }

    public void setShowResetPassword(boolean pShowResetPassword) {
        showResetPassword = pShowResetPassword;
    }

    public void setSignUpSource(String source) {
        this.signupSource = source;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType.equalsIgnoreCase("null") ? "" : storeType;
    }

    public void setUserStores(List<String> userStores) {
        this.userStores = userStores;
    }


    /**
     * Lists profile fields and reward counts only; tokens, guest data and the address are not
     * included.
     */
    @Override
    public String toString() {
        return "User{" +
                "customerId='" + customerId + '\'' +
                ", gender=" + gender +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", ownerName=" + ownerName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", profilePic='" + profilePic + '\'' +
                ", dob=" + dob +
                ", facebookId='" + facebookId + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", rewardPointsAccumulated=" + rewardPointsAccumulated +
                ", rewardPointsAvailable=" + rewardPointsAvailable +
                ", rewardPointsLost=" + rewardPointsLost +
                ", rewardPointsSpent=" + rewardPointsSpent +
                ", rewardPointsWaiting=" + rewardPointsWaiting +
                ", interestedInCategories=" + Arrays.toString(interestedInCategories) +
                '}';
    }

    /**
     * Pull all user data from the shared preferences
     * <p>
     * When updating Shared preference at any of the places , Please add it here also
     *
     * @param context
     *         Context
     */
    private void pullUserData(Context context) {
        // Fields with no stored key, such as the guest id and token, business name, user stores
        // and loyalty strip data, are left as they are, so on a fresh instance they keep their
        // initial values.
        SharedPreferences _sharedPrefs = NKUtils.getUserPrefs(context);
        customerId = _sharedPrefs.getString(PREF_KEY_CUSTOMER_ID, "");
        firstName = _sharedPrefs.getString(PREF_KEY_FIRST_NAME, "");
        storeType = _sharedPrefs.getString(PREF_KEY_STORE_TYPE, "");
        lastName = _sharedPrefs.getString(PREF_KEY_LAST_NAME, "");
        isToHideEmail = _sharedPrefs.getBoolean(PREF_KEY_HIDE_EMAIL, false);
        mobileNumber = _sharedPrefs.getString(PREF_KEY_MOBILE_NUMBER, "");
        signupSource = _sharedPrefs.getString(PREF_KEY_SIGNUP_SOURCE, "");
        isMobileVerified = _sharedPrefs.getInt(PREF_KEY_IS_MOBILE_VERIFIED, 0);
        profilePic = _sharedPrefs.getString(PREF_KEY_PROFILE_PIC, "");
        loyalUser_LogoImage = _sharedPrefs.getString(PREF_KEY_LOYAL_USER_LOGO, "");
        loyalUser_Logo_aspect_ratio = _sharedPrefs.getString(PREF_KEY_LOYAL_USER_ASPECT_RATIO, "");
        emailAddress = _sharedPrefs.getString(PREF_KEY_EMAIL, "");
        gender = _sharedPrefs.getInt(PREF_KEY_GENDER, 0);
        facebookId = _sharedPrefs.getString(PREF_KEY_FACEBOOK_ID, "");
        authenticationToken = _sharedPrefs.getString(PREF_KEY_AUTH_TOKEN, "");
        nykaaDRegistrationStatus = _sharedPrefs.getInt(PREF_KEY_NYKAAD_REGISTRATION_STATUS, 0);
        isLoyalUser = _sharedPrefs.getInt(PREF_KEY_IS_LOYAL_USER, 0);
        ownerName = _sharedPrefs.getString(PREF_KEY_OWNER_NAME, "");
        long time = _sharedPrefs.getLong(PREF_KEY_DOB, 0);
        // A stored 0 or missing date leaves dob unchanged rather than clearing it.
        if (time > 0) {
            setDob(new Date(time));
        }
        rewardPointsAccumulated = _sharedPrefs.getInt(PREF_KEY_REWARD_POINTS_ACCUMULATED, 0);
        rewardPointsAvailable = _sharedPrefs.getInt(PREF_KEY_REWARD_POINTS_AVAILABLE, 0);
        rewardPointsLost = _sharedPrefs.getInt(PREF_KEY_REWARD_POINTS_LOST, 0);
        rewardPointsSpent = _sharedPrefs.getInt(PREF_KEY_REWARD_POINTS_SPENT, 0);
        rewardPointsWaiting = _sharedPrefs.getInt(PREF_KEY_REWARD_POINTS_WAITING, 0);

        itemQuantity = _sharedPrefs.getInt(PREF_KEY_ITEM_QUANTITY, 0);

        // The array is sized by the stored count and filled from the split text until either runs
        // out, e.g. "3;7" with count 2 gives {3, 7}, and a count larger than the parts leaves
        // trailing zeros. With no stored text the current array is kept.
        String ints = _sharedPrefs.getString(PREF_KEY_INTERESTED_IN_CATEGORIES, "");
        if (ints.length() > 0) {
            int count = _sharedPrefs.getInt(PREF_KEY_INTERESTED_IN_CATEGORIES_COUNT, 0);
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(';');
            splitter.setString(ints);
            interestedInCategories = new int[count];
            for (int i = 0; splitter.hasNext() && i < count; i++) {
                // A part that is not a number throws NumberFormatException out of this method.
                interestedInCategories[i] = Integer.parseInt(splitter.next());
            }
        }
        // Parsed from the same user preferences that the address wrote during commitChanges.
        address = Address.pullAddressData(_sharedPrefs, Address.AddressType.CustomerAddress);

        proCustomer = _sharedPrefs.getString(PREF_KEY_PRO_CUSTOMER, "");
        groupId = _sharedPrefs.getString(PREF_KEY_GROUP_ID, "");
        showResetPassword = _sharedPrefs.getBoolean(PREF_KEY_SHOW_RESET_PASSWORD, false);
        resetPasswordSource = _sharedPrefs.getString(PREF_KEY_RESET_PASSWORD_SOURCE, "");
        SharedPreferences _permanentPrefs = NKUtils.getUserPermanentPrefs(context);
        packsConfig = _permanentPrefs.getBoolean(PREF_KEY_PACKS_CONFIG, false);
        pincode = _permanentPrefs.getString(PREF_KEY_PINCODE, "");

        bdeId = _permanentPrefs.getString(PREF_KEY_BDE_ID, "");
        merchantId = _permanentPrefs.getString(PREF_KEY_MERCHANT_ID, "");
        bdeMobileNumber = _permanentPrefs.getString(PREF_KEY_BDE_MOBILE_NUMBER, "");
        agentName = _permanentPrefs.getString(PREF_KEY_AGENT_NAME, "");
    }

    /**
     * parse user data from Jason and extract the data from the object
     * <p>
     * How this works:
     * 1. the method take the JSONObject and put the required key into the object passed
     * 2. At the end of the function the data is stored in the shared preference.
     *
     * @param context {@link Context}
     * @param data    {@link org.json.JSONObject}
     */
    private void setUpUserData(@NonNull Context context, @NonNull JSONObject data) {

        // Guest fields are set only when the JSON has guest_id; the guest token comes from the
        // plain token key, while the login token comes from authentication_token below.
        if (data.has("guest_id")) {
            setGuestId(data.optString("guest_id", ""));
            setGuestToken(data.optString("token", ""));
            setIsGuest(data.optInt("is_guest", 0));
            setGuestRewardPoints(data.optInt("reward_point", 0));
            setGuestRewardPointsMsg(data.optString("rewards_message", ""));
        }

        // Absent keys fall back to empty strings, zero or false, and the setters turn the text
        // "null" into an empty string.
        setCustomerId(data.optString("customer_id", ""));
        setFirstName(data.optString("firstname", ""));
        setLastName(data.optString("lastname", ""));
        // Defaults to "User" rather than empty, the same text getOwnerName shows for an empty
        // name.
        setOwnerName(data.optString("owner_name", "User"));
        setIsToHideEmail(data.optBoolean("hide_email_id", false));
        setMobileNumber(data.optString("mobile_number", ""));
        setSignUpSource(data.optString("sign_up_source", ""));
        setIsMobileVerified(data.optInt("is_verified", 0));
        setProfilePic(data.optString("profilepic", ""));
        setEmailAddress(data.optString("email", ""));
        setFacebookId(data.optString("facebook_uid", ""));
        setGender(data.optInt("gender", 0));
        setDob(data.optString("dob", ""));

        String token = data.optString("authentication_token", "");

        // An empty token is skipped so commitChanges can fall back to the stored one.
        if (token.length() > 0) {
            setAuthenticationToken(token);
        }

        setNykaaDRegistrationStatus(data.optInt("nykaad_registration_status", 0));

        setRewardPointsAccumulated(data.optInt("rewardpoints_accumulated", 0));
        setRewardPointsAvailable(data.optInt("rewardpoints_available", 0));

        setRewardPointsLost(data.optInt("rewardpoints_lost", 0));
        setRewardPointsSpent(data.optInt("rewardpoints_spent", 0));
        setRewardPointsWaiting(data.optInt("rewardpoints_waiting", 0));

        setProCustomer(data.optString("pro_customer", ""));
        setGroupId(data.optString("group_id", ""));
        setShowResetPassword(data.optBoolean("show_reset_password", false));
        setResetPasswordSource(data.optString("reset_password_source", ""));

        // A comma-separated list that falls back to the current app type when absent, e.g. "a,b"
        // gives [a, b]; TextUtils.split turns an empty string into an empty array, and
        // Arrays.asList gives a fixed-size list that callers cannot add to.
        setUserStores(Arrays.asList(TextUtils.split(data.optString("userStores", AppConfig.appType), ",")));
        Logger.logVerbose("multi_Store : ", getUserStores().toString());

        // Without address_details the address becomes null and commitChanges writes no address
        // keys.
        JSONObject addressData = data.optJSONObject("address_details");
        if (addressData != null) {
            address = new Address(Address.AddressType.CustomerAddress);
            address.setUpUserData(addressData);
        } else {
            address = null;
        }

        JSONObject cartData = data.optJSONObject("cart_details");

        // Only the item count is taken from cart_details; the cart maps in the permanent
        // preferences are not touched here.
        if (cartData != null) {
            setItemQuantity(cartData.optInt("items_qty", 0));
        } else {
            setItemQuantity(0);
        }

        setIsLoyalUser(data.optInt("is_loyal", 0));

        // fetches the loyalty data
        JSONObject loyaltyJsonObject = data.optJSONObject("loyalty_data");
        // Loyalty fields are set only when loyalty_data is present; commitChanges stores just the
        // logo and its aspect ratio, so the rest live in memory only.
        if (loyaltyJsonObject != null) {
            setLoyalUser_LogoImage(loyaltyJsonObject.optString("logo_image",""));
            setLoyalUser_Logo_aspect_ratio(loyaltyJsonObject.optString("logo_aspect_ratio",""));
            setLoyalUser_freeze_dob(loyaltyJsonObject.optInt("freeze_dob",0));
            setLoyalUser_show_dob_gesture(loyaltyJsonObject.optInt("show_dob_gesture",0));
            setLoyalUser_top_strip(loyaltyJsonObject.optString("top_strip",""));
            setLoyalUser_dob_info(loyaltyJsonObject.optString("dob_info",""));
            setStripData(loyaltyJsonObject.optJSONObject("strip_data"));
        }

        // The profile is committed before the wishlist is handled, so it is already stored when
        // the wishlist code runs.
        commitChanges(context);

        // Only a present wishlist array replaces the stored set, and an empty array leaves it as
        // it was.
        if (data.has("wishlist")) {
            User.setupUserWishlistId(context, data.optJSONArray("wishlist"));
        }
    }

    public int getLoyalUser_show_dob_gesture() {
        return loyalUser_show_dob_gesture;
    }

    public void setLoyalUser_show_dob_gesture(int loyalUser_show_dob_gesture) {
        this.loyalUser_show_dob_gesture = loyalUser_show_dob_gesture;
    }

    public int getLoyalUser_freeze_dob() {
        return loyalUser_freeze_dob;
    }

    public void setLoyalUser_freeze_dob(int loyalUser_freeze_dob) {
        this.loyalUser_freeze_dob = loyalUser_freeze_dob;
    }

    public String getLoyalUser_dob_info() {
        return loyalUser_dob_info;
    }

    public void setLoyalUser_dob_info(String loyalUser_dob_info) {
        this.loyalUser_dob_info = loyalUser_dob_info;
    }

    public String getLoyalUser_top_strip() {
        return loyalUser_top_strip;
    }

    public void setLoyalUser_top_strip(String loyalUser_top_strip) {
        this.loyalUser_top_strip = loyalUser_top_strip;
    }

    public JSONObject getStripData() {
        return stripData;
    }

    public void setStripData(JSONObject stripData) {
        this.stripData = stripData;
    }

    /**
     * Numeric codes stored under nykaad_registration_status and matched by value in findByValue.
     */
    public enum NykaaDRegistrationStatus {
        //where the registration is not yet started
        NOT_STARTED(0),
        //when a registered user stops at a particular position in his registration process
        INCOMPLETE(1),
        //when the registration process is completed
        COMPLETED(2),
        //after user is approved by agent
        APPROVED(3),
        //when rejected by agent
        REJECTED(4),
        ARCHIVE(5),
        DEACTIVATED(6);

        private final int value;

        NykaaDRegistrationStatus(int value){
            this.value = value;
        }

        /**
         * The ARCHIVE test runs inside the first iteration, so code 5 returns INCOMPLETE before
         * ARCHIVE is reached and ARCHIVE is never returned. Example: 2 passes NOT_STARTED and
         * INCOMPLETE and gives COMPLETED, 5 gives INCOMPLETE, and 9 gives null.
         */
        public static NykaaDRegistrationStatus findByValue(int userKycStatus) {
            for (NykaaDRegistrationStatus nykaaDRegistrationStatus : values()) {
                if (nykaaDRegistrationStatus.value == userKycStatus)
                    return nykaaDRegistrationStatus;

                if (userKycStatus == NykaaDRegistrationStatus.ARCHIVE.value) {
                    return NykaaDRegistrationStatus.INCOMPLETE;
                }
            }
            return null;
        }
    }

    /**
     * Codes stored under loginMode; commitChanges writes them and appendAuthenticationData reads
     * them, treating a missing value as guest mode.
     */
    public enum LoginMode {
        GUEST_MODE(0), LOGIN_MODE(1);
        private final int value;

        LoginMode(int loginMode) {
            this.value = loginMode;
        }
    }
}
