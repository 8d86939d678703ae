/*
 * Reads and writes PlayerEventsEntityWrapper as a JSON object with a single events key, handing
 * the list itself to an adapter that Moshi supplies for List<PlayerEventsEntityForRequest>. The
 * delegate and the options table are built once in the constructor and reused by every call.
 */
package com.elsator.android.data.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

internal class KotshiPlayerEventsEntityWrapperJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PlayerEventsEntityWrapper>("KotshiJsonAdapter(PlayerEventsEntityWrapper)") {
    private val eventsAdapter: JsonAdapter<List<PlayerEventsEntityForRequest>>

    private val options: JsonReader.Options

    init {
        val tempType = Types.newParameterizedType(List::class.java, PlayerEventsEntityForRequest::class.java)
        // The third argument names the field in Moshi's error message if no adapter can be created
        // for the list type.
        eventsAdapter = moshi.adapter<List<PlayerEventsEntityForRequest>>(tempType, emptySet(), "events")
        options = JsonReader.Options.of("events")
    }

    override fun fromJson(reader: JsonReader): PlayerEventsEntityWrapper? {
        val wrapper: PlayerEventsEntityWrapper?
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            wrapper = null
        } else {
            var events: List<PlayerEventsEntityForRequest>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        events = this.eventsAdapter.fromJson(reader)
                    }
                }
            }
            reader.endObject()
            // A missing events key leaves events null, so the wrapper is built with null instead
            // of failing.
            wrapper = PlayerEventsEntityWrapper(events)
        }
        return wrapper
    }

    override fun toJson(writer: JsonWriter, value: PlayerEventsEntityWrapper?) {
        if (value === null) {
            writer.nullValue()
        }
        else {
            val jsonWriter = writer.beginObject().name("events")
            // The delegate writes the list as the value of the name just opened, on the same
            // writer that endObject then closes.
            this.eventsAdapter.toJson(jsonWriter, value.events)
            jsonWriter.endObject()
        }
    }
}
