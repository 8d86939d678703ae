/*
 * Converts SyllabusItem to and from a JSON object with keys topic, subtopics and isExpanded, using
 * one adapter per value type. fromJson clears a bit in mask for each key it reads. It then calls
 * the primary constructor when all three keys were present, or the cached reflective
 * default-argument constructor otherwise. Unlike the string and list fields, isExpanded rejects an
 * explicit JSON null.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonDataException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SyllabusItemJsonAdapter(moshi: Moshi) : JsonAdapter<SyllabusItem>() {
    /**
     * Indices 0, 1 and 2 map to mask bits 0x1, 0x2 and 0x4 in that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topic", "subtopics", "isExpanded")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "topic")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "subtopics")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isExpanded")

    @Volatile
    private var constructorRef: Constructor<SyllabusItem>? = null

    override fun fromJson(reader: JsonReader): SyllabusItem {
        var topic: String? = null
        var subtopics: List<String>? = null
        // Starts as false so it has a value on the default path; the constructor ignores it while
        // bit 0x4 is still set.
        var isExpanded: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    topic = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    subtopics = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    isExpanded = booleanAdapter.fromJson(reader)
                    if (isExpanded == null) {
                        // The property is a non-null Boolean, so a JSON null here fails the whole
                        // read with JsonDataException instead of falling back to false.
                        val e: JsonDataException = Util.unexpectedNull("isExpanded", "isExpanded", reader)
                        throw e
                    }
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means all three low bits were cleared. The cast below holds because bit 0x4
        // is cleared only after the null check has passed.
        if (mask == 0xFFFFFFF8.toInt()) {
            return SyllabusItem(topic, subtopics, isExpanded as Boolean)
        }
        // Some fields were absent: go through the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<SyllabusItem>? = constructorRef
        // The signature is the three properties, then the int mask and the marker type; it is
        // cached in constructorRef after the first lookup.
        val constructor = localConstructor ?: SyllabusItem::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(topic, subtopics, isExpanded, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SyllabusItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        nullableStringAdapter.toJson(writer, value_.topic)

        writer.name("subtopics")
        nullableListOfStringAdapter.toJson(writer, value_.subtopics)

        writer.name("isExpanded")
        booleanAdapter.toJson(writer, value_.isExpanded)

        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "SyllabusItem" and 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("SyllabusItem")
      append(')')
    }
}
