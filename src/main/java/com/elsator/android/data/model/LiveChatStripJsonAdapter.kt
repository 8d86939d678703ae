/*
 * Converts LiveChatStrip objects to and from JSON objects with eleven known keys. It uses one
 * child adapter per value type, each looked up once from the Moshi instance given to the
 * constructor. fromJson streams the object, matches each key against a prebuilt options table, and
 * records in a bitmask which defaulted properties were seen. It then builds the result with the
 * full constructor, or, when any defaulted property was missing, through a reflected
 * default-applying constructor cached in constructorRef. toJson writes every property back under
 * the same keys.
 */
package com.elsator.android.data.model

import com.elsator.android.expertschat.Expert
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class LiveChatStripJsonAdapter(moshi: Moshi) : JsonAdapter<LiveChatStrip>() {

    /**
     * Key order here defines the indices selectName returns, and the cases in fromJson depend on
     * them; reordering keys without renumbering those cases would send values to the wrong
     * properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "cta",
            "image",
            "starts",
            "duration",
            "experts",
            "freshchat_bot_tag",
            "expert_chat_end_time",
            "expert",
            "premium_item",
            "is_expert_chat_enabled",
        )

    /**
     * Shared by the four string properties title, cta, image and freshchat_bot_tag.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "starts")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "experts")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "chatEndTime")

    private val nullableExpertAdapter: JsonAdapter<Expert?> =
        moshi.adapter(Expert::class.java, emptySet(), "expert")

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isExpertChatEnabled")

    /**
     * Holds the reflected defaults constructor after its first lookup; volatile makes a value
     * written by one thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LiveChatStrip>? = null

    override fun fromJson(reader: JsonReader): LiveChatStrip {
        var title: String? = null
        var cta: String? = null
        var image: String? = null
        var starts: Int? = null
        var duration: Int? = null
        var experts: List<String>? = null
        var freshchatBotTag: String? = null
        // Non-null starting values for the primitive long and boolean parameters: when those keys
        // are absent, reflection still has to unbox these into the defaults constructor, and the
        // mask then tells it to use the declared defaults.
        var chatEndTime: Long? = 0L
        var expert: Expert? = null
        var plan: PremiumItemPlan? = null
        var isExpertChatEnabled: Boolean? = false
        // Each bit cleared marks a parameter with a default value that was present in the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values; a repeated key
            // overwrites the earlier value and leaves its bit cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Bit i matches constructor parameter i, so title clears bit 0 (value 1) and
                    // the later cases clear 2, 4, 8 and so on.
                    mask = (mask and (1.inv()))
                }
                1 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask = (mask and ((2).inv()))
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = (mask and ((4).inv()))
                }
                3 -> {
                    starts = nullableIntAdapter.fromJson(reader)
                    mask = (mask and ((8).inv()))
                }
                4 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = (mask and ((16).inv()))
                }
                5 -> {
                    experts = nullableListOfStringAdapter.fromJson(reader)
                    mask = (mask and ((32).inv()))
                }
                6 -> {
                    // freshchat_bot_tag, expert and premium_item clear no bit; each is passed as
                    // read, or as null when absent.
                    freshchatBotTag = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    // A JSON null for this non-null Long fails here, with an error naming both the
                    // property and its key, before it can reach the constructor.
                    chatEndTime = longAdapter.fromJson(reader)
                    if (chatEndTime == null) {
                        throw JsonUtil.unexpectedNull(
                            "chatEndTime",
                            "expert_chat_end_time",
                            reader,
                        )
                    }
                    mask = (mask and ((128).inv()))
                }
                8 -> {
                    expert = nullableExpertAdapter.fromJson(reader)
                }
                9 -> {
                    plan = nullablePremiumItemPlanAdapter.fromJson(reader)
                }
                10 -> {
                    isExpertChatEnabled = booleanAdapter.fromJson(reader)
                    if (isExpertChatEnabled == null) {
                        throw JsonUtil.unexpectedNull(
                            "isExpertChatEnabled",
                            "is_expert_chat_enabled",
                            reader,
                        )
                    }
                    mask = (mask and ((1024).inv()))
                }
            }
        }
        reader.endObject()

        // -1216 is -1 with bits 0 to 5, 7 and 10 cleared (1+2+4+8+16+32+128+1024 = 1215), so every
        // defaulted property was present. Example: with title missing, bit 0 stays set, mask is
        // -1215, and the reflective branch runs. The !! cannot fail here, because null was
        // rejected when each value was read.
        return if (mask == -1216) {
            LiveChatStrip(
                title = title,
                cta = cta,
                image = image,
                starts = starts,
                duration = duration,
                experts = experts,
                freshchatBotTag = freshchatBotTag,
                chatEndTime = chatEndTime!!,
                expert = expert,
                plan = plan,
                isExpertChatEnabled = isExpertChatEnabled!!,
            )
        } else {
            // Some defaulted fields were absent: use the synthetic constructor that applies defaults by mask
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Mirrors the Kotlin defaults constructor: the eleven property types in order,
                // then an Int for the mask and a DefaultConstructorMarker slot that newInstance
                // fills with null.
                val parameterTypes = arrayOf<Class<*>?>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Expert::class.java,
                    PremiumItemPlan::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                )
                // Throws NoSuchMethodException if these types stop matching LiveChatStrip's
                // constructor, so the two must change together.
                localConstructor =
                    LiveChatStrip::class.java.getDeclaredConstructor(*parameterTypes).also {
                        constructorRef = it
                    }
            }
            // Arguments follow parameterTypes order; values passed for absent defaulted properties
            // are replaced by defaults because their mask bits are still set.
            localConstructor.newInstance(
                title,
                cta,
                image,
                starts,
                duration,
                experts,
                freshchatBotTag,
                chatEndTime,
                expert,
                plan,
                isExpertChatEnabled,
                mask,
                null,
            )
        }
    }

    /**
     * Whether null properties produce keys depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LiveChatStrip?) {
        // A null root is refused; callers wrap the adapter in nullSafe() to map null to JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("starts")
        nullableIntAdapter.toJson(writer, value_.starts)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("experts")
        nullableListOfStringAdapter.toJson(writer, value_.experts)
        writer.name("freshchat_bot_tag")
        nullableStringAdapter.toJson(writer, value_.freshchatBotTag)
        writer.name("expert_chat_end_time")
        longAdapter.toJson(writer, value_.chatEndTime)
        writer.name("expert")
        nullableExpertAdapter.toJson(writer, value_.expert)
        writer.name("premium_item")
        nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.name("is_expert_chat_enabled")
        booleanAdapter.toJson(writer, value_.isExpertChatEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveChatStrip)"
    }
}
