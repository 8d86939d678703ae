/*
 * Reads and writes VertexBotConfig as a JSON object for Moshi. fromJson walks the keys, decoding
 * four string fields with one shared nullable string adapter and suggested_prompts with a
 * List<String> adapter. It clears one mask bit for each key it finds. If all five keys appeared it
 * calls the constructor directly; otherwise a cached reflective constructor receives the mask, so
 * absent fields take their defaults. toJson emits the five keys in the order listed in options.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VertexBotConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VertexBotConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("header_title", "title",
            "sub_title", "suggested_prompts", "welcome_message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "headerTitle")

    /**
     * Built from a parameterized List<String> type so the elements are decoded as strings; a JSON
     * null decodes to a null list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "suggestedPrompts")

    @Volatile
    private var constructorRef: Constructor<VertexBotConfig>? = null

    override fun fromJson(reader: JsonReader): VertexBotConfig {
        var headerTitle: String? = null
        var title: String? = null
        var subTitle: String? = null
        var suggestedPrompts: List<String>? = null
        var welcomeMessage: String? = null
        // Each bit still set marks a property absent from the JSON, to be filled by its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 4 follow the options order and clear bit 2^index; -1 means the key is
            // not one of the five.
            when (reader.selectName(this.options)) { 
                0 -> {
                    headerTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // Prompts that are present but null also clear bit 8, so the result holds null
                    // rather than the default.
                    suggestedPrompts = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    welcomeMessage = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared. A body with only title and welcome_message
        // leaves mask at -1 & ~2 & ~16 = -19, which takes the reflective path.
        if (mask == -32) {
            return VertexBotConfig(
                headerTitle = headerTitle,
                title = title,
                subTitle = subTitle,
                suggestedPrompts = suggestedPrompts,
                welcomeMessage = welcomeMessage,
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // List::class.java is the erased parameter type; the trailing Int and marker
                // parameters receive the mask and null.
                constructorRef = VertexBotConfig::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(headerTitle, title, subTitle, suggestedPrompts,
                    welcomeMessage, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VertexBotConfig?) {
        if (value == null) {
            // Throws for a null value rather than writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header_title")
        this.nullableStringAdapter.toJson(writer, value.headerTitle)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        this.nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("suggested_prompts")
        this.nullableListOfStringAdapter.toJson(writer, value.suggestedPrompts)
        writer.name("welcome_message")
        this.nullableStringAdapter.toJson(writer, value.welcomeMessage)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(VertexBotConfig)"
}
