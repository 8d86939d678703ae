/*
 * Converts Learning7Day to and from a JSON object with snake_case keys using Moshi. fromJson
 * matches each key to its position in options and reads the value with one of three shared
 * nullable adapters. It also clears that field's bit in a mask. If every bit is cleared, it calls
 * the constructor directly; otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef, so absent keys get their declared defaults. toJson
 * writes all ten keys in the same order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class Learning7DayJsonAdapter(moshi: Moshi) : JsonAdapter<Learning7Day>() {
  /**
   * The when branches in fromJson rely on this index order: 0 is week_day and 9 is bg_end_color.
   * Reordering entries without renumbering the branches would put values into the wrong fields.
   * Note that week_day_color fills calendarColor, and bg_start_color and bg_end_color fill
   * startColor and endColor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "week_day",
    "week_day_color",
    "is_blurred",
    "is_selected",
    "title_icon",
    "title",
    "series_list",
    "is_today",
    "bg_start_color",
    "bg_end_color",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "weekDay")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBlurred")

  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Series::class.java), emptySet(), "seriesList")

  @Volatile
  private var constructorRef: Constructor<Learning7Day>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Learning7Day").append(')')
  }

  override fun fromJson(reader: JsonReader): Learning7Day {
    var weekDay: String? = null
    var calendarColor: String? = null
    var isBlurred: Boolean? = null
    var isSelected: Boolean? = null
    var titleIcon: String? = null
    var title: String? = null
    var seriesList: List<Series>? = null
    var isToday: Boolean? = null
    var startColor: String? = null
    var endColor: String? = null
    // Starts with all 32 bits set. Reading the key at options index n clears bit n, so bits still
    // set mark keys the JSON left out.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the options index of the key, or -1 for any other key. A repeated key overwrites the
      // earlier value, and its bit stays cleared.
      when (reader.selectName(options)) {
        0 -> {
          weekDay = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          calendarColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          isBlurred = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          isSelected = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          titleIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          seriesList = nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          isToday = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          startColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          endColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so both the name and its whole value
          // are skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits cleared, so all ten keys appeared, even if some held
    // JSON null. Example: JSON with only title gives -1 and 32.inv() = 0xffffffdf, which does not
    // match, so the reflective path runs.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Learning7Day(
        weekDay = weekDay,
        calendarColor = calendarColor,
        isBlurred = isBlurred,
        isSelected = isSelected,
        titleIcon = titleIcon,
        title = title,
        seriesList = seriesList,
        isToday = isToday,
        startColor = startColor,
        endColor = endColor
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef
        ?: Learning7Day::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, List::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    // Each bit still set in mask0 makes the defaults constructor use that parameter's declared
    // default, and the trailing null fills the marker parameter. Argument order must match the
    // type list above.
    return localConstructor.newInstance(
      weekDay,
      calendarColor,
      isBlurred,
      isSelected,
      titleIcon,
      title,
      seriesList,
      isToday,
      startColor,
      endColor,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Learning7Day?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in options order, null or not; whether null ones appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("week_day")
    nullableStringAdapter.toJson(writer, value_.weekDay)
    writer.name("week_day_color")
    nullableStringAdapter.toJson(writer, value_.calendarColor)
    writer.name("is_blurred")
    nullableBooleanAdapter.toJson(writer, value_.isBlurred)
    writer.name("is_selected")
    nullableBooleanAdapter.toJson(writer, value_.isSelected)
    writer.name("title_icon")
    nullableStringAdapter.toJson(writer, value_.titleIcon)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("series_list")
    nullableListOfSeriesAdapter.toJson(writer, value_.seriesList)
    writer.name("is_today")
    nullableBooleanAdapter.toJson(writer, value_.isToday)
    writer.name("bg_start_color")
    nullableStringAdapter.toJson(writer, value_.startColor)
    writer.name("bg_end_color")
    nullableStringAdapter.toJson(writer, value_.endColor)
    writer.endObject()
  }
}
