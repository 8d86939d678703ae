/*
 * Converts SeriesRejectionApiResponse to and from JSON with Moshi. The list itself goes through a
 * List<Rejection> adapter that the Moshi instance supplies at construction. Reading walks the
 * object's names, keeps the last "reasons" value seen and skips every other key. Writing emits a
 * single "reasons" entry.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [SeriesRejectionApiResponse].
 */

class SeriesRejectionApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesRejectionApiResponse>() {
  /**
   * Index 0 from selectName means "reasons"; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reasons")

  private val listOfRejectionAdapter: JsonAdapter<List<Rejection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rejection::class.java), emptySet(), "reasons")

  public override fun fromJson(reader: JsonReader): SeriesRejectionApiResponse {
    var reasons: List<Rejection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "reasons" key that is present but null fails here, while a missing key fails below
        // when the object is built.
        0 -> reasons = listOfRejectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons", "reasons",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesRejectionApiResponse(
        reasons = reasons ?: throw Util.missingProperty("reasons", "reasons", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SeriesRejectionApiResponse?) {
    if (value == null) {
      // A null value is rejected; wrapping the adapter with nullSafe() is what lets null through.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reasons")
    listOfRejectionAdapter.toJson(writer, value.reasons)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SeriesRejectionApiResponse)"
}
