/*
 * Reads and writes the instrument as a JSON object through Moshi. fromJson matches each key
 * against a fixed option list, stores the value and clears one bit of a mask. When every key was
 * seen, it calls the primary constructor. Otherwise it calls the Kotlin default-argument
 * constructor through reflection and caches that constructor for later calls. toJson writes the
 * same three keys back in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhonePeInstrumentJsonAdapter(moshi: Moshi) : JsonAdapter<PhonePeInstrument>() {
    /**
     * The positions here are the cases in fromJson and the mask bits 1, 2 and 4, so any reordering
     * must keep all three in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "intent_url", "intentUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<PhonePeInstrument>? = null

    override fun fromJson(reader: JsonReader): PhonePeInstrument {
        var type: String? = null
        var intentUrl: String? = null
        var intentUrlV2: String? = null
        // All bits start set, and a key that appears clears its bit, even when its value is a JSON
        // null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    intentUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    intentUrlV2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys give -1, and both the name and the value are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so all three keys were present. With intentUrl
        // absent, the mask ends at -6 and the code takes the reflective path below.
        if (mask == -8) {
            return PhonePeInstrument(type, intentUrl, intentUrlV2)
        }
        // Bits left in the mask mark absent fields; the synthetic constructor fills in their defaults.
        val localConstructor = this.constructorRef
            ?: PhonePeInstrument::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The final null fills the default-constructor marker parameter.
        return localConstructor.newInstance(type, intentUrl, intentUrlV2, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PhonePeInstrument?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("intent_url")
        nullableStringAdapter.toJson(writer, value_.intentUrl)

        writer.name("intentUrl")
        nullableStringAdapter.toJson(writer, value_.intentUrlV2)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PhonePeInstrument)"
    }
}
