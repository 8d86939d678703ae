/*
 * Converts ReportIssue to and from a JSON object with the keys id, title, slug and selected.
 * toJson writes all four properties in a fixed order. fromJson accepts the keys in any order and
 * skips unknown ones. It then throws a single JsonDataException that names every required key that
 * was missing or null. id, title and slug are required, while selected is optional, and whether
 * selected was read decides between the public constructor and a reflectively found
 * default-arguments constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiReportIssueJsonAdapter : NamedJsonAdapter<ReportIssue>("KotshiJsonAdapter(ReportIssue)") {
  /**
   * Lazily cached default-arguments constructor. It is volatile so other threads see the cached
   * value, and a race between first calls only repeats the same lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<ReportIssue>? = null

  /**
   * Order matters because selectName returns the index in this list, and the when branches in
   * fromJson match on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "slug",
      "selected")

  override fun toJson(writer: JsonWriter, value: ReportIssue?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value.id)
    writer.name("title").value(value.title)
    writer.name("slug").value(value.slug)
    writer.name("selected").value(value.selected)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReportIssue? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask = -1
    var id = 0
    var idIsSet = false
    var title: String? = null
    var slug: String? = null
    // This is only a placeholder. When selected is absent, bit 8 of the mask stays set and the
    // constructor substitutes the class default.
    var selected: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped, so a null id leaves idIsSet false and fails the required-field
          // check after the loop.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
            idIsSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            slug = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            selected = reader.nextBoolean()
            // Only selected clears a mask bit, because the other three properties are required and
            // are validated separately instead of defaulted.
            mask = mask and 8.inv()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // Each missing field is appended to the same builder, so one exception lists all of them,
    // followed by the reader path.
    if (!idIsSet) {
      errorBuilder = errorBuilder.appendNullableError("id", "id")
    }
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title", "title")
    }
    if (slug == null) {
      errorBuilder = errorBuilder.appendNullableError("slug", "slug")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // A cleared bit marks a property that was read; the rest take the class defaults.
    val result: ReportIssue = if (mask == -9) {
      // Example: when selected is present, the mask is -1 and not 8, which is -9, so every
      // argument is known and the plain constructor runs. The !! cannot fail because the check
      // above has already thrown for a null title or slug.
      ReportIssue(
          id = id,
          title = title!!,
          slug = slug!!,
          selected = selected
      )
    } else {
      // Otherwise selected was absent. The synthetic constructor takes the four properties, the
      // mask and a DefaultConstructorMarker, and uses the default for each parameter whose mask
      // bit is still set.
      val constructor = this.defaultConstructor ?: ReportIssue::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      constructor.newInstance(id, title, slug, selected, mask, null)
    }
    return result
  }
}
