/*
 * Reads one configuration JSON object and writes its values through AppPreferences setters, then
 * hands its category and brand arrays to four cache managers. Each block starts from a default,
 * replaces it only when the key is present and usable, then saves. Push text, chat, community, TV,
 * search tabs, order flow, search button, strip and support center are saved even when their keys
 * are absent, so a payload without them overwrites stored values with defaults. Other flags are
 * written only when their key exists and otherwise keep their earlier values.
 */
package com.fsn.nykaa.util;

import android.content.Context;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.database.room.manager.BrandCacheManager;
import com.fsn.nykaa.database.room.manager.CategoryCacheManager;
import com.fsn.nykaa.database.room.manager.TopBrandCacheManager;
import com.fsn.nykaa.database.room.manager.TopCategoryDbManager;
import com.fsn.nykaa.superstore.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies the app configuration payload to preferences and to the category and brand caches.
 * Uses optString/optJSONObject so missing optional keys do not throw.
 */
public abstract class RemoteConfig {

    /**
     * Apply the configuration payload to preferences and caches.
     * Community, TV, search button and strip values fall back to defaults when their blocks are absent.
     */
    public static void apply(Context context, JSONObject object) {

            // The title fallback is a literal and the message fallback a string resource; each is
            // kept only when its key is missing.
            String defaultPushTitle = "ShopApp";
            String defaultPushContent = context.getResources().getString(R.string.default_push_content);
            if (object.has("default_push_title")) {
                defaultPushTitle = object.optString("default_push_title", defaultPushTitle);
            }
            if (object.has("default_push_message")) {
                defaultPushContent = object.optString("default_push_message", defaultPushContent);
            }

            // "0" is kept both for a missing key and for an empty value, because the replacement
            // is guarded by the isNotEmptyAndNotNull check.
            String chatStatus = "0";
            if (object.has("chat_status")) {
                String chatNow = object.optString("chat_status", "0");
                if (NKUtils.isNotEmptyAndNotNull(chatNow)) {
                    chatStatus = chatNow;
                }
            }
            String communityStatus = "0";
            String communityEmailIds = "";
            if (object.has("community_data")) {
                JSONObject communityData = object.optJSONObject("community_data");
                if (communityData != null) {
                    // An absent or empty status becomes "0".
                    String statusNow = communityData.has("status") ? communityData.optString("status", "0") : "0";
                    if (!NKUtils.isNotEmptyAndNotNull(statusNow)) {
                        statusNow = "0";
                    }
                    // The list is flattened to one comma-joined string: ["a@x","b@y"] gives
                    // "a@x,b@y", while a missing or empty array gives "". Appending the first
                    // entry before the loop keeps commas only between entries.
                    JSONArray array = communityData.optJSONArray("email_ids");
                    StringBuilder idsBuilder = new StringBuilder();
                    if (array != null && array.length() > 0) {
                        idsBuilder.append(array.optString(0));
                        for (int i = 1; i < array.length(); i++) {
                            idsBuilder.append(",");
                            idsBuilder.append(array.optString(i));
                        }
                    }
                    // Both values are replaced only when community_data is a JSON object; a value
                    // of another type leaves "0" and "".
                    communityStatus = statusNow;
                    communityEmailIds = idsBuilder.toString();
                }
            }
            // These four preferences are written unconditionally on every call.
            AppPreferences.saveDefaultPushContent(context, defaultPushTitle, defaultPushContent);
            AppPreferences.saveChatStatus(context, chatStatus);
            AppPreferences.saveCommunityStatus(context, communityStatus);
            AppPreferences.saveCommunityEmailIds(context, communityEmailIds);

            String tvStatus = "0";
            String tvEmailIds = "";
            if (object.has("nykaatv")) {
                JSONObject tvObject = object.optJSONObject("nykaatv");
                if (tvObject != null) {
                    // Unlike the community block, an empty status is not replaced; only the text
                    // "null", in any letter case, becomes "0".
                    String statusTV = tvObject.has("status") ? tvObject.optString("status", "0") : "0";
                    if (statusTV.equalsIgnoreCase("null"))
                        statusTV = "0";
                    // Joined into a comma-separated string the same way as the community email
                    // list.
                    JSONArray tvEmailIdsArray = tvObject.optJSONArray("email_ids");
                    StringBuilder tvEmailIdsRaw = new StringBuilder();
                    if (tvEmailIdsArray != null && tvEmailIdsArray.length() > 0) {
                        tvEmailIdsRaw.append(tvEmailIdsArray.optString(0));
                        for (int i = 1; i < tvEmailIdsArray.length(); i++) {
                            tvEmailIdsRaw.append(",");
                            tvEmailIdsRaw.append(tvEmailIdsArray.optString(i));
                        }
                    }
                    tvStatus = statusTV;
                    tvEmailIds = tvEmailIdsRaw.toString();
                }
            }
            AppPreferences.setNykaaTvStatus(context, tvStatus);
            AppPreferences.saveNykaaTvEmailIds(context, tvEmailIds);

            // optInt yields 0 for a value that is not a number, so such a flag is saved as "0".
            if (object.has("show_interested_in")) {
                AppPreferences.saveShowInterestedIn(context, String.valueOf(object.optInt("show_interested_in")));
            }

            if (object.has("giftcard_android")) {
                int giftCardId = object.optInt("giftcard_android");
                // A missing title is read as an empty string, and the id is still saved with it.
                String giftCardTitle = object.optString("giftcard_title");
                AppPreferences.saveGiftCardInterests(context, String.valueOf(giftCardId), giftCardTitle);
            }

            //searchtab
            String trendingTab = object.has("trending_nykaa_tab") ? object.optString("trending_nykaa_tab", "Trending @ShopApp") : "";
            // An absent key saves an empty label, so the tab text is cleared rather than kept from
            // an earlier call.
            String recentSearchTab = object.has("recent_search_tab") ? object.optString("recent_search_tab", "Recent Search") : "";
            AppPreferences.saveSearchTabData(context, trendingTab, recentSearchTab);

            //reactFlow
            int reactFlow = object.has("reactOrderFlow") ? object.optInt("reactOrderFlow", 0) : 0;
            // The flow defaults to 0 with an empty URL, and both are saved on every call.
            String reactFlowUrl = object.has("reactOrderFlowUrl") ? object.optString("reactOrderFlowUrl", "") : "";
            AppPreferences.setReactOrderFlow(context, reactFlow, reactFlowUrl);

            if (object.has("enable_loyalty")) {
                AppPreferences.setLoyaltyEnabled(context, object.optString("enable_loyalty"));
            }

            if (object.has("enable_customers_alsobought_barriliance")) {
                AppPreferences.setAlsoBoughtEnabled(context, object.optString("enable_customers_alsobought_barriliance"));
            }

            // Any exception raised while reading or saving these values is swallowed, so the
            // remaining settings are still applied.
            if (object.has("prepay_to_postpay_data")) {
                try {
                    JSONObject prepayJsonData = object.optJSONObject("prepay_to_postpay_data");
                    if (prepayJsonData != null) {
                        // A missing limit is read as 0 by optInt and saved as "0".
                        AppPreferences.saveFailureMessage(context, prepayJsonData.optString("message"), String.valueOf(prepayJsonData.optInt("limit")));
                    }
                } catch (Exception ignore) {
                }

            }

            // The whole object is saved as its JSON text rather than field by field.
            if (object.has("subscribe_messages")) {
                try {
                    JSONObject subscribeMessagesJson = object.optJSONObject("subscribe_messages");
                    if (subscribeMessagesJson != null) {
                        AppPreferences.saveSubscribeMessages(context, subscribeMessagesJson.toString());
                    }
                } catch (Exception ignore) {

                }
            }

            // When the key is absent, the stored guest flag keeps its earlier value.
            if (object.has("is_guest_enabled")) {
                AppPreferences.setGuestUserFlag(context, object.optInt("is_guest_enabled", 0));
            }
            //Search button
            String buttonName = null, buttonUrl = null, buttonValue = null, buttonTitle = null;
            // When the block is absent or is not an object, all four values stay null and are
            // still passed to saveSurpriseMe.
            if (object.has("searchbutton")) {
                JSONObject searchButton = object.optJSONObject("searchbutton");
                if (searchButton != null) {
                    buttonName = searchButton.optString("name", "");
                    buttonValue = searchButton.optString("value", "");
                    // An id key takes precedence over url; if neither key exists buttonUrl stays
                    // null while name, value and title default to "".
                    if (searchButton.has("id")) {
                        buttonUrl = searchButton.optString("id", "");
                    } else if (searchButton.has("url")) {
                        buttonUrl = searchButton.optString("url", "");
                    }
                    buttonTitle = searchButton.optString("title", "");
                }
            }
            AppPreferences.saveSurpriseMe(context, buttonName, buttonValue, buttonUrl, buttonTitle);

            //Strip Message
            String stripMsg = object.optString("updateAndroidAppEnabled", "0");
            String currentVersion = "", stripText = "", stripUrl = "";
            // Only the exact text "1" reads stripData; any other value, including the "0"
            // fallback, saves an empty version, text and URL alongside the flag.
            if (stripMsg.equals("1")) {
                JSONObject stripMsgObject = object.optJSONObject("stripData");
                if (stripMsgObject != null) {
                    currentVersion = stripMsgObject.optString("current_version", "");
                    stripText = stripMsgObject.optString("strip_text", "");
                    stripUrl = stripMsgObject.optString("url", "");
                }
            }
            AppPreferences.saveConfigOnHome(stripMsg, currentVersion, stripText, stripUrl, context);
            // optString without a fallback returns "" for a missing key, so equals is not called
            // on null here.
            String supportCenter = object.optString("support_center_enabled");
            String supportCenterMessage = null;
            // The message stays null unless the flag is exactly "1" and support_center_data is an
            // object.
            if (supportCenter.equals("1")) {
                JSONObject supportCenterObject = object.optJSONObject("support_center_data");
                if (supportCenterObject != null) {
                    supportCenterMessage = supportCenterObject.optString("name");
                }
            }
            AppPreferences.saveSupportCenter(context, supportCenter, supportCenterMessage);

            // New managers are created on each call, and each receives whatever optJSONArray
            // returns, which is null when the key is missing or is not an array.
            CategoryCacheManager categoryCacheManager = new CategoryCacheManager(context);
            BrandCacheManager brandCacheManager = new BrandCacheManager(context);
            TopBrandCacheManager topBrandCacheManager = new TopBrandCacheManager(context);
            TopCategoryDbManager topCategoryDbManager = new TopCategoryDbManager(context);
            categoryCacheManager.replaceCategories(object.optJSONArray("categories"));
            brandCacheManager.saveBrands(object.optJSONArray("brands"));
            topBrandCacheManager.replaceTopBrands(object.optJSONArray("topbrands"));
            topCategoryDbManager.update(object.optJSONArray("topcategories"));
            // Because optString is given a non-null fallback, the has check alone decides whether
            // the value is written.
            if (object.has("subscription_enabled") && object.optString("subscription_enabled", "0") != null) {
                AppPreferences.setSubscriptionEnabled(context, object.optString("subscription_enabled", "0"));
            }
            if (object.has("feedback") && object.optString("feedback", "0") != null) {
                AppPreferences.saveFeedback(context, object.optString("feedback", "0"));
            }
            if (object.has("app_rating") && object.optString("app_rating", "0") != null) {
                AppPreferences.saveAppRating(context, object.optString("app_rating", "0"));
            }
            // Saved as JSON text only when feedback_data is an object; otherwise the earlier value
            // is left in place.
            if (object.has("feedback_data")) {
                JSONObject feedbackDataJson = object.optJSONObject("feedback_data");
                if(feedbackDataJson != null)
                AppPreferences.saveFeedbackData(context, feedbackDataJson.toString());
            }
    }
}
