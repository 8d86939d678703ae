/*
 * Converts PlayerEventsEntityForRequest to and from JSON with Moshi, using the same snake_case
 * keys as the model. Reading walks the object once. It matches each key by its position in
 * options, decodes it with one of three shared nullable adapters, and clears a matching bit in a
 * mask. The mask then chooses between the plain constructor and a Kotlin default-argument
 * constructor found by reflection and cached in constructorRef. Writing emits all fifteen keys in
 * the fixed order of options.
 */
package com.elsator.android.data.model.player

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to fetch the String, Int and Boolean adapters once, at
 * construction; apart from the cached constructor, nothing is kept between calls.
 */
class PlayerEventsEntityForRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayerEventsEntityForRequest>() {
    /**
     * The position of each name is both the index selectName returns and the bit fromJson clears.
     * Reordering, inserting or removing a name means changing the when branches, the bit values
     * and the default-constructor argument order together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "event_name",
            "session_id",
            "timestamp",
            "event_uid",
            "user_id",
            "contentunit_id",
            "seek_position",
            "source",
            "source_section",
            "device_type",
            "play_type",
            "series_id",
            "play_started_time",
            "play_buffer_time",
            "seekbar_moved"
        )

    /**
     * One adapter serves all nine String fields, not only eventName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "eventName")

    /**
     * javaObjectType asks for the boxed Integer adapter, which the five nullable Int fields need.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "contentUnitId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "seekbarMoved")

    @Volatile
    private var constructorRef: Constructor<PlayerEventsEntityForRequest>? = null

    /**
     * The reader must be positioned at a JSON object, or beginObject fails.
     */
    override fun fromJson(reader: JsonReader): PlayerEventsEntityForRequest {
        reader.beginObject()

        // A field whose key is missing stays null, so a missing key and an explicit null end with
        // the same value; only the mask records which keys appeared.
        var eventName: String? = null
        var sessionId: String? = null
        var timestamp: String? = null
        var eventUid: String? = null
        var userIdd: String? = null
        var contentUnitId: Int? = null
        var seekPosition: Int? = null
        var source: String? = null
        var sourceSection: String? = null
        var deviceType: String? = null
        var playType: String? = null
        var seriesId: Int? = null
        var playStartedTime: Int? = null
        var playBufferTime: Int? = null
        var seekbarMoved: Boolean? = null

        // Each bit still set marks a parameter that was absent and takes its default value
        var mask = -1

        // Keys may come in any order. A repeated key overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects and
                    // arrays included, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eventName = nullableStringAdapter.fromJson(reader)
                    // Option i clears bit i, here bit 0 (value 1). The bit is cleared even when
                    // the decoded value is null, which marks the key as present.
                    mask = mask and 1.inv()
                }

                1 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    timestamp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    eventUid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    userIdd = nullableStringAdapter.fromJson(reader)
                    // From bit 4 on, the masks are written in hex: 0x10 is bit 4, up to 0x4000 for
                    // bit 14.
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    contentUnitId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    seekPosition = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    sourceSection = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    deviceType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    playType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    seriesId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    playStartedTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    playBufferTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    seekbarMoved = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
            }
        }

        reader.endObject()

        // When all fifteen keys are present, bits 0 to 14 of -1 are cleared, leaving 0xFFFF8000,
        // which is -32768 as an Int. Example: an object with only event_name and session_id leaves
        // -1 and not 3 = -4, so the else branch runs.
        return if (mask == -32768) {
            PlayerEventsEntityForRequest(
                eventName = eventName,
                sessionId = sessionId,
                timestamp = timestamp,
                eventUid = eventUid,
                userIdd = userIdd,
                contentUnitId = contentUnitId,
                seekPosition = seekPosition,
                source = source,
                sourceSection = sourceSection,
                deviceType = deviceType,
                playType = playType,
                seriesId = seriesId,
                playStartedTime = playStartedTime,
                playBufferTime = playBufferTime,
                seekbarMoved = seekbarMoved
            )
        } else {
            // Kotlin's synthetic constructor takes the fifteen parameters, then an int whose set
            // bits name the parameters to default, then a DefaultConstructorMarker slot. Since
            // every default here is null, the result matches what the plain constructor would
            // build from the same locals.
            val localConstructor = constructorRef ?: PlayerEventsEntityForRequest::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            // The trailing null fills the marker slot. Reflection failures from the lookup or from
            // newInstance propagate to the caller of fromJson.
            localConstructor.newInstance(
                eventName,
                sessionId,
                timestamp,
                eventUid,
                userIdd,
                contentUnitId,
                seekPosition,
                source,
                sourceSection,
                deviceType,
                playType,
                seriesId,
                playStartedTime,
                playBufferTime,
                seekbarMoved,
                mask,
                null
            )
        }
    }

    /**
     * A null top-level value is rejected instead of written as JSON null; writing it needs a
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: PlayerEventsEntityForRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options. Whether a null field appears as JSON null
        // or is left out depends on the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("event_name")
        nullableStringAdapter.toJson(writer, value_.eventName)

        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value_.sessionId)

        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)

        writer.name("event_uid")
        nullableStringAdapter.toJson(writer, value_.eventUid)

        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userIdd)

        writer.name("contentunit_id")
        nullableIntAdapter.toJson(writer, value_.contentUnitId)

        writer.name("seek_position")
        nullableIntAdapter.toJson(writer, value_.seekPosition)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)

        writer.name("source_section")
        nullableStringAdapter.toJson(writer, value_.sourceSection)

        writer.name("device_type")
        nullableStringAdapter.toJson(writer, value_.deviceType)

        writer.name("play_type")
        nullableStringAdapter.toJson(writer, value_.playType)

        writer.name("series_id")
        nullableIntAdapter.toJson(writer, value_.seriesId)

        writer.name("play_started_time")
        nullableIntAdapter.toJson(writer, value_.playStartedTime)

        writer.name("play_buffer_time")
        nullableIntAdapter.toJson(writer, value_.playBufferTime)

        writer.name("seekbar_moved")
        nullableBooleanAdapter.toJson(writer, value_.seekbarMoved)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayerEventsEntityForRequest)"
    }
}
