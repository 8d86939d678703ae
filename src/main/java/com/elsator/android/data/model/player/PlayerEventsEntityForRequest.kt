/*
 * Describes one player event as a flat request body. Its fifteen nullable fields map to snake_case
 * JSON keys. Each key is given twice, so Gson (through the backing field) and Moshi (through the
 * generated adapter) read and write the same names. The extra constructor takes every field except
 * sourceSection and passes null in its place, so objects built through it never carry that value.
 */
package com.elsator.android.data.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an instance can be built from any subset of values. Because of
 * those defaults, Kotlin also emits a synthetic constructor that takes a bit mask of which
 * arguments to default; the reflective path in the Moshi adapter looks that constructor up.
 * userIdd keeps its spelling and is still sent as user_id.
 */
@JsonClass(generateAdapter = true)
data class PlayerEventsEntityForRequest(
    @field:SerializedName("event_name")
    @Json(name = "event_name")
    val eventName: String? = null,

    @field:SerializedName("session_id")
    @Json(name = "session_id")
    val sessionId: String? = null,

    @field:SerializedName("timestamp")
    @Json(name = "timestamp")
    val timestamp: String? = null,

    @field:SerializedName("event_uid")
    @Json(name = "event_uid")
    val eventUid: String? = null,

    @field:SerializedName("user_id")
    @Json(name = "user_id")
    val userIdd: String? = null,

    @field:SerializedName("contentunit_id")
    @Json(name = "contentunit_id")
    val contentUnitId: Int? = null,

    @field:SerializedName("seek_position")
    @Json(name = "seek_position")
    val seekPosition: Int? = null,

    @field:SerializedName("source")
    @Json(name = "source")
    val source: String? = null,

    @field:SerializedName("source_section")
    @Json(name = "source_section")
    val sourceSection: String? = null,

    @field:SerializedName("device_type")
    @Json(name = "device_type")
    val deviceType: String? = null,

    @field:SerializedName("play_type")
    @Json(name = "play_type")
    val playType: String? = null,

    @field:SerializedName("series_id")
    @Json(name = "series_id")
    val seriesId: Int? = null,

    @field:SerializedName("play_started_time")
    @Json(name = "play_started_time")
    val playStartedTime: Int? = null,

    @field:SerializedName("play_buffer_time")
    @Json(name = "play_buffer_time")
    val playBufferTime: Int? = null,

    @field:SerializedName("seekbar_moved")
    @Json(name = "seekbar_moved")
    val seekbarMoved: Boolean? = null
) {
    /** The parameter list KotshiPlayerEventsEntityForRequestJsonAdapter calls (no sourceSection). */
    constructor(
        eventName: String? = null, sessionId: String? = null, timestamp: String? = null,
        eventUid: String? = null, userIdd: String? = null, contentUnitId: Int? = null,
        seekPosition: Int? = null, source: String? = null, deviceType: String? = null,
        playType: String? = null, seriesId: Int? = null, playStartedTime: Int? = null,
        playBufferTime: Int? = null, seekbarMoved: Boolean? = null
    ) : this(
        eventName, sessionId, timestamp, eventUid, userIdd, contentUnitId, seekPosition, source, null,
        deviceType, playType, seriesId, playStartedTime, playBufferTime, seekbarMoved
    )
}
