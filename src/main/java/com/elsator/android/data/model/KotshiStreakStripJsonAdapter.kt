/*
 * Reads and writes StreakStrip objects as JSON with the keys title, days, count, streaks and
 * today_day. toJson emits every key in that order and hands the streaks list to a List<String>
 * adapter taken from Moshi once, at construction. fromJson takes keys in any order, skips unknown
 * ones and clears a mask bit per consumed key. With all five bits cleared it calls the ordinary
 * constructor; otherwise it passes the mask to Kotlin's defaults constructor, found by reflection
 * and cached.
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

class KotshiStreakStripJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StreakStrip>("KotshiJsonAdapter(" + "StreakStrip" + ")") {
  @Volatile
  private var defaultConstructor: Constructor<StreakStrip>? = null
  /**
   * Resolved from the Moshi instance passed in, so list elements follow whatever String adapter
   * that Moshi supplies.
   */
  private val streaksAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "streaks")
  /**
   * Name indexes 0 to 4 match the when branches and the bits 0x1, 0x2, 0x4, 0x8 and 0x10;
   * reordering this list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "days", "count",
      "streaks", "today_day")

  public override fun toJson(jsonWriter: JsonWriter, streakStrip: StreakStrip?): Unit  {
    if (streakStrip == null) {
      jsonWriter.nullValue()
      return
    }
    jsonWriter.beginObject()
    jsonWriter.name("title")
    jsonWriter.value(streakStrip.title)
    jsonWriter.name("days")
    jsonWriter.value(streakStrip.days)
    jsonWriter.name("count")
    jsonWriter.value(streakStrip.count)
    jsonWriter.name("streaks")
    streaksAdapter.toJson(jsonWriter, streakStrip.streaks)
    jsonWriter.name("today_day")
    jsonWriter.value(streakStrip.todayDay)
    jsonWriter.endObject()
  }

  public override fun fromJson(reader: JsonReader): StreakStrip?  {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StreakStrip>()
    }
    var title: String? = null
    var days: Int? = null
    var count: Int? = null
    var streaks: List<String>? = null
    // A primitive, so it starts at 0 rather than null; that 0 is only a placeholder while bit 0x10
    // stays set, because the defaults constructor then replaces it.
    var todayDay: Int = 0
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
          days = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextInt()
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          count = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextInt()
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          // A JSON null here is left to the delegate adapter, and the bit is cleared whatever it
          // returns.
          streaks = streaksAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        // A null for the primitive todayDay is skipped without clearing bit 0x10, so the
        // constructor default applies exactly as if the key were absent.
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            todayDay = reader.nextInt()
            mask = mask and 0x10.inv()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is ~0x1F, all five bits cleared. Example: a body with only title and days gives mask =
    // -1 & ~0x1 & ~0x2 = -4, which fails here, so count, streaks and todayDay get their
    // constructor defaults.
    if (mask == -32) {
      return StreakStrip(
          title = title
          ,
          days = days
          ,
          count = count
          ,
          streaks = streaks
          ,
          todayDay = todayDay
          )
    }
    // Types must match the defaults constructor exactly: boxed Integer for the nullable days and
    // count, primitive int for todayDay, then the int mask and the marker, which is passed as
    // null.
    val constructor = defaultConstructor ?: StreakStrip::class.java.getDeclaredConstructor(
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { defaultConstructor = it }
    return constructor.newInstance(title, days, count, streaks, todayDay, mask, null)
  }
}
