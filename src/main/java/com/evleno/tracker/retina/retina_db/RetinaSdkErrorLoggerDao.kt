/*
 * Declares how stored API failures are written, read back oldest first as a whole table, and
 * removed one by one.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RetinaSdkErrorLoggerDao {
    @Insert
    fun insertRetinaApiError(entity: RetinaApiErrorLogEntity)

    @Query("SELECT * FROM retina_api_error_log ORDER BY id ASC")
    fun getAllRows(): List<RetinaApiErrorLogEntity>

    @Delete
    fun deleteGivenRow(entity: RetinaApiErrorLogEntity)
}
