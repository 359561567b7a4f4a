/*
 * Converts RemoveDocument to and from a JSON object with one required string key, fieldName.
 * Reading walks the object's names, keeps the value for fieldName and skips every other key, then
 * builds the instance only if a non-null value was seen. Writing always emits the single fieldName
 * key. The options table and string adapter are built once in the constructor and reused by every
 * call.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName",
    "MemberVisibilityCanBePrivate", "PropertyName", "RemoveRedundantQualifierName",
    "ClassName", "UseExpressionBody", "FunctionName"
)
class RemoveDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fieldName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "fieldName")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RemoveDocument").append(')') }

  public override fun fromJson(reader: JsonReader): RemoveDocument {
    var fieldName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options (0 for fieldName) or -1 for an unknown key; a
      // repeated fieldName key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          fieldName = stringAdapter.fromJson(reader)
          if (fieldName == null) {
            throw Util.unexpectedNull("fieldName", "fieldName", reader)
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
    // A JSON null already failed as unexpectedNull, so a null here means the key never appeared.
    if (fieldName == null) {
      throw Util.missingProperty("fieldName", "fieldName", reader)
    }
    return RemoveDocument(
        fieldName = fieldName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoveDocument?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldName")
    stringAdapter.toJson(writer, value_.fieldName)
    writer.endObject()
  }
}
