/*
 * Maps PremiumOnboardingRequestBody to and from a JSON object with the keys preferred_daily_usage
 * and preferred_usage_time. Both keys go through one shared nullable Int adapter, so a JSON null
 * is kept as null rather than rejected. Keys that were not read are tracked in a bit mask. That
 * mask is passed to the cached default-argument constructor, which fills those properties with
 * their declared null defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumOnboardingRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremiumOnboardingRequestBody>() {

    private val options = JsonReader.Options.of(
        "preferred_daily_usage",
        "preferred_usage_time"
    )
    /**
     * One adapter serves both properties, since both are Int?.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "learnDuration"
    )

    @field:Volatile
    private var constructorRef: Constructor<PremiumOnboardingRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PremiumOnboardingRequestBody)"

    override fun fromJson(reader: JsonReader): PremiumOnboardingRequestBody {
        var learnDuration: Int? = null
        var reminderOn: Int? = null
        // Bit 0 marks preferred_daily_usage and bit 1 marks preferred_usage_time. A body with only
        // preferred_usage_time leaves -1 and 2.inv() = -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    learnDuration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    reminderOn = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields in the input do
                    // not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both keys were present, so every argument is already known.
        return if (mask == -4) {
            PremiumOnboardingRequestBody(learnDuration, reminderOn)
        } else {
            val localConstructor = constructorRef
                ?: PremiumOnboardingRequestBody::class.java.getDeclaredConstructor(
                    Integer::class.java,
                    Integer::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // A mask of -3, for example, makes the constructor set learnDuration to its default
            // null.
            localConstructor.newInstance(learnDuration, reminderOn, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PremiumOnboardingRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preferred_daily_usage")
        nullableIntAdapter.toJson(writer, value.learnDuration)
        writer.name("preferred_usage_time")
        nullableIntAdapter.toJson(writer, value.reminderOn)
        writer.endObject()
    }
}
