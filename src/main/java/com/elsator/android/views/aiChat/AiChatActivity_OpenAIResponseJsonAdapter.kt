/*
 * Converts between JSON objects and AiChatActivity.OpenAIResponse, reading and writing only the
 * "choices" key and handing its array to a Moshi adapter for List of Choice. fromJson walks the
 * object key by key, keeps the last "choices" value it sees and skips every other key. It builds
 * the response only after endObject, so a missing or null "choices" throws instead of producing an
 * empty list.
 */
package com.elsator.android.views.aiChat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AiChatActivity_OpenAIResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiChatActivity.OpenAIResponse>() {
    /**
     * Lookup table for selectName, which returns 0 for "choices" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choices")

    private val listOfChoiceAdapter: JsonAdapter<List<AiChatActivity.OpenAIResponse.Choice>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AiChatActivity.OpenAIResponse.Choice::class.java),
            emptySet(),
            "choices",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AiChatActivity.OpenAIResponse)"

    override fun fromJson(reader: JsonReader): AiChatActivity.OpenAIResponse {
        var choices: List<AiChatActivity.OpenAIResponse.Choice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> choices =
                    listOfChoiceAdapter
                        .fromJson(reader)
                        ?: throw Util.unexpectedNull("choices", "choices", reader)
                -1 -> {
                    // An unknown name and its value are both consumed so the reader stays aligned.
                    // For example, {"id":"x","choices":[]} skips id and gives an empty choices
                    // list.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for choices has already thrown unexpectedNull; reaching here with null means
        // the key was absent, which throws missingProperty.
        return AiChatActivity.OpenAIResponse(
            choices = choices ?: throw Util.missingProperty("choices", "choices", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AiChatActivity.OpenAIResponse?,
    ) {
        // The adapter writes only non-null values, and callers needing null output wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choices")
        listOfChoiceAdapter.toJson(writer, value_.choices)
        writer.endObject()
    }
}
