/*
 * Converts LandmarkInfo to and from a JSON object whose only known key is landmark. fromJson skips
 * any other key and tracks in mask0 whether landmark appeared. That tells it whether to use the
 * direct constructor or the cached default-argument constructor.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LandmarkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LandmarkInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("landmark")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "landmark")

  @Volatile
  private var constructorRef: Constructor<LandmarkInfo>? = null

  /**
   * A capacity of 34 fits the result exactly: 21 characters of prefix, 12 of LandmarkInfo and the
   * closing bracket.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LandmarkInfo").append(')') }

  override fun fromJson(reader: JsonReader): LandmarkInfo {
    var landmark: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          landmark = nullableStringAdapter.fromJson(reader)
          // If the key is absent, this bit stays set and landmark becomes ""; a JSON null clears
          // it, so landmark stays null.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because the name and its whole value, nested or not, must be
          // consumed before the next hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      LandmarkInfo(
        landmark = landmark
      )
    } else {
      val localConstructor: Constructor<LandmarkInfo> = this.constructorRef ?:
          LandmarkInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          landmark,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LandmarkInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("landmark")
    nullableStringAdapter.toJson(writer, value_.landmark)
    writer.endObject()
  }
}
