/*
 * Converts between JSON objects and AskGurujiVideo with Moshi. fromJson matches each key to its
 * index in options and records in a bit mask which of the three fields appeared. When all three
 * appeared it calls the primary constructor; otherwise it calls the reflected defaults constructor
 * cached in constructorRef. toJson writes all three keys in one fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AskGurujiVideoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AskGurujiVideo>() {
  /**
   * selectName returns the position in this list, so the when branches 0, 1 and 2 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "cta", "sub_title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Looked up on the first object that lacks a key, then reused. Volatile makes the stored value
   * visible to other threads, and a race only repeats an equivalent lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AskGurujiVideo>? = null

  override fun fromJson(reader: JsonReader): AskGurujiVideo {
    var title: String? = null
    var cta: String? = null
    var subTitle: String? = null
    // All bits start set, and reading a field clears its bit even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          cta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when bits 0 to 2 are all cleared. For example, JSON with only title
    // leaves the mask at ~0x1, so cta and subTitle take their defaults.
    if (mask0 == 0x7.inv()) {
      return AskGurujiVideo(
          title = title,
          cta = cta,
          subTitle = subTitle
      )
    }
    // Not every property was set; the synthetic defaults constructor uses the mask to fill in the rest.
    val localConstructor: Constructor<AskGurujiVideo> = this.constructorRef
        ?: AskGurujiVideo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
          title,
          cta,
          subTitle,
          mask0,
          null
      )
  }

  override fun toJson(writer: JsonWriter, value_: AskGurujiVideo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AskGurujiVideo").append(')')
    }
}
