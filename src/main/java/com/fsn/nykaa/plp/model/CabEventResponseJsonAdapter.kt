/*
 * Converts CabEventResponse to and from a JSON object with "eventType" and "response" keys. Each
 * field goes through its own Moshi adapter, both fetched once in the constructor. fromJson matches
 * keys by index against a fixed options list, skips unknown keys, and throws if either field is
 * null or absent. toJson always writes the two fields in the same order.
 */
package com.fsn.nykaa.plp.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CabEventResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CabEventResponse>() {
    /**
     * The order of the names sets what selectName returns: 0 for eventType, 1 for response, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventType", "response")

    private val cabEventTypeAdapter: JsonAdapter<CabEventType> =
        moshi.adapter(CabEventType::class.java, emptySet(), "eventType")

    /**
     * The payload is typed as Any, so it is decoded into whatever Moshi's built-in Object adapter
     * produces, such as maps, lists, strings, numbers or booleans.
     */
    private val anyAdapter: JsonAdapter<Any> =
        moshi.adapter(Any::class.java, emptySet(), "response")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CabEventResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CabEventResponse {
        var eventType: CabEventType? = null
        var response: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventType = cabEventTypeAdapter.fromJson(reader)
                    // This catches an explicit JSON null. A key that never appears is caught after
                    // the loop instead.
                    if (eventType == null) {
                        throw Util.unexpectedNull("eventType", "eventType", reader)
                    }
                }
                1 -> {
                    response = anyAdapter.fromJson(reader)
                    if (response == null) {
                        throw Util.unexpectedNull("response", "response", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only when the key never appeared. If a key appears twice, the later
        // value replaces the earlier one.
        if (eventType == null) {
            throw Util.missingProperty("eventType", "eventType", reader)
        }
        if (response == null) {
            throw Util.missingProperty("response", "response", reader)
        }
        return CabEventResponse(
            eventType = eventType,
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value: CabEventResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventType")
        cabEventTypeAdapter.toJson(writer, value.eventType)
        writer.name("response")
        anyAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
