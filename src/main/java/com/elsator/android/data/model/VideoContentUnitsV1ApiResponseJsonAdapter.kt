/*
 * Moshi adapter that reads and writes VideoContentUnitsV1ApiResponse as an object with a single
 * items key. Both directions hand the list to a nested adapter, which is built once from the
 * supplied Moshi instance when the adapter is constructed. fromJson and toJson share that nested
 * adapter and the options table.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoContentUnitsV1ApiResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoContentUnitsV1ApiResponse>() {
    public override fun fromJson(reader: JsonReader): VideoContentUnitsV1ApiResponse {
        var _reader = reader
        var items: List<CategoryVideos>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns 0 for items and -1 for any other key; a repeated items key
            // overwrites the earlier value, and a missing one leaves items null.
            when (_reader.selectName(options)) {
                0 -> items = nullableListOfCategoryVideosAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return VideoContentUnitsV1ApiResponse(
            items = items,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VideoContentUnitsV1ApiResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        nullableListOfCategoryVideosAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * The capacity of 52 is the exact result length: 21 for the prefix, 30 for the type name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("VideoContentUnitsV1ApiResponse").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val nullableListOfCategoryVideosAdapter: JsonAdapter<List<CategoryVideos>?> =
        moshi.adapter<List<CategoryVideos>?>(Types.newParameterizedType(List::class.java, CategoryVideos::class.java), emptySet(),
            "items")
}
