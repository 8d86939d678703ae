/*
 * Converts MinimumVersionInfo to and from JSON with Moshi, reading and writing every field through
 * one shared nullable String adapter in the key order held by options.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MinimumVersionInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MinimumVersionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "description",
      "btn_text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  override fun toString(): String = "GeneratedJsonAdapter(MinimumVersionInfo)"

  override fun fromJson(reader: JsonReader): MinimumVersionInfo {
    var image: String? = null
    var title: String? = null
    var description: String? = null
    var btnText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for names not listed, whose name and
      // value are both skipped so extra keys are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> image = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> btnText = nullableStringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // Unlike MediaDetails, no field has a default, so no mask is needed: a missing or null key
    // simply leaves its field null.
    return MinimumVersionInfo(
      image = image,
      title = title,
      description = description,
      btnText = btnText
    )
  }

  /**
   * A null value throws instead of writing JSON null; each field is written under its snake_case
   * key, null or not.
   */
  override fun toJson(writer: JsonWriter, value_: MinimumVersionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("btn_text")
    nullableStringAdapter.toJson(writer, value_.btnText)
    writer.endObject()
  }
}
