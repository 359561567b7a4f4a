/*
 * Checks whether the stored user session still exists by POSTing the auth token to the customer
 * session endpoint, and offers two ways to do it. checkSession suspends a coroutine around a raw
 * Volley StringRequest. Its JSON body comes from buildSessionParams, and its success and error
 * listeners each resume the continuation with an ApiResult. requestSession instead hands a
 * RequestConfig to the inherited createVolleyRequest and reports through a ResponseCallback,
 * recording the check time on success.
 */
package com.fsn.nykaa.authentication.models.controllers

import android.content.Context
import android.text.TextUtils
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.facebook.FacebookSdk
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.RequestManager
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.nykaanetwork.KeyValuePair
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import com.fsn.nykaa.nykaanetwork.RequestConfig
import com.fsn.nykaa.nykaanetwork.ResponseCallback
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager
import com.fsn.nykaa.util.ApiResult
import com.google.gson.Gson
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class SessionValidator (val context: Context) : VolleyRequestManager(context) {

    // Builds the JSON body for the session check; empty on any failure
    private fun buildSessionParams(): String {
        return try {
            val sessParams: HashMap<String, String> = HashMap<String, String>()
            // The token goes in under "key" only when a User instance exists; without one the body
            // carries no key.
            if (User.getInstance(context) != null) {
                val key: String = User.getInstance(context).getAuthenticationToken()
                sessParams["key"] = key
            }
            val sessionBuilder = BaseUrlProvider.getInstance(context).buildBaseUrl("/apis/customer/checksessionifexist", "api_gateway_url")
            val sessionUrl = "home_call_url"

            BaseUrlProvider.getInstance(context).appendHeaderParams(sessParams, "api_gateway_url")
            BaseUrlProvider.getInstance(context).appendFirebaseParams(sessionBuilder.toString(), sessParams)

            val defaultSharedPreferences = NKUtils.getUserPrefs(context)
            val isUserProCustomer = defaultSharedPreferences.getString("com.fsn.nykaa.model.objects.User.proCustomer", "")
            var userGroupId = defaultSharedPreferences.getString("com.fsn.nykaa.model.objects.User.groupId", "")
            // A null stored group id becomes empty, which the isEmpty check below then skips.
            if (userGroupId == null) {
                userGroupId = ""
            }
            // sessionUrl is fixed to "home_call_url", so neither comparison matches, and pro and
            // customer group id are added whenever their stored prefs allow.
            if (!sessionUrl.equals("api_gateway_url", true) && !sessionUrl.equals("www.mocky.io", true)) {
                // pro is set only when the stored value is "1" in any letter case; a stored "0" or
                // "" adds nothing.
                if (!TextUtils.isEmpty(isUserProCustomer) && "1".equals(isUserProCustomer, true)) {
                    sessParams["pro"] = "true"
                }
                if (!TextUtils.isEmpty(userGroupId)) {
                    sessParams["customer_group_id"] = userGroupId
                }
            }
            // Serialises the map to a flat JSON object, for example {"key":"abc","pro":"true"} for
            // a pro customer with no group id.
            Gson().toJson(sessParams)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Suspends until one of the Volley listeners resumes the continuation; both the success and
     * error paths resume with Result.success, so callers inspect the ApiResult rather than catch
     * exceptions.
     */
    suspend fun checkSession(reqTag: String?) = suspendCoroutine<ApiResult> { continuation ->
        val params = buildSessionParams()
        // Method 1 is Volley's POST, and the URL is built the same way as in buildSessionParams.
        val request = SessionCheckRequest(
            context, 1, BaseUrlProvider.getInstance(context).buildBaseUrl("/apis/customer/checksessionifexist", "api_gateway_url").toString(),
            SessionResponseListener(continuation), Response.ErrorListener { error ->
                try {
                    error?.let {
                        // Volley raises AuthFailureError for HTTP 401 or 403, which becomes a
                        // failure with code 1003; any other error, or a null one, becomes the
                        // default error.
                        if (it is AuthFailureError) {
                            continuation.resumeWith(Result.success(
                                ApiResult.factory.failure(
                                    NykaaNetworkRequest.ApiError2(
                                        "Your session has expired. Please re-login",
                                        1003
                                    )
                                )
                            ))
                        } else {
                            continuation.resumeWith(Result.success(ApiResult.factory.defaultError()))
                        }
                    } ?: continuation.resumeWith(Result.success(ApiResult.factory.defaultError()))
                } catch (e: NoSuchFieldError) {
                    CrashlyticsLogger.recordException(e)
                }
            }, params
        )
        request.setTag(reqTag)
        // A 30-second timeout with zero retries and no backoff gives one error for a slow server,
        // never a repeated POST.
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, 0f))
        // Adding the request to the queue starts it, and the coroutine stays suspended until a
        // listener runs.
        RequestManager.getInstance(FacebookSdk.getApplicationContext()).requestQueue.add(request)
    }

    fun requestSession(volleyApiListener: ResponseCallback, reqTag: String) {
        // Results are forwarded with the caller's reqTag, while the request itself is tagged
        // "usersessionvalidation" below.
        val responseListener = object : NykaaNetworkRequest.ResponseListener<Any> {
            override fun parseNetworkResponse(response: Any, networkResponseMetaData: KeyValuePair): JSONObject {
                // Assumes the network layer already produced a JSONObject; any other type throws
                // ClassCastException here.
                return response as JSONObject
            }

            override fun onResponse(response: Any) {
                // The timestamp is saved only on success and before the callback, so an error
                // leaves the last check time unchanged.
                NKUtils.saveLastSessionCheckOn(context, System.currentTimeMillis())
                volleyApiListener.onResponse(response, reqTag)
            }

            override fun onError(error: NykaaNetworkRequest.ApiError2) {
                volleyApiListener.onError(error, reqTag)
            }
        }
        val params = HashMap<String, String>()
        if (User.getInstance(context) != null) {
            val key: String = User.getInstance(context).getAuthenticationToken()
            params["key"] = key
        }
        val configuration = RequestConfig()
        configuration.listener = responseListener
        configuration.params = params
        configuration.reqTag = "usersessionvalidation"
        configuration.url = "/apis/customer/checksessionifexist"
        configuration.baseUrlRequestTag = "api_gateway_url"
        configuration.contentType = "application/json; charset=UTF-8"
        configuration.method = Request.Method.POST
        configuration.appendDefaultParams = true
        createVolleyRequest(configuration)
    }

    /**
     * A StringRequest that sends the prebuilt JSON string as its body, with a JSON content type
     * and a User-Agent header.
     */
    private class SessionCheckRequest(
        private var context: Context,
        method: Int,
        url: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener,
        private val body: String?
    ) :
        StringRequest(
            method, url, listener, errorListener
        ) {
        override fun getBodyContentType(): String {
            return "application/json; charset=utf-8"
        }

        override fun getBody(): ByteArray? {
            return try {
                // A null or empty body sends no payload; otherwise the string is encoded as UTF-8,
                // Kotlin's default for toByteArray, which matches the content type.
                if (!TextUtils.isEmpty(body)) body?.toByteArray() else null
            } catch (e: Exception) {
                null
            }
        }

        override fun getHeaders(): MutableMap<String, String> {
            // Returns a new map holding only User-Agent, set to "android " followed by the app
            // version name.
            val headers: MutableMap<String, String> = HashMap()
            headers["User-Agent"] = "android " + NKUtils.getAppVersionName(context)
            return headers
        }
    }

    /**
     * Turns the raw response string into an ApiResult and resumes the suspended checkSession; a
     * null or empty body resumes with the default error.
     */
    private class SessionResponseListener(private val continuation: Continuation<ApiResult>) :
        Response.Listener<String> {
        override fun onResponse(response: String?) {
            try {
                if (!TextUtils.isEmpty(response)) {
                    continuation.resumeWith(Result.success(ApiResult.factory.parse(response!!)))
                } else {
                    continuation.resumeWith(Result.success(ApiResult.factory.defaultError()))
                }
            } catch (e: NoSuchFieldError) {
                CrashlyticsLogger.recordException(e)
            }
        }
    }
}
