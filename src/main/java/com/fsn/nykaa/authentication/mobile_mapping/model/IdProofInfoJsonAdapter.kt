/*
 * Reads and writes IdProofInfo as a JSON object with a single gstNo key. Reading tracks in a
 * one-bit mask whether gstNo appeared, then uses either the plain constructor or a cached,
 * reflectively found defaults constructor. Writing always emits gstNo.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

//
// DO NOT modify this file unless you know what you're doing.
//
class IdProofInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdProofInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gstNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "gstNo")

  @Volatile
  private var constructorRef: Constructor<IdProofInfo>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("IdProofInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): IdProofInfo {
    var gstNo: String? = null
    // Bit 0 set means gstNo was absent and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          gstNo = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing gstNo turns -1 into 0xfffffffe, so this holds only when the key was present, even
    // with a null value; an absent key keeps -1 and goes down the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return IdProofInfo(
          gstNo = gstNo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the bitmask and the
      // `DefaultConstructorMarker`
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<IdProofInfo> = this.constructorRef ?: IdProofInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      // Cached after the first lookup so later reads without gstNo skip
                      // reflection.
                      this.constructorRef = it}
      return localConstructor.newInstance(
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
    // A null gstNo is handed to the writer, whose serializeNulls setting decides whether the key
    // appears.
    this.nullableStringAdapter.toJson(writer, value_.gstNo)
    writer.endObject()
  }
}
