/*
 * Converts `PremiumItem` to and from a JSON object with 22 snake_case keys, some of which differ
 * from the property names. `toJson` writes every key in a fixed order. `fromJson` reads keys in
 * any order through `options`, records which optional properties appeared in `mask`, and requires
 * both `id` and `slug`. If every optional key appeared, it calls the regular constructor.
 * Otherwise it calls a defaults-aware constructor, found by reflection and cached in
 * `defaultConstructor`, so that missing properties take their declared defaults. The nested
 * `creator`, `stepsToAccess`, `topics` and `items` values are handled by adapters taken from the
 * `Moshi` instance when the adapter is built.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JSON Adapter for `PremiumItem`.
 */
class KotshiPremiumItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumItem>("KotshiJsonAdapter(PremiumItem)") {

    @Volatile
    private var defaultConstructor: Constructor<PremiumItem>? = null

    /**
     * Adapters for the nested values are fetched once, in the constructor, so the `Moshi` instance
     * must already be able to supply them. `fromJson` and `toJson` hand both reading and writing
     * of these values to them, including any null token.
     */
    private val creatorAdapter: JsonAdapter<User?> = moshi.adapter<User?>(
        User::class.java,
        emptySet(),
        "creator")
    private val stepsToAccessAdapter: JsonAdapter<StepsToAccess?> = moshi.adapter<StepsToAccess?>(
        StepsToAccess::class.java,
        emptySet(),
        "stepsToAccess")
    /**
     * A parameterized `List<String>` type is used so that Moshi returns a list adapter for the
     * element type rather than for a raw `List`.
     */
    private val topicsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "topics")
    private val itemsAdapter: JsonAdapter<List<LessonItem>?> = moshi.adapter<List<LessonItem>?>(
        Types.newParameterizedType(List::class.java, LessonItem::class.java),
        emptySet(),
        "items")
    /**
     * Each key's position in this list is the number `selectName` returns, and `fromJson` switches
     * on that number. Reordering or inserting a key here without renumbering the `when` branches
     * would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "slug",
            "title",
            "description",
            "amount",
            "session_duration",
            "n_items",
            "n_days",
            "is_active",
            "premium_type",
            "delivery_type",
            "start_datetime",
            "is_purchased",
            "creator",
            "steps_to_access",
            "topics",
            "items_title",
            "items",
            "end_date",
            "end_time",
            "start_date",
            "start_time")

    /**
     * A null item becomes a JSON null instead of an object.
     */
    override fun toJson(writer: JsonWriter, value: PremiumItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Keys are written in the same order as in `options`. Each property goes out under its
        // JSON key, for example `duration` as `session_duration` and `nLessons` as `n_items`, so
        // the output can be read back by `fromJson`.
        writer
                .beginObject()
                .name("id").value(value.id)
                .name("slug").value(value.slug)
                .name("title").value(value.title)
                .name("description").value(value.description)
                .name("amount").value(value.amount)
                .name("session_duration").value(value.duration)
                .name("n_items").value(value.nLessons)
                .name("n_days").value(value.nDays)
                .name("is_active").value(value.isActive)
                .name("premium_type").value(value.premiumType)
                .name("delivery_type").value(value.deliveryType)
                .name("start_datetime").value(value.startDateTime)
                .name("is_purchased").value(value.isPurchased)
                .name("creator").apply { creatorAdapter.toJson(this, value.creator) }
                .name("steps_to_access").apply { stepsToAccessAdapter.toJson(this, value.stepsToAccess) }
                .name("topics").apply { topicsAdapter.toJson(this, value.topics) }
                .name("items_title").value(value.itemsTitle)
                .name("items").apply { itemsAdapter.toJson(this, value.items) }
                .name("end_date").value(value.endDate).name("end_time").value(value.endTime).name("start_date").value(value.startDate)
                .name("start_time").value(value.startTime)
                .endObject()
    }

    /**
     * Reads one object and tracks three things: the required `id` (through `idSet`) and `slug`,
     * the optional properties (through `mask` bits 2 to 21, one per `options` index), and any
     * errors, which are collected before a single throw.
     */
    override fun fromJson(reader: JsonReader): PremiumItem? {
        // A JSON null at the top level is consumed and returns null rather than failing on
        // `beginObject`.
        if (reader.peek() === NULL) {
            reader.nextNull<Any>()
            return null
        }
        reader.beginObject()
        // Stays null unless a required property is missing, so a non-null value at the end means
        // the read failed.
        var _errorBuilder: StringBuilder? = null
        // A cleared bit marks an optional property that was present in the JSON.
        var mask = -1
        // `id` is a primitive `Int` whose default 0 could also be a real value, so `idSet` alone
        // records whether a number was actually read.
        var id = 0
        var idSet = false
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
        // Unknown keys are skipped. A repeated key overwrites the earlier value, and its mask bit
        // is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for `id` is skipped and leaves `idSet` false, so it is
                    // reported the same way as a missing `id`.
                    if (reader.peek() === NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextInt()
                        idSet = true
                    }
                }
                1 -> {
                    // `slug` has no mask bit; a missing or null `slug` is caught by the null check
                    // after the loop.
                    if (reader.peek() === NULL) reader.skipValue() else slug = reader.nextString()
                }
                2 -> {
                    if (reader.peek() === NULL) reader.skipValue() else title = reader.nextString()
                    // The bit is cleared even when the value is null. An explicit null is
                    // therefore passed to the constructor as null, rather than being replaced by
                    // the property's default.
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() === NULL) reader.skipValue() else description = reader.nextString()
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() === NULL) reader.skipValue() else amount = reader.nextDouble()
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    if (reader.peek() === NULL) reader.skipValue() else duration = reader.nextLong()
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() === NULL) reader.skipValue() else nLessons = reader.nextInt()
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() === NULL) reader.skipValue() else nDays = reader.nextInt()
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() === NULL) reader.skipValue() else isActive = reader.nextBoolean()
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() === NULL) reader.skipValue() else premiumType = reader.nextString()
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() === NULL) reader.skipValue() else deliveryType = reader.nextString()
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    if (reader.peek() === NULL) reader.skipValue() else startDateTime = reader.nextString()
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    if (reader.peek() === NULL) reader.skipValue() else isPurchased = reader.nextBoolean()
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    // There is no null check here because the nested adapter reads the token
                    // itself, whatever it is.
                    creator = creatorAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    stepsToAccess = stepsToAccessAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    topics = topicsAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    if (reader.peek() === NULL) reader.skipValue() else itemsTitle = reader.nextString()
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    if (reader.peek() === NULL) reader.skipValue() else endDate = reader.nextString()
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    if (reader.peek() === NULL) reader.skipValue() else endTime = reader.nextString()
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    if (reader.peek() === NULL) reader.skipValue() else startDate = reader.nextString()
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    if (reader.peek() === NULL) reader.skipValue() else startTime = reader.nextString()
                    mask = mask and 0x200000.inv()
                }
                -1 -> {
                    // `selectName` returns -1 for a key not in `options` without consuming it, so
                    // the name and then its value must both be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required properties are checked before throwing, so one exception can report `id`
        // and `slug` together.
        if (!idSet) {
            _errorBuilder = _errorBuilder.appendNullableError("id", "id")
        }
        if (slug == null) {
            _errorBuilder = _errorBuilder.appendNullableError("slug", "slug")
        }
        if (_errorBuilder != null) {
            // The reader path is appended so the message shows where in the document the bad
            // object sits.
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // Every optional property was present, so no constructor defaults are needed.
        val result = if (mask == -4194301) {
            // Bits 0 and 1 (`id`, `slug`) are never cleared, so with all 20 optional keys present
            // the mask is -1 with bits 2 to 21 cleared. That is ~0x3FFFFC = -4194301. Any missing
            // optional key leaves its bit set, so the mask differs and the else branch runs.
            PremiumItem(
                id,
                slug!!,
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
                startTime)
        } else {
            // The parameter list must match the class's defaults-aware constructor exactly. That
            // means the 22 property types in declaration order, with `id` as a primitive `int` and
            // the nullable numbers and booleans as boxed types, followed by an `int` mask and a
            // `DefaultConstructorMarker`. A change to `PremiumItem`'s parameters must be mirrored
            // here, or the lookup fails at runtime.
            val constructor = this.defaultConstructor ?: PremiumItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                User::class.java,
                StepsToAccess::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
            // Each bit still set in `mask` tells the constructor to use that parameter's default
            // instead of the value passed. The trailing null fills the marker slot.
            constructor.newInstance(
                id,
                slug,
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
                null)
        }
        // Either path returns a fully built item. Failures in reading or construction propagate to
        // the caller.
        return result
    }
}
