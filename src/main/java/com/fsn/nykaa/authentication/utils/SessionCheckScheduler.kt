/*
 * Keeps one periodic session-check job in WorkManager in step with remote config and the user's
 * login state. refreshWork is the entry point. It schedules the job when the verify_session
 * periodic_work_enabled flag is on and the user is logged in, and cancels it otherwise. Scheduling
 * reads the interval from remote config and compares it with the value stored through NKUtils,
 * choosing KEEP or REPLACE so that an unchanged interval leaves the queued job alone. The job is
 * enqueued under one unique name and also tagged, and cancellation works through that tag.
 */
package com.fsn.nykaa.authentication.utils

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.authentication.worker.CheckSessionPeriodicWorker
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.util.Logger
import java.util.concurrent.TimeUnit

class SessionCheckScheduler {

    /**
     * Resolves the schedule from remote config in the verify_session category.
     *
     * Duration source:
     *   verify_session.periodic_interval_min — falls back to 2880 (48h) when absent or below 1.
     * The existing work is kept when the stored duration is unchanged, otherwise replaced.
     */
    private fun resolveSchedule(context: Context): Pair<ExistingPeriodicWorkPolicy, Int> {
        // The stored duration is written only when it differs. The first call after a config
        // change returns REPLACE, and later calls with the same value return KEEP.
        val currentDuration = NKUtils.getSessionWorkerDuration(context)
        var durationInMins = RemoteConfigHelper
            .getIntConfig(
                "verify_session",
                "periodic_interval_min",
                2880
            )
        if (durationInMins < 1) {
            durationInMins = 2880
        }

        return if (currentDuration == durationInMins)
            Pair(ExistingPeriodicWorkPolicy.KEEP, durationInMins)
        else {
            // The save happens before anything is enqueued, so it is kept even if WorkManager
            // later turns out to be unavailable.
            NKUtils.saveSessionWorkerDuration(context, durationInMins)
            Pair(ExistingPeriodicWorkPolicy.REPLACE, durationInMins)
        }
    }

    /**
     * Returns null instead of throwing when getInstance fails, so callers then skip scheduling or
     * cancelling without an error.
     */
    private fun getWorkManager(context: Context): WorkManager? {
        return try {
            WorkManager.getInstance(context)
        } catch (ex: Exception) {
            null
        }
    }

    private fun enqueueWork(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val repeatSchedule = resolveSchedule(context)
        val existingWorkPolicy = repeatSchedule.first
        val durationInMins = repeatSchedule.second

        // The flex window is half the interval. With the default of 2880 minutes, the job repeats
        // every 2880 minutes and may run in the last 1440 minutes of each period. Retries back off
        // linearly starting from 10000 ms.
        val checkSessionRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(
                CheckSessionPeriodicWorker::class.java,
                durationInMins.toLong(),
                TimeUnit.MINUTES,
                (durationInMins / 2).toLong(),
                TimeUnit.MINUTES
            )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .addTag("TAG_CHECK_SESSION_WORKER")
                .build()
        val workManager = getWorkManager(context)
        if (workManager != null) {
            // The unique name keeps a single job however often this runs. KEEP leaves an existing
            // job as it is, while REPLACE swaps in the request with the new interval.
            workManager.enqueueUniquePeriodicWork(
                "CHECK_SESSION_WORK_NAME",
                existingWorkPolicy,
                checkSessionRequest
            )
            Logger.logDebug(SessionCheckScheduler::class.java.simpleName, "Work Scheduled now")
        }
    }

    fun cancelWork(context: Context) {
        val workManager = getWorkManager(context)
        if (workManager != null) {
            // Cancels by the tag set on the request in enqueueWork, so it reaches the job enqueued
            // under the unique name.
            workManager.cancelAllWorkByTag("TAG_CHECK_SESSION_WORKER")
            Logger.logDebug(SessionCheckScheduler::class.java.simpleName, "Work cancelled now")
        }
    }

    fun refreshWork(context: Context?) {
        if (context == null) {
            return
        }
        val isWorkerEnabled = RemoteConfigHelper.isSubKeyEnabled(
            "verify_session",
            "periodic_work_enabled"
        )
        // Both checks must pass to schedule; if either fails, the job is cancelled.
        if (isWorkerEnabled && User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            Logger.logDebug(SessionCheckScheduler::class.java.simpleName, "Scheduling work now")
            enqueueWork(context)
        } else {
            Logger.logDebug(SessionCheckScheduler::class.java.simpleName, "Cancelling work now")
            cancelWork(context)
        }
    }

    companion object {}
}
