/*
 * Reads and writes BusinessInfo as a JSON object with Moshi, matching the two keys by their index
 * in options and passing both values through one nullable string adapter. Unknown keys are
 * skipped, and toJson always writes both names.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BusinessInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("businessName", "businessType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "businessName")

    /**
     * The capacity 34 is the exact length of the result: 21 characters of prefix, 12 of class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BusinessInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): BusinessInfo {
        // Starting at "" keeps the default for an absent key, while an explicit null overwrites it
        // with null.
        var businessName: String? = ""
        var businessType: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> businessName = nullableStringAdapter.fromJson(reader)

                1 -> businessType = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so a truncated body throws before any
        // BusinessInfo exists.
        return BusinessInfo(
            businessName = businessName,
            businessType = businessType
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("businessName")
        nullableStringAdapter.toJson(writer, value_.businessName)
        writer.name("businessType")
        nullableStringAdapter.toJson(writer, value_.businessType)
        writer.endObject()
    }
}
