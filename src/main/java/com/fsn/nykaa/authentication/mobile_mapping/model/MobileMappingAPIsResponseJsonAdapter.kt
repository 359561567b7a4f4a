/*
 * Converts MobileMappingAPIsResponse to and from JSON for Moshi. fromJson accepts the keys in any
 * order and keeps one local per field, filling it as each known name is matched. It builds the
 * data class only after the object closes. toJson writes all nine keys in a fixed order through
 * the two shared nullable adapters.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileMappingAPIsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileMappingAPIsResponse>() {
  /**
   * selectName returns the index into this list, so the order must match the when branches in
   * fromJson; for example, "error" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message",
      "mobile_number", "editingAllowed", "error", "otp_status", "otp_length", "verify_exceeded",
      "retry_left")

  /**
   * One adapter serves all seven string fields; "status" is only the property name Moshi puts in
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * javaObjectType picks java.lang.Boolean, so a JSON null can be read as a nullable Boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "editingAllowed")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MobileMappingAPIsResponse").append(')') }

  override fun fromJson(reader: JsonReader): MobileMappingAPIsResponse {
    reader.beginObject()
    var status: String? = null
    var message: String? = null
    var mobileNumber: String? = null
    // Starting at false rather than null means a reply without this key, or without
    // verify_exceeded, gives false, while an explicit JSON null gives null.
    var editingAllowed: Boolean? = false
    var error: String? = null
    var otpStatus: String? = null
    var otpLength: String? = null
    var verifyExceeded: Boolean? = false
    var retryLeft: String? = null
    while (reader.hasNext()) {
      // Names not in options return -1 and are skipped with their value, so extra server fields do
      // not fail the parse.
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> mobileNumber = nullableStringAdapter.fromJson(reader)
        3 -> editingAllowed = nullableBooleanAdapter.fromJson(reader)
        4 -> error = nullableStringAdapter.fromJson(reader)
        5 -> otpStatus = nullableStringAdapter.fromJson(reader)
        6 -> otpLength = nullableStringAdapter.fromJson(reader)
        7 -> verifyExceeded = nullableBooleanAdapter.fromJson(reader)
        8 -> retryLeft = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument is passed, so the constructor defaults never apply here; the initial values
    // of the locals above decide what absent keys become.
    return MobileMappingAPIsResponse(
        status = status,
        message = message,
        mobileNumber = mobileNumber,
        editingAllowed = editingAllowed,
        error = error,
        otp_status = otpStatus,
        otp_length = otpLength,
        verify_exceeded = verifyExceeded,
        retry_left = retryLeft
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileMappingAPIsResponse?) {
    if (value_ == null) {
      // Only a null object is rejected; wrapping the adapter with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("mobile_number")
    nullableStringAdapter.toJson(writer, value_.mobileNumber)
    writer.name("editingAllowed")
    nullableBooleanAdapter.toJson(writer, value_.editingAllowed)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("otp_status")
    nullableStringAdapter.toJson(writer, value_.otp_status)
    writer.name("otp_length")
    nullableStringAdapter.toJson(writer, value_.otp_length)
    writer.name("verify_exceeded")
    nullableBooleanAdapter.toJson(writer, value_.verify_exceeded)
    writer.name("retry_left")
    nullableStringAdapter.toJson(writer, value_.retry_left)
    writer.endObject()
  }
}
