/*
 * Converts Documents to and from a JSON object with Moshi, reading the three keys in any order
 * through one nullable string adapter and skipping unknown keys. The result is built only after
 * the closing brace, and toJson writes the three keys in a fixed order.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DocumentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Documents>() {
    /**
     * Indexes 0, 1 and 2 follow this order, so the branches in fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idProofDocument", "businessProofName",
            "businessCertificationDocument")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "idProofDocument")

    /**
     * Capacity 31 is 21 prefix characters, plus 9 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Documents").append(')')
    }

    override fun fromJson(reader: JsonReader): Documents {
        // An absent key keeps "", but a null overwrites it; for example
        // {"businessProofName":null,"x":1} gives idProofDocument "", businessProofName null and
        // businessCertificationDocument "", and "x" is skipped.
        var idProofDocument: String? = ""
        var businessProofName: String? = ""
        var businessCertificationDocument: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idProofDocument = nullableStringAdapter.fromJson(reader)

                1 -> businessProofName = nullableStringAdapter.fromJson(reader)

                2 -> businessCertificationDocument = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Documents(
            idProofDocument = idProofDocument,
            businessProofName = businessProofName,
            businessCertificationDocument = businessCertificationDocument
        )
    }

    override fun toJson(writer: JsonWriter, value_: Documents?) {
        // Passing null throws, so nullable callers must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idProofDocument")
        nullableStringAdapter.toJson(writer, value_.idProofDocument)
        writer.name("businessProofName")
        nullableStringAdapter.toJson(writer, value_.businessProofName)
        writer.name("businessCertificationDocument")
        nullableStringAdapter.toJson(writer, value_.businessCertificationDocument)
        writer.endObject()
    }
}
