/*
 * Runs as a WorkManager job: reads its settings from the input data with defaults, loads up to the
 * fetch limit of stored rows still under the retry cap, and posts them as one batch of common
 * fields plus events. A status of "200" deletes the sent rows; any other status or an exception
 * updates each row's retry count and status code, and only the exception asks WorkManager to
 * retry.
 */
package com.evleno.tracker.retina.analytics

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evleno.tracker.retina.Retina
import com.evleno.tracker.retina.api.RetinaEnvironment
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient
import com.evleno.tracker.retina.retina_db.RetinaDbWrapper
import com.evleno.tracker.retina.utils.RetinaApiFailureUtil
import com.evleno.tracker.retina.utils.RetinaUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Background sender for stored events: posts one page of database rows and deletes them when the
 * server answers status "200"; otherwise each row's retry count goes up.
 */
class RetinaSdkWorkerManager(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        if (!RetinaUtil.isInternalEventsAllowed()) return Result.success()
        val retina = Retina.getInstance()
        val baseUrl = inputData.getString("baseUrl") ?: RetinaEnvironment.BASE_URL_IMPRESSION
        val endPoint = inputData.getString("endPoint")
            ?: retina?.retinaClientConfig?.store?.storeType?.let { "v1/events/$it" }
            ?: return Result.success()
        // Defaults are 20 rows per run and at most 5 retries when the input data omits these keys.
        val fetchLimit = inputData.getInt("dataFetchLimitFromDb", 20)
        val maxRetry = inputData.getInt("retryCount", 5)
        val initiatedFrom = inputData.getString("wmInitiatedFrom") ?: ""

        val dbWrapper = RetinaDbWrapper(applicationContext)
        dbWrapper.setIsFirebaseLoggingFlagEnable(inputData.getBoolean("isFirebaseNonFatalLoggingEnabled", true))
        val rows = dbWrapper.getRowNotTriedUpToMaxRetry(fetchLimit, maxRetry)
        if (rows.isEmpty()) return Result.success()

        val events = JSONArray()
        rows.forEach { row -> row.retinaEventJson?.let { events.put(JSONObject(it)) } }
        // Common fields use the app version and retry count of the last fetched row only; a row
        // without extraParams gives an empty app version.
        val last = rows[rows.size - 1]
        val appVersion = last.extraParams?.let { JSONObject(it).optString("app_version") } ?: ""
        val body = JSONObject()
        body.put("common_fields", RetinaUtil.getCommonFields(appVersion, initiatedFrom, last.retryCount,
            RetinaUtil.getRetinaVisitorId(applicationContext)))
        body.put("events", events)

        val completeUrl = baseUrl + endPoint
        return try {
            val api = RetinaRetrofitApiClient.getApiCallInterface(
                RetinaRetrofitApiClient.getRetrofit(baseUrl, retina?.retinaResourceProviders?.clientInterceptorsProvider)
            )
            val response = JSONObject(RetinaRetrofitApiClient.provideGson().toJson(
                api.postSpImpression(completeUrl, body.toString()).blockingFirst()))
            if ("200" == response.optString("status")) {
                dbWrapper.deleteGivenRecords(rows)
            } else {
                val statusCode = RetinaUtil.getIntFromString(response.optString("status"))
                rows.forEach { dbWrapper.updateRetryCountAndStatusCode(it.id, it.retryCount, statusCode) }
            }
            Result.success()
        } catch (e: Exception) {
            val statusCode = RetinaApiFailureUtil.getStatusCode(e)
            rows.forEach { dbWrapper.updateRetryCountAndStatusCode(it.id, it.retryCount, statusCode) }
            // Only this exception path returns retry; a non-"200" status still returns success
            // after recording the attempt.
            Result.retry()
        }
    }
}
