/*
 * Converts NotificationCarousel to and from JSON with Moshi, mapping each snake_case key to a
 * property. Reading matches keys against a fixed options table and parses each value with one
 * shared nullable String adapter. The object is built only after the closing brace. Writing emits
 * all six keys in a fixed order, each value going through that same adapter.
 */
package com.fsn.nykaa.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationCarouselJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationCarousel>() {
    /**
     * The order here sets the indexes selectName returns, 0 for image_url through 5 for
     * prod_slashed_price, so the when branches in fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "prod_price", "id",
            "prod_name", "type", "prod_slashed_price")

    /**
     * One nullable String adapter, looked up once, serves all six fields, so a JSON null gives a
     * null property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("NotificationCarousel").append(')') }

    override fun fromJson(reader: JsonReader): NotificationCarousel {
        var imageUrl: String? = null
        var prodPrice: String? = null
        var id: String? = null
        var prodName: String? = null
        var type: String? = null
        var prodSlashedPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options, or -1 when the key is not listed.
            // An unknown key such as "brand" is skipped along with its value instead of failing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageUrl = nullableStringAdapter.fromJson(reader)
                1 -> prodPrice = nullableStringAdapter.fromJson(reader)
                2 -> id = nullableStringAdapter.fromJson(reader)
                3 -> prodName = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> prodSlashedPrice = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NotificationCarousel(
            imageUrl = imageUrl,
            prodPrice = prodPrice,
            id = id,
            prodName = prodName,
            type = type,
            prodSlashedPrice = prodSlashedPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationCarousel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("prod_price")
        nullableStringAdapter.toJson(writer, value_.prodPrice)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("prod_name")
        nullableStringAdapter.toJson(writer, value_.prodName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("prod_slashed_price")
        nullableStringAdapter.toJson(writer, value_.prodSlashedPrice)
        writer.endObject()
    }
}
