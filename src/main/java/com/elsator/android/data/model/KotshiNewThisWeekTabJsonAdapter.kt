/*
 * Converts NewThisWeekTab to and from JSON through Moshi, using a list adapter for series_list.
 * fromJson first collects the four values, ignoring names it does not know. It then requires type,
 * slug and title to be non-null, and if any are missing it throws one JsonDataException naming
 * every missing property and the reader path. Only seriesList may fall back to its default, which
 * sends construction through a reflective default-argument constructor that is cached after the
 * first lookup.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonDataException

import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiNewThisWeekTabJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<NewThisWeekTab>("KotshiJsonAdapter(NewThisWeekTab)") {
  @Volatile
  private var defaultConstructor: Constructor<NewThisWeekTab>? = null

  /**
   * Adapter for List<Series>, built once from a parameterized type so each list element is decoded
   * as Series.
   */
  private val seriesListAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java),
      emptySet(), "seriesList")

  private val options: Options = Options.of("type",
      "slug", "title", "series_list")

  public override fun toJson(writer: JsonWriter, value_: NewThisWeekTab?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value_.type)
    writer.name("slug")
    writer.value(value_.slug)
    writer.name("title")
    writer.value(value_.title)
    writer.name("series_list")
    seriesListAdapter.toJson(writer, value_.seriesList)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): NewThisWeekTab? {
    if (reader.peek() === Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    // Each set bit marks a property that was not read, so its default applies.
    var mask0 = -1
    var type: String? = null
    var slug: String? = null
    var title: String? = null
    var seriesList: List<Series>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null for type, slug or title is skipped and leaves its variable null, which triggers
          // the missing-property error after the loop. These three properties have no mask bit.
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            slug = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        3 -> {
          // Bit 3 (0x8) is cleared only for a non-null list. A JSON null therefore counts as
          // absent and lets the default apply, which also keeps seriesList!! on the direct path
          // from failing.
          seriesList = seriesListAdapter.fromJson(reader)
          if (seriesList != null) {
            mask0 = mask0 and 0x8.inv()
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
    // The builder stays null until the first missing property, and each later one is appended, so
    // a single exception lists all of them.
    var _missingProperties: StringBuilder? = null
    if (type == null) {
      _missingProperties = _missingProperties.appendNullableError("type", "type")
    }
    if (slug == null) {
      _missingProperties = _missingProperties.appendNullableError("slug", "slug")
    }
    if (title == null) {
      _missingProperties = _missingProperties.appendNullableError("title", "title")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path)
          .append(')').toString())
    }
    // -9 is -1 with only bit 3 cleared, meaning series_list was read as non-null. Bits 0 to 2 stay
    // set but do not matter, because those values were already checked above.
    if (mask0 == -9) {
      return NewThisWeekTab(
          type = type!!,
          slug = slug!!,
          title = title!!,
          seriesList = seriesList!!
      )
    }
    // Reached when series_list is absent or null. Bit 3 stays set in the mask, so the synthetic
    // constructor uses seriesList's declared default.
    val localConstructor = this.defaultConstructor
        ?: NewThisWeekTab::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    return localConstructor.newInstance(type, slug, title, seriesList, mask0, null)
  }
}
