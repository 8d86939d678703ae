/*
 * Converts between JSON objects and PlayerEventsEntityWrapper using Moshi's streaming reader and
 * writer. The list adapter is built once from the Moshi instance and handles the "events" value in
 * both directions. fromJson matches names against the prebuilt options table, and toJson writes
 * that same single name.
 */
package com.elsator.android.data.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PlayerEventsEntityWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerEventsEntityWrapper>() {
  /**
   * selectName returns index 0 for "events" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  private val nullableListOfPlayerEventsEntityForRequestAdapter: JsonAdapter<List<PlayerEventsEntityForRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlayerEventsEntityForRequest::class.java),
      emptySet(), "events")

  public override fun fromJson(reader: JsonReader): PlayerEventsEntityWrapper {
    // Stays null when the object has no "events" name; if the name appears twice, the later value
    // overwrites the earlier one.
    var events: List<PlayerEventsEntityForRequest>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> events = nullableListOfPlayerEventsEntityForRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlayerEventsEntityWrapper(
        events = events
    )
  }

  /**
   * A null wrapper throws instead of writing JSON null. A wrapper whose events is null still
   * writes the "events" name and hands the null to the list adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: PlayerEventsEntityWrapper?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    nullableListOfPlayerEventsEntityForRequestAdapter.toJson(writer, value_.events)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PlayerEventsEntityWrapper").append(')')
  }
}
