/*
 * Reads and writes PhonePeInstrument as a JSON object with the string keys type and intentUrl.
 * fromJson tracks in a bit mask which of the two keys appeared. It uses the primary constructor
 * when both did, or else a reflected Kotlin defaults constructor that it caches in
 * defaultConstructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPhonePeInstrumentJsonAdapter : NamedJsonAdapter<PhonePeInstrument>("KotshiJsonAdapter(PhonePeInstrument)") {
    /**
     * Cached after the first partial object; a thread race only repeats the reflective lookup.
     */
    @Volatile
    private var defaultConstructor: Constructor<PhonePeInstrument>? = null

    /**
     * Index 0 maps to bit 1 and index 1 to bit 2 in fromJson, so this order must match the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "intentUrl")

    override fun toJson(writer: JsonWriter, value: PhonePeInstrument?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("type")
            writer.value(value.type)
            writer.name("intentUrl")
            writer.value(value.intentUrl)
            writer.endObject()
        }
    }

    /**
     * Known keys are read as a string or an explicit null; Moshi's nextString also accepts a
     * number as its text. Unknown keys are skipped whole, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PhonePeInstrument? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // One bit per property; a cleared bit means the property was present.
        var mask = -1
        var type: String? = null
        var intentUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    intentUrl = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. An object holding only type leaves bit 1 set, giving
        // -3, so intentUrl takes its default.
        return if (mask == -4) {
            PhonePeInstrument(
                type = type,
                intentUrl = intentUrl,
            )
        } else {
            // Missing properties take their default values through the synthetic defaults constructor.
            val constructor = defaultConstructor ?: PhonePeInstrument::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // A set bit 0 or 1 makes the constructor substitute the default for type or intentUrl
            // respectively.
            constructor.newInstance(type, intentUrl, mask, null)
        }
    }
}
