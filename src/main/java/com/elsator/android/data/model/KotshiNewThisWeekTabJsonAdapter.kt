package com.elsator.android.data.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonDataException

import se.ansman.kotshi.NamedJsonAdapter as a_2

import com.squareup.moshi.Moshi as D_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader.Options as o_2
import com.squareup.moshi.JsonReader.Token as p_2
import com.squareup.moshi.JsonReader as q_2
import com.squareup.moshi.JsonWriter as w_2

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import se.ansman.kotshi.NamedJsonAdapter as KotshiUtils
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * type, slug and title are required; seriesList has a default that is used when the key is absent
 * or null.
 */
public class KotshiNewThisWeekTabJsonAdapter(moshi: D_2) :
    a_2<NewThisWeekTab>("KotshiJsonAdapter(NewThisWeekTab)") {
  @Volatile
  private var defaultConstructor: Constructor<NewThisWeekTab>? = null

  private val seriesListAdapter: l_2<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java),
      emptySet(), "seriesList")

  private val options: o_2 = o_2.of("type",
      "slug", "title", "series_list")

  public override fun toJson(writer: w_2, value_: NewThisWeekTab?) {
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

  public override fun fromJson(reader: q_2): NewThisWeekTab? {
    if (reader.peek() === p_2.NULL) {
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
          // A JSON null leaves type null, and the required check below then rejects it.
          if (reader.peek() === p_2.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === p_2.NULL) {
            reader.skipValue()
          } else {
            slug = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === p_2.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        3 -> {
          seriesList = seriesListAdapter.fromJson(reader)
          // A JSON null leaves bit 0x8 set, so seriesList takes its default instead of null.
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
    // All missing names are gathered before throwing, so one error lists every absent or null
    // required key with the reader path.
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
    // -9 is ~0x8: bit 0x8 is cleared only after a non-null read, so seriesList is non-null here.
    if (mask0 == -9) {
      return NewThisWeekTab(
          type = type!!,
          slug = slug!!,
          title = title!!,
          seriesList = seriesList!!
      )
    }
    // Past the required check the three strings are non-null; only seriesList can need its
    // default.
    val localConstructor = this.defaultConstructor
        ?: NewThisWeekTab::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    return localConstructor.newInstance(type, slug, title, seriesList, mask0, null)
  }
}
