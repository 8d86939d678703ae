/*
 * Converts PremiumItem to and from a JSON object with 22 snake_case keys, of which id and slug are
 * required and the other 20 optional. fromJson scans the keys in any order through the options
 * table. It throws if a required key is null or absent, and it records in a bitmask which optional
 * keys appeared. A full set of optional keys leads to a direct constructor call with named
 * arguments, while any gap sends the values and mask to the reflectively loaded defaults
 * constructor. toJson writes all 22 keys back under the same names in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

@StabilityInferred(parameters = 0)
class PremiumItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumItem>() {
    /**
     * The position of a name in this list is both the selectName index used by the when branches
     * in fromJson and the bit position in mask. Several keys differ from their properties:
     * session_duration feeds duration and n_items feeds nLessons, and toJson writes them back
     * under those same keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "slug", "title", "description", "amount", "session_duration", "n_items", "n_days",
        "is_active", "premium_type", "delivery_type", "start_datetime", "is_purchased", "creator",
        "steps_to_access", "topics", "items_title", "items", "end_date", "end_time", "start_date",
        "start_time"
    )

    /**
     * Non-null adapters for the two required properties. id uses the primitive int type, which
     * matches the primitive first parameter in the reflective constructor signature.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slug")

    /**
     * Shared by all ten nullable String properties, from title through startTime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Boxed javaObjectType classes let these numeric and boolean adapters yield null, which the
     * nullable properties accept.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    /**
     * Shared by n_items and n_days.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "nLessons")

    /**
     * Shared by is_active and is_purchased.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "creator")

    private val nullableStepsToAccessAdapter: JsonAdapter<StepsToAccess?> =
        moshi.adapter(StepsToAccess::class.java, emptySet(), "stepsToAccess")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "topics")

    private val nullableListOfLessonItemAdapter: JsonAdapter<List<LessonItem>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, LessonItem::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<PremiumItem>? = null

    override fun fromJson(reader: JsonReader): PremiumItem {
        // id and slug start as null so the code can tell an absent key from a present one even
        // though the properties themselves are non-null.
        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var description: String? = null
        var amount: Double? = null
        var duration: Long? = null
        var nLessons: Int? = null
        var nDays: Int? = null
        var isActive: Boolean? = null
        var premiumType: String? = null
        var deliveryType: String? = null
        var startDateTime: String? = null
        var isPurchased: Boolean? = null
        var creator: User? = null
        var stepsToAccess: StepsToAccess? = null
        var topics: List<String>? = null
        var itemsTitle: String? = null
        var items: List<LessonItem>? = null
        var endDate: String? = null
        var endTime: String? = null
        var startDate: String? = null
        var startTime: String? = null
        // All bits start set, and only branches 2 to 21 clear one, so bits 0 and 1 for id and slug
        // always stay set. The absence of those two keys is detected through their variables still
        // being null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key outside the options. skipName consumes that name before skipValue
            // discards its value, whatever shape the value has.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // If the adapter returns null for id, this throws while the reader still
                    // points at that value. An absent id is caught later by missingProperty.
                    if (id == null) throw JsonUtil.unexpectedNull("id", "id", reader)
                } // "id"
                1 -> {
                    slug = stringAdapter.fromJson(reader)
                    // Same rule for slug: an explicit JSON null fails here, and an absent key
                    // fails after the object has been read.
                    if (slug == null) throw JsonUtil.unexpectedNull("slug", "slug", reader)
                } // "slug"
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Optional keys clear their bit even when the JSON value is null, so an
                    // explicit null replaces the property default with null.
                    mask = mask and 0x4.inv()
                } // "title"
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                } // "description"
                4 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                } // "amount"
                5 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                } // "session_duration"
                6 -> {
                    nLessons = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                } // "n_items"
                7 -> {
                    nDays = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                } // "n_days"
                8 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                } // "is_active"
                9 -> {
                    premiumType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                } // "premium_type"
                10 -> {
                    deliveryType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                } // "delivery_type"
                11 -> {
                    startDateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                } // "start_datetime"
                12 -> {
                    isPurchased = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                } // "is_purchased"
                13 -> {
                    creator = nullableUserAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                } // "creator"
                14 -> {
                    stepsToAccess = nullableStepsToAccessAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                } // "steps_to_access"
                15 -> {
                    topics = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                } // "topics"
                16 -> {
                    itemsTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                } // "items_title"
                17 -> {
                    items = nullableListOfLessonItemAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                } // "items"
                18 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                } // "end_date"
                19 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                } // "end_time"
                20 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                } // "start_date"
                21 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                } // "start_time"
            }
        }
        reader.endObject()
        // 0xFFC00003 has bits 2 through 21 clear and all other bits set, which is exactly the mask
        // after all 20 optional keys were seen. Example: {"id":1,"slug":"a","title":"t"} leaves
        // mask = -1 & ~0x4 = 0xFFFFFFFB. That fails this test, so the reflective path runs with
        // defaults for the other 19 optional parameters.
        if (mask == 0xFFC00003.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PremiumItem(
                id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
                slug = slug ?: throw JsonUtil.missingProperty("slug", "slug", reader),
                title = title,
                description = description,
                amount = amount,
                duration = duration,
                nLessons = nLessons,
                nDays = nDays,
                isActive = isActive,
                premiumType = premiumType,
                deliveryType = deliveryType,
                startDateTime = startDateTime,
                isPurchased = isPurchased,
                creator = creator,
                stepsToAccess = stepsToAccess,
                topics = topics,
                itemsTitle = itemsTitle,
                items = items,
                endDate = endDate,
                endTime = endTime,
                startDate = startDate,
                startTime = startTime,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PremiumItem> =
                this.constructorRef ?: PremiumItem::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Double::class.javaObjectType, Long::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    User::class.java, StepsToAccess::class.java, List::class.java,
                    String::class.java, List::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Both paths check id and slug while building arguments, so a missing required key
            // throws missingProperty only after the whole object was consumed. The mask then
            // follows the 22 values and null fills the marker slot. The defaults constructor uses
            // each set bit to swap that parameter's argument for its default, so the parameter
            // types listed above must match this argument order exactly.
            return localConstructor.newInstance(
                id ?: throw JsonUtil.missingProperty("id", "id", reader),
                slug ?: throw JsonUtil.missingProperty("slug", "slug", reader),
                title,
                description,
                amount,
                duration,
                nLessons,
                nDays,
                isActive,
                premiumType,
                deliveryType,
                startDateTime,
                isPurchased,
                creator,
                stepsToAccess,
                topics,
                itemsTitle,
                items,
                endDate,
                endTime,
                startDate,
                startTime,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null, so wrap this adapter with
     * nullSafe() when the value may be null. id and slug go through non-null adapters. For the
     * other properties, whether a null value's key appears depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: PremiumItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        // duration and nLessons are written under session_duration and n_items, the same keys
        // fromJson reads them from, so a round trip keeps the mapping.
        writer.name("session_duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("n_items")
        nullableIntAdapter.toJson(writer, value.nLessons)
        writer.name("n_days")
        nullableIntAdapter.toJson(writer, value.nDays)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value.isActive)
        writer.name("premium_type")
        nullableStringAdapter.toJson(writer, value.premiumType)
        writer.name("delivery_type")
        nullableStringAdapter.toJson(writer, value.deliveryType)
        writer.name("start_datetime")
        nullableStringAdapter.toJson(writer, value.startDateTime)
        writer.name("is_purchased")
        nullableBooleanAdapter.toJson(writer, value.isPurchased)
        writer.name("creator")
        nullableUserAdapter.toJson(writer, value.creator)
        writer.name("steps_to_access")
        nullableStepsToAccessAdapter.toJson(writer, value.stepsToAccess)
        writer.name("topics")
        nullableListOfStringAdapter.toJson(writer, value.topics)
        writer.name("items_title")
        nullableStringAdapter.toJson(writer, value.itemsTitle)
        writer.name("items")
        nullableListOfLessonItemAdapter.toJson(writer, value.items)
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("end_time")
        nullableStringAdapter.toJson(writer, value.endTime)
        writer.name("start_date")
        nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("start_time")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }

    /**
     * Label returned when the adapter itself is printed, naming the model type it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PremiumItem)"
    }
}
