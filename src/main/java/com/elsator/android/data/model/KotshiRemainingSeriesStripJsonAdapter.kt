/*
 * Converts RemainingSeriesStrip objects to and from JSON objects with "count" and "message".
 * Reading tracks which keys supplied a value in a bit mask. When both bits are cleared it builds
 * the object with the primary constructor; otherwise it uses a cached reflective constructor that
 * fills in declared defaults for the rest.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRemainingSeriesStripJsonAdapter :
    NamedJsonAdapter<RemainingSeriesStrip>("KotshiJsonAdapter(RemainingSeriesStrip)") {

  @Volatile
  private var defaultConstructor: Constructor<RemainingSeriesStrip>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("count", "message")

  override fun fromJson(reader: JsonReader): RemainingSeriesStrip? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // 0 is only a placeholder for the non-null Int; it reaches the object only when bit 0x1 has
    // been cleared.
    var count: Int = 0
    // A cleared bit marks a property present in the JSON; set bits fall back to constructor defaults
    var mask = -1
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // Unlike message, a null count leaves its bit set, so the declared default is used in
        // place of a value the property cannot hold.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          count = reader.nextInt()
          mask = mask and 0x1.inv()
        }
      }
      // A null message still clears its bit, so the property ends up null.
      1 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else message = reader.nextString()
        mask = mask and 0x2.inv()
      }
      else -> { /* Do nothing. */ }
      }
    }
    reader.endObject()
    // -4 means bits 0x1 and 0x2 are both cleared. Example: {"message":"x"} leaves mask at -3, so
    // the reflective path runs and count takes its default.
    if (mask == -4) {
      return RemainingSeriesStrip(
        count = count,
        message = message
      )
    }
    // Looked up once and cached: primitive int count, String message, the int mask and the marker.
    val defaultConstructor = this.defaultConstructor
        ?: RemainingSeriesStrip::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    return defaultConstructor.newInstance(count, message, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: RemainingSeriesStrip?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Both keys are always written; a null message is subject to the writer's serializeNulls
    // setting.
    writer.name("count").value(value_.count)
    writer.name("message").value(value_.message)
    writer.endObject()
  }
}
