/*
 * Converts Rejection objects to and from JSON objects with "reason" and "rejected_on". Reading
 * always calls the primary constructor, so a key that is absent or null leaves its property null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRejectionJsonAdapter : NamedJsonAdapter<Rejection>("KotshiJsonAdapter(Rejection)") {

  private val options: JsonReader.Options = JsonReader.Options.of("reason", "rejected_on")

  override fun fromJson(reader: JsonReader): Rejection? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var reason: String? = null
    var rejected_on: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Keys other than the two known ones are skipped together with their value.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else reason = reader.nextString()
      }
      1 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else rejected_on = reader.nextString()
      }
      else -> { /* Do nothing. */ }
      }
    }
    reader.endObject()
    return Rejection(
      reason = reason,
      rejectedOn = rejected_on
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rejection?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Both keys are always written; a null value is kept or dropped according to the writer's
    // serializeNulls setting.
    writer.name("reason").value(value_.reason)
    writer.name("rejected_on").value(value_.rejectedOn)
    writer.endObject()
  }
}
