package com.evleno.tracker.retina.api

/**
 * The base URL used when a client config names no environment. init() replaces it with the
 * chosen environment's URL; a null environment keeps the current value.
 */
object RetinaEnvironment {

    @JvmField
    var BASE_URL_IMPRESSION: String = RetinaEnvironmentConfig.Prod.baseUrlForImpression

    @JvmStatic
    fun init(environmentType: RetinaEnvironmentConfig?) {
        if (environmentType != null) {
            BASE_URL_IMPRESSION = environmentType.baseUrlForImpression
        }
    }
}
