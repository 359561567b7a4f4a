/*
 * Reads and writes NykaaDMyProfileAPIRequest as a two-key JSON object for Moshi. It accepts the
 * keys in any order and writes customerId before source.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class NykaaDMyProfileAPIRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NykaaDMyProfileAPIRequest>() {
  /**
   * Index 0 is customerId and 1 is source, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "source")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customerId")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NykaaDMyProfileAPIRequest").append(')') }

  override fun fromJson(reader: JsonReader): NykaaDMyProfileAPIRequest {
    reader.beginObject()
    var customerId: String? = null
    var source: String? = null
    while (reader.hasNext()) {
      // For {"source":"app","extra":1}, branch 1 sets source, -1 skips extra, and customerId stays
      // null.
      when (reader.selectName(options)) {
        0 -> customerId = nullableStringAdapter.fromJson(reader)
        1 -> source = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NykaaDMyProfileAPIRequest(
        customerId = customerId,
        source = source
    )
  }

  override fun toJson(writer: JsonWriter, value_: NykaaDMyProfileAPIRequest?) {
    // Only a null request object is rejected; null fields go through the nullable string adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerId")
    nullableStringAdapter.toJson(writer, value_.customerId)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
