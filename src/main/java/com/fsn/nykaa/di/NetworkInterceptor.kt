/*
 * OkHttp interceptor that adds query parameters and headers from stored preferences, and can end a
 * call early with a preset block response. In intercept, the URL gets its query parameters first
 * and the block lookup runs on that URL. Only then are headers added and the call sent. The reply
 * body is read once as text, gzip-decoded when the response is marked gzip, and put back into a
 * rebuilt response.
 */
package com.fsn.nykaa.di

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.nykaanetwork.ApiPrioritizationPrefs
import com.fsn.nykaa.security.SecurityTokenStore
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.util.Logger
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.DateFormat
import java.util.Date
import java.util.zip.GZIPInputStream

class NetworkInterceptor(private val appContext: Application,
                         private val preferences: SharedPreferences) : Interceptor {

    /**
     * Returns the body as UTF-8 text. For a gzip Content-Encoding it decodes the given bytes;
     * otherwise it ignores them and peeks the response body again. The result is also logged at
     * debug level.
     */
    @Throws(IOException::class)
    fun readResponseBody(bs: ByteArray?, response: Response): String {
        var body = ""
        val encoding = response.headers["Content-Encoding"]
        if (encoding != null && encoding.equals("gzip")) {
            val byteArrayInputStream = ByteArrayInputStream(bs)
            val gis = GZIPInputStream(byteArrayInputStream) //For reading data from GZIPInputStream
            val state = InputStreamReader(gis, "UTF-8")
            val buffer = BufferedReader(state)
            val sb = java.lang.StringBuilder()
            // readLine drops line terminators, so the lines of a multi-line gzip body are joined
            // with no newlines between them.
            var line = buffer.readLine()
            while (line != null) {
                sb.append(line)
                line = buffer.readLine()
            }
            buffer.close()
            gis.close()
            byteArrayInputStream.close()
            body = sb.toString()
        } else {
            body = String(response.peekBody(Long.MAX_VALUE).bytes(), Charset.forName("UTF-8"))
        }

        Logger.logDebug("NetworkInterceptor", "Response : $body")
        return body
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        // Every later step uses this rebuilt URL, except that a blocked reply is tied to the
        // original request.
        val request = originalRequest.newBuilder().url(addQueryParams(originalRequest.url)).build()

        // block responses
        val response = NKUtils.getFireStoreBlockResponse(appContext, request.url.toString())
        // A non-null block entry ends the call with no network request. Its error field becomes
        // the HTTP status, so a non-numeric value throws NumberFormatException, and the whole JSON
        // object becomes the body.
        if (response != null) {
            return Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(response.optString("error").toInt())
                .message("")
                .body(ResponseBody.create("application/json".toMediaType(), response.toString()))
                .build()
        }
        var exceptionResponse = chain.proceed(applyHeaders(request))

        // The peeked copy lets the body be read without consuming the network stream. The text is
        // then wrapped in a new body with the same content type and copied headers.
        val peekedBody = exceptionResponse.peekBody(Long.MAX_VALUE)
        val responseBody = readResponseBody(peekedBody.bytes(), exceptionResponse)
        val headers = exceptionResponse.headers.newBuilder().build()
        exceptionResponse = exceptionResponse.newBuilder()
            .headers(headers)
            .body(ResponseBody.create(exceptionResponse.body?.contentType(), responseBody))
            .build()
        return exceptionResponse
    }


    /**
     * Appends query parameters from preferences. Example: groupId 42 and proCustomer 1 give
     * pro=true, then customer_group_id=42, then domain=storeD with customer_type.
     */
    private fun addQueryParams(url: HttpUrl): HttpUrl {
        var httpUrl = url
        val prefs = preferences
        val proCustomer = prefs.getString("com.fsn.nykaa.model.objects.User.proCustomer", "")
        // storedist does not equal storeman, so b2bRequest is false; nykaaDistribution below
        // compares equal strings and is true.
        val b2bRequest = "storeD".isNotEmpty() && "storedist".equals("storeman", true)
        val nykaaDistribution =
            "storeD".isNotEmpty() && "storedist".equals("storedist", true)
        if (!(proCustomer == null || proCustomer.isEmpty())) {
            if(proCustomer != null && proCustomer == "1" && !b2bRequest){
                httpUrl = httpUrl.newBuilder().addQueryParameter("pro", "true").build()
            }
        }
        val groupId = prefs.getString("com.fsn.nykaa.model.objects.User.groupId", "")
        if (groupId != null) {
            // A stored literal "null" string is treated like an empty group id and adds nothing.
            if (groupId.isNotEmpty() && !TextUtils.equals(groupId, "null")) {
                httpUrl =
                    httpUrl.newBuilder().addQueryParameter("customer_group_id", groupId).build()
            }
        }
        // check for b2b tag
        if (b2bRequest) {
            httpUrl =
                httpUrl.newBuilder().addQueryParameter("catalog_tag_filter", "storeD")
                    .build()
        }

        if(nykaaDistribution){
            httpUrl = httpUrl.newBuilder().addQueryParameter("domain", "storeD")
                .addQueryParameter("customer_type", AppConfig.appType)
                .build()
        }
        return httpUrl
    }

    private fun applyHeaders(inComingRequest: Request): Request {
        val builder = inComingRequest.newBuilder()
        builder.addHeaders(inComingRequest)
        val request = builder.url(inComingRequest.url).method(inComingRequest.method, inComingRequest.body).build()
        return request
    }

    /**
     * addHeader appends, so any value the caller already set under the same name is kept as well;
     * header replaces it.
     */
    private fun Request.Builder.addHeaders(request: Request): Request.Builder {
        addHeader("Accept-Encoding", "gzip")
        addHeader("User-agent", "store-android:3.8.3")

        val storedApiPrioritizationWaitTime = ApiPrioritizationPrefs.getWaitTime(appContext)
        // The stored wait time is an epoch-millis deadline, and zero means none is stored. The
        // visitor wait headers go out only while that deadline is still ahead.
        if(storedApiPrioritizationWaitTime != 0L && storedApiPrioritizationWaitTime > System.currentTimeMillis()){
            addHeader("visitor_wait", "true")
            addHeader("visitor-wait", "true")
            Logger.logDebug("NetworkInterceptor", "storedApiPrioritizationWaitTime in range - sending -> visitor = true -> ${DateFormat.getDateTimeInstance().format(Date(storedApiPrioritizationWaitTime))}")
        }else{
            Logger.logDebug("NetworkInterceptor", "Not sending storedApiPrioritizationWaitTime not in range -> ${DateFormat.getDateTimeInstance().format(Date(storedApiPrioritizationWaitTime))}")
        }
        // Falls back to a fixed visitor id when none is stored, so this header is always sent.
        if(!TextUtils.isEmpty(AppPreferences.getAdobeMarketingId(appContext))){
            val adobeMarketingId = AppPreferences.getAdobeMarketingId(appContext)
            addHeader("MarketingCloudVisitorID", adobeMarketingId)
        } else {
            addHeader("MarketingCloudVisitorID", "12345678901234567890123456789012345678")
        }
        try {
            // Version and token headers are limited to hosts whose authority ends with this domain
            // suffix.
            val host = request.url.toUri().authority
            if (host.endsWith("store.example")) {
                header("androidVCode", "18534")
                // With the remote sec_token flag on, the token is sent under both the underscore
                // and the hyphen header names along with the device id. An empty token is also
                // logged as an event.
                if (RemoteConfigHelper.isEnabled("sec_token")) {
                    val token = SecurityTokenStore.getAuthToken(appContext) ?: ""
                    // A null token is sent as empty, the same as an empty one.
                    addHeader("f_token", token)
                    addHeader("f-token", token)
                    val device=SecurityTokenStore.getDeviceUuid(appContext)
                    addHeader("f_d_id", device)
                    if (TextUtils.isEmpty(token)) {
                        SecurityTokenStore.logTokenEvent("Empty Token ${request.url}")
                    }
                }
                // A signed-in auth token takes precedence over a guest token. Either one is
                // URL-encoded after the token prefix, and with neither present no Authorization
                // header is set.
                val authToken = preferences.getString("com.fsn.nykaa.model.objects.User.authToken", "")
                val guestToken = preferences.getString("guestToken", "")
                if (authToken != null && authToken.isNotEmpty()) {
                    header("Authorization", "token " + URLEncoder.encode(authToken, "UTF-8"))
                }else if (guestToken != null && guestToken.isNotEmpty()) {
                    header("Authorization", "token " + URLEncoder.encode(guestToken, "UTF-8"))
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so the request still goes out with whatever
            // headers were added before it.
            Logger.logInfo("Exception", e.toString())
        }

        return this
    }
}
