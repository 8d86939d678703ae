/*
 * Reads and writes SeriesRatingAPIResponse as an object whose keys are "1" to "5". One nullable
 * SeriesRatingOptions adapter decodes all five values. fromJson needs no defaults mask because
 * every property defaults to null, so an absent key and an explicit null both end up as null.
 * toJson writes all five keys in order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SeriesRatingAPIResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesRatingAPIResponse>() {
    /**
     * The index in this list maps 0 to one and 4 to five, and the when in fromJson depends on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "1",
        "2",
        "3",
        "4",
        "5"
    )
    /**
     * One adapter serves all five properties, and "one" is only the name it reports in errors.
     */
    private val nullableSeriesRatingOptionsAdapter: JsonAdapter<SeriesRatingOptions?> =
        moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "one")

    override fun fromJson(reader: JsonReader): SeriesRatingAPIResponse {
        reader.beginObject()
        var one: SeriesRatingOptions? = null
        var two: SeriesRatingOptions? = null
        var three: SeriesRatingOptions? = null
        var four: SeriesRatingOptions? = null
        var five: SeriesRatingOptions? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the input overwrites the earlier value, so the last occurrence
                // wins.
                0 -> one = nullableSeriesRatingOptionsAdapter.fromJson(reader)
                1 -> two = nullableSeriesRatingOptionsAdapter.fromJson(reader)
                2 -> three = nullableSeriesRatingOptionsAdapter.fromJson(reader)
                3 -> four = nullableSeriesRatingOptionsAdapter.fromJson(reader)
                4 -> five = nullableSeriesRatingOptionsAdapter.fromJson(reader)
                -1 -> {
                    // Any other key, such as "6", is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeriesRatingAPIResponse(
            one = one,
            two = two,
            three = three,
            four = four,
            five = five
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeriesRatingAPIResponse?) {
        // A null value is rejected, and nullSafe() is needed to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("1")
        nullableSeriesRatingOptionsAdapter.toJson(writer, value_.one)
        writer.name("2")
        nullableSeriesRatingOptionsAdapter.toJson(writer, value_.two)
        writer.name("3")
        nullableSeriesRatingOptionsAdapter.toJson(writer, value_.three)
        writer.name("4")
        nullableSeriesRatingOptionsAdapter.toJson(writer, value_.four)
        writer.name("5")
        nullableSeriesRatingOptionsAdapter.toJson(writer, value_.five)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeriesRatingAPIResponse)"
}
