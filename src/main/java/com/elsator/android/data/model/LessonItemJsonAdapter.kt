/*
 * Reads and writes LessonItem as a JSON object with keys id, slug, title and duration, skipping
 * any other key. fromJson tracks the keys it reads in a bitmask. It uses the primary constructor
 * when all four keys appear; otherwise it uses the defaults constructor, found by reflection once
 * and cached in constructorRef.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class LessonItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "slug",
    "title",
    "duration",
  )

  /**
   * Shared by id and duration; the boxed Int type lets a JSON null come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  @Volatile
  private var constructorRef: Constructor<LessonItem>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LessonItem").append(')')
  }

  override fun fromJson(reader: JsonReader): LessonItem {
    var id: Int? = null
    var slug: String? = null
    var title: String? = null
    var duration: Int? = null
    // Bits 0 to 3 follow the options order, and each key read clears its bit, so 0xfffffff0 means
    // all four were present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Skips the unmatched name and its value so that the next hasNext call sees the
          // following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every LessonItem default is null, so both paths yield the same fields. For example,
    // {"title":"A"} gives mask 0xfffffffb, and the defaults constructor sets id, slug and duration
    // to null, just as passing null would.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LessonItem(
        id = id,
        slug = slug,
        title = title,
        duration = duration
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef
        ?: LessonItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    // mask0 fills the primitive Int parameter and null fills the marker parameter, matching the
    // type list above.
    return localConstructor.newInstance(
      id,
      slug,
      title,
      duration,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LessonItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written in options order; whether null values appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
