/*
 * Converts Group to and from JSON with Moshi. fromJson takes the keys id, title and slug in any
 * order, skips unknown keys, and marks each key it sees in a bit mask. When all three keys
 * appeared it calls the primary constructor; otherwise it uses the reflective defaults
 * constructor, which it looks up once and caches. toJson writes the three keys in that fixed
 * order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Group>() {
  /**
   * Key order sets the indexes that selectName returns: id is 0, title is 1 and slug is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<Group>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Group").append(')')
  }

  override fun fromJson(reader: JsonReader): Group {
      var id: Int? = null
      var title: String? = null
      var slug: String? = null
      // Each set bit marks a property not yet read; a key present with a JSON null still clears
      // its bit.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  id = nullableIntAdapter.fromJson(reader)
                  mask = mask and 0b1.inv()
              }
              1 -> {
                  title = nullableStringAdapter.fromJson(reader)
                  mask = mask and 0b10.inv()
              }
              2 -> {
                  slug = nullableStringAdapter.fromJson(reader)
                  mask = mask and 0b100.inv()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // All properties were present, so the primary constructor can be used directly
      if (mask == 0xfffffff8.toInt()) {
          return Group(
              id,
              title,
              slug
          )
      }
      // Missing properties fall back to their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<Group> = this.constructorRef
          ?: Group::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: if only id and title are read, mask is 0xfffffffc; bit 2 stays set, so slug takes
      // its default.
      return localConstructor.newInstance(
          id,
          title,
          slug,
          mask,
          /* DefaultConstructorMarker */ null
      )
  }

  override fun toJson(writer: JsonWriter, value_: Group?) {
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
      writer.endObject()
  }
}
