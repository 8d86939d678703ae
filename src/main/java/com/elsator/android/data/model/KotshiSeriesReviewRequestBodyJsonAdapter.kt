/*
 * Converts SeriesReviewRequestBody to and from a JSON object with the keys series_slug, like,
 * dislike and review, using Moshi's streaming reader and writer. fromJson reads the keys in any
 * order into nullable locals and records in a bitmask which keys appeared. When the object closes,
 * it calls the plain constructor if every key was seen, or otherwise a reflective default-argument
 * constructor that is cached in defaultConstructor. toJson writes every property in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSeriesReviewRequestBodyJsonAdapter : NamedJsonAdapter<SeriesReviewRequestBody>("KotshiJsonAdapter(SeriesReviewRequestBody)") {
  
    private val options: JsonReader.Options = JsonReader.Options.of("series_slug", "like", "dislike", "review")
  /**
   * The lookup result is stored for all threads to share. Volatile makes the stored reference
   * visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<SeriesReviewRequestBody>? = null

  override fun fromJson(reader: JsonReader): SeriesReviewRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var seriesSlug: String? = null
    var like: Boolean? = null
    var dislike: Boolean? = null
    var review: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null leaves the local null but still clears the bit, so the property gets an
          // explicit null rather than its default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seriesSlug = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            like = reader.nextBoolean()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dislike = reader.nextBoolean()
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            review = reader.nextString()
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 3 cleared means all four keys appeared. For example,
    // {"series_slug":"a","like":true} leaves mask0 at 0xfffffffc, which fails this test.
    return if (mask0 == 0xfffffff0.toInt()) {
      SeriesReviewRequestBody(
          seriesSlug = seriesSlug, 
          like = like, 
          dislike = dislike, 
          review = review
      )
    } else {
      // Each bit still set in mask0 tells this constructor to ignore the passed null and use the
      // declared default. In the example above, that applies to dislike and review.
      val localConstructor: Constructor<SeriesReviewRequestBody> = this.defaultConstructor
          ?: SeriesReviewRequestBody::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.defaultConstructor = it
      }
      localConstructor.newInstance(
          seriesSlug, 
          like, 
          dislike, 
          review, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, seriesReviewRequestBody: SeriesReviewRequestBody?) {
    if (seriesReviewRequestBody == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Null properties still go through writer.value, so the writer's serializeNulls setting
    // decides whether they are written as null or dropped.
    writer.name("series_slug")
    writer.value(seriesReviewRequestBody.seriesSlug)
    writer.name("like")
    writer.value(seriesReviewRequestBody.like)
    writer.name("dislike")
    writer.value(seriesReviewRequestBody.dislike)
    writer.name("review")
    writer.value(seriesReviewRequestBody.review)
    writer.endObject()
  }
}
