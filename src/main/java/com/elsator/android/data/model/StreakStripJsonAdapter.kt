/*
 * Converts StreakStrip to and from a JSON object with the keys title, days, count, streaks and
 * today_day. Delegates for nullable strings, nullable ints, nullable string lists and a non-null
 * int are taken from Moshi once. fromJson routes each key by its index in options and tracks the
 * keys it read in a five-bit mask. It then calls the constructor directly, or, when keys are
 * missing, a cached reflective constructor that fills the gaps from StreakStrip's defaults. toJson
 * emits all five keys in that order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class StreakStripJsonAdapter(moshi: Moshi) : JsonAdapter<StreakStrip>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "days", "count",
      "streaks", "today_day")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "title")

  /**
   * This boxed Int adapter serves both days and count, so a JSON null there is accepted and stored
   * as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "days")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "streaks")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "todayDay")

  @Volatile
  private var constructorRef: Constructor<StreakStrip>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("StreakStrip").append(')') }

  override fun fromJson(reader: JsonReader): StreakStrip {
    reader.beginObject()
    var title: String? = null
    var days: Int? = null
    var count: Int? = null
    var streaks: List<String>? = null
    // Starts at 0 so that a non-null value reaches the constructor's primitive todayDay parameter
    // when today_day is absent.
    var todayDay: Int? = 0
    // Each cleared bit marks a property that was read; set bits fall back to the default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          days = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          count = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          streaks = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // today_day may be absent but not null: a JSON null throws a JsonDataException naming
          // todayDay and today_day.
          todayDay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayDay",
              "today_day", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all five keys clears bits 0 to 4, which gives 0xffffffe0. JSON with only title and
    // today_day leaves 0xffffffee, so days, count and streaks take their null defaults through the
    // reflective constructor.
    if (mask0 == 0xffffffe0.toInt()) {
      return StreakStrip(
        title = title,
        days = days,
        count = count,
        streaks = streaks,
        todayDay = todayDay as Int
      )
    } else {
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter types mirror the data class: boxed Integer for the nullable days and
        // count, primitive int for todayDay, then the int mask and the marker type. Any mismatch
        // makes the lookup throw NoSuchMethodException.
        localConstructor = StreakStrip::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      val `instance` = localConstructor.newInstance(title, days, count, streaks, todayDay, mask0,
          null)
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: StreakStrip?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("days")
    this.nullableIntAdapter.toJson(writer, value_.days)
    writer.name("count")
    this.nullableIntAdapter.toJson(writer, value_.count)
    writer.name("streaks")
    this.nullableListOfStringAdapter.toJson(writer, value_.streaks)
    writer.name("today_day")
    this.intAdapter.toJson(writer, value_.todayDay)
    writer.endObject()
  }
}
