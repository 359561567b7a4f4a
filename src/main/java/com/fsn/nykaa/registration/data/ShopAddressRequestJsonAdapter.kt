/*
 * Reads and writes ShopAddressRequest as a JSON object whose only known key, address, is delegated
 * to the LandmarkInfo adapter obtained from Moshi. fromJson skips unknown keys and fails if
 * address is absent or null. toJson writes that single key.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.LandmarkInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName",
    "MemberVisibilityCanBePrivate", "PropertyName", "RemoveRedundantQualifierName",
    "ClassName", "UseExpressionBody", "FunctionName"
)
class ShopAddressRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopAddressRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address")

  private val landmarkInfoAdapter: JsonAdapter<LandmarkInfo> =
      moshi.adapter<LandmarkInfo>(LandmarkInfo::class.java, emptySet(), "addressInfo")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ShopAddressRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ShopAddressRequest {
    var addressInfo: LandmarkInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is address; -1 marks any other key, which is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          addressInfo = landmarkInfoAdapter.fromJson(reader)
          if (addressInfo == null) {
            throw Util.unexpectedNull("addressInfo", "address", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for address throws unexpectedNull inside the loop, so only a key that never
    // appeared reaches missingProperty here.
    return ShopAddressRequest(
        addressInfo = addressInfo ?: throw Util.missingProperty("addressInfo", "address", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShopAddressRequest?) {
    // A null value is rejected rather than written as JSON null; callers that need null must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    landmarkInfoAdapter.toJson(writer, value_.addressInfo)
    writer.endObject()
  }
}
