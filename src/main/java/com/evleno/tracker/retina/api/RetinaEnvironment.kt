package com.evleno.tracker.retina.api

import android.content.Context

/**
 * The base URL used when a client config names no environment. init() replaces it with the
 * chosen environment's URL from the app's settings; a null environment or a missing setting keeps
 * the current value.
 */
object RetinaEnvironment {

    @JvmField
    var BASE_URL_IMPRESSION: String = ""

    @JvmStatic
    fun init(context: Context, environmentType: RetinaEnvironmentConfig?) {
        environmentType?.baseUrlForImpression(context)?.let { BASE_URL_IMPRESSION = it }
    }
}
