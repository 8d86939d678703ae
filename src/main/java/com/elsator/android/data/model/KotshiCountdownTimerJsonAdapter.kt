/*
 * Converts CountdownTimer to and from a six-key JSON object through Moshi's streaming reader and
 * writer. toJson writes every property in a fixed key order. fromJson accepts keys in any order,
 * stores each in a local and clears one mask bit per accepted key. When all six bits are cleared
 * the constructor is called directly; otherwise a defaults constructor found by reflection
 * receives the mask, and properties whose key was absent take their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiCountdownTimerJsonAdapter internal constructor(
): NamedJsonAdapter<CountdownTimer>("KotshiJsonAdapter(CountdownTimer)") {
  /**
   * The position of a name here is the branch number selectName returns, so it must line up with
   * the when branches and with the mask bits, from 0 for 0x1 to 5 for 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "countdown_timer", "show_timer_changes", "enable_refresh_on_timer_end", "last_n_minutes")

  /**
   * Looked up on the first object with a missing key and reused after that; if threads race, the
   * lookup just runs again.
   */
  @Volatile
  private var defaultConstructor: Constructor<CountdownTimer>? = null

  override fun toJson(writer: JsonWriter, value_: CountdownTimer?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value_.id)
    writer.name("title").value(value_.title)
    writer.name("countdown_timer").value(value_.countdownTimer)
    writer.name("show_timer_changes").value(value_.showTimerChanges)
    writer.name("enable_refresh_on_timer_end").value(value_.enableRefreshOnTimerEnd)
    writer.name("last_n_minutes").value(value_.lastNMinutes)
    writer.endObject()
  }

  /**
   * A JSON null yields null, unknown keys are skipped, and a repeated key overwrites the value
   * read earlier.
   */
  override fun fromJson(reader: JsonReader): CountdownTimer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var _id: Int? = null
    var _title: String? = null
    var _countdownTimer: String? = null
    var _showTimerChanges: Boolean? = null
    var _enableRefreshOnTimerEnd: Boolean? = null
    // Holds 0 only because the local is a non-null Int; the defaults constructor ignores this
    // value unless bit 0x20 was cleared.
    var _lastNMinutes: Int = 0

    var _mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _id = reader.nextInt()
          }
          // The bit is cleared even for an explicit null, so a null id reaches the constructor as
          // null rather than as a default.
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _title = reader.nextString()
          }
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _countdownTimer = reader.nextString()
          }
          _mask = _mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _showTimerChanges = reader.nextBoolean()
          }
          _mask = _mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _enableRefreshOnTimerEnd = reader.nextBoolean()
          }
          _mask = _mask and 0x10.inv()
        }
        5 -> {
          // A null value keeps the constructor default for this non-null property
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _lastNMinutes = reader.nextInt()
            _mask = _mask and 0x20.inv()
          }
        }
        -1 -> {
          // selectName does not consume a name it fails to match, so the name is skipped here
          // before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every property was set: call the constructor directly, otherwise let the defaults constructor fill the rest
    return if (_mask == -64) {
      // This branch runs only when bits 0x1 through 0x20 are all cleared: -1 with its six low bits
      // off is -64.
      CountdownTimer(
        _id, title = _title,
        countdownTimer = _countdownTimer,
        showTimerChanges = _showTimerChanges,
        enableRefreshOnTimerEnd = _enableRefreshOnTimerEnd,
        lastNMinutes = _lastNMinutes)
    } else {
      // The parameter types follow the synthetic constructor: the six properties, then an int bit
      // mask and a DefaultConstructorMarker.
      val constructor = this.defaultConstructor ?: CountdownTimer::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      // Each bit still set tells the constructor to use that property's default; for
      // {"id":1,"title":"a"} the mask is -4, so the four later properties take defaults.
      constructor.newInstance(_id, _title, _countdownTimer, _showTimerChanges, _enableRefreshOnTimerEnd,
        _lastNMinutes, _mask, null)
    }
  }
}
