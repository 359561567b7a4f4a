/*
 * Reads and writes NykaaDMyProfile as a JSON object with six nullable properties, each handled by
 * its own adapter from the Moshi instance. fromJson records in a bit mask which keys appeared. If
 * all six appeared, it calls the constructor directly. Otherwise it calls, by reflection, the
 * constructor that takes the mask and a marker, so that absent properties get their declared
 * defaults. That constructor is looked up once and cached in a volatile field, and toJson writes
 * all six keys in the options order.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [NykaaDMyProfile]. When some properties are absent
 * from the JSON, the synthetic default-mask constructor is used so that their
 * default values apply.
 */
class NykaaDMyProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NykaaDMyProfile>() {

    /**
     * Index order here is also the bit order in fromJson: status clears bit 0, personalInfo bit 1,
     * and so on up to idProofInfo at bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "personalInfo",
        "businessInfo",
        "documents",
        "addressInfo",
        "idProofInfo",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val nullablePersonalInfoAdapter: JsonAdapter<PersonalInfo?> =
        moshi.adapter(PersonalInfo::class.java, emptySet(), "personalInfo")

    private val nullableBusinessInfoAdapter: JsonAdapter<BusinessInfo?> =
        moshi.adapter(BusinessInfo::class.java, emptySet(), "businessInfo")

    private val nullableDocumentsAdapter: JsonAdapter<Documents?> =
        moshi.adapter(Documents::class.java, emptySet(), "documents")

    private val nullableAddressInfoAdapter: JsonAdapter<AddressInfo?> =
        moshi.adapter(AddressInfo::class.java, emptySet(), "addressInfo")

    private val nullableIdProofInfoAdapter: JsonAdapter<IdProofInfo?> =
        moshi.adapter(IdProofInfo::class.java, emptySet(), "idProofInfo")

    /**
     * Holds the reflective constructor after the first lookup; volatile makes the cached value
     * visible to other threads that call fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<NykaaDMyProfile>? = null

    override fun fromJson(reader: JsonReader): NykaaDMyProfile {
        reader.beginObject()
        var status: String? = null
        var personalInfo: PersonalInfo? = null
        var businessInfo: BusinessInfo? = null
        var documents: Documents? = null
        var addressInfo: AddressInfo? = null
        var idProofInfo: IdProofInfo? = null
        // A cleared bit marks a property that was read from the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    // Each branch clears only its own bit, so a repeated key keeps the last value
                    // read and leaves the mask unchanged, and an explicit JSON null still counts
                    // as present.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    personalInfo = nullablePersonalInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    businessInfo = nullableBusinessInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    documents = nullableDocumentsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    addressInfo = nullableAddressInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    idProofInfo = nullableIdProofInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                -1 -> {
                    // Unknown property - skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All six properties were present.
        if (mask == -64) {
            // Clearing bits 0 to 5 of -1 leaves -64, so this path runs only when every key was
            // seen at least once.
            return NykaaDMyProfile(
                status = status,
                personalInfo = personalInfo,
                businessInfo = businessInfo,
                documents = documents,
                addressInfo = addressInfo,
                idProofInfo = idProofInfo,
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list is the six properties, then an int mask, then the marker type;
            // getDeclaredConstructor throws NoSuchMethodException if no constructor matches.
            ctor = NykaaDMyProfile::class.java.getDeclaredConstructor(
                String::class.java,
                PersonalInfo::class.java,
                BusinessInfo::class.java,
                Documents::class.java,
                AddressInfo::class.java,
                IdProofInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }

        // Set bits in mask mark the arguments the constructor replaces with defaults. For example,
        // if only status and documents were read, bits 0 and 3 are cleared and mask is -10, so the
        // other four take defaults. The trailing argument is passed as null.
        return ctor.newInstance(
            status,
            personalInfo,
            businessInfo,
            documents,
            addressInfo,
            idProofInfo,
            mask,
            null,
        )
    }

    /**
     * A null value itself is rejected; the property values, null or not, are passed straight to
     * their adapters in the options order.
     */
    override fun toJson(writer: JsonWriter, value_: NykaaDMyProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("personalInfo")
        nullablePersonalInfoAdapter.toJson(writer, value_.personalInfo)
        writer.name("businessInfo")
        nullableBusinessInfoAdapter.toJson(writer, value_.businessInfo)
        writer.name("documents")
        nullableDocumentsAdapter.toJson(writer, value_.documents)
        writer.name("addressInfo")
        nullableAddressInfoAdapter.toJson(writer, value_.addressInfo)
        writer.name("idProofInfo")
        nullableIdProofInfoAdapter.toJson(writer, value_.idProofInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NykaaDMyProfile)"
}
