/*
 * Converts RegistrationModel to and from the JSON keys response, status and message, handing
 * Response to whatever adapter the Moshi instance supplies. status is the only required field:
 * fromJson fails at once on a JSON null and on an absent key after the object closes. Only message
 * has a default, so only its bit in mask0 drives the choice of constructor.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationModelJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("response", "status", "message")

  private val nullableResponseAdapter: JsonAdapter<Response?> =
      moshi.adapter(Response::class.java, emptySet(), "response")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<RegistrationModel>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RegistrationModel").append(')') }

  override fun fromJson(reader: JsonReader): RegistrationModel {
    var response: Response? = null
    var status: String? = null
    var message: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // response has no default and no mask bit, so an absent key and a null value both leave it
        // null.
        0 -> response = nullableResponseAdapter.fromJson(reader)
        1 -> {
          status = stringAdapter.fromJson(reader)
          // The non-null String adapter can still return null for a JSON null, so this throws a
          // JsonDataException naming status and the reader path.
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with bit 2 cleared, meaning message was read; bits 0 and 1 never change
    // here.
    return if (mask0 == 0xfffffffb.toInt()) {
      RegistrationModel(
        response = response,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message
      )
    } else {
      val localConstructor: Constructor<RegistrationModel> = this.constructorRef ?:
          RegistrationModel::class.java.getDeclaredConstructor(Response::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          response,
          status ?: throw Util.missingProperty("status", "status", reader),
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response")
    nullableResponseAdapter.toJson(writer, value_.response)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
