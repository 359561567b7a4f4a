/*
 * Provides a process-wide entry point for the Retina tracker. init must run once before any use:
 * it sets up RetinaAnalyticsBridge with the host app's context, lifecycle, config and providers,
 * then stores the singleton. Each push or update method forwards to
 * RetinaAnalyticsBridge.getInstance() through a null-safe call. Such a call does nothing if the
 * bridge is missing. The nested interfaces are the host app's hooks for user data, error logging,
 * tracking status and OkHttp interceptors. All four are bundled in RetinaResourceProviders.
 */
package com.evleno.tracker.retina

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.utils.RetinaApiCallFailure
import com.evleno.tracker.retina.utils.RetinaUtil
import okhttp3.Interceptor
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class Retina private constructor(
    val retinaClientConfig: RetinaClientAppConfig,
    val retinaResourceProviders: RetinaResourceProviders,
) {

    interface ClientInterceptorsProvider {
        fun getInterceptors(): List<Interceptor>
    }

    /**
     * Implementers must supply every method except isRetinaSdkV2LogicEnable, which returns false
     * unless overridden.
     */
    interface RetinaUserDataProviders {
        fun getAppInstanceId(): String?
        fun getCustomerId(): String?
        fun getMcId(): String?
        @Throws(JSONException::class)
        fun triggerAbEventForANewRetinaSession()
        fun getSessionId(): String?
        fun getDeviceAdvertisingId(): String?

        fun isRetinaSdkV2LogicEnable(): Boolean = false
    }

    interface RetinaErrorLogListener {
        fun retinaErrorLogger(exception: Throwable?)
        fun retinaApiErrorLogger(exception: RetinaApiCallFailure?)
        fun retinaDroppedEventErrorLogger(exception: Throwable?)
    }

    interface ClientTrackingStatusProvider {
        /**
         * Tracking counts as enabled unless the host app overrides this.
         */
        fun isClientTrackingEnable(): Boolean = true
    }

    data class RetinaResourceProviders(
        val userDataProviders: RetinaUserDataProviders,
        val retinaErrorLogListener: RetinaErrorLogListener,
        val trackingStatusProvider: ClientTrackingStatusProvider,
        val clientInterceptorsProvider: ClientInterceptorsProvider,
    )

    companion object {
        /**
         * This stays null until init finishes. getInstance reads it without the lock, so callers
         * get null before init.
         */
        private var instance: Retina? = null
        private val LOCK = ReentrantLock()

        @JvmStatic
        fun getInstance(): Retina? {
            return instance
        }

        // double-checked initialisation guarded by LOCK
        fun init(
            appContext: Context,
            lifecycleOwner: LifecycleOwner,
            retinaClientAppConfig: RetinaClientAppConfig,
            retinaResourceProviders: RetinaResourceProviders,
        ) {
            // The outer check skips the lock once an instance exists. The inner check stops a
            // second thread from initialising the bridge again. Later init calls are ignored, even
            // with a different config.
            if (instance == null) {
                LOCK.withLock {
                    if (instance == null) {
                        RetinaAnalyticsBridge.initialise(
                            appContext,
                            lifecycleOwner,
                            retinaClientAppConfig,
                            retinaResourceProviders
                        )
                        // The instance is assigned only after the bridge initialises. If
                        // initialise throws, instance stays null and a later init tries again.
                        instance = Retina(retinaClientAppConfig, retinaResourceProviders)
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    fun pushABConfigData(configMap: Map<String, Any>?, isNewFetch: Boolean) {
        // If the bridge has no instance, the config is dropped and nothing is logged.
        RetinaAnalyticsBridge.getInstance()?.pushAbConfigEvent(configMap, isNewFetch)
    }

    @Throws(JSONException::class)
    fun pushABConfigForNewRetinaSession(configMap: Map<String, Any>?) {
        RetinaAnalyticsBridge.getInstance()
            ?.pushABConfigForNewRetinaSession(configMap)
    }

    fun pushEvent(eventObject: JSONObject?) {
        // A null event is not forwarded. It is reported as a non-fatal error instead.
        if (eventObject != null) {
            RetinaAnalyticsBridge.getInstance()?.pushEvent(eventObject)
        } else RetinaUtil.retinaNonFatalLogger(Exception("Retina Sdk pushEvent, Event object is null"))
    }

    fun updatedRetinaConfig(retinaConfig: JSONObject?) {
        RetinaAnalyticsBridge.getInstance()?.updatedRetinaConfig(retinaConfig)
    }

    // converts the map event to JSON via Gson before pushing it
    fun pushEvent(eventObject: Map<String, Any>?) {
        // Each failure path (null map, null Gson, null JSON, a parse error) ends in a non-fatal
        // log rather than a push. For example, mapOf("event" to "click") becomes the string
        // {"event":"click"} and then a JSONObject.
        if (eventObject != null && RetinaRetrofitApiClient.provideGson() != null) {
            try {
                val json = RetinaRetrofitApiClient.provideGson().toJson(eventObject)
                if (json != null) RetinaAnalyticsBridge.getInstance()
                    ?.pushEvent(JSONObject(json)) else RetinaUtil.retinaNonFatalLogger(
                    Exception("Retina Sdk pushEvent, Event object is null while calling pushEvent fun")
                )
            } catch (e: Exception) {
                // This also catches a JSONException from parsing the Gson output.
                RetinaUtil.retinaNonFatalLogger(e)
            }
        } else if (eventObject == null) RetinaUtil.retinaNonFatalLogger(Exception("Retina Sdk pushEvent, Event object is null")) else if (RetinaRetrofitApiClient.provideGson() == null) RetinaUtil.retinaNonFatalLogger(
            Exception("Retina Sdk pushEvent, Gson object is null")
        )
    }
}
