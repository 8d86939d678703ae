package com.elsator.android.manager

import com.elsator.android.ElsatorApplication
import com.elsator.android.database.DatabaseListener
import com.elsator.android.database.entity.PlayerEventsEntity
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Records player events (play, pause, seek, finish...) in the local events table, from which
 * they are sent to the server in batches. Writes run on one background thread, in call order.
 * The players call it in three forms; values the table has no column for (adaptive url,
 * auto-play type, show, player state, video size, category) are not stored.
 */
object PlayerEventsManager {

    private val writer = Executors.newSingleThreadExecutor()

    /** Video players: position, unit, screen, "series" or "video", series and timings. */
    fun sendEvent(
        eventName: String,
        sessionId: String,
        unitSeconds: Number?,
        unitId: Int?,
        sourceScreen: String?,
        type: String,
        seriesId: Int?,
        playDuration: Int,
        bufferDuration: Int,
        playByUser: Boolean?
    ) = store(eventName, sessionId, unitSeconds, unitId, sourceScreen, type, seriesId, playDuration, bufferDuration, playByUser)

    /** The same, from players that also know the section they were opened from. */
    fun sendEvent(
        eventName: String,
        sessionId: String,
        unitSeconds: Number?,
        unitId: Int?,
        sourceScreen: String?,
        sourceSection: String?,
        type: String,
        seriesId: Int?,
        playDuration: Int,
        bufferDuration: Int,
        playByUser: Boolean?
    ) = store(eventName, sessionId, unitSeconds, unitId, sourceScreen, type, seriesId, playDuration, bufferDuration, playByUser)

    /** Series players: the content played is the series itself when contentType is "series". */
    fun sendEvent(
        eventName: String,
        sessionId: String,
        currentPosition: Number?,
        duration: Number?,
        sourceScreen: String?,
        sourceSection: String?,
        contentType: String?,
        contentId: Int?,
        playStartedTime: Int,
        playBufferTime: Int,
        seekBarMoved: Boolean?,
        isAdaptiveUrl: Boolean = false,
        autoPlayType: String? = null,
        showSlug: String? = null,
        playerState: String? = null,
        videoSize: String? = null,
        categorySlug: String? = null
    ) {
        val isSeries = contentType == "series"
        store(
            eventName, sessionId, currentPosition, if (isSeries) null else contentId, sourceScreen,
            contentType, if (isSeries) contentId else null, playStartedTime, playBufferTime, seekBarMoved
        )
    }

    private fun store(
        eventName: String,
        sessionId: String,
        position: Number?,
        contentUnitId: Int?,
        source: String?,
        playType: String?,
        seriesId: Int?,
        playStartedTime: Int,
        playBufferTime: Int,
        seekbarMoved: Boolean?
    ) {
        val entity = PlayerEventsEntity(
            id = 0,
            eventName = eventName,
            sessionId = sessionId,
            timestamp = System.currentTimeMillis().toString(),
            seekPosition = position?.toInt(),
            contentUnitId = contentUnitId,
            eventUid = UUID.randomUUID().toString(),
            source = source,
            deviceType = "android",
            playType = playType,
            seriesId = seriesId,
            playStartedTime = playStartedTime,
            playBufferTime = playBufferTime,
            seekbarMoved = seekbarMoved
        )
        writer.execute {
            PlayerEventsDatabaseManager(ElsatorApplication.getInstance(), object : DatabaseListener<PlayerEventsEntity> {})
                .insert(entity)
        }
    }
}
