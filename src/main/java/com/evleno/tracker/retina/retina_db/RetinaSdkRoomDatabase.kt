/*
 * Declares a Room database of three entity tables at schema version 1, with no exported schema,
 * and the three DAO accessors Room implements for it.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [RetinaSdkEntity::class, RetinaApiErrorLogEntity::class, RetinaIndividualEventEntity::class],
    version = 1,
    exportSchema = false
)
abstract class RetinaSdkRoomDatabase : RoomDatabase() {
    abstract fun retinaDao(): RetinaSdkDao
    abstract fun retinaErrorLoggerDao(): RetinaSdkErrorLoggerDao
    abstract fun retinaSdkIndividualEventDao(): RetinaSdkIndividualEventDao
}
