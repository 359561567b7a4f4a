/*
 * Converts DocRemoveRequest to and from a JSON object with the keys registrationStep, document and
 * deviceType. fromJson accepts the keys in any order, skips unknown ones and throws on an explicit
 * null. While reading, it clears bits in a mask for the two fields that have defaults. If both
 * were read, the constructor is called directly. Otherwise a cached reflective call to Kotlin's
 * synthetic default-arguments constructor fills the missing fields with their defaults. toJson
 * always writes all three keys in a fixed order.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DocRemoveRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocRemoveRequest>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("registrationStep", "document",
            "deviceType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "registrationStep")

    private val removeDocumentAdapter: JsonAdapter<RemoveDocument> =
            moshi.adapter(RemoveDocument::class.java, emptySet(), "document")

    @Volatile
    private var constructorRef: Constructor<DocRemoveRequest>? = null

    override fun fromJson(reader: JsonReader): DocRemoveRequest {
        var registrationStep: String? = null
        var document: RemoveDocument? = null
        var deviceType: String? = null
        // Every bit starts set. Reading registrationStep clears bit 0 and reading deviceType
        // clears bit 2; document has no bit because it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    registrationStep = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("registrationStep", "registrationStep", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A missing document is caught only after the loop, by missingProperty, and that
                // happens on both construction paths.
                1 -> document = removeDocumentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("document", "document", reader)
                2 -> {
                    deviceType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deviceType", "deviceType", reader)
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
        // 0xfffffffa has only bits 0 and 2 cleared, meaning both defaultable fields were read, so
        // the non-null assertions below cannot fail.
        if (mask0 == 0x00000000fffffffa.toInt()) {
            // All parameters with default values are present
            return DocRemoveRequest(
                registrationStep!!,
                document ?: throw Util.missingProperty("document", "document", reader),
                deviceType!!
            )
        }
        // The constructor lookup runs once per adapter and is then reused from constructorRef.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DocRemoveRequest> = this.constructorRef ?:
                DocRemoveRequest::class.java.getDeclaredConstructor(String::class.java,
                    RemoveDocument::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only document and deviceType leaves mask0 at 0xfffffffb. Bit 0 is
        // still set, so the synthetic constructor ignores the null registrationStep and uses its
        // default. The final null fills the marker parameter.
        return localConstructor.newInstance(
            registrationStep,
            document ?: throw Util.missingProperty("document", "document", reader),
            deviceType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocRemoveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("registrationStep")
        stringAdapter.toJson(writer, value_.registrationStep)

        writer.name("document")
        removeDocumentAdapter.toJson(writer, value_.document)

        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)

        writer.endObject()
    }

    /**
     * 38 is the exact length of the result: 21 characters for the prefix, 16 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DocRemoveRequest").append(')')
    }
}
