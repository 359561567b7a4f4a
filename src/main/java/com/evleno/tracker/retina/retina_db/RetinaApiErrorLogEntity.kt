package com.evleno.tracker.retina.retina_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored API failure (a RetinaApiCallFailure as JSON), reported on the next start.
 */
@Entity(tableName = "retina_api_error_log")
class RetinaApiErrorLogEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "error_log_data")
    var errorLogData: String? = null

    @ColumnInfo(name = "error_recorded_at")
    var errorRecordedAt: Double? = null
}
