/*
 * Builds analytics payloads for home-screen A/B values and impressions, push-notification opens,
 * search-box impressions and search queries, then sends each one through the NykaaTracking
 * instance got from the caller's Context. Each method fills a fresh HashMap, sending it either as
 * one map event or, for home impressions, as a list of maps under one event name. The only shared
 * state read is the static User.userStatus, which getLoginStatus turns into a label for the search
 * event.
 */
package com.fsn.nykaa.analytics;

import android.content.Context;

import com.fsn.nykaa.analytics.nykaatracking.NykaaTracking;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionItem;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

abstract class AnalyticsEvents {


    /**
     * LoggedInAsGuest gives "guest", LoginPending gives "status_pending", any other non-null
     * status gives "logged_in", and a null status gives an empty string, never null.
     */
    private static String getLoginStatus() {
        User.UserStatus userStatus = User.userStatus;
        if (userStatus!=null){
            if (userStatus.equals(User.UserStatus.LoggedInAsGuest)) {
                return "guest";
            }else if(userStatus.equals(User.UserStatus.LoginPending)){
                return "status_pending";
            }else {
                return "logged_in";
            }
        }else{
            return "";
        }
    }

    /**
     * Remote-config values are sent as one nested map under "ab_params", next to the store name.
     */
    public static void sendHomeAbParams(Context context, String screenName) {
        HashMap<String, Object> hashMapParams = new HashMap<>();
        hashMapParams.put("store", screenName);
        HashMap<String, Object> abParams = new HashMap<>();
        RemoteConfigManager.collectAllValues(abParams);
        hashMapParams.put("ab_params", abParams);
        NykaaTracking.getInstance(context).trackMapEvent("home:ab_param", hashMapParams);
    }



    /**
     * Each map value becomes one row, and all rows go out together as one "home:impressions" list
     * event. The map keys are not copied into the rows, and an empty map sends an empty list.
     */
    public static void sendHomeImpressions(Context context, HashMap<String, ImpressionItem> impressionItems, String screenName) {
        ArrayList<Map<String, Object>> eventData = new ArrayList<>();
        for (Map.Entry<String, ImpressionItem> entry : impressionItems.entrySet()) {
            HashMap<String, Object> hashMapParams = new HashMap();

            hashMapParams.put("namespace1", entry.getValue().getItemId());
            hashMapParams.put("namespace2", entry.getValue().getListName());
            hashMapParams.put("position1", entry.getValue().getSlot());
            hashMapParams.put("position2", entry.getValue().getSubtitle());
            // The page key is matched ignoring case, so each row carries exactly one of "clicks"
            // or "impressions". Example: page key "AdPlatform:Clicks" with count 4 gives clicks=4
            // and event="AdPlatform:Clicks".
            if ("adplatform:clicks".equalsIgnoreCase(entry.getValue().getPageKey())) {
                hashMapParams.put("clicks", entry.getValue().getCount());
            } else {
                hashMapParams.put("impressions", entry.getValue().getCount());
            }
            hashMapParams.put("store", screenName);
            hashMapParams.put("event", entry.getValue().getPageKey());
            hashMapParams.put("transaction_id", entry.getValue().getExtra());
            eventData.add(hashMapParams);
        }
        NykaaTracking.getInstance(context).trackListEvent("home:impressions", eventData);
    }



    /**
     * A null deeplink sends nothing. optString returns an empty string for a missing key, so all
     * twelve fields are present even when the notification left some out.
     */
    public static void sendNotificationOpen(Context context, JSONObject deeplink) {
        if (deeplink != null) {
            HashMap<String, Object> hashMapParams = new HashMap<>();
            hashMapParams.put("transaction_id", deeplink.optString("transaction_id"));
            hashMapParams.put("title", deeplink.optString("title"));
            hashMapParams.put("brand_id", deeplink.optString("brand_id"));
            hashMapParams.put("category_id", deeplink.optString("category_id"));
            hashMapParams.put("product_id", deeplink.optString("product_id"));
            hashMapParams.put("offer_id", deeplink.optString("offer_id"));
            hashMapParams.put("products_id", deeplink.optString("products_id"));
            hashMapParams.put("search_term", deeplink.optString("search_term"));
            hashMapParams.put("store_id", deeplink.optString("store_id"));
            hashMapParams.put("utm_campaign", deeplink.optString("utm_campaign"));
            hashMapParams.put("utm_medium", deeplink.optString("utm_medium"));
            hashMapParams.put("utm_source", deeplink.optString("utm_source"));
            NykaaTracking.getInstance(context)
                    .trackMapEvent("app:notification", hashMapParams);
        }

    }


    /**
     * Same payload as trackSearchBoxImpressions, but nothing is built or sent unless
     * fireTrackingEvents is true.
     */
    public static void trackSearchBoxImpressionsIfEnabled(Context context, List<? extends ComponentModel> searchBoxItems, Boolean fireTrackingEvents, String screenName) {
        HashMap<String, Object> hashMapParams = new HashMap<>();
        if (fireTrackingEvents) {
            StringBuilder namespace = new StringBuilder();
            StringBuilder position = new StringBuilder();
            if (null != searchBoxItems) {
                // comma-separated titles with their 1-based positions
                for (int i = 0; i < searchBoxItems.size(); i++) {
                    namespace.append(searchBoxItems.get(i).getTitle());
                    // Example: titles "Lipstick" and "Kajal" give namespace1 "Lipstick,Kajal" and
                    // position1 "1,2". No comma follows the last item.
                    position.append(i + 1);
                    if (i < searchBoxItems.size() - 1) {
                        namespace.append(",");
                        position.append(",");
                    }
                }
            }
            hashMapParams.put("namespace1", namespace);
            hashMapParams.put("position1", position);
            NykaaTracking.getInstance(context).trackMapEvent("searchbox:impressions", hashMapParams);
        }
    }

    /**
     * Sends "searchbox:impressions" on every call, and a null or empty list sends both fields
     * empty.
     */
    public static void trackSearchBoxImpressions(Context context, List<? extends ComponentModel> searchBoxItems, String screenName) {
        HashMap<String, Object> hashMapParams = new HashMap<>();
        StringBuilder namespace = new StringBuilder();
        StringBuilder position = new StringBuilder();
        if (null != searchBoxItems) {
            for (int i = 0; i < searchBoxItems.size(); i++) {
                namespace.append(searchBoxItems.get(i).getTitle());
                position.append(i + 1);
                if (i < searchBoxItems.size() - 1) {
                    namespace.append(",");
                    position.append(",");
                }
            }
        }
        hashMapParams.put("namespace1", namespace);
        hashMapParams.put("position1", position);
        NykaaTracking.getInstance(context).trackMapEvent("searchbox:impressions", hashMapParams);
    }

    /**
     * A null tracker sends nothing. Otherwise "search:get" carries the query, the search type's
     * value and the login label.
     */
    public static void trackSearch(Context context, SearchTracker tracker) {
        HashMap<String, Object> hashMapParams = new HashMap<>();
        if (tracker != null) {
            hashMapParams.put("login_status", getLoginStatus());
            hashMapParams.put("query", tracker.getSearchWord());
            hashMapParams.put("searchType", tracker.getSearchType().getValue());
            NykaaTracking.getInstance(context).trackMapEvent("search:get", hashMapParams);
        }
    }

}
