/*
 * Rows of retina_individual_events. statusCode 413 splits the rows the DAO reads one at a time
 * from the rest. A caller sets retry count and status together through
 * updateRetryCountAndStatusCode.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored event that is sent on its own (not batched) when retried.
 */
@Entity(tableName = "retina_individual_events")
class RetinaIndividualEventEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var retinaIndividualEventId: Int = 0

    @ColumnInfo(name = "event_json")
    var retinaIndividualEventJson: String? = null

    @ColumnInfo(name = "hit_recorded_at")
    var individualEventHitRecordedAt: Double = 0.0

    @ColumnInfo(name = "status_code")
    var statusCode: Int = 0

    @ColumnInfo(name = "retry_count")
    var retinaIndividualEventRetryCount: Int = 0

    @ColumnInfo(name = "extra_params")
    var retinaIndividualEventExtraParams: String? = null
}
