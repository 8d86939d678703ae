/*
 * Records one player event per row in the events table, with session, source, seek, buffering and
 * series details; Room and Gson take the same snake_case names from the paired annotations, so a
 * stored row serializes with matching keys.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "events"
)
/**
 * An id of 0 on insert gets a generated key; timestamp is kept as text; seekPosition and
 * contentUnitId carry neither annotation, so their column and JSON key are the camelCase property
 * names.
 */
data class PlayerEventsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,

    @ColumnInfo(name = "event_name")
    @SerializedName("event_name")
    val eventName: String?,

    @ColumnInfo(name = "session_id")
    @SerializedName("session_id")
    val sessionId: String?,

    @ColumnInfo(name = "timestamp")
    @SerializedName("timestamp")
    val timestamp: String?,

    val seekPosition: Int?,
    val contentUnitId: Int?,


    @ColumnInfo(name = "event_uid")
    @SerializedName("event_uid")
    val eventUid: String?,

    @ColumnInfo(name = "source")
    @SerializedName("source")
    val source: String?,


    @ColumnInfo(name = "source_section")
    @SerializedName("source_section")
    val sourceSection: String?,

    @ColumnInfo(name = "device_type")
    @SerializedName("device_type")
    val deviceType: String?,

    @ColumnInfo(name = "play_type")
    @SerializedName("play_type")
    val playType: String?,

    @ColumnInfo(name = "series_id")
    @SerializedName("series_id")
    val seriesId: Int?,

    @ColumnInfo(name = "play_started_time")
    @SerializedName("play_started_time")
    val playStartedTime: Int?,
    @ColumnInfo(name = "play_buffer_time")
    @SerializedName("play_buffer_time")
    val playBufferTime: Int?,

    @ColumnInfo(name = "seekbar_moved")
    @SerializedName("seekbar_moved")
    val seekbarMoved: Boolean?,
)
