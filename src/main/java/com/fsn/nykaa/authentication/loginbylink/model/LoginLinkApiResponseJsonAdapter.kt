/*
 * Converts LoginLinkApiResponse to and from a JSON object with Moshi. Reading matches each key
 * against a fixed name table by position and hands the value to one shared nullable-string
 * adapter. Writing emits all six keys in a fixed order. The adapter keeps no per-call state, only
 * the table and the delegate.
 */
package com.fsn.nykaa.authentication.loginbylink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginLinkApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginLinkApiResponse>() {

  /**
   * Index order here must match the when branches in fromJson, where 0 is status and 5 is
   * response. Reordering either side would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status", "error", "type", "message", "title", "response"
  )

  /**
   * One nullable String adapter is reused for every field. The last argument is only a name used
   * in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "status"
  )

  override fun fromJson(reader: JsonReader): LoginLinkApiResponse {
    var status: String? = null
    var error: String? = null
    var type: String? = null
    var message: String? = null
    var title: String? = null
    var response: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key outside the table. A repeated key is read again, and its
      // later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        1 -> error = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        5 -> response = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen stay null, so an empty object {} gives a response with all six fields null.
    return LoginLinkApiResponse(
        status = status,
        error = error,
        type = type,
        message = message,
        title = title,
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginLinkApiResponse?) {
    // A null value is refused rather than written as JSON null. Callers that need JSON null wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("response")
    nullableStringAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(42) {
        append("GeneratedJsonAdapter(").append("LoginLinkApiResponse").append(')')
      }
}
