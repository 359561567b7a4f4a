/*
 * Converts between JSON objects and SendOtpApiResponse with Moshi. fromJson reads the five known
 * keys into local variables and then builds the response, while toJson writes all five keys back
 * in a fixed order. Both directions hand each value to one of two nested adapters taken from the
 * Moshi instance at construction: one for nullable strings and one for the nullable response body.
 */
package com.fsn.nykaa.authentication.resetPassword.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendOtpApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendOtpApiResponse>() {
    /**
     * The position of each name is what selectName returns, and it picks the branch in fromJson:
     * status is 0, error 1, response 2, type 3 and message 4. Reordering this list without
     * changing the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "response",
        "type", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    private val nullableSendOtpApiResponseBodyAdapter: JsonAdapter<SendOtpApiResponseBody?> =
        moshi.adapter(SendOtpApiResponseBody::class.java, emptySet(), "sendOtpApiResponseBody")
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): SendOtpApiResponse {
        var status: String? = null
        var error: String? = null
        var response: SendOtpApiResponseBody? = null
        var type: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that case falls to the else
            // branch.
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> error = nullableStringAdapter.fromJson(reader)
                2 -> response = nullableSendOtpApiResponseBodyAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> message = nullableStringAdapter.fromJson(reader)
                else -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // lined up on the next key. A repeated known key overwrites the value read
                    // earlier.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent leaves its field null. The JSON key response fills
        // sendOtpApiResponseBody, and message fills apiMessage.
        return SendOtpApiResponse(
            status = status,
            error = error,
            sendOtpApiResponseBody = response,
            type = type,
            apiMessage = message
        )
    }
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun toJson(writer: JsonWriter, value: SendOtpApiResponse?) {
        // A null object is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A name is written for every field even when its value is null, using the same key names
        // that fromJson reads.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("response")
        nullableSendOtpApiResponseBodyAdapter.toJson(writer, value.sendOtpApiResponseBody)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.apiMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SendOtpApiResponse").append(')')
    }
}
