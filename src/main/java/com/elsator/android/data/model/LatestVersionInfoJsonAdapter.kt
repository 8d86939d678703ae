/*
 * Reads and writes LatestVersionInfo through Moshi's streaming API, using one shared
 * nullable-string adapter for all five keys. fromJson walks the object once, keeps the last value
 * seen for each known key and skips any other key, then builds the model. toJson writes the five
 * keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LatestVersionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LatestVersionInfo>() {
  /**
   * The position of each name here is the branch number that selectName returns below, so
   * reordering this list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "image",
      "title",
      "description",
      "btn_text",
      "skip_btn_text")

  /**
   * One adapter is enough because every property is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "image")


  override fun fromJson(reader: JsonReader): LatestVersionInfo {
    reader.beginObject()

    var image: String? = null
    var title: String? = null
    var description: String? = null
    var btnText: String? = null
    var skipBtnText: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, and a missing key leaves its property null;
      // for example, {"title":"Hi","x":1} yields only title set, with x skipped.
      when (reader.selectName(options)) {
        0 -> image = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> btnText = nullableStringAdapter.fromJson(reader)
        4 -> skipBtnText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return LatestVersionInfo(
        image = image,
        title = title,
        description = description,
        btnText = btnText,
        skipBtnText = skipBtnText)
  }

  override fun toJson(writer: JsonWriter, value_: LatestVersionInfo?) {
    // A null model throws here instead of being written as JSON null.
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
    writer.name("skip_btn_text")
    nullableStringAdapter.toJson(writer, value_.skipBtnText)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"LatestVersionInfo"})"
}
