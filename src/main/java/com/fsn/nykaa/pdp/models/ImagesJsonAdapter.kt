/*
 * Converts Images to and from a JSON object with Moshi. fromJson matches each key against options
 * by index and passes every known value to one shared list-of-Img adapter. toJson writes the three
 * keys in a fixed order through that same adapter. The order in options must match the indices
 * handled in fromJson.
 */
package com.fsn.nykaa.pdp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ImagesJsonAdapter(
    moshi: Moshi
): JsonAdapter<Images>() {
    private val options: JsonReader.Options = JsonReader.Options.of("saleOffer", "noSaleOffer",
            "salePrice")

    /**
     * One adapter serves all three fields because each is List<Img>?, and the last argument only
     * names a property for error messages.
     */
    private val nullableListOfImgAdapter: JsonAdapter<List<Img>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Img::class.java), emptySet(),
            "saleOffer")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Images").append(')') }

    override fun fromJson(reader: JsonReader): Images {
        var saleOffer: List<Img>? = null
        var noSaleOffer: List<Img>? = null
        var salePrice: List<Img>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched option, for example 1 for "noSaleOffer",
            // or -1 for an unknown key.
            when (reader.selectName(this.options)) {
                0 -> {
                    saleOffer = this.nullableListOfImgAdapter.fromJson(reader)
                }
                1 -> {
                    noSaleOffer = this.nullableListOfImgAdapter.fromJson(reader)
                }
                2 -> {
                    salePrice = this.nullableListOfImgAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both the name and the value of an unknown key lets parsing continue
                    // past extra fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing key leaves its field null, and a repeated key keeps its last value.
        return Images(
                saleOffer = saleOffer,
                noSaleOffer = noSaleOffer,
                salePrice = salePrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: Images?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saleOffer")
        this.nullableListOfImgAdapter.toJson(writer, value_.saleOffer)

        writer.name("noSaleOffer")
        this.nullableListOfImgAdapter.toJson(writer, value_.noSaleOffer)

        writer.name("salePrice")
        this.nullableListOfImgAdapter.toJson(writer, value_.salePrice)

        writer.endObject()
    }
}
