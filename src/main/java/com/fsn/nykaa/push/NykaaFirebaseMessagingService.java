/*
 * Receives FCM messages and turns data payloads into system notifications, or drops, tracks or
 * hands them off. onMessageReceived filters devices and silent pushes and parses the data into
 * JSON. It gives CleverTap template pushes to the CleverTap SDK and sends the rest through
 * dispatchByType. dispatchByType always calls applyPushDefaults first; that writes shared static
 * fields (pushType, channelId, titles, texts, ticker, bigImageUrl), which the builders then read,
 * so the order matters. The carousel and GIF buttons broadcast a RECEIVE intent whose extras
 * (selectedImage, imageSwitch, play_gif, received_early) are the keys these methods read back, so
 * a redraw reuses the bitmaps and GIF bytes kept in static fields.
 */
package com.fsn.nykaa.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.engine.GlideException;
import com.fsn.imageloader.ImageLoadListener;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.analytics.CleverTapHelper;
import com.fsn.nykaa.api.ApiJsonHelper;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.model.objects.notificationmodels.NotificationActionData;
import com.fsn.nykaa.notifications.timerNotification.TimerNotificationHelper2;
import com.fsn.nykaa.security.SecurityTokenStore;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NykaaFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overwritten by applyPushDefaults only when the payload's extra has big_image_url, so
     * otherwise it still holds an earlier push's URL; the GIF builder reads it directly, and
     * picture pushes capture it before posting to the main thread.
     */
    public static String bigImageUrl;

    /**
     * Filled on a first carousel build (no imageSwitch in the payload) and reused unchanged by
     * arrow redraws; indexes match the data or image_data array.
     */
    public static Bitmap[] carouselBitmaps;
    /**
     * Raw bytes of the last downloaded GIF, kept across pushes and fetched again only when
     * lastGifUrl differs from bigImageUrl.
     */
    public static byte[] gifBytes;

    /**
     * Fixed ID, so every GIF push, its play redraw and each animation frame replace one
     * notification instead of stacking.
     */
    public static int gifNotificationId = 123456;
    private static String lastGifUrl = null;
    /**
     * Written by applyPushDefaults on each dispatch and read by the builders afterwards; they are
     * static, so they are shared by every message this process handles.
     */
    public static String pushType;
    public static String defaultTitle;
    public static String defaultMessage;
    public static String contentText;
    public static String subText;
    /**
     * Starting value only; applyPushDefaults replaces it on every dispatch.
     */
    public static String contentTitle = "Nykaa";
    public static String ticker;
    /**
     * Topic subscribed in onNewToken on every token refresh.
     */
    public static String pushTopic = "PUSH_RC";
    /**
     * Reset on each dispatch: channelForType picks it from extra.type, and it falls back to the
     * offers channel when there is no extra or parsing fails.
     */
    public static String channelId = "com.fsn.nykaa.offers";
    /**
     * Fixed ID used by the carousel, so each arrow redraw replaces the same notification.
     */
    public static int notificationId = 12345;


    /**
     * Flow: filter device, build a Bundle, drop silent pushes, parse, then take the CleverTap
     * (wzrk_pn) branch, or the TargetAct branch, or the verloop (_by) branch; only the last two
     * paths reach dispatchByType without CleverTap tracking.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();
        Logger.logDebug("NykaaFMS", "From: " + from);

        // BDE devices and impersonated sessions get nothing at all, not even the silent
        // config-stale flag below.
        if ((NKUtils.isBdeDevice(this)) || NKUtils.isImpersonatedUser(getApplicationContext())) {
            Logger.logDebug("NykaaFMS", "ImpersonationUser or BDE device - hence returning from here");
            return;
        }
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.logDebug("FirebaseClient", "Message data payload: " + remoteMessage.getData());
            // The string map is copied into a Bundle because
            // PushSnackbarHandler.parseClevertapBundle and the tracking calls take a Bundle.
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            // A silent push never shows a notification; it only marks the config stale when it
            // carries CONFIG_STATE, then returns.
            if (bundle.containsKey("is_silent") && "true".equalsIgnoreCase(bundle.getString("is_silent"))) {
                if (remoteMessage.getData().containsKey("CONFIG_STATE")) {
                    AppPreferences.setConfigStale(this, true);
                }
                return;
            }
            try {
                PushSnackbarHandler pushSnackbarHandler = new PushSnackbarHandler();
                JSONObject nordaliaObj = pushSnackbarHandler.parseClevertapBundle(bundle);
                // A null parse result means the bundle couldn't be turned into a payload, so the
                // message is dropped.
                if (nordaliaObj == null) {
                    return;
                }
                // Bundles with wzrk_pn take this branch and always return from it.
                if (bundle.containsKey("wzrk_pn")) {
                    // An nm value that is missing, empty or the text "null" is tracked as a bundle
                    // event and nothing is shown.
                    if (bundle.getString("nm", "").equalsIgnoreCase("") || bundle.getString("nm", "").equalsIgnoreCase("null")) {

                        AnalyticsTracker.trackBundleEvent(getApplicationContext(), bundle);
                        return;
                    }
                    Logger.logEvent("clevertappush", nordaliaObj.toString());
                    boolean cleverTapPush = false;
                    JSONObject extra = nordaliaObj.optJSONObject("extra");
                    String ptId = "";

                    // US locale keeps the tracked timestamp in ASCII digits whatever the device
                    // language.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                    Date date = new Date();
                    if (extra != null) {

                        // With a pt_id the CleverTap SDK renders the template below and pt_id is
                        // the tracked id; otherwise the bundle event is tracked here and
                        // extra.type stands in as the id.
                        if (CleverTapHelper.hasPtId(extra)) {
                            cleverTapPush = true;
                            // getString throws JSONException if pt_id isn't a string-convertible
                            // value; the outer catch then logs and nothing is shown.
                            ptId = extra.getString("pt_id");
                        } else {
                            AnalyticsTracker.trackBundleEvent(getApplicationContext(), bundle);
                            ptId = extra.optString("type", "");
                        }
                    }
                    // Runs for every wzrk_pn push with a non-empty nm; ptId stays empty when there
                    // is no extra.
                    AnalyticsTracker.trackStringTriple(
                            getApplicationContext(),
                            nordaliaObj.optString("wzrk_id", ""),
                            dateFormat.format(date),
                            ptId
                    );
                    if (cleverTapPush) {
                        if (getApplicationContext() != null) {
                            // CleverTap template pushes are drawn by the CleverTap SDK from the
                            // raw RemoteMessage, not by the builders in this class.
                            new com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler().createNotification(getApplicationContext(), remoteMessage);
                            CleverTapHelper.setPushNotificationHandler(getApplicationContext());
                        }
                    } else {
                        // Non-template CleverTap pushes run the extra action first, then use this
                        // class's builders; the message priority goes into dispatchByType's third
                        // parameter, which is only forwarded to the timer helper.
                        PushMessageRouter.routeExtraAction(nordaliaObj, getApplicationContext());
                        dispatchByType(getApplicationContext(), nordaliaObj, remoteMessage.getPriority());
                    }
                    return;
                }
                // Non-CleverTap payloads with a data key are dropped here, before any tracking.
                if (nordaliaObj.has("data")) {
                    return;
                }
                AnalyticsTracker.configureTracking(getApplicationContext(), false);
                boolean isNordaliaMessage = com.nordalia.targetact.client.TargetActClient.getInstance().isNordaliaMessage(remoteMessage);
                if (isNordaliaMessage) {
                    boolean isBottomStripPush = false;

                    JSONObject extra = nordaliaObj.optJSONObject("extra");
                    if (extra != null) {
                        String pushType = extra.optString("type");
                        // Only bottom_strip, cart_abandoned and notification_setting count as
                        // bottom-strip pushes; the comparison ignores case.
                        isBottomStripPush = pushType.equalsIgnoreCase("bottom_strip") || pushType.equalsIgnoreCase("cart_abandoned") || pushType.equalsIgnoreCase("notification_setting");
                    }
                    AnalyticsTracker.trackBooleanEvent(
                            getApplicationContext(),
                            nordaliaObj.optString("trig_id", ""),
                            isBottomStripPush);

                    // Redraw intents from the carousel arrows and GIF play button set
                    // received_early to 1, so the extra action runs only on the first delivery and
                    // not on every redraw.
                    if (!bundle.getString("received_early", "0").equals("1")) {
                        PushMessageRouter.routeExtraAction(nordaliaObj, getApplicationContext());
                    }
                    dispatchByType(getApplicationContext(), nordaliaObj, remoteMessage.getPriority());
                } else if (nordaliaObj.has("af-uinstall-tracking")) {
                    // uninstall-tracking pushes are not shown
                } else if (nordaliaObj.has("_by")) {
                    // Verloop-marked pushes are shown only while the key_verloop preference flag
                    // is true; otherwise they are dropped silently.
                    SharedPreferences verloopConfig = getApplicationContext().getSharedPreferences("key_verloop", 0);
                    if (verloopConfig.getBoolean("is_to_show_notification", false)) {
                        dispatchByType(getApplicationContext(), nordaliaObj, remoteMessage.getPriority());
                    }
                }
            } catch (Exception e) {
                // Any failure, including JSON errors and runtime exceptions from the builders, is
                // logged and the message is dropped without a notification.
                Logger.logError("NykaaFMS", "Unable to handle push message", e);
            }
        }
    }

    /**
     * Route the notification to the appropriate builder based on push type.
     */
    private void dispatchByType(Context context, JSONObject objEvent, int nId) {
        Logger.logVerbose("NordaliaClient-JSON", objEvent.toString());

        // Must run first: the switch below reads the pushType set here, and every builder reads
        // the other static fields it writes.
        applyPushDefaults(context, objEvent);

        // pushType is never null here because applyPushDefaults sets it on every path; picture,
        // text, silent and any other value go to the default branch, which
        // buildDefaultNotification splits further.
        switch (pushType) {
            case "product":
                buildBigPictureNotification(context, objEvent);
                break;
            case "carousel":
                buildCarouselNotification(context, objEvent,
                        new RemoteViews(context.getPackageName(), R.layout.carousel_notification_20),
                        new RemoteViews(context.getPackageName(), R.layout.carousel_notification_small_20));
                break;
            case "gif":
                buildGifNotification(context, objEvent,
                        new RemoteViews(context.getPackageName(), R.layout.gif_big_notification_20));
                break;
            // These types post no system notification from this service.
            case "bottom_strip":
            case "cart_abandoned":
            case "verifyMobile":
            case "offerPopup":
            case "notification_setting":
                break;
            case "linearTimer":
                // The third parameter here holds the message priority passed by onMessageReceived.
                TimerNotificationHelper2.getInstance().onNotificationReceived(this, objEvent, nId);
                break;
            default:
                buildDefaultNotification(context, objEvent);
                break;
        }
    }

    /**
     * Resolve channel ID, push type, and display text fields from the payload.
     */
    private void applyPushDefaults(Context context, JSONObject objEvent) {
        try {
            SharedPreferences userPref = NKUtils.getUserPrefs(context);
            // Verloop payloads take their message from the nested verloop JSON's text with an
            // empty title; if verloop is absent or empty, defaultTitle and defaultMessage keep
            // whatever an earlier push left.
            if (objEvent.has("_by") && objEvent.optString("_by").equalsIgnoreCase("verloop")) {
                if (objEvent.has("verloop")) {
                    String verloopJson = objEvent.optString("verloop");
                    if (!TextUtils.isEmpty(verloopJson)) {
                        JSONObject jsonData = new JSONObject(verloopJson);
                        defaultTitle = "";
                        defaultMessage = jsonData.optString("text");
                    }
                }
            } else if (userPref.contains("default_push_title") && userPref.contains("default_push_message")) {
                defaultTitle = userPref.getString("default_push_title", "Nykaa");
                defaultMessage = userPref.getString("default_push_message",
                        context.getResources().getString(R.string.default_push_content));
                userPref.edit().remove("default_push_title").apply();
                userPref.edit().remove("default_push_message").apply();
            } else {
                defaultTitle = "Nykaa";
                defaultMessage = context.getResources().getString(R.string.default_push_content);
            }
            // alert overrides the message; optString turns a present but null alert into the
            // default message.
            contentText = objEvent.has("alert") ? objEvent.optString("alert", defaultMessage) : defaultMessage;
            JSONObject jsonExtra = objEvent.optJSONObject("extra");
            if (jsonExtra != null) {
                // The ticker below uses this title; for example, title "Sale" and alert "50% off"
                // give "Sale: 50% off".
                contentTitle = jsonExtra.has("title") ? jsonExtra.optString("title", defaultTitle) : defaultTitle;
                subText = jsonExtra.optString("subtext", "");
                ticker = String.format(Locale.getDefault(), "%s: %s", contentTitle, contentText);
                // Only overwritten when the key exists, so a push without it leaves the previous
                // URL in place.
                if (jsonExtra.has("big_image_url")) {
                    bigImageUrl = jsonExtra.optString("big_image_url", "");
                }

                channelId = channelForType(jsonExtra.optString("type", ""));
                // The type is resolved from both big_image_url and extra.type, so an image URL can
                // turn any type into gif, product or picture.
                pushType = resolveNotificationType(jsonExtra);
            } else {
                // Without extra, ticker and title both become defaultTitle; subText and
                // bigImageUrl are not changed on this path.
                ticker = contentTitle = defaultTitle;
                pushType = "text";
                channelId = "com.fsn.nykaa.offers";
            }
        } catch (Exception e) {
            // Any failure, such as malformed verloop JSON or a big_image_url without a dot in
            // resolveNotificationType, ends as a plain text push on the offers channel.
            ticker = contentTitle = defaultTitle;
            pushType = "text";
            channelId = "com.fsn.nykaa.offers";
        }
    }

    /**
     * Download an image via Volley and set it as a BigPictureStyle notification.
     * Falls back to showBigText if the download fails.
     */
    private void loadPictureAndShow(final Context context, final NotificationCompat.Builder builder,
                                    final JSONObject objEvent, final int nId, final String imageUrl) {
        // The URL is passed in, as the static bigImageUrl may already hold a later push's. This is
        // reached through a main-looper Handler because Volley's ImageLoader.get must run on the
        // main thread. The listener posts the notification.
        NykaaRestClient.getInstance(context).getImageLoader().get(imageUrl,
                new BigPictureLoadListener(this, builder, context, objEvent, nId));
    }

    /**
     * Product push with custom views: the collapsed view shows title and alert; the expanded view
     * adds product image, name, price, discount and a shade or size option. Images are downloaded
     * synchronously through downloadBitmap on the calling thread before posting.
     */
    private void buildBigPictureNotification(final Context context, JSONObject nordaliaObj) {
        RemoteViews mNotificationViewSmall = new RemoteViews(context.getPackageName(), R.layout.layout_big_picture_notification);
        RemoteViews mNotificationView = new RemoteViews(context.getPackageName(), R.layout.layout_big_picture_notification_expanded);

        JSONObject extra = nordaliaObj.optJSONObject("extra");
        // An empty object keeps the optString lookups valid; a blank image URL then fails in
        // downloadBitmap and yields its placeholder.
        if (extra == null) {
            extra = new JSONObject();
        }

        // Network download runs before any view is shown, so a slow image delays the whole
        // notification.
        mNotificationView.setImageViewBitmap(R.id.img_product, downloadBitmap(context, extra.optString("big_image_url")));

        mNotificationView.setTextViewText(R.id.txt_product_name, extra.optString("name", ""));

        if (extra.has("prod_price")) {
            String strOFF = context.getString(R.string.str_off);
            double offerPrice = NKUtils.parseDouble(extra.optString("prod_price", "0"));
            double slashedPrice = NKUtils.parseDouble(extra.optString("prod_slashed_price", "0"));
            double percentageDiscount = NKUtils.parseDouble(extra.optString("prod_discount", "0"));

            String strPrice = TextStyleUtils.formatRupees(Math.round(offerPrice));

            // No discount means the plain offer price only, with divider and discount badge
            // hidden.
            if (percentageDiscount <= 0) {
                mNotificationView.setViewVisibility(R.id.divider, View.GONE);
                mNotificationView.setViewVisibility(R.id.txt_discount, View.GONE);

                mNotificationView.setTextViewText(R.id.txt_price, TextStyleUtils.formatRupees(Math.round(offerPrice)));
            } else {
                mNotificationView.setViewVisibility(R.id.divider, View.VISIBLE);
                mNotificationView.setViewVisibility(R.id.txt_discount, View.VISIBLE);

                String strSlashedPrice = TextStyleUtils.formatRupees(Math.round(slashedPrice));

                // Example: slashed price 1000, offer 800, discount 20 give "20% " plus str_off in
                // the badge and the slashed text, two spaces and the offer text in the price view;
                // spans style only the slashed part.
                SpannableString subtitleSpannable = new SpannableString(strSlashedPrice + "  " + strPrice);

                mNotificationView.setTextViewText(R.id.txt_discount, Math.round(percentageDiscount) + "% " + strOFF);

                if (!TextUtils.isEmpty(strSlashedPrice)) {
                    // Struck through, steel colour, regular font and 90% size, so the old price
                    // reads as secondary next to the offer price.
                    subtitleSpannable.setSpan(new StrikethroughSpan(), 0, strSlashedPrice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleSpannable.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.steel)), 0, strSlashedPrice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleSpannable.setSpan(new CustomFontSpan(getApplicationContext(), R.font.inter_regular), 0, strSlashedPrice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitleSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, strSlashedPrice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                mNotificationView.setTextViewText(R.id.txt_price, subtitleSpannable);
            }
        } else {
            // Without prod_price the whole price row is hidden.
            mNotificationView.setViewVisibility(R.id.divider, View.GONE);
            mNotificationView.setViewVisibility(R.id.txt_discount, View.GONE);
            mNotificationView.setViewVisibility(R.id.txt_price, View.GONE);
        }

        // shade shows the option name and a swatch image downloaded from option_value; size shows
        // option_value as text with no swatch; any other value hides both.
        if (extra.has("configuration_type") && extra.optString("configuration_type").equalsIgnoreCase("shade")) {
            mNotificationView.setViewVisibility(R.id.txt_option_name, View.VISIBLE);
            mNotificationView.setViewVisibility(R.id.img_shade_color, View.VISIBLE);

            mNotificationView.setTextViewText(R.id.txt_option_name, extra.optString("option_name"));
            mNotificationView.setImageViewBitmap(R.id.img_shade_color, downloadBitmap(context, extra.optString("option_value")));
        } else if (extra.has("configuration_type") && extra.optString("configuration_type").equalsIgnoreCase("size")) {
            mNotificationView.setViewVisibility(R.id.txt_option_name, View.VISIBLE);
            mNotificationView.setViewVisibility(R.id.img_shade_color, View.GONE);

            mNotificationView.setTextViewText(R.id.txt_option_name, extra.optString("option_value"));
        } else {
            mNotificationView.setViewVisibility(R.id.txt_option_name, View.GONE);
            mNotificationView.setViewVisibility(R.id.img_shade_color, View.GONE);
        }


        Long tsLong = System.currentTimeMillis();
        // intValue keeps the low 32 bits of the current millis, so each product push gets its own
        // notification instead of replacing the last one.
        int nId = tsLong.intValue();

        PendingIntent mPendingIntent = createOpenPendingIntent(context, nordaliaObj, nId);
        // Title and alert are read from the payload directly, not from the static contentTitle and
        // contentText.
        String smallContentTitle = extra.optString("title", "");
        String smallContentText = nordaliaObj.optString("alert", "");
        mNotificationViewSmall.setTextViewText(R.id.txt_notification_title, smallContentTitle);
        mNotificationViewSmall.setTextViewText(R.id.txt_notification_sub_title, smallContentText);
        mNotificationView.setTextViewText(R.id.txt_notification_title, smallContentTitle);
        mNotificationView.setTextViewText(R.id.txt_notification_sub_title, smallContentText);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle(smallContentTitle)
                .setContentText(smallContentText)
                .setContentIntent(mPendingIntent)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(mNotificationViewSmall)
                .setCustomBigContentView(mNotificationView)
                .setAutoCancel(true);

        // subText is the static set by applyPushDefaults for this dispatch.
        if (!TextUtils.isEmpty(subText)) {
            mBuilder.setSubText(subText);
        }

        mBuilder.setColor(context.getResources().getColor(R.color.notificationPrimaryDayNight));

        // Actions use the same nId so the helper's intents refer to this notification.
        applyNotificationActions(context, mBuilder, nordaliaObj, nId);

        notifySafely(context, mBuilder.build(), nId);
    }

    /**
     * Two layouts: with a data array it shows product panels two at a time (or one) and the arrows
     * step by 2; with only image_data it shows one image and steps by 1. The arrows re-enter this
     * method through broadcast intents carrying imageSwitch and the new selectedImage.
     */
    private void buildCarouselNotification(final Context context, JSONObject nordaliaObj, RemoteViews rv, RemoteViews rv_small) {
        NotificationCompat.Builder builder;
        int switchToSingleImage = 0;

        // Fixed ID, so every arrow redraw replaces the same notification.
        int nId = notificationId;
        int index_left, index_right;
        final JSONObject extras = nordaliaObj.optJSONObject("extra");
        if (extras == null) {
            return; // nothing to show without extras
        }
        String btnText = "", cta = "";

        NotificationActionsHelper notificationActionsHelper = new NotificationActionsHelper();
        List<NotificationActionData> actionData = notificationActionsHelper.getNotificationActions(nordaliaObj);

        // Only the first action is used; it supplies the CTA button text and the deeplink used for
        // the body tap.
        if (actionData.size() > 0) {
            btnText = actionData.get(0).getDisplayText();

            cta = actionData.get(0).getDeeplinkUrl();
        }

        JSONArray dataJson = extras.optJSONArray("data");
        int imageCount = 0;
        // No data array switches to single-image mode, counting every image_data entry.
        if (dataJson == null) {
            switchToSingleImage = 1;
            dataJson = extras.optJSONArray("image_data");
            if (dataJson != null)
                imageCount = dataJson.length();
        } else {
            // In product mode only entries with a non-empty image_url are counted.
            for (int i = 0; i < dataJson.length(); i++) {
                String imgUrl = dataJson.optJSONObject(i).optString("image_url");
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageCount++;
                }
            }
        }

        // A first delivery has no selectedImage, so index 0; redraw intents carry the new index as
        // a string.
        final int selectedImageIndex = NKUtils.stringToInt(nordaliaObj.optString("selectedImage", String.valueOf(0)));

        // First build (no imageSwitch) loads every bitmap synchronously; a redraw keeps the static
        // bitmaps from that build and downloads nothing.
        if (TextUtils.isEmpty(nordaliaObj.optString("imageSwitch"))) {
            carouselBitmaps = new Bitmap[imageCount];
            for (int i = 0; i < imageCount; i++) {
                final JSONObject item = dataJson.optJSONObject(i);
                final String imageURL = item.optString("image_url");
                Bitmap image = ImageLoader2.getInstance()
                        .loadBitmap(context, imageURL, new ImageLoadListener() {
                            @Override
                            public void onImageLoadFailed(GlideException exception, Object model,
                                                          com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                                // A failed load is logged with the item JSON and URL, and the
                                // placeholder below takes the slot so indexes stay aligned with
                                // dataJson.
                                if (exception != null) {
                                    CrashlyticsLogger.logWithPriority(Log.ERROR, "IMAGE_RENDER_ERROR", exception.getLocalizedMessage());

                                }
                                CrashlyticsLogger.setOptionalCustomKey("Data", item.toString());
                                CrashlyticsLogger.recordException(new Exception("Image url -" + imageURL));
                            }
                        });
                if (image != null) {
                    carouselBitmaps[i] = image;
                } else {
                    carouselBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_placeholder);
                }
            }
        }
        int lastImage;
        // With no bitmaps, the text setup and click targets are skipped and the arrow indices stay
        // 0.
        if (carouselBitmaps != null && carouselBitmaps.length > 0) {
            rv.setTextViewText(R.id.imageTitleOpen, extras.optString("title"));
            rv_small.setTextViewText(R.id.imageTitleOpen, extras.optString("title"));

            if (extras.has("msg")) {
                rv.setViewVisibility(R.id.imageSubTitleOpen, View.VISIBLE);
                rv_small.setViewVisibility(R.id.imageSubTitleOpen, View.VISIBLE);

                rv.setTextViewText(R.id.imageSubTitleOpen, extras.optString("msg"));
                rv_small.setTextViewText(R.id.imageSubTitleOpen, extras.optString("msg"));
            } else {
                rv.setViewVisibility(R.id.imageSubTitleOpen, View.GONE);
                rv_small.setViewVisibility(R.id.imageSubTitleOpen, View.GONE);
            }

            // Single-image mode: the arrows move one image, and lastImage is the final index.
            if (switchToSingleImage != 0) {
                showSingleImage(rv, selectedImageIndex);
                rv.setOnClickPendingIntent(
                        R.id.image,
                        createOpenPendingIntent(
                                context,
                                mergeItemIntoExtra(nordaliaObj, selectedImageIndex),
                                nId
                        )
                );
                lastImage = imageCount - 1;
                index_right = selectedImageIndex + 1;
                index_left = selectedImageIndex - 1;
            } else {
                // Product mode pages by pairs; lastImage is the left index of the last page, e.g.
                // 4 items give pages (0,1),(2,3) and lastImage 2, while 5 items give
                // (0,1),(2,3),(4) and lastImage 4.
                if (imageCount % 2 == 0) {
                    lastImage = imageCount - 2;
                } else
                    lastImage = imageCount - 1;
                index_right = selectedImageIndex + 2;
                index_left = selectedImageIndex - 2;
                bindCarouselProducts(context, rv, imageCount, selectedImageIndex, dataJson, btnText, cta, nId);

                // Each panel opens its own item: mergeItemIntoExtra copies that item's fields into
                // extra, and product_2 uses the next index.
                rv.setOnClickPendingIntent(
                        R.id.product_1,
                        createOpenPendingIntent(
                                context,
                                mergeItemIntoExtra(nordaliaObj, selectedImageIndex),
                                nId
                        )
                );

                rv.setOnClickPendingIntent(
                        R.id.product_single,
                        createOpenPendingIntent(
                                context,
                                mergeItemIntoExtra(nordaliaObj, selectedImageIndex),
                                nId
                        )
                );

                rv.setOnClickPendingIntent(
                        R.id.product_2,
                        createOpenPendingIntent(
                                context,
                                mergeItemIntoExtra(nordaliaObj, selectedImageIndex + 1),
                                nId
                        )
                );
            }
        } else {
            lastImage = 0;
            index_right = 0;
            index_left = 0;
        }
        // On the last page the right arrow hides; when that page holds one item (imageCount-1
        // equals lastImage, e.g. 5 items at index 4) the single-product panel replaces the pair.
        if (selectedImageIndex == lastImage) {
            if (imageCount - 1 == lastImage) { // show single product
                rv.setViewVisibility(R.id.product_single, View.VISIBLE);
                rv.setViewVisibility(R.id.product_1, View.GONE);
                rv.setViewVisibility(R.id.product_2, View.GONE);
            }
            rv.setViewVisibility(R.id.imagenotiright, View.GONE);

        } else {
            rv.setViewVisibility(R.id.imagenotiright, View.VISIBLE);
        }
        // The left arrow hides on the first page.
        if (selectedImageIndex == 0) {
            rv.setViewVisibility(R.id.imagenotileft, View.GONE);
        } else {
            rv.setViewVisibility(R.id.imagenotileft, View.VISIBLE);
        }

        // The body tap opens the first action's deeplink with the carousel's product ids appended.
        PendingIntent mPendingIntent = createDeeplinkPendingIntent(context, cta, dataJson, nId);

        // The right arrow re-delivers the payload as a broadcast with imageSwitch set (reuse
        // cached bitmaps), received_early set (skip routeExtraAction) and selectedImage moved by
        // one page.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("alert", contentText);
        intent.putExtra("badge", "Increment");
        intent.putExtra("sound", "default");
        intent.putExtra("notif_id", nId);
        intent.putExtra("imageSwitch", "true");
        intent.putExtra("extra", nordaliaObj.optString("extra"));
        intent.putExtra("selectedImage", String.valueOf(index_right));
        intent.putExtra("received_early", "1");
        intent.putExtra("__nordalia", "true");
        // Request codes 1 and 2 keep the two arrow PendingIntents distinct, since extras alone
        // don't make them different and FLAG_UPDATE_CURRENT would otherwise overwrite one with the
        // other.
        rv.setOnClickPendingIntent(R.id.imagenotiright, PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        Intent intent1 = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent1.putExtra("alert", contentText);
        intent1.putExtra("badge", "Increment");
        intent1.putExtra("sound", "default");
        intent1.putExtra("notif_id", nId);
        intent1.putExtra("imageSwitch", "true");
        intent1.putExtra("extra", nordaliaObj.optString("extra"));
        intent1.putExtra("selectedImage", String.valueOf(index_left));
        intent1.putExtra("received_early", "1");
        intent1.putExtra("__nordalia", "true");
        rv.setOnClickPendingIntent(R.id.imagenotileft, PendingIntent.getBroadcast(context, 2, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        final String title;
        String content;

        try {
            // Both title and msg are required; if either is missing, nothing is posted even though
            // the views were already filled.
            JSONObject obj = new JSONObject(nordaliaObj.optString("extra"));
            title = obj.getString("title");
            content = obj.getString("msg");
        } catch (JSONException e) {
            Logger.logError("JSONException:", "error parsing", e);
            return;
        }


        // setOnlyAlertOnce keeps arrow redraws under the same ID from sounding again.
        builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setCustomBigContentView(rv)
                .setCustomContentView(rv_small)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(mPendingIntent)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setColor(context.getResources().getColor(R.color.notificationPrimaryDayNight))
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true);
        if (!TextUtils.isEmpty(subText)) {
            builder.setSubText(subText);
        }
        Notification notification = builder.build();

        notifySafely(context, notification, nId);

    }

    /**
     * GIF push: shows the first frame with a play button; tapping play re-delivers the payload
     * with play_gif, which makes this method post again and start GifAnimationTask.
     */
    private void buildGifNotification(final Context context, JSONObject objEvent, RemoteViews rv) {
        JSONObject extra;
        try {
            extra = objEvent.getJSONObject("extra");
            // Downloads only when nothing is cached or the URL changed since the last download;
            // the play redraw therefore reuses the bytes.
            if (gifBytes == null || (lastGifUrl != null && !lastGifUrl.equals(bigImageUrl))) {
                // Without a URL nothing is posted.
                if (bigImageUrl != null && !bigImageUrl.equals("")) {
                    try {
                        URL url = new URL(bigImageUrl);
                        // Try-with-resources closes the stream; any malformed URL or read failure
                        // returns without posting.
                        try (InputStream is = FirebasePerfUrlConnection.openStream(url)) {
                            gifBytes = readStreamBytes(is);
                        }
                        lastGifUrl = bigImageUrl;
                    } catch (MalformedURLException e) {
                        Logger.logError("NordaliaClient", "Unable to open URL, MalformedURL", e);
                        return;
                    } catch (IOException e) {
                        Logger.logError("NordaliaClient", "Unable to load URL, IOException", e);
                        return;
                    }
                } else
                    return;
            }
            // The title falls back to the static contentTitle when extra has none.
            rv.setTextViewText(R.id.imagetitleopen, extra.optString("title", contentTitle));
            rv.setTextViewText(R.id.imagesubtitleopen, contentText);
        } catch (JSONException e) {
            Logger.logError("JSONException:", "error parsing", e);
            return;
        }

        PendingIntent mPendingIntent = createOpenPendingIntent(context, objEvent, gifNotificationId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(ticker)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(rv)
                .setOnlyAlertOnce(true)
                .setContentIntent(mPendingIntent);
        if (!TextUtils.isEmpty(subText)) {
            builder.setSubText(subText);
        }
        // Decode the Byte stream acting as Gif
        final GifDecoder decoder = new GifDecoder();
        // The decoder is filled from the cached bytes; advance then getNextFrame below yields the
        // still frame shown before play.
        decoder.read(gifBytes);

        // The play button re-delivers the payload with play_gif set, the fixed GIF ID and
        // received_early, so the extra action isn't routed again.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("extra", objEvent.optString("extra"));
        intent.putExtra("play_gif", "1");
        intent.putExtra("notif_id", gifNotificationId);
        intent.putExtra("title", contentTitle);
        intent.putExtra("badge", "Increment");
        intent.putExtra("alert", contentText);
        intent.putExtra("received_early", "1");
        intent.putExtra("__nordalia", "true");

        rv.setOnClickPendingIntent(R.id.imagegifplay, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        decoder.advance();

        Bitmap gifFirstFrame = decoder.getNextFrame();
        rv.setImageViewBitmap(R.id.imagegif, gifFirstFrame);
        rv.setImageViewResource(R.id.imagegifplay, R.drawable.play_btn);

        builder.setColor(context.getResources().getColor(R.color.notificationPrimaryDayNight));

        Bitmap drawableToBitmap = NKUtils.drawableToBitmap(getResources().getDrawable((R.drawable.ic_launcher)));
        rv.setImageViewBitmap(R.id.imageopenicon, drawableToBitmap);
        applyNotificationActions(context, builder, objEvent, gifNotificationId);
        Notification n = builder.build();
        // rv is the collapsed custom view and, through this field, the expanded one too.
        n.bigContentView = rv;
        notifySafely(context, n, gifNotificationId);

        // Animate the GIF frames in the notification when playback was requested
        if (!objEvent.optString("play_gif").equals("")) {
            new GifAnimationTask(rv, decoder, builder).execute();
        }
    }

    /**
     * A null context or notification is ignored silently.
     */
    final void notifySafely(Context context, Notification notification, int id) {
        if (context == null || notification == null) return;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            notificationManager.notify(id, notification);
        } catch (SecurityException e) {
            notification.defaults = 5;
            notificationManager.notify(id, notification);
        }
    }

    /**
     * Plays the GIF inside the notification off the main thread: it waits each frame's delay,
     * swaps the frame into the shared RemoteViews and re-posts under gifNotificationId; it uses
     * the decoder left after the first frame.
     */
    private class GifAnimationTask extends AsyncTask<Void, Void, Void> {

        private RemoteViews remoteViews;
        private GifDecoder gifDecoder;
        private NotificationCompat.Builder builder;

        public GifAnimationTask(RemoteViews remoteViews, GifDecoder decoder, NotificationCompat.Builder builder) {
            this.remoteViews = remoteViews;
            this.gifDecoder = decoder;
            this.builder = builder;
        }

        @Override
        protected Void doInBackground(Void... params) {
            int totalFrameCount;
            Notification notification = null;
            // The play button stays visible during playback, and each re-post replaces the
            // previous one under the same ID.
            remoteViews.setViewVisibility(R.id.imagegifplay, View.VISIBLE);
            totalFrameCount = gifDecoder.getFrameCount();
            for (int frameNumber = 0; frameNumber < totalFrameCount; frameNumber++) {
                try {
                    // An interrupted sleep is ignored, so that frame simply shows early.
                    Thread.sleep(gifDecoder.getDelay(frameNumber));
                } catch (InterruptedException e) {
                }
                gifDecoder.advance();
                Bitmap nextFrame = gifDecoder.getNextFrame();
                remoteViews.setImageViewBitmap(R.id.imagegif, nextFrame);
                // Each frame rebuilds from the same builder; setOnlyAlertOnce keeps the re-posts
                // silent.
                notification = builder.build();
                notification.bigContentView = remoteViews;
                notifySafely(getApplicationContext(), notification, gifNotificationId);
            }
            remoteViews.setViewVisibility(R.id.imagegifplay, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.imagegifplay, R.drawable.play_btn);
            // Restores the play icon after the last frame; with zero frames notification stays
            // null and nothing extra is posted.
            if (notification != null) {
                notifySafely(getApplicationContext(), notification, gifNotificationId);
            }

            return null;
        }
    }

    /**
     * Text and picture pushes: the ID comes from the current millis cast to int, so pushes don't
     * replace each other, except verloop ones below.
     */
    private void buildDefaultNotification(Context context, JSONObject objEvent) {
        int nId = (int) System.currentTimeMillis();
        PendingIntent mPendingIntent = createOpenPendingIntent(context, objEvent, nId);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setTicker(ticker)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentIntent(mPendingIntent)
                .setAutoCancel(true)
                .setDefaults(-1);
        if (!TextUtils.isEmpty(contentTitle)) {
            mBuilder.setContentTitle(contentTitle);
        }
        if (!TextUtils.isEmpty(subText)) {
            mBuilder.setSubText(subText);
        }

        mBuilder.setColor(context.getResources().getColor(R.color.notificationPrimaryDayNight));

        // Picture pushes capture the ID and URL now and post the rest to the main looper;
        // BigPictureLoadListener then posts the notification or falls back to big text.
        if (pushType.equals("picture")) {
            final int finalNid = nId;
            final String imageUrl = bigImageUrl;
            Handler handler = new Handler(context.getMainLooper());
            handler.post(() -> loadPictureAndShow(context, mBuilder, objEvent, finalNid, imageUrl));
        } else if (!pushType.equals("silent")) {
            applyNotificationActions(context, mBuilder, objEvent, nId);
            // Verloop messages share fixed ID 222, so each new one replaces the previous.
            int notifyId = objEvent.has("verloop") ? 222 : nId;
            showBigText(context, mBuilder, contentText, notifyId);
        }
    }

    final void showBigText(Context context, NotificationCompat.Builder mBuilder, String text, int nId) {
        // Text over 38 characters gets the expandable BigTextStyle; e.g. a 40-character alert
        // expands, while a 38-character one stays a single line.
        if (text != null && text.length() > 38) {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }

        Notification notification = mBuilder.build();
        notifySafely(context, notification, nId);
    }

    /**
     * A new helper per call; it adds the payload's action buttons tied to nId.
     */
    final void applyNotificationActions(Context context, NotificationCompat.Builder builder, JSONObject objEvent, int nId) {
        NotificationActionsHelper notificationActionsHelper = new NotificationActionsHelper();
        notificationActionsHelper.addActions(context, builder, objEvent, nId);
    }

    private PendingIntent createOpenPendingIntent(Context context, JSONObject objEvent, int nId) {
        // A random request code makes each notification's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT doesn't overwrite another notification's payload.
        int requestCode = new Random().nextInt();
        String packageName = context.getPackageName();

        Intent intent = new Intent("com.parse.push.intent.OPEN");
        intent.setClass(context, DeeplinkNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("BUNDLE_SHOW_UI", true);
        // The whole payload travels as a JSON string for DeeplinkNotificationActivity, together
        // with the notification ID.
        intent.putExtra("com.parse.Data", objEvent.toString());
        intent.putExtra("extra_notification_id", nId);

        intent.setPackage(packageName);

        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Like createOpenPendingIntent but carries a deeplink URI instead of the payload, flagged with
     * action_notification_deep_link.
     */
    private PendingIntent createDeeplinkPendingIntent(Context context, String deeplinkURL, JSONArray dataJsonArray, int nId) {
        int requestCode = new Random().nextInt();

        String packageName = context.getPackageName();

        Intent intent = new Intent("com.parse.push.intent.OPEN");
        intent.setClass(context, DeeplinkNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("BUNDLE_SHOW_UI", true);
        intent.putExtra("action_notification_deep_link", true);
        intent.putExtra("extra_notification_id", nId);

        // Product ids from the carousel array are added to the CTA link before it becomes the
        // intent data.
        deeplinkURL = ApiJsonHelper.appendCarouselProductIds(deeplinkURL, dataJsonArray);
        intent.setData(Uri.parse(deeplinkURL));

        intent.setPackage(packageName);

        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * selectedImageIndex must be within carouselBitmaps; the image view replaces the product
     * panels.
     */
    private void showSingleImage(RemoteViews rv, int selectedImageIndex) {
        rv.setViewVisibility(R.id.image, View.VISIBLE);
        rv.setViewVisibility(R.id.product, View.GONE);
        rv.setImageViewBitmap(R.id.image, carouselBitmaps[selectedImageIndex]);
    }

    /**
     * Shows the discount and price of one carousel panel; {@code struckPrice} is shown struck through
     * before {@code shownPrice} when there is a discount.
     */
    private void bindPriceViews(int panel, double percentageDiscount, double struckPrice,
                                double shownPrice, String strOFF, RemoteViews rv) {
        int dividerVisibilityId, discountId, priceViewId;

        // Panel 2 uses the _2 views; any other value uses panel 1.
        if (panel == 2) {
            dividerVisibilityId = R.id.divider_2;
            discountId = R.id.txt_discount_2;
            priceViewId = R.id.txt_price_2;
        } else {
            dividerVisibilityId = R.id.divider_1;
            discountId = R.id.txt_discount_1;
            priceViewId = R.id.txt_price_1;
        }

        String strPrice = TextStyleUtils.formatRupees(Math.round(shownPrice));
        // A zero or negative discount hides the badge and divider and shows only shownPrice.
        if (percentageDiscount <= 0) {
            rv.setViewVisibility(dividerVisibilityId, View.GONE);
            rv.setViewVisibility(discountId, View.GONE);

            rv.setTextViewText(priceViewId, strPrice);
        } else {
            rv.setViewVisibility(dividerVisibilityId, View.VISIBLE);
            rv.setViewVisibility(discountId, View.VISIBLE);

            String strSlashedPrice = TextStyleUtils.formatRupees(Math.round(struckPrice));
            SpannableString subtitleSpannable = new SpannableString(strSlashedPrice + "  " + strPrice);

            rv.setTextViewText(discountId, Math.round(percentageDiscount) + "% " + strOFF);

            // Spans cover only the struck text: strikethrough, steel colour, regular font and 90%
            // size.
            if (!TextUtils.isEmpty(strSlashedPrice)) {
                subtitleSpannable.setSpan(
                        new StrikethroughSpan(),
                        0, strSlashedPrice.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                subtitleSpannable.setSpan(
                        new ForegroundColorSpan(
                                getApplicationContext().getResources().getColor(R.color.steel)),
                        0, strSlashedPrice.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                subtitleSpannable.setSpan(
                        new CustomFontSpan(getApplicationContext(), R.font.inter_regular),
                        0, strSlashedPrice.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                subtitleSpannable.setSpan(
                        new RelativeSizeSpan(0.9f),
                        0, strSlashedPrice.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            rv.setTextViewText(priceViewId, subtitleSpannable);
        }
    }

    private void bindCarouselProducts(Context context, RemoteViews rv, int imageCount,
                                      int selectedImageIndex, JSONArray dataJson,
                                      String btnText, String cta, int nId) {
        // Product mode: the panels replace the single image view.
        rv.setViewVisibility(R.id.image, View.GONE);
        rv.setViewVisibility(R.id.product, View.VISIBLE);

        // The CTA button shows only when both text and link exist.
        if (!TextUtils.isEmpty(btnText) && !TextUtils.isEmpty(cta)) {
            rv.setViewVisibility(R.id.cta_button, View.VISIBLE);
            rv.setTextViewText(R.id.cta_button, btnText);
            rv.setOnClickPendingIntent(R.id.cta_button,
                    createDeeplinkPendingIntent(context, cta, dataJson, nId));
        } else {
            rv.setViewVisibility(R.id.cta_button, View.GONE);
        }

        // Left product — main carousel item
        JSONObject leftProduct = dataJson.optJSONObject(selectedImageIndex);
        // Both the pair layout and the single layout get the selected bitmap, since the caller may
        // switch to the single panel afterwards.
        rv.setImageViewBitmap(R.id.imagenotimiddle, carouselBitmaps[selectedImageIndex]);
        rv.setImageViewBitmap(R.id.imagenotimiddle_single, carouselBitmaps[selectedImageIndex]);

        // One item shows only the single panel; otherwise the two-panel row shows.
        if (imageCount == 1) {
            rv.setViewVisibility(R.id.product_single, View.VISIBLE);
            rv.setViewVisibility(R.id.product_1, View.GONE);
            rv.setViewVisibility(R.id.product_2, View.GONE);
        } else {
            rv.setViewVisibility(R.id.product_2, View.VISIBLE);
            rv.setViewVisibility(R.id.product_1, View.VISIBLE);
            rv.setViewVisibility(R.id.product_single, View.GONE);
        }

        if (leftProduct.has("prod_name")) {
            rv.setViewVisibility(R.id.imagetitle, View.VISIBLE);
            rv.setTextViewText(R.id.imagetitle, leftProduct.optString("prod_name"));
            rv.setViewVisibility(R.id.imagetitle_single, View.VISIBLE);
            rv.setTextViewText(R.id.imagetitle_single, leftProduct.optString("prod_name"));
        } else {
            rv.setViewVisibility(R.id.imagetitle, View.GONE);
            rv.setViewVisibility(R.id.imagetitle_single, View.GONE);
        }

        if (leftProduct.has("prod_price")) {
            rv.setViewVisibility(R.id.txt_price_1, View.VISIBLE);
            rv.setViewVisibility(R.id.txt_price_1_single, View.VISIBLE);

            // Prices may carry an INR marker, which is stripped before parsing.
            double offerPrice = NKUtils.parseDouble(leftProduct.optString("prod_price").replace("INR", ""));
            double slashedPrice = offerPrice;
            if (leftProduct.has("prod_slashed_price")) {
                slashedPrice = NKUtils.parseDouble(leftProduct.optString("prod_slashed_price").replace("INR", ""));
            }
            double percentageDiscount = 0;
            if (leftProduct.has("prod_discount")) {
                // A prod_discount like "25% OFF" becomes 25.
                percentageDiscount = NKUtils.parseDouble(leftProduct.optString("prod_discount").replace("% OFF", ""));
            } else if (offerPrice > 0) {
                // Example: prod_price 1000 and prod_slashed_price 800 without prod_discount give
                // (1000-800)/1000*100 = 20, so 1000 is struck and 800 shown; equal prices give 0
                // and only the price shows.
                percentageDiscount = ((offerPrice - slashedPrice) / offerPrice) * 100d;
            }
            String strOFF = getString(R.string.str_off);

            bindPriceViews(1, percentageDiscount, offerPrice, slashedPrice, strOFF, rv);
        } else {
            // INVISIBLE keeps the row's space so panels stay aligned.
            rv.setViewVisibility(R.id.txt_price_1, View.INVISIBLE);
            rv.setViewVisibility(R.id.txt_price_1_single, View.INVISIBLE);
        }

        // Right product — secondary carousel item
        int nextImageIndex = (selectedImageIndex + 1) % imageCount;
        // The right panel wraps with the modulo, e.g. 5 items at index 4 give index 0; the caller
        // then shows only the single panel.
        JSONObject rightProduct = dataJson.optJSONObject(nextImageIndex);
        rv.setImageViewBitmap(R.id.imagenotimiddle1, carouselBitmaps[nextImageIndex]);

        if (rightProduct.has("prod_name")) {
            rv.setViewVisibility(R.id.imagetitle1, View.VISIBLE);
            rv.setTextViewText(R.id.imagetitle1, rightProduct.optString("prod_name"));
        } else {
            rv.setViewVisibility(R.id.imagetitle1, View.GONE);
        }

        if (rightProduct.has("prod_price")) {
            rv.setViewVisibility(R.id.txt_price_2, View.VISIBLE);

            double offerPrice = NKUtils.parseDouble(rightProduct.optString("prod_price").replace("INR", ""));
            double slashedPrice = offerPrice;
            if (rightProduct.has("prod_slashed_price")) {
                slashedPrice = NKUtils.parseDouble(rightProduct.optString("prod_slashed_price").replace("INR", ""));
            }
            double percentageDiscount = 0;
            if (rightProduct.has("prod_discount")) {
                percentageDiscount = NKUtils.parseDouble(rightProduct.optString("prod_discount").replace("% OFF", ""));
            } else if (offerPrice > 0) {
                percentageDiscount = ((offerPrice - slashedPrice) / offerPrice) * 100d;
            }
            String strOFF = getString(R.string.str_off);

            bindPriceViews(2, percentageDiscount, offerPrice, slashedPrice, strOFF, rv);
        } else {
            rv.setViewVisibility(R.id.txt_price_2, View.INVISIBLE);
        }
    }

    private String resolveNotificationType(JSONObject jsonExtra) {
        String type = "text";
        String strBigImageUrl = jsonExtra.optString("big_image_url", "");
        String jsonType = jsonExtra.optString("type", "");
        // A big_image_url wins over extra.type: a .gif URL gives gif, type product gives product,
        // and any other type with an image, carousel included, gives picture.
        if (strBigImageUrl.length() != 0) {
            Uri uri = Uri.parse(strBigImageUrl);
            String urlString = uri != null ? uri.toString() : "";
            String imgExtension = "";
            if (!TextUtils.isEmpty(urlString)) {
                // A URL with no dot makes lastIndexOf return -1 and substring throw;
                // applyPushDefaults catches that and falls back to text.
                imgExtension = urlString.substring(urlString.lastIndexOf("."));
            }
            // contains rather than equals, so ".../a.gif?v=2" still counts as gif.
            if (imgExtension.contains(".gif")) {
                type = "gif";
            } else if (jsonType.equals("product")) {
                type = "product";
            } else {
                type = "picture";
            }
        } else if (jsonType.equals("carousel")) {
            type = "carousel";
        } else if (jsonType.equals("silent")) {
            type = "silent";
        } else if (jsonType.equals("cart_abandoned")) {
            type = "cart_abandoned";
        } else if (jsonType.equals("bottom_strip")) {
            type = "bottom_strip";
        } else if (jsonType.equals("verifyMobile")) {
            type = "verifyMobile";
        } else if (jsonType.equals("offerPopup")) {
            type = "offerPopup";
        } else if (jsonType.equals("notification_setting")) {
            type = "notification_setting";
        } else if (jsonType.equals("linearTimer")) {
            type = "linearTimer";
        }
        return type;
    }

    /**
     * Synchronous fetch and decode; a malformed URL (blank included) or IO failure returns the
     * white shade drawable instead, while undecodable data gives null.
     */
    private Bitmap downloadBitmap(Context context, String imageUrl) {

        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            try (InputStream is = FirebasePerfUrlConnection.openStream((url))) {
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (MalformedURLException e) {

            Logger.logError("NordaliaClient", "Unable to open URL, MalformedURL", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_shade_white);
        } catch (IOException e) {

            Logger.logError("NordaliaClient", "Unable to load URL, IOException", e);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_shade_white);
        }

        return bitmap;
    }

    // read data from stream
    private byte[] readStreamBytes(InputStream inputStream) throws IOException {
        // Reads 1 KB chunks until end of stream and returns the whole content in memory; the
        // caller closes the stream.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Runs on each token refresh: the token is sent to the tracking channels, stored, and the push
     * topic subscription is renewed.
     */
    @Override
    public void onNewToken(String s) {
        Logger.logDebug("NykaaFMS", "FirebaseToken Refreshed token: " + s);

        AnalyticsTracker.trackAllChannels(getApplicationContext(), s);
        SecurityTokenStore.saveSecToken(getApplicationContext(), s);
        // subscribe to the push topic
        FirebaseMessaging.getInstance().subscribeToTopic(NykaaFirebaseMessagingService.pushTopic);
    }

    /**
     * Only order and nykaa_wallet go to the orders channel; everything else, including an empty
     * type, goes to offers.
     */
    private String channelForType(String typeString) {
        switch (typeString) {
            case "order":
            case "nykaa_wallet":
                return "com.fsn.nykaa.orders";
            default:
                return "com.fsn.nykaa.offers";
        }
    }

    private JSONObject mergeItemIntoExtra(JSONObject source, int selectedIndex) {
        try {
            // A toString round trip gives a deep copy, so the original payload stays unchanged for
            // the other panels.
            JSONObject copy = new JSONObject(source.toString());
            JSONObject extra = copy.optJSONObject("extra");
            // With no extra, no item array, an index out of range, or no item type, the original
            // payload is returned as is.
            if (extra == null) return source;

            JSONArray items = extra.optJSONArray("data");
            if (items == null) items = extra.optJSONArray("image_data");

            JSONObject selected = items != null ? items.optJSONObject(selectedIndex) : null;
            if (selected == null) return source;

            String type = selected.optString("type");
            if (TextUtils.isEmpty(type)) return source;

            // Item keys are merged into the copy's extra: name becomes title (any old name
            // removed), id goes under the type's id key, and every other key, type included,
            // overwrites the same key. Example: {type: brand, id: 12, name: X} sets title X,
            // brand_id 12 and type brand.
            for (Iterator<String> it = selected.keys(); it.hasNext(); ) {
                String key = it.next();
                switch (key) {
                    case "name":
                        if (extra.has("name")) extra.remove(key);
                        extra.put("title", selected.get(key));
                        break;
                    case "id":
                        String idKey = mapTypeToIdKey(type);
                        if (idKey != null) extra.put(idKey, selected.get(key));
                        break;
                    default:
                        extra.put(key, selected.get(key));
                        break;
                }
            }
            return copy;
        } catch (JSONException e) {
            return source;
        }
    }

    /**
     * Unknown types return null, so the caller drops the item's id.
     */
    private String mapTypeToIdKey(String type) {
        switch (type) {
            case "product":
                return "product_id";
            case "brand":
                return "brand_id";
            case "category":
                return "category_id";
            case "offer":
                return "offer_id";
            default:
                return null;
        }
    }
}
