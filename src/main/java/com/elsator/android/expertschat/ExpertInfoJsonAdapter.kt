/*
 * Reads and writes ExpertInfo as JSON through Moshi. fromJson matches each name against options by
 * index, decodes it with that field's delegate adapter and skips unknown keys, then throws if name
 * or id is absent or null. toJson writes all three keys in fixed order, a null bot tag included.
 */
package com.elsator.android.expertschat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpertInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExpertInfo>() {


    /**
     * Indices 0 for name, 1 for id and 2 for freshchat_bot_tag must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id",
            "freshchat_bot_tag")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "freshChatBotTag")

    /**
     * Capacity 32 is the 21-char prefix, the 10-char class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ExpertInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ExpertInfo {
        var name: String? = null
        var id: Int? = null
        var freshChatBotTag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // A JSON null for name or id throws unexpectedNull on the spot.
                1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> freshChatBotTag = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An id of 0 is kept as read; only a key that never appeared throws missingProperty.
        return ExpertInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            freshChatBotTag = freshChatBotTag
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExpertInfo?) {
        if (value_ == null) {
            // Null values are refused; wrap with nullSafe to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("freshchat_bot_tag")
        nullableStringAdapter.toJson(writer, value_.freshChatBotTag)
        writer.endObject()
    }
}
