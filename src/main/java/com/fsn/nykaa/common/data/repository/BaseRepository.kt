/*
 * Shared base for repositories that adds parameters to an outgoing query map through
 * UrlParamsProvider and turns a caught exception into a message for the user. Subclasses call a
 * prepare method on the map before they send it.
 */
package com.fsn.nykaa.common.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.util.Logger
import retrofit2.HttpException
import java.io.IOException

abstract class BaseRepository (
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) {

    private val tag = BaseRepository::class.java.simpleName


    /**
     * Differs from prepareParams only in its first step, which adds parameters tied to baseUrl
     * instead of the common set. It returns nothing, so anything added reaches the request only
     * through the caller's map.
     */
    protected fun prepareParamsWithBaseUrl(url: String, baseUrl: String, queryParams: HashMap<String, String>) {
        networkHelper.appendHeaderParams(queryParams, baseUrl)
        networkHelper.appendFirebaseParams(url, queryParams)
        networkHelper.appendUserParams(queryParams, sharedPreferences)
    }

    protected fun prepareParams(url: String, queryParams: HashMap<String, String>) {
        networkHelper.appendCommonParams(queryParams)
        networkHelper.appendFirebaseParams(url, queryParams)
        networkHelper.appendUserParams(queryParams, sharedPreferences)
    }


    /**
     * Logs and reports e before it picks text. An IOException such as SocketTimeoutException
     * always gets the connectivity message, and other types use localizedMessage or the fallback.
     */
    protected fun getErrorMessage(e: Exception): String {
        Logger.logInfo(tag, e.message.toString())
        CrashlyticsLogger.recordException(e)
        return when (e) {
            is HttpException -> {
                e.localizedMessage ?: "An unexpected error occured"
            }
            is IOException -> {
                "Couldn't reach server. Check your internet connection."
            }
            else -> {
                e.localizedMessage ?: "An unexpected error occured"
            }
        }
    }

}
