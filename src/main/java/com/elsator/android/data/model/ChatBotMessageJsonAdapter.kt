/*
 * Converts ChatBotMessage to and from JSON for Moshi. fromJson scans the object once and matches
 * each key against options by index. It reads each value with one of five value adapters taken
 * from the Moshi instance, and records in a bit mask which of the fourteen properties were
 * present. If all were present, it calls the constructor directly. Otherwise it passes the mask to
 * Kotlin's default-argument constructor, which it finds by reflection and caches, so absent
 * properties take the class defaults. toJson writes the same fourteen keys, so its output reads
 * back through fromJson.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatBotMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatBotMessage>() {
    @Volatile
    private var constructorRef: Constructor<ChatBotMessage>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "sender",
            "message",
            "messages",
            "avatar",
            "created_on",
            "is_read",
            "query",
            "isAnimationComplete",
            "animationProgress",
            "showSpacer",
            "prompts",
            "audioUrl",
            "isAudioRequested",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by all six String properties, just as the list adapter below serves both messages and
     * prompts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sender")

    private val nullableArrayListOfStringAdapter: JsonAdapter<ArrayList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, String::class.java),
            emptySet(),
            "messages",
        )

    /**
     * Backs the non-nullable properties. fromJson rejects a null result with Util.unexpectedNull
     * instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRead")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "animationProgress")

    /**
     * A key that appears twice is read twice, and the later value wins, since each branch
     * overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ChatBotMessage {
        var id: Int? = null
        var sender: String? = null
        var message: String? = null
        var messages: ArrayList<String>? = null
        var avatar: String? = null
        var createdOn: String? = null
        // These false and 0 starting values never reach the object. An absent property keeps its
        // mask bit set and the constructor uses the class default, so JSON without is_read or
        // showSpacer yields true for them.
        var isRead: Boolean? = false
        var query: String? = null
        var isAnimationComplete: Boolean? = false
        var animationProgress: Int? = 0
        var showSpacer: Boolean? = false
        var prompts: ArrayList<String>? = null
        var audioUrl: String? = null
        var isAudioRequested: Boolean? = false
        // A set bit marks a parameter that was not read and takes its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    sender = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    messages = nullableArrayListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    createdOn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                // An explicit JSON null for a non-nullable property throws, naming both the
                // property and its key. Nullable properties accept null and still clear their bit.
                6 -> {
                    isRead =
                        booleanAdapter.fromJson(reader)
                            ?: throw
                                 Util.unexpectedNull(
                                    "isRead", "is_read",
                                    reader,
                                )

                    mask = mask and 0x40.inv()
                }

                7 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    isAnimationComplete =
                        booleanAdapter.fromJson(reader)
                            ?: throw
                                 Util.unexpectedNull(
                                    "isAnimationComplete", "isAnimationComplete",
                                    reader,
                                )

                    mask = mask and 0x100.inv()
                }

                9 -> {
                    animationProgress =
                        intAdapter.fromJson(reader)
                            ?: throw
                                 Util.unexpectedNull(
                                    "animationProgress", "animationProgress",
                                    reader,
                                )

                    mask = mask and 0x200.inv()
                }

                10 -> {
                    showSpacer =
                        booleanAdapter.fromJson(reader)
                            ?: throw
                                 Util.unexpectedNull(
                                    "showSpacer", "showSpacer",
                                    reader,
                                )

                    mask = mask and 0x400.inv()
                }

                11 -> {
                    prompts = nullableArrayListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    audioUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    isAudioRequested =
                        booleanAdapter.fromJson(reader)
                            ?: throw
                                 Util.unexpectedNull(
                                    "isAudioRequested", "isAudioRequested",
                                    reader,
                                )

                    mask = mask and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFC000 is -1 with bits 0 through 13 cleared, which is reached only when all fourteen
        // keys were seen. The !! below cannot fail, because each non-nullable branch throws before
        // clearing its bit.
        if (mask == 0xFFFFC000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChatBotMessage(
                id = id,
                sender = sender,
                message = message,
                messages = messages,
                avatar = avatar,
                createdOn = createdOn,
                isRead = isRead!!,
                query = query,
                isAnimationComplete = isAnimationComplete!!,
                animationProgress = animationProgress!!,
                showSpacer = showSpacer!!,
                prompts = prompts,
                audioUrl = audioUrl,
                isAudioRequested = isAudioRequested!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChatBotMessage> =
                this.constructorRef ?: ChatBotMessage::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    ArrayList::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ArrayList::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments mirror the parameter types looked up above: the fourteen values, then
            // the mask whose set bits select defaults, then null for the marker. Reflection
            // unboxes the Boolean and Int locals into primitive parameters. They are never null
            // here, because they start non-null and only receive non-null values.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                id,
                sender,
                message,
                messages,
                avatar,
                createdOn,
                isRead,
                query,
                isAnimationComplete,
                animationProgress,
                showSpacer,
                prompts,
                audioUrl,
                isAudioRequested,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property under the same keys that options uses, so isAnimationComplete,
     * animationProgress and the audio fields appear in the JSON too.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ChatBotMessage?,
    ) {
        // Null is refused here. A caller that needs null output must use this adapter through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("sender")
        nullableStringAdapter.toJson(writer, value_.sender)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("messages")
        nullableArrayListOfStringAdapter.toJson(writer, value_.messages)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("created_on")
        nullableStringAdapter.toJson(writer, value_.createdOn)
        writer.name("is_read")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("isAnimationComplete")
        booleanAdapter.toJson(writer, value_.isAnimationComplete)
        writer.name("animationProgress")
        intAdapter.toJson(writer, value_.animationProgress)
        writer.name("showSpacer")
        booleanAdapter.toJson(writer, value_.showSpacer)
        writer.name("prompts")
        nullableArrayListOfStringAdapter.toJson(writer, value_.prompts)
        writer.name("audioUrl")
        nullableStringAdapter.toJson(writer, value_.audioUrl)
        writer.name("isAudioRequested")
        booleanAdapter.toJson(writer, value_.isAudioRequested)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatBotMessage)"
}
