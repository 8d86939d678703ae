/*
 * Converts SeriesReviewRequestBody to and from JSON with Moshi, sharing one nullable String
 * adapter for slug and review and one nullable Boolean adapter for both flags. Reading accepts any
 * subset of the four keys in any order, leaves missing ones null and skips unknown keys. Writing
 * emits the four names in a fixed order; whether null fields appear depends on the writer's
 * serializeNulls setting.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [SeriesReviewRequestBody].
 */

class SeriesReviewRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesReviewRequestBody>() {

  /**
   * Indices 0 to 3 match the when branches in fromJson, so this order must stay in step with them.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("series_slug","like","dislike","review")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "seriesSlug")

  /**
   * javaObjectType asks for the boxed Boolean, so the adapter can read and write null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "like")

  public override fun fromJson(reader: JsonReader): SeriesReviewRequestBody {
    var seriesSlug: String? = null
    var like: Boolean? = null
    var dislike: Boolean? = null
    var review: String? = null


    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins.
        0 -> seriesSlug = nullableStringAdapter.fromJson(reader)
        1 -> like = nullableBooleanAdapter.fromJson(reader)
        2 -> dislike = nullableBooleanAdapter.fromJson(reader)
        3 -> review = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesReviewRequestBody(
        seriesSlug = seriesSlug,
        like = like,
        dislike = dislike,
        review = review
    )
  }

  public override fun toJson(writer: JsonWriter, value: SeriesReviewRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series_slug")
    nullableStringAdapter.toJson(writer, value.seriesSlug)
    writer.name("like")
    nullableBooleanAdapter.toJson(writer, value.like)
    writer.name("dislike")
    nullableBooleanAdapter.toJson(writer, value.dislike)
    writer.name("review")
    nullableStringAdapter.toJson(writer, value.review)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SeriesReviewRequestBody)"
}
