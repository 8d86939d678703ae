/*
 * Converts PlayerEventsEntityForRequest objects to and from JSON with Moshi's streaming reader and
 * writer, using fourteen snake_case keys. fromJson matches each key against a prebuilt options
 * table, reads its value into a local variable and clears that key's bit in a mask. After the
 * object closes, the mask decides between the plain constructor and a reflectively found one that
 * fills in defaults for keys that never appeared. That reflective constructor is cached in a field
 * shared across calls, and toJson writes the same fourteen keys in the same order.
 */
package com.elsator.android.data.model.player

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPlayerEventsEntityForRequestJsonAdapter : NamedJsonAdapter<PlayerEventsEntityForRequest>("KotshiJsonAdapter(PlayerEventsEntityForRequest)") {
    @Volatile
    private var defaultConstructor: Constructor<PlayerEventsEntityForRequest>? = null

    /**
     * The position of each name here is the index selectName returns and the when branch that
     * handles it, and it also fixes the mask bit: index i clears bit 2^i, so reordering this list
     * means changing the branches and bit values with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_name", "session_id", "timestamp", "event_uid", "user_id", "contentunit_id", "seek_position", "source", "device_type", "play_type", "series_id", "play_started_time", "play_buffer_time", "seekbar_moved")

    override fun fromJson(reader: JsonReader): PlayerEventsEntityForRequest? {
        val request: PlayerEventsEntityForRequest?
        if (reader.peek() === JsonReader.Token.NULL) {
            // A JSON null at the top level consumes the token and yields a null object without
            // reading any fields.
            reader.nextNull<Any>()
            request = null
        } else {
            // Starts with every bit set; each key found clears its own bit, so the bits still set
            // at the end mark keys absent from the input. The locals below stay null unless a
            // non-null value is read.
            var missingProperties = -1
            var eventName: String? = null
            var sessionId: String? = null
            var timestamp: String? = null
            var eventUid: String? = null
            var userId: String? = null
            var contentUnitId: Int? = null
            var seekPosition: Int? = null
            var source: String? = null
            var deviceType: String? = null
            var playType: String? = null
            var seriesId: Int? = null
            var playStartedTime: Int? = null
            var playBufferTime: Int? = null
            var seekbarMoved: Boolean? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    -1 -> {
                        // Keys not in the options table are dropped along with their whole value,
                        // nested objects included, so extra fields in the input don't break
                        // parsing.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // An explicit JSON null is skipped but still clears the bit below, so the
                        // property counts as present and receives null rather than its default;
                        // every branch follows this pattern.
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            eventName = reader.nextString()
                        }
                        // Clears bit 0, for event_name; the later branches clear 2, 4, 8 and so on
                        // up to 8192 for seekbar_moved.
                        missingProperties = missingProperties and 1.inv()
                    }
                    1 -> {
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            sessionId = reader.nextString()
                        }
                        missingProperties = missingProperties and 2.inv()
                    }
                    2 -> {
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            timestamp = reader.nextString()
                        }
                        missingProperties = missingProperties and 4.inv()
                    }
                    3 -> {
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            eventUid = reader.nextString()
                        }
                        missingProperties = missingProperties and 8.inv()
                    }
                    4 -> {
                        val value: String
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            value = reader.nextString()
                            userId = value
                        }
                        missingProperties = missingProperties and 16.inv()
                    }
                    5 -> {
                        val value: Int
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            // nextInt throws rather than rounding if the number has a fractional
                            // part or does not fit in an Int, which fails the whole parse.
                            value = reader.nextInt()
                            contentUnitId = value
                        }
                        missingProperties = missingProperties and  32.inv()
                    }
                    6 -> {
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            seekPosition = reader.nextInt()
                        }
                        missingProperties = missingProperties and  64.inv()
                    }
                    7 -> {
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            source = reader.nextString()
                        }
                        missingProperties = missingProperties and  128.inv()
                    }
                    8 -> {
                        val value: String
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            value = reader.nextString()
                            deviceType = value
                        }
                        missingProperties = missingProperties and  256.inv()
                    }
                    9 -> {
                        val value: String
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            value = reader.nextString()
                            playType = value
                        }
                        missingProperties = missingProperties and  512.inv()
                    }
                    10 -> {
                        val value: Int
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            value = reader.nextInt()
                            seriesId = value
                        }
                        missingProperties = missingProperties and  1024.inv()
                    }
                    11 -> {
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            playStartedTime = reader.nextInt()
                        }
                        missingProperties = missingProperties and  2048.inv()
                    }
                    12 -> {
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            playBufferTime = reader.nextInt()
                        }
                        missingProperties = missingProperties and  4096.inv()
                    }
                    13 -> {
                        val value: Boolean
                        if (reader.peek() === JsonReader.Token.NULL) {
                            reader.skipValue()
                        }
                        else {
                            value = reader.nextBoolean()
                            seekbarMoved = value
                        }
                        missingProperties = missingProperties and  8192.inv()
                    }
                }
            }
            reader.endObject()
            // -16384: the bits of all 14 properties are cleared, so every property was present
            if (missingProperties == -16384) {
                // Reached only when all fourteen keys appeared, some possibly with null values, so
                // no defaults are needed and the normal constructor is called directly.
                request = PlayerEventsEntityForRequest(eventName, sessionId, timestamp, eventUid, userId, contentUnitId, seekPosition, source, deviceType, playType, seriesId, playStartedTime, playBufferTime, seekbarMoved)
            }
            else {
                // Some properties are missing: use the synthetic constructor that applies the defaults
                val constructor = defaultConstructor ?: PlayerEventsEntityForRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { defaultConstructor = it }
                // The mask goes in as the trailing Int, where a set bit tells the constructor to
                // use that parameter's default; if only event_name and session_id were absent,
                // missingProperties is -16384 or 3, that is -16381, so bits 0 and 1 select
                // defaults and the passed nulls are ignored. The final null fills the
                // DefaultConstructorMarker slot. The parameter types looked up above must stay in
                // step with the primary constructor, or getDeclaredConstructor throws
                // NoSuchMethodException the first time a partial object is parsed.
                request = constructor.newInstance(eventName, sessionId, timestamp, eventUid, userId, contentUnitId, seekPosition, source, deviceType, playType, seriesId, playStartedTime, playBufferTime, seekbarMoved, missingProperties, null)
            }
        }
        return request
    }

    override fun toJson(writer: JsonWriter, value: PlayerEventsEntityForRequest?) {
        if (value === null) {
            writer.nullValue()
        }
        else {
            // Writes keys in the same order as the options table; nullable values reach the writer
            // as null, so whether a null key appears in the output depends on the writer's
            // serializeNulls setting.
            writer.beginObject().name("event_name").value(value.eventName).name("session_id").value(value.sessionId).name("timestamp").value(value.timestamp).name("event_uid").value(value.eventUid).name("user_id").value(value.userIdd).name("contentunit_id").value(value.contentUnitId).name("seek_position").value(value.seekPosition).name("source").value(value.source).name("device_type").value(value.deviceType).name("play_type").value(value.playType).name("series_id").value(value.seriesId).name("play_started_time").value(value.playStartedTime).name("play_buffer_time").value(value.playBufferTime).name("seekbar_moved").value(value.seekbarMoved).endObject()
        }
    }
}
