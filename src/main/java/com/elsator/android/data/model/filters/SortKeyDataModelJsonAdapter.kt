/*
 * Converts SortKeyDataModel to and from JSON for Moshi, with both properties required. fromJson
 * skips unknown keys. It throws as soon as a known key holds an explicit null, and throws after
 * the object ends if a key never appeared. Because no property has a default, it needs no bit mask
 * or reflective constructor. toJson writes both keys in a fixed order.
 */
package com.elsator.android.data.model.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SortKeyDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortKeyDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sort_by", "title")

    /**
     * A non-null string adapter shared by both properties; "sortBy" is only the name passed to
     * Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "sortBy")

    override fun fromJson(reader: JsonReader): SortKeyDataModel {
        var sortBy: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Util.unexpectedNull builds a JsonDataException naming the property, the JSON key
                // and the reader's path.
                0 -> sortBy = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sortBy", "sort_by", reader)
                1 -> title = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // A key that never appeared fails here. For example, {"title":"A"} reaches this line with
        // sortBy still null and throws missingProperty for sort_by.
        return SortKeyDataModel(sortBy ?: throw Util.missingProperty("sortBy", "sort_by", reader), title
            ?: throw Util.missingProperty("title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SortKeyDataModel?) {
        // A null model is rejected instead of written as JSON null; nullSafe() is the wrapper for
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sort_by")
        this.stringAdapter.toJson(writer, value_.sortBy)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("SortKeyDataModel").append(')') }
}
