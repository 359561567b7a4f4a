/*
 * Routes analytics events, A/B config snapshots, lifecycle callbacks and config updates to one of
 * two event pushers, picked once when the singleton is created. initialise sets up the environment
 * and device properties, builds the bridge and its pusher, and registers the bridge as a lifecycle
 * observer. Every later method checks the same static flag to choose between the V2 pusher and the
 * original one. On the original path, A/B config maps go through a debounced subject before being
 * formatted. On the V2 path, they are formatted and sent at once.
 */
package com.evleno.tracker.retina

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evleno.tracker.retina.analytics.RetinaEventPusher
import com.evleno.tracker.retina.analytics.RetinaEventPusherV2
import com.evleno.tracker.retina.analytics.RetinaEventTypes
import com.evleno.tracker.retina.api.RetinaEnvironment
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.config.RetinaDeviceProperties
import com.evleno.tracker.retina.utils.RetinaLifecycleObserver
import com.evleno.tracker.retina.utils.RetinaUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor means instances come only from initialise, which leaves exactly one
 * pusher field non-null.
 */
open class RetinaAnalyticsBridge private constructor() : RetinaLifecycleObserver {

    private val disposable by lazy { CompositeDisposable() }
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    private var retinaEventPusher: RetinaEventPusher? = null
    private var retinaEventPusherV2: RetinaEventPusherV2? = null

    companion object {
        private var instance: RetinaAnalyticsBridge? = null
        fun getInstance(): RetinaAnalyticsBridge? = instance
        /**
         * Kept in the companion, so it is shared by all callers and fixed by the first successful
         * initialise.
         */
        private var isRetinaEventPusherV2Enable: Boolean = false

        fun initialise(
            appContext: Context,
            lifecycleOwner: LifecycleOwner,
            retinaClientAppConfig: RetinaClientAppConfig,
            resourceProvides: Retina.RetinaResourceProviders,
        ): RetinaAnalyticsBridge? {
            // Checked again inside the lock so that two threads racing here create only one
            // bridge; later calls ignore their arguments and return the existing instance.
            if (instance == null) {
                synchronized(RetinaAnalyticsBridge::class.java) {
                    if (instance == null) {
                        RetinaEnvironment.init(appContext, retinaClientAppConfig.environmentType)
                        RetinaDeviceProperties.initialise(appContext)
                        val bridge = RetinaAnalyticsBridge()
                        isRetinaEventPusherV2Enable = resourceProvides.userDataProviders.isRetinaSdkV2LogicEnable()
                        if (isRetinaEventPusherV2Enable) {
                            bridge.retinaEventPusherV2 = RetinaEventPusherV2(appContext, retinaClientAppConfig, resourceProvides)
                        } else {
                            bridge.retinaEventPusher = RetinaEventPusher(appContext, retinaClientAppConfig, resourceProvides)
                        }
                        // Runs before the instance is published, so the debounce subscription is
                        // in place before any caller can reach the public push methods.
                        bridge.configureRetinaLifeCycleWithApp(lifecycleOwner)
                        instance = bridge
                    }
                }
            }
            return instance
        }
    }

    private val abConfigEventSubject: PublishSubject<Map<String, Any>> = PublishSubject.create()
    /**
     * Once set to true it is never reset, so only the first pushAbConfigEvent call, or a later one
     * with isNewFetch, gets through.
     */
    private var abConfigEventShouldTrigger = false

    private fun configureRetinaLifeCycleWithApp(lifecycleOwner: LifecycleOwner) {
        // Launched on the main dispatcher because lifecycle observers are registered on the main
        // thread, which lets initialise itself run on any thread.
        coroutineScope.launch {
            lifecycleOwner.lifecycle.addObserver(this@RetinaAnalyticsBridge)
        }
        disposable.add(
            abConfigEventSubject
                .debounce(5L, TimeUnit.SECONDS)
                .subscribe { abMap ->
                    prepareAndTriggerAbEvent(abMap)
                },
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        // Each lifecycle callback is forwarded only to the pusher chosen by the flag; the other
        // field is null.
        if (isRetinaEventPusherV2Enable) {
            retinaEventPusherV2?.onClearRetinaDisposable()
        } else {
            retinaEventPusher?.onClearRetinaDisposable()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        if (isRetinaEventPusherV2Enable) {
            retinaEventPusherV2?.didAppPause()
        } else {
            retinaEventPusher?.didAppPause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        if (isRetinaEventPusherV2Enable) {
            retinaEventPusherV2?.didAppResume()
        } else {
            retinaEventPusher?.didAppResume()
        }
    }

    /**
     * Keeps only non-empty String values. Each becomes its own single-key object, parsed as JSON
     * when possible and otherwise kept as raw text. For example, {x:"{\"a\":1}", y:"on", z:5}
     * gives [{x:{a:1}},{y:"on"}], and z is dropped.
     */
    fun prepareAndTriggerAbEvent(configMap: Map<String, Any>) {
        val abConfigArray: JSONArray = JSONArray()
        configMap.forEach {
            val (configKey, configVal) = it
            if (configVal is String && !RetinaUtil.isEmpty(configVal)) {
                val configObj = JSONObject()
                try {
                    configObj.put(configKey, JSONObject(configVal))
                } catch (e: JSONException) {
                    configObj.put(configKey, configVal)
                }
                abConfigArray.put(configObj)
            }
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("event_name", RetinaEventTypes.a_b_config.name)
            jsonObject.put("event_type", "system")
            jsonObject.put("hit_recorded_at", RetinaUtil.getTimeStampInMilliSecond())
            jsonObject.put("a_b_config_values", abConfigArray)
        } catch (e: Exception) {
            RetinaUtil.retinaNonFatalLogger(e)
        }

        if (isRetinaEventPusherV2Enable) {
            retinaEventPusherV2?.didReceiveEvent(jsonObject)
        } else {
            retinaEventPusher?.didReceiveAbEvent(jsonObject)
        }
    }

    /**
     * Unlike pushAbConfigEvent, this is not gated by abConfigEventShouldTrigger, so each new
     * session sends the map again.
     */
    fun pushABConfigForNewRetinaSession(configMap: Map<String, Any>?) {
        configMap?.let {
            if (isRetinaEventPusherV2Enable) {
                prepareAndTriggerAbEvent(it)
            } else {
                abConfigEventSubject.onNext(it)
            }
        }
    }

    fun pushAbConfigEvent(configMap: Map<String, Any>?, isNewFetch: Boolean) {
        configMap?.let {
            // The first call with a non-null map always passes. After that, calls pass only when
            // isNewFetch is true, so repeated cached configs are not re-sent.
            if (!abConfigEventShouldTrigger || isNewFetch) {
                abConfigEventShouldTrigger = true
                if (isRetinaEventPusherV2Enable) {
                    prepareAndTriggerAbEvent(it)
                } else {
                    abConfigEventSubject.onNext(it)
                }
            }
        }
    }

    fun pushEvent(jsonObject: JSONObject) {
        if (isRetinaEventPusherV2Enable) {
            retinaEventPusherV2?.didReceiveEvent(jsonObject)
        } else {
            retinaEventPusher?.didReceiveEvent(jsonObject)
        }
    }

    /**
     * A null config is passed through unchanged; how it is handled is left to the pusher.
     */
    fun updatedRetinaConfig(retinaConfig: JSONObject?) {
        if (isRetinaEventPusherV2Enable) {
            retinaEventPusherV2?.didReceiveRetinaConfig(retinaConfig)
        } else {
            retinaEventPusher?.didReceiveRetinaConfig(retinaConfig)
        }
    }
}
