/*
 * Reads and writes Img as a one-key JSON object with Moshi. The "img" value goes through a
 * nullable string adapter, and every other key is skipped.
 */
package com.fsn.nykaa.pdp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImgJsonAdapter(
    moshi: Moshi
): JsonAdapter<Img>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "img")

    override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(").append("Img").append(')') }

    override fun fromJson(reader: JsonReader): Img {
        var img: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Index 0 is "img", the only option, so a repeated key overwrites the earlier
                // value.
                0 -> img = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "img" never appears, the result holds null.
        return Img(
            img = img
        )
    }

    override fun toJson(writer: JsonWriter, value_: Img?) {
        // A null Img is rejected here, so callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img")
        nullableStringAdapter.toJson(writer, value_.img)
        writer.endObject()
    }
}
