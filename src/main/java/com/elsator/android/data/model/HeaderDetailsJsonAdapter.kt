/*
 * Converts HeaderDetails to and from JSON with Moshi. fromJson reads title and user_image_list in
 * any order, skips other keys, and clears one mask bit for each key it meets. If both bits are
 * cleared it builds the object with the primary constructor; otherwise it uses the cached
 * reflective defaults constructor, so absent keys take their null defaults. toJson writes title
 * and then user_image_list.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HeaderDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeaderDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "user_image_list")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Built for the parameterized type List<String>, so elements are read with Moshi's String
   * adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userImageList")

  @Volatile
  private var constructorRef: Constructor<HeaderDetails>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HeaderDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): HeaderDetails {
      var title: String? = null
      var userImageList: List<String>? = null
      // Bit 0 tracks title and bit 1 tracks userImageList; a set bit means the key never appeared.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  title = nullableStringAdapter.fromJson(reader)
                  mask = mask and 0b1.inv()
              }
              1 -> {
                  userImageList = nullableListOfStringAdapter.fromJson(reader)
                  mask = mask and 0b10.inv()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // All properties were present, so the primary constructor can be used directly
      if (mask == 0xfffffffc.toInt()) {
          return HeaderDetails(
              title,
              userImageList
          )
      }
      // Missing properties fall back to their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<HeaderDetails> = this.constructorRef
          ?: HeaderDetails::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Example: if only title is read, mask is 0xfffffffe; bit 1 is still set, so userImageList
      // gets its null default.
      return localConstructor.newInstance(
          title,
          userImageList,
          mask,
          /* DefaultConstructorMarker */ null
      )
  }

  /**
   * Null fields pass through the nullable adapters, so whether their keys appear depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: HeaderDetails?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      writer.name("user_image_list")
      nullableListOfStringAdapter.toJson(writer, value_.userImageList)
      writer.endObject()
  }
}
