/*
 * Reads and writes Documents as a JSON object with three optional string keys. While reading, a
 * bitmask records which keys appeared. If all three did, the plain constructor is called;
 * otherwise a reflectively found defaults constructor receives the mask, so absent properties take
 * their declared defaults. That constructor is looked up once and cached in constructorRef for
 * later calls.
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
class DocumentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Documents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idProofDocument",
      "idProofDocument2", "businessCertificationDocument")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "idProofDocument")

  @Volatile
  private var constructorRef: Constructor<Documents>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Documents").append(')')
    }

  override fun fromJson(reader: JsonReader): Documents {
    var idProofDocument: String? = null
    var idProofDocument2: String? = null
    var businessCertificationDocument: String? = null
    // Starts with every bit set; bits 0, 1 and 2 stand for idProofDocument, idProofDocument2 and
    // businessCertificationDocument, and a set bit means that property should use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          idProofDocument = this.nullableStringAdapter.fromJson(reader)
          // Clears bit 0 even when the JSON value is null, so an explicit null is passed as given
          // rather than defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          idProofDocument2 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          businessCertificationDocument = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were seen. Example: if
    // only idProofDocument2 is present, the mask is 0xfffffffd, so the reflective path runs and
    // the other two properties take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Documents(
          idProofDocument = idProofDocument,
          idProofDocument2 = idProofDocument2,
          businessCertificationDocument = businessCertificationDocument
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the bitmask and the
      // `DefaultConstructorMarker`
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Documents> = this.constructorRef ?: Documents::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      this.constructorRef = it}
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          idProofDocument,
          idProofDocument2,
          businessCertificationDocument,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Documents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idProofDocument")
    this.nullableStringAdapter.toJson(writer, value_.idProofDocument)
    writer.name("idProofDocument2")
    this.nullableStringAdapter.toJson(writer, value_.idProofDocument2)
    writer.name("businessCertificationDocument")
    this.nullableStringAdapter.toJson(writer, value_.businessCertificationDocument)
    writer.endObject()
  }
}
