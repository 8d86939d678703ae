/*
 * Reads and writes SeriesCreateResponse JSON with Moshi. fromJson walks the object once, hands
 * each known key to a nested adapter, skips unknown keys and records in a bit mask which defaulted
 * lists appeared. If both lists appeared it calls the primary constructor. Otherwise it calls the
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson writes
 * the three keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeriesCreateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<com.elsator.android.data.model.SeriesCreateResponse>() {

    /**
     * The key order here sets the indexes that selectName returns: 0 for series, 1 for
     * content_units and 2 for categories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("series", "content_units", "categories")

    private val nullableSeriesAdapter: JsonAdapter<com.elsator.android.data.model.Series?> = moshi.adapter(com.elsator.android.data.model.Series::class.java, emptySet(), "series")

    /**
     * The adapter is built for a parameterized List<VideoContentUnit>, so Moshi resolves the
     * element adapter as well.
     */
    private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<com.elsator.android.data.model.VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, com.elsator.android.data.model.VideoContentUnit::class.java
        ), emptySet(), "videoContentUnits")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<com.elsator.android.data.model.Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, com.elsator.android.data.model.Category::class.java), emptySet(), "categories")

    @Volatile
    private var constructorRef: Constructor<com.elsator.android.data.model.SeriesCreateResponse>? =
        null

    override fun fromJson(reader: JsonReader): com.elsator.android.data.model.SeriesCreateResponse {
        reader.beginObject()

        var series: com.elsator.android.data.model.Series? = null
        var videoContentUnits: List<com.elsator.android.data.model.VideoContentUnit>? = null
        var categories: List<com.elsator.android.data.model.Category>? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its mask bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, whether nested or
                    // not.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // series has no default, so it needs no mask bit and stays null when absent.
                    series = nullableSeriesAdapter.fromJson(reader)
                }

                1 -> {
                    videoContentUnits = nullableListOfVideoContentUnitAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }

        reader.endObject()

        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both lists were present. For
        // example, a body with only content_units leaves the mask at 0xfffffffd and falls through.
        if (mask == 0xfffffff9.toInt()) {
            return com.elsator.android.data.model.SeriesCreateResponse(
                series, videoContentUnits, categories
            )
        }

        // Some properties were absent, so the synthetic defaults constructor fills them in
        val localConstructor = constructorRef
            ?: com.elsator.android.data.model.SeriesCreateResponse::class.java.getDeclaredConstructor(
                com.elsator.android.data.model.Series::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The mask tells the constructor which arguments to replace with their declared defaults,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(series, videoContentUnits, categories, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: com.elsator.android.data.model.SeriesCreateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null, and whether that key is kept then
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("series")
        nullableSeriesAdapter.toJson(writer, value_.series)
        writer.name("content_units")
        nullableListOfVideoContentUnitAdapter.toJson(writer, value_.videoContentUnits)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeriesCreateResponse)"
    }
}
