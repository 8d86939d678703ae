/*
 * Converts between JSON objects and AiChatActivity.OpenAIResponse.Choice, where only the "message"
 * key is read and written. The nested object is handed to Moshi's adapter for Choice.Message, and
 * any other keys in a choice are skipped. A choice must carry a non-null message: a JSON null or
 * an absent key raises a JsonDataException instead of building a Choice.
 */
package com.elsator.android.views.aiChat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiChatActivity_OpenAIResponse_ChoiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiChatActivity.OpenAIResponse.Choice>() {
    /**
     * selectName maps "message" to 0 and every other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageAdapter: JsonAdapter<AiChatActivity.OpenAIResponse.Choice.Message> =
        moshi.adapter(
            AiChatActivity.OpenAIResponse.Choice.Message::class.java,
            emptySet(),
            "message",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AiChatActivity.OpenAIResponse.Choice)"

    override fun fromJson(reader: JsonReader): AiChatActivity.OpenAIResponse.Choice {
        var message: AiChatActivity.OpenAIResponse.Choice.Message? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "message" occurs twice, the later value overwrites the earlier one.
                0 -> message =
                    messageAdapter
                        .fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Both skip calls are needed, because skipping only the name would leave its
                    // value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Null at this point can only mean the key never appeared, so missingProperty is thrown
        // after endObject.
        return AiChatActivity.OpenAIResponse.Choice(
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AiChatActivity.OpenAIResponse.Choice?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes exactly one key, giving for example {"message":{"content":"hi"}}.
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
