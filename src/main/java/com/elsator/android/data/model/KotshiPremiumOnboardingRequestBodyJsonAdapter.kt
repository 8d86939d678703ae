/*
 * Converts `PremiumOnboardingRequestBody` to and from a JSON object, mapping `learnDuration` to
 * `preferred_daily_usage` and `reminderOn` to `preferred_usage_time`, both as integers. Reading
 * records which keys appeared in a bit mask. The plain constructor is used when both appear.
 * Otherwise a reflected constructor, cached in `defaultConstructor`, applies the defaults for the
 * missing ones.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JSON Adapter for `PremiumOnboardingRequestBody`.
 */
class KotshiPremiumOnboardingRequestBodyJsonAdapter :
    NamedJsonAdapter<PremiumOnboardingRequestBody>("KotshiJsonAdapter(PremiumOnboardingRequestBody)") {

    @Volatile
    private var defaultConstructor: Constructor<PremiumOnboardingRequestBody>? = null

    /**
     * Index 0 is `learnDuration` and index 1 is `reminderOn`; the order must match the `when`
     * branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "preferred_daily_usage",
            "preferred_usage_time")

    override fun toJson(writer: JsonWriter, value: PremiumOnboardingRequestBody?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // The JSON key names differ from the property names, so renaming a property does not
        // change the output unless this mapping is also changed.
        writer
                .beginObject()
                .name("preferred_daily_usage").value(value.learnDuration)
                .name("preferred_usage_time").value(value.reminderOn)
                .endObject()
    }

    /**
     * An empty object is accepted, because both properties are optional and fall back to their
     * defaults.
     */
    override fun fromJson(reader: JsonReader): PremiumOnboardingRequestBody? {
        if (reader.peek() === NULL) {
            reader.nextNull<Any>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        var learnDuration: Int? = null
        var reminderOn: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Both values are read with `nextInt`, so a non-integer number makes the
                    // reader throw. A null is skipped but still counts as present.
                    if (reader.peek() === NULL) reader.skipValue() else learnDuration = reader.nextInt()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === NULL) reader.skipValue() else reminderOn = reader.nextInt()
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is ~0x3, with both bits cleared. For example, `{"preferred_usage_time":1}` clears
        // only bit 1, leaving -2, so `learnDuration` takes its default through the else branch.
        val result = if (mask == -4) {
            PremiumOnboardingRequestBody(
                learnDuration,
                reminderOn)
        } else {
            // Two boxed `Integer` parameters, then the `int` mask and the marker; a change to the
            // class's parameters must be reflected here.
            val constructor = this.defaultConstructor ?: PremiumOnboardingRequestBody::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
            // Set bits in `mask` choose defaults over the values passed, and the trailing null
            // fills the marker.
            constructor.newInstance(learnDuration, reminderOn, mask, null)
        }
        return result
    }
}
