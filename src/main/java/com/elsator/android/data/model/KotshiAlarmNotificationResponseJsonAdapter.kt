/*
 * Converts AlarmNotificationResponse to and from JSON using the series_list,
 * enable_alarm_notification and alarm_notification_version keys. The list is handed to a Moshi
 * adapter for List<Series>. While reading, a bitmask records which keys were actually read. If all
 * three were read, the plain constructor is called. Otherwise a constructor that takes the bitmask
 * and a DefaultConstructorMarker is looked up by reflection, cached and called, so missing
 * properties get their declared defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter


import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiAlarmNotificationResponseJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<AlarmNotificationResponse>("KotshiJsonAdapter(AlarmNotificationResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<AlarmNotificationResponse>? = null
  private val options: JsonReader.Options = JsonReader.Options.of("series_list",   
      "enable_alarm_notification",  
      "alarm_notification_version")
  private val itemsAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(),
      "items")

  override fun toJson(writer: JsonWriter, value: AlarmNotificationResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("series_list")
    itemsAdapter.toJson(writer, value.items)
    writer.name("enable_alarm_notification")
    writer.value(value.enableAlarmNotification)
    writer.name("alarm_notification_version")
    writer.value(value.alarmNotificationVersion.toLong())
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AlarmNotificationResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var items: List<Series>? = null
    var enableAlarmNotification: Boolean = false
    var alarmNotificationVersion: Int = 0
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when series_list,
    // enable_alarm_notification and alarm_notification_version are read, so a bit that stays set
    // means that property takes its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, so a JSON null is passed to itemsAdapter and bit 0 is
          // still cleared.
          items = itemsAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            // A null is skipped without clearing bit 1, so the property falls back to its declared
            // default and the local false is ignored.
            reader.skipValue()
          } else {
            enableAlarmNotification = reader.nextBoolean()
            mask0 = mask0 and 2.inv()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            alarmNotificationVersion = reader.nextInt()
            mask0 = mask0 and 4.inv()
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
    // -8 has every bit set except the low three, which means every key was read. For example, with
    // only the first two keys present, mask0 is -4, bit 2 is still set and the defaults path runs.
    if (mask0 == -8) {
      return AlarmNotificationResponse(
              items, enableAlarmNotification, alarmNotificationVersion
      )
    } else {
      val localConstructor: Constructor<AlarmNotificationResponse>? = defaultConstructor
      return if (localConstructor == null) {
        // The parameter types are the three properties followed by an int mask and a marker, which
        // is the shape Kotlin gives constructors with default arguments.
        val constructor = AlarmNotificationResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Boolean::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            DefaultConstructorMarker::class.java
        ).also { this.defaultConstructor = it }
        // The trailing null fills the DefaultConstructorMarker parameter.
        constructor.newInstance(items, enableAlarmNotification, alarmNotificationVersion,
            mask0, null)
      } else {
        localConstructor.newInstance(items, enableAlarmNotification, alarmNotificationVersion,
            mask0, null)
      }
    }
  }

}
