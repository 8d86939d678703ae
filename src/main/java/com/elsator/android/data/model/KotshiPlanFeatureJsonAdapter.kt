/*
 * Reads and writes PlanFeature as a JSON object with four string keys; the benefitType property
 * travels under the key benefit_type. fromJson records the keys it sees in a bit mask. It builds
 * through the primary constructor when all four appeared. Otherwise it uses the reflected Kotlin
 * defaults constructor cached in defaultConstructor, so omitted keys take their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPlanFeatureJsonAdapter : NamedJsonAdapter<PlanFeature>("KotshiJsonAdapter(PlanFeature)") {
    /**
     * Looked up lazily the first time a key is missing; a thread race only repeats the lookup.
     */
    @Volatile
    private var defaultConstructor: Constructor<PlanFeature>? = null

    /**
     * Index i here is the when branch that clears bit 1 shl i. The wire name benefit_type differs
     * from the property benefitType, so renaming either side needs both this list and toJson
     * changed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "color", "benefit_type")

    /**
     * Emits every key in the order of options, passing each possibly null string straight to
     * writer.value.
     */
    override fun toJson(writer: JsonWriter, value: PlanFeature?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("title")
            writer.value(value.title)
            writer.name("icon")
            writer.value(value.icon)
            writer.name("color")
            writer.value(value.color)
            writer.name("benefit_type")
            writer.value(value.benefitType)
            writer.endObject()
        }
    }

    /**
     * Returns null for a JSON null. Otherwise it fills four locals and a mask, skips unknown keys,
     * and lets a later duplicate key win.
     */
    override fun fromJson(reader: JsonReader): PlanFeature? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // One bit per property; a cleared bit means the property was present.
        var mask = -1
        var title: String? = null
        var icon: String? = null
        var color: String? = null
        var benefitType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is consumed with skipValue and still clears the bit, so an
                    // explicit null overrides the property's default.
                    title = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    icon = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    color = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    benefitType = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared. With color missing, bits 0, 1 and 3 are cleared
        // and mask is -12, so the defaults path runs.
        return if (mask == -16) {
            PlanFeature(
                title = title,
                icon = icon,
                color = color,
                benefitType = benefitType,
            )
        } else {
            // Missing properties take their default values through the synthetic defaults constructor.
            val constructor = defaultConstructor ?: PlanFeature::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // The defaults constructor reads the remaining set bits to choose which parameters get
            // their default values; the final null is the marker argument.
            constructor.newInstance(title, icon, color, benefitType, mask, null)
        }
    }
}
