/*
 * Converts AutoplaySeries to and from JSON with two required properties, series_list and title.
 * The list is read and written by a List<Series> adapter taken from the Moshi passed to the
 * constructor, while title is read directly as a string. When either property is missing, fromJson
 * throws one JsonDataException that names every missing property, and it builds no object.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiAutoplaySeriesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AutoplaySeries>("KotshiJsonAdapter(AutoplaySeries)") {

    /**
     * This adapter is resolved once per instance, and the elements are converted by whatever
     * adapter that Moshi holds for Series.
     */
    private val seriesListAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
    private val options: Options = Options.of("series_list", "title")

    override fun fromJson(reader: JsonReader): AutoplaySeries? {
        if (reader.peek() == Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        var seriesList: List<Series>? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            
                0 -> {
                    // If the list adapter returns null, the check below reports series_list as
                    // missing.
                    seriesList = seriesListAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null keeps the earlier value, so an absent title and a null title
                    // both end as null and fail below.
                    title = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        title
                    } else {
                        reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            
            }
        }
        reader.endObject()

        // Errors for both properties are gathered into one message before throwing, so a body
        // missing both properties reports both, followed by the reader path.
        var messageBuilder: StringBuilder? = null
        if (seriesList == null) {
            messageBuilder = messageBuilder.appendNullableError("seriesList", "series_list")
        }

        if (title == null) {
            messageBuilder = messageBuilder.appendNullableError("title", "title")
        }

        if (messageBuilder != null) {
            throw JsonDataException(messageBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The checks above have already thrown for either null, so these non-null assertions hold.
        return AutoplaySeries(seriesList!!, title!!)

    }

    override fun toJson(writer: JsonWriter, value: AutoplaySeries?) {

        if (value == null) {
            writer.nullValue()
            return
        }

        
        writer.beginObject()
        writer.name("series_list")
        seriesListAdapter.toJson(writer, value.seriesList)
            
        writer.name("title").value(value.title)
            
        writer.endObject()

    }
}
