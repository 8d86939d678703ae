package com.elsator.android.data.model

import com.squareup.moshi.JsonDataException

import e4.a_2

import f2.D_2
import f2.J_2
import f2.l_2
import f2.o_2
import f2.p_2
import f2.q_2
import f2.w_2

import java.lang.reflect.Constructor

import kotlin.collections.S_2
import kotlin.jvm.internal.DefaultConstructorMarker

import a.a_2 as KotshiUtils

/**
 * type, slug and title are required; seriesList has a default that is used when the key is absent
 * or null.
 */
public class KotshiNewThisWeekTabJsonAdapter(moshi: D_2) :
    a_2<NewThisWeekTab>("KotshiJsonAdapter(NewThisWeekTab)") {
  @Volatile
  private var defaultConstructor: Constructor<NewThisWeekTab>? = null

  private val seriesListAdapter: l_2<List<Series>> = moshi.c(J_2.f(Series::class.java),
      S_2.a, "seriesList")

  private val options: o_2 = o_2.a("type",
      "slug", "title", "series_list")

  public override fun toJson(writer: w_2, value_: NewThisWeekTab?) {
    if (value_ == null) {
      writer.o()
      return
    }
    writer.c()
    writer.l("type")
    writer.O(value_.type)
    writer.l("slug")
    writer.O(value_.slug)
    writer.l("title")
    writer.O(value_.title)
    writer.l("series_list")
    seriesListAdapter.toJson(writer, value_.seriesList)
    writer.h()
  }

  public override fun fromJson(reader: q_2): NewThisWeekTab? {
    if (reader.I() === p_2.NULL) {
      reader.A()
      return null
    }
    // Each set bit marks a property that was not read, so its default applies.
    var mask0 = -1
    var type: String? = null
    var slug: String? = null
    var title: String? = null
    var seriesList: List<Series>? = null
    reader.c()
    while (reader.h()) {
      when (reader.O(options)) {
        0 -> {
          // A JSON null leaves type null, and the required check below then rejects it.
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            type = reader.H()
          }
        }
        1 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            slug = reader.H()
          }
        }
        2 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            title = reader.H()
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
          reader.Q()
          reader.R()
        }
      }
    }
    reader.g()
    // All missing names are gathered before throwing, so one error lists every absent or null
    // required key with the reader path.
    var _missingProperties: StringBuilder? = null
    if (type == null) {
      _missingProperties = KotshiUtils.b(_missingProperties, "type", "type")
    }
    if (slug == null) {
      _missingProperties = KotshiUtils.b(_missingProperties, "slug", "slug")
    }
    if (title == null) {
      _missingProperties = KotshiUtils.b(_missingProperties, "title", "title")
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
