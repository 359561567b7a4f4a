/*
 * Reads and writes RequestUpdateResponse as a JSON object with optional msg and url strings.
 * fromJson records which keys were present in a bit mask. When both keys are present it calls the
 * constructor directly; otherwise it calls the Kotlin default-arguments constructor through
 * reflection so that absent fields take their declared defaults. That reflected constructor is
 * cached in constructorRef after its first lookup.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestUpdateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("msg", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "msg")

  @Volatile
  private var constructorRef: Constructor<RequestUpdateResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestUpdateResponse").append(')') }

  override fun fromJson(reader: JsonReader): RequestUpdateResponse {
    var msg: String? = null
    var url: String? = null
    // Every bit starts set, and reading a key clears its bit (msg bit 0, url bit 1), so a set bit
    // marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "msg")
          msg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // @Json(name = "url")
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc; an explicit JSON null also clears a bit, so {"msg":null}
    // yields msg null rather than the empty-string default.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return RequestUpdateResponse(
          msg = msg,
          url = url
      )
    }
    val localConstructor: Constructor<RequestUpdateResponse> = this.constructorRef ?:
        RequestUpdateResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: {"msg":"ok"} leaves mask0 at 0xfffffffe, so the still-set bit 1 makes url take its
    // default ""; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        msg,
        url,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestUpdateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
