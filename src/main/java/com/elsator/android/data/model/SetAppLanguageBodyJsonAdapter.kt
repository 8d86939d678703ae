/*
 * Converts SetAppLanguageBody to and from a JSON object with one required string key, lang.
 * Because language has no default, no bit mask or reflected constructor is needed: fromJson either
 * builds the object or throws.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SetAppLanguageBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetAppLanguageBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lang")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SetAppLanguageBody").append(')') }

  override fun fromJson(reader: JsonReader): SetAppLanguageBody {
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      // A JSON null here throws at once instead of being stored.
      0 -> language = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("language",
          "lang", reader)
      }
    }
    reader.endObject()
    // If lang never appeared, language is still null and missingProperty throws; unknown keys were
    // skipped and do not affect this.
    return SetAppLanguageBody(
      language = language ?: throw JsonUtil.missingProperty("language", "lang", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetAppLanguageBody?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }
}
