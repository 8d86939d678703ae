/*
 * Reads and writes SeriesTag as a JSON object keyed id, title and slug, all nullable. fromJson
 * ignores unknown keys and tracks the keys it saw in a bit mask. It builds the tag directly when
 * all three appeared, and otherwise through a cached reflected Kotlin default-argument constructor
 * that fills in the missing ones. toJson writes every key, nulls included.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SeriesTagJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeriesTag>() {
  /**
   * Index 0 is id, 1 is title and 2 is slug; the mask bits 0x01, 0x02 and 0x04 follow the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * Shared by title and slug, which are both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<SeriesTag>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SeriesTag").append(')') }

  override fun fromJson(reader: JsonReader): SeriesTag {
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        id = nullableIntAdapter.fromJson(reader)
        mask = mask and 0x01.inv()
      }
      1 -> {
        title = nullableStringAdapter.fromJson(reader)
        mask = mask and 0x02.inv()
      }
      2 -> {
        slug = nullableStringAdapter.fromJson(reader)
        mask = mask and 0x04.inv()
      }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the three low bits cleared, meaning all keys were read. Example: JSON with
    // only id leaves 0xfffffffe, so bits 1 and 2 stay set and title and slug take their defaults.
    if (mask == 0xfffffff8.toInt()) {

      return SeriesTag(
        id = id,
        title = title,
        slug = slug
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor =
          this.constructorRef ?: SeriesTag::class.java.getDeclaredConstructor(
              Int::class.javaObjectType,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }

      // Passes the mask so the constructor substitutes defaults for every set bit; the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          title,
          slug,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SeriesTag?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
