/*
 * Reads and writes PersonalInfo as a JSON object of three nullable strings, all handled by one
 * String adapter. fromJson tracks which keys it saw in a bit mask. When all three appear, it uses
 * the plain constructor. Otherwise it uses a cached reflective constructor that applies defaults
 * for the missing ones. toJson writes every key in a fixed order.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [PersonalInfo]. When some properties are absent
 * from the JSON, the synthetic default-mask constructor is used so that their
 * default values apply.
 */
class PersonalInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalInfo>() {

    /**
     * Indexes 0, 1 and 2 map to bits 0, 1 and 2 of the mask in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "mobile")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<PersonalInfo>? = null

    override fun fromJson(reader: JsonReader): PersonalInfo {
        reader.beginObject()
        var name: String? = null
        var email: String? = null
        var mobile: String? = null
        // A cleared bit marks a property that was read from the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    mobile = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown property - skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three properties were present.
        if (mask == -8) {
            // -1 with bits 0 to 2 cleared is -8, which means all three keys were read, even if
            // their values were null.
            return PersonalInfo(name = name, email = email, mobile = mobile)
        }

        var ctor = constructorRef
        if (ctor == null) {
            ctor = PersonalInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }

        // For example, JSON with only email clears bit 1, giving mask -3, so name and mobile
        // receive their declared defaults instead of the nulls held here.
        return ctor.newInstance(name, email, mobile, mask, null)
    }

    /**
     * Throws on a null value; otherwise the three keys are written in the same order as the
     * options list.
     */
    override fun toJson(writer: JsonWriter, value_: PersonalInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalInfo)"
}
