/*
 * Builds and shows in-app notification snackbars from push data carried as an "extras" JSON string
 * on an Intent, and reacts to taps on them. createPushSnackbar reads timing, page texts and
 * styling, builds a multi-page or HTML snackbar for the given strip type, shows it, and attaches a
 * listener that routes clicks to handleSnackbarAction. That handler records campaign analytics,
 * then opens a mobile verification sheet, the tapped page's deeplink or the system notification
 * settings, and dismisses the snackbar. parseClevertapBundle separately flattens a push Bundle
 * into the JSON layout that the deeplink activity reads under "extra".
 */
package com.fsn.nykaa.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIsResponse;
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.utils.AnalyticsKey;
import com.fsn.nykaa.widget.snackbar.NotificationSnackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushSnackbarHandler {

    /**
     * Selects how createPushSnackbar builds the banner and what handleSnackbarAction does on
     * click. For HTMLSTRIP the deeplink is opened by the StripActionCallback given to makeHtml,
     * and handleSnackbarAction only tracks and dismisses.
     */
    public enum StripType {
        BOTTOMSTRIP,
        VERIFYMOBILE,
        HTMLSTRIP,
        NOTIFICATION_SETTING,
    }

    /**
     * Passed to the HTML snackbar builder; the implementation in createPushSnackbar opens the
     * deeplink held in the push data.
     */
    public interface StripActionCallback {
        void onActionClick();
    }

    private void openVerifyMobile(Context context, String pageName, MobileMappingAPIsResponse mobileMappingAPIsResponse) {
        showMobileVerificationSheet(context, pageName, mobileMappingAPIsResponse);
    }

    /**
     * Handles click actions defined on NotificationSnackbar based on respective type of snackbar
     */
    private void handleSnackbarAction(Intent intent, Context context, StripType strip, JSONArray data, ArrayList types,final String pageName, MobileMappingAPIsResponse mobileMappingAPIsResponse, NotificationSnackbar snackbar, View view, int pageIndex) {
        // Taps on the close cross image are not counted as campaign clicks, and a null view also
        // skips tracking. The snackbar is dismissed after every branch, whatever the strip type.
        if (view != null && view.getId() != R.id.img_inapp_cross) {
            trackCampaignClick(intent, context);
        }
        switch (strip) {
            case VERIFYMOBILE:
                openVerifyMobile(context,pageName,mobileMappingAPIsResponse);
                break;
            case BOTTOMSTRIP:
                // A page index of -1 opens nothing, leaving only tracking and dismissal.
                if (pageIndex != -1)
                    openBottomStripItem(context, intent, data, types, pageIndex);
                break;

            case NOTIFICATION_SETTING:
                // Settings are opened only while notifications are still disabled.
                if(!NKUtils.areNotificationsEnabled(context))
                NKUtils.openNotificationSettings(context);
                break;

            default:
                break;
        }
        snackbar.dismiss();
    }

    /**
     * Opens deeplink for selected item on list shown in snackbar
     */
    private void openBottomStripItem(Context context, Intent pushExtrasJson, JSONArray data, ArrayList types, int pageIndex) {
        // Merges the tapped page's fields into the pushed extras as strings, overwriting keys of
        // the same name. It then sets "type" from the parallel types list at the same index. For
        // example, extras {utm_source:a} with page {url:x} and type "pdp" become {utm_source:a,
        // url:x, type:pdp}, wrapped as {"extra": ...} under com.parse.Data. Any failure, such as
        // bad JSON, a missing page or an index past the list, silently opens nothing.
        try {
            JSONObject extras = new JSONObject(pushExtrasJson.getStringExtra("extras"));
            Intent intent = new Intent(context, DeeplinkNotificationActivity.class);
            intent.setAction("com.parse.silent.push.intent.OPEN");
            JSONObject jsonExtra = new JSONObject();
            if(data!=null) {
                Iterator<String> iterator = data.optJSONObject(pageIndex).keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    extras.put(key, data.optJSONObject(pageIndex).optString(key, ""));
                }
            }
            if(types!=null)
                extras.put("type", types.get(pageIndex));
            jsonExtra.put("extra", extras);
            intent.putExtra("com.parse.Data", jsonExtra.toString());
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens deeplink embedded in data pushed in pushExtraJson
     */
    private void openDeeplinkFromData(Context context, JSONObject pushExtrasJson) {
        // Sends the given JSON unchanged as the "extra" member, the same wrapping
        // openBottomStripItem uses, so the deeplink activity reads both alike. A null context or
        // JSON, or any exception, opens nothing.
        if (null == context || null == pushExtrasJson) return;
        try {
            Intent intent = new Intent(context, DeeplinkNotificationActivity.class);
            intent.setAction("com.parse.silent.push.intent.OPEN");
            JSONObject jsonExtra = new JSONObject();
            jsonExtra.put("extra", pushExtrasJson);
            intent.putExtra("com.parse.Data", jsonExtra.toString());
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Common UTM tracking method as of now which avoids duplication in snackbar handling code
     */
    private void trackCampaignClick(Intent pushExtraBundle, Context context) {
        // Reads UTM and transaction fields from the extras JSON, and campaign id and name from the
        // Intent's own string extras. It records a flagged campaign event, then sends the whole
        // extras JSON to the analytics pipeline. Missing JSON fields read as empty strings. Any
        // parse or tracking exception is swallowed, so a tracking failure does not stop the click
        // action that follows it.
        try {
            JSONObject jsonExtra = new JSONObject(pushExtraBundle.getStringExtra("extras"));
            String utmSource = jsonExtra.optString("utm_source");
            String utmCampaign = jsonExtra.optString("utm_campaign");
            String utmMedium = jsonExtra.optString("utm_medium");
            String campaignId = pushExtraBundle.getStringExtra("campaign_id");
            String campaignName = pushExtraBundle.getStringExtra("campaign_name");
            String transactionId = jsonExtra.optString("transaction_id");
            AnalyticsTracker.trackFlaggedEvent(context, campaignName, campaignId,true);
            Map<String, String> nValues = new HashMap<String, String>();
            nValues.put(AnalyticsKey.utm_source.getServerParamValue(), utmSource);
            nValues.put(AnalyticsKey.sitenavigation.getServerParamValue(), AnalyticsKey.Deeplink.toString());
            nValues.put(AnalyticsKey.sitesubnavigation.getServerParamValue(), AnalyticsKey.Deeplink.toString() + ":" + utmSource);
            nValues.put(AnalyticsKey.utm_campaign.getServerParamValue(), utmCampaign);
            nValues.put(AnalyticsKey.utm_medium.getServerParamValue(), utmMedium);
            nValues.put(AnalyticsKey.transaction_id.getServerParamValue(), transactionId);
            AnalyticsTracker.sendPipelineJson(context, jsonExtra);
        } catch (Exception ignored) {
        }
    }

    /**
     * The context must be an AppCompatActivity, because the sheet is shown through its support
     * fragment manager. When a mapping response is given, the number argument comes from the
     * static MobileMappingBottomSheet.lastPageName if that is set, otherwise from the response.
     * The page name is passed in every case.
     */
    public static void showMobileVerificationSheet(Context context, String pageName, MobileMappingAPIsResponse mobileMappingAPIsResponse) {
        MobileMappingBottomSheet bottomSheet = new MobileMappingBottomSheet();
        Bundle args = new Bundle();
        if (mobileMappingAPIsResponse != null) {
            if (MobileMappingBottomSheet.lastPageName == null)
                args.putString("user_mobile_number", mobileMappingAPIsResponse.getMobileNumber());
            else
                args.putString("user_mobile_number", MobileMappingBottomSheet.lastPageName);
            args.putString("user_mobile_number_status", mobileMappingAPIsResponse.getStatus());
            args.putBoolean("user_mobile_number_editable", Boolean.TRUE.equals(mobileMappingAPIsResponse.getEditingAllowed()));
        }
        args.putString("user_mobile_number_pagename", pageName);
        bottomSheet.setArguments(args);
        bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), MobileMappingBottomSheet.class.getName());
    }

    /**
     * Parses bundle to create extras in desired format so that we can send it to DeeplinkNotificationActivity
     * @return jsonobject obtained after parsing bundle
     */
    JSONObject parseClevertapBundle(Bundle extras) {
        // Two layouts are recognised. A bundle with a "wzrk_pn" key keeps a fixed set of delivery
        // keys at the top level and nests every other key under "extra"; in that layout nt is
        // renamed to title, and the delimited product_data and image_data strings are expanded
        // into arrays. Any other bundle is copied flat, except that its data and extra values are
        // parsed from JSON strings into objects. An exception ends parsing early and the partly
        // filled result is returned; in the first layout that result then lacks "extra".
        if (extras.containsKey("wzrk_pn")) {
            JSONObject parsedJson = new JSONObject();
            JSONArray extraArray = new JSONArray();
            JSONObject json = new JSONObject();
            try {
                for (String key : extras.keySet()) {
                    Logger.logVerbose("ClevertapParsing","" + key + " = \"" + extras.get(key) + "\"");
                    if (key.equalsIgnoreCase("wzrk_acct_id")
                            || key.equalsIgnoreCase("google.delivered_priority")
                            || key.equalsIgnoreCase("google.sent_time")
                            || key.equalsIgnoreCase("google.ttl")
                            || key.equalsIgnoreCase("google.original_priority")
                            || key.equalsIgnoreCase("wzrk_id")
                            || key.equalsIgnoreCase("wzrk_pn")
                            || key.equalsIgnoreCase("wzrk_sound")
                            || key.equalsIgnoreCase("wzrk_pivot")
                            || key.equalsIgnoreCase("nm")
                            || key.equalsIgnoreCase("wzrk_ttl")) {
                        // CleverTap's own keys stay at the top level, the message text as "alert"
                        if (key.equalsIgnoreCase("nm"))
                            parsedJson.put("alert", extras.get(key));
                        else
                            parsedJson.put(key, extras.get(key));
                    }
                    else if(key.equalsIgnoreCase("product_data")){
                        Object clevertapData = extras.get(key);
                        if(clevertapData == null) continue;
                        JSONArray dataArray = new JSONArray();
                        // Records are separated by ";&!;" and columns by ";#$;" (the dollar is
                        // escaped for the regex). Columns map in order to id, prod_name,
                        // image_url, prod_price, prod_slashed_price and type, so
                        // "7;#$;Kajal;#$;u.jpg" gives {id:7, prod_name:Kajal, image_url:u.jpg}.
                        // Blank records are skipped, and j keeps the array without gaps.
                        String[] dataItem = clevertapData.toString().split(";&!;");
                        for(int i = 0, j=0;i<dataItem.length;i++) {
                            if(dataItem[i]==null || TextUtils.isEmpty(dataItem[i].trim())) continue;
                            JSONObject object = new JSONObject();
                            String[] columns = dataItem[i].split(";#\\$;");
                            if (columns.length >= 1)
                                object.put("id", columns[0]);
                            if (columns.length >= 2)
                                object.put("prod_name", columns[1]);
                            if (columns.length >= 3)
                                object.put("image_url", columns[2]);
                            if (columns.length >= 4)
                                object.put("prod_price", columns[3]);
                            if (columns.length >= 5)
                                object.put("prod_slashed_price", columns[4]);
                            if (columns.length >= 6)
                                object.put("type", columns[5]);
                            dataArray.put(j,object);
                            j++;
                        }
                        // The data key is added only when at least one record was parsed.
                        if(dataArray.length()>0)
                            json.put("data", dataArray);
                    } else if(key.equalsIgnoreCase("image_data")){
                        Object clevertapImageData = extras.get(key);
                        if(clevertapImageData == null) continue;
                        // Uses the same delimiters as product_data, but columns map to image_url,
                        // type, id, name and offerpage_url, and image_data is written even when it
                        // is empty.
                        String[] dataItem = clevertapImageData.toString().split(";&!;");
                        for(String item : dataItem){
                            if(item==null || TextUtils.isEmpty(item.trim())) continue;
                            JSONObject object = new JSONObject();
                            String[] columns = item.split(";#\\$;");
                            if(columns.length>=1)
                                object.put("image_url", columns[0]);
                            if(columns.length>=2)
                                object.put("type",columns[1]);
                            if(columns.length>=3)
                                object.put("id",columns[2]);
                            if(columns.length>=4)
                                object.put("name",columns[3]);
                            if(columns.length>=5)
                                object.put("offerpage_url",columns[4]);
                            extraArray.put(object);
                        }
                        json.put("image_data", extraArray);
                    } else if(key.equalsIgnoreCase("nt")){
                        json.put("title",extras.get(key));
                    }else {
                        json.put(key, extras.get(key));
                    }
                }
                parsedJson.put("extra", json);
            } catch (Exception ignored) {
            }
            return parsedJson;
        } else {
            JSONObject json = new JSONObject();
            try {
                for (String key : extras.keySet()) {
                    Logger.logVerbose("NordaliaParsing","" + key + " = \"" + extras.get(key) + "\"");
                    if (key.equalsIgnoreCase("data")) {
                        String value = extras.get(key).toString();
                        // A data or extra value that is not valid JSON throws, which ends the loop
                        // and drops the keys not yet copied.
                        json.put(key, new JSONObject(value));
                    } else if (key.equalsIgnoreCase("extra")) {
                        String value = extras.get(key).toString();
                        json.put(key, new JSONObject(value));
                    } else {
                        json.put(key, extras.get(key));
                    }
                }
            } catch (Exception ignored) {
            }
            return json;
        }
    }

    /**
     * Creates NotificationSnackbar instance based on the content of extra json sent to us and shows banner
     * at 'view'
     */
    public NotificationSnackbar createPushSnackbar(Context context, Intent notificationData, View view, StripType strip, MobileMappingAPIsResponse mobileMappingAPIsResponse, String pageName) {
        // Returns null without showing anything when there is no Intent or it carries no "extras"
        // string.
        if (notificationData == null || !notificationData.hasExtra("extras")) {
            return null;
        }

        try {
            JSONObject pushExtrasJson = new JSONObject(notificationData.getStringExtra("extras"));

            // Durations are converted from seconds to milliseconds. time defaults to 4, giving
            // 4000 ms, and negative values clamp to 0. An auto_scroll of 2.5 gives 2500 ms, and it
            // is applied only when positive.
            int pageShowDuration = Math.max(pushExtrasJson.optInt("time", 4) * 1000, 0);
            int scrollInterval = (int) (pushExtrasJson.optDouble("auto_scroll", 0)*1000);

            NotificationSnackbar snackbar = null;

            JSONArray data = null;
            String dataStr = pushExtrasJson.optString("data", "");
            ArrayList<String> pageTexts = new ArrayList<>();
            ArrayList<String> types = new ArrayList<>();

            // data is itself a JSON array encoded as a string. If it is absent or cannot be
            // parsed, data stays null and contributes no pages.
            try {
                data = new JSONArray(dataStr);
            } catch (Exception ignore) {
            }
            if(data != null && data.length() > 0) {
                // At most the first four entries become pages, and entries that are not objects
                // add no page. Each page's title and type are collected into parallel lists, and
                // type is then removed from the page object. openBottomStripItem therefore sets it
                // from the list rather than copying it from the page.
                int count = data.length();
                if(data.length() > 4)
                    count = 4;
                for (int i=0;i<count;i++) {
                    try {
                        if(data.optJSONObject(i) != null) {
                            pageTexts.add(data.optJSONObject(i).optString("title",""));
                            types.add(data.optJSONObject(i).optString("type", ""));
                            if (data.optJSONObject(i).has("type"))
                                data.optJSONObject(i).remove("type");

                        }
                    } catch (Exception ignore){}
                }
            }



            // An empty font_size uses 14; otherwise the value goes through NKUtils.stringToInt.
            int pageTextSize = TextUtils.isEmpty(pushExtrasJson.optString("font_size")) ? 14 : NKUtils.stringToInt(pushExtrasJson.optString("font_size"));
            // A negative page text size falls back to 14
            if (pageTextSize < 0) pageTextSize = 14;
            switch (strip) {
                case BOTTOMSTRIP:
                case VERIFYMOBILE:
                    // Bottom strip and verify-mobile share one setup: pages come from the data
                    // titles, and a check-now button is styled from button_font_size,
                    // button_colour and button_text.
                    int buttonTextSize = pushExtrasJson.optInt("button_font_size",0);
                    String actionButtonText = pushExtrasJson.optString("button_text","");
                    String actionButtonColor = pushExtrasJson.optString("button_colour","");
                    snackbar = NotificationSnackbar.makeMultiPage(view, pageTexts, pageShowDuration);
                    try {
                        snackbar.setPageTextSize(pageTextSize);
                        snackbar.setCheckNowTextSize(buttonTextSize);
                        snackbar.setCheckNowColor(actionButtonColor);
                        if(scrollInterval>0){
                            snackbar.setAutoScrollInterval(scrollInterval);
                        }
                        snackbar.setCheckNowText(actionButtonText);
                    } catch (Exception ignored) {
                        // a snackbar that fails to configure is returned without being shown
                        return snackbar;
                    }
                    break;

                case NOTIFICATION_SETTING:
                    // When notifications are already enabled, no snackbar is built and null is
                    // returned. Otherwise the top-level title is appended as a page after any data
                    // titles.
                    if(!NKUtils.areNotificationsEnabled(context)) {
                        buttonTextSize = pushExtrasJson.optInt("button_font_size", 0);
                        actionButtonText = pushExtrasJson.optString("button_text", "");
                        actionButtonColor = pushExtrasJson.optString("button_colour", "");
                        pageTexts.add(pushExtrasJson.optString("title", ""));
                        snackbar = NotificationSnackbar.makeMultiPage(view, pageTexts, pageShowDuration);
                        try {
                            snackbar.setPageTextSize(pageTextSize);
                            snackbar.setCheckNowTextSize(buttonTextSize);
                            snackbar.setCheckNowColor(actionButtonColor);
                            snackbar.setCheckNowText(actionButtonText);
                        } catch (Exception ignored) {
                            // a snackbar that fails to configure is returned without being shown
                            return snackbar;
                        }
                    }
                    break;

                case HTMLSTRIP:
                    // The HTML strip is built from title and background_color. Its callback opens
                    // the deeplink in the data object and tracks the click.
                    String bgColor = pushExtrasJson.optString("background_color", "");
                    String title = "";
                    try {
                        title = pushExtrasJson.optString("title", "");
                    } catch (Exception ignored) {
                    }
                    snackbar = NotificationSnackbar.makeHtml(view, title, bgColor, pageShowDuration, new StripActionCallback() {
                        @Override
                        public void onActionClick() {
                            JSONObject extra = pushExtrasJson;
                            if (extra != null) {
                                openDeeplinkFromData(context, extra.optJSONObject("data"));
                                trackCampaignClick(notificationData, context);
                            }
                        }
                    });
                    break;
            }
            if (snackbar != null) {
                try {
                    snackbar.show();
                    // The snackbar is shown before the listener is attached. Clicks pass the
                    // original Intent, the parsed data and the types list, so the handler can
                    // track the click and open the tapped page. A failure here is swallowed and
                    // the snackbar is still returned.
                    final JSONArray finalData = data;
                    final NotificationSnackbar finalSnackbar = snackbar;
                    snackbar.setActionListener((View v, int pageIndex)->{ handleSnackbarAction(notificationData, context, strip, finalData, types, pageName, mobileMappingAPIsResponse, finalSnackbar, v, pageIndex); });
                } catch (Exception ignored) {
                }
            }
            return snackbar;
        } catch (Exception ignored) {
        }
        // Reached when parsing the extras string, or any step not separately guarded, throws.
        return null;
    }
}
