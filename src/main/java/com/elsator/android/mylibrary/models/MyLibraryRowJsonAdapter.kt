/*
 * Converts MyLibraryRow to and from JSON with Moshi, asking Moshi once at construction for an
 * adapter for each property type. fromJson scans the keys against a fixed options table and stores
 * each match in a nullable local, skipping unknown keys and their values. It builds the row only
 * after the closing brace, so the order of keys in the input does not matter. toJson writes all
 * six keys in the declared order.
 */
package com.elsator.android.mylibrary.models

import com.elsator.android.data.model.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyLibraryRowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MyLibraryRow>() {
  /**
   * Indexes 0 to 5 follow this list and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "series_list",
      "show_cta", "cta", "empty_message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val seriesListAdapter: JsonAdapter<List<Series>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "series")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showCta")

  /**
   * This is a separate field for the same String type and is used only for emptyMessage, which is
   * read without a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "emptyMessage")

  override fun fromJson(reader: JsonReader): MyLibraryRow {
    var type: String? = null
    var title: String? = null
    var series: List<Series>? = null
    var showCta: Boolean? = null
    var cta: String? = null
    var emptyMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> series = seriesListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series_list", reader)
        3 -> showCta = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showCta", "show_cta", reader)
        4 -> cta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta", reader)
        // Both a JSON null and a missing key leave emptyMessage null, and neither raises an error.
        5 -> emptyMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName and then skipValue discards an unrecognised entry such as
          // "extra":{...}, including any nested content.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This fails on the first absent required property in this order, so a row that lacks both
    // type and cta reports type.
    return MyLibraryRow(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        series = series ?: throw Util.missingProperty("series", "series_list", reader),
        showCta = showCta ?: throw Util.missingProperty("showCta", "show_cta", reader),
        cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
        emptyMessage = emptyMessage
    )
  }

  override fun toJson(writer: JsonWriter, value: MyLibraryRow?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("series_list")
    seriesListAdapter.toJson(writer, value.series)
    writer.name("show_cta")
    booleanAdapter.toJson(writer, value.showCta)
    writer.name("cta")
    stringAdapter.toJson(writer, value.cta)
    writer.name("empty_message")
    // Whether a null emptyMessage writes the key or is dropped depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.emptyMessage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MyLibraryRow)"
}
