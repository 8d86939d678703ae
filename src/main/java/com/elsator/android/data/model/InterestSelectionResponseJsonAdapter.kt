package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Parses and writes the one-key status object of InterestSelectionResponse. During parsing,
 * unknown keys are skipped, and a missing or null status throws. When writing, the object always
 * contains exactly the status key.
 */
class InterestSelectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestSelectionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): InterestSelectionResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 (status) is known. Every other key is skipped along with its whole value,
      // including nested objects.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here, naming both the Kotlin property and the JSON key.
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
      }
    }
    reader.endObject()
    // If the object had no status key, status is still null here, and missingProperty throws.
    return InterestSelectionResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InterestSelectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InterestSelectionResponse").append(')') }
}
