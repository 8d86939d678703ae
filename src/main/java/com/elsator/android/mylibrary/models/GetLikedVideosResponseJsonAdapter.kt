/*
 * Converts GetLikedVideosResponse to and from JSON with Moshi by handing each property to a child
 * adapter that is fetched once from the Moshi instance at construction. Reading walks the object's
 * keys and matches them by index against a fixed options table. Each value is held in a nullable
 * local, and the response is built only after the closing brace, failing on any required property
 * that never appeared. Writing emits all five keys in a fixed order.
 */
package com.elsator.android.mylibrary.models

import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetLikedVideosResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLikedVideosResponse>() {
  /**
   * The key order here defines the indexes 0 to 4 matched in fromJson, so reordering this list
   * without the when branches would put values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "series_list", "has_more",
      "next_page", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val seriesListAdapter: JsonAdapter<List<Series>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "series")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasMore")

  /**
   * The boxed Integer type is requested so its adapter accepts JSON null, which lets next_page be
   * null or absent without an error.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "nextPage")

  override fun fromJson(reader: JsonReader): GetLikedVideosResponse {
    var title: String? = null
    var series: List<Series>? = null
    var hasMore: Boolean? = null
    var nextPage: Int? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required value that is present but null throws at once, passing both the Kotlin
        // property name and the JSON key; if a key repeats, the later value overwrites the earlier
        // one.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> series = seriesListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series_list", reader)
        2 -> hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
        3 -> nextPage = intAdapter.fromJson(reader)
        4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties that never appeared throw here, in declaration order, while nextPage
    // simply stays null when absent.
    return GetLikedVideosResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        series = series ?: throw Util.missingProperty("series", "series_list", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader),
        nextPage = nextPage,
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetLikedVideosResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("series_list")
    seriesListAdapter.toJson(writer, value.series)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value.hasMore)
    writer.name("next_page")
    intAdapter.toJson(writer, value.nextPage)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetLikedVideosResponse)"
}
