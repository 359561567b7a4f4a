/*
 * Runs every database operation of the tracker through one background thread, using three DAOs
 * taken from the database that RetinaRoomManager holds. Insert, delete, update and reset calls
 * queue a task and return at once, so the caller gets no result and no error. Read and count calls
 * queue a Callable and block on its Future until the worker thread has run it. Because there is
 * one worker thread, every read sees all writes queued before it. Each task catches its own
 * exceptions, and reads fall back to an empty list or 0. The shared logging flag decides whether
 * those failures are reported through RetinaUtil.retinaNonFatalLogger.
 */
package com.evleno.tracker.retina.retina_db

import android.content.Context
import com.evleno.tracker.retina.utils.RetinaUtil
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * appContext is used only in init, to reach the RetinaRoomManager instance; the class keeps no
 * reference to it.
 */
class RetinaDbWrapper(appContext: Context) {
    /**
     * The ordering every method relies on comes from this being one; with more threads, queued
     * tasks could overlap and a read could run before a write queued earlier.
     */
    private val NUMBER_OF_THREADS = 1
    /**
     * Each DAO field stays null if RetinaRoomManager has no database, and every call reaches it
     * through ?. so writes then do nothing and reads produce null.
     */
    private var retinaSdkDao: RetinaSdkDao? = null
    private var retinaSdkErrorLoggerDao: RetinaSdkErrorLoggerDao? = null
    private var retinaSdkIndividualEventDao :RetinaSdkIndividualEventDao? = null
    /**
     * With a single worker thread, tasks run one at a time in the order they were submitted. A
     * read submitted right after an insert or delete sees that change.
     */
    private val databaseExecutor: ExecutorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS)
    /**
     * Starts as true and is changed only by setIsFirebaseLoggingFlagEnable. Each task reads it
     * when it runs, not when it is queued, so a change also affects tasks still waiting in the
     * queue.
     */
    private var isFirebaseLoggingFlagEnable:Boolean = true

    init {
        // The DAOs are fetched once here; if the database is null at construction, they stay null
        // for the life of this wrapper.
        val retinaSdkDB = RetinaRoomManager.getInstance(appContext).database
        if (retinaSdkDB != null) {
            retinaSdkDao = retinaSdkDB.retinaDao()
            retinaSdkErrorLoggerDao = retinaSdkDB.retinaErrorLoggerDao()
            retinaSdkIndividualEventDao = retinaSdkDB.retinaSdkIndividualEventDao()
        }
    }


    /**
     * Returns before the insert happens. A failed insert is only logged, so the caller cannot tell
     * whether the row was stored.
     */
    fun insertRetinaEvent(retinaEntity: RetinaSdkEntity) {
        databaseExecutor.submit {
            try {
                retinaSdkDao?.insertRetinaEvent(retinaEntity)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    // The event JSON goes into the log text, or an empty string when it is null,
                    // so the message is still built for an entity without JSON.
                    RetinaUtil.retinaNonFatalLogger("Db query exception in insertRetinaEvent, retinaEntity- ${retinaEntity.retinaEventJson ?: ""}, exception- $e")

                }
            }
         }
    }

    /**
     * Queued like the other writes, so a later getAllErrorLogRowFromDb call will include this row
     * unless the insert fails.
     */
    fun insertRetinaErrorLog(retinaApiErrorLogEntity: RetinaApiErrorLogEntity) {

        databaseExecutor.submit {
            try {
                retinaSdkErrorLoggerDao?.insertRetinaApiError(retinaApiErrorLogEntity)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in insertRetinaErrorLog retinaApiErrorLogData- ${retinaApiErrorLogEntity.errorLogData ?: ""}, exception- $e")

                }
            }
        }
    }

     /**
      * Fire-and-forget insert into the individual-event table; failures are caught and logged like
      * those of the other writes.
      */
     fun insertIndividualEvent(entity: RetinaIndividualEventEntity){

         databaseExecutor.submit {
             try {
                 retinaSdkIndividualEventDao?.insertRetinaIndividualEvent(entity)
             } catch (e: Exception){
                 if (isFirebaseLoggingFlagEnable){
                     RetinaUtil.retinaNonFatalLogger("Db query exception in insertIndividualEvent, entity- ${entity.retinaIndividualEventJson ?: ""}, exception- $e")

                 }
             }
         }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getAllErrorLogRowFromDb():  List<RetinaApiErrorLogEntity> {
       // Wrapping the lambda in Callable selects the submit overload whose Future carries the
       // DAO's return value.
       val future: Future<List<RetinaApiErrorLogEntity>?> = databaseExecutor.submit(Callable {
           try {
               retinaSdkErrorLoggerDao?.getAllRows()
           } catch (e: Exception){
               if (isFirebaseLoggingFlagEnable){
                   RetinaUtil.retinaNonFatalLogger("Db query exception in getAllErrorLogRowFromDb, exception- $e")
               }
                // A failing query gives the caller an empty list, the same result as a table with
                // no rows.
                arrayListOf()
           }
        })
        // get() blocks the calling thread. Calling this from a task already running on
        // databaseExecutor blocks forever, since its one thread would wait on itself. The !! throws
        // NullPointerException when the DAO is null, since the Callable then returns null rather
        // than the empty list.
        return future.get()!!
    }

    /**
     * The entity is handed to the DAO as given; only its individualEventHitRecordedAt value goes
     * into the failure log.
     */
    fun deleteGivenRetinaIndividualEvent(retinaEntity: RetinaIndividualEventEntity){

        databaseExecutor.submit {
            try {
                retinaSdkIndividualEventDao?.deleteGivenRecord(retinaEntity)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in deleteIndividualGivenEvent hitRecordedAt- ${retinaEntity.individualEventHitRecordedAt}, exception- $e")

                }
            }
        }
    }

    /**
     * Removes an individual-event row by id on the worker thread. The method returns before the
     * row is gone.
     */
    fun deleteIndividualEventRowFromDbById(id: Int){

        databaseExecutor.submit{
            try {
                retinaSdkIndividualEventDao?.deleteRowFromDbById(id)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in deleteIndividualEventRowFromDbById id- $id,, exception- $e")

                }
            }
        }
    }

    fun deleteRetinaErrorLogFromDb(errorLogEntity: RetinaApiErrorLogEntity){

        databaseExecutor.submit{
            try {
                retinaSdkErrorLoggerDao?.deleteGivenRow(errorLogEntity)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in deleteRetinaErrorLogFromDb retinaApiErrorLogData- ${errorLogEntity.errorLogData ?: ""}, exception- $e")

                }
            }
        }

    }

    /**
     * Only the list size is logged on failure, never the entities themselves, so the message stays
     * short for large batches.
     */
    fun deleteGivenRetinaIndividualEventRecords(retinaEntities: List<RetinaIndividualEventEntity>){

        databaseExecutor.submit{
            try {
                retinaSdkIndividualEventDao?.deleteGivenRecords(retinaEntities)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in deleteIndividualGivenEventList retinaEntities- ${retinaEntities.size}, exception- $e")

                }
            }
        }
    }

    /**
     * This overload and the two-argument one differ only in whether dbDataProcessedLastIndex is
     * passed on to the DAO. Both block the caller until the query has run.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb: Int, databaseMaxRetryCount: Int, dbDataProcessedLastIndex: Int): MutableList<RetinaSdkEntity> {
        val future: Future<MutableList<RetinaSdkEntity>?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkDao?.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")

                }
                arrayListOf()
            }
        })
        // A DAO exception turns into an empty mutable list. A null DAO gives null, which !! turns
        // into NullPointerException, as in getAllErrorLogRowFromDb.
        return future.get()!!
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb: Int, databaseMaxRetryCount: Int): MutableList<RetinaSdkEntity> {
        val future: Future<MutableList<RetinaSdkEntity>?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkDao?.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")

                }
                arrayListOf()
            }
        })
        return future.get()!!
    }

    fun getRowNotTriedUpToMaxRetryForStatusCodeNot413(dataFetchLimitFromDb: Int, databaseMaxRetryCount: Int, dbDataProcessedLastIndex: Int): List<RetinaSdkEntity> {
        val future: Future<List<RetinaSdkEntity>?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkDao?.getRowNotTriedUptoMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetryForStatusCodeNot413, exception- $e")

                }
                // On failure the caller receives an empty list and carries on as if no rows
                // matched.
                arrayListOf()
            }
        })
        return future.get()!!
    }

    /**
     * Two-argument form of the query above; error handling and blocking are the same.
     */
    fun getRowNotTriedUpToMaxRetryForStatusCodeNot413(dataFetchLimitFromDb: Int, databaseMaxRetryCount: Int): List<RetinaSdkEntity> {
        val future: Future<List<RetinaSdkEntity>?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkDao?.getRowNotTriedUptoMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetryForStatusCodeNot413, exception- $e")

                }
                arrayListOf()
            }
        })
        return future.get()!!
    }

    /**
     * Blocks until the count query has run on the worker thread, so the count includes all inserts
     * and deletes queued before this call.
     */
    fun individualEventCountWith413StatusFromDB(): Int {
        val future: Future<Int?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkIndividualEventDao?.getIndividualEventCountWith413StatusFromDB()

            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getTotalIndividualEventCountSavedInDb, exception- $e")

                }
                // A failing count yields 0, which the caller cannot tell apart from an empty
                // table.
                0
            }
        })
        return future.get()!!
    }

    /**
     * Unlike the other row queries, no fetch limit is passed; the DAO receives only the retry
     * count and the processed index.
     */
    fun get413StatusRowNotTriedUpToMaxRetry(databaseMaxRetryCount: Int, dbDataProcessedLastIndex: Int): List<RetinaIndividualEventEntity> {
        val future: Future<List<RetinaIndividualEventEntity>?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkIndividualEventDao?.get413StatusRowNotTriedUpToMaxRetry(databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getIndividualEventRowNotTriedUpToMaxRetry, exception- $e")

                }
                arrayListOf()
            }
        })
        return future.get()!!
    }


    /**
     * dbDataProcessedLastIndexForStatus413 goes to the DAO in the position where the other queries
     * take dbDataProcessedLastIndex.
     */
    fun getRowNotTriedUptoMaxRetryForStatusCodeIs413(dataFetchLimitFromDb: Int, databaseMaxRetryCount: Int, dbDataProcessedLastIndexForStatus413: Int): List<RetinaSdkEntity> {
        val future: Future<List<RetinaSdkEntity>?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkDao?.getRowNotTriedUptoMaxRetryForStatusCodeIs413(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndexForStatus413)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUptoMaxRetryForStatusCodeIs413, exception- $e")

                }
                arrayListOf()
            }
        })
        return future.get()!!
    }

    /**
     * Reads from the individual-event DAO, not retinaSdkDao, with the same three arguments as the
     * first overload of getRowNotTriedUpToMaxRetry.
     */
    fun getIndividualEventRowNotTriedUpToMaxRetry(dataFetchLimitFromDb: Int, databaseMaxRetryCount:Int, dbDataProcessedLastIndex: Int): List<RetinaIndividualEventEntity> {
        val future: Future<List<RetinaIndividualEventEntity>?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkIndividualEventDao?.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getIndividualEventRowNotTriedUpToMaxRetry, exception- $e")

                }
                arrayListOf()
            }
        })
        return future.get()!!
    }

    /**
     * Returns whatever getIndividualEventCountFromDB returns; a failure gives 0, a null DAO gives
     * NullPointerException at the !!.
     */
    fun getTotalNon413IndividualEventCountSavedInDb(): Int {

        val future: Future<Int?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkIndividualEventDao?.getIndividualEventCountFromDB()
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getTotalIndividualEventCountSavedInDb, exception- $e")

                }
                0
            }
        })
        return future.get()!!
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getTotalDbEventSizeInBytes(databaseMaxRetryCount: Int, dbDataProcessedLastIndex: Int): Int {
        val future: Future<Int?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkDao?.getTotalEventSize(databaseMaxRetryCount, dbDataProcessedLastIndex)
            }  catch (e:Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")

                }
                0
            }
        })
         return future.get()!!
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getTotalDbEventSizeInBytes(dataFetchLimitFromDb: Int, databaseMaxRetryCount:Int, dbDataProcessedLastIndex: Int): Int {
        val future: Future<Int?> = databaseExecutor.submit(Callable {
            try {
                retinaSdkDao?.getTotalEventSize(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e:Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")

                }
                0
            }

        })
        return future.get()!!
    }

    /**
     * This returns before the row is deleted. A read queued afterwards runs after the delete and
     * does not see the row.
     */
    fun deleteRowFromDbById(id: Int) {
 databaseExecutor.submit {
     try {
         retinaSdkDao?.deleteRowFromDbById(id)
     } catch (e:Exception){
       if (isFirebaseLoggingFlagEnable){
           RetinaUtil.retinaNonFatalLogger("Db query exception in deleteRowFromDbById id- $id,, exception- $e")

       }
     }
 }
    }

    fun deleteGivenRecords(retinaEntities: List<RetinaSdkEntity>) {
        databaseExecutor.submit {
            try {
                retinaSdkDao?.deleteGivenRecords(retinaEntities)
            } catch (e:Exception){
              if (isFirebaseLoggingFlagEnable){
                  RetinaUtil.retinaNonFatalLogger("Db query exception in deleteGivenRecords retinaEntities- ${retinaEntities.size}, exception- $e")

              }
            }
        }
    }

    /**
     * timeInMillis is passed to the DAO unchanged as a Double. The deletion runs later on the
     * worker thread, after any writes queued before it.
     */
    fun deleteOldDataFromDb(timeInMillis: Double) {

        databaseExecutor.submit {
            try {
                retinaSdkDao?.deleteOldDataFromDb(timeInMillis)

            } catch (e:Exception){
              if (isFirebaseLoggingFlagEnable){
                  RetinaUtil.retinaNonFatalLogger("Db query exception in deleteOldDataFromDb, timeInMillis- $timeInMillis, exception- $e")

              }
            }
        }
    }


    /**
     * Removes old rows from the individual-event table instead of retinaSdkDao's table; the rest
     * of the flow matches deleteOldDataFromDb.
     */
    fun deleteIndividualOldDataFromDb(timeInMillis: Double){

    databaseExecutor.submit {
        try {
            retinaSdkIndividualEventDao?.deleteOldDataFromDb(timeInMillis)
        }catch (e:Exception){

            if (isFirebaseLoggingFlagEnable){
                RetinaUtil.retinaNonFatalLogger("Db query exception in deleteIndividualOldDataFromDb, timeInMillis- $timeInMillis, exception- $e")

            }
        }
    }
    }

    /**
     * Both fields are written in one DAO call. Like every write, it is queued, so two updates for
     * the same id land in the order they were made.
     */
    fun updateRetryCountAndStatusCode(id: Int, retryCount: Int, statusCode: Int) {
        databaseExecutor.submit {

            try {
                retinaSdkDao?.updateRetryCountAndStatusCode(id, retryCount, statusCode)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in updateRetryCountAndStatusCode id- $id, retryCount- $retryCount, statusCode- $statusCode, exception- $e")

                }
            }

        }
    }

    /**
     * Updates an individual-event row through the individual-event DAO; calls are applied in the
     * order they were made, like the other writes.
     */
    fun updateIndividualEventRetryCountAndStatusCode(id: Int, retryCount: Int, statusCode: Int){

        databaseExecutor.submit {
            try {
                retinaSdkIndividualEventDao?.updateRetryCountAndStatusCode(id, retryCount, statusCode)
            } catch (e: Exception){
                if (isFirebaseLoggingFlagEnable){
                    RetinaUtil.retinaNonFatalLogger("Db query exception in updateIndividualEventRetryCountAndStatusCode id- $id, retryCount- $retryCount, statusCode- $statusCode, exception- $e")

                }
            }
        }
    }

    /**
     * to and fromOnWards are passed straight to resetRetryStatusForRetriedEvent without checks;
     * the method returns before the reset runs.
     */
    fun resetRetryCountForAtLeastOneRetryCount(to: Int, fromOnWards: Int) {
        databaseExecutor.submit {
            try {
                retinaSdkDao?.resetRetryStatusForRetriedEvent(to, fromOnWards)
            } catch (e :Exception){
            if (isFirebaseLoggingFlagEnable){
                RetinaUtil.retinaNonFatalLogger("Db query exception in resetRetryCountForAtLeastOneRetryCount, to- $to ,fromOnWards- $fromOnWards, exception- $e")

            }
            }
        }
    }

    /**
     * Same reset applied to the individual-event table through its own DAO.
     */
    fun resetIndividualEventRetryForAtLeastOneRetryCount(to: Int, fromOnWards: Int){

        databaseExecutor.submit {
            try {
                retinaSdkIndividualEventDao?.resetRetryStatusForRetriedEvent(to, fromOnWards)
            } catch (e :Exception){
                if (isFirebaseLoggingFlagEnable){

                    RetinaUtil.retinaNonFatalLogger("Db query exception in resetIndividualRetryCountForAtLeastOneRetryCount, to- $to ,fromOnWards- $fromOnWards, exception- $e")


                }
            }
        }
    }

    /**
     * Despite its name, this returns nothing: it queues a count and may log it. This is the only
     * task that logs without checking isFirebaseLoggingFlagEnable, both for the count and for its
     * own failure.
     */
    fun getTotalEventCountSavedInDbAndPushInFirebase(logThreshHoldNumber: Int) {
        databaseExecutor.submit {

            try {
                // A null DAO gives 0, so with a threshold of 1 or more nothing is logged.
                val totalSize = retinaSdkDao?.getEventCountFromDB() ?: 0
                // Example: with logThreshHoldNumber 100, a count of 100 or 150 is logged and a
                // count of 99 is not.
                if (totalSize >= logThreshHoldNumber) {
                    RetinaUtil.retinaNonFatalLogger("Db Events available when app gets launch, count- $totalSize")
                }
            } catch (e: Exception){
                // Logged whatever the flag says, unlike the catch blocks of every other method
                // here.
                RetinaUtil.retinaNonFatalLogger("Db query exception in getTotalEventCountSavedInDbAndPushInFirebase, exception- $e")


            }
        }
    }

    /**
     * Tasks that have not run yet pick up the new value, since each one reads the field only when
     * it fails.
     */
    fun setIsFirebaseLoggingFlagEnable(isFirebaseNonFatalLoggingEnabled: Boolean) {
        this.isFirebaseLoggingFlagEnable = isFirebaseNonFatalLoggingEnabled
    }
}
