/*
 * Entry screen for push notifications and deep links: it decides where a tapped notification or
 * link lands, records click analytics and then hands off. onCreate either waits for a fresh remote
 * config fetch (showWaitForConfig, racing a minimum delay) or loads cached config. Both paths meet
 * in proceedAfterConfig, which diverts paths listed by NKUtils.getBanUrlList and otherwise calls
 * resolveStoreAndRoute. That method picks the store id, then opens multistore registration or
 * login, or calls routePushIntent; onActivityResult re-enters it when those screens return.
 * routePushIntent dispatches on the intent action to handlePushOpen, onPushDeleted or
 * handleIntentData, and handlePushOpen ends in the overridden handleDeeplink.
 */
package com.fsn.nykaa.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.SharedPrefUtils;
import com.fsn.nykaa.SplashScreenActivity;
import com.fsn.nykaa.activities.ChatScreenActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.analytics.CleverTapHelper;
import com.fsn.nykaa.api.ApiJsonHelper;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.mixpanel.constants.ClickSource;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.model.objects.notificationmodels.NotificationActionData;
import com.fsn.nykaa.model.objects.notificationmodels.NotificationTrackingData;
import com.fsn.nykaa.multistore.MultiStoreHomeActivity;
import com.fsn.nykaa.multistore.MultiStoreRegistarionActivity;
import com.fsn.nykaa.util.AppPreferences;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeeplinkNotificationActivity extends DeeplinkBaseActivity {
    /**
     * Checked before handlePushOpen in routePushIntent and reset to false after each push-open
     * action; while it is true the push is skipped.
     */
    private boolean pushHandled;
    /**
     * Request code for the MultiStoreRegistarionActivity launch, matched in onActivityResult.
     */
    private static final int MULTISTORE_REG = 109;
    /**
     * Store id set by resolveStoreAndRoute from the push payload's extra.store or the link's store
     * query parameter; handleDeeplink only checks whether it is empty.
     */
    String storeId;

    /**
     * Holds the config-wait subscription from showWaitForConfig; disposed in onConfigReady and
     * onDestroy, and stays null when onCreate takes the cached-config path.
     */
    CompositeDisposable waitDisposable;


    /**
     * True when the system relaunched this activity from recents, detected by the
     * launched-from-history flag; routeByLoginStatus uses it to open the splash screen instead of
     * replaying an auto-login link.
     */
    protected boolean isLaunchedFromHistory() {
        return getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

    /**
     * Bundle keys shared by handlePushOpen and trackNotificationClick so both analytics bundles
     * use the same field names.
     */
    public final String customerIdKey = "customer_id";
    public final String notificationIdKey = "notification_id";
    public final String actionButtonKey = "action_button";
    public final String platformKey = "platform";
    public final String sourceOfClickKey = "source_of_click";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrientationRequest();
        // Only a stale config together with a true BUNDLE_SHOW_UI extra shows the progress layout
        // and waits for a fetch; the stale flag is cleared first so the next launch does not wait
        // again.
        if (AppPreferences.isConfigStale(this)
                && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("BUNDLE_SHOW_UI")) {
            AppPreferences.setConfigStale(this, false);
            showWaitForConfig();
        } else {
            // Otherwise loadCachedValuesAsync is started and routing runs within this same call,
            // without waiting on it.
            new RemoteConfigManager(this);
            RemoteConfigManager.loadCachedValuesAsync();
            proceedAfterConfig();
        }

        // Runs after either branch above, so click tracking and dismissal happen even while the
        // config wait is pending. Tracking needs both parcelable extras; the action data's display
        // text is passed as the button name.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_notification_id")) {
            if (getIntent().hasExtra("extra_notification_tracking_data") && getIntent().hasExtra("extra_notification_action_data")) {
                NotificationActionData notificationActionData = getIntent().getParcelableExtra("extra_notification_action_data");
                NotificationTrackingData notificationTrackingData = getIntent().getParcelableExtra("extra_notification_tracking_data");
                trackNotificationClick(notificationActionData.getDisplayText(), notificationTrackingData);
            }
            // Closes the notification
            if (getIntent().getExtras().getInt("extra_notification_id", -1) != -1) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(getIntent().getExtras().getInt("extra_notification_id"));
            }
        }
    }

    // Opens the link externally when its path matches one of the configured urls
    private boolean handleExternalUrl(Intent intent) {

        // No intent or no data URI means nothing to divert, so the caller continues with normal
        // routing.
        if (intent == null || intent.getData() == null) {
            return false;
        }

        Uri uri = intent.getData();

        if (uri == null || uri.getPath() == null) {
            return false;
        }

        String path = uri.getPath();
        List<String> banUrlList = NKUtils.getBanUrlList();

        // Matches on path prefix only, ignoring scheme and host; e.g. a list entry with path
        // /offers matches a link path /offers/sale. The first match opens the URI and returns
        // true, which makes the caller end the whole task.
        for (String s : banUrlList) {
            if (path.startsWith(Uri.parse(s).getPath())) {
                NKUtils.openInChrome(uri.toString(), this);
                return true;
            }
        }
        return false;
    }

    /**
     * Links of type register_kyc are exempt from the homepage redirect in handleDeeplink; a
     * missing type reads as empty and does not match.
     */
    private boolean isRegisterKycType(JSONObject jsonObject) {
        String type = jsonObject.optString("type", "");
        if (type.equals("register_kyc"))
            return true;
        return false;
    }
    @Override
    public void handleDeeplink(JSONObject dataJson, boolean fromNoti, FilterQuery.FilterSource filterSource) {
        // Payloads recognised by CleverTapHelper.hasPtId skip the home-screen launch and the
        // registration check and go straight to the base handler.
        if (CleverTapHelper.hasPtId(dataJson)) {
            super.handleDeeplink(dataJson, fromNoti, filterSource);
            finish();
            return;
        }
        // When isTaskRootActivity returns false, a home screen is started before the base handler
        // runs: multistore home when a store id and app type exist, otherwise the home tabs.
        if (!isTaskRootActivity(this)) {
            if (!TextUtils.isEmpty(storeId) && AppConfig.appType != null) {
                StoreModel storeData1 = new StoreModel();
                Intent intent = new Intent(this, MultiStoreHomeActivity.class);
                intent.putExtra("StoreModel", storeData1);
                startActivity(intent);
            } else
                startActivity(NKUtils.getHomeTabsIntent(DeeplinkNotificationActivity.this));
        }

        User userConfig = User.getInstance(this);
        // Users whose registration status is not APPROVED are sent to the homepage instead of the
        // requested page, unless the link is register_kyc; a null user keeps the original link.
        if (userConfig != null && !User.NykaaDRegistrationStatus.APPROVED.equals(userConfig.getNykaaDRegistrationStatus()) &&
                !isRegisterKycType(dataJson)) {
            // The replacement keeps no field of the original, so e.g. a product link from a
            // pending user becomes just type homepage; put cannot fail for this literal key, hence
            // the empty catch.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "homepage");
            } catch (JSONException ignored) {
            }
            dataJson = jsonObject;
        }
        // The activity finishes on every path once the base handler has run.
        super.handleDeeplink(dataJson, fromNoti,filterSource);
        finish();
    }


    /**
     * A deleted push needs no navigation, so the activity just closes.
     */
    protected void onPushDeleted(Context context, Intent intent) {
        finish();
    }

    /**
     * Only linearTimer pushes (type in extra, compared case-insensitively) can request that the
     * timer notification close; close_notification defaults to true when absent, and any other or
     * unparsable payload gives false.
     */
    private boolean shouldCloseNotification(Intent intent) {
        Bundle parseBundle = intent.getExtras();
        if (parseBundle != null && parseBundle.containsKey("com.parse.Data")) {
            try {
                JSONObject parseData = new JSONObject(parseBundle.getString("com.parse.Data"));

                JSONObject extra = parseData.optJSONObject("extra");
                if (extra != null) {
                    String type = extra.optString("type", "");

                    if (!TextUtils.isEmpty(type) && "linearTimer".equalsIgnoreCase(type)) {
                        return extra.optBoolean("close_notification", true);
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        return false;
    }

    /**
     * Same parse as shouldCloseNotification but answers only whether the push is a linearTimer
     * one; handlePushOpen uses it to keep the other notifications when a timer push is opened.
     */
    private boolean isLinearTimerPush(Intent intent) {
        Bundle parseBundle = intent.getExtras();
        if (parseBundle != null && parseBundle.containsKey("com.parse.Data")) {
            try {
                JSONObject parseData = new JSONObject(parseBundle.getString("com.parse.Data"));

                JSONObject extra = parseData.optJSONObject("extra");
                if (extra != null) {
                    String type = extra.optString("type", "");

                    return !TextUtils.isEmpty(type) && "linearTimer".equalsIgnoreCase(type);
                }
            } catch (JSONException ignored) {
            }
        }
        return false;
    }


    /**
     * showMsg is true for the visible push action and false for the silent one; only when true are
     * the flagged event and the click bundle sent. Routing then takes one branch: pt_id payloads,
     * then extra payloads, then chat payloads. A JSONException skips the rest of the parse, but
     * stock-alert prefs are still cleared.
     */
    protected void handlePushOpen(Context context, Intent intent, Boolean showMsg) {


        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // A non-timer push clears all of the app's notifications; a timer push leaves them and
            // may dismiss only the timer one.
            if (!isLinearTimerPush(intent)) {
                nm.cancelAll();
            }
            if(shouldCloseNotification(intent)) {
                NKUtils.dismissTimerNotification(this, 12346);
            }
        }
        try {
            Bundle parseBundle = intent.getExtras();
            if (parseBundle != null && parseBundle.containsKey("com.parse.Data")) {
                JSONObject parseData = new JSONObject(parseBundle.getString("com.parse.Data"));
                JSONObject extra = parseData.optJSONObject("extra");

                if (showMsg) {
                    String notificationId = parseData.optString("trig_id", "");
                    AnalyticsTracker.trackFlaggedEvent(this,parseData.optString("campaign_name",""), notificationId, false);
                    String type = "";
                   String sourceClick =  ApiJsonHelper.getClickSource(parseData);
                    if (extra != null) {
                        type = extra.optString("type", "");
                        // For carousel item taps the reported source becomes
                        // cleverTap_source_click_info and the type is forced to carousel; e.g.
                        // source carousal_item with extra type product is reported as type
                        // carousel.
                        if (sourceClick.equalsIgnoreCase("carousal_item")) {
                            sourceClick = extra.optString("cleverTap_source_click_info", "");
                            type = "carousel";
                        }
                    } else if (parseData.has("pt_id")) {
                        type = parseData.optString("pt_id","");
                    }

                    // Sent as the strings YES or NO, like the other bundle fields.
                    String actionButton = "NO";
                    if (new NotificationActionsHelper().hasNotificationActions(parseData))
                        actionButton = "YES";
                    // Each wzrk_* key and ico is copied only when present, so absent keys are left
                    // out of the bundle rather than sent empty.
                    Bundle bundle = new Bundle();
                    if (parseData.has("wzrk_inapp")) {
                        bundle.putString("wzrk_inapp", parseData.optString("wzrk_inapp"));
                    }
                    if (parseData.has("wzrk_id")) {
                        bundle.putString("wzrk_id", parseData.optString("wzrk_id"));
                    }
                    if (parseData.has("wzrk_pn")) {
                        bundle.putString("wzrk_pn", parseData.optString("wzrk_pn"));
                    }
                    if (parseData.has("wzrk_sound")) {
                        bundle.putString("wzrk_sound", parseData.optString("wzrk_sound"));
                    }
                    if (parseData.has("wzrk_bp")) {
                        bundle.putString("wzrk_bp", parseData.optString("wzrk_bp"));
                    }
                    if (parseData.has("wzrk_dl")) {
                        bundle.putString("wzrk_dl",  parseData.optString("wzrk_dl"));
                    }
                    if (parseData.has("wzrk_d")) {
                        bundle.putString("wzrk_d", parseData.optString("wzrk_d"));
                    }
                    if (parseData.has("wzrk_pivot")) {
                        bundle.putString("wzrk_pivot", parseData.optString("wzrk_pivot"));
                    }
                    if (parseData.has("ico")) {
                        bundle.putString("ico", parseData.optString("ico"));
                    }
                    if (parseData.has("wzrk_ttl")) {
                        bundle.putString("wzrk_ttl", parseData.optString("wzrk_ttl"));
                    }
                    if (parseData.has("wzrk_acct_id")) {
                        bundle.putString("wzrk_acct_id", parseData.optString("wzrk_acct_id"));
                    }
                    // With no user instance the customer id is sent as an empty string.
                    User userConfig = User.getInstance(context);
                    if (userConfig != null)
                        bundle.putString(customerIdKey, CleverTapHelper.safeCustomerId(userConfig));
                    else
                        bundle.putString(customerIdKey, "");

                    bundle.putString(notificationIdKey, notificationId);
                    bundle.putString(platformKey, "android");
                    bundle.putString("type", type);
                    bundle.putString(actionButtonKey, actionButton);
                    bundle.putString("carousal_arrow_present", ApiJsonHelper.getCarouselFlag(extra, type));
                    bundle.putString(sourceOfClickKey, sourceClick);
                    bundle.putString("transaction_id", parseData.optString("transaction_id"));
                    AnalyticsTracker.trackBundleAction(getApplicationContext(), bundle);
                    AnalyticsTracker.trackActivity(this);
                }
                if (CleverTapHelper.hasPtId(parseData)) { // clever tap flow

                    FilterQuery.FilterSource filterSource = FilterQuery.FilterSource.Push;
                    // The source becomes InApp only when is_from_in_app is present and true.
                    if (intent.hasExtra("is_from_in_app") && intent.getBooleanExtra("is_from_in_app", false)) {
                        filterSource = FilterQuery.FilterSource.InApp;
                    }

                    handleDeeplink(parseData, showMsg, filterSource);
                }else if (extra != null) { // deeplink page from the extra payload
                    handleDeeplink(extra, showMsg, FilterQuery.FilterSource.Push);
                } else if (parseData.has("_by") && parseData.optString("_by").equalsIgnoreCase("verloop")) { // Verloop way of showing deeplink page
                    Intent chatIntent = new Intent(this, ChatScreenActivity.class);
                    // Home tabs start before the chat screen when isTaskRootActivity returns
                    // false, and the activity finishes right after.
                    if (!isTaskRootActivity(this)) {
                        startActivity(NKUtils.getHomeTabsIntent(DeeplinkNotificationActivity.this));
                    }
                    startActivity(chatIntent);
                    finish();
                }

                if (parseData.optBoolean("__nordalia", false)) {
                    JSONObject payload = new JSONObject(); // not used
                    payload.put("c", parseData.optString("trig_id", ""));
                    payload.put("is_retargeting", "true");
                    payload.put("pid", "Nordalia");
                }

            } else if (parseBundle != null && parseBundle.containsKey("action_notification_deep_link")) {
                handleIntentData(intent, "");
            }
        } catch (JSONException ignored) {
        }

        // Runs even after a JSONException, because the catch wraps only the parsing and routing
        // above.
        NKUtils.clearStockAlertPrefs(context);
    }

    /**
     * Request code matched in onActivityResult to resume routing after the welcome/login screen.
     */
    private static final int OPEN_WELCOME_LOGIN = 107;

    /**
     * Any failure reading the push JSON, including a missing extra object, is swallowed and leaves
     * storeId unchanged. Push payloads take precedence over link data when both exist.
     */
    private void resolveStoreAndRoute() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("com.parse.Data")) {
                try {
                    JSONObject dataObj = new JSONObject(extras.getString("com.parse.Data"));
                    storeId = dataObj.optJSONObject("extra").optString("store");
                } catch (Exception ignored) {
                }
            } else if (getIntent().getData() != null) {
                storeId = getIntent().getData().getQueryParameter("store");
            }
        }

        User userConfig = User.getInstance(getApplicationContext());
        StoreModel storeData = new StoreModel();

        // A new StoreModel decides: an enabled store the user has not joined opens registration
        // for a result, a joined store routes now, and a disabled store falls back to the login
        // check.
        if (storeData.isStoreEnabled()) {
            // A null user counts as not registered, so registration opens for logged-out users
            // too.
            if (userConfig == null || !userConfig.getUserStores().contains(storeData.getStoreId())) {
                Intent intent = new Intent(this, MultiStoreRegistarionActivity.class);
                intent.putExtra("StoreModel", storeData);
                intent.putExtra("deeplink_notification", true);
                startActivityForResult(intent, MULTISTORE_REG);
            } else {
                routePushIntent();
                AnalyticsTracker.resetTracking(this);
            }
        } else {
            routeByLoginStatus();
        }
    }

    /**
     * Visible and silent push opens differ only in showMsg, a delete closes the activity, and any
     * other intent carrying data is handled as a link. handled is set before the work starts; an
     * intent with no known action and no data does nothing.
     */
    private void routePushIntent() {
        if (getIntent() != null) {
            String action = getIntent().getAction();
            if (action != null && action.equals("com.parse.push.intent.OPEN")) {
                if (!pushHandled) {
                    handled = true;
                    handlePushOpen(this, getIntent(), true);
                }
                pushHandled = false;
            } else if (action != null && action.equals("com.parse.silent.push.intent.OPEN")) {
                if (!pushHandled) {
                    handled = true;
                    handlePushOpen(this, getIntent(), false);
                }
                pushHandled = false;
            } else if (action != null && action.equals("com.parse.push.intent.DELETE")) {
                onPushDeleted(this, getIntent());

            } else if (getIntent().getData() != null) {
                // A stored REFERRER is used once: passed to handleIntentData and then removed, so
                // later links get an empty referrer.
                SharedPreferences preferences = NKUtils.getUserPrefs(getApplicationContext());
                handled = true;
                if (preferences.getString("REFERRER", "").length() > 0) {
                    handleIntentData(getIntent(), preferences.getString("REFERRER", ""));
                    preferences.edit().remove("REFERRER").apply();
                } else {
                    handleIntentData(getIntent(), "");
                }
            }
        }
    }

    private void routeByLoginStatus() {
        // Logged-in and guest users are routed at once; everyone else gets the welcome/login
        // screen, except dl_type=login links, which log in with the link's token.
        User.UserStatus userStatus = User.getUserStatus(getApplicationContext());
        if (userStatus == User.UserStatus.LoggedIn || userStatus == User.UserStatus.LoggedInAsGuest) {
            routePushIntent();
            AnalyticsTracker.resetTracking(this);
        } else {
            if (getIntent() != null && getIntent().getData() != null) {
                Uri uriData = getIntent().getData();
                if ("login".equalsIgnoreCase(uriData.getQueryParameter("dl_type"))) {// auto login
                    if (isLaunchedFromHistory()) {
                        startActivity(new Intent(this, SplashScreenActivity.class));
                        finish();
                        return;
                    }
                    String login_url_token = uriData.getQueryParameter("token");
                    // When isTaskRootActivity returns false the welcome screen is also opened
                    // before openLoginByLink, and the activity finishes either way.
                    if (!isTaskRootActivity(this)) {
                        openWelcomeLoginScreen("deeplink_notification", this);
                    }
                    openLoginByLink(login_url_token);
                    finish();
                } else {
                    openWelcomeLoginScreen("deeplink_notification", this);
                }
            } else {
                openWelcomeLoginScreen("deeplink_notification", this);
            }
        }
    }

    /**
     * After login, routing restarts unless the status is still LoginPending; then result 108
     * closes the activity and other results leave it open. From registration only result 110
     * restarts routing, any other result finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_WELCOME_LOGIN) {// after login goto resolve store
            if (User.getUserStatus(this) != User.UserStatus.LoginPending) {
                resolveStoreAndRoute();
            } else if (resultCode == 108) {
                finish();
            }
        } else if (requestCode == MULTISTORE_REG) {// after multistore registration finish
            if (resultCode == 110) {
                resolveStoreAndRoute();
            } else {
                finish();
            }
        }

    }

    /**
     * A banned-path link ends the whole task, so no analytics or routing runs for it. Otherwise
     * cache use is turned off and analytics initialised before routing, and registration is
     * tracked afterwards with getStoreId().
     */
    private void proceedAfterConfig() {
        if(handleExternalUrl(getIntent())) {
            finishAndRemoveTask();
            return;
        }
        SharedPrefUtils.setCacheUse(DeeplinkNotificationActivity.this, false);
        AnalyticsTracker.initializeAnalytics(this.getApplication(), this);
        resolveStoreAndRoute();
        AnalyticsTracker.trackUserRegistration(this, User.getInstance(this), "", false, getStoreId(), true);
    }

    /**
     * Races the fetch against a timer of remote_config_sync_wait.min_wait_time_sec seconds
     * (default 3); firstElement takes whichever emits first, so with the default a fetch done in 1
     * s proceeds at 1 s and a slower one at 3 s. Both sources emit TRUE.
     */
    private void showWaitForConfig() {
        long waitTimeSec = RemoteConfigHelper.getLongConfig("remote_config_sync_wait", "min_wait_time_sec", 3L);
        waitDisposable = new CompositeDisposable();
        setContentView(com.fsn.nykaa.superstore.R.layout.center_progress_bar);
        Observable config = createConfigWaitObservable();
        Observable minWait = Observable.just(Boolean.TRUE).delay(waitTimeSec, TimeUnit.SECONDS);
        waitDisposable.add(Observable.merge(config, minWait).firstElement()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ready -> {
                    onConfigReady((Boolean) ready);
                }));
    }

    /**
     * The fetch starts only when showWaitForConfig subscribes.
     */
    private Observable createConfigWaitObservable() {
        return Observable.create(emitter -> fetchRemoteConfig(emitter));
    }

    /**
     * Event call on config ready so navigate user according to deep link.
     */
    private void onConfigReady(Boolean ready) {
        // Disposing after proceeding drops the slower source of the race, so proceedAfterConfig
        // runs once.
        proceedAfterConfig();
        if (!waitDisposable.isDisposed())
            waitDisposable.dispose();
    }

    private void fetchRemoteConfig(final ObservableEmitter emitter) {

        // Emits once when the listener fires, without checking the task's result, and skips
        // emitting if the race has already disposed this emitter.
        new RemoteConfigManager(0L, this).setOnCompleteListener(task -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a pending wait from calling proceedAfterConfig after the activity
        // is destroyed.
        if (waitDisposable != null && !waitDisposable.isDisposed())
            waitDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because every routing method reads getIntent(); without it the
        // previous intent would be routed again. The config wait and notification cleanup from
        // onCreate are not repeated here.
        setIntent(intent);
        if(handleExternalUrl(getIntent())) {
            finishAndRemoveTask();
            return;
        }
        resolveStoreAndRoute();
    }

    /**
     * Sends the stored tracking bundle, adding button, customer and id fields only when a button
     * name exists, so a plain body tap sends the bundle as stored.
     */
    private void trackNotificationClick(String buttonName, NotificationTrackingData notificationTrackingData) {
        if (notificationTrackingData == null) {
            return;
        }

        if (notificationTrackingData.getClevertapBundle() != null) {
            Bundle bundle = notificationTrackingData.getClevertapBundle();
            if (!android.text.TextUtils.isEmpty(buttonName)) {
                bundle.putString("wzrk_button_name", buttonName);
                User userConfig = User.getInstance(this);
                if (userConfig != null)
                    bundle.putString(customerIdKey, CleverTapHelper.customerIdForUser(userConfig));
                else
                    bundle.putString(customerIdKey, "");
                bundle.putString(actionButtonKey, "YES");
                bundle.putString(platformKey, "android");
                bundle.putString(sourceOfClickKey, buttonName);
                bundle.putString(notificationIdKey, notificationTrackingData.getNordaliaCampaignId());
            }
            AnalyticsTracker.trackBundleAction(this, bundle);
        }

        if ((notificationTrackingData.getClevertapBundle() != null) || (notificationTrackingData.getNotifiedData() != null)) {
            // Joins notified data and button name with a colon; e.g. X and Buy give X:Buy, and a
            // null part is printed as null.
            String eventName = notificationTrackingData.getNotifiedData() + ":" + buttonName;
            MixPanelTrackingHelper.trackPushNotification(this, eventName, notificationTrackingData.getNotifiedData(),
                    ClickSource.NOTIFICATION_TRAY.getLocation());
        }
    }
}
