/*
 * Converts StreaksApiResponse objects to and from JSON objects with eight keys, among them a
 * nested streak_banner object and a streaks string list. toJson writes all eight keys in a fixed
 * order, delegating the list and the banner to adapters resolved once from the Moshi instance.
 * fromJson reads keys in any order, skips unknown names, and clears one mask bit for each key it
 * consumes. If every bit is cleared, the plain constructor is used. Otherwise the mask goes to a
 * reflectively found defaults constructor, cached in a volatile field, so absent keys take their
 * Kotlin defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiStreaksApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StreaksApiResponse>("KotshiJsonAdapter(" + "StreaksApiResponse" + ")") {
  @Volatile
  private var defaultConstructor: Constructor<StreaksApiResponse>? = null
  /**
   * Resolved once per adapter instance; any custom String adapter registered on this Moshi applies
   * to each list element.
   */
  private val streaksAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "streaks")
  /**
   * Nested banners go through whatever adapter this Moshi resolves for StreakBanner, which may be
   * KotshiStreakBannerJsonAdapter.
   */
  private val streakBannerAdapter: JsonAdapter<StreakBanner> = moshi.adapter(StreakBanner::class.java, emptySet(), "streakBanner")
  /**
   * Here count precedes days, unlike StreakStrip; branch numbers and bits 0x1 to 0x80 follow this
   * list's order, and "streak_strip_title" feeds the stripTitle property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "count", "days",
      "streaks", "streak_banner", "today_day", "streak_strip_title", "cta")

  public override fun toJson(jsonWriter: JsonWriter, streaksApiResponse: StreaksApiResponse?): Unit  {
    if (streaksApiResponse == null) {
      jsonWriter.nullValue()
      return
    }
    jsonWriter.beginObject()
    jsonWriter.name("title")
    jsonWriter.value(streaksApiResponse.title)
    jsonWriter.name("count")
    jsonWriter.value(streaksApiResponse.count)
    jsonWriter.name("days")
    jsonWriter.value(streaksApiResponse.days)
    jsonWriter.name("streaks")
    streaksAdapter.toJson(jsonWriter, streaksApiResponse.streaks)
    jsonWriter.name("streak_banner")
    streakBannerAdapter.toJson(jsonWriter, streaksApiResponse.streakBanner)
    jsonWriter.name("today_day")
    jsonWriter.value(streaksApiResponse.todayDay)
    jsonWriter.name("streak_strip_title")
    jsonWriter.value(streaksApiResponse.stripTitle)
    jsonWriter.name("cta")
    jsonWriter.value(streaksApiResponse.cta)
    jsonWriter.endObject()
  }

  public override fun fromJson(reader: JsonReader): StreaksApiResponse?  {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StreaksApiResponse>()
    }
    var title: String? = null
    var count: Int? = null
    var days: Int? = null
    var streaks: List<String>? = null
    var streakBanner: StreakBanner? = null
    // Primitive placeholder; it survives only when bit 0x20 was cleared by a real number.
    var todayDay: Int = 0
    var stripTitle: String? = null
    var cta: String? = null
    // A set bit marks a field that was not read, so the constructor default applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          count = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextInt()
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          days = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextInt()
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          streaks = streaksAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          // The banner object is parsed through its own adapter; a JSON null is handed to that
          // adapter, and the bit is cleared either way.
          streakBanner = streakBannerAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        // Nulls for the primitive todayDay are ignored and leave bit 0x20 set, so the constructor
        // default is used.
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            todayDay = reader.nextInt()
            mask = mask and 0x20.inv()
          }
        6 -> {
          stripTitle = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x40.inv()
        }
        7 -> {
          cta = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 is ~0xFF, all eight keys seen. Example: if only cta is missing, bits 0x1 to 0x40 are
    // cleared, giving ~0x7F = -128, and the reflective path supplies cta's default.
    if (mask == -256) {
      return StreaksApiResponse(
          title = title
          ,
          count = count
          ,
          days = days
          ,
          streaks = streaks
          ,
          streakBanner = streakBanner
          ,
          todayDay = todayDay
          ,
          stripTitle = stripTitle
          ,
          cta = cta
          )
    }
    // Ten parameter types: the eight properties in constructor order, boxed Integer for count and
    // days, primitive int for todayDay, then the int mask and the marker. Any mismatch makes
    // getDeclaredConstructor throw NoSuchMethodException.
    val constructor = defaultConstructor ?: StreaksApiResponse::class.java.getDeclaredConstructor(
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
        StreakBanner::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { defaultConstructor = it }
    return constructor.newInstance(title, count, days, streaks, streakBanner, todayDay, stripTitle, cta,
        mask, null)
  }
}
