/*
 * Reads and writes GetMyLibraryResponse as a JSON object with the single key items, handing each
 * row to a list adapter obtained from Moshi at construction; any other key is skipped along with
 * its value.
 */
package com.elsator.android.mylibrary.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetMyLibraryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetMyLibraryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The List<MyLibraryRow> type is built at runtime because generic type arguments are erased, so
   * each element is then handled by MyLibraryRow's own adapter.
   */
  private val itemsAdapter: JsonAdapter<List<MyLibraryRow>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MyLibraryRow::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): GetMyLibraryResponse {
    var items: List<MyLibraryRow>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null items value is rejected, while an empty array yields an empty list.
        0 -> items = itemsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When items is absent this throws; for example, {"other":1} skips other and then fails here.
    return GetMyLibraryResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetMyLibraryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetMyLibraryResponse)"
}
