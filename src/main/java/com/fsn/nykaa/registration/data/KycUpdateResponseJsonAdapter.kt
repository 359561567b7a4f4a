/*
 * Converts KycUpdateResponse to and from JSON. fromJson reads status, message and response in any
 * order and skips unknown keys. A null status is rejected, while null message and null response
 * are accepted. Each field that is read clears its bit in a mask. If all three were read, the
 * constructor is called directly; otherwise a cached reflective default-arguments constructor
 * fills in the defaults. toJson writes all three keys in a fixed order.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KycUpdateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KycUpdateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message",
            "response")

    /**
     * Only status goes through this non-null adapter, so an explicit null status throws
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableRequestUpdateResponseAdapter: JsonAdapter<RequestUpdateResponse?> =
            moshi.adapter(RequestUpdateResponse::class.java, emptySet(), "response")

    @Volatile
    private var constructorRef: Constructor<KycUpdateResponse>? = null

    override fun fromJson(reader: JsonReader): KycUpdateResponse {
        var status: String? = null
        var message: String? = null
        var response: RequestUpdateResponse? = null
        // Bit 0 tracks status, bit 1 message and bit 2 response; each bit is cleared when its key
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null clears bit 1 and keeps the null. An absent message leaves
                    // the bit set, so it gets the default "".
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    response = nullableRequestUpdateResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits were cleared. status was then assigned from a non-null
        // read, so the assertion holds.
        if (mask0 == 0x00000000fffffff8.toInt()) {
            // All parameters with default values are present
            return KycUpdateResponse(
                status!!,
                message,
                response
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<KycUpdateResponse> = this.constructorRef ?:
                KycUpdateResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, RequestUpdateResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"status":"ok"} leaves mask0 at 0xfffffffe, so message becomes "" and response
        // becomes null. An empty object leaves the mask at -1, and status becomes "".
        return localConstructor.newInstance(
            status,
            message,
            response,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: KycUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("response")
        nullableRequestUpdateResponseAdapter.toJson(writer, value_.response)

        writer.endObject()
    }

    /**
     * 39 is the exact length of the result: 21 characters for the prefix, 17 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("KycUpdateResponse").append(')')
    }
}
