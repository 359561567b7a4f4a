/*
 * Sends log lines, exceptions, custom keys and a user id to Firebase Crashlytics, and quietly does
 * nothing when no instance can be obtained. Every public method goes through getCrashlytics, which
 * fills a shared cached field the first time getInstance succeeds. reportApiFailure turns a
 * RetinaApiCallFailure into custom keys plus a new Exception. It hands that Exception to
 * recordExceptionWithTrace, which puts a synthetic frame at the top of its trace before
 * recordException sends it.
 */
package com.fsn.nykaa.firebase

import android.util.Log
import com.fsn.networking.model.ApiError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evleno.tracker.retina.utils.RetinaApiCallFailure

object CrashlyticsLogger {
    private var crashlytics: FirebaseCrashlytics? = null

    /**
     * When getInstance throws, this returns null and leaves the field null, so the next call tries
     * again instead of caching the failure.
     */
    private fun getCrashlytics(): FirebaseCrashlytics? {
        try {
            //Throws an exception if Firebase is not initialized
            if (crashlytics == null) crashlytics = FirebaseCrashlytics.getInstance()
        } catch (ignored: Exception) {
        }
        return crashlytics
    }

    @JvmStatic
    fun logWithPriority(priority: Int, tag: String, message: String) {
        // For example, Log.WARN with tag "Net" and message "timeout" is logged as "W/Net:
        // timeout"; any priority not listed here gets "?".
        val extraInfo: String = when (priority) {
            Log.ASSERT -> "A"
            Log.DEBUG -> "D"
            Log.ERROR -> "E"
            Log.INFO -> "I"
            Log.VERBOSE -> "V"
            Log.WARN -> "W"
            else -> "?"
        }
        log("$extraInfo/$tag: $message")
    }

    @JvmStatic
    fun log(message: String) {
        val crashlytics = getCrashlytics()
        crashlytics?.log(message)
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        val crashlytics = getCrashlytics()
        crashlytics?.recordException(throwable)
    }

    @JvmStatic
    fun recordExceptionWithTrace(
        title: String,
        subtitle: String,
        throwable: Throwable,
        logTag: String?,
        copyPreviousTrace: Boolean
    ) {
        // Synthetic first frame describing where the failure is reported from
        val assumedOrigin = StackTraceElement(
            logTag ?: "",
            if (logTag != null) "$logTag.$subtitle" else subtitle,
            title, -1
        )
        // If copyPreviousTrace is false, the new trace holds only the synthetic frame. If it is
        // true and the old trace has 3 frames, newTrace is 4 and the old frames move to indexes 1
        // to 3.
        val oldTrace = if (copyPreviousTrace) throwable.stackTrace else null
        val newTrace = (oldTrace?.size ?: 0) + 1
        val traceElements = arrayOfNulls<StackTraceElement>(newTrace)
        traceElements[0] = assumedOrigin
        try {
            if (oldTrace != null) System.arraycopy(oldTrace, 0, traceElements, 1, oldTrace.size)
        } catch (ex: Exception) {
        }
        // This replaces the trace on the caller's own throwable object, so the caller sees the
        // changed trace after this returns.
        throwable.stackTrace = traceElements
        recordException(throwable)
    }

    @JvmStatic
    fun setCustomBoolean(key: String, value: Boolean) {
        val crashlytics = getCrashlytics()
        crashlytics?.setCustomKey(key, value)
    }

    @JvmStatic
    fun setCustomString(key: String, value: String) {
        val crashlytics = getCrashlytics()
        crashlytics?.setCustomKey(key, value)
    }

    @JvmStatic
    fun setCustomInt(key: String, value: Int) {
        val crashlytics = getCrashlytics()
        crashlytics?.setCustomKey(key, value)
    }

    @JvmStatic
    fun setCustomLong(key: String, value: Long) {
        val crashlytics = getCrashlytics()
        crashlytics?.setCustomKey(key, value)
    }


    /**
     * A null value skips the key entirely, so no placeholder value is written.
     */
    @JvmStatic
    fun setOptionalCustomKey(key: String, value: String?) {
        value?.let {
            getCrashlytics()?.setCustomKey(key, it)
        }
    }

    /**
     * Joins the parts with dashes and drops null or empty ones. For example, prefix "in", name
     * "42" and postfix null give "in-42" with no stray dash.
     */
    @JvmStatic
    fun setUserIdParts(name: String, userIdPrefix: String?, userIdPostfix: String?) {
        val userIdParts: MutableList<String> = ArrayList()

        //add prefix only when it is not empty
        if (!userIdPrefix.isNullOrEmpty()) {
            userIdParts.add(userIdPrefix)
        }
        userIdParts.add(name)

        //add postfix only when it is not empty
        if (!userIdPostfix.isNullOrEmpty()) {
            userIdParts.add(userIdPostfix)
        }
        val crashlytics = getCrashlytics()
        crashlytics?.setUserId(userIdParts.joinToString("-"))
    }

    /**
     * Returns null without recording anything when the failure or its httpStatus is null;
     * otherwise it returns the exception it recorded.
     */
    fun reportApiFailure(retinaFailure: RetinaApiCallFailure?): Exception? {
        if (retinaFailure?.httpStatus == null) return null
        // === (A) Attach the failure details as custom keys ===
        setOptionalCustomKey("url", retinaFailure.networkBaseUrl.toString())
        // These values pass through toString(), which always yields a non-null String, so these
        // keys are always written, possibly as the text "null". Only requestId is checked first
        // and can be skipped.
        setOptionalCustomKey("responseBody", retinaFailure.resultJson.toString())
        setOptionalCustomKey("failureEventSize", retinaFailure.failureEventSize.toString())
        setOptionalCustomKey("failureRecordedAt", retinaFailure.errorRecordTime.toString())
        setOptionalCustomKey("errorMessage", retinaFailure.responseMsg.toString())
        setOptionalCustomKey("errorCode", retinaFailure.httpStatus.toString())
        retinaFailure.requestId?.let { setOptionalCustomKey("requestId", it) }

        // === (A) Build ApiError ===
        val apiError = ApiError().apply {
            this.code = retinaFailure.httpStatus ?: ""
            this.message = retinaFailure.responseMsg ?: ""
        }
        // The two parts are joined with no separator, so code 404 with message "Not Found" reads
        // "error code = 404error msg =Not Found". The cause Throwable carries only the message.
        val apiException = Exception(
            "error code = ${apiError.code}" + "error msg =${apiError.message}",
            Throwable(apiError.message)
        )



        // === (B) Record the exception with a synthetic trace frame ===
        recordExceptionWithTrace(
            ApiError::class.java.name,
            "HTTP ${retinaFailure.httpStatus} ${retinaFailure.responseMsg}",
            apiException,
            "retina",
            /* copyPreviousTrace = */ true
        )

        // This is the object that was already recorded. Its frame 0 is the synthetic "retina"
        // frame, followed by the frames captured when it was built in this method.
        return apiException;

    }

}
