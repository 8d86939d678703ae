/*
 * Converts SeriesRatingOptions to and from JSON with the keys title, question, colour and
 * feedbacks. The three text fields share one nullable String adapter and may be missing or null.
 * feedbacks is a required list, read through a List<String> adapter built with Types. fromJson
 * raises a Moshi error when feedbacks is null or absent, and it calls the constructor directly
 * because the optional fields already default to null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeriesRatingOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesRatingOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "question",
        "colour",
        "feedbacks"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    /**
     * The parameterized List<String> type gives Moshi's collection adapter, which returns null for
     * a JSON null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "feedbacks"
    )

    override fun fromJson(reader: JsonReader): SeriesRatingOptions {
        reader.beginObject()
        var title: String? = null
        var question: String? = null
        var colour: String? = null
        // Nullable until the end so that a missing key can be detected before construction.
        var feedbacks: List<String?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> question = nullableStringAdapter.fromJson(reader)
                2 -> colour = nullableStringAdapter.fromJson(reader)
                // An explicit "feedbacks": null fails at once, and the error names the property
                // and the reader's path.
                3 -> feedbacks = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbacks",
                    "feedbacks", reader)
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeriesRatingOptions(
            title = title,
            question = question,
            colour = colour,
            feedbacks = feedbacks ?: throw Util.missingProperty("feedbacks", "feedbacks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeriesRatingOptions?) {
        // A null value is rejected, and wrapping with nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value_.question)
        writer.name("colour")
        nullableStringAdapter.toJson(writer, value_.colour)
        writer.name("feedbacks")
        listOfStringAdapter.toJson(writer, value_.feedbacks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeriesRatingOptions)"
}
