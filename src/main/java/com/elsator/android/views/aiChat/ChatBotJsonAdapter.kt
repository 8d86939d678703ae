/*
 * Converts ChatBot to and from JSON with Moshi, using the same key names as the model's
 * annotations. fromJson reads keys in any order, skips unknown ones and records in a bit mask
 * which optional properties appeared. If all four appeared it calls the primary constructor;
 * otherwise it calls Kotlin's synthetic defaults constructor, which it finds by reflection and
 * caches. toJson writes all five keys in a fixed order.
 */
package com.elsator.android.views.aiChat

import com.elsator.android.data.model.ChatBotMessage
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChatBotJsonAdapter(moshi: Moshi) : JsonAdapter<ChatBot>() {
    /**
     * The index order here fixes the numbers that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "slug", "description",
            "avatar", "last_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")

    private val nullableChatBotMessageAdapter: JsonAdapter<ChatBotMessage?> = moshi.adapter(ChatBotMessage::class.java, emptySet(), "lastMessage")

    /**
     * Filled lazily the first time an object lacks an optional key; concurrent first calls may
     * each look it up, and any of the results can be used.
     */
    @Volatile
    private var constructorRef: Constructor<ChatBot>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ChatBot").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatBot {
        var title: String? = null
        var slug: String? = null
        var description: String? = null
        var avatar: String? = null
        var lastMessage: ChatBotMessage? = null
        // Every bit starts set. Bits 1 to 4 are cleared as slug, description, avatar and
        // last_message are seen, and a bit still set later means that parameter takes its default.
        // Title has no bit because it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null for title is rejected here; an absent title is caught
                    // after the loop.
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    // slug
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // description
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // avatar
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // last_message
                    lastMessage = nullableChatBotMessageAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, so this holds only when all four optional
        // keys appeared.
        if (mask0 == 0xffffffe1.toInt()) {
            return ChatBot(
                title = title ?: throw missingProperty("title", "title", reader),
                slug = slug,
                description = description,
                avatar = avatar,
                lastMessage = lastMessage
            )
        } else {
            // Example: {"title":"A","slug":"b"} leaves mask0 as 0xfffffffd, so description, avatar
            // and lastMessage take their declared null defaults; the trailing null fills the
            // marker parameter.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ChatBot> = this.constructorRef ?:
                    ChatBot::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, ChatBotMessage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                title ?: throw missingProperty("title", "title", reader),
                slug,
                description,
                avatar,
                lastMessage,
                mask0,
                null
                )
        }
    }

    /**
     * Null optional properties go to the nullable adapter, so whether their keys appear as null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ChatBot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("last_message")
        nullableChatBotMessageAdapter.toJson(writer, value_.lastMessage)
        writer.endObject()
    }
}
