/*
 * Converts TrialInstructions to and from JSON with Moshi. fromJson reads the four known keys into
 * locals and clears one mask bit for each key it finds. It then builds the object through the
 * plain constructor when all four appeared, or otherwise through a defaults constructor whose
 * reflective handle is cached in constructorRef. toJson writes all four names in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrialInstructionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrialInstructions>() {
    /**
     * selectName returns the position in this list, so section_title is index 0 and mask bit 0,
     * and step_3 is index 3 and bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section_title", "step_1", "step_2", "step_3")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sectionTitle")

    @Volatile
    private var constructorRef: Constructor<TrialInstructions>? = null

    /**
     * The capacity 39 is the exact length of "GeneratedJsonAdapter(TrialInstructions)".
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("TrialInstructions").append(')') }

    override fun fromJson(reader: JsonReader): TrialInstructions {
        var sectionTitle: String? = null
        var step1: String? = null
        var step2: String? = null
        var step3: String? = null
        // The mask starts with all bits set, and a bit that is still set after the loop marks a
        // key that was absent; an explicit JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key that is not in options is skipped together with its value, so unknown
                    // keys do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sectionTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    step1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    step2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    step3 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default values are needed.
        if (mask0 == -16) {
            // -16 is -1 with bits 0 to 3 cleared, so this branch runs only when all four keys were
            // present; a repeated key just overwrites its local.
            return TrialInstructions(
                sectionTitle = sectionTitle,
                step1 = step1,
                step2 = step2,
                step3 = step3,
            )
        }
        // Missing properties take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<TrialInstructions> = this.constructorRef
            ?: TrialInstructions::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask tells the constructor which parameters to default, and the last slot is a
        // marker passed as null. Example: JSON with only step_1 gives mask0 = -1 with bit 1
        // cleared, which is -3, so sectionTitle, step2 and step3 take their declared default of
        // null.
        return localConstructor.newInstance(
            sectionTitle,
            step1,
            step2,
            step3,
            mask0,
            null,
        )
    }

    /**
     * Null properties are still named and handed to the writer as null values, and the writer's
     * null setting decides whether they appear; a null TrialInstructions throws unless the adapter
     * is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: TrialInstructions?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("section_title")
        this.nullableStringAdapter.toJson(writer, value_.sectionTitle)
        writer.name("step_1")
        this.nullableStringAdapter.toJson(writer, value_.step1)
        writer.name("step_2")
        this.nullableStringAdapter.toJson(writer, value_.step2)
        writer.name("step_3")
        this.nullableStringAdapter.toJson(writer, value_.step3)
        writer.endObject()
    }
}
