/*
 * Defines a Room row in the events table for one player event: its name, session, timestamp, seek
 * position, content and series ids, and playback timing. The Gson SerializedName keys match the
 * column names, except on seekPosition and contentUnitId, which have none.
 */
package com.elsator.android.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every column except id is nullable with a null default, so an event can be built with only the
 * fields it needs.
 */
@Entity(tableName = "events")
data class PlayerEventsEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @SerializedName("event_name") @ColumnInfo(name = "event_name") val eventName: String? = null,
    @SerializedName("session_id") @ColumnInfo(name = "session_id") val sessionId: String? = null,
    @SerializedName("timestamp") @ColumnInfo(name = "timestamp") val timestamp: String? = null,
    @ColumnInfo(name = "seek_position") val seekPosition: Int? = null,
    @ColumnInfo(name = "contentunit_id") val contentUnitId: Int? = null,
    @SerializedName("event_uid") @ColumnInfo(name = "event_uid") val eventUid: String? = null,
    @SerializedName("source") @ColumnInfo(name = "source") val source: String? = null,
    @SerializedName("device_type") @ColumnInfo(name = "device_type") val deviceType: String? = null,
    @SerializedName("play_type") @ColumnInfo(name = "play_type") val playType: String? = null,
    @SerializedName("series_id") @ColumnInfo(name = "series_id") val seriesId: Int? = null,
    @SerializedName("play_started_time") @ColumnInfo(name = "play_started_time") val playStartedTime: Int? = null,
    @SerializedName("play_buffer_time") @ColumnInfo(name = "play_buffer_time") val playBufferTime: Int? = null,
    @SerializedName("seekbar_moved") @ColumnInfo(name = "seekbar_moved") val seekbarMoved: Boolean? = null
)
