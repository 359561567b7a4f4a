/*
 * Reads and writes IdProofInfo as a JSON object with the single key gstNo. fromJson records in
 * mask0 whether gstNo was seen. It then calls the plain constructor if it was, or a cached
 * reflective constructor that lets the class fill in its own default if it was not. toJson emits
 * the gstNo name on every call.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdProofInfoJsonAdapter(moshi: Moshi) : JsonAdapter<IdProofInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gstNo")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "gstNo")

  @Volatile
  private var constructorRef: Constructor<IdProofInfo>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("IdProofInfo").append(')') }

  override fun fromJson(reader: JsonReader): IdProofInfo {
    var gstNo: String? = null
    reader.beginObject()
    // Every bit starts set, and clearing bit 0 marks gstNo as read, even when its JSON value was
    // null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gstNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is 0xfffffffe, so this branch runs only when gstNo appeared.
    return if (mask0 == 0xfffffffe.toInt()) {
      IdProofInfo(
        gstNo = gstNo
      )
    } else {
      // This constructor is looked up once and cached; its int argument is mask0, whose still-set
      // bit 0 asks for gstNo's declared default.
      val localConstructor: Constructor<IdProofInfo> = this.constructorRef ?:
          IdProofInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          gstNo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IdProofInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gstNo")
    nullableStringAdapter.toJson(writer, value_.gstNo)
    writer.endObject()
  }
}
