/*
 * Converts WelcomeImageModel to and from a JSON object with Moshi. fromJson walks the object's
 * keys, matches each one against the options list and passes its value to one shared nullable
 * String adapter. toJson writes all three keys in a fixed order through that same adapter.
 */
package com.fsn.nykaa.plp.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WelcomeImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<com.fsn.nykaa.plp.model.WelcomeImageModel>() {
  /**
   * The order here sets the indices 0, 1 and 2 that selectName returns in fromJson, so the two
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "aspect_ratio",
      "deeplink_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WelcomeImageModel").append(')')
  }

  override fun fromJson(reader: JsonReader): com.fsn.nykaa.plp.model.WelcomeImageModel {
      reader.beginObject()
      var url: String? = null
      var aspectRatio: String? = null
      var deepLinkUrl: String? = null
      // Keys may arrive in any order. A key absent from the input leaves its local variable null,
      // and the model is still built.
      while (reader.hasNext()) {
        // selectName returns -1 for any key not in options, so extra keys in the payload are
        // skipped rather than failing the parse.
        when (reader.selectName(options)) {
        	0 -> url = nullableStringAdapter.fromJson(reader)
        	1 -> aspectRatio = nullableStringAdapter.fromJson(reader)
        	2 -> deepLinkUrl = nullableStringAdapter.fromJson(reader)
        	-1 -> {
        		// Unknown name, skip it.
        		reader.skipName()
        		reader.skipValue()
        	}
        }
      }
      reader.endObject()
      return com.fsn.nykaa.plp.model.WelcomeImageModel(
        url = url,
        aspectRatio = aspectRatio,
        deepLinkUrl = deepLinkUrl
      )
  }

  override fun toJson(writer: JsonWriter, value_: com.fsn.nykaa.plp.model.WelcomeImageModel?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("image_url")
      // Null fields go through the nullable adapter, so whether they appear as JSON null depends
      // on the writer's serializeNulls setting.
      nullableStringAdapter.toJson(writer, value_.url)
      writer.name("aspect_ratio")
      nullableStringAdapter.toJson(writer, value_.aspectRatio)
      writer.name("deeplink_url")
      nullableStringAdapter.toJson(writer, value_.deepLinkUrl)
      writer.endObject()
  }
}
