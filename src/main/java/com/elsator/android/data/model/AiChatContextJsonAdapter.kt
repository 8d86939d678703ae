/*
 * Reads and writes AiChatContext with Moshi, recording in a bit mask which of the four keys
 * appeared while reading. When all four are present, the ordinary constructor is called. Otherwise
 * the Kotlin default-arguments constructor is looked up once by reflection and cached. It is then
 * given the mask so that absent fields take their declared defaults. Writing always emits all four
 * keys in the same order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiChatContextJsonAdapter(moshi: Moshi) : JsonAdapter<AiChatContext>() {
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AiChatContext").append(')')
    }

    override fun fromJson(reader: JsonReader): AiChatContext {
        reader.beginObject()
        var systemMessage: String? = null
        var modelName: String? = null
        var maxTokens: Int? = null
        // The initial false only fills the nullable slot; whether the default applies is decided
        // by the mask, not by this value.
        var recordQna: Boolean? = false
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nullable adapter accepts an explicit JSON null and still clears the bit,
                    // so the field stays null rather than taking its default.
                    systemMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    modelName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    maxTokens = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // record_qna must not be null here, because the property is a non-null
                    // Boolean.
                    recordQna = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordQna", "record_qna", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 3 of -1 leaves binary ...11110000, which is -16, so this branch
        // runs only when all four keys were read. If only record_qna is missing, the mask is -8
        // and bit 3 stays set.
        return if (mask0 == -16) {
            AiChatContext(systemMessage = systemMessage, modelName = modelName, maxTokens = maxTokens, recordQna = recordQna as kotlin.Boolean)
        } else {
            // Missing properties fall back to their defaults through the synthetic default-arguments constructor
            val localConstructor: Constructor<AiChatContext> = this.constructorRef ?: AiChatContext::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits of the mask tell the synthetic constructor which arguments to replace.
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(systemMessage, modelName, maxTokens, recordQna, Integer.valueOf(mask0), null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AiChatContext?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("system_message")
        nullableStringAdapter.toJson(writer, value_.systemMessage)
        writer.name("model_name")
        nullableStringAdapter.toJson(writer, value_.modelName)
        writer.name("max_tokens")
        nullableIntAdapter.toJson(writer, value_.maxTokens)
        writer.name("record_qna")
        booleanAdapter.toJson(writer, value_.recordQna)
        writer.endObject()
    }

    /**
     * The index order here must match the when branches and the bit each branch clears.
     */
    private val options = JsonReader.Options.of("system_message", "model_name", "max_tokens", "record_qna")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "systemMessage")

    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "maxTokens")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "recordQna")

    /**
     * Volatile makes a cached constructor visible to other threads. If two threads race, each may
     * perform the lookup and store its result.
     */
    @Volatile
    private var constructorRef: Constructor<AiChatContext>? = null
}
