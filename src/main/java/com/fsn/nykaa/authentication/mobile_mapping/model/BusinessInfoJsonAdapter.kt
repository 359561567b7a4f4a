/*
 * Reads and writes BusinessInfo as a JSON object with the keys businessName and businessType.
 * Reading tracks which keys were seen in a bit mask. It uses the plain constructor when both keys
 * appear, and otherwise the cached reflective defaults constructor. Writing emits both keys in a
 * fixed order.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "businessName", "businessType"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "businessName"
  )

  @Volatile
  private var constructorRef: Constructor<BusinessInfo>? = null

  override fun fromJson(reader: JsonReader): BusinessInfo {
    var businessName: String? = null
    var businessType: String? = null
    // Bit 1 stands for businessName and bit 2 for businessType. Each bit is cleared when its key
    // is read, including for an explicit JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          businessName = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          businessType = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both keys gives -1 and not 3, which is -4. With only businessName present, the mask
    // is -2 and bit 2 is still set, so businessType gets its default.
    if (mask == -4) {
      return BusinessInfo(
          businessName = businessName,
          businessType = businessType
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      // The lookup runs on the first call that needs defaults, and the constructor found is stored
      // for later calls.
      if (constructor == null) {
        constructor = BusinessInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
      }
      // The arguments follow the constructor signature: the two fields, the int mask, and null for
      // the marker.
      return constructor.newInstance(
          /* businessName = */businessName,
          /* businessType = */businessType,
          /* mask1 = */mask,
          /* DefaultConstructorMarker = */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BusinessInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businessName")
    nullableStringAdapter.toJson(writer, value.businessName)
    writer.name("businessType")
    nullableStringAdapter.toJson(writer, value.businessType)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(34) {
        append("GeneratedJsonAdapter(").append("BusinessInfo").append(')')
      }
}
