/*
 * Moshi adapter for VideoCreateResponse that maps the JSON keys content_unit, activity_types and
 * categories to the properties video, activityTypes and categories. fromJson walks the object
 * once, routes each known key through its own nested adapter and skips any other key. toJson
 * writes the three keys in that fixed order. The nested adapters and the options table are created
 * once in the constructor from the supplied Moshi instance and reused on every call.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoCreateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoCreateResponse>() {
    public override fun fromJson(reader: JsonReader): VideoCreateResponse {
        var _reader = reader
        var video: VideoContentUnit? = null
        var activityTypes: List<VideoContentUnitActivity>? = null
        var categories: List<Category>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // Indexes follow the options order: 0 is content_unit, 1 is activity_types and 2 is
            // categories. A key seen twice keeps its last value, and an absent key leaves its
            // property null.
            when (_reader.selectName(options)) {
                0 -> video = nullableVideoContentUnitAdapter.fromJson(_reader)
                1 -> activityTypes = nullableListOfVideoContentUnitActivityAdapter.fromJson(_reader)
                2 -> categories = nullableListOfCategoryAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return VideoCreateResponse(
            video = video,
            activityTypes = activityTypes,
            categories = categories,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VideoCreateResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content_unit")
        nullableVideoContentUnitAdapter.toJson(writer, value.video)
        writer.name("activity_types")
        nullableListOfVideoContentUnitActivityAdapter.toJson(writer, value.activityTypes)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    /**
     * The capacity of 41 matches the result length: 21 for the prefix, 19 for VideoCreateResponse
     * and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VideoCreateResponse").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("content_unit", "activity_types",
            "categories")

    /**
     * The final argument is the Kotlin property name, video, not the JSON key content_unit.
     */
    private val nullableVideoContentUnitAdapter: JsonAdapter<VideoContentUnit?> =
        moshi.adapter<VideoContentUnit?>(VideoContentUnit::class.java, emptySet(), "video")

    private val nullableListOfVideoContentUnitActivityAdapter:
            JsonAdapter<List<VideoContentUnitActivity>?> =
        moshi.adapter<List<VideoContentUnitActivity>?>(Types.newParameterizedType(List::class.java,
            VideoContentUnitActivity::class.java), emptySet(), "activityTypes")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter<List<Category>?>(Types.newParameterizedType(List::class.java,
            Category::class.java), emptySet(), "categories")
}
