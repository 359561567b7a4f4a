/*
 * Converts Response to and from JSON for Moshi, handing each nested object to an adapter that is
 * looked up once when the adapter is built. fromJson accepts keys in any order and records which
 * ones appeared in a bitmask. It then calls either the primary constructor or a reflective
 * constructor that applies defaults, and that constructor is cached across calls. toJson writes
 * all seven keys in a fixed order.
 */
package com.fsn.nykaa.registration.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    @Volatile
    private var constructorRef: Constructor<Response>? = null
    /**
     * Each name's position here is the index that selectName returns, and fromJson ties index n to
     * mask bit n, so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addressInfo",
        "landmarkInfo",
        "businessInfo",
        "documents",
        "idProofInfo",
        "personalInfo",
        "status"
    )
    private val nullableAddressInfoAdapter: JsonAdapter<AddressInfo> =
        moshi.adapter(
            AddressInfo::class.java,
            emptySet(),
            "addressInfo"
        )
    private val nullableLandmarkInfoAdapter: JsonAdapter<LandmarkInfo> =
        moshi.adapter(
            LandmarkInfo::class.java,
            emptySet(),
            "landmarkInfo"
        )
    private val nullableBusinessInfoAdapter: JsonAdapter<BusinessInfo> =
        moshi.adapter(
            BusinessInfo::class.java,
            emptySet(),
            "businessInfo"
        )
    private val nullableDocumentsAdapter: JsonAdapter<Documents> =
        moshi.adapter(
            Documents::class.java,
            emptySet(),
            "documents"
        )
    private val nullableIdProofInfoAdapter: JsonAdapter<IdProofInfo> =
        moshi.adapter(
            IdProofInfo::class.java,
            emptySet(),
            "idProofInfo"
        )
    private val nullablePersonalInfoAdapter: JsonAdapter<PersonalInfo> =
        moshi.adapter(
            PersonalInfo::class.java,
            emptySet(),
            "personalInfo"
        )
    /**
     * status is the only scalar property, so a plain String adapter serves it.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): Response {
        var addressInfo: AddressInfo? = null
        var landmarkInfo: LandmarkInfo? = null
        var businessInfo: BusinessInfo? = null
        var documents: Documents? = null
        var idProofInfo: IdProofInfo? = null
        var personalInfo: PersonalInfo? = null
        var status: String? = null
        // Bit n is cleared once the n-th property has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addressInfo = nullableAddressInfoAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null counts as present just
                    // like a read value.
                    mask = mask and 1.inv()
                }
                1 -> {
                    landmarkInfo = nullableLandmarkInfoAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    businessInfo = nullableBusinessInfoAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    documents = nullableDocumentsAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    idProofInfo = nullableIdProofInfoAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    personalInfo = nullablePersonalInfoAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // All seven properties were present
        if (mask == -128) {
            return Response(addressInfo, landmarkInfo, businessInfo, documents, idProofInfo, personalInfo,
                status)
        }
        // Otherwise go through the synthetic constructor that applies the defaults
        val localConstructor: Constructor<Response> = this.constructorRef
            ?: Response::class.java.getDeclaredConstructor(
                AddressInfo::class.java,
                LandmarkInfo::class.java,
                BusinessInfo::class.java,
                Documents::class.java,
                IdProofInfo::class.java,
                PersonalInfo::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A set bit in mask tells the constructor to use that property's default, and the trailing
        // null fills the marker slot.
        return localConstructor.newInstance(addressInfo, landmarkInfo, businessInfo, documents, idProofInfo,
            personalInfo, status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Response?) {
        // The top-level value must be non-null, and nullSafe() is the route for writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, in the same order as options.
        writer.beginObject()
        writer.name("addressInfo")
        nullableAddressInfoAdapter.toJson(writer, value.addressInfo)
        writer.name("landmarkInfo")
        nullableLandmarkInfoAdapter.toJson(writer, value.landmarkInfo)
        writer.name("businessInfo")
        nullableBusinessInfoAdapter.toJson(writer, value.businessInfo)
        writer.name("documents")
        nullableDocumentsAdapter.toJson(writer, value.documents)
        writer.name("idProofInfo")
        nullableIdProofInfoAdapter.toJson(writer, value.idProofInfo)
        writer.name("personalInfo")
        nullablePersonalInfoAdapter.toJson(writer, value.personalInfo)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Names the adapter by its target type in logs and debugging output.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Response").append(')')
        }
    }
}
