/*
 * Converts between JSON objects and AiChatActivity.OpenAIResponse.Choice.Message, keeping only the
 * "content" string. fromJson loops over the keys and sends "content" through Moshi's String
 * adapter, skipping everything else. The content value must be a non-null string: a JSON null
 * throws unexpectedNull and a missing key throws missingProperty. toJson writes back a single-key
 * object.
 */
package com.elsator.android.views.aiChat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiChatActivity_OpenAIResponse_Choice_MessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiChatActivity.OpenAIResponse.Choice.Message>() {
    /**
     * selectName maps "content" to 0 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "content",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AiChatActivity.OpenAIResponse.Choice.Message)"

    override fun fromJson(reader: JsonReader): AiChatActivity.OpenAIResponse.Choice.Message {
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A non-string value such as a number makes stringAdapter throw. An empty string
                // is accepted as valid content.
                0 ->
                    content =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Consumes the unknown key and its value, so {"role":"x","content":"y"} gives
                    // content "y".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Message is built only after endObject, so the whole object has been consumed before
        // the check for a missing key.
        return AiChatActivity.OpenAIResponse.Choice.Message(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AiChatActivity.OpenAIResponse.Choice.Message?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
