/*
 * Converts between JSON and SeriesRatingOptions, with three optional strings and a required
 * "feedbacks" list of nullable strings. The optional strings set mask bits as they are read.
 * feedbacks is checked only after the object closes, and a missing or null value throws
 * JsonDataException with the reader path. Valid input then goes to the direct constructor, or to
 * the cached synthetic default-argument constructor when any string key was absent.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiSeriesRatingOptionsJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<SeriesRatingOptions>("KotshiJsonAdapter(SeriesRatingOptions)") {

  /**
   * The element type is String and the field type is List<String?>, so list items may be null
   * while the list itself is required.
   */
  private val feedbacksAdapter: JsonAdapter<List<String?>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "feedbacks")

  private val options: JsonReader.Options = JsonReader.Options.of(
    "title",
    "question",
    "colour",
    "feedbacks"
  )

  @Volatile
  private var defaultConstructor: Constructor<SeriesRatingOptions>? = null

  override fun fromJson(reader: JsonReader): SeriesRatingOptions? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: String? = null
    var question: String? = null
    var colour: String? = null
    var feedbacks: List<String?>? = null
    // Tracks only the three string keys; feedbacks has no bit because it has no default and is
    // checked separately.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          question = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          colour = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and 4.inv()
        }

        // The adapter reads a JSON null here as null, which then fails the required check below in
        // the same way as an absent key.
        3 -> feedbacks = feedbacksAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Stays null unless a required property is missing, so a non-null builder after the checks
    // means the input is rejected.
    var errorBuilder: StringBuilder? = null
    if (feedbacks == null) {
      errorBuilder = errorBuilder.appendNullableError("feedbacks", "feedbacks")
    }
    if (errorBuilder != null) {
      // Missing required properties are reported together with the reader's path.
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // 0xfffffff8 means bits 0 to 2 are cleared, so title, question and colour were all present;
    // feedbacks is non-null here because the check above would have thrown.
    return if (mask0 == 0xfffffff8.toInt()) {
      SeriesRatingOptions(
          title = title,
          question = question,
          colour = colour,
          feedbacks = feedbacks!!
      )
    } else {
      // List::class.java stands for the feedbacks parameter, and the int that follows is the mask.
      val localConstructor: Constructor<SeriesRatingOptions> = this.defaultConstructor ?:
      SeriesRatingOptions::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      localConstructor.newInstance(
          title,
          question,
          colour,
          feedbacks,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SeriesRatingOptions?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("question")
    writer.value(value.question)
    writer.name("colour")
    writer.value(value.colour)
    writer.name("feedbacks")
    feedbacksAdapter.toJson(writer, value.feedbacks)
    writer.endObject()
  }
}
