/*
 * Reads and writes MobileMappingAPIRequest as a JSON object keyed token, mobile_number,
 * new_mobile_number, app_version and otp. The class declares no defaults, so reading needs no
 * presence mask. Each key found fills a local, unknown keys are skipped, and the constructor is
 * called directly with whatever was collected. Writing emits all five keys in the same order.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//
// DO NOT modify this file unless you know what you're doing.
//
class MobileMappingAPIRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileMappingAPIRequest>() {
  /**
   * Positions 0 to 4 must match the branches in fromJson; reordering the names would shift values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "mobile_number",
      "new_mobile_number", "app_version", "otp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "token")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MobileMappingAPIRequest").append(')')
    }

  /**
   * An empty object {} yields a request whose five fields are all null; a repeated key keeps the
   * last value read.
   */
  override fun fromJson(reader: JsonReader): MobileMappingAPIRequest {
    var token: String? = null
    var mobileNumber: String? = null
    var newMobileNumber: String? = null
    var appVersion: String? = null
    var otp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> token = this.nullableStringAdapter.fromJson(reader)
        1 -> mobileNumber = this.nullableStringAdapter.fromJson(reader)
        2 -> newMobileNumber = this.nullableStringAdapter.fromJson(reader)
        3 -> appVersion = this.nullableStringAdapter.fromJson(reader)
        4 -> otp = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The camelCase locals map back to the class's snake_case parameter names here.
    return MobileMappingAPIRequest(
        token = token,
        mobile_number = mobileNumber,
        new_mobile_number = newMobileNumber,
        app_version = appVersion,
        otp = otp
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileMappingAPIRequest?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(), which handles null before this method is
      // reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.nullableStringAdapter.toJson(writer, value_.token)
    writer.name("mobile_number")
    this.nullableStringAdapter.toJson(writer, value_.mobile_number)
    writer.name("new_mobile_number")
    this.nullableStringAdapter.toJson(writer, value_.new_mobile_number)
    writer.name("app_version")
    this.nullableStringAdapter.toJson(writer, value_.app_version)
    writer.name("otp")
    this.nullableStringAdapter.toJson(writer, value_.otp)
    writer.endObject()
  }
}
