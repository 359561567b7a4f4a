/*
 * Converts GeneralInfoRequest to and from JSON. fromJson reads the five keys in any order and
 * skips unknown keys. It throws on an explicit null for registrationStep, isTNCAccepted or
 * deviceType, but keeps an explicit null for personalInfo and businessInfo. Each field that is
 * read clears one bit of a mask. If all five were read, the constructor is called directly;
 * otherwise a cached reflective call to the synthetic default-arguments constructor supplies the
 * declared defaults for the unread fields. toJson writes all five keys in a fixed order.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.BusinessInfo
import com.fsn.nykaa.registration.network.PersonalInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GeneralInfoRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeneralInfoRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * numbered branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("registrationStep",
            "isTNCAccepted", "personalInfo", "businessInfo", "deviceType")

    /**
     * registrationStep and deviceType share this one adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "registrationStep")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isTNCAccepted")

    private val nullablePersonalInfoAdapter: JsonAdapter<PersonalInfo?> =
            moshi.adapter(PersonalInfo::class.java, emptySet(), "personalInfo")

    private val nullableBusinessInfoAdapter: JsonAdapter<BusinessInfo?> =
            moshi.adapter(BusinessInfo::class.java, emptySet(), "businessInfo")

    @Volatile
    private var constructorRef: Constructor<GeneralInfoRequest>? = null

    override fun fromJson(reader: JsonReader): GeneralInfoRequest {
        var registrationStep: String? = null
        // The false here is only a placeholder. If the key is absent, bit 1 stays set and the
        // constructor default of true is used instead.
        var isTNCAccepted: Boolean? = false
        var personalInfo: PersonalInfo? = null
        var businessInfo: BusinessInfo? = null
        var deviceType: String? = null
        // Bits 0 to 4 track the five fields in the order of options, and each field that is read
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    registrationStep = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("registrationStep", "registrationStep", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isTNCAccepted = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isTNCAccepted", "isTNCAccepted", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null still clears bit 2, so the value stays null instead of
                    // taking the default. Both happen to be null here.
                    personalInfo = nullablePersonalInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    businessInfo = nullableBusinessInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    deviceType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all cleared, so every field came from the JSON and the
        // non-null assertions hold.
        if (mask0 == 0x00000000ffffffe0.toInt()) {
            // All parameters with default values are present
            return GeneralInfoRequest(
                registrationStep = registrationStep!!,
                isTNCAccepted = isTNCAccepted!!,
                personalInfo = personalInfo,
                businessInfo = businessInfo,
                deviceType = deviceType!!
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<GeneralInfoRequest> = this.constructorRef ?:
                GeneralInfoRequest::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, PersonalInfo::class.java,
                    BusinessInfo::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"registrationStep":"x","businessInfo":null} leaves mask0 at 0xfffffff6. Bits
        // 1, 2 and 4 are still set, so isTNCAccepted becomes true, personalInfo becomes null and
        // deviceType becomes "ANDROID". The last argument fills the marker parameter.
        return localConstructor.newInstance(
            registrationStep,
            isTNCAccepted,
            personalInfo,
            businessInfo,
            deviceType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GeneralInfoRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("registrationStep")
        stringAdapter.toJson(writer, value_.registrationStep)
        writer.name("isTNCAccepted")
        booleanAdapter.toJson(writer, value_.isTNCAccepted)
        writer.name("personalInfo")
        nullablePersonalInfoAdapter.toJson(writer, value_.personalInfo)
        // Whether a null businessInfo or personalInfo is written with its name depends on the
        // writer's serializeNulls setting.
        writer.name("businessInfo")
        nullableBusinessInfoAdapter.toJson(writer, value_.businessInfo)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the result: 21 characters for the prefix, 18 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GeneralInfoRequest").append(')')
    }
}
