/*
 * Converts CommonAPIResponse to and from a JSON object with the keys status, error, response, type
 * and message, where response holds a nested MobileMappingAPIsResponse object. Reading walks the
 * object once and matches each key against a fixed options table. Each value goes either to a
 * shared String adapter or to the nested-object adapter. Unknown keys are skipped and missing keys
 * leave their property null. Writing emits all five keys in a fixed order.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//
// DO NOT modify this file unless you know what you're doing.
//
class CommonAPIResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommonAPIResponse>() {
  /**
   * Index order here is the contract for the when branches in fromJson: 0 is status through 4 is
   * message, so reordering the names would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "response",
      "type", "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  private val nullableMobileMappingAPIsResponseAdapter:
      JsonAdapter<MobileMappingAPIsResponse?> =
      moshi.adapter<MobileMappingAPIsResponse?>(MobileMappingAPIsResponse::class.java, emptySet(),
      "mobileMappingAPIsResponse")

  /**
   * Capacity 39 is the exact length of GeneratedJsonAdapter(CommonAPIResponse): 21 + 17 + 1
   * characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CommonAPIResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CommonAPIResponse {
    var status: String? = null
    var error: String? = null
    var mobileMappingAPIsResponse: MobileMappingAPIsResponse? = null
    var type: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> status = this.nullableStringAdapter.fromJson(reader)
        1 -> error = this.nullableStringAdapter.fromJson(reader)
        // The JSON key response lands in the mobileMappingAPIsResponse property.
        2 -> mobileMappingAPIsResponse = this.nullableMobileMappingAPIsResponseAdapter.fromJson(reader)
        3 -> type = this.nullableStringAdapter.fromJson(reader)
        4 -> message = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommonAPIResponse(
        status = status,
        error = error,
        mobileMappingAPIsResponse = mobileMappingAPIsResponse,
        type = type,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommonAPIResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value_.status)
    writer.name("error")
    this.nullableStringAdapter.toJson(writer, value_.error)
    writer.name("response")
    // Written under the key response to mirror the read side, so a round trip keeps the nested
    // object.
    this.nullableMobileMappingAPIsResponseAdapter.toJson(writer, value_.mobileMappingAPIsResponse)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
