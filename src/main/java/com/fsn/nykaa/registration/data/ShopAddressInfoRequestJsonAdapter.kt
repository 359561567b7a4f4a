/*
 * Reads and writes ShopAddressInfoRequest as a JSON object with the keys registrationStep, address
 * and deviceType. fromJson rejects a JSON null for any of them, tracks in mask0 which defaulted
 * keys appeared, and requires address. It uses the plain constructor when both defaulted keys were
 * read, and otherwise the reflective defaults constructor cached in constructorRef. toJson always
 * writes all three keys in that order.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.AddressInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName",
    "MemberVisibilityCanBePrivate", "PropertyName", "RemoveRedundantQualifierName",
    "ClassName", "UseExpressionBody", "FunctionName"
)
class ShopAddressInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopAddressInfoRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("registrationStep", "address", "deviceType")

  /**
   * Shared by both string properties, registrationStep and deviceType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "registrationStep")

  private val addressInfoAdapter: JsonAdapter<AddressInfo> =
      moshi.adapter<AddressInfo>(AddressInfo::class.java, emptySet(), "addressInfo")

  /**
   * Volatile, so a constructor found on one thread is visible to others; two racing threads may
   * each look it up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<ShopAddressInfoRequest>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ShopAddressInfoRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ShopAddressInfoRequest {
    var registrationStep: String? = null
    var addressInfo: AddressInfo? = null
    var deviceType: String? = null
    // Bit 0 tracks registrationStep and bit 2 tracks deviceType; address has no default, so
    // reading it clears no bit and bit 1 stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          registrationStep = stringAdapter.fromJson(reader)
          if (registrationStep == null) {
            throw Util.unexpectedNull("registrationStep", "registrationStep", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          addressInfo = addressInfoAdapter.fromJson(reader)
          if (addressInfo == null) {
            throw Util.unexpectedNull("addressInfo", "address", reader)
          }
        }
        2 -> {
          deviceType = stringAdapter.fromJson(reader)
          if (deviceType == null) {
            throw Util.unexpectedNull("deviceType", "deviceType", reader)
          }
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
    // 0xfffffffa means bits 0 and 2 are cleared, so both defaulted strings came from the JSON and
    // the casts cannot see null.
    if (mask0 == 0xfffffffa.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ShopAddressInfoRequest(
          registrationStep = registrationStep as String,
          addressInfo = addressInfo ?: throw Util.missingProperty("addressInfo", "address", reader),
          deviceType = deviceType as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ShopAddressInfoRequest> = this.constructorRef ?:
        ShopAddressInfoRequest::class.java.getDeclaredConstructor(String::class.java,
            AddressInfo::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: {"address":{...}} alone keeps mask0 at -1, so registrationStep becomes
    // "addressInfo" and deviceType becomes "ANDROID". The set bit 1 has no effect because
    // addressInfo has no default, and a missing address still throws missingProperty before this
    // call.
    return localConstructor.newInstance(
        registrationStep,
        addressInfo ?: throw Util.missingProperty("addressInfo", "address", reader),
        deviceType,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShopAddressInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registrationStep")
    stringAdapter.toJson(writer, value_.registrationStep)
    writer.name("address")
    addressInfoAdapter.toJson(writer, value_.addressInfo)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.endObject()
  }
}
