/*
 * Converts LossItem to and from JSON using a single nullable String adapter for both properties,
 * with the text property read from and written to the key message. Missing keys are tracked in a
 * bitmask so that their declared defaults apply through a cached reflective constructor.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class LossItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LossItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<LossItem>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("LossItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LossItem {
        reader.beginObject()
        var icon: String? = null
        var text: String? = null
        // Bit 0 stands for icon and bit 1 for message. Each bit is cleared when its key is read,
        // even if the value is null.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { icon = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { text = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
            }
        }
        reader.endObject()
        // -4 means both keys appeared. With only icon present, mask ends at -2: bit 1 stays set,
        // so the default-argument constructor fills text from its declared default.
        if (mask == -4) {
            return LossItem(icon, text)
        }
        val lossItemConstructor = constructorRef
            ?: LossItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        val result = lossItemConstructor.newInstance(icon, text, mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LossItem?) {
        val lossItem = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, lossItem.icon)
        // The text property is written under the key message, matching index 1 of the options
        // table, so reading and writing use the same name.
        writer.name("message")
        nullableStringAdapter.toJson(writer, lossItem.text)
        writer.endObject()
    }
}
