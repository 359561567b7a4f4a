/*
 * Reads and writes AddressInfo as a JSON object with four string keys. While reading, a bit mask
 * records which keys appeared. When all four did, the ordinary constructor runs. Otherwise the
 * Kotlin default-argument constructor is found once by reflection, cached, and given the mask so
 * missing fields take their declared defaults. Writing emits all four keys.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "pincode", "city", "state", "addressLine"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "pincode"
  )

  @Volatile
  private var constructorRef: Constructor<AddressInfo>? = null

  override fun fromJson(reader: JsonReader): AddressInfo {
    var pincode: String? = null
    var city: String? = null
    var state: String? = null
    var addressLine: String? = null
    // Starts with every bit set. Bit 1, 2, 4 or 8 is cleared when pincode, city, state or
    // addressLine is read, even if the JSON value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pincode = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          addressLine = nullableStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four keys are seen, -1 has bits 1 to 8 cleared, giving -16. If only pincode and
    // city arrive, the mask is -4, bits 4 and 8 remain set, and the defaults path is taken.
    if (mask == -16) {
      return AddressInfo(
          pincode = pincode,
          city = city,
          state = state,
          addressLine = addressLine
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      if (constructor == null) {
        constructor = AddressInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
      }
      // The trailing arguments are the mask, whose set bits tell the constructor which parameters
      // to default, and null for the marker parameter.
      return constructor.newInstance(
          /* pincode = */pincode,
          /* city = */city,
          /* state = */state,
          /* addressLine = */addressLine,
          /* mask1 = */mask,
          /* DefaultConstructorMarker = */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AddressInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pincode")
    nullableStringAdapter.toJson(writer, value.pincode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("addressLine")
    nullableStringAdapter.toJson(writer, value.addressLine)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(33) {
        append("GeneratedJsonAdapter(").append("AddressInfo").append(')')
      }
}
