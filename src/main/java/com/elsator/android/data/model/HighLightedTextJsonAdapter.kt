/*
 * Converts HighLightedText to and from JSON with Moshi. Both properties are required, so fromJson
 * keeps no mask or defaults constructor. It rejects a JSON null at once and rejects an absent key
 * after the object ends. toJson writes both keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HighLightedTextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HighLightedText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "highlight_text")

  /**
   * One non-null String adapter serves both keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HighLightedText").append(')')
  }

  override fun fromJson(reader: JsonReader): HighLightedText {
      var text: String? = null
      var highlightText: String? = null
      reader.beginObject()
      // A repeated key overwrites the earlier value.
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // An explicit null fails here, naming both the property and its JSON key.
                  text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                      reader)
              }
              1 -> {
                  highlightText = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("highlightText", "highlight_text", reader)
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A key that never appeared leaves its local as null, which throws here; text is checked
      // before highlightText.
      return HighLightedText(
          text = text ?: throw Util.missingProperty("text", "text", reader),
          highlightText = highlightText ?: throw Util.missingProperty("highlightText", "highlight_text",
              reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: HighLightedText?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("text")
      stringAdapter.toJson(writer, value_.text)
      writer.name("highlight_text")
      stringAdapter.toJson(writer, value_.highlightText)
      writer.endObject()
  }
}
