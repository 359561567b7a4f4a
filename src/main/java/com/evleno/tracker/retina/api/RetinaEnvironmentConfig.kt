package com.evleno.tracker.retina.api

import android.content.Context
import android.content.pm.PackageManager

/**
 * The event server a client app sends to; each environment names the meta-data of the app's
 * manifest that holds its base URL (e.g. "http://127.0.0.1:8081/"), which ends with "/" so
 * endpoint paths can be appended to it. A missing setting gives null.
 */
enum class RetinaEnvironmentConfig(private val setting: String) {
    Prod("RETINA_BASE_URL"),
    PreProd("RETINA_PREPROD_BASE_URL");

    fun baseUrlForImpression(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(setting)
}
