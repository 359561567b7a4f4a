/*
 * Turns incoming push bundles into Android notifications. handlePushBundle accepts only bundles
 * flagged __nordalia, gives each a run id and picks one renderer using carousel_type, type,
 * image_type and isCustom. Each renderer reports a receipt event through TargetActClient and
 * compares the push's visitor and unique ids with the stored ones. It then fetches images, fills
 * RemoteViews or a builder style, resolves a channel on API 26 and later, and posts under the push
 * tag with the run id as the int id. Tap and arrow intents carry payload keys, so a later bundle
 * can redraw the same notification, and static fields share images, colors and the banner
 * animation across instances.
 */
package com.nordalia.targetact.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fsn.nykaa.superstore.R;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichPushNotifier {

    /**
     * Used for resources, application meta-data and system services in every method; the
     * constructor stores it as passed.
     */
    private Context context;
    /**
     * Holds the array from the last slider download. Rendering reads images through bitmapCache by
     * trace id, not through this field.
     */
    private static Bitmap[] sliderBitmaps;
    /**
     * Holds the array from the last carousel download. As with sliderBitmaps, the views are filled
     * from bitmapCache, which receives the same array.
     */
    private static Bitmap[] carouselBitmaps;
    /**
     * Reassigned at the start of each show method and in ensureNotificationChannel. Both animation
     * tasks post and cancel through whatever this field holds when they run.
     */
    private NotificationManager notificationManager;
    /**
     * Set by each show method to the builder it made. Both animation tasks rebuild their
     * notification from this field on every frame, so a show call made while a task runs changes
     * what that task posts.
     */
    private NotificationCompat.Builder builder;
    /**
     * Fixed once by the constructor from the uiMode night bits. A theme change after construction
     * is not seen by this instance, so every apply helper keeps using the value read then.
     */
    private boolean darkMode = false;
    /**
     * Static, so bitmap arrays outlive each instance and are still there between the first show
     * and later image switches. Keyed by trace id; a fresh download replaces all entries.
     */
    private static Map bitmapCache = new HashMap();
    /**
     * Static but written through this in the constructor, so the most recently built notifier
     * decides the dark-mode colors for all instances. Null when the meta-data key is absent or
     * blank, which makes the helpers fall back to their built-in colors.
     */
    private static String darkModeColor;
    private static String darkModeTitleColor;
    private static String darkModeSubtitleColor;
    /**
     * Together with bigImageBytes, a one-entry cache for the gif and banner renderers. Both are
     * written only after a download succeeds, with the bytes written first.
     */
    private static String bigImageUrl = null;
    /**
     * Raw downloaded bytes, not a decoded bitmap, so the gif path can hand them to a GifDecoder
     * and the banner path can decode them as a single image.
     */
    private static byte[] bigImageBytes = null;
    /**
     * The animated banner task that is currently looping, or null. cancelAnimation flags it and
     * clears the field, and showBannerNotification replaces it.
     */
    private static AnimatedBannerTask animatedBannerTask = null;

    /**
     * Reads the dark mode and the three dark-mode color keys from meta-data before any renderer
     * runs. readConfigString turns blank values into null so the helpers can test for null alone.
     */
    public RichPushNotifier(Context context) {

        this.context = context;
        this.darkMode = isDarkMode();
        this.darkModeColor = readConfigString("NORDALIA_DARK_MODE_RICH_NOTIF_COLOR");
        this.darkModeTitleColor = readConfigString("NORDALIA_DARK_MODE_RICH_NOTIF_TITLE_TEXT_COLOR");
        this.darkModeSubtitleColor = readConfigString("NORDALIA_DARK_MODE_RICH_NOTIF_SUBTITLE_TEXT_COLOR");
    }

    /**
     * Entry point for one push bundle. Every exception thrown by a renderer, including a bad color
     * string or a non-numeric run id, ends in the catch below and becomes an error event named
     * after trig_id.
     */
    public void handlePushBundle(Bundle extras) {

        try {
            // Only bundles whose __nordalia value is "true", in any letter case, are rendered. All
            // others are just logged key by key.
            if(extras.getString("__nordalia") != null && extras.getString("__nordalia").equalsIgnoreCase("true")) {

                // Every renderer later passes __run_id to Integer.parseInt as the notification id
                // and compares it with "0". Without this default a bundle with no run id would
                // throw there and only be reported as an error.
                if (!extras.containsKey("__run_id")) {
                    extras.putString("__run_id", "0");
                }

                // Logs every key of accepted bundles before dispatch, so the log shows exactly
                // what each renderer received.
                for (String key: extras.keySet())
                {
                    TargetActClient.logDebug(context, "Bundle Debug", key + " = \"" + extras.get(key) + "\"");
                }

                // Checked before any rendering: any non-null value, even "false", only stops the
                // running banner animation, and nothing is posted.
                if (extras.getString("__stopAnimation") != null){
                    cancelAnimation();
                }
                else if (extras.getString("carousel_type") != null && extras.getString("carousel_type").equals("carousel")){
                    showCarouselNotification(extras, extras.getString("trig_id"), extras.getString("carouselInfo"));
                } else if (extras.getString("carousel_type") != null && extras.getString("carousel_type").equals("slider")){
                    showSliderNotification(extras, extras.getString("trig_id"), extras.getString("carouselInfo"));
                }  else if (extras.getString("type") != null && extras.getString("type").equals("image") && extras.getString("image_type") != null  && extras.getString("image_type").equals("gif")){
                    showGifNotification(extras, extras.getString("trig_id"), extras.getString("bigimg"), extras.getString("activity"), extras.getString("kvs"), extras.getString("typeofaction"));
                } else if (extras.getString("type") != null && extras.getString("type").equals("image") && extras.getString("image_type") != null && (extras.getString("image_type").equals("banner") || extras.getString("image_type").equals("animated_banner"))){
                    showBannerNotification(extras, extras.getString("trig_id"), extras.getString("bigimg"), extras.getString("activity"), extras.getString("kvs"), extras.getString("typeofaction"));
                } else if ( extras.containsKey("isCustom") && ((extras.get("isCustom") instanceof Integer && extras.getInt("isCustom")  == 1) || extras.getString("isCustom").equalsIgnoreCase("true"))){
                    showCustomNotification(extras.getString("title"),  extras.getString("message"), extras.getString("bigimg"), extras.getString("icon"), extras.getString("sicon"), extras.getString("custom_si_color"), extras.getString("activity"), extras.getString("kvs"), extras.getString("trig_id"),extras.getString("typeofaction"), extras.getString("is_silent"), extras.getString("__run_id"), extras.getString("__push_tag"), extras.getString("__trace_id"), extras);
                }
                else {
                    // Every flagged bundle that matches no earlier branch is shown as a standard
                    // notification.
                    showStandardNotification(extras.getString("title"),  extras.getString("message"), extras.getString("bigimg"), extras.getString("icon"), extras.getString("sicon"), extras.getString("si_color"), extras.getString("activity"), extras.getString("kvs"), extras.getString("trig_id"),extras.getString("typeofaction"), extras.getString("is_silent"), extras.getString("__run_id"), extras.getString("__push_tag"), extras.getString("__trace_id"), extras);
                }
            } else {
                // Bundles without the flag are only logged key by key and never shown.
                for (String key: extras.keySet())
                {
                    TargetActClient.logDebug(context, "Bundle Debug", key + " = \"" + extras.get(key) + "\"");
                }
            }
        } catch (Exception e) {
            // Falls back to "???" so the error event name is still built when the bundle has no
            // trig_id.
            String trigId = extras.getString("trig_id");
            reportError(extras, e, "^push recved error - " + (trigId == null ? "???" : trigId));
        }
    }

    /**
     * Draws a three-slot carousel with the selected image in the middle and its neighbours on each
     * side. Arrows and side images send broadcasts that carry imageSwitch "true" and a new
     * selectedImage. When such a bundle comes back, the receipt event is skipped and the cached
     * bitmaps for the trace id are reused. Nothing is posted if the visitor check fails or the
     * carousel JSON lacks a required key.
     */
    private void showCarouselNotification(Bundle extras, String trigId, String carouselInfo) {

        JSONObject extraAttributesJson = new JSONObject();
        // runId is never null here because handlePushBundle fills "0" when it is absent.
        String runId = extras.getString("__run_id");
        String traceId = extras.getString("__trace_id");
        String pushTag = extras.getString("__push_tag");

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A missing imageSwitch marks the first arrival. Only then is the receipt event sent, so
        // arrow taps do not count as new receipts.
        if(extras.getString("imageSwitch") == null){
            try {
                extraAttributesJson.put("trace_id", traceId);
                extraAttributesJson.put("device", getDeviceType(extras));
                extraAttributesJson.put("device_make", Build.MANUFACTURER);
                extraAttributesJson.put("device_model", Build.MODEL);
                // Marks the event when the resolved channel is switched off. On API 26 and later,
                // resolveChannelId may also register the channel through TargetActClient as a side
                // effect.
                if(!isChannelEnabled(context, resolveChannelId(extras))){
                    extraAttributesJson.put("blocked", "true");
                }


                // A real run id is reported as run_id. The placeholder "0" is reported under a "-"
                // key instead.
                if (!runId.equals("0")) {
                    extraAttributesJson.put("run_id", runId);
                }else{
                    extraAttributesJson.put("-", "-");
                }
            } catch (JSONException e) {
            }
            // If initialize throws CompanyIdNotInManifestException, the receipt event is skipped
            // but rendering continues.
            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(context, false);
                    TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extraAttributesJson);
                } catch (CompanyIdNotInManifestException e) {
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extraAttributesJson);
            }


        }



        // Runs on every render, including image switches. On a mismatch an error event is sent and
        // nothing is posted. On a switch the JSON only holds the error key, because the receipt
        // fields were not filled.
        if(!verifyVisitor(context, extras))
        {
            try {
                extraAttributesJson.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException e) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extraAttributesJson);
            return;
        }

        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.carouselnotificationv2);

        boolean subTitleNeeded =  false;


        // Cast to int, this keeps the low 32 bits of the clock and can be negative. It only serves
        // as a base, and fixed offsets make each PendingIntent of this render distinct.
        long uniqueNotificationTime = System.currentTimeMillis();
        String activity;
        int requestCodeOffset;
        boolean customRingtone;
        String icon;
        String sicon;
        String title;
        String action;
        String message;
        String selectedImage;
        Spanned title_html;
        Spanned message_html;
        int totalImages;
        String si_color;
        // Everything read inside this try is required: root keys activity, data, typeofaction,
        // icon, sicon, title, msg, and url and title on each item. Any missing key throws
        // JSONException, which the catch below logs before returning without a notification.
        try {
            JSONObject carouselRoot = new JSONObject(carouselInfo);
            activity = carouselRoot.getString("activity");
            JSONArray carousels = carouselRoot.getJSONArray("data");
            totalImages = carousels.length();
            String requestedImage = extras.getString("selectedImage");
            requestCodeOffset = (int) uniqueNotificationTime;
            // Defaults to true for a new push. Every intent this method builds sets it to false,
            // so redraws after a tap carry no sound on older APIs and use the rich channel on API
            // 26 and later.
            customRingtone =  extras.getBoolean("custom_rich_ringtone", true);
            selectedImage = requestedImage == null ? "0" : requestedImage;
            action = carouselRoot.getString("typeofaction");
            icon = carouselRoot.getString("icon");
            sicon = carouselRoot.getString("sicon");
            title = carouselRoot.getString("title");
            message = carouselRoot.getString("msg");
            // Normalises the small icon color. For example "ff6600" becomes "#ff6600", while an
            // empty or missing value takes the NORDALIA_DEFAULT_SMALL_ICON_COLOR meta-data or
            // "#EF0707". Color.parseColor later throws on any other malformed value.
            if (carouselRoot.has("si_color")){
                si_color = carouselRoot.getString("si_color");
                if (si_color != null && !si_color.isEmpty()) {
                    if (!si_color.startsWith("#")) {
                        si_color = "#" +(si_color.trim());
                    }
                } else {
                    si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
                }
            }else{
                si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
            }

            title_html = null;
            message_html =  null;
            // Below API 24 the one-argument Html.fromHtml is used; later APIs pass
            // FROM_HTML_MODE_LEGACY. An absent or empty html field leaves the Spanned null, so the
            // plain title or message is shown instead.
            if (Build.VERSION.SDK_INT < 24) {
                if (carouselRoot.has("title_html") && carouselRoot.getString("title_html") != null && !carouselRoot.getString("title_html").equalsIgnoreCase("")){
                    title_html =  Html.fromHtml(carouselRoot.getString("title_html"));
                }
                if (carouselRoot.has("message_html") && carouselRoot.getString("message_html") != null && !carouselRoot.getString("message_html").equalsIgnoreCase("")){
                    message_html =  Html.fromHtml(carouselRoot.getString("message_html"));
                }
            } else {
                if (carouselRoot.has("title_html") && carouselRoot.getString("title_html") != null && !carouselRoot.getString("title_html").equalsIgnoreCase("")){
                    title_html =  Html.fromHtml(carouselRoot.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);
                }
                if (carouselRoot.has("message_html") && carouselRoot.getString("message_html") != null && !carouselRoot.getString("message_html").equalsIgnoreCase("")){
                    message_html =  Html.fromHtml(carouselRoot.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
                }
            }

            // Reuse needs all three: a switch bundle, an array cached under this trace id, and a
            // non-null first image. Only the titles are scanned then, to choose the title bar.
            if (extras.getString("imageSwitch") != null && bitmapCache != null && bitmapCache.get(traceId) != null && ((Bitmap[]) bitmapCache.get(traceId))[0] != null){
                // Images are already cached, only check whether any item has a title
                for (int i = 0; i < totalImages; i++) {
                    JSONObject carouselItem = carousels.getJSONObject(i);
                    if (carouselItem.getString("title") != null && !carouselItem.getString("title").isEmpty()){
                        subTitleNeeded = true;
                    }
                }
            } else {
                // A fresh download of every image, in data order, so the array index matches the
                // item index.
                carouselBitmaps = new Bitmap[totalImages];
                Long totalSosize = 0L;

                for (int i = 0; i < totalImages; i++) {
                    JSONObject carouselItem = carousels.getJSONObject(i);
                    String url = carouselItem.getString("url");
                    try {
                        // The stream is opened through FirebasePerfUrlConnection, decoded and
                        // closed. A stream that does not decode yields null, which is replaced by
                        // the nordalia_close_black drawable so every slot holds a bitmap.
                        InputStream in = FirebasePerfUrlConnection.openStream(new URL(url));

                        carouselBitmaps[i] = BitmapFactory.decodeStream(in);
                        in.close();
                        if (carouselBitmaps[i] == null) {
                            carouselBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.nordalia_close_black);
                        }
                        // Sums decoded byte counts for the size check below. Placeholders set in
                        // the catch blocks are not added to it.
                        totalSosize += carouselBitmaps[i].getByteCount();
                    } catch (MalformedURLException e) {
                        TargetActClient.logError(context, "PushcoClient", "Unable to open URL, MalformedURL", e);
                        try {
                            extraAttributesJson.put("error", "MalformedURL");
                        } catch (JSONException e2) {
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - "+ trigId, extraAttributesJson);
                        carouselBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.nordalia_close_black);
                    } catch (IOException e) {
                        TargetActClient.logError(context, "PushcoClient", "Unable to load URL, IOException", e);
                        try {
                            extraAttributesJson.put("error", "IOException");
                        } catch (JSONException e2) {
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extraAttributesJson);
                        carouselBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.nordalia_close_black);
                    }
                    if (carouselItem.getString("title") != null && !carouselItem.getString("title").isEmpty()){
                        subTitleNeeded = true;
                    }
                }

                // 4,500,000 bytes is the total allowed across all images. For example three images
                // of 2,000,000 bytes each (6,000,000 in total) are passed through scaleBitmaps.
                if(totalSosize > 4500000L){

                    carouselBitmaps = scaleBitmaps(carouselBitmaps);
                }

                // clear before put keeps only one trace's images. A switch on an older carousel
                // after a newer one arrived finds no entry and downloads again.
                bitmapCache.clear();
                bitmapCache.put(traceId, carouselBitmaps);
            }

            // The sub-title bar is used when any item has a title. Otherwise the main title bar is
            // shown.
            if(subTitleNeeded ){

                expandedView.setViewVisibility(R.id.subtitlebar, View.VISIBLE);
                expandedView.setViewVisibility(R.id.maintitlebar, View.GONE);
            }else{
                expandedView.setViewVisibility(R.id.subtitlebar, View.GONE);
                expandedView.setViewVisibility(R.id.maintitlebar, View.VISIBLE);
            }


            // White background in light mode and black in dark mode, as read by the constructor.
            applyBackgroundColor(expandedView, R.id.carousal_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));
            //Reset
            expandedView.setViewVisibility(R.id.custom_action_layout, View.GONE);
            // Button slots start hidden on every render so a redraw never keeps slots from the
            // previous layout state.
            expandedView.setViewVisibility(R.id.custom_action_one, View.GONE);
            expandedView.setViewVisibility(R.id.custom_action_two, View.GONE);
            expandedView.setViewVisibility(R.id.custom_action_three, View.GONE);

            // Setup images and their click intents
            int selectedImageNo = Integer.valueOf(selectedImage);
            // Wraps both ways. With 4 images, selected 0 gives previous 3 and next 1, and selected
            // 3 gives previous 2 and next 0. selectedImage must lie in 0 to totalImages-1, and the
            // indices this class writes into its intents always do.
            int previousImageNo = selectedImageNo <= 0 ? totalImages -1 : (Integer.valueOf(selectedImage) - 1);

            int nextImageNo = (Integer.valueOf(selectedImage) + 1) % totalImages;

            // Images are read from bitmapCache, not from carouselBitmaps, so the reuse and
            // download paths fill the slots the same way.
            expandedView.setImageViewBitmap(R.id.imagenotimiddle, ((Bitmap[]) bitmapCache.get(traceId))[selectedImageNo]);
            expandedView.setImageViewBitmap(R.id.imageright, ((Bitmap[]) bitmapCache.get(traceId))[nextImageNo]);
            expandedView.setImageViewBitmap(R.id.imageleft, ((Bitmap[]) bitmapCache.get(traceId))[previousImageNo]);

            JSONObject carouselItem = carousels.getJSONObject(Integer.valueOf(selectedImage));
            // The top title prefers the parsed title_html and otherwise uses the root title, not
            // the item title.
            expandedView.setTextViewText(R.id.imagetitleopen, title_html != null ? title_html :carouselRoot.getString("title"));
            applyTextColor(expandedView, R.id.imagetitleopen, 1, si_color);

            // title_open is optional; without it the open sub-title view is removed.
            if (carouselRoot.has("title_open") ){
                applyTextColor(expandedView, R.id.imagesubtitleopen, 2, si_color);
                expandedView.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagesubtitleopen, carouselRoot.getString("title_open"));
            }   else {
                expandedView.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }

            // The item title shows only when it is non-blank after trimming.
            if (carouselItem.has("title") && !carouselItem.getString("title").toString().trim().equalsIgnoreCase("")){
                applyTextColor(expandedView, R.id.imagetitle, 1, si_color);
                expandedView.setViewVisibility(R.id.imagetitle, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagetitle, carouselItem.getString("title"));
            }else{
                expandedView.setViewVisibility(R.id.imagetitle, View.GONE);
            }

            if (carouselItem.has("subtitle") && !carouselItem.getString("subtitle").toString().trim().equalsIgnoreCase("")){
                applyTextColor(expandedView, R.id.imagesubtitle, 2, si_color);
                expandedView.setViewVisibility(R.id.imagesubtitle, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagesubtitle, carouselItem.getString("subtitle"));
            }else{
                expandedView.setViewVisibility(R.id.imagesubtitle, View.GONE);
            }

            // When other items have titles but the selected one does not, this hides the sub-title
            // bar that was just made visible, so neither title bar shows.
            if(  !carouselItem.has("title") || carouselItem.getString("title").toString().trim().equalsIgnoreCase("")){
                expandedView.setViewVisibility(R.id.subtitlebar, View.GONE);
            }
            // Action Buttons
            if( carouselRoot.has("action_buttons") && carouselRoot.getJSONArray("action_buttons") != null){

                JSONArray action_array = carouselRoot.getJSONArray("action_buttons");
                if(action_array.length() > 0 ){

                    expandedView.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);

                    if (action_array.length() == 1){
                        expandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                    }else if(action_array.length() == 2){
                        expandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                        expandedView.setViewVisibility(R.id.custom_action_two,View.VISIBLE);
                    }else if(action_array.length() == 3){
                        expandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                        expandedView.setViewVisibility(R.id.custom_action_two,View.VISIBLE);
                        expandedView.setViewVisibility(R.id.custom_action_three,View.VISIBLE);
                    }

                    // Row = button count minus one, column = button index. For example two buttons
                    // use row 1: custom_action_one then custom_action_two.
                    int[][] actionButtons = {
                            {R.id.custom_action_one,0, 0},
                            {R.id.custom_action_one,R.id.custom_action_two, 0},
                            {R.id.custom_action_one,R.id.custom_action_two, R.id.custom_action_three},
                    };

                    // putActionExtras needs activity, type and title on each button. A missing one
                    // throws JSONException, which the outer catch logs before returning without a
                    // notification.
                    for ( int j = 0; j < action_array.length(); j++){

                        JSONObject actionitems = action_array.getJSONObject(j);
                        Intent actionIntent = new Intent(context, RichPushActivity.class);
                        actionIntent.putExtras(putActionExtras(actionitems,actionIntent));
                        String title_action  = actionIntent.getStringExtra("title");
                        actionIntent.putExtra("__run_id", runId);
                        actionIntent.putExtra("__trace_id", traceId);
                        actionIntent.putExtra("__push_tag", pushTag);
                        actionIntent.putExtra("trig_id", trigId);
                        // Passes the current index back unchanged; the modulo keeps it in range.
                        actionIntent.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % totalImages));
                        actionIntent.putExtra("redirect_activity_shower", "true");
                        // The "false" flag on activity intents keeps any bundle built from them
                        // out of the render path in handlePushBundle.
                        actionIntent.putExtra("__nordalia", "false");
                        actionIntent.putExtra("__push_body", extras);
                        actionIntent.putExtra("custom_rich_ringtone", false);
                        // Offset 666 plus the button index keeps each button's PendingIntent
                        // separate from the image, arrow and detail ones created in this render.
                        PendingIntent actionPIntent = PendingIntent.getActivity(context, requestCodeOffset + j + 666, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Carousel Action id
                        int actionViewId = actionButtons[action_array.length()-1][j];
                        // The si_color is set first. applyTextColor with type 3 then overrides it
                        // only in dark mode, with the configured dark color or the same si_color.
                        expandedView.setInt(actionViewId, "setTextColor", Color.parseColor(si_color));
                        applyTextColor(expandedView, actionViewId, 3, si_color);
                        expandedView.setTextViewText(actionViewId,title_action);
                        expandedView.setOnClickPendingIntent(actionViewId, actionPIntent);
                    }
                }
            }

        } catch (JSONException e) {
            // Any JSON problem in the block above ends here, so no partial notification is ever
            // posted.
            TargetActClient.logError(context, "JSONException:", "eror parsing", e);
            return;
        }

        // Carousel image clicks
        Intent imageClickIntent = new Intent(context, RichPushActivity.class);
        // Carries the whole carouselInfo and the current index so the opened activity knows which
        // image was tapped. Offset 555.
        imageClickIntent.putExtra("activity", activity);
        imageClickIntent.putExtra("__run_id", runId);
        imageClickIntent.putExtra("__trace_id", traceId);
        imageClickIntent.putExtra("__push_tag", pushTag);
        imageClickIntent.putExtra("trig_id", trigId);
        imageClickIntent.putExtra("typeofaction", action);
        imageClickIntent.putExtra("carouselInfo", carouselInfo);
        imageClickIntent.putExtra("selectedImage", selectedImage);
        imageClickIntent.putExtra("custom_rich_ringtone", false);
        imageClickIntent.putExtra("__push_body", extras);
        PendingIntent centreImagePIntent = PendingIntent.getActivity(context, requestCodeOffset + 555, imageClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The middle image and the sub-title bar share one PendingIntent, so both taps open the
        // same target.
        expandedView.setOnClickPendingIntent(R.id.imagenotimiddle, centreImagePIntent);
        expandedView.setOnClickPendingIntent(R.id.subtitlebar, centreImagePIntent);

        // Arrows
        int nextResourceId = R.id.imagenotiright;
        int prevResourceId = R.id.imagenotileft;
        expandedView.setImageViewResource(prevResourceId,R.drawable.ic_image_prev);
        expandedView.setImageViewResource(nextResourceId, R.drawable.ic_image_next);

        // Its extras match the keys handlePushBundle dispatches on: __nordalia true,
        // carousel_type, carouselInfo, plus imageSwitch. A bundle rebuilt from them comes back to
        // this method with the next index. Offset 1.
        Intent nextIntent = new Intent(context, RichPushActionReceiver.class);
        nextIntent.putExtra("trig_id", trigId);
        nextIntent.putExtra("type", "carousel");
        nextIntent.putExtra("__run_id", runId);
        nextIntent.putExtra("__trace_id", traceId);
        nextIntent.putExtra("__push_tag", pushTag);
        nextIntent.putExtra("carousel_type", "carousel");
        nextIntent.putExtra("__nordalia", "true");
        nextIntent.putExtra("imageSwitch", "true");
        nextIntent.putExtra("carouselInfo", carouselInfo);
        // Next index wraps forward. With 4 images, selected 3 sends "0".
        nextIntent.putExtra("selectedImage", String.valueOf((Integer.valueOf(selectedImage) + 1) % totalImages));
        nextIntent.putExtra("custom_rich_ringtone", false);
        PendingIntent nextPIntent = PendingIntent.getBroadcast(context,
                requestCodeOffset + 1, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(nextResourceId, nextPIntent);
        // The right-hand image acts as a second next arrow.
        expandedView.setOnClickPendingIntent(R.id.imageright, nextPIntent);


        Intent prevIntent = new Intent(context, RichPushActionReceiver.class);
        prevIntent.putExtra("trig_id", trigId);
        prevIntent.putExtra("type", "carousel");
        prevIntent.putExtra("__run_id", runId);
        prevIntent.putExtra("__trace_id", traceId);
        prevIntent.putExtra("__push_tag", pushTag);
        prevIntent.putExtra("carousel_type", "carousel");
        prevIntent.putExtra("__nordalia", "true");
        prevIntent.putExtra("imageSwitch", "true");
        prevIntent.putExtra("carouselInfo", carouselInfo);
        // Previous index wraps back. With 4 images, selected 0 sends "3". Offset 2 keeps it apart
        // from next.
        prevIntent.putExtra("selectedImage", Integer.valueOf(selectedImage) <= 0 ? String.valueOf(totalImages -1) : String.valueOf(Integer.valueOf(selectedImage) - 1));
        prevIntent.putExtra("custom_rich_ringtone", false);
        PendingIntent prevPIntent = PendingIntent.getBroadcast(context,
                requestCodeOffset + 2, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(prevResourceId, prevPIntent);
        // The left-hand image acts as a second previous arrow.
        expandedView.setOnClickPendingIntent(R.id.imageleft, prevPIntent);

        // Top messaging with Icons and Title
        int largeIcon = getLargeIconResId(icon);
        // Both icons fall back through payload name, meta-data default and the platform info icon,
        // so they always resolve to some resource.
        int smallIcon = getSmallIconResId(sicon);
        // The large icon is drawn inside the expanded layout as well as set on the builder.
        expandedView.setImageViewBitmap(R.id.imageopenicon_bottom, BitmapFactory.decodeResource(context.getResources(), largeIcon));

        // Container detail class setup
        Intent detailIntent = new Intent(context, RichPushActivity.class);
        detailIntent.putExtra("activity", activity);
        detailIntent.putExtra("__run_id", runId);
        detailIntent.putExtra("__trace_id", traceId);
        detailIntent.putExtra("__push_tag", pushTag);
        detailIntent.putExtra("trig_id", trigId);
        detailIntent.putExtra("typeofaction", action);
        detailIntent.putExtra("selectedImage", selectedImage);
        detailIntent.putExtra("custom_rich_ringtone", false);
        detailIntent.putExtra("__push_body", extras);
        // Used as the content intent, so a tap outside the custom controls opens the activity with
        // the current index. Offset 222.
        PendingIntent detailPIntent = PendingIntent.getActivity(context, requestCodeOffset + 222, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Below API 26 the sound goes on the builder. The custom view is assigned to
        // bigContentView after build, since the builder here is not given one.
        if(Build.VERSION.SDK_INT < 26){
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setSound(customRingtone  ? getSoundUri(extras) : null)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon)).setContentIntent(detailPIntent);

            Notification notif = builder.build();
            notif.bigContentView = expandedView;
            // The same tag and id replace the visible notification, which is how each image switch
            // updates in place rather than adding a new one.
            notificationManager.notify(pushTag,Integer.parseInt(runId),notif);

        }else if (Build.VERSION.SDK_INT >= 26){
            // On API 26 and later the sound belongs to the channel, so customRingtone picks
            // between the payload's channel and the rich push channel.
            String channelId = ensureNotificationChannel(extras, getSoundUri(extras), customRingtone);

            builder = new NotificationCompat.Builder(context,channelId)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon)).setContentIntent(detailPIntent);


            builder.setCustomBigContentView(expandedView);
            Notification notification = builder.build();
            notificationManager.notify(pushTag,Integer.parseInt(runId),notification);

        }

    }

    /**
     * Draws two images side by side, the selected one and the next one. Arrows send switch
     * broadcasts like the carousel, tagged slider, while the right image opens the activity on the
     * next index. Receipt, visitor check, cache and posting follow the same rules as
     * showCarouselNotification.
     */
    private void showSliderNotification(Bundle extras, String trigId, String carouselInfo) {
        JSONObject extras3 = new JSONObject();
        String runId = extras.getString("__run_id");
        String traceId = extras.getString("__trace_id");
        String pushTag = extras.getString("__push_tag");

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // As in the carousel, only a first arrival without imageSwitch sends the receipt event.
        if(extras.getString("imageSwitch") == null){
            try {
                extras3.put("trace_id", traceId);
                extras3.put("device", getDeviceType(extras));
                extras3.put("device_make", Build.MANUFACTURER);
                extras3.put("device_model", Build.MODEL);
                if(!isChannelEnabled(context, resolveChannelId(extras))){
                    extras3.put("blocked", "true");
                }


                if (!runId.equals("0")) {
                    extras3.put("run_id", runId);
                }else{
                    extras3.put("-", "-");
                }
            } catch (JSONException e) {
            }
            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(context, false);
                    TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);
                } catch (CompanyIdNotInManifestException e) {
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);
            }}


        if(!verifyVisitor(context, extras))
        {
            try {
                extras3.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException e) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        }

        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.slidernotification);

        long uniqueNotificationTime = System.currentTimeMillis();
        int requestCodeOffset;
        String selectedImage;
        boolean customRingtone;
        String action;
        String icon;
        String sicon;
        String title;
        String message;
        Spanned title_html;
        Spanned message_html;
        int totalImages;
        String activity;
        String si_color;
        try {
            JSONObject carouselRoot = new JSONObject(carouselInfo);
            activity = carouselRoot.getString("activity");
            JSONArray carousels = carouselRoot.getJSONArray("data");
            totalImages = carousels.length();
            requestCodeOffset = (int) uniqueNotificationTime;
            customRingtone = extras.getBoolean("custom_rich_ringtone", true);
            // A missing index starts the slider at the first image.
            selectedImage = extras.getString("selectedImage");
            if (selectedImage == null) selectedImage = "0";
            action = carouselRoot.getString("typeofaction");

            // Parses the same carouselInfo a second time for icon, sicon, title, si_color and msg.
            // A failure here logs and returns before anything is drawn.
            try {
                JSONObject openableJson = new JSONObject(carouselInfo);

                icon = openableJson.getString("icon");
                sicon = openableJson.getString("sicon");
                title = openableJson.getString("title");
                if (openableJson.has("si_color")) {
                    si_color = openableJson.getString("si_color");
                    if (si_color != null && !si_color.isEmpty()) {
                        if (!si_color.startsWith("#")) {
                            si_color = "#" +(si_color.trim());
                        }
                    } else {
                        si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
                    }
                } else {
                    si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
                }
                message = openableJson.getString("msg");

            } catch (JSONException e) {
                TargetActClient.logError(context, "JSONException:", "eror parsing", e);
                return;
            }

            // Dark mode swaps the parent to black, the side items to the black rounded drawable
            // and the item background to a dark grey.
            applyBackgroundColor(expandedView, R.id.slider_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));
            applyBackgroundResource(expandedView, R.id.carousal_left_item, R.drawable.white_rounded_corners, R.drawable.black_rounded_corners);
            applyBackgroundResource(expandedView, R.id.carousal_right_item, R.drawable.white_rounded_corners, R.drawable.black_rounded_corners);
            applyBackgroundColor(expandedView, R.id.carousal_item_background, Color.parseColor("#f0f0f0"), Color.parseColor("#1d1d1d"));

            title_html = null;
            message_html = null;
            if (Build.VERSION.SDK_INT < 24) {
                if (carouselRoot.has("title_html") && carouselRoot.getString("title_html") != null && !carouselRoot.getString("title_html").equalsIgnoreCase("")) {
                    title_html = Html.fromHtml(carouselRoot.getString("title_html"));
                }
                if (carouselRoot.has("message_html") && carouselRoot.getString("message_html") != null && !carouselRoot.getString("message_html").equalsIgnoreCase("")) {
                    message_html = Html.fromHtml(carouselRoot.getString("message_html"));
                }
            } else {
                if (carouselRoot.has("title_html") && carouselRoot.getString("title_html") != null && !carouselRoot.getString("title_html").equalsIgnoreCase("")) {
                    title_html = Html.fromHtml(carouselRoot.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);
                }
                if (carouselRoot.has("message_html") && carouselRoot.getString("message_html") != null && !carouselRoot.getString("message_html").equalsIgnoreCase("")) {
                    message_html = Html.fromHtml(carouselRoot.getString("message_html") , Html.FROM_HTML_MODE_LEGACY);
                }
            }


            // The download condition is the negation of the carousel's reuse test: any first
            // arrival, missing entry or null first image triggers a full download.
            if (extras.getString("imageSwitch") == null || bitmapCache == null || bitmapCache.get(traceId) == null || ((Bitmap[]) bitmapCache.get(traceId))[0] == null){
                sliderBitmaps = new Bitmap[totalImages];
                Long totalSosize = 0L;
                for (int i = 0; i < totalImages; i++) {
                    String url = carousels.getJSONObject(i).getString("url");
                    try {
                        InputStream in = FirebasePerfUrlConnection.openStream(new URL(url));


                        sliderBitmaps[i] = BitmapFactory.decodeStream(in);
                        in.close();
                        if (sliderBitmaps[i] == null) {
                            sliderBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.nordalia_close_black);
                        }
                        totalSosize += sliderBitmaps[i].getByteCount();
                    } catch (MalformedURLException e) {
                        TargetActClient.logError(context, "PushcoClient", "Unable to open URL, MalformedURL", e);
                        JSONObject extras2 = new JSONObject();
                        try {
                            extras3.put("error", "MalformedURL");
                        } catch (JSONException e2) {
                        }
                        // As in the carousel, one failed image only sends an error event and takes
                        // the placeholder.
                        TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
                        sliderBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.nordalia_close_black);
                    } catch (IOException e) {
                        TargetActClient.logError(context, "PushcoClient", "Unable to load URL, IOException", e);
                        JSONObject extras2 = new JSONObject();
                        try {
                            extras3.put("error", "IOException");
                        } catch (JSONException e2) {
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
                        sliderBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.nordalia_close_black);
                    }
                }
                // Same 4,500,000 byte total before per-image scaling.
                if(totalSosize > 4500000L){

                    sliderBitmaps = scaleBitmaps(sliderBitmaps);
                }

                bitmapCache.clear();
                bitmapCache.put(traceId, sliderBitmaps);
            }


            // Setup images and their click intents
            int activeImageNo = Integer.valueOf(selectedImage);

            // The first slot shows the selected item; its index must lie within the data array.
            JSONObject carouselItem = carousels.getJSONObject(Integer.valueOf(selectedImage));
            expandedView.setTextViewText(R.id.imagetitleopen, title_html != null ? title_html: carouselRoot.getString("title"));
            applyTextColor(expandedView, R.id.imagetitleopen, 1, si_color);

            if (carouselRoot.has("title_open") ){
                applyTextColor(expandedView, R.id.imagesubtitleopen, 2, si_color);
                expandedView.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagesubtitleopen, carouselRoot.getString("title_open"));
            }
            else {
                expandedView.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }
            expandedView.setImageViewBitmap(R.id.imagenotimiddle1, ((Bitmap[]) bitmapCache.get(traceId))[activeImageNo]);

            // Unlike the carousel, the title and sub-title views here show whenever the key
            // exists, even if the value is blank.
            if (carouselItem.has("title") ){
                applyTextColor(expandedView, R.id.imagetitle1, 1, si_color);
                expandedView.setViewVisibility(R.id.imagetitle1, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagetitle1, carouselItem.getString("title"));
            }else{
                expandedView.setViewVisibility(R.id.imagetitle1, View.GONE);
            }

            if (carouselItem.has("subtitle") ){
                applyTextColor(expandedView, R.id.imagesubtitle1, 2, si_color);
                expandedView.setViewVisibility(R.id.imagesubtitle1, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagesubtitle1, carouselItem.getString("subtitle"));
            }else{
                expandedView.setViewVisibility(R.id.imagesubtitle1, View.GONE);
            }

            // The second slot shows the next item, wrapping to 0. With a single image both slots
            // show the same picture.
            int nextImageNo = (Integer.valueOf(selectedImage) + 1) % totalImages;
            JSONObject carousel2 = carousels.getJSONObject(nextImageNo);

            expandedView.setImageViewBitmap(R.id.imagenotimiddle2, ((Bitmap[]) bitmapCache.get(traceId))[nextImageNo]);

            if (carousel2.has("title") ){
                applyTextColor(expandedView, R.id.imagetitle2, 1, si_color);
                expandedView.setViewVisibility(R.id.imagetitle2, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagetitle2, carousel2.getString("title"));
            }else{
                expandedView.setViewVisibility(R.id.imagetitle2, View.GONE);
            }



            if (carousel2.has("subtitle") ){
                applyTextColor(expandedView, R.id.imagesubtitle2, 2, si_color);
                expandedView.setViewVisibility(R.id.imagesubtitle2, View.VISIBLE);
                expandedView.setTextViewText(R.id.imagesubtitle2, carousel2.getString("subtitle"));
            }else{
                expandedView.setViewVisibility(R.id.imagesubtitle2, View.GONE);
            }

            // Both title layouts are hidden unless both visible items have non-blank titles, so
            // the two halves always stay balanced.
            if(
                    !carouselItem.has("title") || !carousel2.has("title")
                    ||
                    carouselItem.getString("title").toString().trim().equalsIgnoreCase("") || carousel2.getString("title").toString().trim().equalsIgnoreCase("")){

                    expandedView.setViewVisibility(R.id.title_layout_one,View.GONE);
                    expandedView.setViewVisibility(R.id.title_layout_two,View.GONE);
            }


            // Action Buttons
            //Reset

            expandedView.setViewVisibility(R.id.custom_action_layout, View.GONE);
            // Button slots reset to hidden before the optional buttons are applied.
            expandedView.setViewVisibility(R.id.custom_action_one, View.GONE);
            expandedView.setViewVisibility(R.id.custom_action_two, View.GONE);
            expandedView.setViewVisibility(R.id.custom_action_three, View.GONE);

            if( carouselRoot.has("action_buttons") && carouselRoot.getJSONArray("action_buttons") != null){

                JSONArray actions = carouselRoot.getJSONArray("action_buttons");

                if(actions.length() > 0 ){

                    expandedView.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);

                    if (actions.length() == 1){
                        expandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                    }else if(actions.length() == 2){
                        expandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                        expandedView.setViewVisibility(R.id.custom_action_two,View.VISIBLE);
                    }else if(actions.length() == 3){
                        expandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                        expandedView.setViewVisibility(R.id.custom_action_two,View.VISIBLE);
                        expandedView.setViewVisibility(R.id.custom_action_three,View.VISIBLE);
                    }


                    int[][] actionButtons = {
                            {R.id.custom_action_one,0, 0},
                            {R.id.custom_action_one,R.id.custom_action_two, 0},
                            {R.id.custom_action_one,R.id.custom_action_two, R.id.custom_action_three},
                    };

                    // Same three-slot matrix as the carousel, with offset 33 plus the button
                    // index.
                    for ( int j = 0; j < actions.length(); j++){

                        JSONObject actionitem = actions.getJSONObject(j);
                        Intent actionIntent = new Intent(context, RichPushActivity.class);
                        actionIntent.putExtras(putActionExtras(actionitem,actionIntent));
                        String title_action  = actionIntent.getStringExtra("title");
                        actionIntent.putExtra("__run_id", runId);
                        actionIntent.putExtra("__trace_id", traceId);
                        actionIntent.putExtra("__push_tag", pushTag);
                        actionIntent.putExtra("trig_id", trigId);
                        actionIntent.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % totalImages));
                        actionIntent.putExtra("redirect_activity_shower", "true");
                        actionIntent.putExtra("__nordalia", "false");
                        actionIntent.putExtra("__push_body", extras);
                        actionIntent.putExtra("custom_rich_ringtone", false);
                        PendingIntent actionPIntent = PendingIntent.getActivity(context, requestCodeOffset + j + 33, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Carousel Action id
                        int actionViewId = actionButtons[actions.length()-1][j];

                        expandedView.setInt(actionViewId, "setTextColor", Color.parseColor(si_color));
                        // Type 1 uses the dark title color, or white, in dark mode, unlike the
                        // carousel's type 3.
                        applyTextColor(expandedView, actionViewId, 1, si_color);

                        expandedView.setTextViewText(actionViewId,title_action);
                        expandedView.setOnClickPendingIntent(actionViewId, actionPIntent);
                    }
                }
            }
        } catch (JSONException e) {
            TargetActClient.logError(context, "JSONException:", "eror parsing", e);
            return;
        }

        // Carousel image clicks
        Intent imageClickIntent = new Intent(context, RichPushActivity.class);
        // The centre tap opens the activity on the current index. Offset 44.
        imageClickIntent.putExtra("activity", activity);
        imageClickIntent.putExtra("__run_id", runId);
        imageClickIntent.putExtra("__trace_id", traceId);
        imageClickIntent.putExtra("__push_tag", pushTag);
        imageClickIntent.putExtra("trig_id", trigId);
        imageClickIntent.putExtra("typeofaction", action);
        imageClickIntent.putExtra("carouselInfo", carouselInfo);
        imageClickIntent.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % totalImages));
        imageClickIntent.putExtra("redirect_activity_shower", "true");
        imageClickIntent.putExtra("__nordalia", "false");
        imageClickIntent.putExtra("custom_rich_ringtone", false);
        imageClickIntent.putExtra("__push_body", extras);
        PendingIntent centreImagePIntent = PendingIntent.getActivity(context, requestCodeOffset + 44, imageClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(R.id.imagenotimiddle1, centreImagePIntent);
        expandedView.setOnClickPendingIntent(R.id.title_layout_one, centreImagePIntent);

        // The right image opens the activity on the next index. Unlike the other activity intents,
        // it sets __nordalia to "true". Offset 1.
        Intent rightImageClickIntent = new Intent(context, RichPushActivity.class);
        rightImageClickIntent.putExtra("activity", activity);
        rightImageClickIntent.putExtra("__run_id", runId);
        rightImageClickIntent.putExtra("__trace_id", traceId);
        rightImageClickIntent.putExtra("__push_tag", pushTag);
        rightImageClickIntent.putExtra("trig_id", trigId);
        rightImageClickIntent.putExtra("typeofaction", action);
        rightImageClickIntent.putExtra("carouselInfo", carouselInfo);
        rightImageClickIntent.putExtra("selectedImage", String.valueOf((Integer.valueOf(selectedImage) + 1) % totalImages));
        rightImageClickIntent.putExtra("redirect_activity_shower", "true");
        rightImageClickIntent.putExtra("__nordalia", "true");
        rightImageClickIntent.putExtra("__push_body", extras);
        rightImageClickIntent.putExtra("custom_rich_ringtone", false);
        PendingIntent rightImagePIntent = PendingIntent.getActivity(context, requestCodeOffset + 1, rightImageClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(R.id.imagenotimiddle2, rightImagePIntent);
        expandedView.setOnClickPendingIntent(R.id.title_layout_two, rightImagePIntent);

        // Arrows
        int nextResourceId = R.id.imagenotiright;
        int prevResourceId = R.id.imagenotileft;
        expandedView.setImageViewResource(prevResourceId, R.drawable.ic_image_prev);
        expandedView.setImageViewResource(nextResourceId, R.drawable.ic_image_next);

        // The next arrow uses offset 2 and the previous arrow offset 3. There is no image tap for
        // previous, only the arrow.
        Intent nextIntent = new Intent(context, RichPushActionReceiver.class);
        nextIntent.putExtra("trig_id", trigId);
        nextIntent.putExtra("type", "carousel");
        nextIntent.putExtra("__run_id", runId);
        nextIntent.putExtra("__trace_id", traceId);
        nextIntent.putExtra("__push_tag", pushTag);
        nextIntent.putExtra("carousel_type", "slider");
        nextIntent.putExtra("__nordalia", "true");
        nextIntent.putExtra("imageSwitch", "true");
        nextIntent.putExtra("carouselInfo", carouselInfo);
        nextIntent.putExtra("custom_rich_ringtone", false);
        nextIntent.putExtra("selectedImage", String.valueOf((Integer.valueOf(selectedImage) + 1) % totalImages));
        PendingIntent nextPIntent = PendingIntent.getBroadcast(context,
                requestCodeOffset + 2, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(nextResourceId, nextPIntent);


        Intent prevIntent = new Intent(context, RichPushActionReceiver.class);
        prevIntent.putExtra("trig_id", trigId);
        prevIntent.putExtra("type", "carousel");
        prevIntent.putExtra("carousel_type", "slider");
        prevIntent.putExtra("__nordalia", "true");
        prevIntent.putExtra("__run_id", runId);
        prevIntent.putExtra("__trace_id", traceId);
        prevIntent.putExtra("__push_tag", pushTag);
        prevIntent.putExtra("imageSwitch", "true");
        prevIntent.putExtra("carouselInfo", carouselInfo);
        prevIntent.putExtra( "custom_rich_ringtone", false);
        prevIntent.putExtra("selectedImage", Integer.valueOf(selectedImage) <= 0 ? String.valueOf(totalImages-1) : String.valueOf(Integer.valueOf(selectedImage) - 1));
        PendingIntent prevPIntent = PendingIntent.getBroadcast(context,
                requestCodeOffset + 3, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(prevResourceId, prevPIntent);

        // Top messaging with Icons and Title
        int openViewIconId = R.id.imageopenicon;
        int largeIcon = getLargeIconResId(icon);
        int smallIcon = getSmallIconResId(sicon);
        expandedView.setImageViewBitmap(openViewIconId, BitmapFactory.decodeResource(context.getResources(), largeIcon));

        // Container detail class setup
        Intent detailIntent = new Intent(context, RichPushActivity.class);
        detailIntent.putExtra("activity", activity);
        detailIntent.putExtra("__run_id", runId);
        detailIntent.putExtra("__trace_id", traceId);
        detailIntent.putExtra("__push_tag", pushTag);
        detailIntent.putExtra("trig_id", trigId);
        detailIntent.putExtra("typeofaction", action);
        detailIntent.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % totalImages));
        detailIntent.putExtra("redirect_activity_shower", "true");
        detailIntent.putExtra("__nordalia", "false");
        detailIntent.putExtra("custom_rich_ringtone", false);
        detailIntent.putExtra("__push_body", extras);
        // Offset 55. This content intent handles taps outside the custom views.
        PendingIntent detailPIntent = PendingIntent.getActivity(context, requestCodeOffset + 55, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Posting mirrors the carousel: builder sound and bigContentView below API 26, channel and
        // setCustomBigContentView from API 26 on.
        if(Build.VERSION.SDK_INT < 26){
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setSound(customRingtone  ? getSoundUri(extras) : null)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
            builder.setContentIntent(detailPIntent);

            Notification notif = builder.build();
            notif.bigContentView = expandedView;
            notificationManager.notify(pushTag,Integer.parseInt(runId),notif);

        }else if (Build.VERSION.SDK_INT >= 26){
            String channelId = ensureNotificationChannel(extras, getSoundUri(extras), customRingtone);

            builder = new NotificationCompat.Builder(context,channelId)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
            builder.setContentIntent(detailPIntent);


            builder.setCustomBigContentView(expandedView);
            Notification notification = builder.build();
            notificationManager.notify(pushTag,Integer.parseInt(runId),notification);

        }
    }

    /**
     * On first arrival, shows a still first frame with a play icon. Tapping the image broadcasts
     * the gif keys plus play_gif "1". When a bundle carries play_gif, the notification is posted
     * again and GifAnimationTask plays the frames once. The receipt event and the locationStarted
     * reset happen only when play_gif is absent.
     */
    private void showGifNotification(Bundle extras, String trigId, String bigImg, String activity, String kvs, String typeOfAction) {
        JSONObject extras3 = new JSONObject();
        String runId = extras.getString("__run_id");
        String traceId = extras.getString("__trace_id");
        String pushTag = extras.getString("__push_tag");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing play_gif marks the first arrival; replays started by a tap skip the receipt
        // event.
        if(extras.getString("play_gif") == null){

            try {
                extras3.put("trace_id", traceId);
                extras3.put("device", getDeviceType(extras));
                extras3.put("device_make", Build.MANUFACTURER);
                extras3.put("device_model", Build.MODEL);
                if(!isChannelEnabled(context, resolveChannelId(extras))){
                    extras3.put("blocked", "true");
                }


                if (!runId.equals("0")) {
                    extras3.put("run_id", runId);
                }else{
                    extras3.put("-", "-");
                }
            } catch (JSONException e) {
            }
                if (!TargetActClient.getInstance().isInitialized()) {
                    try {
                        TargetActClient.getInstance().initialize(context, false);
                        TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);
                    } catch (CompanyIdNotInManifestException e) {
                    }
                } else {
                    TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);
                }


            // Cleared on first arrival so the animation's stop test starts false. GifAnimationTask
            // stops early and removes the notification once this is true.
            TargetActClient.getInstance().locationStarted = false;
        }


        if(!verifyVisitor(context, extras))
        {
            try {
                extras3.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException e) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        }

        // Reuse the cached image bytes unless a different image URL was cached
        if(bigImageBytes == null || (bigImageUrl != null && !bigImageUrl.equals(bigImg))){
            // With nothing cached and no URL, the method returns silently with no event or
            // notification.
            if(bigImg == null || bigImg.equals("")){
                return;
            }

            try {
                InputStream in = FirebasePerfUrlConnection.openStream(new URL(bigImg));
                // The whole body is read into memory. The URL is recorded only after the read
                // succeeds, so a failed download leaves the previous cache entry in place.
                bigImageBytes = readStreamToBytes(in);
                bigImageUrl = bigImg;
                in.close();

            } catch (MalformedURLException e) {
                // On either failure an error event is sent and nothing is posted; there is no
                // placeholder for gifs.
                TargetActClient.logError(context, "PushcoClient", "Unable to open URL, MalformedURL", e);
                try {
                    extras3.put("error", "MalformedURL");
                } catch (JSONException e2) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
                return;
            } catch (IOException e) {
                TargetActClient.logError(context, "PushcoClient", "Unable to load URL, IOException", e);
                try {
                    extras3.put("error", "IOException");
                } catch (JSONException e2) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
                return;
            }
        }

        String icon = extras.getString("icon");
        String sicon = extras.getString("sicon");
        String si_color = extras.getString("si_color");

        boolean customRingtone = extras.getBoolean("custom_rich_ringtone", true);

        if (si_color != null && !si_color.isEmpty()) {

            if (!si_color.startsWith("#")) {
                si_color = "#" + (si_color.trim());
            }
        } else {
                si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
        }

        String title = extras.getString("title");
        // The gif message is read from the text key, not message, and the tap intent writes it
        // back under text.
        String message = extras.getString("text");

        int largeIcon = getLargeIconResId(icon);
        int smallIcon = getSmallIconResId(sicon);
        Spanned title_html = null;
        Spanned message_html =  null;

        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.gifnotification);

        if (Build.VERSION.SDK_INT < 24) {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase("")){
                title_html =  Html.fromHtml(extras.getString("title_html"));
            }
            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase("")){
                message_html =  Html.fromHtml(extras.getString("message_html"));
            }
        } else {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase("")){
                title_html = Html.fromHtml(extras.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);
            }
            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase("")){
                message_html = Html.fromHtml(extras.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
            }
        }

        // The builder is made before the views are filled. The animation task later reuses it
        // through the builder field.
        if(Build.VERSION.SDK_INT < 26){
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setSound(customRingtone  ? getSoundUri(extras) : null)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }else if (Build.VERSION.SDK_INT >= 26){
            String channelId = ensureNotificationChannel(extras, getSoundUri(extras), customRingtone);

            builder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                    .setChannelId(channelId);
        }


        // The expanded layout repeats icon, title and message, with dark-mode text colors for
        // title and sub-title.
        expandedView.setImageViewBitmap(R.id.imageopenicon, BitmapFactory.decodeResource(context.getResources(), largeIcon));
        expandedView.setTextViewText(R.id.imagetitle, title_html != null ? title_html: title);
        applyTextColor(expandedView, R.id.imagetitle, 1, si_color);
        expandedView.setTextViewText(R.id.imagesubtitle, message_html != null ? message_html: message);
        applyTextColor(expandedView, R.id.imagesubtitle, 2, si_color);
        applyBackgroundColor(expandedView, R.id.gif_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));

        // Action Buttons
        try {
            // All button rows start hidden, and exactly one row is shown for one, two or three
            // buttons.
            expandedView.setViewVisibility(R.id.titlebar, View.GONE);
            expandedView.setViewVisibility(R.id.image1button, View.GONE);
            expandedView.setViewVisibility(R.id.image2buttons, View.GONE);
            expandedView.setViewVisibility(R.id.image3buttons, View.GONE);



            if( extras.getString("action_buttons") != null) {
                String actions = extras.getString("action_buttons");
                JSONArray action_array = new JSONArray(actions);

                if(action_array.length() > 0){
                    expandedView.setViewVisibility(R.id.titlebar, View.VISIBLE);
                    if (action_array.length() == 1){
                        expandedView.setViewVisibility(R.id.image1button, View.VISIBLE);
                    }else if(action_array.length() == 2){
                        expandedView.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                    }else if(action_array.length() == 3){
                        expandedView.setViewVisibility(R.id.image3buttons, View.VISIBLE);
                    }


                    // Each row has its own button ids, unlike the carousel, which reuses the same
                    // three slots.
                    int[][] actionbuttons = {
                        {R.id.button1_1,0, 0},
                        {R.id.button2_1,R.id.button2_2, 0},
                        {R.id.button3_1,R.id.button3_2, R.id.button3_3},
                    };

                    for ( int j = 0; j < action_array.length(); j++){

                        JSONObject action = action_array.getJSONObject(j);
                        Intent actionIntent = new Intent(context, RichPushActivity.class);
                        actionIntent.putExtras(putActionExtras(action,actionIntent));
                        String title_action  = actionIntent.getStringExtra("title");
                        actionIntent.putExtra("__run_id", runId);
                        actionIntent.putExtra("__trace_id", traceId);
                        actionIntent.putExtra("__push_tag", pushTag);
                        // A per-button kvs value replaces the payload's kvs for that button only.
                        actionIntent.putExtra("kvs", action.has("kvs") ? action.getString("kvs") : kvs);
                        actionIntent.putExtra("trig_id", trigId);
                        actionIntent.putExtra("__push_body", extras);
                        actionIntent.putExtra("play_gif", "1");
                        actionIntent.putExtra("custom_rich_ringtone", false);
                        // Each button takes a fresh clock base plus 66 and its index, so buttons
                        // get separate PendingIntents.
                        int requestCode = (int) System.currentTimeMillis();
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode + j + 66, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        expandedView.setInt(actionbuttons[action_array.length()-1][j], "setTextColor", Color.parseColor(si_color));
                        applyTextColor(expandedView, actionbuttons[action_array.length()-1][j], 1, si_color);
                        expandedView.setTextViewText(actionbuttons[action_array.length()-1][j],title_action);
                        expandedView.setOnClickPendingIntent(actionbuttons[action_array.length()-1][j], pendingIntent);
                    }
                }
            }
        }catch (JSONException e) {
            TargetActClient.logError(context, "JSONException:", "eror parsing", e);
            return;
        }


        GifDecoder decoder = new GifDecoder();

        // Frames come from the shared static bytes, which may have been downloaded by an earlier
        // gif or banner with the same URL.
        decoder.load(bigImageBytes);

        // Carries every key handlePushBundle and this method read: __nordalia, type image,
        // image_type gif, bigimg and the text fields. With play_gif added, a bundle rebuilt from
        // it takes the animation branch.
        Intent intent = new Intent(context, RichPushActionReceiver.class);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("type", "image");
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", traceId);
        intent.putExtra("__push_tag", pushTag);
        intent.putExtra("__nordalia", "true");
        intent.putExtra("image_type", "gif");
        intent.putExtra("activity", activity);
        intent.putExtra("si_color", si_color);
        intent.putExtra("kvs", kvs);
        intent.putExtra("typeofaction", typeOfAction);
        intent.putExtra("bigimg", bigImg);
        intent.putExtra("play_gif", "1");
        intent.putExtra("icon", icon);
        intent.putExtra("sicon", sicon);
        intent.putExtra("title", title);
        intent.putExtra("text", message);
        // Spanned values are turned back into markup with Html.toHtml so the replay can parse them
        // again. The markup may differ from what the payload sent.
        intent.putExtra("title_html", title_html != null ? Html.toHtml(title_html) : null);
        intent.putExtra("message_html", message_html != null ? Html.toHtml(message_html) : null);
        intent.putExtra("__push_body", extras);
        intent.putExtra("custom_rich_ringtone", false);

        // Buttons are passed along so the replayed notification shows the same buttons.
        if (extras.getString("action_buttons") != null) {
            intent.putExtra("action_buttons", extras.getString("action_buttons"));
        }

        int requestID = (int) System.currentTimeMillis();
        // Offset 77 keeps this broadcast apart from the detail intent's offset 88.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestID + 77, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(R.id.imagegif, null);
        expandedView.setOnClickPendingIntent(R.id.imagegif, pendingIntent);

        Intent detailIntent = new Intent(context, RichPushActivity.class);
        detailIntent.putExtra("activity", activity);
        detailIntent.putExtra("__run_id", runId);
        detailIntent.putExtra("__trace_id", traceId);
        detailIntent.putExtra("__push_tag", pushTag);
        detailIntent.putExtra("kvs", kvs);
        detailIntent.putExtra("trig_id", trigId);
        detailIntent.putExtra("play_gif", "1");
        detailIntent.putExtra("typeofaction", typeOfAction);
        detailIntent.putExtra("__push_body", extras);
        detailIntent.putExtra("custom_rich_ringtone", false);

        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingCIntent = PendingIntent.getActivity(context, requestCode + 88, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // One advance before showing, so the still notification shows the decoder's current frame
        // with the play icon on top.
        decoder.advance();
        expandedView.setImageViewBitmap(R.id.imagegif, decoder.currentFrame());
        expandedView.setImageViewResource(R.id.imagegifplay, R.drawable.ic_gif_play);

        builder.setContentIntent(pendingCIntent);
        Notification notification = builder.build();
        notification.bigContentView = expandedView;
        // Posted before the task starts, so each frame the task posts replaces this notification.
        notificationManager.notify(pushTag, Integer.parseInt(runId), notification);

        // Only a replay bundle starts the animation; the first arrival stays still until tapped.
        if (extras.getString("play_gif") != null) {
            GifAnimationTask aTask = new GifAnimationTask(expandedView, decoder, pushTag, runId);
            aTask.execute();
        }
    }


    /**
     * Shows a full-width image from cached or freshly downloaded bytes. For image_type
     * animated_banner it loops the frames through AnimatedBannerTask until a stop bundle or
     * dismissal. There is no imageSwitch or play_gif test, so every call sends the receipt event.
     */
    private void showBannerNotification(Bundle extras, String trigId, String bigImg, String activity, String kvs, String typeOfAction) {
        JSONObject extras3 = new JSONObject();
        String runId = extras.getString("__run_id");
        String traceId = extras.getString("__trace_id");
        String pushTag = extras.getString("__push_tag");
        String icon = extras.getString("icon");
        String sicon = extras.getString("sicon");
        String si_color = extras.getString("si_color");
        String channelId = null;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Normalised like the other renderers, but here it only colours the buttons and travels in
        // the intents; the builder gets no color.
        if (si_color != null && !si_color.isEmpty()) {

            if (!si_color.startsWith("#")) {
                si_color = "#" + (si_color.trim());
            }
        } else {
            si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
        }

            try {
                extras3.put("trace_id", traceId);
                extras3.put("device", getDeviceType(extras));
                extras3.put("device_make", Build.MANUFACTURER);
                extras3.put("device_model", Build.MODEL);
                if(!isChannelEnabled(context, resolveChannelId(extras))){
                    extras3.put("blocked", "true");
                }


                if (!runId.equals("0")) {
                    extras3.put("run_id", runId);
                }else{
                    extras3.put("-", "-");
                }
            } catch (JSONException e) {
            }
            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(context, false);
                    TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);
                } catch (CompanyIdNotInManifestException e) {
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);
            }

        if(!verifyVisitor(context, extras))
        {
            try {
                extras3.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException e) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        }

        // Reuse the cached image bytes unless a different image URL was cached
        if(bigImageBytes == null || (bigImageUrl != null && !bigImageUrl.equals(bigImg))){
            // No URL and no usable cache means a silent return after the receipt event.
            if(bigImg == null || bigImg.equals("")){
                return;
            }

            try {
                InputStream in = FirebasePerfUrlConnection.openStream(new URL(bigImg));
                bigImageBytes = readStreamToBytes(in);
                bigImageUrl = bigImg;
                in.close();

            } catch (MalformedURLException e) {
                TargetActClient.logError(context, "PushcoClient", "Unable to open URL, MalformedURL", e);
                try {
                    extras3.put("error", "MalformedURL");
                } catch (JSONException e2) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
                return;
            } catch (IOException e) {
                TargetActClient.logError(context, "PushcoClient", "Unable to load URL, IOException", e);
                try {
                    extras3.put("error", "IOException");
                } catch (JSONException e2) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
                return;
            }
        }

            Intent detailIntent = new Intent(context, RichPushActivity.class);

            detailIntent.putExtra("activity", activity);
            detailIntent.putExtra("__run_id", runId);
            detailIntent.putExtra("__trace_id", traceId);
            detailIntent.putExtra("__push_tag", pushTag);
            detailIntent.putExtra("kvs", kvs);
            detailIntent.putExtra("trig_id", trigId);
            detailIntent.putExtra("typeofaction", typeOfAction);
            detailIntent.putExtra("si_color", si_color);
            detailIntent.putExtra("__push_body", extras);

                // image_type is non-null here because handlePushBundle only dispatches banner
                // types to this method.
                if ( extras.getString("image_type").equals("animated_banner") ) {
                    detailIntent.putExtra("animated_banner", "true");
                }

        int requestCode = (int) System.currentTimeMillis();
        // The detail intent drives both the banner tap and the content tap. Offset 99.
        PendingIntent detailPIntent = PendingIntent.getActivity(context, requestCode+99, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

         int largeIcon = getLargeIconResId(icon);
         int smallIcon = getSmallIconResId(sicon);

        // No title or text is set on the builder; what the user sees comes entirely from the
        // RemoteViews. Sound is always set below API 26.
        if(Build.VERSION.SDK_INT < 26){
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(smallIcon)
                    .setSound(getSoundUri(extras))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));

        }else if (Build.VERSION.SDK_INT >= 26){
             // Always asks for the payload's channel, whatever custom_rich_ringtone says.
             channelId = ensureNotificationChannel(extras, getSoundUri(extras), true);
            builder = new NotificationCompat.Builder(context,channelId)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));

        }

        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.bannernotification);
        try {

            expandedView.setViewVisibility(R.id.titlebar, View.GONE);
            expandedView.setViewVisibility(R.id.image1button, View.GONE);
            expandedView.setViewVisibility(R.id.image2buttons, View.GONE);
            expandedView.setViewVisibility(R.id.image3buttons, View.GONE);



            if( extras.getString("action_buttons") != null) {
                String actions = extras.getString("action_buttons");
                JSONArray action_array = new JSONArray(actions);

                if(action_array.length() > 0){
                    expandedView.setViewVisibility(R.id.titlebar, View.VISIBLE);
                    if (action_array.length() == 1){
                        expandedView.setViewVisibility(R.id.image1button, View.VISIBLE);
                    }else if(action_array.length() == 2){
                        expandedView.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                    }else if(action_array.length() == 3){
                        expandedView.setViewVisibility(R.id.image3buttons, View.VISIBLE);
                    }


                    int[][] actionbuttons = {
                        {R.id.button1_1,0, 0},
                        {R.id.button2_1,R.id.button2_2, 0},
                        {R.id.button3_1,R.id.button3_2, R.id.button3_3},
                    };


                    // One clock base for all buttons, offset 111 plus the index.
                    int requestCode1 = (int) System.currentTimeMillis();

                    for ( int j = 0; j < action_array.length(); j++){

                        JSONObject action = action_array.getJSONObject(j);
                        Intent actionIntent = new Intent(context, RichPushActivity.class);
                        actionIntent.putExtras(putActionExtras(action,actionIntent));
                        String title_action  = actionIntent.getStringExtra("title");
                        actionIntent.putExtra("__run_id", runId);
                        actionIntent.putExtra("__trace_id", traceId);
                        actionIntent.putExtra("__push_tag", pushTag);
                        actionIntent.putExtra("kvs", action.has("kvs") ? action.getString("kvs") : kvs);
                        actionIntent.putExtra("trig_id", trigId);
                        actionIntent.putExtra("si_color", si_color);
                        actionIntent.putExtra("__push_body", extras);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode1 + j + 111, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // No setInt color here, so buttons keep the layout color in light mode and
                        // take the dark title color in dark mode.
                        applyTextColor(expandedView, actionbuttons[action_array.length()-1][j], 1, si_color);
                        expandedView.setTextViewText(actionbuttons[action_array.length()-1][j],title_action);
                        expandedView.setOnClickPendingIntent(actionbuttons[action_array.length()-1][j], pendingIntent);
                    }
                }
            }
        }catch (JSONException e) {
            TargetActClient.logError(context, "JSONException:", "eror parsing", e);
            return;
        }

            // The first frame goes on the banner image before the task starts.
            if ( extras.getString("image_type").equals("animated_banner") ) {
                GifDecoder decoder = new GifDecoder();
                decoder.load(bigImageBytes);
                decoder.advance();
                Bitmap gifBitmap = decoder.currentFrame();
                expandedView.setImageViewBitmap(R.id.imagebanner, gifBitmap);
                // Only the newest task is held in the static field. A second animated banner
                // stops the first before replacing the reference.
                cancelAnimation();
                animatedBannerTask = new AnimatedBannerTask(expandedView, decoder, pushTag, runId);
                animatedBannerTask.execute();
                // Dismissing the notification sends a stop request back through the push receiver
                Intent pushReceiverIntent = new Intent("com.google.android.c2dm.intent.RECEIVE");
                pushReceiverIntent.putExtra("__nordalia", "true");
                pushReceiverIntent.putExtra("__stopAnimation", "true");
                pushReceiverIntent.putExtra("__run_id", runId);
                pushReceiverIntent.putExtra("__trace_id", traceId);
                pushReceiverIntent.putExtra("__push_tag", pushTag);

                // Request code 0 with the same action means every animated banner shares one
                // delete PendingIntent. FLAG_UPDATE_CURRENT rewrites its extras to the latest tag
                // and run id.
                PendingIntent deletePIntent = PendingIntent.getBroadcast(context, 0, pushReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setDeleteIntent(deletePIntent);
            } else {
                // A plain banner decodes the cached bytes directly; there is no placeholder if
                // decoding yields null.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bigImageBytes, 0, bigImageBytes.length);
                expandedView.setImageViewBitmap(R.id.imagebanner, bitmap);
            }


        expandedView.setOnClickPendingIntent(R.id.imagebanner, detailPIntent);
        builder.setContentIntent(detailPIntent);
        // The same view is used as collapsed content and as bigContentView, so the banner looks
        // alike in both states.
        builder.setContent(expandedView);
        Notification notif = builder.build();
        notif.bigContentView = expandedView;
        notificationManager.notify(pushTag,Integer.parseInt(runId),notif);

    }

    /**
     * Builds matching collapsed and expanded RemoteViews with colors taken from the payload.
     * Silent pushes are only counted and never shown. A failed big image download aborts the
     * notification, while a bad action list only loses the buttons.
     */
    private void showCustomNotification(String title, String message, String bigImg, String icon, String sicon, String si_color, String activity, String kvs, String trigId, String typeOfAction, String is_silent, String runId, String pushTag, String traceId, Bundle extras) {

        JSONObject extras3 = new JSONObject();
        String channelId;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            try {
                extras3.put("trace_id", traceId);
                extras3.put("device", getDeviceType(extras));
                extras3.put("device_make", Build.MANUFACTURER);
                extras3.put("device_model", Build.MODEL);
                if(!isChannelEnabled(context, resolveChannelId(extras))){
                    extras3.put("blocked", "true");
                }


                if (!runId.equals("0")) {
                    extras3.put("run_id", runId);
                }else{
                    extras3.put("-", "-");
                }
            } catch (JSONException ignored) {
            }
            // Initialisation happens here, but the receipt event is sent below, after the silent
            // check.
            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(context, false);
                } catch (CompanyIdNotInManifestException ignored) {
                }
            }

        // Only "true" or "1" in exact case count as silent. Then the event is sent with
        // __is_silent and nothing is shown, so the visitor check is skipped.
        if (is_silent != null && (is_silent.equals("true") || is_silent.equals("1"))) {
            try {
                extras3.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);

        if(!verifyVisitor(context, extras))
        {
            try {
                extras3.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException e) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        }

        Bitmap bigImge = null;
        try {
            // The literal string "null" is treated as no image, along with null and empty.
            if(bigImg != null && !bigImg.equals("") && !bigImg.equals("null")){
                InputStream in = FirebasePerfUrlConnection.openStream(new URL(bigImg));
                bigImge = BitmapFactory.decodeStream(in);
                in.close(); }
        } catch (MalformedURLException e) {
            TargetActClient.logError(context, "PushcoClient", "Unable to open URL, MalformedURL", e);
            try {
                extras3.put("error", "MalformedURL");
            } catch (JSONException e2) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        } catch (IOException e) {
            TargetActClient.logError(context, "PushcoClient", "Unable to load URL, IOException", e);
            try {
                extras3.put("error", "IOException");
            } catch (JSONException e2) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        }

        RemoteViews customExpandedView = new RemoteViews(context.getPackageName(),
                R.layout.custom_normal_notification);

        RemoteViews customCollaspedView = new RemoteViews(context.getPackageName(),
                R.layout.custom_normal_notification_collapsed);

        // Container detail class setup
        Intent detailIntent = new Intent(context, RichPushActivity.class);
        detailIntent.putExtra("activity", activity);
        detailIntent.putExtra("__run_id", runId);
        detailIntent.putExtra("__trace_id", traceId);
        detailIntent.putExtra("__push_tag", pushTag);
        detailIntent.putExtra("kvs", kvs);
        detailIntent.putExtra("trig_id", trigId);
        detailIntent.putExtra("typeofaction", typeOfAction);
        detailIntent.putExtra("isCustom", "true");
        detailIntent.putExtra("__push_body", extras);
        int requestCode = (int) System.currentTimeMillis();
        // Offset 444 from this call's clock base; the action buttons below use the same base plus
        // 666.
        PendingIntent detailPIntent = PendingIntent.getActivity(context, requestCode + 444, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int largeIcon = getLargeIconResId(icon);
        int smallIcon = getSmallIconResId(sicon);

        CharSequence name = "";
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // Uses the app label as the info-line prefix. A label resource gets a two-space bullet
        // separator appended, while a non-localised label is used bare.
        name = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId) + "  \u2022 ";

        Spanned title_html = null;
        Spanned message_html =  null;
        Spanned subtext_html = null;
        String subtext_text = null;

        if (Build.VERSION.SDK_INT < 24) {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase("")){
                title_html =  Html.fromHtml(extras.getString("title_html"));
            }
            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase("")){
                message_html =  Html.fromHtml(extras.getString("message_html"));
            }
            if (extras.containsKey("subtext_html") && extras.getString("subtext_html") != null && !extras.getString("subtext_html").equalsIgnoreCase("")){
                // The html sub-text is wrapped in the app label and a bullet now suffix before
                // parsing, so markup and prefix render together.
                subtext_html =  Html.fromHtml(name + extras.getString("subtext_html")+" \u2022 now");
            }
        } else {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase("")){
                title_html = Html.fromHtml(extras.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);
            }
            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase("")){
                message_html = Html.fromHtml(extras.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
            }
            if (extras.containsKey("subtext_html") && extras.getString("subtext_html") != null && !extras.getString("subtext_html").equalsIgnoreCase("")){
                subtext_html = Html.fromHtml(name + extras.getString("subtext_html")+" \u2022 now" , Html.FROM_HTML_MODE_LEGACY);
            }
        }

        if (si_color != null && !si_color.isEmpty()) {

            if (!si_color.startsWith("#")) {
                si_color = "#" + (si_color.trim());
            }
        } else {
            si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
        }

            // Always set. For example label "Shop" and subtext "Deals" give "Shop  • Deals • now",
            // and without subtext "Shop  • now".
            subtext_text = name  + (extras.getString("subtext") != null ? (extras.getString("subtext")+" \u2022 now") : "now");


        // INVISIBLE keeps the slots' space, while GONE on the container removes the whole row
        // until buttons arrive.
        customExpandedView.setViewVisibility(R.id.custom_action_layout, View.GONE);
        customExpandedView.setViewVisibility(R.id.custom_action_one, View.INVISIBLE);
        customExpandedView.setViewVisibility(R.id.custom_action_two, View.INVISIBLE);
        customExpandedView.setViewVisibility(R.id.custom_action_three, View.INVISIBLE);

        try {
            // A JSON error here is only printed; the notification is still posted without buttons,
            // unlike the other renderers.
            if(extras.containsKey("action_buttons") && extras.getString("action_buttons") != null && !extras.getString("action_buttons").equalsIgnoreCase("")){

                String actions = extras.getString("action_buttons");
                JSONArray action_array = new JSONArray(actions);

                if(action_array.length() > 0){
                    customExpandedView.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);
                    // bottom_space is dropped when buttons show, so the button row takes its
                    // place.
                    customExpandedView.setViewVisibility(R.id.bottom_space, View.GONE);
                    if (action_array.length() == 1){
                        customExpandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                    }else if(action_array.length() == 2){
                        customExpandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                        customExpandedView.setViewVisibility(R.id.custom_action_two,View.VISIBLE);
                    }else if(action_array.length() == 3){
                        customExpandedView.setViewVisibility(R.id.custom_action_one,View.VISIBLE);
                        customExpandedView.setViewVisibility(R.id.custom_action_two,View.VISIBLE);
                        customExpandedView.setViewVisibility(R.id.custom_action_three,View.VISIBLE);
                    }


                    int[][] actionbuttons = {
                        {R.id.custom_action_one,0, 0},
                        {R.id.custom_action_one,R.id.custom_action_two, 0},
                        {R.id.custom_action_one,R.id.custom_action_two, R.id.custom_action_three},
                    };

                    for ( int j = 0; j < action_array.length(); j++){

                        JSONObject action_object = action_array.getJSONObject(j);
                        Intent actionIntent = new Intent(context, RichPushActivity.class);
                        actionIntent.putExtras(putActionExtras(action_object,actionIntent));
                        String title_action  = actionIntent.getStringExtra("title");
                        actionIntent.putExtra("__run_id", runId);
                        actionIntent.putExtra("__trace_id", traceId);
                        actionIntent.putExtra("__push_tag", pushTag);
                        actionIntent.putExtra("trig_id", trigId);
                        actionIntent.putExtra("redirect_activity_shower", "true");
                        actionIntent.putExtra("__nordalia", "false");
                        actionIntent.putExtra("__push_body", extras);
                        actionIntent.putExtra("custom_rich_ringtone", false);
                        PendingIntent actionPIntent = PendingIntent.getActivity(context, requestCode + j + 666, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        int actionViewId = actionbuttons[action_array.length() - 1][j];
                        customExpandedView.setInt(actionViewId, "setTextColor", Color.parseColor(si_color));
                        customExpandedView.setTextViewText(actionViewId,title_action);
                        customExpandedView.setOnClickPendingIntent(actionViewId, actionPIntent);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        customExpandedView.setImageViewBitmap(R.id.img_custom_small_icon, BitmapFactory.decodeResource(context.getResources(), smallIcon));
        customCollaspedView.setImageViewBitmap(R.id.img_custom_small_icon, BitmapFactory.decodeResource(context.getResources(), smallIcon));
        // The small icon bitmap is tinted with si_color through setColorFilter in both views.
        customExpandedView.setInt(R.id.img_custom_small_icon, "setColorFilter", Color.parseColor(si_color));
        customCollaspedView.setInt(R.id.img_custom_small_icon, "setColorFilter", Color.parseColor(si_color));

        customExpandedView.setImageViewBitmap(R.id.image_icon_app, BitmapFactory.decodeResource(context.getResources(), largeIcon));
        customCollaspedView.setImageViewBitmap(R.id.image_icon_app, BitmapFactory.decodeResource(context.getResources(), largeIcon));
        customExpandedView.setTextViewText(R.id.notif_title, title_html != null ? title_html : title);
        customCollaspedView.setTextViewText(R.id.notif_title, title_html != null ? title_html : title);
        customExpandedView.setTextViewText(R.id.notif_message, message_html != null ? message_html : message);
        customCollaspedView.setTextViewText(R.id.notif_message, message_html != null ? message_html : message);

        // textColor and msgColor are required. A missing or malformed value throws from
        // Color.parseColor, and handlePushBundle reports it.
        customExpandedView.setInt(R.id.notif_title, "setTextColor",Color.parseColor(extras.getString("textColor")));
        customCollaspedView.setInt(R.id.notif_title, "setTextColor",Color.parseColor(extras.getString("textColor")));
        customCollaspedView.setInt(R.id.notif_message, "setTextColor", Color.parseColor(extras.getString("msgColor")));
        customExpandedView.setInt(R.id.notif_message, "setTextColor", Color.parseColor(extras.getString("msgColor")));

        // The String overload swaps in the configured dark color only in dark mode and otherwise
        // parses stripBgColor.
        applyBackgroundColor(customExpandedView,R.id.custom_normal_parent_layout, extras.getString("stripBgColor"));
        applyBackgroundColor(customCollaspedView, R.id.custom_normal_parent_layout_collapsed, extras.getString("stripBgColor"));

        customExpandedView.setTextViewText(R.id.tv_notif_info, subtext_html != null ? subtext_html : subtext_text);
        customCollaspedView.setTextViewText(R.id.tv_notif_info, subtext_html != null ? subtext_html : subtext_text );

        // The big image slot is removed when no image was given.
        if(bigImge!=null){
            customExpandedView.setViewVisibility(R.id.image_custom_big_image,View.VISIBLE);
            customExpandedView.setImageViewBitmap(R.id.image_custom_big_image,bigImge);
        }else {
            customExpandedView.setViewVisibility(R.id.image_custom_big_image,View.GONE);
        }

        customExpandedView.setOnClickPendingIntent(R.id.custom_normal_parent_layout, detailPIntent);
        customCollaspedView.setOnClickPendingIntent(R.id.custom_normal_parent_layout_collapsed, detailPIntent);

        if(Build.VERSION.SDK_INT < 26){
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setSound(getSoundUri(extras))
                    .setColorized(true)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
            // Sub-text is set only on API 24 and 25 within this older-API branch.
            if (Build.VERSION.SDK_INT > 23){
                if(subtext_text != null &&  !subtext_text.equalsIgnoreCase("")){
                    builder.setSubText(subtext_html != null ? subtext_html : subtext_text);
                }
            }

            Notification notif = builder.build();
            notif.contentView = customCollaspedView;
            notif.bigContentView = customExpandedView;
            notificationManager.notify(pushTag,Integer.parseInt(runId),notif);

        }else if (Build.VERSION.SDK_INT >= 26){
            // Always uses the payload's channel, with sound.
            channelId = ensureNotificationChannel(extras, getSoundUri(extras), true);


            builder = new NotificationCompat.Builder(context,channelId)
                    .setContentTitle(title_html != null ? title_html: title)
                    .setContentText(message_html != null ? message_html :message)
                    .setSmallIcon(smallIcon)
                    .setColorized(true)
                    .setColor(Color.parseColor(si_color))
                    .setCustomContentView(customCollaspedView)
                    .setCustomBigContentView(customExpandedView)
                    .setChannelId(channelId);
            if(subtext_text != null &&  !subtext_text.equalsIgnoreCase("")){
                builder.setSubText(subtext_html != null ? subtext_html : subtext_text);
            }

            Notification notification = builder.build();
            notificationManager.notify(pushTag,Integer.parseInt(runId),notification);
        }

    }


    /**
     * Builds a plain builder notification using BigPicture style when an image downloads and
     * BigText style otherwise. Action buttons become builder actions rather than custom views.
     * Silent handling, visitor check and download failure rules match showCustomNotification.
     */
    private void showStandardNotification(String title, String message, String bigImg, String icon, String sicon, String si_color, String activity, String kvs, String trigId, String typeOfAction, String is_silent, String runId, String pushTag, String traceId, Bundle extras) {
        JSONObject extras3 = new JSONObject();

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            extras3.put("trace_id", traceId);
                extras3.put("device", getDeviceType(extras));
                extras3.put("device_make", Build.MANUFACTURER);
                extras3.put("device_model", Build.MODEL);
                if(!isChannelEnabled(context, resolveChannelId(extras))){
                    extras3.put("blocked", "true");
                }


                if (!runId.equals("0")) {
                    extras3.put("run_id", runId);
                }else{
                    extras3.put("-", "-");
                }
            } catch (JSONException e) {
            }
            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(context, false);
                } catch (CompanyIdNotInManifestException e) {
                }
            }

        // Same silent rule as the custom renderer: the event carries __is_silent and the method
        // returns before the visitor check.
        if (is_silent != null && (is_silent.equals("true") || is_silent.equals("1"))) {
            try {
                extras3.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, extras3);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        TargetActClient.getInstance().pushEvent("^push recved - "+trigId, extras3);

        if(!verifyVisitor(context, extras))
        {
            try {
                extras3.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException e) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        }

        Bitmap bigImge = null;
        try {
            // A failed download aborts the notification after an error event. An empty or "null"
            // URL simply skips the picture.
            if (bigImg != null && !bigImg.equals("") && !bigImg.equals("null")) {
                InputStream in = FirebasePerfUrlConnection.openStream(new URL(bigImg));
                bigImge = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (MalformedURLException e) {
            TargetActClient.logError(context, "PushcoClient", "Unable to open URL, MalformedURL", e);
            try {
                extras3.put("error", "MalformedURL");
            } catch (JSONException e2) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        } catch (IOException e) {
            TargetActClient.logError(context, "PushcoClient", "Unable to load URL, IOException", e);
            try {
                extras3.put("error", "IOException");
            } catch (JSONException e2) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trigId, extras3);
            return;
        }


            // Container detail class setup
            Intent detailIntent = new Intent(context, RichPushActivity.class);
            detailIntent.putExtra("activity", activity);
            detailIntent.putExtra("__run_id", runId);
            detailIntent.putExtra("__trace_id", traceId);
            detailIntent.putExtra("__push_tag", pushTag);
            detailIntent.putExtra("kvs", kvs);
            detailIntent.putExtra("trig_id", trigId);
            detailIntent.putExtra("typeofaction", typeOfAction);
            detailIntent.putExtra("__push_body", extras);
            // The base for the detail intent (plus 333) and for action intents (plus 11 or 22 and
            // the index).
            int requestCode = (int) System.currentTimeMillis();
            PendingIntent detailPIntent = PendingIntent.getActivity(context, requestCode+333, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);



        int largeIcon = getLargeIconResId(icon);
        int smallIcon = getSmallIconResId(sicon);

        Spanned title_html = null;
        Spanned message_html =  null;
        Spanned subtext_html = null;


        if (Build.VERSION.SDK_INT < 24) {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase("")){
                title_html =  Html.fromHtml(extras.getString("title_html"));
            }
            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase("")){
                message_html =  Html.fromHtml(extras.getString("message_html"));
            }
            if (extras.containsKey("subtext_html") && extras.getString("subtext_html") != null && !extras.getString("subtext_html").equalsIgnoreCase("")){
                // Unlike the custom renderer, standard sub-text is parsed without the app label
                // prefix.
                subtext_html =  Html.fromHtml(extras.getString("subtext_html") );
            }

        } else {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase("")){
                title_html = Html.fromHtml(extras.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);
            }
            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase("")){
                message_html = Html.fromHtml(extras.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
            }
            if (extras.containsKey("subtext_html") && extras.getString("subtext_html") != null && !extras.getString("subtext_html").equalsIgnoreCase("")){
                subtext_html = Html.fromHtml(extras.getString("subtext_html") , Html.FROM_HTML_MODE_LEGACY);
            }
        }


        if (si_color != null && !si_color.isEmpty()) {

            if (!si_color.startsWith("#")) {
                si_color = "#" + (si_color.trim());
            }
        } else {
            si_color = getMetaDataOrDefault(context, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", '#' + "EF0707");
        }


         String subtext_text = extras.getString("subtext");

        if(Build.VERSION.SDK_INT < 26){
                builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                        .setContentTitle(title_html == null ? title : title_html)
                        .setColor(Color.parseColor(si_color))
                        .setContentText(message_html != null ? message_html :message)
                        .setSound(getSoundUri(extras));
                try {
                    // Button icons reuse the large icon resource. A JSON error here returns with
                    // nothing posted.
                    if (extras.containsKey("action_buttons") && extras.getString("action_buttons") != null && !extras.getString("action_buttons").equalsIgnoreCase("")) {
                        String actions = extras.getString("action_buttons");
                        JSONArray action_array = new JSONArray(actions);

                        if (action_array.length() > 0) {
                            for (int j = 0; j < action_array.length(); j++) {
                                JSONObject action = action_array.getJSONObject(j);
                                Intent actionIntent = new Intent(context, RichPushActivity.class);
                                actionIntent.putExtras(putActionExtras(action, actionIntent));
                                String title_action = actionIntent.getStringExtra("title");
                                actionIntent.putExtra("__run_id", runId);
                                actionIntent.putExtra("__trace_id", traceId);
                                actionIntent.putExtra("__push_tag", pushTag);
                                actionIntent.putExtra("kvs", kvs);
                                actionIntent.putExtra("trig_id", trigId);
                                actionIntent.putExtra("__push_body", extras);
                                PendingIntent actionPIntent = PendingIntent.getActivity(context, requestCode + j + 11, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                builder.addAction(getLargeIconResId(icon), title_action, actionPIntent);
                            }
                        }
                    }
                } catch (JSONException e) {
                    TargetActClient.logError(context, "JSONException:", "eror parsing", e);
                    return;
                }

                // Sub-text is set on API 24 and 25 only.
                if (Build.VERSION.SDK_INT > 23){

                    if(subtext_text != null &&  !subtext_text.equalsIgnoreCase("")){
                        builder.setSubText(subtext_html != null ? subtext_html : subtext_text);
                    }
                }

            }else if (Build.VERSION.SDK_INT >= 26){
                // Removes any channel with the id nordalia_custom_id on each API 26 and later
                // standard push, before the payload's channel is resolved.
                notificationManager.deleteNotificationChannel("nordalia_custom_id");
                String channelId = ensureNotificationChannel(extras, getSoundUri(extras), true);
                builder = new NotificationCompat.Builder(context,channelId)
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                        .setContentTitle(title_html == null ? title : title_html)
                        .setContentText(message_html != null ? message_html :message)
                        .setChannelId(channelId)
                        .setColor(Color.parseColor(si_color));

                if(subtext_text != null &&  !subtext_text.equalsIgnoreCase("")){
                    builder.setSubText(subtext_html != null ? subtext_html : subtext_text);
                }

                try {
                    if (extras.containsKey("action_buttons") && (extras.getString("action_buttons") != null && !extras.getString("action_buttons").equalsIgnoreCase(""))) {
                        String actions = extras.getString("action_buttons");
                        JSONArray action_array = new JSONArray(actions);

                        if (action_array.length() > 0) {
                            for (int j = 0; j < action_array.length(); j++) {
                                JSONObject action = action_array.getJSONObject(j);
                                Intent actionIntent = new Intent(context, RichPushActivity.class);
                                actionIntent.putExtras(putActionExtras(action, actionIntent));
                                String title_action = actionIntent.getStringExtra("title");
                                actionIntent.putExtra("__run_id", runId);
                                actionIntent.putExtra("__trace_id", traceId);
                                actionIntent.putExtra("__push_tag", pushTag);
                                actionIntent.putExtra("kvs", kvs);
                                actionIntent.putExtra("trig_id", trigId);
                                actionIntent.putExtra("__push_body", extras);
                                PendingIntent actionPIntent = PendingIntent.getActivity(context, requestCode + j + 22, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                builder.addAction(getLargeIconResId(icon), title_action, actionPIntent);
                            }
                        }
                    }
                } catch (JSONException e) {
                    TargetActClient.logError(context, "JSONException:", "eror parsing", e);
                    return;
                }


            }


        NotificationCompat.Style myStyle;
        // A picture shows the message as summary. Without one, BigTextStyle lets a long message
        // expand.
        if (bigImge != null) {
            // Setup big bitmap style
            myStyle = new NotificationCompat.BigPictureStyle()
                    .bigPicture(bigImge)
                    .setSummaryText(message_html == null ? message: message_html);
        } else {
            myStyle = new NotificationCompat.BigTextStyle()
                    .bigText(message_html == null ? message: message_html);
        }
        builder.setStyle(myStyle);

        builder.setContentIntent(detailPIntent);

        // Posted under the push tag and run id, so a later push with the same pair replaces it.
        notificationManager.notify( pushTag,Integer.parseInt(runId), builder.build());

    }


    /**
     * Sets the running task's volatile flag and drops the reference. The task sees the flag after
     * its current frame delay, then cancels its notification.
     */
    private static void cancelAnimation(){
        if (animatedBannerTask != null)
        {
            animatedBannerTask.setCancelled(true);
        }
        animatedBannerTask = null;
    }

    /**
     * Requires activity, type and title on the button JSON. It returns the intent it was given, so
     * callers copy those extras onto the same intent.
     */
    private Intent  putActionExtras(JSONObject action,Intent actionIntent) throws JSONException {
        actionIntent.putExtra("activity", action.getString("activity"));
        actionIntent.putExtra("typeofaction", action.getString("type"));
        actionIntent.putExtra("title", action.getString("title"));
        return actionIntent;
    }

    /**
     * Returns the channel id to post on, creating the channel if no channel with that id exists.
     * An existing channel is left unchanged, so payload sound or importance only apply to new ids.
     */
    private String ensureNotificationChannel(Bundle bundle, Uri sound, boolean customRingtone) {
        CharSequence originalName = null;
        String description = null;
        // 3 is the value of NotificationManager.IMPORTANCE_DEFAULT, used when channel_info
        // supplies no importance.
        int importance = 3;
        String channelId = null;

        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
             originalName = "pushco channel";
             description = "Pushco Channel Communication";

            // A sound request resolves the payload's channel; otherwise the rich push channel from
            // NORDALIA_RICH_PUSH_CHANNEL_ID or id_rich_alert is used.
            if(customRingtone){
             channelId = resolveChannelId(bundle);
            }else{
             channelId = getMetaDataOrDefault(context,"NORDALIA_RICH_PUSH_CHANNEL_ID", "id_rich_alert");
            }


            JSONObject channelJson = new JSONObject();
            // A non-blank channel_info overrides id, name, description and importance, including
            // the choice made above.
            if( bundle.containsKey("channel_info") && bundle.getString("channel_info") != null && !bundle.getString("channel_info").trim().equalsIgnoreCase("")){

                try {
                    channelJson = new JSONObject(bundle.getString("channel_info"));
                    channelId = channelJson.getString("channel_id");
                    originalName = channelJson.getString("channel_name");
                    description = channelJson.getString("description");
                    importance = channelJson.getInt("importance");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // Without channel_info, the name is reused from an existing channel or generated,
                // and importance comes from getImportanceConfig.
                originalName = resolveChannelName(channelId, notificationManager);
                description = getMetaDataOrDefault(context, "NORDALIA_PUSH_CHANNEL_DESCRIPTION", "Notifications regarding our products and services");
                importance = getImportanceConfig(context, "NORDALIA_PUSH_CHANNEL_IMPORTANCE", NotificationManager.IMPORTANCE_DEFAULT);
            }


            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                NotificationChannel channel = new NotificationChannel(channelId, originalName, importance);
                channel.setDescription(description);
                channel.enableLights(true);
                channel.enableVibration(false);
                if (channel.canShowBadge())
                    channel.setShowBadge(true);


                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                // Channels created without a custom ringtone get no sound at all.
                if(!customRingtone){
                    channel.setSound(null, null);
                }else {
                    channel.setSound(sound, audioAttributes);
                }

                channel.setLightColor(Color.BLUE);
                notificationManager.createNotificationChannel(channel);
            }


            return channelId;
        }
        // Returns null below API 26; every caller only reaches it on API 26 and later.
        return null;
    }

    /**
     * Reads the night bits of uiMode. Only UI_MODE_NIGHT_YES counts as dark; undefined and other
     * values count as light.
     */
    private boolean isDarkMode() {

        switch (context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                this.darkMode = true;
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                this.darkMode = false;
                return false;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                this.darkMode =  false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Dark mode picks the dark drawable and light mode the light one; nothing else is changed.
     */
    private void applyBackgroundResource(RemoteViews remoteViews, int resourceId, int whiteBackgroundRes, int blackBackgroundRes ) {
        remoteViews.setInt(resourceId, "setBackgroundResource", darkMode ? blackBackgroundRes : whiteBackgroundRes);
    }
    /**
     * Chooses between two colors that callers have already parsed.
     */
    private void applyBackgroundColor(RemoteViews remoteViews, int resourceId, int lightBackgroundColor, int darkBackgroundColor) {
        remoteViews.setInt(resourceId, "setBackgroundColor", darkMode ? darkBackgroundColor : lightBackgroundColor );
    }
    /**
     * In dark mode the configured dark color wins when set; otherwise the given string is parsed
     * as is.
     */
    private void applyBackgroundColor(RemoteViews remoteViews, int resourceId, String Color) {
        if (darkMode) {
            Color =  darkModeColor != null ? darkModeColor : Color;
        }
        remoteViews.setInt(resourceId, "setBackgroundColor",android.graphics.Color.parseColor(Color) );
    }
    /**
     * Changes text color only in dark mode. Type 1 is the title color or white, type 2 the
     * sub-title color or light grey, and type 3 the dark color or the passed color. Other types
     * and light mode leave the view unchanged.
     */
    private void applyTextColor(RemoteViews remoteViews, int resourceId, int type, String textColor) {

        if (darkMode) {
            switch (type) {
                case 1:
                    // white text
                    remoteViews.setInt(resourceId, "setTextColor", android.graphics.Color.parseColor(darkModeTitleColor != null ? darkModeTitleColor : "#ffffff"));
                    break;
                case 2:
                    // light grey text
                    remoteViews.setInt(resourceId, "setTextColor", android.graphics.Color.parseColor(darkModeSubtitleColor != null ? darkModeSubtitleColor : "#D3D3D3"));
                    break;
                case 3:
                    remoteViews.setInt(resourceId, "setTextColor",android.graphics.Color.parseColor(darkModeColor != null ? darkModeColor : textColor));
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Shrinks only images over an equal share of the 4,500,000 byte budget. Images under their
     * share are kept as is.
     */
    private Bitmap[] scaleBitmaps(Bitmap[] carouselBitmaps) {
        int totalResize = 0 ;
        double resizeMultiplier = 0;

        // Integer division gives each image its share. For example three images get 1,500,000
        // bytes each.
        int maxImageSizeAllowed = 4500000 / carouselBitmaps.length;
         TargetActClient.logDebug(context, "PUSHCO_PUSH_HANDLER", " maxImageSizeAllowed ==> " + maxImageSizeAllowed );


        Bitmap[] scaledBitmaps = new Bitmap[carouselBitmaps.length];
        for (int i = 0; i < carouselBitmaps.length; i++) {
            if(carouselBitmaps[i].getByteCount() < maxImageSizeAllowed){
                scaledBitmaps[i] = carouselBitmaps[i];
                TargetActClient.logDebug(context, "PUSHCO_PUSH_HANDLER", " one image satisfied the condition , skip");
            }else {
                // The ratio is applied to width and height alike, so bytes shrink by its square. A
                // 3,000,000 byte image with a 1,500,000 share gets ratio 0.5 and ends near 750,000
                // bytes.
                resizeMultiplier = (double) maxImageSizeAllowed / carouselBitmaps[i].getByteCount();
                scaledBitmaps[i] = Bitmap.createScaledBitmap(carouselBitmaps[i], (int) (carouselBitmaps[i].getWidth() * resizeMultiplier), (int) (carouselBitmaps[i].getHeight() * resizeMultiplier), true);
            }
            totalResize += scaledBitmaps[i].getByteCount();
            TargetActClient.logDebug(context, "PUSHCO_PUSH_HANDLER", " totalResize ==> " + totalResize);
        }
        return scaledBitmaps;
    }
    /**
     * Plays the gif frames once on a background thread, posting the notification again after each
     * frame delay. It stops early, and removes the notification, when locationStarted turns true.
     */
    private class GifAnimationTask extends AsyncTask<Void, Void, Void> {

        private GifDecoder animation;
        private RemoteViews views;
        private String tag;
        private String runId;

        private GifAnimationTask(RemoteViews views, GifDecoder animation, String tag, String runId) {
            this.views = views;
            this.animation = animation;
            this.tag = tag;
            this.runId = runId;
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            Notification notificationN = null;
            // The play icon is hidden while frames run and restored at the end, so a tap can
            // replay.
            views.setViewVisibility(R.id.imagegifplay, View.INVISIBLE);
            for (int i = 0; i < animation.frameCount(); i++) {

                // Checked before each frame, so setting locationStarted ends the loop within one
                // frame.
                if (TargetActClient.getInstance().locationStarted) {
                    break;
                }

                try {
                    Thread.sleep(animation.frameDelay(i));
                } catch (InterruptedException e) {

                }
                animation.advance();
                Bitmap nextFrame = animation.currentFrame();
                views.setImageViewBitmap(R.id.imagegif, nextFrame);
                // Vibration is cleared on the shared builder so the per-frame re-posts do not
                // vibrate.
                builder.setVibrate(null);
                notificationN = builder.build();
                notificationN.bigContentView = views;
                notificationManager.notify(tag, Integer.parseInt(runId), notificationN);
            }
            views.setViewVisibility(R.id.imagegifplay, View.VISIBLE);
            views.setImageViewResource(R.id.imagegifplay, R.drawable.ic_gif_play);

            // The final post restores the play icon. If locationStarted was set, the notification
            // is removed instead.
            if (notificationN != null && !TargetActClient.getInstance().locationStarted) {
                notificationManager.notify(tag, Integer.parseInt(runId), notificationN);
            }
            else  if (TargetActClient.getInstance().locationStarted) {
                notificationManager.cancel(tag, Integer.parseInt(runId));
            }

            return null;
        }
    }

    /**
     * Loops the banner frames endlessly until cancelAnimation sets the flag, then cancels its own
     * notification. Each frame is built from the shared builder field and posted under the same
     * tag and id.
     */
    private class AnimatedBannerTask extends AsyncTask<Void, Void, Void> {

        private GifDecoder animation;
        private RemoteViews views;
        private String tag;
        private String runId;
        /**
         * volatile so the flag written by cancelAnimation on another thread is seen by the loop.
         */
        private volatile boolean cancelled = false;

        private AnimatedBannerTask(RemoteViews views, GifDecoder animation, String tag, String runId)
        {
            this.views = views;
            this.animation = animation;
            this.tag = tag;
            this.runId = runId;
        }

        public void setCancelled(boolean cancelled){
            this.cancelled = cancelled;
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            do {

                for (int i = 0; i < animation.frameCount(); i++) {

                    try {
                        Thread.sleep(animation.frameDelay(i));
                    } catch (InterruptedException e) {

                    }

                    // The flag is read after each sleep, so stopping can lag by one frame delay.
                    // The notification is cancelled, not just left frozen.
                    if (cancelled) {
                        notificationManager.cancel(tag, Integer.parseInt(runId));
                        return null;
                    }

                    animation.advance();
                    Bitmap nextFrame = animation.currentFrame();
                    views.setImageViewBitmap(R.id.imagegif, nextFrame);
                    builder.setVibrate(null);

                    Notification notificationN = builder.build();
                    notificationN.bigContentView = views;
                    notificationManager.notify(tag, Integer.parseInt(runId), notificationN);
                }
            } while (!cancelled);

            notificationManager.cancel(tag, Integer.parseInt(runId));
            return null;
        }
    }


    /**
     * On API 26 and later an unknown channel counts as enabled, and a known one only when its
     * importance is not IMPORTANCE_NONE. Older APIs check the app-wide switch.
     */
    public boolean isChannelEnabled(Context mContext, String channelID) {
        boolean isEnabled = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelID);
            if (channel == null) return true;
            isEnabled = channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            isEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        }
        return isEnabled;
    }


    /**
     * Returns null below API 26. Otherwise a channel_info id wins, then a ctone that names a raw
     * resource, then the NORDALIA_PUSH_CHANNEL_ID meta-data or id_alert.
     */
    private String resolveChannelId(Bundle extras) {
        String channel_id = null;
        if (Build.VERSION.SDK_INT >= 26){

            if(extras.containsKey("channel_info") && extras.getString("channel_info") != null   && !extras.getString("channel_info").trim().equalsIgnoreCase("")){
                // Kept as the id if reading channel_id from the JSON fails.
                channel_id = "nordalia_channel";
                try {
                channel_id = new JSONObject(extras.getString("channel_info")).getString("channel_id");
                if (!TargetActClient.getInstance().hasChannel(channel_id)) {
                    TargetActClient.logDebug(context, "PUSHCO_PUSH_HANDLER", "notificationManager value :-  "+ notificationManager);
                    TargetActClient.getInstance().ensureNotificationChannel(channel_id, notificationManager);
                }else{
                    TargetActClient.getInstance().touchChannel(channel_id);
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                if (extras.containsKey("ctone") && extras.getString("ctone") != null   && !extras.getString("ctone").trim().equalsIgnoreCase("")) {
                    if(getRawResourceId(extras.getString("ctone")) > 0){
                        // For example ctone "chime" with a matching raw resource gives channel id
                        // nordalia_chime. The channel is then ensured or touched through
                        // TargetActClient.
                        channel_id = "nordalia"+"_"+ extras.getString("ctone");
                        try {
                            if (!TargetActClient.getInstance().hasChannel(channel_id)) {
                                TargetActClient.logDebug(context, "PUSHCO_PUSH_HANDLER", "notificationManager value :-  " + notificationManager);
                                TargetActClient.getInstance().ensureNotificationChannel(channel_id, notificationManager);
                            } else {
                                TargetActClient.getInstance().touchChannel(channel_id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // A ctone with no raw resource falls back to the default channel id, so no
                        // per-tone channel is made.
                        channel_id = getMetaDataOrDefault(context, "NORDALIA_PUSH_CHANNEL_ID", "id_alert");
                    }
                } else {
                    channel_id = getMetaDataOrDefault(context, "NORDALIA_PUSH_CHANNEL_ID", "id_alert");

                }
            }
        }

        return channel_id;

    }

    /**
     * Reuses a non-blank name of an existing channel. Otherwise it numbers the default name by
     * channel count.
     */
    private String resolveChannelName(String channelId, NotificationManager notificationManager) {
        String name  = notificationManager.getNotificationChannel(channelId) != null  ? (String) notificationManager.getNotificationChannel(channelId).getName() : null;
        if (name == null || name.trim().equalsIgnoreCase("")){
            name = getMetaDataOrDefault(context, "NORDALIA_PUSH_CHANNEL_NAME", "alerts");

            // For example with two channels known to TargetActClient and no meta-data, the name
            // becomes alerts3.
            name = name+(TargetActClient.getInstance().getChannels().size() + 1);
        }

        return name;

    }

    /**
     * Returns the meta-data string, or null when it is absent or only whitespace.
     */
    private String readConfigString(String key) {
        String result = null;
        if ((result = getMetaDataOrDefault(context, key, null)) != null
                && result.trim().equalsIgnoreCase("")) {
            result = null;
        }
        return result;
    }

    /**
     * Only android_fcm and android_pa pass through; any other or missing value reports
     * android_???.
     */
    private String getDeviceType(Bundle extras) {

        if(extras.get("device") != null && extras.get("device").equals("android_fcm")) {
            return "android_fcm";
        } else if(extras.get("device") != null && extras.get("device").equals("android_pa")) {
            return "android_pa";
        } else {
            return "android_???";
        }
    }

    /**
     * Reads string meta-data from the application entry. Bundle.getString returns null for
     * non-string values, so numeric meta-data reads as absent here.
     */
    private String getMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                return bundle.getString(key);
            }
        } catch (PackageManager.NameNotFoundException ignored) { }
        return null;
    }

    private String getMetaDataOrDefault(Context context, String key, String defaultValue) {
        String result = getMetaData(context, key);
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Tries the drawable type first, then mipmap. It returns 0 for a null or empty name or when
     * neither exists.
     */
    private int getDrawableResourceId(String iconName) {

        int rid = 0;
        if (iconName != null && iconName.length() > 0){
            rid = context.getResources().getIdentifier(iconName, "drawable", context.getApplicationContext().getPackageName());
        }
        if (iconName != null && iconName.length() > 0 && rid == 0){
            rid = context.getResources().getIdentifier(iconName, "mipmap", context.getApplicationContext().getPackageName());
        }
        return rid;
    }

    // A non-zero configured value yields the default, and so does an unset one
    private int getImportanceConfig(Context context, String key, int defaultValue) {
        if(TargetActClient.getInstance().getIntMetaData(context, key) != 0) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Fallback order: payload name as drawable or mipmap, then NORDALIA_DEFAULT_NOTIF_ICON as
     * drawable, then as mipmap, then the platform info icon.
     */
    private int getLargeIconResId(String iconResource) {

        int resourceId = getDrawableResourceId(iconResource);

        if (resourceId == 0 && getMetaData(context, "NORDALIA_DEFAULT_NOTIF_ICON") != null && !getMetaData(context, "NORDALIA_DEFAULT_NOTIF_ICON").equalsIgnoreCase("")) {
            resourceId =   context.getResources().getIdentifier( getMetaData(context, "NORDALIA_DEFAULT_NOTIF_ICON"), "drawable", context.getApplicationContext().getPackageName());
        }

        if (resourceId == 0 && getMetaData(context, "NORDALIA_DEFAULT_NOTIF_ICON") != null && !getMetaData(context, "NORDALIA_DEFAULT_NOTIF_ICON").equalsIgnoreCase("")) {
            resourceId     = context.getResources().getIdentifier( getMetaData(context, "NORDALIA_DEFAULT_NOTIF_ICON"), "mipmap", context.getApplicationContext().getPackageName());
        }
        if (resourceId == 0) {
            resourceId = android.R.drawable.ic_dialog_info;
        }
        return resourceId;
    }

    /**
     * Same fallback order as the large icon, using NORDALIA_DEFAULT_NOTIF_SMALL_ICON.
     */
    private int getSmallIconResId(String iconResource) {
        int resourceId = getDrawableResourceId(iconResource);

        if (resourceId == 0 && getMetaData(context, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON") != null && !getMetaData(context, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON").equalsIgnoreCase("")) {
            resourceId =   context.getResources().getIdentifier( getMetaData(context, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON"), "drawable", context.getApplicationContext().getPackageName());
        }

        if (resourceId == 0 && getMetaData(context, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON") != null && !getMetaData(context, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON").equalsIgnoreCase("")) {
            resourceId     = context.getResources().getIdentifier( getMetaData(context, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON"), "mipmap", context.getApplicationContext().getPackageName());
        }
        if (resourceId == 0) {
            resourceId = android.R.drawable.ic_dialog_info;
        }

        return resourceId;
    }

    /**
     * No or blank ctone gives the system default notification sound. Otherwise it builds an
     * android.resource URI from the raw id, and a name with no raw resource yields id 0 in that
     * URI.
     */
    private Uri getSoundUri(Bundle extras) {

        String ctone = null;
        if (extras.containsKey("ctone")) {
            ctone = extras.getString("ctone");
        }

        if (ctone == null || ctone.trim().equalsIgnoreCase("")) {
            return android.provider.Settings.System.DEFAULT_NOTIFICATION_URI;
        } else {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + getRawResourceId(ctone));

        }
    }

    /**
     * Looks the name up among raw resources of the app's package; returns 0 when none matches.
     */
    private int getRawResourceId(String key) {
        int resourceId;
        final String packageName = context.getApplicationContext().getPackageName();
        resourceId = context.getResources().getIdentifier(key, "raw", packageName);
        return resourceId;
    }

    /**
     * Returns false only when the push and the device both carry visitor and unique ids and either
     * differs, ignoring case. Any missing id on either side lets the push through.
     */
    private boolean verifyVisitor(Context context, Bundle extras)
    {
        String localVisitorId = TargetActClient.getInstance().getStoredVisitorId(context);
        String localUniqueId = TargetActClient.getInstance().getStoredUniqueId(context);

        if(extras == null || !extras.containsKey("__uniqid") || !extras.containsKey("__visid") || localUniqueId == null || localVisitorId == null)
        {
            TargetActClient.logDebug(context, "PushcoClient", " __uniqid or __visid is null or absent in local or with push ");
            return true;
        }
        else {
            String pushVisitorId = extras.getString("__visid");
            String pushUniqueId = extras.getString("__uniqid");

            // For example push ids "ABC" and "u1" match stored "abc" and "U1", since both
            // comparisons ignore case.
            if(pushUniqueId == null|| pushVisitorId == null || (localVisitorId.equalsIgnoreCase(pushVisitorId) && localUniqueId.equalsIgnoreCase(pushUniqueId)))
            {
                TargetActClient.logDebug(context, "PushcoClient", " __uniqid :" + pushUniqueId +" or __visid : "+ pushVisitorId +" is null or absent or matched with local  __uniqid :" + localUniqueId +" or __visid : "+localVisitorId  );
                return true;
            }
            else{

                TargetActClient.logDebug(context, "PushcoClient", "PUSH  __uniqid :" + pushUniqueId +" or __visid : "+ pushVisitorId +" did not matched with local  __uniqid :" + localUniqueId +" or __visid : "+localVisitorId  );
                // A mismatch also asks TargetActClient for the FCM token before the caller drops
                // the push.
                TargetActClient.getInstance().fetchFcmToken();
                return false;
            }
        }
    }

    /**
     * Copies every bundle entry into JSON and sends it, URL-encoded as UTF-8 under args, with the
     * exception message and stack trace. Any failure inside, including initialisation, is
     * swallowed so error reporting never throws back into handlePushBundle.
     */
    private void reportError(Bundle bundle, Exception e, String errorEvent) {
        try {
            String extrace = Log.getStackTraceString(e);
            String extype = e.getMessage();
            JSONObject extras = new JSONObject();

            for (String key: bundle.keySet())
            {
                try {
                    extras.put(key, bundle.get(key));
                }
                catch (JSONException ex) {
                }
            }

            JSONObject extras2 = new JSONObject();
            try {
                extras2.put("extype", extype);
                extras2.put("extrace", extrace);
                extras2.put("args", URLEncoder.encode(extras.toString(), "UTF-8")   );
            } catch (JSONException ignored) {
            }

            if (!TargetActClient.getInstance().isInitialized()) {
                TargetActClient.getInstance().initialize(context, false);
            }

            TargetActClient.getInstance().pushEvent(errorEvent, extras2);
        }
        catch (Exception exception) {
        }
    }

    /**
     * Reads 1024-byte chunks until read returns -1 and returns all bytes. The stream is left open
     * for the caller to close.
     */
    public byte[] readStreamToBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[1024];
        while ((nRead = inputStream.read(data)) != -1) {
            buffer.write(data, 0, nRead);
        }
        return buffer.toByteArray();
    }
}
