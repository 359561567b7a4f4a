package com.evleno.tracker.retina.config

import com.evleno.tracker.retina.api.RetinaEnvironmentConfig
import com.evleno.tracker.retina.utils.Store

/**
 * What a client app tells the SDK about itself: the server environment (null keeps
 * RetinaEnvironment's base URL), its store, and the fields sent with every batch.
 */
data class RetinaClientAppConfig(
    val environmentType: RetinaEnvironmentConfig?,
    val store: Store,
    val retinaCommonConfig: RetinaCommonConfig?,
)
