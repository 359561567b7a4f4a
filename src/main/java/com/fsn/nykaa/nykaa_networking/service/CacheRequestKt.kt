package com.fsn.nykaa.nykaa_networking.service

import java.io.IOException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

// Check if a cache data exist
fun Headers.hasCacheData(): Boolean {
    return this.isCacheEntry()
}

// Add params in JSON body request
fun RequestBody.addJsonParams(params: ArrayList<Pair<String, Any>>): RequestBody? {
    return this.mergeJsonBody(params)
}

// Add params in form body request
fun RequestBody.addFormParams(params: ArrayList<Pair<String, Any>>): RequestBody {
    return this.mergeFormBody(params)
}

// Safe read the body of request
private fun RequestBody?.readBodyString(): String {
    return try {
        Buffer().let { buffer ->
            this?.writeTo(buffer)
            // A null body writes nothing and gives an empty string, as does any IOException while
            // writing.
            buffer.readUtf8()
        }
    } catch (ex: IOException) {
        ""
    }
}

// Check if contains a cache data
private fun Headers.isCacheEntry(): Boolean {
    // Presence depends only on the "cache_data" lookup being non-null.
    return this["cache_data"] != null
}

// Merge new params into json request
private fun RequestBody.mergeJsonBody(params: ArrayList<Pair<String, Any>>): RequestBody? {
    try {
        val body = readBodyString() ?: ""
        // An empty body starts a new object so params can still be added. A body that is not a
        // JSON object throws, and the function returns null.
        val jsonObject = if (body.isEmpty()) JSONObject() else JSONObject(body)
        // put replaces an existing key, so a param overrides the same field in the original body.
        params.forEach { param ->
            jsonObject.put(param.first, param.second)
        }
        return jsonObject.toString().toRequestBody(this.contentType())

    } catch (ex: JSONException) {
        ex.printStackTrace()
    }
    return null
}

// Merge new params into form request
private fun RequestBody.mergeFormBody(params: ArrayList<Pair<String, Any>>): RequestBody {

    val builder = FormBody.Builder()
    params.forEach { param ->
        builder.add(param.first, param.second.toString())
    }
    val body = this.readBodyString()
    // The original form text is kept unchanged, with the builder's output appended after "&" only
    // when it was non-empty. For example, "a=1" plus "b=2" gives "a=1&b=2". Existing keys are
    // never replaced, so duplicates can appear.
    val newBodyParams = "${body}${if (body.isNotEmpty()) "&" else ""}${builder.build().readBodyString()}"
    return newBodyParams.toRequestBody(this.contentType())

}
