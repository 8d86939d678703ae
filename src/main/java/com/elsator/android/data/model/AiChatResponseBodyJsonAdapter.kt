/*
 * Reads and writes AiChatResponseBody as JSON for Moshi. fromJson matches each key against a fixed
 * options table by index, hands the value to a typed sub-adapter built once from the Moshi
 * instance, and clears one mask bit for each key it sees. If all nine keys appeared, it calls the
 * primary constructor directly; otherwise it uses the Kotlin defaults constructor, found by
 * reflection and cached, and passes the mask so that unset parameters take their declared
 * defaults. toJson writes the nine keys in a fixed order, and the writer's serializeNulls setting
 * decides whether null values appear.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.views.aiChat.ChatBot
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class AiChatResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AiChatResponseBody>() {

    /**
     * Position in this list is the index that selectName returns, so key n maps to branch n in
     * fromJson and to mask bit 1 shl n; reordering entries means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "answer",
        "answer_id",
        "audio_url",
        "chatbots",
        "chatbot_answer",
        "messages",
        "has_more",
        "suggested_prompts",
        "suggestions"
    )

    /**
     * answer and audio_url share this adapter, just as suggested_prompts and suggestions share
     * nullableListOfStringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "answer")
    /**
     * javaObjectType asks for boxed java.lang.Long, so a JSON null becomes a null Long instead of
     * failing as a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "answerId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")
    private val nullableListOfChatBotAdapter: JsonAdapter<List<ChatBot>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatBot::class.java), emptySet(), "chatBots")
    private val nullableChatBotMessageAdapter: JsonAdapter<ChatBotMessage?> =
        moshi.adapter(ChatBotMessage::class.java, emptySet(), "chatbotMessage")
    private val nullableListOfChatBotMessageAdapter: JsonAdapter<List<ChatBotMessage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatBotMessage::class.java), emptySet(), "messages")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "prompts")

    /**
     * Caches the reflective constructor lookup; concurrent first calls may each do the lookup, and
     * the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<AiChatResponseBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AiChatResponseBody)"

    override fun fromJson(reader: JsonReader): AiChatResponseBody {
        // All 32 bits start set; each key that is found clears its bit, and any bit still set
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()

        var answer: String? = null
        var answerId: Long? = null
        var audioUrl: String? = null
        var chatBots: List<ChatBot>? = null
        var chatbotMessage: ChatBotMessage? = null
        var messages: List<ChatBotMessage>? = null
        var hasMore: Boolean? = null
        var prompts: List<String>? = null
        var suggestions: List<String>? = null

        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, and both the name and its whole
            // value must then be skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    answer = nullableStringAdapter.fromJson(reader)
                    // For example, reading "answer" first turns -1 into -1 and 0xFFFFFFFE, which
                    // is 0xFFFFFFFE, with only bit 0 cleared.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    answerId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    audioUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    chatBots = nullableListOfChatBotAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    chatbotMessage = nullableChatBotMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    messages = nullableListOfChatBotMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    hasMore = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    prompts = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    suggestions = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffe00 means the low nine bits are all clear, that is, every key appeared, even if
        // its value was null; if only "suggestions" is missing, bit 8 stays set, the mask is
        // 0xffffff00 and the defaults path runs.
        if (mask0 == 0xfffffe00.toInt()) {
            return AiChatResponseBody(
                answer = answer,
                answerId = answerId,
                audioUrl = audioUrl,
                chatBots = chatBots,
                chatbotMessage = chatbotMessage,
                messages = messages,
                hasMore = hasMore,
                prompts = prompts,
                suggestions = suggestions
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the mask
            val localConstructor = constructorRef ?: run {
                @Suppress("UNCHECKED_CAST")
                val klass = AiChatResponseBody::class.java as Class<AiChatResponseBody>
                // The signature is the nine property types in declaration order, with lists erased
                // to List, followed by the Int mask and the marker, matching the constructor
                // Kotlin emits for default arguments; a change to the property list must be
                // mirrored here.
                klass
                    .getDeclaredConstructor(
                        String::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        ChatBotMessage::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorRef = it }
            }
            // Arguments follow the lookup order; the mask picks the parameters that take defaults,
            // and null fills the marker slot.
            return localConstructor.newInstance(
                answer,
                answerId,
                audioUrl,
                chatBots,
                chatbotMessage,
                messages,
                hasMore,
                prompts,
                suggestions,
                mask0,
                null
            )
        }
    }

    /**
     * This adapter rejects a null value; callers that need null should wrap it with nullSafe(),
     * which writes JSON null without reaching this method.
     */
    override fun toJson(writer: JsonWriter, value_: AiChatResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and each sub-adapter writes its own
        // value, including null ones.
        writer.beginObject()
        writer.name("answer")
        nullableStringAdapter.toJson(writer, value_.answer)
        writer.name("answer_id")
        nullableLongAdapter.toJson(writer, value_.answerId)
        writer.name("audio_url")
        nullableStringAdapter.toJson(writer, value_.audioUrl)
        writer.name("chatbots")
        nullableListOfChatBotAdapter.toJson(writer, value_.chatBots)
        writer.name("chatbot_answer")
        nullableChatBotMessageAdapter.toJson(writer, value_.chatbotMessage)
        writer.name("messages")
        nullableListOfChatBotMessageAdapter.toJson(writer, value_.messages)
        writer.name("has_more")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.name("suggested_prompts")
        nullableListOfStringAdapter.toJson(writer, value_.prompts)
        writer.name("suggestions")
        nullableListOfStringAdapter.toJson(writer, value_.suggestions)
        writer.endObject()
    }
}
