/*
 * Converts Topic to and from JSON for Moshi by reading fields by position in a fixed name table
 * and writing them back in the same order. While reading, it records in a bit mask which keys
 * appeared. The mask decides whether Topic is built directly or through its default-filling
 * constructor, which is found by reflection once and then cached.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Topic>() {
  /**
   * The order here fixes the index selectName returns, and each index matches one bit of mask0 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "slug", "selected", "image", "contains_intro_series")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "selected")

  /**
   * Holds the reflected default-filling constructor after the first partial object, so later reads
   * skip the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Topic>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Topic)"

  override fun fromJson(reader: JsonReader): Topic {
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var selected: Boolean? = null
    var image: String? = null
    var containsIntroSeries: Boolean? = null
    // Starts with every bit set, and each key that appears clears its bit, so a set bit means the
    // field was absent and takes its default. An explicit JSON null still clears the bit, so
    // "selected": null yields null rather than false.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          selected = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          containsIntroSeries = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all six keys were read are the low six bits all clear, which leaves 0xffffffc0.
    if (mask0 == 0xffffffc0.toInt()) {
      return Topic(
          id = id,
          title = title,
          slug = slug,
          selected = selected,
          image = image,
          containsIntroSeries = containsIntroSeries
      )
    }
    // Example: JSON holding just id and title leaves mask0 at 0xfffffffc, so this constructor
    // fills slug and image with null and both flags with false.
    val localConstructor: Constructor<Topic> = this.constructorRef ?:
        Topic::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        id,
        title,
        slug,
        selected,
        image,
        containsIntroSeries,
        mask0,
        null
    )
  }

  /**
   * Writes all six keys every time, and null values go to the nullable adapters, so how a null
   * appears is left to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: Topic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("contains_intro_series")
    nullableBooleanAdapter.toJson(writer, value_.containsIntroSeries)
    writer.endObject()
  }
}
