/*
 * Converts PostPreExpiryLearning to and from a JSON object with title, time, icon and categories,
 * using an adapter taken from Moshi for the category list. fromJson marks each member it sees as a
 * cleared mask bit. It builds through the plain constructor when all four appeared, and otherwise
 * through a reflectively found defaults constructor cached in a volatile field.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

@Suppress("unused")
class KotshiPostPreExpiryLearningJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PostPreExpiryLearning>("KotshiJsonAdapter(PostPreExpiryLearning)") {
  /**
   * Indexes 0 to 3 in this table pick the when branch in fromJson and the mask bit 1, 2, 4 or 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "time",
      "icon", "categories")

  private val categoriesAdapter: JsonAdapter<Any?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categories")

  @Volatile
  private var defaultConstructor: Constructor<PostPreExpiryLearning>? = null

  override fun toJson(writer: JsonWriter, value: PostPreExpiryLearning?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    val _writer = writer.beginObject()
    _writer.name("title").value(value.title)
    _writer.name("time").value(value.time)
    _writer.name("icon").value(value.icon)
    _writer.name("categories")
    categoriesAdapter.toJson(_writer, value.categories)
    _writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PostPreExpiryLearning? {
    var title: String? = null
    var time: String? = null
    var icon: String? = null
    var categories: List<Category>? = null
    // Each property read clears its bit; bits left set fall back to the constructor defaults.
    var mask0 = -1
    // A JSON null in place of the object is consumed and returns null.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // An explicit null is skipped yet still clears the bit, so the property stays null
           // instead of taking its default.
           if (reader.peek() != JsonReader.Token.NULL) {
              title = reader.nextString()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 1.inv()
          }
        1 -> {
           if (reader.peek() != JsonReader.Token.NULL) {
              time = reader.nextString()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 2.inv()
          }
        2 -> {
           if (reader.peek() != JsonReader.Token.NULL) {
              icon = reader.nextString()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 4.inv()
          }
        3 -> {
           // The list adapter reads any value, null included, and its Any? result is cast to the
           // category list type.
           categories = categoriesAdapter.fromJson(reader) as List<Category>?
           mask0 = mask0 and 8.inv()
          }
        -1 -> {
          // Unmatched names are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 means bits 0 to 3 are all cleared. For example, {"title":"T","icon":"I"} gives -1 & ~1 &
    // ~4 = -6, so time and categories take their defaults through the reflective path.
    if (mask0 == -16) {
      return PostPreExpiryLearning(
        title = title,
        time = time,
        icon = icon,
        categories = categories
      )
    } else {
      var localConstructor = defaultConstructor
      if (localConstructor == null) {
        // The trailing Int and DefaultConstructorMarker parameters match Kotlin's synthetic
        // default-argument constructor, which receives the mask and a null marker.
        localConstructor = PostPreExpiryLearning::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        defaultConstructor = localConstructor
      }
      return localConstructor.newInstance(
            title,
            time,
            icon,
            categories,
            mask0,
            null
          )
    }
  }
}
