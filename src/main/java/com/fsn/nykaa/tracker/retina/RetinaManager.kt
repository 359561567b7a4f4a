/*
 * Sets up the Retina analytics SDK and acts as the app's bridge to it. On construction it builds a
 * common config, always picks the Prod environment, and registers itself as all four SDK provider
 * callbacks: user identifiers, tracking flags, interceptors and error loggers. Event maps, JSON
 * events and A/B remote-config data are forwarded to Retina.getInstance(), and each call does
 * nothing when that returns null. A/B data is first filtered and trimmed by the remote
 * "mixpanel_config" settings. A single shared instance is created by the companion initialise and
 * read back through getInstance.
 */
package com.fsn.nykaa.tracker.retina

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.security.SecurityTokenStore
import com.fsn.nykaa.tracker.ImpressionTracker
import com.fsn.nykaa.tracker.MixpanelConfig
import com.fsn.nykaa.util.AppPreferences
import com.evleno.tracker.retina.Retina
import com.evleno.tracker.retina.api.RetinaEnvironmentConfig
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.config.RetinaCommonConfig
import com.evleno.tracker.retina.utils.RetinaApiCallFailure
import com.evleno.tracker.retina.utils.Store
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.Interceptor
import org.json.JSONException
import org.json.JSONObject

class RetinaManager(val appContext: Context) : Retina.RetinaErrorLogListener,
    Retina.ClientTrackingStatusProvider, Retina.RetinaUserDataProviders,
    Retina.ClientInterceptorsProvider {
    private val TAG = "RetinaManager"

    /**
     * Returns the base map unchanged when the config is missing, disabled or set to sendAll.
     * Otherwise it keeps only the keys listed in configKeySet and cuts each value to trimSize
     * characters. For example, with trimSize 5, the value "variantA1" becomes "varia". Listed keys
     * that are absent or null are skipped, and a null base map gives an empty map.
     */
    private fun getOptimizedAbConfigMap(
        baseAbConfigMap: Map<String, Any>?,
        config: MixpanelConfig?
    ): Map<String, Any>? {
        if (config == null || !config.enabled) {
            return baseAbConfigMap
        }
        if (config.sendAll) {
            return baseAbConfigMap
        } else {
            val map: MutableMap<String, Any> = HashMap()

            for (key in config.configKeySet) {
                if (baseAbConfigMap != null) {
                    val value: String = baseAbConfigMap.get(key) as String? ?: continue

                    var valueCopy = value
                    if (value.length > config.trimSize) {
                        valueCopy = value.substring(0, config.trimSize)
                    }

                    map[key] = valueCopy
                }
            }

            return map
        }
    }

    /**
     * The getter builds a new RetinaCommonConfig on every read. The app name, package name,
     * vertical and SDK version come from the context and ImpressionTracker, and the currency,
     * version, build number and environment are fixed literals.
     */
    private val retinaCommonConfig: RetinaCommonConfig
        get() {
            val retinaCommonConfig = RetinaCommonConfig()
            retinaCommonConfig.appName = ImpressionTracker.getAppName(appContext)

            retinaCommonConfig.currency = "INR"
            retinaCommonConfig.appVersion = "3.8.3"
            retinaCommonConfig.appBuildNo = "18534"
            retinaCommonConfig.environment = "release"
            retinaCommonConfig.appPackageName = appContext.packageName
            retinaCommonConfig.store = Store.SUPER_STORE.storeType
            retinaCommonConfig.nykaaVertical = ImpressionTracker.superstoreName
            retinaCommonConfig.nykaaNdnSdkVersion = ImpressionTracker.sdkVersion

            return retinaCommonConfig
        }

    /**
     * Each construction calls Retina.init, so the companion's initialise is what keeps the SDK
     * from being set up more than once.
     */
    init {
        initializeRetina()
    }

    private fun initializeRetina() {
        val retinaCommonConfig = retinaCommonConfig
        // Both operands are literals that match when case is ignored, so this always picks
        // RetinaEnvironmentConfig.Prod.
        val environment = if ("release".equals(
                "Release",
                ignoreCase = true
            )
        ) RetinaEnvironmentConfig.Prod else RetinaEnvironmentConfig.PreProd
        val clientAppConfig =
            RetinaClientAppConfig(environment, Store.SUPER_STORE, retinaCommonConfig)
        // This object fills all four provider slots, which is why the class implements all four
        // Retina interfaces.
        val retinaResourceProviders = Retina.RetinaResourceProviders(
            this,
            this,
            this,
            this
        )

        Retina.init(
            appContext,
            ProcessLifecycleOwner.get(),
            clientAppConfig,
            retinaResourceProviders
        )
    }

    override fun getMcId(): String {
        return getAdobeMrktId(appContext)
    }

    /**
     * Any exception while reading the stored marketing id is logged through SecurityTokenStore,
     * and "" is returned, so getMcId never throws.
     */
    fun getAdobeMrktId(context: Context): String {
        try {
            return AppPreferences.getAdobeMarketingId(context)
        } catch (e: Exception) {
            SecurityTokenStore.logTokenEvent(TAG + " MrktId  - Exception  Visitor.getMarketingCloudId() " + e.message)
            return ""
        }
    }

    override fun getSessionId(): String? {
        return AppPreferences.getAdobeSessionId(appContext)
    }

    /**
     * A fixed "N/A" is returned, so every event carries the same app instance id.
     */
    override fun getAppInstanceId(): String {
        return "N/A"
    }

    override fun getCustomerId(): String {
        return User.getInstance(appContext).customerId
    }

    override fun getDeviceAdvertisingId(): String {
        return AppPreferences.getGoogleAdvId(appContext)
    }

    /**
     * Returns a new empty list, so the SDK gets no extra OkHttp interceptors from the app.
     */
    override fun getInterceptors(): List<Interceptor> {
        return ArrayList()
    }


    /**
     * Null throwables are ignored; others go to Crashlytics tagged "Retina Sdk" and "Retina".
     */
    override fun retinaErrorLogger(throwable: Throwable?) {
        throwable?.let {
            CrashlyticsLogger.recordExceptionWithTrace(
                this.javaClass.name,
                "Retina Sdk",
                it,
                "Retina",
                true
            )
        }
    }

    /**
     * Reporting an API failure can itself fail, so that failure is caught and recorded as an
     * exception and is not rethrown to the SDK.
     */
    override fun retinaApiErrorLogger(retinaApiCallFailure: RetinaApiCallFailure?) {
        retinaApiCallFailure?.let {
            try {
                CrashlyticsLogger.reportApiFailure(it)
            } catch (e: Exception) {
                CrashlyticsLogger.recordExceptionWithTrace(
                    this.javaClass.name,
                    "Retina Sdk",
                    e,
                    "Retina",
                    true
                )
            }
        }
    }

    /**
     * Wraps the cause in a new Throwable whose message starts with the fixed country code, and
     * keeps the original as its cause.
     */
    override fun retinaDroppedEventErrorLogger(throwable: Throwable?) {
        throwable?.let {
            val countryOfOrigin = "IN"
            val exception = Throwable("countryOfOrigin- $countryOfOrigin\n${it.message}", it)
            CrashlyticsLogger.recordExceptionWithTrace(
                this.javaClass.name,
                "Retina Sdk",
                exception,
                "Retina",
                true
            )
        }
    }

    /**
     * Both flags are always true, so client tracking and the SDK's v2 logic are always on.
     */
    override fun isClientTrackingEnable(): Boolean = true

    override fun isRetinaSdkV2LogicEnable(): Boolean = true

    fun track(retinaEventData: HashMap<String, Any?>?) {
        // Does nothing if the SDK instance is unavailable. Null values are dropped when the SDK
        // turns the map into JSON.
        @Suppress("UNCHECKED_CAST")
        Retina.getInstance()?.pushEvent(retinaEventData as Map<String, Any>?)
    }

    /**
     * Reads "mixpanel_config" on every call and filters eventData through getOptimizedAbConfigMap.
     * The result, which is null when eventData is null and there is no filtering, is pushed
     * together with the login flag.
     */
    @Throws(JSONException::class)
    fun trackABConfig(eventData: Map<String, Any>?, isUserLogin: Boolean) {
        val config = RemoteConfigManager.getObject(
            "mixpanel_config",
            MixpanelConfig::class.java
        ) as MixpanelConfig?
        val abData: Map<String, Any>? = getOptimizedAbConfigMap(eventData, config)
        Retina.getInstance()?.pushABConfigData(abData, isUserLogin)
    }

    @Throws(JSONException::class)
    override fun triggerAbEventForANewRetinaSession() {
        val eventData: Map<String, Any>? =
            getOptimizedAbConfigMap(
                RemoteConfigManager.getAllValues() as Map<String, Any>?,
                RemoteConfigManager.getObject(
                    "mixpanel_config",
                    MixpanelConfig::class.java
                ) as MixpanelConfig?
            )
        Retina.getInstance()?.pushABConfigForNewRetinaSession(eventData)
    }

    /**
     * Hands a config update to the SDK; it does nothing if the SDK instance is null.
     */
    fun updatedRetinaConfig(jsonObject: JSONObject?) {
        Retina.getInstance()?.updatedRetinaConfig(jsonObject)
    }

    /**
     * A JSON overload of track that passes the object to the SDK as it is, with no cast or
     * filtering.
     */
    fun track(retinaEventJson: JSONObject?) {
        Retina.getInstance()?.pushEvent(retinaEventJson)
    }

    companion object {
        private var instance: RetinaManager? = null

        /**
         * Returns null until initialise has run.
         */
        fun getInstance(): RetinaManager? {
            return instance
        }

        private val LOCK = ReentrantLock()
        /**
         * Double-checked locking: the first check skips the lock once an instance exists, and the
         * second check inside the lock stops two racing threads from each building a RetinaManager
         * and calling Retina.init twice.
         */
        fun initialise(appContext: Context) {
            if (getInstance() == null) {
                LOCK.withLock {
                    if (getInstance() == null) {
                        instance = RetinaManager(appContext);
                    }
                }
            }
        }
    }
}
