/*
 * Maps PersonalInfo to and from a JSON object keyed email, mobile and name, with all three read
 * and written through one nullable string adapter. fromJson gives each field one bit of mask0,
 * which is cleared when its key is read. The final mask decides between the primary constructor
 * and the cached defaults constructor. toJson writes the three names in a fixed order.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "mobile", "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<PersonalInfo>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PersonalInfo").append(')') }

  override fun fromJson(reader: JsonReader): PersonalInfo {
    var email: String? = null
    var mobile: String? = null
    var name: String? = null
    reader.beginObject()
    // Bits 0, 1 and 2 belong to email, mobile and name; for example, JSON {"email":"a"} leaves
    // mask0 at -2, so mobile and name fall back to "".
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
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
    // -1 with bits 0 to 2 cleared is 0xfffffff8, which is reached only when all three keys were
    // present.
    return if (mask0 == 0xfffffff8.toInt()) {
      PersonalInfo(
        email = email,
        mobile = mobile,
        name = name
      )
    } else {
      // Two racing first calls may each look the constructor up, and either result works;
      // @Volatile makes the stored one visible to other threads.
      val localConstructor: Constructor<PersonalInfo> = this.constructorRef ?:
          PersonalInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          email,
          mobile,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
