/*
 * Reads and writes ExploreApiResponse with Moshi, matching the four keys by their index in an
 * options table. fromJson tracks which keys appeared in a bit mask. When every key was present it
 * calls the full constructor directly; otherwise it uses the reflective default-argument
 * constructor so that Kotlin defaults fill the gaps. toJson writes the four keys in a fixed order.
 * Moshi finds this adapter by its name for the JsonClass-annotated type.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ExploreApiResponse].
 */
internal class ExploreApiResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ExploreApiResponse>() {
    /**
     * Each name's index is the value selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more", "message",
            "plan")

    private val nullableListOfHomeDataItemAdapter: JsonAdapter<List<HomeDataItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java),
            emptySet(), "items")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "hasMore")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
            moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    /**
     * The reflective constructor is cached on first use, and a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExploreApiResponse>? = null

    override fun fromJson(reader: JsonReader): ExploreApiResponse {
        var items: List<HomeDataItem>? = null
        // Starts non-null because an absent has_more leaves its mask bit set, and the constructor
        // then ignores this value.
        var hasMore: Boolean? = false
        var message: String? = null
        var plan: PremiumItemPlan? = null
        // All bits start set, and each key that is read clears its own bit (items 1, has_more 2,
        // message 4, plan 8).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = nullableListOfHomeDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    // An explicit JSON null for has_more throws instead of falling back to the
                    // default.
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                            "has_more", reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3 -> {
                    plan = nullablePremiumItemPlanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000008.inv()
                }
            }
        }
        reader.endObject()
        // Equals -16 only when all four low bits were cleared. For example, if only items and plan
        // are present the mask is 0xfffffff6, so hasMore and message take their defaults in the
        // branch below.
        if (mask0 == 0xfffffff0.toInt()) {
            return ExploreApiResponse(
                items = items,
                hasMore = hasMore!!,
                message = message,
                plan = plan
            )
        } else {
            // This is the synthetic constructor with a trailing int mask and marker parameter, and
            // null is passed for the marker.
            val localConstructor: Constructor<ExploreApiResponse> = this.constructorRef
                    ?: ExploreApiResponse::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, PremiumItemPlan::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                items,
                hasMore,
                message,
                plan,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExploreApiResponse?) {
        // A bare null throws here, so nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfHomeDataItemAdapter.toJson(writer, value_.items)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("plan")
        nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ExploreApiResponse").append(')')
    }
}
