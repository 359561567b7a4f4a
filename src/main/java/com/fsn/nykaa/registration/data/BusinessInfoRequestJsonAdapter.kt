/*
 * Converts BusinessInfoRequest to and from JSON. fromJson reads the three known keys, skips any
 * others, and tracks in a bitmask which parameters that have defaults were actually present. When
 * both were present, it calls the plain constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, whose mask fills in the missing values. toJson always writes all three
 * keys, including a null idProofInfo.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.IdProofInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessInfoRequest>() {
    /**
     * The order of these names gives the indices 0, 1 and 2 that selectName returns below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("registrationStep", "idProofInfo", "deviceType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(),
        "registrationStep"
    )
    private val nullableIdProofInfoAdapter: JsonAdapter<IdProofInfo?> =
        moshi.adapter<IdProofInfo?>(
            IdProofInfo::class.java,
            emptySet<Annotation>(),
            "idProofInfo"
        )
    /**
     * Caches the reflective constructor lookup; volatile so other threads see the stored value.
     * Two threads may both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessInfoRequest>? = null
    override fun toString(): String {
        return buildString(
            41,
        ) {
            append("GeneratedJsonAdapter(")
            append("BusinessInfoRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BusinessInfoRequest {
        var registrationStep: String? = null
        var idProofInfo: IdProofInfo? = null
        var deviceType: String? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only an
                    // absent key uses "businessInfo".
                    registrationStep = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registrationStep", "registrationStep", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // idProofInfo has no default and no mask bit; a missing key or a JSON null
                    // both leave it null.
                    idProofInfo = nullableIdProofInfoAdapter.fromJson(reader)
                }
                2 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 has every bit set; clearing bit 0 (1) and bit 2 (4) leaves -6, so -6 means both
        // registrationStep and deviceType were read.
        if (mask0 == -6) {
            return BusinessInfoRequest(
                registrationStep as String,
                idProofInfo,
                deviceType as String,
            )
        } else {
            // For example, JSON with only idProofInfo keeps mask -1; the nulls passed here are
            // then replaced by "businessInfo" and "ANDROID". The trailing null fills the
            // constructor's marker parameter.
            val localConstructor: Constructor<BusinessInfoRequest> = this.constructorRef
                ?: BusinessInfoRequest::class.java.getDeclaredConstructor(String::class.java, IdProofInfo::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                registrationStep,
                idProofInfo,
                deviceType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BusinessInfoRequest?) {
        if (value_ == null) {
            // This adapter rejects a null value; nullable writes go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registrationStep")
        stringAdapter.toJson(writer, value_.registrationStep)
        writer.name("idProofInfo")
        nullableIdProofInfoAdapter.toJson(writer, value_.idProofInfo)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }
}
