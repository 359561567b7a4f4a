/*
 * Stores crash logs as one JSON array string in private shared preferences, reached through a
 * lazily created singleton. saveLogs replaces the stored array. drainLogs reads it, blanks the
 * stored value and returns the parsed array. Both lock the instance so a drain and a save do not
 * interleave.
 */
package com.payu.crashlogger.cache

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

class CrashLogCache(context: Context) {
    private var preferences: SharedPreferences? = context.getSharedPreferences("PAYU_CRASHLYTICS_APP_PREF", Context.MODE_PRIVATE)
    private var editor: SharedPreferences.Editor? = preferences?.edit()

    private fun saveRawLogs(rawLogs: String) : Boolean? {
        editor?.putString("KEY_PAYU_LOGS", rawLogs)
        return editor?.commit()
    }
    fun drainLogs() : JSONArray? {
        synchronized(this) {
            var logs = JSONArray()
            var logString = ""
            try {
                logString = preferences?.getString("KEY_PAYU_LOGS", "") ?: ""
            } catch (e: Exception) {
                logString = ""
                preferences?.edit()?.clear()?.apply()
            }

            // A missing or empty value yields an empty array rather than null.
            if (logString.count() > 0) {
                try {
                    logs = JSONArray(logString)
                } catch (je : Exception) {
                    // Returning here skips the blank write below, so unparseable content stays
                    // stored.
                    return null
                }
            }
            saveRawLogs("")
            return logs
        }
    }

    fun saveLogs(jsonArray: JSONArray) {
        synchronized(this) {
            saveRawLogs(jsonArray.toString())
        }
    }
    companion object {
        @Volatile private var instance: CrashLogCache? = null
        fun getInstance(context: Context) : CrashLogCache? {
            return try {
                // Double-checked locking on the volatile field. Once an instance exists, the
                // context passed on later calls is not used.
                instance ?: synchronized(this) {
                    instance ?: CrashLogCache(context).also {
                        instance = it
                    }
                }
            } catch (e : Exception) {
                null
            }
        }

    }
}
