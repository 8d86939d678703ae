/*
 * Reads and writes WebViewData as a JSON object with url and title strings, with no default
 * handling: a missing, null or unknown key never changes which constructor runs.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

class KotshiWebViewDataJsonAdapter : NamedJsonAdapter<WebViewData>("KotshiJsonAdapter(WebViewData)") {
  private val options: Options = Options.of("url", "title")

  override fun toJson(writer: JsonWriter, v: WebViewData?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
        .name("url").value(v.url)
        .name("title").value(v.title)
        .endObject()
  }

  override fun fromJson(reader: JsonReader): WebViewData? {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _url: String? = null
    var _title: String? = null
    while (reader.hasNext()) {
      // Other keys return -1 and are skipped along with their values; a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _url = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _title = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key and a JSON null both leave the property null, so the two cases cannot be told
    // apart after reading; the constructor is called directly every time.
    return WebViewData(
        url = _url,
        title = _title
    )
  }
}
