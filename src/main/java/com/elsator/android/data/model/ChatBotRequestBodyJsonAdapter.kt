/*
 * Converts ChatBotRequestBody to and from a JSON object keyed user_query and chat_session_id.
 * fromJson records in a bitmask which keys appeared and picks a constructor from it, caching the
 * reflective one after its first lookup, while toJson always writes both keys.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatBotRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChatBotRequestBody>() {

    /**
     * The order of names here fixes the indices matched below: 0 is user_query and 1 is
     * chat_session_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_query", "chat_session_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userQuery"
    )

    /**
     * Volatile, so a constructor looked up on one thread is seen by others; a race between threads
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChatBotRequestBody>? = null

    override fun fromJson(reader: JsonReader): ChatBotRequestBody {
        var userQuery: String? = null
        var chatSessionId: String? = null
        // Each bit left set marks a field that was absent and takes its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userQuery = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    chatSessionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With both bits cleared the mask is -1 and not 1 and not 2, which is -4, meaning every
        // field was present and the plain constructor is enough.
        return if (mask == -4) {
            ChatBotRequestBody(userQuery, chatSessionId)
        } else {
            // Otherwise the synthetic constructor takes the mask and applies defaults for its set
            // bits; for example, reading only user_query leaves mask -2, so chatSessionId takes
            // its default.
            val ctor = constructorRef ?: ChatBotRequestBody::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            ctor.newInstance(userQuery, chatSessionId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatBotRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_query")
        nullableStringAdapter.toJson(writer, value_.userQuery)

        writer.name("chat_session_id")
        nullableStringAdapter.toJson(writer, value_.chatSessionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChatBotRequestBody").append(')')
    }
}
