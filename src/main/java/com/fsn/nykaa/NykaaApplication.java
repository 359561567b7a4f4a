/*
 * Sets up the app process. After Hilt injection it stores a static application context and starts
 * network setup on a plain thread. It then runs SDK, Firebase, notification channel, analytics and
 * database setup on an RxJava io thread, and Mixpanel and AppsFlyer setup on another thread.
 * Firebase results arrive through task callbacks that chain from the FCM token to topic
 * subscription and then to the installation id, each saved through SecurityTokenStore. It also
 * listens for broadcasts that flip a preference flag and sends broadcasts from activity lifecycle
 * callbacks. The background tasks have no ordering between them.
 */
package com.fsn.nykaa;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.fsn.mixpanel.MixPanelManager;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.database.NkDatabaseHelper;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.model.tasks.GoogleAdvIdTask;
import com.fsn.nykaa.networksdk.AppNetworkUtil;
import com.fsn.nykaa.push.NykaaFirebaseMessagingService;
import com.fsn.nykaa.security.SecurityTokenStore;
import com.fsn.nykaa.swatch.Swatch;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.utils.UtilsKt;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executors;

public class NykaaApplication extends HiltBaseApplication {
    /**
     * Assigned in onCreate right after injection; before that it is null, so getAppContext and the
     * static helpers that use it return or pass null if called earlier.
     */
    private static Context appContext;
    public static boolean initialized = false;
    /**
     * Writes the active flag into user preferences for the two state actions; any other action the
     * filter lets through leaves preferences unchanged.
     */
    private final BroadcastReceiver dishaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ActiveState writes true and InActiveState writes false; apply updates the in-memory
            // value at once and writes to disk later.
            if ("com.fsn.nykaa.disha.ActiveState".equals(intent.getAction())) {
                SharedPreferences.Editor edit = NKUtils.getUserPrefs(context).edit();
                edit.putBoolean("com.fsn.nykaa.disha.active", true);
                edit.apply();
            }
            if ("com.fsn.nykaa.disha.InActiveState".equals(intent.getAction())) {
                SharedPreferences.Editor edit = NKUtils.getUserPrefs(context).edit();
                edit.putBoolean("com.fsn.nykaa.disha.active", false);
                edit.apply();
            }
        }
    };

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Registering for firebase installation id
     */
    private void registerFirebaseInstallationId() {
        // Reached only after an FCM token has arrived successfully, from onFcmTokenComplete.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> NykaaApplication.this.onFirebaseIdComplete(task));
    }

    private void initMixpanel() {
        // The literal is non-empty, so the early return below is never taken and setup proceeds.
        String mixpanelToken = "YOUR_MIXPANEL_TOKEN";
        if (TextUtils.isEmpty(mixpanelToken)) {
            return;
        }
        MixPanelManager.setIsMixPanelEnabled(true);
        // Setup runs only when no Mixpanel instance exists yet; a repeat call does nothing beyond
        // setting the enabled flag.
        if (MixPanelManager.getInstance() == null) {
            String mixpanelServerUrl = "null";
            // isEmpty is false for the four-character text "null", so the overload that takes a
            // server URL is the one called.
            if (TextUtils.isEmpty(mixpanelServerUrl)) {
                MixPanelManager.init(this, mixpanelToken);
            } else {
                MixPanelManager.init(this, mixpanelToken, mixpanelServerUrl);
            }

            String customerId = NKUtils.getUserPrefs(this).getString("com.fsn.nykaa.model.objects.User.customerId", "");
            MixPanelTrackingHelper.updateUserProperties(this);
            // AppsFlyer is told to wait for a customer user id. A guest gets the Mixpanel distinct
            // id, a logged-in user with a stored id gets that id, and a logged-in user without one
            // has the wait switched off.
            AppsFlyerLib.getInstance().waitForCustomerUserId(true);
            if (User.getUserStatus(this) != User.UserStatus.LoggedIn) {
                AppsFlyerLib.getInstance().setCustomerUserId(MixPanelManager.getInstance().getDistinctId());
            } else {
                if (!TextUtils.isEmpty(customerId)) {
                    AppsFlyerLib.getInstance().setCustomerUserId(customerId);
                } else {
                    AppsFlyerLib.getInstance().waitForCustomerUserId(false);
                }
            }
        }
    }

    /**
     * Runs on an RxJava io thread from onCreate. Most SDK steps sit in their own try block so one
     * failing SDK does not stop the later ones. An exception thrown outside those blocks ends the
     * method and reaches the observer's onError.
     */
    private void initSdks() {
        // Initialise Clevertap
        try {
            com.clevertap.android.sdk.ActivityLifecycleCallback.register(this);
        } catch(Exception e) {
            CrashlyticsLogger.recordException(e);
        }
        // Initialize Swatch's core SDK
        try {
            Swatch.factory.initialize(this, Swatch.Platform.BEAUTY);
        } catch(Exception e) {
            CrashlyticsLogger.recordException(e);
        }
        // Initialize Firebase
        FirebaseMessaging firebaseMessaging = null;
        try {
            FirebaseApp.initializeApp(this);
            firebaseMessaging = FirebaseApp.getInstance().get(FirebaseMessaging.class);
            NKUtils.setupFirebase(this);
        } catch(Exception e) {
            CrashlyticsLogger.log("Exception e - FirebaseApp.initializeApp(this) : " + e.getMessage());
            e.getMessage();
            CrashlyticsLogger.recordException(e);
        } finally {
            // The FCM token is requested even when the initialisation above failed
            try {
                // Copied into a final local because the lambda below cannot capture the reassigned
                // variable.
                final FirebaseMessaging messaging = firebaseMessaging;
                Task<String> firebaseToken = messaging.getToken();
                firebaseToken.addOnCompleteListener(task -> onFcmTokenComplete(messaging, task));
                firebaseToken.addOnFailureListener(fcmFailureException -> NKUtils.logFcmTokenError(fcmFailureException));
            } catch (Exception fcme) {
                fcme.getMessage();
                NKUtils.logFcmTokenError(fcme);
            }
        }
        // Started with an empty argument array, so the task receives no parameters.
        new GoogleAdvIdTask(this).execute(new String[0]);

        // Notification channels exist only from API 26, so older devices skip creating them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels();
        }

        AppPreferences.clearTrackSearchInteraction(this);

        try {
            AnalyticsTracker.initializeTracking(this.getApplicationContext());
            AnalyticsTracker.trackBooleanFlag(this.getApplicationContext(), Boolean.TRUE);
        } catch(Exception e) {
            CrashlyticsLogger.recordException(e);
        }

        NkDatabaseHelper.getInstance(this)
                .getWritableDatabase();
    }

    /**
     * On success the installation id is stored as the sec id and logged; on failure only the
     * exception is logged and nothing is stored.
     */
    private void onFirebaseIdComplete(Task task) {
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            SecurityTokenStore.saveSecId(getApplicationContext(), str);
            Logger.logDebug("NykaaApplication", "FirebaseId " + str);
            return;
        }

        NKUtils.logFcmIdError(task.getException());
    }

    private void saveFcmToken(String id) {
        SecurityTokenStore.saveSecToken(NykaaApplication.this, id);
    }

    /**
     * Only a successful token leads to saving it, subscribing to the push topic and requesting the
     * installation id. A failed token therefore also leaves the installation id unrequested.
     */
    private void onFcmTokenComplete(FirebaseMessaging firebaseMessaging, Task task) {
        if (task.isSuccessful()) {
            final String str = (String) task.getResult();
            // The save runs on a new single-thread executor, keeping the store write off the main
            // thread, where Task listeners run by default.
            Executors.newSingleThreadExecutor().execute(() -> saveFcmToken(str));
            Logger.logDebug("NykaaApplication", "FirebaseToken " + str);
            firebaseMessaging.subscribeToTopic(NykaaFirebaseMessagingService.pushTopic);
            registerFirebaseInstallationId();
        } else {
            NKUtils.logFcmTokenError(task.getException());
        }
    }

    /**
     * Reads the static appContext, so it only works after onCreate has assigned it.
     */
    private static void initNetworkSdk() {
        AppNetworkUtil.INSTANCE.initNetwork(appContext);
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // When a home screen is destroyed, taskID 0 is broadcast instead of the activity's
                // real task id.
                if ((activity instanceof HomeTabsActivity) || (activity instanceof HomeActivity)) {
                    Intent intent = new Intent();
                    intent.setAction("com.fsn.nykaa.disha.ACTION_SEND_DATA");
                    intent.putExtra("taskID", 0);
                    activity.sendBroadcast(intent);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Fires on every activity pause, first with that activity's task id and then with
                // the impersonation intent built by UtilsKt.
                Intent intent = new Intent();
                intent.setAction("com.fsn.nykaa.disha.ACTION_SEND_DATA");
                intent.putExtra("taskID", activity.getTaskId());
                activity.sendBroadcast(intent);
                activity.sendBroadcast(UtilsKt.buildImpersonationIntent(NykaaApplication.this.getApplicationContext()));
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    private void registerDishaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fsn.nykaa.disha.ACTION_SEND_DATA");
        intentFilter.addAction("com.fsn.nykaa.disha.ActiveState");
        intentFilter.addAction("com.fsn.nykaa.disha.InActiveState");
        intentFilter.addAction("com.fsn.nykaa.superstore.DataSync");
        try {
            // The overload with flags exists from API 26; RECEIVER_EXPORTED lets broadcasts from
            // other apps reach the receiver. Older versions use the two-argument form, where
            // dynamically registered receivers are exported anyway.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(this.dishaReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(this.dishaReceiver, intentFilter);
            }
        }catch (Exception e){
            // A registration failure is recorded and startup continues without the receiver.
            CrashlyticsLogger.recordException(e);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first because both installs below work on it.
        super.attachBaseContext(base);
        try {
            // A SplitCompat failure is swallowed so that MultiDex still installs and startup
            // carries on.
            SplitCompat.install(this);
        } catch (Exception ignored) {
        }
        MultiDex.install(this);
    }

    /**
     * Requires API 26 because of NotificationChannel; the call in initSdks sits behind that
     * version check, and any other caller needs the same check.
     */
    public void createNotificationChannels() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // HIGH importance lets offer notifications appear as heads-up alerts, while the orders
        // channel below uses DEFAULT.
        NotificationChannel offersChannel = new NotificationChannel("com.fsn.nykaa.offers", "Offers, Deals and Discount", NotificationManager.IMPORTANCE_HIGH);
        offersChannel.enableLights(true);
        // The pattern alternates off and on durations in milliseconds: wait 0, vibrate 250, pause
        // 250, vibrate 250.
        offersChannel.setVibrationPattern(new long[]{0, 250, 250, 250});
        offersChannel.setShowBadge(true);
        offersChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // A null manager skips registration without error, so the channel is left uncreated.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(offersChannel);
        }
        NotificationChannel ordersChannel = new NotificationChannel("com.fsn.nykaa.orders", "Orders and Accounts", NotificationManager.IMPORTANCE_DEFAULT);
        ordersChannel.enableLights(true);
        ordersChannel.setVibrationPattern(new long[]{0, 250, 250, 250});
        ordersChannel.setShowBadge(true);
        ordersChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(ordersChannel);
        }
    }

    @Override
    public void onCreate() {
        // Calling super first runs Hilt injection. appContext is assigned before the threads that
        // read it are started, and Thread.start makes that assignment visible to the new thread.
        super.onCreate();
        appContext = this;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.setClientToken("YOUR_FACEBOOK_CLIENT_TOKEN");

        new Thread(NykaaApplication::initNetworkSdk).start();

        // initSdks runs on an io worker; an exception thrown from it is delivered to onError and
        // recorded instead of crashing the process.
        io.reactivex.Completable.fromAction(this::initSdks).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.CompletableObserver() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                CrashlyticsLogger.recordException(e);
            }
        });

        // Mixpanel setup runs at the same time as initSdks, with no ordering between the two.
        new Thread(this::initMixpanel).start();
        // Both registrations happen on the calling thread before onCreate returns, so the receiver
        // and callbacks are active for the first activity.
        registerDishaReceiver();
        registerActivityCallbacks();
    }
}
