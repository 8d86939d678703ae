/*
 * Converts AutoplaySeries to and from JSON with Moshi, with series_list and title both required
 * and non-null. fromJson needs no mask or reflective constructor. It fails as soon as either key
 * carries null, and again after the object if either key never appeared, then calls the primary
 * constructor directly.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class AutoplaySeriesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AutoplaySeries>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "series_list",
            "title"
    )

    /**
     * Built from a parameterized List<Series> type so that each element goes through Moshi's
     * adapter for Series.
     */
    private val listOfSeriesAdapter: JsonAdapter<List<Series>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(AutoplaySeries)"

    override fun fromJson(reader: JsonReader): AutoplaySeries {
        var seriesList: List<Series>? = null
        var title: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, naming both the property and the key.
                    seriesList = listOfSeriesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("seriesList", "series_list", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absent keys leave the locals null, and missingProperty turns that into an error naming
        // the Kotlin property and the JSON key.
        return AutoplaySeries(
                seriesList = seriesList ?: throw Util.missingProperty("seriesList", "series_list", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoplaySeries?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("series_list")
        listOfSeriesAdapter.toJson(writer, value_.seriesList)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
