package com.fsn.nykaa;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fsn.imageloader.lottie.ILottieAnimationCallback;
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.analytics.FirebaseEventTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.RequestManager;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.common.presentation.callBacks.NavigationCallback;
import com.fsn.nykaa.common.presentation.ui.CommonPositiveNegativeFragment;
import com.fsn.nykaa.common.presentation.ui.DummySplashFragment;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.firestore.model.LottieFileModel;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.mixpanel.helper.IdentityEventTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.multistore.MultiStoreRegistarionActivity;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.utils.OnClearFromRecentService;
import com.fsn.nykaa.utils.UtilsKt;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends NykaaBaseActivity implements NavigationCallback, ILottieAnimationCallback {
    public static int defaultWaitTimeMs = 500;
    public static int waitTimeMs = 500;
    private static final int MAX_REGION_WAIT_ATTEMPTS = 3;
    private static final int REGION_WAIT_INTERVAL_MS = 500;
    private static final long REMOTE_CONFIG_MIN_WAIT_DEFAULT_SECONDS = 3L;
    private Handler handler;
    private Runnable pendingRunnable;
    private CompositeDisposable disposables;
    private Trace loginTrace;
    private Trace homeTrace;
    private CommonPositiveNegativeFragment dialog;
    private boolean productNotClicked;
    private ProgressBar progressBar;
    private NykaaLottieAnimationLoader lottieView;
    private Button errorButton;
    private ImageView logoView;
    private String storeToken="", agentId = "", customerId = "", customerSegment = "", customerSegmentStr = "", customerName = "", bdeName="", userRegion = "";
    private int taskId = 0, regionWaitAttempts = 0;
    private Boolean isImpersonated = false, isCheckinImpersonation = false, isVirtualCheckinImpersonation = false;
    private boolean disableAutoLogin = false;
    private final String TAG = "$SplashScreenActivity";
    private Boolean isLottieMissing = false;
    private int animationDuration = 0;
    private int blockedDialogType = -1;

    /**
     * Called once the Remote Config sync is done: fetches user segments, handles the
     * store from the install referrer and starts the IP address and region lookups.
     */
    private void routeAfterStoreCheck() {
        if (!disposables.isDisposed()) disposables.clear();
        errorButton.setVisibility(View.GONE);

        if (RemoteConfigHelper.isEnabled("user_segments") && !isImpersonated) {
            fetchUserSegments();
        }

        SharedPreferences userPrefs = NKUtils.getUserPrefs(getApplicationContext());
        String referrerString = userPrefs.getString("REFERRER", "");

        if (TextUtils.isEmpty(referrerString)) {
            referrerString = "store=" + NKUtils.getApiConfigString(this, AppConfig.appType);
        }

        if (!TextUtils.isEmpty(referrerString)) {
            try {
                Map<?, ?> query_pairs = NKUtils.parseQueryString(referrerString);
                String referrerStore = (String) query_pairs.get("store");

                Logger.logVerbose("multi_store", referrerString + " /n " + referrerStore);
                if (!TextUtils.isEmpty(referrerStore)) {
                    if (referrerStore.equalsIgnoreCase(AppConfig.appType)) {
                        scheduleNextStep();
                    } else {
                        RemoteConfigManager remoteConfigManager = new RemoteConfigManager(this);
                        remoteConfigManager.setOnCompleteListener(this::onStoreCheckResult);
                    }
                } else {
                    scheduleNextStep();
                }
            } catch (Exception ignored) {
                scheduleNextStep();
            }
            userPrefs.edit().remove("REFERRER").apply();
        } else {
            scheduleNextStep();
        }
        fetchIpAddress();
        fetchUserRegion();
    }

    /**
     * Adds a {@link DummySplashFragment} to the splash layout.
     */
    private void showHomeFragment() {
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            DummySplashFragment dummySplashFragment = new DummySplashFragment();

            fm.beginTransaction().add(R.id.fl_fragment_dummy_splash, dummySplashFragment, DummySplashFragment.class.getSimpleName())
                    .show(dummySplashFragment).commitAllowingStateLoss();
        }
    }

    private void cacheSplashFiles(String lottieJson, String bgColor) {
        UtilsKt.writeFileText(this, "splash_screen.json", lottieJson);
        UtilsKt.writeFileText(this, "splash_screen_bg_color.txt", bgColor);
    }

    /**
     * Reports the given push-settings flag to the analytics layer.
     *
     * @param pushSettingFlag the push settings flag value to report
     */
    private void reportOnboardingFlag(int pushSettingFlag) {
        User.UserStatus userStatus = User.getUserStatus(this.getApplicationContext());
        String isOnboarding = pushSettingFlag == 1 ? "yes" : "no";
        AnalyticsTracker.trackStringFeature(this, isOnboarding);
    }

    /**
     * Compares the current push-notification enabled state against the stored flag
     * and reports any change (with the channel status on API 26+ when enabled).
     * Always tracks the current state afterwards.
     */
    private void trackAppInstallState() {
        int oldFlag = AppPreferences.getPushSettingFlag(this);
        int newFlag = NKUtils.areNotificationsEnabled(this) ? 1 : 0;

        HashMap extras = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && newFlag == 1) {
            extras = NKUtils.getNotificationChannelStatus(this);
        }

        if (oldFlag == -1) {// Install of app
            AppPreferences.setPushSettingFlag(this, newFlag);
            reportOnboardingFlag(AppPreferences.getPushSettingFlag(this));
        } else if (oldFlag == 1 && newFlag == 0) {// Switch off
            AppPreferences.setPushSettingFlag(this, newFlag);
            reportOnboardingFlag(AppPreferences.getPushSettingFlag(this));

        } else if (oldFlag == 0 && newFlag == 1) {//Switched to on
            AppPreferences.setPushSettingFlag(this, newFlag);
            reportOnboardingFlag(AppPreferences.getPushSettingFlag(this));

        }

        AnalyticsTracker.trackIntMapEvent(this, newFlag, extras);

    }

    /**
     * Reads the {@code ss_app_version_code_blocked} Remote Config and blocks access if the
     * current build version code is at or below the blocked version code.
     */
    private void checkAppVersionBlocked() {
        Logger.logDebug(TAG, "checkAppVersionBlocked");

        if (RemoteConfigHelper.reader.isEnabled("ss_app_version_code_blocked")) {
            String moduleKey = "ss_app_version_code_blocked";
            String paramKey = "version_code";
            int defaultVal = Integer.MIN_VALUE;

            int disabledVersionCode = RemoteConfigHelper.reader.getIntConfig(moduleKey, paramKey, defaultVal);

            Logger.logDebug(TAG, "checkAppVersionBlocked -  blockedVersionCode:" + disabledVersionCode);

            if (18534 <= disabledVersionCode) {// this build's version code is at or below the blocked one
                blockedDialogType = 2;
                Logger.logDebug(TAG, "checkAppVersionBlocked -  showingBlockedVersionDialog:");

                showAppVersionBlockedDialog();
            } else {
                checkSecondarySpaceBlocked();
            }
        } else {
            checkSecondarySpaceBlocked();
        }
    }

    /**
     * Shows the cached splash animation when the splash config is enabled and the file
     * exists, otherwise the progress bar. When the config is enabled, the cached files
     * are refreshed on a background thread.
     */

    private void showSplashAnimation() {
        if (RemoteConfigHelper.isEnabled("ss_splash_json") && !isImpersonated) {
            startLottieLoading();

            final boolean exists = UtilsKt.fileExists(this, "splash_screen.json");

            if (exists) {

                progressBar.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);

                loadLottieFromFile("splash_screen.json");

                isLottieMissing = false;
            } else {
                lottieView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                isLottieMissing = true;

            }
        } else {
            lottieView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            isLottieMissing = true;

        }
    }
    /**
     * Reads the disha user Remote Config and blocks access if the Disha app is installed
     * and the current region is enabled; otherwise continues to home or login.
     */
    private void checkDishaUserBlocked() {
        Logger.logDebug(TAG, "userRegion ready:" + userRegion);

        boolean regionAllowed = false;
        boolean dishaUserBlockedConfigEnabled =
                false;
        if (RemoteConfigHelper.reader.isEnabled("ss_disha_user_blocked")) {
            dishaUserBlockedConfigEnabled = true;
            regionAllowed = RemoteConfigHelper.reader.isUserRegionEnabled(
                    "ss_disha_user_blocked", userRegion);
        }

        Logger.logDebug(TAG, "dishaUserBlockedConfigEnabled :" + dishaUserBlockedConfigEnabled);
        Logger.logDebug(TAG, "currentUserRegionEnabled :" + regionAllowed);

        if (!NKUtils.isDishaInstalled(this) || !dishaUserBlockedConfigEnabled || !regionAllowed) {
            // Block only when Disha app is installed AND config disables Super Store for this region
            User.UserStatus status = User.getUserStatus(getApplicationContext());

            if (status == User.UserStatus.LoggedIn || status == User.UserStatus.LoggedInAsGuest) {
                openHomeActivity();
            } else if (status == User.UserStatus.LoginPending) {
                openWelcomeLogin();
            }
        } else {
            blockedDialogType = 1;
            showDishaBlockedDialog();
        }
    }

    /**
     * Shows the app version blocking dialog when the activity is in portrait and can
     * commit fragment transactions, and fires the blocked-version analytics event.
     */
    private void showAppVersionBlockedDialog() {
        if (getSupportFragmentManager() != null && !isFinishing() && !isDestroyed()) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }

            if (getSupportFragmentManager().isStateSaved() || !isTransactionSafe) return;

            AppEventTracker.trackSsAppVersionBlocked(this);
            String dialogTittle = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_app_version_code_blocked",
                    "dialog_title",
                    getString(R.string.ss_app_version_block_title));

            String dialogDesc = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_app_version_code_blocked",
                    "dialog_desc",
                    getString(R.string.ss_app_version_block_desc));
            if (getSupportFragmentManager() == null || isFinishing() || isDestroyed()) {
                return;
            }

            if (getSupportFragmentManager().isStateSaved() || !isTransactionSafe) return;
            runOnUiThread(() -> showAppVersionDialog(dialogTittle, dialogDesc));
        }
    }


    /**
     * Checks the {@code ss_secondary_space_user_blocked} Remote Config for the current
     * user region and, if enabled, either blocks the user or passes them to the disha check.
     */
    private void checkSecondarySpaceBlocked() {
        Logger.logDebug(TAG, "checkConfigsAndShowSecondarySpaceAppBlockedDialog userRegion ready:" + userRegion);

        boolean secondarySpaceAppBlockedConfigEnabled = false;
        boolean currentUserRegionEnabled = false;
        if (RemoteConfigHelper.reader.isEnabled("ss_secondary_space_user_blocked")) {
            secondarySpaceAppBlockedConfigEnabled = true;
            currentUserRegionEnabled = RemoteConfigHelper.reader.isUserRegionEnabled(
                    "ss_secondary_space_user_blocked", userRegion);
        }
        Logger.logDebug(TAG, "secondarySpaceAppBlockedConfigEnabled :" + secondarySpaceAppBlockedConfigEnabled);
        Logger.logDebug(TAG, "secondarySpaceAppBlockedConfigEnabled-currentUserRegionEnabled :" + currentUserRegionEnabled);
        String dataDir = getApplicationInfo().dataDir;
        Logger.logDebug(TAG, "checkConfigsAndShowSecondarySpaceAppBlockedDialog-dataDir :" + dataDir);
        if (currentUserRegionEnabled) {
            Logger.logDebug(TAG, "checkConfigsAndShowSecondarySpaceAppBlockedDialog-NKUtils.countOccurrences(dataDir, \".\") :" + NKUtils.countOccurrences(dataDir, "."));
            // any mismatch in package name or data directory shows the multiple-installs dialog
            if (!getPackageName().equalsIgnoreCase("com.fsn.nykaa.superstore") ||
                    NKUtils.countOccurrences(dataDir, ".") != 3 ||
                    !dataDir.contains(getPackageName())) {
                blockedDialogType = 0;
                showSecondarySpaceBlockedDialog();
            } else {
                checkDishaUserBlocked();
            }
        } else {
            checkDishaUserBlocked();
        }
    }

    /**
     * Shows the blocking dialog instructing the user to switch to the Disha app,
     * and fires the corresponding analytics event.
     */
    private void showDishaBlockedDialog() {
        if (getSupportFragmentManager() != null && !isFinishing() && !isDestroyed()) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            if (getSupportFragmentManager().isStateSaved() || !isTransactionSafe) return;
            AppEventTracker.trackDishaUserBlockedToLogin(this);

            String dialogTittle = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_disha_user_blocked",
                    "dialog_title",
                    getString(R.string.disha_user));

            String dialogDesc = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_disha_user_blocked",
                    "dialog_desc",
                    getString(R.string.disha_user_cannot_user_ss));
            if (getSupportFragmentManager() == null || isFinishing() || isDestroyed()) {
                return;
            }

            if (getSupportFragmentManager().isStateSaved() || !isTransactionSafe) return;
            runOnUiThread(() -> showDishaDialog(dialogTittle, dialogDesc));
        }
    }

    /**
     * Syncs Remote Config together with a minimum-wait timer and continues the startup
     * flow afterwards. Shows a load error if offline.
     */
    private void syncRemoteConfig() {
        if (NKUtils.isNetworkConnected(this)) {
            long fetchIntervalSeconds = RemoteConfigManager.defaultFetchIntervalSeconds;
            // a stale config is reset and synced with a zero interval
            if (AppPreferences.isConfigStale(this)) {
                AppPreferences.setConfigStale(this, false);
                fetchIntervalSeconds = 0;
            }

            long remoteConfigMinWaitSec = RemoteConfigHelper.getLongConfig(
                    "remote_config_sync_wait",
                    "min_wait_time_sec",
                    REMOTE_CONFIG_MIN_WAIT_DEFAULT_SECONDS);
            RemoteConfigManager.loadCachedValuesAsync();
            Observable<Boolean> remoteConfigSync = Observable.merge(
                    createRemoteConfigSync(fetchIntervalSeconds),
                    Observable.just(true).delay(remoteConfigMinWaitSec, TimeUnit.SECONDS));

            disposables.add(remoteConfigSync
                    .firstElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onRemoteConfigSubscribed)
                    .doOnSuccess(this::onRemoteConfigDone)
                    .subscribe()
            );
        } else {
            runOnUiThread(this::showLoadError);
        }
    }

    /**
     * Shows the blocking dialog for secondary-space / multi-install blocking
     * and fires the analytics event.
     */
    private void showSecondarySpaceBlockedDialog() {
        if (getSupportFragmentManager() != null && !isFinishing() &&
                !isDestroyed()) {
            if (getSupportFragmentManager().isStateSaved() || !isTransactionSafe) return;
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                return;

            AppEventTracker.trackSsBlockedForMultipleInstances(this);

            String dialogTittle = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_secondary_space_user_blocked",
                    "dialog_title",
                    getString(R.string.security_issue));

            String dialogDesc = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_secondary_space_user_blocked",
                    "dialog_desc",
                    getString(R.string.multiple_app_installs_warning));
            if (isFinishing() ||
                    isDestroyed()) {
                return;
            }

            runOnUiThread(() -> showSecondarySpaceDialog(dialogTittle, dialogDesc));
        }
    }


    /**
     * Starts a background thread that refreshes the cached splash animation files.
     */
    private void startLottieLoading() {
        HandlerThread thread = new HandlerThread("splashLottieAnimation");
        thread.start();
        Handler backgroundHandler = new android.os.Handler(thread.getLooper());

        backgroundHandler.post(this::loadCachedSplashJson);
        backgroundHandler.post(thread::quitSafely);
    }

    /**
     * Stops the splash-to-login Firebase Performance trace,
     * swallowing any exception if the trace was never started.
     */
    private void stopLoginTrace() {
        try {
            loginTrace.stop();
        } catch (Exception  ignore) {
        }
    }

    /**
     * Fetches the user's last pincode and segments when their cached values are stale,
     * saves them and continues to the app version check.
     */
    private void fetchUserSegments() {
        HashMap<String, String> params = new HashMap<>();
        final ArrayList<String> attributeList = new ArrayList<>();
        if (NKUtils.isPincodeCacheExpired(this)) {
            attributeList.add("order");
        }
        if (NKUtils.isUserSegmentsExpired(this)) {
            attributeList.add("segments");

            // Take the wait time from config when no segments are cached
            if (!NKUtils.getUserPrefs(this).contains("segments"))
                waitTimeMs = RemoteConfigHelper.getIntConfig("user_segments",
                        "wait_time_ms", 500);
        }
        if (attributeList.size() > 0 && User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            String attribute = TextUtils.join(",", attributeList);
            params.put("attributes", attribute);
            WeakReference<SplashScreenActivity> reference = new WeakReference<>(this);
            NykaaRestClient.getInstance(this).getWithFlag("user", params, new NykaaResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    if (!(result instanceof JSONObject)) return;
                    JSONObject response = (JSONObject) result;
                    JSONObject obj = null;
                    if (response.has("order")) {
                        try {
                            obj = response.optJSONObject("order");
                        } catch (Exception ignored) {
                        }
                        String lastPinCode = JsonUtils.getTrimmedString(obj,
                                "last_pincode", NKUtils.getLastPincode(SplashScreenActivity.this));
                        NKUtils.saveLastPincode(SplashScreenActivity.this, lastPinCode);
                    }
                    if (response.has("segments")) {
                        try {
                            obj = response.optJSONObject("segments");
                        } catch (Exception ignored) {
                        }
                        NKUtils.saveUserSegments(SplashScreenActivity.this,
                                obj != null ? obj.toString() : NKUtils.getUserSegments(SplashScreenActivity.this));
                    }

                    if (reference.get() != null && !reference.get().isFinishing()) {
                        if (handler != null) handler.removeCallbacksAndMessages(null);
                        scheduleAppVersionCheck();
                    }
                    // Set back default value for next calls
                    waitTimeMs = defaultWaitTimeMs;
                }

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    try {
                        NKUtils.saveLastPincode(SplashScreenActivity.this, "");
                        NKUtils.saveUserSegments(SplashScreenActivity.this, "");
                        Logger.logDebug("NykaaResponseListener", error.getMessage());
                    } catch (Exception ignored) {
                    }

                    if (reference.get() != null && !reference.get().isFinishing()) {
                        if (handler != null) handler.removeCallbacksAndMessages(null);
                        scheduleAppVersionCheck();
                    }
                    // Set back default value for next calls
                    waitTimeMs = defaultWaitTimeMs;
                }
            }, "ups_api", false);
        }
    }

    /**
     * Stops the splash-to-home Firebase Performance trace,
     * swallowing any exception if the trace was never started.
     */
    private void stopHomeTrace() {
        try {
            homeTrace.stop();
        } catch (Exception  ignore) {
        }
    }


    /**
     * Sends a GET request to the IP-fetch URL (from Remote Config) and forwards the
     * response to {@link #onIpAddressFetched}. Clears the saved IP address
     * if no URL is configured.
     */
    private void fetchIpAddress() {
        String url = getIpAddressUrl();
        if (!TextUtils.isEmpty(url)) {
            StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, this::onIpAddressFetched, SplashScreenActivity::onIpError);
            RequestManager.getInstance(getApplicationContext()).getRequestQueue().add(request);
        } else {
            NKUtils.saveIpAddress(getApplicationContext(), null);
        }
    }

    /**
     * Waits until {@link #userRegion} is populated by the region API
     * or until {@link #MAX_REGION_WAIT_ATTEMPTS} attempts are used up,
     * blocking the calling thread via {@link Thread#sleep}.
     */
    private void waitForUserRegion() {
        if (userRegion.isEmpty() && regionWaitAttempts < MAX_REGION_WAIT_ATTEMPTS) {
            try {
                Thread.sleep(REGION_WAIT_INTERVAL_MS);
                regionWaitAttempts++;
                Logger.logDebug(TAG, regionWaitAttempts + " userRegion is empty, will wait for 500ms and then reattempt");
                waitForUserRegion();
            } catch (InterruptedException exception) {
                Logger.logDebug(TAG, "waitToFetchUserRegion Waiting did not work!");
                exception.printStackTrace();
            }
        }
    }

    /**
     * Sends a GET request to the region endpoint to determine the user's
     * geographic region (used for Remote Config state/zone mapping).
     */
    private void fetchUserRegion() {
        String Get_Region_URL = "https://api.retail.example/region?domain=retaildist";

        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, Get_Region_URL, this::parseUserRegion, SplashScreenActivity::onRegionError);
        RequestManager.getInstance(getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * Returns the session-type string for impersonation analytics.
     *
     * @param isCheckinImpersonation whether this is a check-in impersonation
     * @return "assisted_checkin", "assisted", or empty string when not impersonating
     */
    private String buildSessionType(Boolean isCheckinImpersonation) {
        if (isImpersonated) {
            return isCheckinImpersonation ? "assisted_checkin" : "assisted";
        }
        return "";
    }

    /**
     * Extracts the IP-fetch URL from the Remote Config "ip_address" JSON value.
     *
     * @return the configured URL, or null if the flag is disabled or the URL is blank
     */
    private String getIpAddressUrl() {
        if (RemoteConfigHelper.isEnabled("ip_address")) {
            String url = RemoteConfigManager.getStringValue("ip_address");
            try {
                JSONObject object = new JSONObject(url);
                if (NKUtils.isNotEmptyAndNotNull(object.optString("url"))) {
                    return object.optString("url");
                }
            } catch (JSONException e) {
            }
        }
        return null;
    }

    /**
     * Creates an {@link Observable} that syncs Firebase Remote Config and emits {@code true}
     * on completion.
     *
     * @param delay fetch interval passed to {@link RemoteConfigManager}
     * @return an Observable that completes after the Remote Config sync finishes
     */
    private Observable<Boolean> createRemoteConfigSync(long delay) {
        return Observable.create(emitter -> fetchRemoteConfigTask(delay, emitter));
    }

    /**
     * Calls the {@code user/user_details} endpoint for the impersonated customer,
     * persists the user profile, identifies the user in Mixpanel by session type
     * and opens the home screen.
     */
    private void fetchImpersonatedUserDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", this.customerId);

        NykaaRestClient.getInstance(getApplicationContext())
                .postAuthenticated(
                        "/user/user_details",
                        params,
                        new NykaaResponseListener() {

                            @Override
                            public void onSuccess(Object result) {
                                final JSONObject response = (JSONObject) result;
                                final SharedPreferences preferences = NKUtils.getUserPrefs(SplashScreenActivity.this);
                                User.setUpInstance(getApplicationContext(), response);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("com.fsn.nykaa.model.objects.User.groupId", customerSegment);
                                editor.putString("com.fsn.nykaa.model.objects.User.group", customerSegmentStr);
                                editor.apply();
                                User user = User.getInstance(SplashScreenActivity.this);
                                if (user != null) {
                                    AnalyticsTracker.trackUserLogin(SplashScreenActivity.this, user, "", false);
                                }
                                if (isCheckinImpersonation) {
                                    IdentityEventTracker.identifyUser(agentId, customerId, "assisted_checkin", SplashScreenActivity.this, bdeName);
                                } else if (isVirtualCheckinImpersonation) {
                                    IdentityEventTracker.identifyUser(agentId, customerId, "virtual_checkin", SplashScreenActivity.this, bdeName);
                                } else {
                                    IdentityEventTracker.identifyUser(agentId, customerId, "assisted", SplashScreenActivity.this, bdeName);
                                }
                                showHomeFragment();
                                openHomeActivity();
                            }

                            @Override
                            public void onError(NykaaResponseListener.ApiError2 apiError) {
                                if (apiError.getErrorCode() == 1003) {
                                    NKUtils.setSessionInvalid(getApplicationContext(), true);
                                }
                                NKUtils.showDialogWithIcon(
                                        SplashScreenActivity.this,
                                        apiError.getTitle(),
                                        apiError.getMessage(),
                                        apiError.getErrorCode());
                            }

                            @Override
                            public void onCompletion() {

                            }
                        },
                        "com.fsn.nykaa.activities.SlashScreenActivity.user"
                );
    }


    /**
     * Reads the launch intent, then schedules the app version check after the wait time
     * (or the Remote Config animation duration when the splash file exists), or runs it
     * at once when the intent asks to skip the basic sync. Impersonated sessions schedule nothing.
     */
    private void scheduleNextStep() {
        // Determine if we should skip basic sync (from login/intent)
        boolean skipBasicSync = false;

        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.getCategories() != null
                    && intent.getCategories().contains("android.intent.category.BROWSABLE")) {
                this.productNotClicked = false;
            }
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                this.productNotClicked = !bundle.containsKey("app_id");
                skipBasicSync = bundle.getBoolean("com.fsn.nykaa.SplashScreenActivity.skip_basic_sync", false);
                disableAutoLogin = bundle.getBoolean("com.fsn.nykaa.WelcomeLoginActivity.disbaleautologin", false);
            } else {
                this.productNotClicked = true;
            }
        }

        if (skipBasicSync) {
            // Just check app version and navigate
            if (!isImpersonated) {
                scheduleAppVersionCheck();
            }
        } else {

            if (!isImpersonated) {
                // Use a runnable so we can remove it if we get user segment success

                pendingRunnable = this::scheduleAppVersionCheck;
                if (RemoteConfigHelper.isEnabled("ss_splash_json") && UtilsKt.fileExists(this, "splash_screen.json")){
                    int fallback = 0;
                    animationDuration = RemoteConfigHelper.getIntConfig("ss_splash_json", "animation_duration", fallback);
                    if (animationDuration > 0){
                        handler.postDelayed(pendingRunnable, animationDuration);
                    }else{
                        handler.postDelayed(pendingRunnable, waitTimeMs);
                    }

                }else{
                    handler.postDelayed(pendingRunnable, waitTimeMs);
                }


            }
        }
    }

    private void hideSystemUi() {
        //hide status bar and keep on with no title action bar
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void initAnalytics() {
        AnalyticsTracker.initializeAnalytics(getApplication(), this);
        AnalyticsTracker.endSession(getApplication().getApplicationContext());
    }

    private void initViews() {
        progressBar = findViewById(com.razorpay.R.id.progressBar);
        // Lottie Animation View
        lottieView = findViewById(R.id.iv_anim_splash);
        errorButton = findViewById(R.id.error_msg_btn);
        errorButton.setOnClickListener(this::onRetryClicked);
        logoView = findViewById(R.id.iv_nykaa_logo);

        TextStyleUtils.applyFont(this, errorButton, R.font.inter_regular);

        // setup lottie animation
        showSplashAnimation();
    }


    /**
     * Initialises analytics, resets the cache flag and tracks the notification state.
     *
     * @return the string {@code "Finished"} once initialisation is done
     */
    private String runBackgroundInit() {

        initAnalytics();

        SharedPrefUtils.setCacheUse(this, false);

        trackAppInstallState();
        return "Finished";
    }

    private void showLoadError() {
        progressBar.setVisibility(View.GONE);
        errorButton.setVisibility(View.VISIBLE);
        errorButton.setText(R.string.splash_screen_error_msg);
    }

    private void hideErrorButton() {
        errorButton.setVisibility(View.GONE);
    }

    private void onRemoteConfigSubscribed(Disposable disposable) {
        runOnUiThread(this::hideErrorButton);
    }

    private void onRemoteConfigDone(Boolean success) {
        routeAfterStoreCheck();
    }

    /**
     * Refreshes the cached splash files from Firestore when they are missing, or when the
     * Remote Config updated-on timestamp is newer than the cached file's last-modified time.
     */
    private void loadCachedSplashJson() {
        FirestoreManager fbInstance = FirestoreManager.getInstance(this);
        if (fbInstance == null) return;

        String lottieCachedPath = "splash_screen.json";
        String bgColorCachedPath = "splash_screen_bg_color.txt";

        boolean isPersistedLottieAvailable =
                UtilsKt.fileExists(this, lottieCachedPath) &&
                        UtilsKt.fileExists(this, bgColorCachedPath);

        if (isPersistedLottieAvailable) {
            String cachedLottieJson = UtilsKt.readFileText(this, lottieCachedPath);
            String cachedBgColor = UtilsKt.readFileText(this, bgColorCachedPath);

            long configLastUpdatedOn =
                    RemoteConfigHelper.getLongConfig("ss_splash_json", "updatedOnInMs", 0L);
            long assetLastModifiedOn =
                    UtilsKt.getFileLastModified(this, lottieCachedPath);

            // Load new assets from firestore if RC timestamp is newer
            if (configLastUpdatedOn != 0 && assetLastModifiedOn != 0 &&
                    configLastUpdatedOn > assetLastModifiedOn) {
                loadSplashAssetsFromFirestore(fbInstance, cachedLottieJson, cachedBgColor);
            }

        }
        // Else, the cached files are missing
        else {
            loadSplashAssetsFromFirestore(fbInstance, null, null);
        }

    }

    private static void logIpFetched(Boolean updated) {
        Logger.logDebug("Ip-Address", "new value fetched");
    }

    /**
     * Handles the fetched IP address: saves it locally and, if the IP has changed and
     * the "instant_remote_config" ipAddressEnabled sub-key is active, triggers a new
     * Remote Config sync.
     *
     * @param response the raw IP address string returned by the IP-fetch endpoint
     */
    private void onIpAddressFetched(String response) {
        Logger.logDebug("Ip-Address", response);
        String currentIp = NKUtils.getIpAddress(this);
        if (currentIp != null && !currentIp.equalsIgnoreCase(response) &&
                RemoteConfigHelper.isSubKeyEnabled("instant_remote_config", "ipAddressEnabled")) {
            disposables.add(createRemoteConfigSync(0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SplashScreenActivity::logIpFetched));
        }
        NKUtils.saveIpAddress(getApplicationContext(), response);
    }

    private static void onIpError(VolleyError error) {
    }

    /**
     * Parses the region API JSON response, stores the user's country and region,
     * and updates the Firebase tracker with the country-region-zone mapping
     * from Remote Config.
     *
     * @param response the raw JSON string returned by the region API
     */
    private void parseUserRegion(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            userRegion = jsonObject.optString("Country-Region", " ");
            NKUtils.saveCountry(this, jsonObject.optString("Country", "IN"));

            FirebaseEventTracker.getInstance(this).setCountryRegion(userRegion);

            HashMap mapping = RemoteConfigHelper.getMapConfig("ss_state_region_zone_mapping", "mapping");
            if (!userRegion.trim().isEmpty() && mapping!=null && !mapping.isEmpty() && mapping.containsKey(userRegion)) {
                FirebaseEventTracker.getInstance(this).setCountryRegionZone((String) mapping.get(userRegion));

            }
        } catch (Exception ignored) {
        }
    }

    private static void onRegionError(VolleyError error) {
    }

    /**
     * Completes the RxJava emitter for the Remote Config sync {@link Observable} once
     * the Firebase Remote Config task finishes.
     *
     * @param emitter the RxJava emitter to signal completion
     * @param task    the completed Firebase {@link Task}
     */
    private static void notifyRemoteConfigResult(ObservableEmitter<Boolean> emitter, Task task) {
        if (!emitter.isDisposed()) {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    private void fetchRemoteConfigTask(long delay, ObservableEmitter<Boolean> emitter) {
        RemoteConfigManager remoteConfigManager = new RemoteConfigManager(delay, this);
        remoteConfigManager.setOnCompleteListener(task -> notifyRemoteConfigResult(emitter, task));
    }

    /**
     * Waits for {@link #userRegion} from the region API so that the region-based checks in
     * {@link #checkDishaUserBlocked()} and {@link #checkSecondarySpaceBlocked()} can use it.
     */
    private void waitForRegionInBackground() {
        waitForUserRegion();
    }

    private void onRetryClicked(View view) {
        syncRemoteConfig();
    }

    /**
     * Applies a Lottie composition obtained from a given file name and plays the animation with looping enabled.
     *
     * @param fileName    The name of the Lottie animation file to apply.
     * @param composition The parsed Lottie composition to be displayed.
     */
    private void applyLottieComposition(String fileName, LottieComposition composition) {
        if (composition != null) {
            lottieView.setComposition(composition);
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            lottieView.playAnimation();
            Logger.logInfo(TAG, "loaded composition from internal storage fileName: " + fileName);
        } else {
            Logger.logInfo(TAG, "Failed to load composition from internal storage fileName: " + fileName);
        }
    }

    /**
     * Clears the stock alert preferences.
     */
    private void prepareCaching() {
        NKUtils.clearStockAlertPrefs(this);
    }

    private String backgroundInitTask() {
        return runBackgroundInit();
    }

    private static void onLoadedString(String result) {
    }

    private static void onSplashError(Throwable error) {
    }

    /**
     * Saves the Lottie JSON and background colour fetched from Firestore to the local
     * cache; when nothing was cached before, both are written only if both are present.
     *
     * @param localJson    the cached JSON loaded from disk, if any
     * @param localBgColor the cached background colour loaded from disk, if any
     * @param remoteJson   the newly fetched JSON from Firestore (may be null)
     * @param remoteColor  the newly fetched background colour from Firestore (may be null)
     * @return null (used as a lambda-like callback)
     */
    private Unit cacheSplashAssets(String localJson, String localBgColor, String remoteJson, String remoteColor) {
        boolean bothAbsent = localJson == null && localBgColor == null;
        boolean remoteAvailable = remoteJson != null && !remoteJson.isEmpty()
                && remoteColor != null && !remoteColor.isEmpty();

        if (bothAbsent) {
            if (remoteAvailable) cacheSplashFiles(remoteJson, remoteColor);
            return null;
        }

        if (remoteJson != null && !remoteJson.isEmpty())
            UtilsKt.writeFileText(this, "splash_screen.json", remoteJson);
        if (remoteColor != null && !remoteColor.isEmpty())
            UtilsKt.writeFileText(this, "splash_screen_bg_color.txt", remoteColor);
        return null;
    }

    /**
     * Handles the result of the Remote Config fetch for a referrer store that differs
     * from the current app type: opens {@link MultiStoreRegistarionActivity} on success,
     * otherwise continues with the next step.
     *
     * @param task the completed Remote Config fetch {@link Task}
     */
    private void onStoreCheckResult(Task task) {
        if (task.isSuccessful()) {
            StoreModel storeModel = new StoreModel();
            Intent nextIntent = new Intent(this, MultiStoreRegistarionActivity.class);
            nextIntent.putExtra("StoreModel", storeModel);
            startActivity(nextIntent);
            this.finish();
        } else {
            scheduleNextStep();
        }
    }

    private void showAppVersionDialog(String dialogTittle, String dialogDesc) {
        dialog = CommonPositiveNegativeFragment.newInstance(
                dialogTittle,
                dialogDesc,
                false, this, null);

        dialog.show(getSupportFragmentManager(), null);
    }

    private void showDishaDialog(String dialogTittle, String dialogDesc) {
        dialog = CommonPositiveNegativeFragment.newInstance(
                dialogTittle,
                dialogDesc,
                false, this, null);

        dialog.show(getSupportFragmentManager(), null);
    }

    private void showSecondarySpaceDialog(String dialogTittle, String dialogDesc) {
        dialog = CommonPositiveNegativeFragment.newInstance(
                dialogTittle,
                dialogDesc,
                false, this, null);

        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Attempts to launch the Disha app via its package's launch intent.
     * If the package is not installed, the {@code null} intent is silently ignored.
     */
    private void launchDishaApp() {
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.fsn.nykaa.disha");
            if (intent != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.logDebug(TAG, "exception while launchDishaApp :" + e.getMessage());
        }
    }

    /**
     * Navigates to the home tab activity, forwarding the {@code productNotClicked} flag,
     * finishes this activity and stops the home performance trace.
     */
    private void openHomeActivity() {
        Intent goToNextIntent = NKUtils.getHomeTabsIntent(this);
        goToNextIntent.putExtra("com.fsn.nykaa.product.not.clicked", productNotClicked);
        goToNextIntent.setPackage(getPackageName());
        goToNextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(goToNextIntent);
        finish();
        stopHomeTrace();
    }

    /**
     * Transitions to the WelcomeLoginActivity
     */
    private void openWelcomeLogin() {
        // Ensure we are not starting an activity if the current one is finishing
        if (isFinishing()) {
            Logger.logInfo(TAG, "Activity is finishing. Cannot launch login flow.");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager =
                    getSystemService(ShortcutManager.class);
            if (shortcutManager != null)
                shortcutManager.removeAllDynamicShortcuts();
            else
                Logger.logTrace(TAG, "ShortcutManager is not available");
        }

        progressBar.setVisibility(View.GONE);
        stopLoginTrace();
        AnalyticsTracker.trackLoginScreenLaunch(this.getApplicationContext());

        Intent nextIntent = new Intent(this, WelcomeLoginActivity.class);
        nextIntent.putExtra("com.fsn.nykaa.WelcomeLoginActivity.disbaleautologin", disableAutoLogin);
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, logoView, "logo");

        try {
            if (!isLottieMissing && RemoteConfigHelper.isEnabled("ss_splash_json")) {
                // slide in when the splash animation was shown, else use the shared logo transition
                startActivity(nextIntent);
                overridePendingTransition(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left
                );
            } else {
                ContextCompat.startActivity(this, nextIntent, activityOptionsCompat.toBundle());
            }
            finish();
        } catch (IllegalArgumentException e) {
            Logger.logInfo(TAG, "Failed to start activity: " + e.getMessage());
        }
    }

    /**
     * Downloads the latest splash-screen JSON and background colour from Firestore and
     * passes them to {@link #cacheSplashAssets} to update the local cache if needed.
     *
     * @param fbInstance           the {@link FirestoreManager} used to talk to Firestore
     * @param cachedLottieJson     the JSON already loaded from the sandbox cache, or null
     * @param cachedBgColor        the background colour already loaded from the sandbox cache, or null
     */
    private void loadSplashAssetsFromFirestore(FirestoreManager fbInstance,
                                               String cachedLottieJson,
                                               String cachedBgColor) {
        LottieFileModel.Companion.fetchLottieFiles(fbInstance, "json", "color",
                (remoteJson, remoteColor) -> cacheSplashAssets(
                        cachedLottieJson, cachedBgColor, remoteJson, remoteColor));
    }

    /**
     * Waits for the user region on a background thread, then calls
     * {@link #checkAppVersionBlocked()} on the main thread, also after an error.
     */
    public void scheduleAppVersionCheck() {
        Completable.fromAction(this::waitForRegionInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onComplete() {
                        checkAppVersionBlocked();
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkAppVersionBlocked();
                    }
                });
    }

    @Override
    public void onBack() {
        finishAffinity();
    }

    @Override
    public void onRetry() {
        //Not needed in Splash Screen
    }

    @Override
    public void onDismiss() {
        dialog.hideCrossIcon();
        dialog.hideNegativeButton();
        dialog.setPositiveBackground(R.drawable.bg_red_for_proceed_to_pay);
        // version and secondary-space dialogs close the app, the Disha dialog switches to Disha
        dialog.setPositiveText(getString(R.string.ok_button_text));
        if (blockedDialogType == 0 || blockedDialogType == 2)
            dialog.setPositiveText(getString(R.string.close_the_app));
        else if (blockedDialogType == 1)
            dialog.setPositiveText(getString(R.string.disha_user_switch_to_disha));
    }

    @Override
    public void onCancel() {
        if (blockedDialogType == 0 || blockedDialogType == 2)
            killApp();
        else if (blockedDialogType == 1) {
            AppEventTracker.trackSwitchedToDisha(this);
            launchDishaApp();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        handler = new Handler();

        initViews();

        // Get extras from intent
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            agentId = bundle.getString("agentId");
            storeToken = bundle.getString("storeToken");
            customerId = bundle.getString("storeId");
            customerName = bundle.getString("customerName");
            bdeName = bundle.getString("bdeName");
            customerSegment = bundle.getString("customerSegment");
            customerSegmentStr = bundle.getString("customerSegmentStr");
            taskId = bundle.getInt("taskID");
            isCheckinImpersonation = bundle.getBoolean("isCheckinImpersonation");
            isVirtualCheckinImpersonation = bundle.getBoolean("isVirtualCheckinImpersonation");
        }
        if (storeToken != null) {
            isImpersonated = !storeToken.isEmpty();
        }

        // Save the impersonation state
        SharedPreferences userPref = NKUtils.getUserPrefs(this);
        SharedPreferences impersonationPref = NKUtils.getImpersonationPrefs(this);
        boolean wasImpersonated = impersonationPref.getBoolean("com.fsn.nykaa.user.impersonated.user", false);
        SharedPreferences.Editor userEditor = userPref.edit();
        SharedPreferences.Editor impersonationEditor = impersonationPref.edit();
        if (isImpersonated) {
            impersonationEditor.putInt("com.fsn.nykaa.user.impersonated.task.id", taskId);
            userEditor.putString("com.fsn.nykaa.model.objects.User.authToken", storeToken);
            userEditor.putString("com.fsn.nykaa.model.objects.User.groupId", customerSegment);
            userEditor.putString("com.fsn.nykaa.model.objects.User.group", customerSegmentStr);
            AppConfig.setAppType(customerSegment);
            impersonationEditor.putBoolean("com.fsn.nykaa.user.impersonated.user", isImpersonated);
            impersonationEditor.putString("com.fsn.nykaa.user.impersonated.customer.name", customerName);
            impersonationEditor.putBoolean("com.fsn.nykaa.user.checkinimpersonated.user", isCheckinImpersonation);
            impersonationEditor.putBoolean("com.fsn.nykaa.user.virtualcheckinimpersonated.user", isVirtualCheckinImpersonation);
            impersonationEditor.putString("com.fsn.nykaa.user.impersonated.bde.name", bdeName);
            impersonationEditor.putString("com.fsn.nykaa.user.impersonated.session_type", buildSessionType(isCheckinImpersonation));
            impersonationEditor.putInt("com.fsn.nykaa.user.impersonation.cartHealth.initial", -1);
            impersonationEditor.putInt("com.fsn.nykaa.user.impersonation.cartHealth.updated", -1);
            impersonationEditor.putString("com.fsn.nykaa.user.impersonated.agent.id", agentId);
            NKUtils.setImpersonationNotified(this, false);

            impersonationEditor.apply();
            // The store's token and group go out with the details request, so they are saved first.
            userEditor.apply();

            fetchImpersonatedUserDetails();
        } else {
            impersonationEditor.putBoolean("com.fsn.nykaa.user.impersonated.user", false);
            impersonationEditor.apply();

            if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
                showHomeFragment();
            }
        }

        if (!isImpersonated && wasImpersonated && !impersonationPref.getBoolean("com.fsn.nykaa.user.impersonated.user", false)) {
            userEditor.putString("com.fsn.nykaa.model.objects.User.customerId", "");
        }
        userEditor.remove("com.fsn.nykaa.user.impersonation.status");
        userEditor.apply();
        if (isImpersonated) UtilsKt.saveImpersonationStatus(this, false, null);

        if (User.getInstance(this) != null && User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            homeTrace = FirebasePerformance.startTrace("SplashToHome-LoadTime");
        } else {
            loginTrace = FirebasePerformance.startTrace("SplashToLogin-LoadTime");
        }
        FirebaseEventTracker.getInstance(this).setAppVersionCode(18534);
        FirebaseEventTracker.getInstance(this).setImpersonated(isImpersonated);
        hideSystemUi();

        setOrientationRequest();


        // setup disposable  object
        disposables = new CompositeDisposable();

        // Fetch configs async
        new Thread(this::syncRemoteConfig).start();

        // Clear stock alert preferences
        new Thread(this::prepareCaching).start();

        // Initialise analytics in the background
        Observable.fromCallable(this::backgroundInitTask)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(SplashScreenActivity::onLoadedString, SplashScreenActivity::onSplashError);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.global, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
        }
        AnalyticsTracker.flushPending();
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (isImpersonated && isTransactionSafe && !isServiceStarted) {
            Intent onClearFromRecentService = new Intent(getBaseContext(), OnClearFromRecentService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(onClearFromRecentService);
            } else {
                startService(onClearFromRecentService);
            }
            isServiceStarted = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (lottieView != null){
            lottieView.setVisibility(View.GONE);
        }
    }


    // loads lottie animation from local folder if available.
    public void loadLottieFromFile(String animationJsonFile) {

        try {
            File jsonFile = new File(this.getFilesDir(), animationJsonFile);

            if (!jsonFile.exists()) {
                 Logger.logInfo(TAG, "File does not exist: " + animationJsonFile);
                return;
            }

            try {
                String jsonContent = UtilsKt.readFileText(this, animationJsonFile);
                Objects.requireNonNull(jsonContent);

                LottieCompositionFactory.fromJsonString(jsonContent, null)
                        .addListener(composition -> applyLottieComposition(animationJsonFile, composition));


            } catch (Exception e) {
                Logger.logError(TAG, "Error loading Lottie from internal storage", e);
                progressBar.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Logger.logError(TAG, "Error loading Lottie from internal storage", e);
            progressBar.setVisibility(View.VISIBLE);

        }
    }

}
