/*
 * Reads and writes UpdateDocument as a JSON object with three string fields, all through one
 * shared string adapter from Moshi. Unknown names are skipped. A null value or an absent field
 * raises an error built by Moshi's Util helpers.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateDocumentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateDocument>() {
  /**
   * Positions 0 to 2 select the branches in fromJson, so this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldName", "fileName", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fieldName")

  override fun fromJson(reader: JsonReader): UpdateDocument {
    var fieldName: String? = null
    var fileName: String? = null
    var data_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options; both the name and its value are consumed
      // to keep the reader aligned.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> fieldName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldName",
              "fieldName", reader)
        1 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
              "fileName", reader)
        2 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
      }
    }
    reader.endObject()
    // No field has a default, so each must appear in the object; if a name repeats, the last value
    // read is kept.
    return UpdateDocument(
        fieldName = fieldName ?: throw Util.missingProperty("fieldName", "fieldName", reader),
        fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateDocument?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldName")
    stringAdapter.toJson(writer, value.fieldName)
    writer.name("fileName")
    stringAdapter.toJson(writer, value.fileName)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdateDocument").append(')')
    }
}
