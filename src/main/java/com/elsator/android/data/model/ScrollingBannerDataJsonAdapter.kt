/*
 * Converts ScrollingBannerData to and from a JSON object through Moshi. The nested series object
 * goes to the Series adapter from the same Moshi instance. fromJson reads resource, title and
 * series in any order and skips unknown keys. A bitmask of the keys seen chooses between the plain
 * constructor and a cached defaults constructor. toJson writes all three keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ScrollingBannerDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScrollingBannerData>() {

    /**
     * Indices 0 to 2 in this list select the matching when branches in fromJson, so the order here
     * and there must agree.
     */
    private val options = JsonReader.Options.of("resource", "title", "series")

    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "resource")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableSeriesAdapter = moshi.adapter<Series>(Series::class.java, emptySet(), "series")

    @Volatile private var constructorRef: Constructor<ScrollingBannerData>? = null

    override fun fromJson(reader: JsonReader): ScrollingBannerData {
        reader.beginObject()
        // Each cleared bit in mask marks a property read from JSON; the rest take their defaults
        var resource: Int? = null; var title: String? = null; var series: Series? = null; var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { resource = nullableIntAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { series = nullableSeriesAdapter.fromJson(reader); mask = mask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A mask of -8 means all three low bits were cleared. Keys given as explicit JSON nulls
        // count as present.
        if (mask == -8) return ScrollingBannerData(resource, title, series)

        val localConstructor = constructorRef ?: ScrollingBannerData::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, Series::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // For example, {"title":"x"} leaves the mask at -3, so resource and series take their
        // declared defaults, both null.
        return localConstructor.newInstance(resource, title, series, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ScrollingBannerData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("resource")
        nullableIntAdapter.toJson(writer, value_.resource)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("series")
        // With Moshi's default writer settings, a null value drops its key from the output unless
        // serializeNulls is enabled.
        nullableSeriesAdapter.toJson(writer, value_.series)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ScrollingBannerData)") }
}
