/*
 * Holds the tracker's remote settings as read by Gson: a master switch, database retry and fetch
 * limits, a timer frequency, per-event configs, blacklisted events, buffer size and time, and
 * background job settings. All fields are private. equals, hashCode and toString give value
 * semantics over all eleven fields, and the nested lists are compared element by element through
 * the equality of RemoteEventConfig and BlacklistedEvent.
 */
package com.fsn.nykaa.tracker

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class TrackerConfig(
        @SerializedName("enable") private val enable: Boolean,
        @SerializedName("is_from_tracker") private val isFromTracker: Boolean?,
        @SerializedName("db_retry_count") private val dbRetryCount: Int?,
        @SerializedName("db_fetch_limit") private val dbFetchLimit: Long?,
        @SerializedName("timer_frequency") private val timerFrequency: Int?,
        @SerializedName("events") private val events: ArrayList<RemoteEventConfig>?,
        @SerializedName("blacklisted_events") private val blacklistedEvents: ArrayList<BlacklistedEvent>?,
        @SerializedName("buffer_size") private val bufferSize: Int,
        @SerializedName("buffer_time") private val bufferTime: Int,
        @SerializedName("isBackgroundJobEnable") private val isBackgroundJobEnable: Boolean,
        @SerializedName("backgroundJobDurationInHr") private val backgroundJobDurationInHr: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackerConfig) return false

        // Nullable fields are compared with Kotlin ==, so two nulls are equal and null never
        // equals a value. For example, a dbRetryCount of null against one of 0 makes two configs
        // differ.
        if (enable != other.enable) return false
        if (isFromTracker != other.isFromTracker) return false
        if (dbRetryCount != other.dbRetryCount) return false
        if (dbFetchLimit != other.dbFetchLimit) return false
        if (timerFrequency != other.timerFrequency) return false
        if (events != other.events) return false
        if (blacklistedEvents != other.blacklistedEvents) return false
        if (bufferSize != other.bufferSize) return false
        if (bufferTime != other.bufferTime) return false
        if (isBackgroundJobEnable != other.isBackgroundJobEnable) return false
        if (backgroundJobDurationInHr != other.backgroundJobDurationInHr) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enable.hashCode()
        result = 31 * result + (isFromTracker?.hashCode() ?: 0)
        // A null dbRetryCount adds 0, the same as a value of 0, so the two hash alike while equals
        // still tells them apart. Equal hashes therefore do not prove equal configs.
        result = 31 * result + (dbRetryCount ?: 0)
        // The Long and other nullable fields go through hashCode, with 0 for null. Plain Int
        // fields such as bufferSize are added as they are.
        result = 31 * result + (dbFetchLimit?.hashCode() ?: 0)
        result = 31 * result + (timerFrequency?.hashCode() ?: 0)
        result = 31 * result + (events?.hashCode() ?: 0)
        result = 31 * result + (blacklistedEvents?.hashCode() ?: 0)
        result = 31 * result + bufferSize
        result = 31 * result + bufferTime
        result = 31 * result + isBackgroundJobEnable.hashCode()
        // backgroundJobDurationInHr is the last field folded in. Any new field must be added to
        // equals, hashCode and toString alike, or equal configs could hash differently.
        result = 31 * result + backgroundJobDurationInHr
        return result
    }

    override fun toString(): String {
        return "TrackerConfig(enable=$enable, isFromTracker=$isFromTracker, dbRetryCount=$dbRetryCount, dbFetchLimit=$dbFetchLimit, timerFrequency=$timerFrequency, events=$events, blacklistedEvents=$blacklistedEvents, bufferSize=$bufferSize, bufferTime=$bufferTime, isBackgroundJobEnable=$isBackgroundJobEnable, backgroundJobDurationInHr=$backgroundJobDurationInHr)"
    }
}
