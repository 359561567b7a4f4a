/*
 * Converts AddressInfo to and from a JSON object with Moshi, matching keys by their position in
 * options and reading or writing every field through one shared nullable string adapter. fromJson
 * fills local variables while it scans the object and builds the data class only after endObject.
 * toJson writes all six keys in a fixed order.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressInfo>() {
    /**
     * This order fixes the indexes that selectName returns, so the when branches in fromJson must
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addressLine", "city", "pincode", "state", "country",
            "landmark")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "addressLine")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AddressInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressInfo {
        // Each field starts as "" so a missing key keeps the default, while an explicit JSON null
        // becomes null; for example {"city":null} yields a null city and "" for the other five.
        var addressLine: String? = ""
        var city: String? = ""
        var pincode: String? = ""
        var state: String? = ""
        var country: String? = ""
        var landmark: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> addressLine = nullableStringAdapter.fromJson(reader)

                1 -> city = nullableStringAdapter.fromJson(reader)

                2 -> pincode = nullableStringAdapter.fromJson(reader)

                3 -> state = nullableStringAdapter.fromJson(reader)

                4 -> country = nullableStringAdapter.fromJson(reader)

                5 -> landmark = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddressInfo(
            addressLine = addressLine,
            city = city,
            pincode = pincode,
            state = state,
            country = country,
            landmark = landmark
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressInfo?) {
        // Null is rejected here, so callers that may pass null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressLine")
        nullableStringAdapter.toJson(writer, value_.addressLine)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("pincode")
        nullableStringAdapter.toJson(writer, value_.pincode)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("landmark")
        nullableStringAdapter.toJson(writer, value_.landmark)
        writer.endObject()
    }
}
