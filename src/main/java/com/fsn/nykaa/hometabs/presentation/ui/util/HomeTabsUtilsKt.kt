/*
 * Extension helpers that HomeTabsActivity runs for startup chores: notification permission,
 * session checks, cache invalidation, deferred deep links, saving remote config, NDN SDK setup and
 * analytics identity. Deferred links arrive through a Facebook callback and are moved onto the UI
 * thread before handleIntentData runs. Remote config is saved on an io thread, and a sync
 * broadcast goes out on the main thread once the save completes. initAnalyticsForHome identifies
 * the user before logging the home page load.
 */
package com.fsn.nykaa.hometabs.presentation.ui.util

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.applinks.AppLinkData
import com.fsn.mixpanel.MixPanelCommonEventProperties
import com.fsn.mixpanel.MixPanelSuperProperties
import com.fsn.mixpanel.MixpanelUserProperties
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.NykaaApplication
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.analytics.FirebaseEventTracker
import com.fsn.nykaa.api.NykaaRestClient
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory
import com.fsn.nykaa.authentication.utils.SessionCheckScheduler
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.mixpanel.helper.PageMixpanelTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.ndnsdk_wrapper.NdnServer
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import com.fsn.nykaa.registration.KycBottomSheet
import com.fsn.nykaa.registration.network.RetailerDetailsApi
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.util.RemoteConfig
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.config.NdnClientAppConfig
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig
import com.evleno.ndn_sdk.config.Store
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/**
 * Utility functions used by HomeTabsActivity.
 */

/**
 * Requests the notification permission on Android 13+ unless the prompt flag is set;
 * a set flag is cleared afterwards.
 */
fun HomeTabsActivity.requestNotificationPermission() {
        // The flag is read once. When it is set, this call skips the prompt and clears the flag,
        // so the next call may prompt again.
        val isPushNotificationPromptShowed = AppPreferences.isPushNotificationRequested(this)
        if (!isPushNotificationPromptShowed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val notificationManager = NotificationManagerCompat.from(this)
                if (!notificationManager.areNotificationsEnabled()) {
                    // Request code 11 identifies this request in the activity's permission result
                    // callback; the prompt appears only on API 33 and above with notifications
                    // disabled.
                    requestPermissions(
                            arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),
                            11
                    )
                }
            }
        }
        if (isPushNotificationPromptShowed) {
            AppPreferences.setPushNotificationRequested(this, false)
        }
}

/**
 * Shows the session-expired dialog for an invalid session, otherwise refreshes the session check work.
 */
fun HomeTabsActivity.checkSessionValidity() {
        val work = SessionCheckScheduler()
        if (NKUtils.isSessionInvalid(this) && User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            // The invalid flag is cleared before the dialog is shown, so a later call does not
            // show the dialog again for the same expiry.
            NKUtils.setSessionInvalid(this, false)
            val error2 = NykaaNetworkRequest.ApiError2(
                    "Your session has expired. Please re-login",
                    1003
            )
            NKUtils.showDialogWithIcon(this, error2.title, error2.message2, error2.code)
            // Periodic session checks are cancelled once the logout dialog is up; in the valid
            // branch they are refreshed instead.
            work.cancelWork(this)
            Logger.logDebug(
                    SessionCheckScheduler::class.java.simpleName,
                    "Session invalid true, showing logout dialog"
            )
        } else {
            Logger.logDebug(
                    SessionCheckScheduler::class.java.simpleName,
                    "Session invalid false, checking session work manager"
            )
            work.refreshWork(this)
        }
}

/**
 * Builds the request url with the user's interested categories and removes it from the cache.
 */
fun HomeTabsActivity.sendInterestedCategoriesRequest(url: String, isUserRegistered: Boolean) {
    val params: HashMap<String, String> = HashMap()
    val user = User.getInstance(this)
    if (user != null) {
        if (isUserRegistered) {
            val array = user.interestedInCategories
            val size = array.size
            if (size != 0) {
                // Registered users' categories become indexed keys; for example, categories [3, 7]
                // give interested_in[0]=3 and interested_in[1]=7. Guests and a missing user
                // produce no params.
                for (i in 0 until size) {
                    params["interested_in[$i]"] = array[i].toString()
                }
            }
        }
    }
    val restClient = NykaaRestClient.getInstance(this)
    // The URL has to be built with the same params as the original request so that the cache entry
    // removed below matches it; no request is sent here.
    val newUrl = NykaaRestClient.getInstance(this).buildUrl(url, params)
    // The pincode is cleared on every call, and the loyalty flag only for unregistered users.
    AppPreferences.clearPincode(this)
    if (!isUserRegistered) {
        AppPreferences.clearLoyaltyUser(this)
    }
    restClient.removeFromCache(newUrl)
}

fun createRegistrationApi(baseUrl: String): RetailerDetailsApi {
        // Uses the application context rather than this activity, and passes the user prefs to the
        // Retrofit factory.
        val retrofit = RetrofitFactory.createGsonRetrofit(
                NykaaApplication.getAppContext() as Application,
                baseUrl,
                NKUtils.getUserPrefs(NykaaApplication.getAppContext() as Application)
        )
        return retrofit.create(RetailerDetailsApi::class.java)
}

fun HomeTabsActivity.openFacebookDeferredDeeplink() {
        try {
            // Exceptions thrown by the fetch call are swallowed, so a failed lookup leaves no link
            // to open.
            AppLinkData.fetchDeferredAppLinkData(
                    this,
                    AppLinkData.CompletionHandler { appLinkData ->
                        // Process app link data
                        handleDeferredDeeplink(appLinkData)
                    })
        } catch (ignored: java.lang.Exception) {
        }
}

private fun HomeTabsActivity.handleDeferredDeeplink(appLinkData: AppLinkData?) {
        // The completion handler may run off the main thread, so the launch is posted to the UI
        // thread.
        runOnUiThread { launchDeferredDeeplink(appLinkData) }
}

/**
 * Does nothing when there is no link data or no target URI.
 */
private fun HomeTabsActivity.launchDeferredDeeplink(appLinkData: AppLinkData?) {
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            // found deeplink; now launch corresponding deeplink view controller and pass in the deeplink
            appLinkData.getTargetUri()
            // The target URI is wrapped in a bare Intent so it goes through the same
            // handleIntentData path as other incoming links, with an empty second argument.
            val deeplinkIntent = Intent()
            deeplinkIntent.data = appLinkData.getTargetUri()
            handleIntentData(deeplinkIntent, "")
        }
}

/**
 * Shows the registration sheet for users with a mobile number whose registration is not approved.
 */
fun HomeTabsActivity.showNykaaDRegistrationDialog() {
        val user = User.getInstance(this)
        val mobileNumber = user.getMobileNumber()
        if (!TextUtils.isEmpty(mobileNumber) && User.NykaaDRegistrationStatus.APPROVED != user.getNykaaDRegistrationStatus()
        ) {
            val fragmentManager: FragmentManager = supportFragmentManager
            KycBottomSheet.showIfNotFinishing(this, fragmentManager, mobileNumber)
        }
}

fun HomeTabsActivity.saveBasicDetailsAsync(response: JSONObject) {
        // RemoteConfig.apply runs on an io thread and completion is observed on the main thread.
        // The Disposable is not kept and onError does nothing, so a failed save sends no
        // broadcast.
        Completable.fromAction { saveBasicAllDetailsSync(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    // trigger data sync once the details are saved
                    val intent = Intent("com.fsn.nykaa.api.NKBasicDataPullService.syncData.periodically")
                    LocalBroadcastManager.getInstance(this@saveBasicDetailsAsync.getApplicationContext())
                        .sendBroadcast(intent)
                }

                override fun onError(throwable: Throwable) {
                }
            })
}

private fun HomeTabsActivity.saveBasicAllDetailsSync(response: JSONObject) {
        RemoteConfig.apply(this, response)
}

/**
 * Being private, this is reached only from initAnalyticsForHome; its values come from the stored
 * User and the Adobe marketing id in preferences.
 */
private fun HomeTabsActivity.identifyUserInAnalytics() {
        val user = User.getInstance(this)
        // With no user nothing is set. The customer id serves as the Mixpanel identity, the
        // customer id property and the CleverTap id.
        if (user != null) {
            MixPanelSuperProperties.setCustomerId(user.getCustomerId())
            MixPanelSuperProperties.setAdobeMcId(AppPreferences.getAdobeMarketingId(this))
            MixpanelUserProperties.identifyPerson(user.getCustomerId())
            MixpanelUserProperties.setCustomerId(user.getCustomerId())
            MixpanelUserProperties.setClevertapUserId(user.getCustomerId())
            MixpanelUserProperties.setEmail(user.getEmailAddress())
            MixpanelUserProperties.setMobileNumber(user.getMobileNumber())
            MixPanelCommonEventProperties.getInstance().nykaaStore = AppConfig.appType
            MixpanelUserProperties.setAdobeMcIdList(AppPreferences.getAdobeMarketingId(this))
        }
}

/**
 * Saves the store id and initializes the NDN SDK for the home page when the ad platform is enabled.
 */
fun HomeTabsActivity.initNdnSdkForHome() {
        // The store id is saved whatever the remote flag says; only the SDK init depends on the
        // flag.
        NKUtils.saveConfigString(this, "store", getStoreId())

        val reader = RemoteConfigHelper
        if (reader.isSubKeyEnabled("ad_platform_sdk", "home")) {
            // Unlike initNdnSdkDefault, this config also takes the webP flag from remote config
            // and uses the activity as URL verifier.
            val appConfig = NdnClientAppConfig(NdnEnvironmentConfig.Prod, Store.NYKAA)
            appConfig.setIsWebPFormatEnable(reader.isEnabled("ndn_webP_enable"))
            appConfig.setUrlVerifier(this)
            appConfig.setBaseUrl(NdnServer.baseUrl(this))
            NdnSDK.getInstance().init(appConfig)
        }
}

fun HomeTabsActivity.trackUserProperties() {
        val userStatus = User.getUserStatus(getApplicationContext())
        // Only logged-in and guest users get the user-level flags below. Every status still gets
        // the IP, registration, search and startup tracking that follows.
        if (userStatus == User.UserStatus.LoggedIn || userStatus == User.UserStatus.LoggedInAsGuest) {
            AnalyticsTracker.resetTracking(this)
            val email = User.getInstance(this).getEmailAddress()
            if (email.lowercase(Locale.getDefault()).trim { it <= ' ' }.endsWith("@acme.example")) {
                FirebaseEventTracker.getInstance(this).setNykaaUser(true)
            } else {
                FirebaseEventTracker.getInstance(this).setNykaaUser(false)
            }

            // mark whether the logged in user is a loyal user
            if (User.getInstance(this).isLoyalUser == 1) {
                // Only an isLoyalUser value of exactly 1 marks the user as prive; any other value
                // clears the flag.
                FirebaseEventTracker.getInstance(this).setPriveUser(true)
            } else {
                FirebaseEventTracker.getInstance(this).setPriveUser(false)
            }

            //sending clevertap id
            if (AnalyticsTracker.getSessionId(this) != null) {
                FirebaseEventTracker.getInstance(this)
                    .setClevertapId(AnalyticsTracker.getSessionId(this))
            }

            // set whether the user is a pro customer
            if ("1" == User.getInstance(this).getProCustomer()) {
                // Only the string "1" in the pro customer field counts as pro; null or any other
                // value clears the flag.
                FirebaseEventTracker.getInstance(this).setProUser(true)
            } else {
                FirebaseEventTracker.getInstance(this).setProUser(false)
            }
        }

        val internalIp = NKUtils.getIpAddress(this)
        // The IP is sent only when it is non-empty.
        if (!TextUtils.isEmpty(internalIp)) {
            FirebaseEventTracker.getInstance(this).setIpAddress(internalIp)
        }

        // track user registration
        AnalyticsTracker.trackUserRegistration(
            this,
            User.getInstance(this),
            "",
            false,
            storeId,
            true
        )

        AnalyticsTracker.trackSearchQuery(this, storeId)
        AnalyticsTracker.trackStartup(this)
}

fun HomeTabsActivity.initAnalyticsForHome() {
        // Identity is set up before the home page load and the empty search result are tracked.
        identifyUserInAnalytics()
        PageMixpanelTracker.trackHomePageLoaded(this, true)
        AnalyticsTracker.trackSearchResult(this, "")
}

fun HomeTabsActivity.wasLaunchedFromHistory(): Boolean {
        // True only when an intent exists and its flags include the launched-from-history bit; for
        // example, FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY together with FLAG_ACTIVITY_NEW_TASK gives
        // true, and a null intent gives false.
        return !(getIntent() == null || getIntent().getFlags() and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
}
