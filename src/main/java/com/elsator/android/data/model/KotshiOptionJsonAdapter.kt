/*
 * Reads and writes Option as a JSON object with "text" and "value" keys. A bit mask records which
 * properties were taken from the JSON. When both were, the primary constructor is called.
 * Otherwise a cached reflective defaults constructor fills the rest with declared defaults.
 * Unknown keys are skipped, and toJson writes both names on every call.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class KotshiOptionJsonAdapter : NamedJsonAdapter<Option>("KotshiJsonAdapter(Option)") {

  private val options: JsonReader.Options = JsonReader.Options.of("text", "value")

  @Volatile
  private var defaultConstructor: Constructor<Option>? = null

  override fun fromJson(reader: JsonReader): Option? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()

    var text: String? = null
    // Only a placeholder: if bit 2 stays set, the defaults constructor ignores this 0 and uses the
    // declared default.
    var value_: Int = 0
    // A cleared bit marks a property read from the JSON; set bits take their default values.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> text = reader.nextString()
          }
          // Unlike "value", a null text still clears its bit, so text ends up null rather than its
          // default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A null value keeps the default.
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> {
              value_ = reader.nextInt()
              mask0 = mask0 and 2.inv()
            }
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"a","value":null} leaves mask0 at ~1 (-2), not ~3 (-4), so value takes its
    // default.
    return if (mask0 == 3.inv()) {
      Option(
          text = text,
          value = value_
      )
    } else {
      // Takes String, then the int value, then the int mask, then the marker; the order must match
      // the class's constructor or getDeclaredConstructor throws.
      val localConstructor: Constructor<Option> = this.defaultConstructor ?: Option::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Integer.TYPE, DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      localConstructor.newInstance(
          text,
          value_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Option?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    // Whether a null text is written as null or omitted depends on the writer's serializeNulls
    // setting.
    writer.value(value_.text)
    writer.name("value")
    writer.value(value_.value)
    writer.endObject()
  }
}
