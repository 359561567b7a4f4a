/*
 * Error callback that writes each throwable's string form to the Crashlytics log.
 */
package com.fsn.nykaa.timerNotification

import com.fsn.nykaa.firebase.CrashlyticsLogger

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CrashlyticsLogger.log(e.toString())
    }
}
