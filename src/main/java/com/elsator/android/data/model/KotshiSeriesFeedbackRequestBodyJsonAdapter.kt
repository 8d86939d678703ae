/*
 * Reads and writes a SeriesFeedbackRequestBody as a flat JSON object of four scalar keys, using
 * the reader and writer directly instead of nested adapters. Each key that is read clears one bit
 * in a mask. If all four keys appeared, the constructor is called directly. Otherwise the cached
 * synthetic default-argument constructor receives the mask, so absent properties take their
 * defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class KotshiSeriesFeedbackRequestBodyJsonAdapter :
  NamedJsonAdapter<SeriesFeedbackRequestBody>("KotshiJsonAdapter(SeriesFeedbackRequestBody)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "item_id",
    "item_type",
    "feedback_type",
    "text"
  )

  @Volatile
  private var defaultConstructor: Constructor<SeriesFeedbackRequestBody>? = null

  override fun fromJson(reader: JsonReader): SeriesFeedbackRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var itemId: Int? = null
    var itemType: String? = null
    var feedbackType: String? = null
    var text: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      // A JSON null is consumed with skipValue and stored as null; any other token goes to the
      // typed reader call, so nextInt fails on a value that is not an integer.
      when (reader.selectName(options)) {
        0 -> {
          itemId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextInt()
          }
          // Cleared even when the value was null, so an explicit null counts as present and
          // replaces any default.
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          itemType = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          feedbackType = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          text = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and 8.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Four cleared low bits give 0xfffffff0. For example, a body without "text" leaves the mask at
    // 0xfffffff8, so the reflective path runs with bit 3 set and text takes its default.
    return if (mask0 == 0xfffffff0.toInt()) {
      SeriesFeedbackRequestBody(
          itemId = itemId,
          itemType = itemType,
          feedbackType = feedbackType,
          text = text
      )
    } else {
      // itemId is looked up as the boxed Integer type because its parameter is nullable; the
      // primitive int parameter after the three strings is the mask.
      val localConstructor: Constructor<SeriesFeedbackRequestBody> = this.defaultConstructor ?:
      SeriesFeedbackRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      localConstructor.newInstance(
          itemId,
          itemType,
          feedbackType,
          text,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SeriesFeedbackRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Every key is always written, in the same order as options, and each value goes straight to
    // the writer.
    writer.beginObject()
    writer.name("item_id")
    writer.value(value.itemId)
    writer.name("item_type")
    writer.value(value.itemType)
    writer.name("feedback_type")
    writer.value(value.feedbackType)
    writer.name("text")
    writer.value(value.text)
    writer.endObject()
  }
}
