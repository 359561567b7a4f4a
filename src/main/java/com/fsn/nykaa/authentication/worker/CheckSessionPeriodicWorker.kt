/*
 * Runs one session check per period as a coroutine worker that SessionCheckScheduler enqueues.
 * When the user is not logged in, the run ends in success without calling SessionValidator.
 * Otherwise the session is checked. A success, or an error with any code other than 1003, also
 * ends in success. Code 1003 marks the session invalid through NKUtils and cancels the scheduled
 * checks. A stopped worker, or any other status, ends in failure.
 */
package com.fsn.nykaa.authentication.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.authentication.models.controllers.SessionValidator
import com.fsn.nykaa.authentication.utils.SessionCheckScheduler
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.util.ApiResult
import com.fsn.nykaa.util.Logger

class CheckSessionPeriodicWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    private val context = appContext
    override suspend fun doWork(): Result {
        Logger.logDebug(SessionCheckScheduler::class.java.simpleName, "Inside doWork()")
        // A logged-out user ends only this run. The job itself is left to refreshWork to cancel.
        if (User.UserStatus.LoggedIn != User.getUserStatus(context)) {
            Logger.logDebug(
                SessionCheckScheduler::class.java.simpleName,
                "Inside doWork() - User not logged in, returning from worker"
            )
            return Result.success()
        }

        // isStopped is checked after this call returns, so a result that arrives after the worker
        // was stopped leads to failure.
        val verifyResult = SessionValidator(context).checkSession("check_session")
        return when {
            !isStopped && (verifyResult.status == ApiResult.ResultStatus.SUCCESS) -> {
                Logger.logDebug(
                    SessionCheckScheduler::class.java.simpleName,
                    "Inside doWork() - Api success, will check in next interval"
                )
                Result.success()
            }
            !isStopped && (verifyResult.status == ApiResult.ResultStatus.ERROR) -> {
                // 1003 marks an authentication error
                if (verifyResult.error?.code == 1003) {
                    Logger.logDebug(
                        SessionCheckScheduler::class.java.simpleName,
                        "Inside doWork() - Api auth error, invalidating user session"
                    )
                    // Sets the invalid-session flag, then cancels every job carrying the
                    // session-check tag, which stops this worker's future periods.
                    NKUtils.setSessionInvalid(context, true)
                    SessionCheckScheduler().cancelWork(context)
                } else {
                    Logger.logDebug(
                        SessionCheckScheduler::class.java.simpleName,
                        "Inside doWork() - Some other API error, not invalidating user session"
                    )
                }
                Result.success()
            }
            else -> {
                Logger.logDebug(
                    SessionCheckScheduler::class.java.simpleName,
                    "Inside doWork() - Unknown error"
                )
                // Reached for a stopped worker as well as for any status other than SUCCESS or
                // ERROR.
                Result.failure()
            }
        }
    }
}
