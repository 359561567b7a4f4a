package com.fsn.nykaa.nykaa_networking.util

import com.fsn.nykaa.util.Logger

/**
 * Debug log of API results and of the interceptor's steps.
 */
object ResultLogger {
    private const val TAG = "NetworkResult"

    @JvmStatic
    fun log(result: Any?) {
        Logger.logDebug(TAG, result.toString())
    }
}
