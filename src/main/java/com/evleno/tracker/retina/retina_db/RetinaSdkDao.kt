/*
 * Declares the queries on retina_sdk_events, where events wait to be sent again. Reads return only
 * rows whose retry_count is below maxRetry, oldest id first. The lastId overloads let a caller
 * page forward by passing the highest id it has already handled. Rows whose last failure was HTTP
 * 413 can be read apart from the rest.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RetinaSdkDao {
    @Insert
    fun insertRetinaEvent(entity: RetinaSdkEntity)

    @Query("SELECT * FROM retina_sdk_events WHERE retry_count < :maxRetry ORDER BY id ASC LIMIT :limit")
    fun getRowNotTriedUpToMaxRetry(limit: Int, maxRetry: Int): MutableList<RetinaSdkEntity>

    @Query("SELECT * FROM retina_sdk_events WHERE retry_count < :maxRetry AND id > :lastId ORDER BY id ASC LIMIT :limit")
    fun getRowNotTriedUpToMaxRetry(limit: Int, maxRetry: Int, lastId: Int): MutableList<RetinaSdkEntity>

    @Query("SELECT * FROM retina_sdk_events WHERE retry_count < :maxRetry AND api_fail_status_code != 413 ORDER BY id ASC LIMIT :limit")
    fun getRowNotTriedUptoMaxRetryForStatusCodeNot413(limit: Int, maxRetry: Int): MutableList<RetinaSdkEntity>

    @Query("SELECT * FROM retina_sdk_events WHERE retry_count < :maxRetry AND api_fail_status_code != 413 AND id > :lastId ORDER BY id ASC LIMIT :limit")
    fun getRowNotTriedUptoMaxRetryForStatusCodeNot413(limit: Int, maxRetry: Int, lastId: Int): MutableList<RetinaSdkEntity>

    @Query("SELECT * FROM retina_sdk_events WHERE retry_count < :maxRetry AND api_fail_status_code = 413 AND id > :lastId ORDER BY id ASC LIMIT :limit")
    fun getRowNotTriedUptoMaxRetryForStatusCodeIs413(limit: Int, maxRetry: Int, lastId: Int): MutableList<RetinaSdkEntity>

    /**
     * Adds up the sizes of every eligible row after lastId. IFNULL turns the NULL sum of zero rows
     * into 0.
     */
    @Query("SELECT IFNULL(SUM(event_size_in_bytes), 0) FROM retina_sdk_events WHERE retry_count < :maxRetry AND id > :lastId")
    fun getTotalEventSize(maxRetry: Int, lastId: Int): Int

    /**
     * LIMIT sits in the inner query because on the outer SUM it would cap the single result row
     * and not the rows summed. For example, limit 2 over sizes 100, 200 and 300 gives 300.
     */
    @Query("SELECT IFNULL(SUM(event_size_in_bytes), 0) FROM (SELECT event_size_in_bytes FROM retina_sdk_events WHERE retry_count < :maxRetry AND id > :lastId ORDER BY id ASC LIMIT :limit)")
    fun getTotalEventSize(limit: Int, maxRetry: Int, lastId: Int): Int

    @Query("SELECT COUNT(*) FROM retina_sdk_events")
    fun getEventCountFromDB(): Int

    @Query("DELETE FROM retina_sdk_events WHERE id = :id")
    fun deleteRowFromDbById(id: Int)

    @Delete
    fun deleteGivenRecords(entities: List<RetinaSdkEntity>)

    @Query("DELETE FROM retina_sdk_events WHERE hit_recorded_at < :hitRecordedAt")
    fun deleteOldDataFromDb(hitRecordedAt: Double)

    /** Counts one more try for the row and keeps the status of the last failure. */
    @Query("UPDATE retina_sdk_events SET retry_count = :retryCount + 1, api_fail_status_code = :statusCode WHERE id = :id")
    fun updateRetryCountAndStatusCode(id: Int, retryCount: Int, statusCode: Int)

    /**
     * Every row with retry_count at or above fromOnWards gets to. For example, to 0 and
     * fromOnWards 3 makes rows that used up three tries readable again under maxRetry 3.
     */
    @Query("UPDATE retina_sdk_events SET retry_count = :to WHERE retry_count >= :fromOnWards")
    fun resetRetryStatusForRetriedEvent(to: Int, fromOnWards: Int)
}
