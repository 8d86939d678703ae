/*
 * Converts UploadMetaFields to and from JSON with Moshi, following the same scheme for seven
 * string keys. fromJson walks the object once, assigns each recognised key through a single shared
 * string adapter, and clears that key's bit in a mask. If every key was seen, it builds the object
 * directly; otherwise it calls a constructor that applies defaults, found by reflection and kept
 * in constructorRef. toJson emits all seven keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UploadMetaFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<UploadMetaFields>() {

    /**
     * Position in this list is both the selectName result and the bit number, so reordering it
     * without also changing the when branches and masks would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "x-amz-algorithm",
        "x-amz-credential",
        "x-amz-date",
        "x-amz-signature",
        "policy",
        "acl"
    )

    /**
     * One adapter serves all seven properties, since each is String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Volatile so that a constructor stored by one thread is seen by others; two threads racing
     * may each look it up, but both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UploadMetaFields>? = null

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("UploadMetaFields").append(')') }

    override fun fromJson(reader: JsonReader): UploadMetaFields {
        reader.beginObject()

        var key: String? = null
        var xAmzAlgorithm: String? = null
        var xAmzCredential: String? = null
        var xAmzDate: String? = null
        var xAmzSignature: String? = null
        var policy: String? = null
        var acl: String? = null

        // Bit n set means the key at options index n was not seen.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the seven are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    xAmzAlgorithm = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    xAmzCredential = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    xAmzDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    xAmzSignature = nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    policy = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    acl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
            }
        }

        reader.endObject()

        // -1 with bits 0 through 6 cleared is -128; for example, missing only acl leaves bit 6
        // set, giving -64, so the reflective path runs.
        if (mask == -128) {
            return UploadMetaFields(
                key = key,
                xAmzAlgorithm = xAmzAlgorithm,
                xAmzCredential = xAmzCredential,
                xAmzDate = xAmzDate,
                xAmzSignature = xAmzSignature,
                policy = policy,
                acl = acl,
            )
        }

        // Some fields were absent: use the synthetic constructor that applies the defaults, cached after the first lookup
        val localConstructor: Constructor<UploadMetaFields> = this.constructorRef
            ?: UploadMetaFields::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the declared property order, then the mask, then null for the marker
        // parameter.
        return localConstructor.newInstance(
            key, xAmzAlgorithm, xAmzCredential, xAmzDate, xAmzSignature, policy, acl, mask, null
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: UploadMetaFields?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Null properties go to the nullable adapter, which writes a JSON null; whether the key is
        // kept depends on the writer's serializeNulls setting.
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("x-amz-algorithm")
        nullableStringAdapter.toJson(writer, value_.xAmzAlgorithm)

        writer.name("x-amz-credential")
        nullableStringAdapter.toJson(writer, value_.xAmzCredential)

        writer.name("x-amz-date")
        nullableStringAdapter.toJson(writer, value_.xAmzDate)

        writer.name("x-amz-signature")
        nullableStringAdapter.toJson(writer, value_.xAmzSignature)

        writer.name("policy")
        nullableStringAdapter.toJson(writer, value_.policy)

        writer.name("acl")
        nullableStringAdapter.toJson(writer, value_.acl)

        writer.endObject()
    }
}
