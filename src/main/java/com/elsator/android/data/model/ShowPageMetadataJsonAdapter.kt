/*
 * Moshi adapter for ShowPageMetadata in which all three keys are required and must hold non-null
 * strings. fromJson collects the values in any order and skips unknown keys, then checks for
 * missing ones after the object closes. toJson writes the three keys back in the same order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowPageMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ShowPageMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("source", "orderBy", "filterBy"))
    /**
     * One String adapter serves all three properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

    public override fun fromJson(reader: JsonReader): ShowPageMetadata {
        reader.beginObject()
        var source: String? = null
        var orderBy: String? = null
        var filterBy: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws at once with both the Kotlin and JSON names, and a
                    // repeated key overwrites the earlier value.
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                }
                1 -> {
                    orderBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderBy", "orderBy", reader)
                }
                2 -> {
                    filterBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterBy", "filterBy", reader)
                }
            }
        }
        reader.endObject()
        // Checked in the order source, orderBy, filterBy, so only the first missing key is
        // reported, as a JsonDataException naming it.
        if (source == null) {
            throw Util.missingProperty("source", "source", reader)
        }
        if (orderBy == null) {
            throw Util.missingProperty("orderBy", "orderBy", reader)
        }
        if (filterBy == null) {
            throw Util.missingProperty("filterBy", "filterBy", reader)
        }
        return ShowPageMetadata(source, orderBy, filterBy)
    }

    public override fun toJson(writer: JsonWriter, value_: ShowPageMetadata?) {
        // A null value is rejected; wrapping with nullSafe() writes JSON null instead.
        val value2 = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value2.source)
        writer.name("orderBy")
        stringAdapter.toJson(writer, value2.orderBy)
        writer.name("filterBy")
        stringAdapter.toJson(writer, value2.filterBy)
        writer.endObject()
    }

    public override fun toString(): String {
        // 38 is the exact length of the appended text.
        return buildString(38) { append("GeneratedJsonAdapter(ShowPageMetadata)") }
    }
}
