/*
 * Room database holder built once per process behind double-checked locking. A failed build is
 * logged and leaves database null, so every caller must handle null.
 */
package com.evleno.tracker.retina.retina_db

import android.content.Context
import androidx.room.Room
import com.evleno.tracker.retina.utils.RetinaUtil

/**
 * Opens the SDK's event database once per process. database is null if it could not be built.
 */
class RetinaRoomManager private constructor(context: Context) {

    /**
     * fallbackToDestructiveMigration drops and recreates the tables when the schema version
     * changes without a migration, so unsent events are lost then.
     */
    val database: RetinaSdkRoomDatabase? = try {
        Room.databaseBuilder(context.applicationContext, RetinaSdkRoomDatabase::class.java, RetinaUtil.RETINA_DB_NAME)
            .fallbackToDestructiveMigration()
            .build()
    } catch (e: Exception) {
        RetinaUtil.retinaNonFatalLogger(e)
        null
    }

    companion object {
        @Volatile
        private var instance: RetinaRoomManager? = null

        @JvmStatic
        fun getInstance(context: Context): RetinaRoomManager =
            instance ?: synchronized(this) {
                // The context of the first call wins; the contexts of later calls are ignored.
                instance ?: RetinaRoomManager(context).also { instance = it }
            }
    }
}
