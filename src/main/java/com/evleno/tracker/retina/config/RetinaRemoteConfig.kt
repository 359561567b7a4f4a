/*
 * Holds remote tuning values for event batching, database buffering and retries, sessions and
 * background jobs, read from JSON whose keys are set by the SerializedName annotations. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor. The
 * computed flags at the end combine the master switch isRetinaEnable with feature switches, so
 * turning the master switch off turns off database and worker features whatever their own values.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName
import com.evleno.tracker.retina.utils.RetinaUtil

/**
 * Several property names differ from their JSON keys, for example batchSizeInBytes reads
 * requestBodySizeInBytes. Renaming a property keeps parsing intact only while its annotation
 * string stays the same.
 */
data class RetinaRemoteConfig(
    @SerializedName("enabled")
    var isRetinaEnable: Boolean = true,

    @SerializedName("batchCount")
    var batchCount: Int = 60,

    @SerializedName("batchTimeInSecond")
    var batchTimeInSecond: Int = 20,

    @SerializedName("enabledDatabase")
    var enabledDatabase: Boolean = true,

    @SerializedName("databaseMaxRetry")
    var databaseMaxRetry: Int = 5,

    @SerializedName("databaseBatchCount")
    var databaseBatchCount: Int = 60,

    @SerializedName("databaseClearDays")
    var databaseClearDays: Int = 30,

    @SerializedName("maxDaysToProcessDbData")
    var maxDaysToProcessDbData: Int = 20,

    @SerializedName("backgroundJobDurationInHr")
    var backgroundJobDurationInHr: Int = 6, // hours

    @SerializedName("excludeEvents")
    var excludeEvents: List<String>? = mutableListOf(),

    @SerializedName("requestBodySizeInBytes")
    var batchSizeInBytes: Int = RetinaUtil.maxPayloadSizeLimitInBytes,

    @SerializedName("batchTimeForDbEventInSecond")
    var bufferTimeForDbEventInSecond: Int = 10,

    @SerializedName("isDbProcessEnableViaSeparateTimer")
    var isDbProcessEnabledViaSeparateTimer: Boolean = true,

    @SerializedName("isExtraDbProcessEnabledWithApiCall")
    var isExtraDbProcessEnabledWithApiCall: Boolean = true,

    @SerializedName("blacklistEvents")
    var blacklistEvents: MutableList<RetinaConfigExcludeEventPojo>? = mutableListOf(),

    @SerializedName("sessionExpireInMinutes")
    var sessionExpireInMinutes: Int = 30,

    @SerializedName("sessionMaxDurationInHours")
    var sessionMaxDurationInHours: Int = 12,

    @SerializedName("isBackgroundJobEnable")
    var isBackgroundJobEnable: Boolean = true,

    @SerializedName("dbEventSizeFirebaseLogThreshHold")
    var dbEventSizeFirebaseLogThreshHold: Int = 0,

    @SerializedName("enabledFirebaseNonFatalLogging")
    var isFirebaseNonFatalLoggingEnabled: Boolean = true,

    @SerializedName("enabledIndividualEventDbProcessing")
    var isIndividualEventDbProcessingEnabled: Boolean = true,

    @SerializedName("dbFetchLimitForIndividualEvent")
    var dbFetchLimitForIndividualEvent: Int = 1
) {

    // This is true only when both switches are on; enabled=true with enabledDatabase=false gives
    // false.
    val isDbEnable: Boolean
        get() = isRetinaEnable && enabledDatabase

    // This equals isDbEnable and also requires the per-event processing switch.
    val isIndividualDbProcessingEnable: Boolean
        get() = isRetinaEnable && enabledDatabase && isIndividualEventDbProcessingEnabled

    // This ignores enabledDatabase, so the background job can run with the database off.
    val isWorkerJobEnable: Boolean
        get() = isRetinaEnable && isBackgroundJobEnable
}
