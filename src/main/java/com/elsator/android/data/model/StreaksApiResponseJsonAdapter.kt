/*
 * Converts StreaksApiResponse to and from JSON with Moshi, using one delegate adapter per property
 * type. fromJson matches each name against a fixed Options table, keeps the decoded value in a
 * local and clears one mask bit per property seen. If all eight were seen it calls the normal
 * constructor. Otherwise it calls, through reflection, a constructor that takes the mask, so
 * missing properties get their declared defaults, and caches that Constructor. toJson writes all
 * eight keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class StreaksApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreaksApiResponse>() {

    /**
     * The position of each name here is its branch number in fromJson's when, and 2 to that power
     * is the bit it clears in mask. Reordering the names means updating both.
     */
    private val options: Options = Options.of(
        "title",
        "count",
        "days",
        "streaks",
        "streak_banner",
        "today_day",
        "streak_strip_title",
        "cta"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Uses the boxed Integer type, which lets count and days hold null. intAdapter below is the
     * primitive adapter used for todayDay.
     */
    private val int_Adapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "streaks"
        )
    private val streakBannerAdapter: JsonAdapter<StreakBanner?> = moshi.adapter(StreakBanner::class.java, emptySet(), "streakBanner")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "todayDay")

    /**
     * Marked volatile so a Constructor cached on one thread is visible to others. If two threads
     * race, the lookup simply runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<StreaksApiResponse>? = null

    override fun fromJson(reader: JsonReader): StreaksApiResponse {
        reader.beginObject()

        var title: String? = null
        var count: Int? = null
        var days: Int? = null
        var streaks: List<String>? = null
        var streakBanner: StreakBanner? = null
        var todayDay: Int = 0
        var stripTitle: String? = null
        var cta: String? = null
        // Each cleared bit marks a property present in the JSON; set bits fall back to constructor defaults.
        var mask = -1

        // A repeated key overwrites the earlier value. Its bit is already cleared, so mask does
        // not change.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    count = int_Adapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    days = int_Adapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    streaks = listOfStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    streakBanner = streakBannerAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    // today_day is the only key whose JSON null is rejected, because todayDay is a
                    // non-null Int. An absent key instead leaves 0 and keeps its bit set.
                    todayDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "todayDay",
                        "today_day",
                        reader
                    )
                    mask = mask and 32.inv()
                }
                6 -> {
                    stripTitle = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    cta = stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                -1 -> {
                    // Names missing from options return -1. Both the name and its value, even a
                    // nested object, are skipped, so reading resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Clearing bits 1 through 128 from -1 (0xFFFFFFFF) leaves 0xFFFFFF00, which is -256, so
        // every property was present. If only cta is missing, bit 128 stays set, mask is -128, and
        // the defaults path below runs.
        if (mask == -256) {
            return StreaksApiResponse(
                title = title,
                count = count,
                days = days,
                streaks = streaks,
                streakBanner = streakBanner,
                todayDay = todayDay,
                stripTitle = stripTitle,
                cta = cta
            )
        }

        val localConstructor = constructorRef ?: run {
            val defaultMarker = Util.DEFAULT_CONSTRUCTOR_MARKER
            val cls: Class<StreaksApiResponse> = StreaksApiResponse::class.java

            // The parameters are the eight properties in declaration order, with todayDay as a
            // primitive, then the int mask and the marker class. This list must change whenever
            // the data class constructor changes.
            cls.getDeclaredConstructor(
                String::class.java,
                Integer::class.java,
                Integer::class.java,
                List::class.java,
                StreakBanner::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                defaultMarker
            ).also { constructorRef = it }
        }

        // The mask tells the constructor which arguments to replace with their declared defaults.
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
            title,
            count,
            days,
            streaks,
            streakBanner,
            todayDay,
            stripTitle,
            cta,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: StreaksApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("count")
        int_Adapter.toJson(writer, value.count)
        writer.name("days")
        int_Adapter.toJson(writer, value.days)
        writer.name("streaks")
        listOfStringAdapter.toJson(writer, value.streaks)
        writer.name("streak_banner")
        streakBannerAdapter.toJson(writer, value.streakBanner)
        writer.name("today_day")
        intAdapter.toJson(writer, value.todayDay)
        writer.name("streak_strip_title")
        stringAdapter.toJson(writer, value.stripTitle)
        writer.name("cta")
        stringAdapter.toJson(writer, value.cta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StreaksApiResponse)"
}
