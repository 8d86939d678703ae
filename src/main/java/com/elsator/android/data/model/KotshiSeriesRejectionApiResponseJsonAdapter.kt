/*
 * Reads and writes a SeriesRejectionApiResponse whose single required key "reasons" holds a list
 * of Rejection objects, decoded by a nested adapter. With no optional properties there is no mask
 * and no reflective constructor. fromJson builds the object directly once the list is known to be
 * non-null, and toJson always writes the key.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiSeriesRejectionApiResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<SeriesRejectionApiResponse>("KotshiJsonAdapter(SeriesRejectionApiResponse)") {

  private val reasonsAdapter: JsonAdapter<List<Rejection>> = moshi.adapter(Types.newParameterizedType(List::class.java, Rejection::class.java),
      emptySet(), "reasons")

  private val options: JsonReader.Options = JsonReader.Options.of("reasons")

  override fun fromJson(reader: JsonReader): SeriesRejectionApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var reasons: List<Rejection>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier list, and unknown keys are skipped below.
        0 -> reasons = reasonsAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // Both a missing key and an explicit JSON null end up here, and either makes fromJson throw.
    if (reasons == null) {
      errorBuilder = errorBuilder.appendNullableError("reasons", "reasons")
    }
    if (errorBuilder != null) {
      // Missing required properties are reported together with the reader's path.
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // reasons cannot be null at this point, because the check above throws otherwise.
    return SeriesRejectionApiResponse(
        reasons = reasons!!
    )
  }

  override fun toJson(writer: JsonWriter, value: SeriesRejectionApiResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("reasons")
    reasonsAdapter.toJson(writer, value.reasons)
    writer.endObject()
  }
}
