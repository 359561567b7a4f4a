/*
 * Moshi adapter for SendOtpApiResponseBody. fromJson reads the OTP send response field by field,
 * and toJson writes it back under the same nine JSON names. Names are matched through the Options
 * table, whose positions are the indices of the when branches, so adding or reordering a name
 * means updating both. All text fields share one nullable String adapter, and both flags share one
 * nullable Boolean adapter.
 */
package com.fsn.nykaa.authentication.resetPassword.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendOtpApiResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendOtpApiResponseBody>() {
    /**
     * The index order here is the contract with the when branches below: "status" is 0 and "error"
     * is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message",
        "mobile_number", "otp_status", "otp_length", "verify_exceeded", "retry_left", "info", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * javaObjectType asks for a boxed Boolean, so a JSON null reads as null instead of failing as
     * a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "otp_status")

    override fun fromJson(reader: JsonReader): SendOtpApiResponseBody {
        var status: String? = null
        var message: String? = null
        var mobileNumber: String? = null
        var otpStatus: Boolean? = null
        var otpLength: String? = null
        var verifyExceeded: Boolean? = false
        var retryLeft: String? = null
        var info: String? = null
        var error: String? = null
        // Example: {"status":"success","otp_length":"6","extra":1} gives status "success",
        // otp_length "6", verify_exceeded false and every other field null; "extra" is skipped.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> mobileNumber = nullableStringAdapter.fromJson(reader)
                3 -> otpStatus = nullableBooleanAdapter.fromJson(reader)
                4 -> otpLength = nullableStringAdapter.fromJson(reader)
                // A missing key keeps the declared default (false); an explicit null gives null.
                5 -> verifyExceeded = nullableBooleanAdapter.fromJson(reader)
                6 -> retryLeft = nullableStringAdapter.fromJson(reader)
                7 -> info = nullableStringAdapter.fromJson(reader)
                8 -> error = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Unknown names are skipped along with their values, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendOtpApiResponseBody(
            status = status,
            message = message,
            mobileNumber = mobileNumber,
            otp_status = otpStatus,
            otp_length = otpLength,
            verify_exceeded = verifyExceeded,
            retry_left = retryLeft,
            info = info,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value: SendOtpApiResponseBody?) {
        if (value == null) {
            // A null body is refused here; wrapping the adapter with nullSafe() handles null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field's name is written. Whether a null value is kept or dropped with its name
        // depends on the writer's serializeNulls setting.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("mobile_number")
        nullableStringAdapter.toJson(writer, value.mobileNumber)
        writer.name("otp_status")
        nullableBooleanAdapter.toJson(writer, value.otp_status)
        writer.name("otp_length")
        nullableStringAdapter.toJson(writer, value.otp_length)
        writer.name("verify_exceeded")
        nullableBooleanAdapter.toJson(writer, value.verify_exceeded)
        writer.name("retry_left")
        nullableStringAdapter.toJson(writer, value.retry_left)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value.info)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendOtpApiResponseBody)"
}
