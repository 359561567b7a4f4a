/*
 * Converts PriceDropNudgeRequest to and from JSON with Moshi. Reading matches each field name to
 * an index and clears one bit in a mask for each field found. If every field was found, the
 * primary constructor is called; otherwise the defaults constructor is called, so the Kotlin
 * default values fill the gaps. Writing always emits all three fields in a fixed order, including
 * a null sku.
 */
package com.fsn.nykaa.plp_price_drop_nudges.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.HashMap

class PriceDropNudgesWebConstants_Companion_PriceDropNudgeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest>() {
  /**
   * selectName returns 0, 1 or 2 for sku, deviceType and domain, and the when branches below rely
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "deviceType", "domain")

  private val nullableHashMapOfStringDoubleAdapter:
      JsonAdapter<HashMap<String, Double>?> =
      moshi.adapter(Types.newParameterizedType(HashMap::class.java, String::class.java,
      Double::class.javaObjectType), emptySet(), "sku")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceType")

  /**
   * Caches the reflective defaults constructor once it has been looked up. If two threads race
   * here, the lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest>? =
      null

  override fun fromJson(reader: JsonReader): PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest {
    var sku: HashMap<String, Double>? = null
    var deviceType: String? = null
    var domain: String? = null
    // A set bit means the property was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sku = nullableHashMapOfStringDoubleAdapter.fromJson(reader)
          // Each branch clears its own bit: bit 0 for sku, bit 1 for deviceType and bit 2 for
          // domain. An explicit JSON null for sku still counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deviceType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceType", "deviceType", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          domain = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("domain", "domain", reader)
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
    // With all three low bits cleared, -1 becomes 0xfffffff8, so both casts below are safe. For
    // example, JSON with only sku leaves 0xfffffffe, so the defaults path runs instead.
    if (mask0 == 0xfffffff8.toInt()) {
      return PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest(
          sku = sku,
          deviceType = deviceType as String,
          domain = domain as String
          )
    } else {
      // Missing properties are filled in by the synthetic defaults constructor.
      val localConstructor = this.constructorRef
          ?: PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest::class.java.getDeclaredConstructor(
              HashMap::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with their defaults. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(sku, deviceType, domain, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    nullableHashMapOfStringDoubleAdapter.toJson(writer, value_.sku)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.endObject()
  }

  override
      fun toString(): String = "GeneratedJsonAdapter(${"PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest"})"
}
