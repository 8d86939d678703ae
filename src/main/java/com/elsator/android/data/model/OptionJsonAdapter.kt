/*
 * Converts Option to and from a JSON object through Moshi. fromJson records in a bit mask which of
 * the two keys it read. If either key is missing, it calls the Kotlin default-argument constructor
 * through reflection, so the declared defaults fill the gaps. toJson writes text and then value.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {

    /**
     * Looked up on the first input that lacks a key, then reused on later reads.
     */
    @field:Volatile
    private var constructorRef: Constructor<Option>? = null

    private val options = JsonReader.Options.of("text", "value")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "value")

    override fun toString() = "GeneratedJsonAdapter(Option)"

    override fun fromJson(reader: JsonReader): Option {
        var text: String? = null
        var value: Int? = 0
        // Each key read clears its own bit: text is bit 0, value is bit 1. Reading both gives -4;
        // {"value":3} alone gives -1 and 2.inv() = -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for value fails here, because the property is a non-null Int.
                    value = intAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means every argument came from the JSON, so the plain constructor is
        // enough.
        return if (mask == -4) {
            Option(text, value!!)
        } else {
            val localConstructor = constructorRef ?:
                    Option::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults. For example, -3 makes text null when only value was read.
            localConstructor.newInstance(text, value, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
