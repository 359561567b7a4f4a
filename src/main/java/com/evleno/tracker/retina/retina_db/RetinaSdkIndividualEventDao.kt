/*
 * Declares the queries on retina_individual_events, whose rows are sent one by one. Rows whose
 * last status is 413 are counted and read apart from the others. Reads keep retry_count below
 * maxRetry and page forward by lastId in ascending id order.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RetinaSdkIndividualEventDao {
    @Insert
    fun insertRetinaIndividualEvent(entity: RetinaIndividualEventEntity)

    @Delete
    fun deleteGivenRecord(entity: RetinaIndividualEventEntity)

    @Delete
    fun deleteGivenRecords(entities: List<RetinaIndividualEventEntity>)

    @Query("DELETE FROM retina_individual_events WHERE id = :id")
    fun deleteRowFromDbById(id: Int)

    @Query("SELECT COUNT(*) FROM retina_individual_events WHERE status_code = 413")
    fun getIndividualEventCountWith413StatusFromDB(): Int

    @Query("SELECT COUNT(*) FROM retina_individual_events WHERE status_code != 413")
    fun getIndividualEventCountFromDB(): Int

    /**
     * LIMIT 1 is fixed, so 413 rows come back one at a time, as a list of zero or one.
     */
    @Query("SELECT * FROM retina_individual_events WHERE status_code = 413 AND retry_count < :maxRetry AND id > :lastId ORDER BY id ASC LIMIT 1")
    fun get413StatusRowNotTriedUpToMaxRetry(maxRetry: Int, lastId: Int): List<RetinaIndividualEventEntity>

    @Query("SELECT * FROM retina_individual_events WHERE status_code != 413 AND retry_count < :maxRetry AND id > :lastId ORDER BY id ASC LIMIT :limit")
    fun getRowNotTriedUpToMaxRetry(limit: Int, maxRetry: Int, lastId: Int): List<RetinaIndividualEventEntity>

    @Query("DELETE FROM retina_individual_events WHERE hit_recorded_at < :hitRecordedAt")
    fun deleteOldDataFromDb(hitRecordedAt: Double)

    /**
     * The new count is the passed retryCount plus one, not the stored value plus one. For example,
     * passing 0 writes 1.
     */
    @Query("UPDATE retina_individual_events SET retry_count = :retryCount + 1, status_code = :statusCode WHERE id = :id")
    fun updateRetryCountAndStatusCode(id: Int, retryCount: Int, statusCode: Int)

    /**
     * Every row at or above fromOnWards gets the count to.
     */
    @Query("UPDATE retina_individual_events SET retry_count = :to WHERE retry_count >= :fromOnWards")
    fun resetRetryStatusForRetriedEvent(to: Int, fromOnWards: Int)
}
