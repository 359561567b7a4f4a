/*
 * Reads and writes PinCodeDetails as a JSON object with Moshi, one field at a time. Names are
 * matched by index against a prepared options table, every value goes through a single nullable
 * string adapter, and unknown names are skipped along with their values.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PinCodeDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PinCodeDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("city", "state", "country")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "city")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PinCodeDetails").append(')') }

  override fun fromJson(reader: JsonReader): PinCodeDetails {
    var city: String? = null
    var state: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 for city, state and country, in the options order, and -1 for
      // any other name. A field missing from the input stays null; a repeated field keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> city = nullableStringAdapter.fromJson(reader)
        1 -> state = nullableStringAdapter.fromJson(reader)
        2 -> country = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PinCodeDetails(
        city = city,
        state = state,
        country = country
    )
  }

  override fun toJson(writer: JsonWriter, value_: PinCodeDetails?) {
    // A null object is rejected here; writing one needs the adapter wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }
}
