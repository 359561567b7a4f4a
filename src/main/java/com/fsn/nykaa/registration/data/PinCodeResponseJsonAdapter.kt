/*
 * Reads and writes PinCodeResponse as a JSON object with Moshi. Status and message share one
 * nullable string adapter, while the nested response object goes to the PinCodeDetails adapter
 * that Moshi supplies.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PinCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PinCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "response")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  /**
   * Looked up from moshi, so the nested details are read and written by whichever adapter is
   * registered for PinCodeDetails.
   */
  private val nullablePinCodeDetailsAdapter: JsonAdapter<PinCodeDetails?> =
      moshi.adapter<PinCodeDetails?>(PinCodeDetails::class.java, emptySet(), "response")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PinCodeResponse").append(')') }

  override fun fromJson(reader: JsonReader): PinCodeResponse {
    var status: String? = null
    var message: String? = null
    var response: PinCodeDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order: 0 is status, 1 message, 2 response. Missing keys stay
      // null, so a fail reply without a response object gives response = null.
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> response = nullablePinCodeDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PinCodeResponse(
        status = status,
        message = message,
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value_: PinCodeResponse?) {
    // A null object is rejected here; writing one needs the adapter wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("response")
    nullablePinCodeDetailsAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
