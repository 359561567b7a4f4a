/*
 * Intercepts each outgoing OkHttp request and passes its URL to the verifier held by the SDK
 * instance. A null result lets the request reach the network unchanged. A non-null JSON result
 * replaces the network call with a locally built response.
 */
package com.evleno.ndn_sdk.server_connection

import com.evleno.ndn_sdk.NdnSDK
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class NdnVisitorPrioritisationInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request: Request = chain.request()
    // Three things lead to a null result: no SDK instance, no verifier, or a verifier that returns
    // null. In each case the request goes through normally.
    val vpJson: JSONObject? = NdnSDK.getInstance()?.getUrlVerifier()?.verify(request.url.toString())
    if (vpJson == null) return chain.proceed(request)
    else return createVPTypeResponse(request, vpJson)
  }

  private fun createVPTypeResponse(request: Request, result: JSONObject): Response {
    // This writes code -100 into the verifier's own object. The body therefore holds that JSON,
    // even though the HTTP status is 200. optString returns an empty message when the key is
    // absent.
    result.put("code", -100)
    val responseBody: ResponseBody = result.toString().toResponseBody("application/json".toMediaType())
    return Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(200)
        .message(result.optString("message"))
        .body(responseBody)
        .build()
  }
}
