/*
 * Converts UpdateDocRequest to and from JSON with Moshi, delegating the string fields and the
 * nested document to adapters from the supplied Moshi instance. Reading walks the object once,
 * matching names by index, and records which defaulted fields were seen in a bit mask. Writing
 * emits all three fields in a fixed order. When a defaulted field is absent, the request is built
 * through the class's defaults constructor, found by reflection and cached.
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateDocRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateDocRequest>() {
  /**
   * The order here must match the when branches in fromJson: 0 is registrationStep, 1 is document
   * and 2 is deviceType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("registrationStep", "document",
      "deviceType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "registrationStep")

  private val updateDocumentAdapter: JsonAdapter<UpdateDocument> =
      moshi.adapter(UpdateDocument::class.java, emptySet(), "document")

  /**
   * Cached reflective constructor; concurrent first calls may each look it up, and the last write
   * wins.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateDocRequest>? = null

  override fun fromJson(reader: JsonReader): UpdateDocRequest {
    var registrationStep: String? = null
    var document: UpdateDocument? = null
    var deviceType: String? = null
    // All bits set means every field still uses its default; reading a field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a present field throws instead of falling back to the declared
          // default.
          registrationStep = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("registrationStep",
              "registrationStep", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          document = updateDocumentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document",
              "document", reader)
        }
        2 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "deviceType", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Both defaulted fields were read: -1 with bits 0 and 2 cleared gives 0xFFFFFFFA, so the plain
    // constructor is used.
    @Suppress("UNCHECKED_CAST") return if (mask0 == 0xFFFFFFFA.toInt()) {
      UpdateDocRequest(
          registrationStep = registrationStep!!,
          document = document ?: throw Util.missingProperty("document", "document", reader),
          deviceType = deviceType!!
      )
    } else {
      // A defaulted field is missing; for example, JSON with only document leaves mask0 at -1, so
      // the defaults constructor supplies registrationStep and deviceType.
      val localConstructor: Constructor<UpdateDocRequest> = this.constructorRef ?:
          UpdateDocRequest::class.java.getDeclaredConstructor(String::class.java,
              UpdateDocument::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          registrationStep,
          document ?: throw Util.missingProperty("document", "document", reader),
          deviceType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UpdateDocRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registrationStep")
    stringAdapter.toJson(writer, value.registrationStep)
    writer.name("document")
    updateDocumentAdapter.toJson(writer, value.document)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value.deviceType)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UpdateDocRequest").append(')')
    }
}
