/*
 * Converts ReportSeriesIssueRequestBody to and from a JSON object with snake_case keys through
 * Moshi. fromJson accepts the four keys in any order and skips unknown ones. It records each key
 * it reads in a bitmask. When all four keys arrive it calls the plain constructor; otherwise it
 * uses the Kotlin defaults constructor, found once by reflection and then cached. toJson writes
 * all four keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ReportSeriesIssueRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReportSeriesIssueRequestBody>() {

    /**
     * Each name's position here is the index that selectName returns, so reordering these names
     * means renumbering the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "series_slug",
        "reason_slug",
        "other",
        "reason_id"
    )

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "seriesSlug")
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "reasonId")

    /**
     * The constructor is cached across calls. Two threads on first use may both look it up, but
     * both store the same constructor.
     */
    @Volatile private var constructorRef: Constructor<ReportSeriesIssueRequestBody>? = null

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(ReportSeriesIssueRequestBody)") }

    override fun fromJson(reader: JsonReader): ReportSeriesIssueRequestBody {
        reader.beginObject()
        var seriesSlug: String? = null; var reasonSlug: String? = null
        var other: String? = null; var reasonId: Int? = null
        // Each cleared bit marks a property read from JSON; the rest take their defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { seriesSlug = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { reasonSlug = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { other = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { reasonId = nullableIntAdapter.fromJson(reader); mask = mask and 8.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A mask of -16 means bits 1, 2, 4 and 8 are all cleared, so every property came from
        // JSON. A JSON null still clears its bit and overrides any default.
        if (mask == -16) {
            return ReportSeriesIssueRequestBody(seriesSlug, reasonSlug, other, reasonId)
        }

        val localConstructor = constructorRef ?: ReportSeriesIssueRequestBody::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Set bits tell the defaults constructor which parameters to default. For example, if only
        // series_slug and reason_id are present, the mask is -1 & ~1 & ~8 = -10, so reasonSlug and
        // other take their defaults.
        return localConstructor.newInstance(seriesSlug, reasonSlug, other, reasonId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReportSeriesIssueRequestBody?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("series_slug")
        nullableStringAdapter.toJson(writer, value_.seriesSlug)
        writer.name("reason_slug")
        nullableStringAdapter.toJson(writer, value_.reasonSlug)
        writer.name("other")
        nullableStringAdapter.toJson(writer, value_.other)
        writer.name("reason_id")
        nullableIntAdapter.toJson(writer, value_.reasonId)
        writer.endObject()
    }
}
