/*
 * Persists and reads small app settings, feature flags, server-sent messages and tracking state in
 * Android SharedPreferences stores. Each static method opens a named store (directly, or through
 * NKUtils or the private and public store helpers near the end) and either reads one key with a
 * fallback or writes keys through an editor committed with apply(). Several stores are shared by
 * pairs or groups of methods, so a key written by one method is read by another; the writer and
 * reader must agree on store name and key string. Writes via apply() update the in-memory values
 * at once and reach disk later, so a read right after a write sees the new value.
 */
package com.fsn.nykaa.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fsn.nykaa.NKUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and holding only static methods, so callers use it without an instance; each method
 * reopens its store by name on every call instead of keeping a reference.
 */
public abstract class AppPreferences {

    /**
     * Reads the same store that saveConfigString writes, through the same NKUtils accessor, so a
     * key saved there comes back here; a null context yields defaultValue without touching
     * storage.
     */
    public static String getStringPreference(Context context, String key, String defaultValue) {
        if (context != null) {
            return NKUtils.getWebviewPermanentPrefs(context).getString(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * Requires a non-null context; stores an int, so readers of is_guest_user must use getInt or
     * the platform raises a ClassCastException.
     */
    public static void setGuestUserFlag(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("com.fsn.nykaa.user_preferences.guestUser",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("is_guest_user", flag);
        editor.apply();
    }

    /**
     * Counterpart of saveSecondaryConfigString: both go through NKUtils.getWebviewPreferences, so
     * only keys saved by that method are guaranteed to be found here.
     */
    public static String getSecondaryStringPreference(Context context, String key, String defaultValue) {
        if (context != null) {
            return NKUtils.getWebviewPreferences(context).getString(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * Silently does nothing on a null context, so callers get no signal that the value was
     * dropped.
     */
    public static void saveConfigString(Context context, String key, String configData) {
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getWebviewPermanentPrefs(context).edit();
            editor.putString(key, configData);
            editor.apply();
        }
    }

    public static void saveSecondaryConfigString(Context context, String key, String configData) {
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getWebviewPreferences(context).edit();
            editor.putString(key, configData);
            editor.apply();
        }
    }

    /**
     * Query and type are written in one editor and one apply(), so a reader never sees a new query
     * paired with the previous type; hasSearchQuery checks the query key this writes.
     */
    public static void saveSearchQuery(Context context, String searchQuery, String searchType) {
        if (context != null) {
            SharedPreferences.Editor editor = getSearchDataPreferences(context).edit();
            editor.putString("search_query_key", searchQuery);
            editor.putString("SEARCH_TYPE", searchType);
            editor.apply();
        }
    }

    /**
     * Only ever writes true; the flag returns to false only when clearTrackSearchInteraction wipes
     * the whole track-search store.
     */
    public static void setSearchClickInteraction(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = getTrackSearchPreferences(context).edit();
            editor.putBoolean("SEARCH_CLICK_INTERACTION", true);
            editor.apply();
        }
    }

    /**
     * Returns an empty string both when the context is null and when nothing was saved yet,
     * including the moment before the background write started by saveGoogleAdvIdAsync has run.
     */
    public static String getGoogleAdvId(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("google_adv_id_pref", Context.MODE_PRIVATE);
            return prefs.getString("google_adv_id", "");
        }
        return "";
    }

    /**
     * Requires a non-null context; the four values land in the strip-message store under full
     * dotted key names, which is why getStripMessageValue and getStripMessageField expect callers
     * to pass those full names.
     */
    public static void saveConfigOnHome(String importantNotice, String currentVersion, String stripMessage,
                                        String url, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.stripMessage",
                Context.MODE_PRIVATE).edit();
        editor.putString("com.fsn.nykaa.model.objects.updateAndroidAppEnabled", importantNotice);
        editor.putString("com.fsn.nykaa.model.objects.current_version", currentVersion);
        editor.putString("com.fsn.nykaa.model.objects.strip_text", stripMessage);
        editor.putString("com.fsn.nykaa.model.objects.url", url);
        editor.apply();
    }

    /**
     * Shares the strip-message store with saveConfigOnHome but uses different keys, so neither
     * call overwrites the other's values.
     */
    public static void saveStripCloseUpdate(String versionName, String closeUpdate, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.stripMessage",
                Context.MODE_PRIVATE).edit();
        editor.putString("com.fsn.nykaa.model.objects.closeupdate_version", versionName);
        editor.putString("com.fsn.nykaa.model.objects.closeupdate_value", closeUpdate);
        editor.apply();
    }

    /**
     * The plain keys message and limit are what callers must pass to getFailureValue to read these
     * back; limit is kept as a string, not a number.
     */
    public static void saveFailureMessage(Context context, String message, String limit) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.failure",
                Context.MODE_PRIVATE).edit();
        editor.putString("message", message);
        editor.putString("limit", limit);
        editor.apply();
    }

    /**
     * The parameter named suggestedBrands is stored under the trending key and categories under
     * the recentsearch key; readers must use those key names, not the parameter names.
     */
    public static void saveSearchTabData(Context context, String suggestedBrands, String categories) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.searchtab",
                Context.MODE_PRIVATE).edit();
        editor.putString("com.fsn.nykaa.model.objects.searchtab.trending", suggestedBrands);
        editor.putString("com.fsn.nykaa.model.objects.searchtab.recentsearch", categories);
        editor.apply();
    }

    public static void saveSupportCenter(Context context, String supportCenter, String suppartCenterTitle) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.supportcenter",
                Context.MODE_PRIVATE).edit();
        editor.putString("com.fsn.nykaa.model.objects.supportCenter", supportCenter);
        editor.putString("com.fsn.nykaa.model.objects.supportCenter.title", suppartCenterTitle);
        editor.apply();
    }

    /**
     * Stores the raw string; getFeedbackData later parses it as a JSON object, so a value that is
     * not a JSON object makes that read throw.
     */
    public static void saveFeedbackData(Context context, String feedbackData) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.feedback_dialog",
                    Context.MODE_PRIVATE).edit();
            editor.putString("feedback_data", feedbackData);
            editor.apply();
        }
    }

    /**
     * Note the parameter order: val goes to the value key and idurl to the idurl key, though they
     * appear in the reverse order in the body; getSurpriseMeValue reads any of the four keys by
     * full name.
     */
    public static void saveSurpriseMe(Context context, String nm, String val, String idurl, String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.surpriseMe",
                Context.MODE_PRIVATE).edit();
        editor.putString("com.fsn.nykaa.model.objects.surpriseMe.name", nm);
        editor.putString("com.fsn.nykaa.model.objects.surpriseMe.idurl", idurl);
        editor.putString("com.fsn.nykaa.model.objects.surpriseMe.value", val);
        editor.putString("com.fsn.nykaa.model.objects.surpriseMe.title", title);
        editor.apply();
    }

    /**
     * Shares the interested-categories store with saveShowInterestedIn; the keys differ, so the
     * two writers don't clobber each other.
     */
    public static void saveGiftCardInterests(Context context, String value, String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.interested_categories",
                Context.MODE_PRIVATE).edit();
        editor.putString("giftcard_android", value);
        editor.putString("giftcard_title", title);
        editor.apply();
    }

    public static void saveShowInterestedIn(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.interested_categories",
                Context.MODE_PRIVATE).edit();
        editor.putString("show_interested_in", value);
        editor.apply();
    }

    /**
     * Stores the flag as a string rather than a boolean, so readers must compare text.
     */
    public static void setAlsoBoughtEnabled(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.customeralsobought",
                Context.MODE_PRIVATE).edit();
        editor.putString("enable_customers_alsobought_barriliance", value);
        editor.apply();
    }

    public static void setLoyaltyEnabled(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.enable_loyalty",
                Context.MODE_PRIVATE).edit();
        editor.putString("com.fsn.nykaa.model.objects.enable_loyalty", value);
        editor.apply();
    }

    /**
     * Writes the store that getSubscriptionPreferences returns; isSubscriptionEnabled treats only
     * the string 1 as enabled, so a value such as true reads as disabled.
     */
    public static void setSubscriptionEnabled(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.subscription",
                Context.MODE_PRIVATE).edit();
        editor.putString("subscription_enabled", value);
        editor.apply();
    }

    public static void saveSubscribeMessages(Context context, String value) {
        SharedPreferences.Editor editor = getSubscriptionPreferences(context).edit();
        editor.putString("subscribe_messages", value);
        editor.apply();
    }

    /**
     * Writes both the mode and the URL that isReactOrderTrackingEnabled checks together.
     */
    public static void setReactOrderFlow(Context context, int value, String url) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.react_order_tracking",
                Context.MODE_PRIVATE).edit();

        // A server value of the literal text null (any case) is turned into a real null; putString
        // with null removes the key, so getReactOrderFlowUrl then falls back to an empty string
        // and tracking reads as disabled even when value is 1.
        if ("null".equalsIgnoreCase(url)) {
            url = null;
        }
        editor.putInt("reactOrderFlow", value);
        editor.putString("reactOrderFlowUrl", url);
        editor.apply();
    }

    /**
     * Returns -1 when the flag was never saved, letting callers tell an unset state from any
     * stored value; requires a non-null context.
     */
    public static int getPushSettingFlag(Context context) {
        SharedPreferences settings = context.getSharedPreferences("preference_push_app_setting", Context.MODE_PRIVATE);
        final String PUSH_SETTING_FLAG_VALUE = "push_setting_flag_value";

        return settings.getInt(PUSH_SETTING_FLAG_VALUE, -1);
    }

    /**
     * Must use the same store name and key as getPushSettingFlag, which is why both methods repeat
     * the same literals.
     */
    public static void setPushSettingFlag(Context context, int flag) {
        SharedPreferences settings = context.getSharedPreferences("preference_push_app_setting", Context.MODE_PRIVATE);
        final String PUSH_SETTING_FLAG_VALUE = "push_setting_flag_value";
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(PUSH_SETTING_FLAG_VALUE, flag);
        editor.apply();
    }

    /**
     * key is a full key name from the strip-message store, for example the strip_text key written
     * by saveConfigOnHome; this and getStripMessageField read the same store the same way.
     */
    public static String getStripMessageValue(String message, String defaultValue, Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.fsn.nykaa.user_preferences.stripMessage",
                Context.MODE_PRIVATE);
        return pref.getString(message, defaultValue);
    }

    public static String getStripMessageField(String package_name, String defaultString, Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.fsn.nykaa.user_preferences.stripMessage",
                Context.MODE_PRIVATE);
        return pref.getString(package_name, defaultString);
    }

    /**
     * Pass message or limit as the key to read what saveFailureMessage stored.
     */
    public static String getFailureValue(String message, String defaultValue, Context context) {
        SharedPreferences failurePref = context.getSharedPreferences("com.fsn.nykaa.user_preferences.failure",
                Context.MODE_PRIVATE);
        return failurePref.getString(message, defaultValue);
    }

    public static String getSurpriseMeValue(String message, String defaultValue, Context context) {
        SharedPreferences supriseMePref = context.getSharedPreferences("com.fsn.nykaa.user_preferences.surpriseMe",
                Context.MODE_PRIVATE);
        return supriseMePref.getString(message, defaultValue);
    }

    /**
     * Reads whatever string is stored under the given key in the toggle-flag store and returns
     * defaultValue when it is absent.
     */
    public static String getToggleFlagValue(String message, String defaultValue, Context context) {
        SharedPreferences togglePref = context.getSharedPreferences("com.fsn.nykaa.user_preferences.toggleflag",
                Context.MODE_PRIVATE);
        return togglePref.getString(message, defaultValue);
    }

    /**
     * Returns an empty string, not null, when no URL is stored, which is what
     * isReactOrderTrackingEnabled relies on.
     */
    public static String getReactOrderFlowUrl(Context context) {
        SharedPreferences reactOrderTrackingPref = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.react_order_tracking",
                Context.MODE_PRIVATE);
        return reactOrderTrackingPref.getString("reactOrderFlowUrl", "");
    }

    /**
     * Writes into the general user-preferences store, not a dedicated one, so these two keys sit
     * next to unrelated user settings.
     */
    public static void saveDefaultPushContent(Context context, String title, String msg) {
        SharedPreferences pref = context.getSharedPreferences("com.fsn.nykaa.user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("default_push_title", title);
        editor.putString("default_push_message", msg);
        editor.apply();
    }

    /**
     * Returns false both for a null context and when the flag was never set, so callers treat an
     * unknown state as fresh.
     */
    public static boolean isConfigStale(Context ctx) {
        if (ctx != null) {
            return NKUtils.getApiConfigPrefs(ctx).getBoolean("CONFIG_STALE", false);
        }
        return false;

    }

    public static void setConfigStale(Context ctx, boolean isConfigStale) {
        if (ctx != null) {
            SharedPreferences.Editor editor = NKUtils.getApiConfigPrefs(ctx).edit();
            editor.putBoolean("CONFIG_STALE", isConfigStale);
            editor.apply();
        }
    }

    /**
     * Store the string 1 to mark the app as rated; isAppRated compares against exactly that value.
     */
    public static void saveAppRating(Context context, String appRating) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.feedback_dialog",
                    Context.MODE_PRIVATE).edit();
            editor.putString("app_rating", appRating);
            editor.apply();
        }
    }

    /**
     * True only when the stored rating is the string 1; a missing key, any other value such as 0
     * or 5, or a null context all give false.
     */
    public static boolean isAppRated(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("com.fsn.nykaa.feedback_dialog",
                    Context.MODE_PRIVATE);
            if (settings.contains("app_rating")) {
                return (settings.getString("app_rating", "0")).equalsIgnoreCase("1");
            }
        }
        return false;
    }

    /**
     * Shares the feedback-dialog store with saveAppRating and saveFeedbackData under a separate
     * key.
     */
    public static void saveFeedback(Context context, String feedback) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.feedback_dialog",
                    Context.MODE_PRIVATE).edit();
            editor.putString("feedback", feedback);
            editor.apply();
        }
    }

    /**
     * Same rule as isAppRated: only the stored string 1 counts as positive.
     */
    public static boolean isFeedbackPositive(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("com.fsn.nykaa.feedback_dialog",
                    Context.MODE_PRIVATE);
            if (settings.contains("feedback")) {
                return (settings.getString("feedback", "0")).equalsIgnoreCase("1");
            }
        }
        return false;
    }

    /**
     * Uses the key status, the same name as setNykaaTvStatus, but in a different store, so the two
     * values are independent.
     */
    public static void saveCommunityStatus(Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.community",
                Context.MODE_PRIVATE).edit();
        editor.putString("status", status);
        editor.apply();
    }

    public static void setNykaaTvStatus(Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.nykaatv",
                Context.MODE_PRIVATE).edit();
        editor.putString("status", status);
        editor.apply();
    }

    public static void saveChatStatus(Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.chatNow",
                Context.MODE_PRIVATE).edit();
        editor.putString("chat_status", status);
        editor.apply();
    }

    /**
     * Sets the click flag and the action string in one apply(), so a reader that sees the flag
     * also sees its action.
     */
    public static void setTrackSearchClickAction(Context context, String actionValue) {
        if (context != null) {
            SharedPreferences.Editor editor = getTrackSearchPreferences(context).edit();
            editor.putBoolean("TRACK_SEARCH_NEW_CLICK_INTERACTION", true);
            editor.putString("TRACK_SEARCH_NEW_CLICK_INTERACTION_ACTION", actionValue);
            editor.apply();
        }
    }

    /**
     * Returns an empty string when nothing is stored but null when the context is null, so callers
     * must handle both.
     */
    public static String getTrackSearchClickAction(Context context) {
        if (context != null) {
            return getTrackSearchPreferences(context).getString("TRACK_SEARCH_NEW_CLICK_INTERACTION_ACTION", "");
        }
        return null;
    }

    public static boolean isSearchClickInteraction(Context context) {
        if (context != null) {
            return getTrackSearchPreferences(context).getBoolean("SEARCH_CLICK_INTERACTION", false);

        }
        return false;
    }

    /**
     * Returns a boxed Boolean that is never null here: false for a null context or an unset key.
     */
    public static Boolean getClevertapDataFlag(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("clevertap_update",
                    Context.MODE_PRIVATE);
            return settings.getBoolean("ClevertapData", false);
        }
        return false;
    }

    public static void setClevertapData(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("clevertap_update",
                    Context.MODE_PRIVATE).edit();
            editor.putBoolean("ClevertapData", true);
            editor.apply();
        }
    }

    /**
     * Clears the whole store, which holds only the key set by setClevertapData, so the flag reads
     * false afterwards.
     */
    public static void clearClevertapUpdate(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("clevertap_update",
                    Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * Wiping the store removes both click flags and the saved action, so isSearchClickInteraction
     * returns false and getTrackSearchClickAction returns an empty string until the next write.
     */
    public static void clearTrackSearchInteraction(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = getTrackSearchPreferences(context).edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * Saves the comma separated email ids
     *
     * @param context  Context of the activity
     * @param emailIds comma separated email ids
     */
    public static void saveNykaaTvEmailIds(Context context, String emailIds) {
        // Requires a non-null context; the whole list is stored as one string and each call
        // replaces the previous list.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.nykaatv_users",
                Context.MODE_PRIVATE).edit();
        editor.putString("email_ids", emailIds);
        editor.apply();
    }

    /**
     * Saves the comma separated email ids
     *
     * @param context  Context of the activity
     * @param emailIds comma separated email ids
     */
    public static void saveCommunityEmailIds(Context context, String emailIds) {
        // Same layout as saveNykaaTvEmailIds but in a separate store, so the two lists never
        // overlap.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.user_preferences.community_users",
                Context.MODE_PRIVATE).edit();
        editor.putString("email_ids", emailIds);
        editor.apply();
    }

    /**
     * Returns an empty string when the context is null or no id was stored.
     */
    public static String getAdobeSessionId(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("adobe_session_id_pref", Context.MODE_PRIVATE);
            return prefs.getString("adobe_session_id", "");
        }
        return "";
    }

    public static String getAdobeMarketingId(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("adobe_mrkt_id_pref", Context.MODE_PRIVATE);
            return prefs.getString("adobe_mrkt_id", "");
        }
        return "";
    }

    /**
     * Runs the save on a fresh single-thread executor so the caller returns at once; shutdown()
     * lets the queued task finish and then lets the thread end, so each call costs one short-lived
     * thread and there is no way to wait for completion.
     */
    public static void saveGoogleAdvIdAsync(Context context, String googleAdvId) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> AppPreferences.saveGoogleAdvId(context, googleAdvId));
        executor.shutdown();
    }

    private static void saveGoogleAdvId(Context context, String googleAdvId) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("google_adv_id_pref", Context.MODE_PRIVATE).edit();
            editor.putString("google_adv_id", googleAdvId);
            editor.apply();
        }
    }

    /**
     * Enabled only when the key exists and its value equals 1, so an unset store or a stored 0
     * both read as disabled.
     */
    public static boolean isSubscriptionEnabled(Context context) {
        return getSubscriptionPreferences(context).contains("subscription_enabled") && (getSubscriptionPreferences(context).getString("subscription_enabled", "0")).equalsIgnoreCase("1");
    }

    /** Whether the user's profile has been sent to the engagement SDK since the last login or logout. */
    public static boolean isCleverTapProfileSynced(Context context) {
        // The null check comes first, so a null context returns false without opening the store.
        return context != null && NKUtils.getUserPrefs(context).getBoolean("clevertap_profile_synced", false);
    }

    /**
     * Only ever sets true; nothing in this class sets it back to false.
     */
    public static void setCleverTapProfileSynced(Context context) {
        if (context != null) {
            NKUtils.getUserPrefs(context).edit().putBoolean("clevertap_profile_synced", true).apply();
        }
    }

    /**
     * Reads from the same store and key that setPushNotificationRequested writes; false for a null
     * context or an unset key.
     */
    public static Boolean isPushNotificationRequested(Context context) {
        if (context != null) {
            return NKUtils.getWebviewPermanentPrefs(context).getBoolean("com.fsn.nykaa.user_preferences.push_notification_requested", false);
        }
        return false;

    }

    /**
     * Records that the user logged out of the app (kept across the user store being cleared).
     */
    public static void setLoggedOut(Context context, boolean isLoggedOut) {
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getUserPermanentPrefs(context).edit();
            editor.putBoolean("com.fsn.nykaa.user_preferences.logged_out", isLoggedOut);
            editor.apply();
        }
    }

    /**
     * The Boolean argument is auto-unboxed by putBoolean, so passing null raises a
     * NullPointerException.
     */
    public static void setPushNotificationRequested(Context context, Boolean isPushNotificationRequested) {
        if (context != null) {
            SharedPreferences.Editor editor = NKUtils.getWebviewPermanentPrefs(context).edit();
            editor.putBoolean("com.fsn.nykaa.user_preferences.push_notification_requested", isPushNotificationRequested);
            editor.apply();
        }
    }

    /**
     * Works on the app's default preference store, not a named one, and removes only the pincode
     * key; the remove is applied on the first apply() call.
     */
    public static void clearPincode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("PREF_KEY_PINCODE").apply();
        edit.apply();
    }

    /**
     * Clears every key in both stores, including the value written by setLoyaltyEnabled, so
     * nothing loyalty-related survives until it is saved again.
     */
    public static void clearLoyaltyUser(Context context) {
        context.getSharedPreferences("com.fsn.nykaa.gestures_loyal_user", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("com.fsn.nykaa.user_preferences.enable_loyalty", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * The value is stored as a long; getApiWaitTime must read it with getLong.
     */
    public static void saveApiWaitTime(Context context, long waitTime) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.fsn.nykaa.apiPrioritization",
                    Context.MODE_PRIVATE).edit();
            editor.putLong("waitTime", waitTime);
            editor.apply();
        }
    }

    /**
     * Returns 0 when no wait time was saved or the context is null, so callers see no delay by
     * default.
     */
    public static long getApiWaitTime(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("com.fsn.nykaa.apiPrioritization",
                    Context.MODE_PRIVATE);
            return settings.getLong("waitTime", 0);
        }
        return 0;
    }

    /**
     * Returns null, not an empty string, when the context is null or nothing is stored.
     */
    public static String getOlaPostpaidMobile(Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("com.fsn.nykaa.user_preferences.ola_postpaid_eligible",
                    Context.MODE_PRIVATE);
            return settings.getString("ola_postpaid_eligible_mobile", null);
        }
        return null;
    }

    public static void saveOlaPostpaidMobile(Context context, String mobileNumber) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "com.fsn.nykaa.user_preferences.ola_postpaid_eligible",
                    Context.MODE_PRIVATE).edit();
            editor.putString("ola_postpaid_eligible_mobile", mobileNumber);
            editor.apply();
        }
    }

    /**
     * Public so callers can read the search query and type directly; requires a non-null context.
     */
    public static SharedPreferences getSearchDataPreferences(Context context) {
        return context.getSharedPreferences("SEARCH_DATA_PREFERENCE", Context.MODE_PRIVATE);
    }

    /**
     * Same store name that setSubscriptionEnabled opens directly, so both paths see the same keys.
     */
    public static SharedPreferences getSubscriptionPreferences(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.user_preferences.subscription", Context.MODE_PRIVATE);
    }

    /**
     * Private store behind the search-click flags and action; kept in one place so the setters,
     * getters and clearTrackSearchInteraction all hit the same store.
     */
    private static SharedPreferences getTrackSearchPreferences(Context context) {
        return context.getSharedPreferences("TRACK_SEARCH_INTERACTION_PREFERENCE", Context.MODE_PRIVATE);
    }

    /**
     * True once saveSearchQuery has run, even if it stored a null or empty query, since only the
     * key's presence is checked.
     */
    public static boolean hasSearchQuery(Context context) {
        return getSearchDataPreferences(context).contains("search_query_key");
    }

    /**
     * Enabled only when the stored mode is 1 and a non-empty URL is stored; for example mode 1
     * with the URL removed by setReactOrderFlow gives false, and mode 2 with any URL also gives
     * false.
     */
    public static boolean isReactOrderTrackingEnabled(Context context) {
        final int TRUE = 1;
        final int FALSE = 0;
        SharedPreferences reactOrderTrackingOrderPref = context.getSharedPreferences(
                "com.fsn.nykaa.user_preferences.react_order_tracking",
                Context.MODE_PRIVATE);

        return (reactOrderTrackingOrderPref.getInt("reactOrderFlow", FALSE) == TRUE
                && !(getReactOrderFlowUrl(context).equalsIgnoreCase("")));
    }

    /**
     * When nothing is stored the empty default is parsed and JSONObject raises a JSONException, so
     * callers must catch it even when messages were simply never saved.
     */
    public static JSONObject getSubscribeMessages(Context context) throws JSONException {
        SharedPreferences pref = getSubscriptionPreferences(context);
        return new JSONObject(pref.getString("subscribe_messages", ""));
    }

    /**
     * Returns null when no feedback data was saved, and throws JSONException when the saved text
     * is not a JSON object.
     */
    public static JSONObject getFeedbackData(Context context) throws JSONException {
        SharedPreferences settings = context.getSharedPreferences("com.fsn.nykaa.feedback_dialog",
                Context.MODE_PRIVATE);
        if (settings.contains("feedback_data")) {
            return new JSONObject(settings.getString("feedback_data", ""));
        }
        return null;
    }
}
