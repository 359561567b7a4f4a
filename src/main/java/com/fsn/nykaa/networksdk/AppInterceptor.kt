/*
 * Adds app-wide body fields and headers to network calls and reacts to server error bodies that
 * ask the app to slow its traffic. As a CacheInterceptor subclass it is handed a request URL in
 * getBodyParams and getHeaderParams. The headers built last are kept in a field, so saveResponse
 * can log them without credentials next to each non-empty response. saveResponse turns error 6001
 * into a stored wait deadline and error 6002 into a jump to VisitorPrioritizationActivity.
 * isRequestAllowed defers to AppNetworkUtil.isUrlAllowed. Lasting state lives in preferences and
 * in the companion's one-shot serviceable flag.
 */
package com.fsn.nykaa.networksdk

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.NykaaApplication
import com.fsn.nykaa.activities.VisitorPrioritizationActivity
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.service.CacheInterceptor
import com.fsn.nykaa.nykaanetwork.ApiPrioritizationPrefs
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class AppInterceptor : CacheInterceptor() {
    
    
    /**
     * Holds the headers from the most recent getHeaderParams call and is replaced whole each time,
     * so with overlapping requests it reflects whichever built its headers last.
     */
    private var headers = ArrayList<Pair<String, String>>()

    /**
     * Fields are read from preferences on every call, so a change to the stored user shows up on
     * the next request without rebuilding the client.
     */
    override fun getBodyParams(url: String): ArrayList<Pair<String, Any>> {
        val rawParams = ArrayList<Pair<String, Any>>()
        rawParams.add(Pair("app_version", "3.8.3"))
        rawParams.add(Pair("platform", "ANDROID"))
        rawParams.add(Pair("device_id", AppPreferences.getGoogleAdvId(NykaaApplication.getAppContext())))
        rawParams.add(Pair("domain", AppConfig.appFlavor))

        val prefs = NKUtils.getUserPrefs(NykaaApplication.getAppContext())
        val customerGroupId = prefs.getString("com.fsn.nykaa.model.objects.User.groupId", "")
        val proCustomer = prefs.getString("com.fsn.nykaa.model.objects.User.proCustomer", "")

        // pro is always sent. It is "true" only when the stored flag equals "1" (case ignored), so
        // a missing flag, "0" or "yes" all give "false".
        if (!TextUtils.isEmpty(proCustomer) && "1".equals(proCustomer, ignoreCase = true)) {
            rawParams.add(Pair("pro", "true"))
        } else {
            rawParams.add(Pair("pro", "false"))
        }

        // customer_group_id is left out entirely when no group id is stored, rather than sent
        // empty.
        if (!TextUtils.isEmpty(customerGroupId)) {
            rawParams.add(Pair("customer_group_id", customerGroupId ?: ""))
        }

        return rawParams
    }

    override fun getHeaderParams(url: String): ArrayList<Pair<String, String>> {
        val headerParams = ArrayList<Pair<String, String>>()
        headerParams.add(Pair("domain", "shopappD"))
        headerParams.add(Pair("Accept-Encoding", "gzip"))

        val userAgent = "shopapp-android:3.8.3"
        if (userAgent.isNotEmpty()) {
            headerParams.add(Pair("User-agent", userAgent))
        }

        // visitor-wait marks requests made while a stored wait deadline is still in the future; 0
        // means no deadline was set.
        val apiWaitTime = AppPreferences.getApiWaitTime(NykaaApplication.getAppContext())
        if (apiWaitTime != 0L && apiWaitTime > System.currentTimeMillis()) {
            headerParams.add(Pair("visitor-wait", "true"))
        }

        // One-shot: the header goes on the next request built after the flag is raised, and the
        // flag is then cleared, so later requests omit it.
        if (serviceableFlag) {
            headerParams.add(Pair("X-SERVICEABLE", "true"))
            serviceableFlag = false
        }

        try {
            val requestUri = Uri.parse(url)
            // Credential headers are added only when the URL has an authority (host part), so a
            // relative URL gets none of them.
            if (requestUri != null) {
                if (requestUri.authority != null) {
                    headerParams.add(Pair("androidVCode", "18534"))
                    headerParams.add(Pair("Authorization", "token ${User.getAuthToken(NykaaApplication.getAppContext())}"))
                    headerParams.add(Pair("token", User.getAuthToken(NykaaApplication.getAppContext())))

                    // With sec_token enabled, the security token is sent under two header names
                    // plus a device id. An empty token is still sent, and it is logged together
                    // with the URL.
                    if (RemoteConfigHelper.reader.isEnabled("sec_token")) {
                        val authToken = com.fsn.nykaa.security.SecurityTokenStore.getAuthToken(NykaaApplication.getAppContext())
                        headerParams.add(Pair("f_token", authToken))
                        headerParams.add(Pair("f-token", authToken))
                        headerParams.add(Pair("f_d_id", com.fsn.nykaa.security.SecurityTokenStore.getDeviceUuid(NykaaApplication.getAppContext())))

                        if (TextUtils.isEmpty(authToken)) {
                            com.fsn.nykaa.security.SecurityTokenStore.logTokenEvent("Empty Token $url")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // After a failure the exception is reported, and the headers gathered so far are still
            // stored and returned.
            com.fsn.nykaa.firebase.CrashlyticsLogger.recordException(e)
        }

        // Kept for headersToString, so saveResponse can log what was sent.
        this.headers = headerParams
        return headerParams
    }

    override fun recordApiLatency(duration: Long, url: String, response: String?) {
        super.recordApiLatency(duration, url, response)
    }

    override fun isOnline(): Boolean {
        return NKUtils.isNetworkConnected(NykaaApplication.getAppContext())
    }

    override fun isRequestAllowed(url: String): Boolean {
        return com.fsn.nykaa.networksdk.AppNetworkUtil.isUrlAllowed(url)
    }

    override fun cacheResponse(url: String, statusCode: Int, jsonBody: String) {
        super.cacheResponse(url, statusCode, jsonBody)
    }

    /**
     * Returns true only when the body carries error code 6001 or 6002. Empty, non-JSON or other
     * bodies return false. Every non-empty body is recorded with the last headers, minus
     * credentials, before parsing.
     */
    override fun saveResponse(url: String, statusCode: Int, jsonBody: String): Boolean {
        if (jsonBody.isEmpty()) {
            return false
        }

        val firestoreManager = com.fsn.nykaa.firebase.firestore.FirestoreManager.getInstance(NykaaApplication.getAppContext())
        firestoreManager.recordApiHealth(url, headersToString(), "", "", statusCode, jsonBody, "", "")

        val parsedJson = try {
            Gson().fromJson(jsonBody, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }

        return if (parsedJson != null) {
            var handled: Boolean
            val intent = Intent()
            // A body without an error field maps to 1000, which falls to the else branch and
            // returns false.
            val errorContainerCode = com.fsn.nykaa.nykaa_networking.util.ErrorMapper.getIntOrDefault(parsedJson, "error", Integer.parseInt("1000"))
            val errorToString = com.fsn.nykaa.nykaa_networking.util.ErrorMapper.getStringOrDefault(parsedJson, "message", "Something went wrong")
            val imageToString = com.fsn.nykaa.nykaa_networking.util.ErrorMapper.getStringOrDefault(parsedJson, "image_url", "")
            val titleString = com.fsn.nykaa.nykaa_networking.util.ErrorMapper.getStringOrDefault(parsedJson, "title", "")
            // A missing wait_time_in_seconds gives 0, which storeVisitorWait treats as no deadline
            // to store.
            val waitTimeInSeconds = com.fsn.nykaa.nykaa_networking.util.ErrorMapper.getIntOrDefault(parsedJson, "wait_time_in_seconds", 0).toLong()

            intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.type", errorContainerCode)
            intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.text", errorToString)
            intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.image", imageToString)
            intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.title", titleString)

            when (errorContainerCode) {
                6001 -> {
                    storeVisitorWait(waitTimeInSeconds)
                    handled = true
                }
                6002 -> {
                    val webUrl = com.fsn.nykaa.nykaa_networking.util.ErrorMapper.getStringOrDefault(parsedJson, "web_url", "")
                    val attributedTitle = com.fsn.nykaa.nykaa_networking.util.ErrorMapper.getStringOrDefault(parsedJson, "attributed_title", "")
                    intent.putExtra("_error_web_url", webUrl)
                    // Replaces the plain title put above, so the visitor page shows
                    // attributed_title, or an empty string when that field is absent.
                    intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.title", attributedTitle)
                    redirectToVisitorPage(intent)
                    handled = true
                }
                else -> {
                    handled = false
                }
            }
            handled
        } else {
            false
        }
    }

    private fun headersToString(): String {
        // Credential headers are dropped by name; for example [(domain, x), (token, t)] becomes
        // the string "[(domain, x)]".
        return headers.filter { it.first !in setOf("Authorization", "token", "f_token", "f-token") }.toString()
    }

    private fun storeVisitorWait(waitTime: Long) {
        val context = NykaaApplication.getAppContext()
        // Both analytics events fire on every 6001 response, even when the wait time is 0 and
        // nothing is stored.
        AnalyticsTracker.trackCustomEvent(context, "app_api_down")
        AnalyticsTracker.trackStringEvent(context, "app_api_down")

        if (waitTime != 0L) {
            // For example, a wait of 120 seconds gives a deadline 120000 ms after the current
            // time.
            val finalWaitTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(waitTime)
            val storedWaitTime = ApiPrioritizationPrefs.getWaitTime(context)

            Logger.logDebug("AppInterceptor", " finalWaitTime -> " + DateFormat.getDateTimeInstance().format(Date(finalWaitTime)))
            Logger.logDebug("AppInterceptor", " storedWaitTime -> " + DateFormat.getDateTimeInstance().format(Date(storedWaitTime)))

            // A new deadline is written when none is stored or the stored one has passed. While
            // one is running, the value is kept.
            if (System.currentTimeMillis() >= storedWaitTime) {
                ApiPrioritizationPrefs.setWaitTime(context, 0L)
                ApiPrioritizationPrefs.setWaitTime(context, finalWaitTime)
            }
        }
    }

    /**
     * Does nothing when the app is not in the foreground, so a 6002 received in the background
     * shows no screen. NEW_TASK is required when starting from the application context, and
     * CLEAR_TASK clears the existing task before the visitor page starts.
     */
    private fun redirectToVisitorPage(intent: Intent) {
        val context = NykaaApplication.getAppContext()
        if (isAppForeground()) {
            intent.setClass(context, VisitorPrioritizationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * True only when a running process named after the package has foreground importance; a null
     * process list counts as background.
     */
    private fun isAppForeground(): Boolean {
        val context = NykaaApplication.getAppContext()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false

        val packageName = context.packageName
        for (processInfo in runningAppProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    processInfo.processName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * serviceableFlag can be read from anywhere but written only inside this class, where
     * getHeaderParams clears it after use.
     */
    companion object {
        // Flags
        var serviceableFlag: Boolean = false
            private set
    }
}
