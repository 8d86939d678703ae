/*
 * Converts the feature to and from a JSON object with Moshi. Each recognised key that is read
 * clears its bit in a mask. If no bits remain set, the four values go straight to the primary
 * constructor. Otherwise a reflected default-argument constructor receives the mask, so absent
 * properties take their declared defaults. That constructor is looked up once and kept in
 * constructorRef.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<PlanFeature>() {
    /**
     * This order fixes the selectName results 0 to 3 and their mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "color", "benefit_type")

    /**
     * One adapter serves all four properties, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The field is volatile so that a constructor cached by one thread is seen by others. A race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlanFeature>? = null

    override fun fromJson(reader: JsonReader): PlanFeature {
        var title: String? = null
        var icon: String? = null
        var color: String? = null
        var benefitType: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    benefitType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Keys outside the option list are skipped whole, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -16 is -1 with bits 1, 2, 4 and 8 cleared. With only title and color present, the mask
        // is -6, which leaves bits 2 and 8 set, so icon and benefitType get their defaults.
        if (mask == -16) {
            return PlanFeature(title, icon, color, benefitType)
        }
        // Bits left in the mask mark absent fields; the synthetic constructor fills in their defaults.
        val localConstructor = this.constructorRef
            ?: PlanFeature::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(title, icon, color, benefitType, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlanFeature?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All four keys are written on every call, in the same order as the options list.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)

        writer.name("benefit_type")
        nullableStringAdapter.toJson(writer, value_.benefitType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlanFeature)"
    }
}
