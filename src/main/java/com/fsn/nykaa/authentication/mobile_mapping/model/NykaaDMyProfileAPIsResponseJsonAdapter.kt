/*
 * Converts between JSON objects and NykaaDMyProfileAPIsResponse using Moshi. The status string and
 * the nested response object are each handled by an adapter taken from the Moshi instance at
 * construction. fromJson accepts the keys in any order and skips unknown ones. toJson writes both
 * keys in a fixed order.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [NykaaDMyProfileAPIsResponse].
 */
class NykaaDMyProfileAPIsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NykaaDMyProfileAPIsResponse>() {

    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson: 0 is status and 1 is response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "response")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val nykaaDMyProfileAdapter: JsonAdapter<NykaaDMyProfile> =
        moshi.adapter(NykaaDMyProfile::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): NykaaDMyProfileAPIsResponse {
        reader.beginObject()
        var status: String? = null
        var response: NykaaDMyProfile? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                // A response given as JSON null fails here at once, while a missing response key
                // fails only when the object is built below; status may be null or absent.
                1 -> response = nykaaDMyProfileAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown property - skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NykaaDMyProfileAPIsResponse(
            status = status,
            response = response
                ?: throw Util.missingProperty("response", "response", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NykaaDMyProfileAPIsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("response")
        nykaaDMyProfileAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NykaaDMyProfileAPIsResponse)"
}
