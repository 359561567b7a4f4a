/*
 * Rows of retina_sdk_events. The DAO pages through them by id, filters them by retryCount and
 * splits them by apiFailStatusCode, and the stored size lets a caller total a batch before reading
 * its JSON.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored event waiting to be sent again. hitRecordedAt is in epoch seconds.
 */
@Entity(tableName = "retina_sdk_events")
class RetinaSdkEntity {
    /**
     * An id of 0 makes the insert assign the next id; a row read back carries its real id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "retina_event_json")
    var retinaEventJson: String? = null

    @ColumnInfo(name = "event_size_in_bytes")
    var eventSizeInBytes: Int = 0

    @ColumnInfo(name = "hit_recorded_at")
    var hitRecordedAt: Double = 0.0

    @ColumnInfo(name = "retry_count")
    var retryCount: Int = 0

    /**
     * A row that has never failed keeps 0, so the "not 413" queries include it.
     */
    @ColumnInfo(name = "api_fail_status_code")
    var apiFailStatusCode: Int = 0

    @ColumnInfo(name = "extra_params")
    var extraParams: String? = null

    /**
     * extraParams and hitRecordedAt are left out of this text.
     */
    override fun toString(): String =
        "RetinaSdkEntity(id=$id, retryCount=$retryCount, apiFailStatusCode=$apiFailStatusCode, eventSizeInBytes=$eventSizeInBytes, retinaEventJson=$retinaEventJson)"
}
