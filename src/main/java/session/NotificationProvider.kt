/*
 * media3 calls createNotification whenever the session's notification has to change. Each call
 * makes sure the channel exists and reads the player's state. It then builds the actions: index 0
 * is play or pause, followed by one action per custom-layout button in layout order. The compact
 * view shows the first three of these at most, and the result always carries the same notification
 * id, so each new build replaces the last.
 */
package session

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper
import com.elsator.android.R
import com.google.common.collect.ImmutableList

/**
 * Builds PlaybackService's media notification: play or pause, then the session's custom layout
 * buttons (rewind, forward, next), with the playing item's title. It builds the notification with
 * the NotificationCompat of the androidx.core in the build (media3's own provider asks for a newer
 * one on Android 12 and later).
 */
@UnstableApi
class NotificationProvider(private val context: Context) : MediaNotification.Provider {

    override fun createNotification(
        mediaSession: MediaSession,
        customLayout: ImmutableList<CommandButton>,
        actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback,
    ): MediaNotification {
        // Reuses media3's default channel id and name, so this notification shares media3's
        // channel.
        val channelId = DefaultMediaNotificationProvider.DEFAULT_CHANNEL_ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists changes nothing but its name, so calling
            // this on every build is harmless. Low importance posts the notification without
            // sound.
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(channelId, context.getString(DefaultMediaNotificationProvider.DEFAULT_CHANNEL_NAME_RESOURCE_ID), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val player = mediaSession.player
        // Uses playWhenReady rather than isPlaying, so a buffering player still shows Pause and
        // the notification stays ongoing, which means the user cannot swipe it away.
        val playing = player.playWhenReady
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(player.mediaMetadata.title)
            .setContentText(player.mediaMetadata.artist)
            .setContentIntent(mediaSession.sessionActivity)
            .setOnlyAlertOnce(true)
            .setOngoing(playing)
            .addAction(
                actionFactory.createMediaAction(
                    mediaSession,
                    IconCompat.createWithResource(context, if (playing) R.drawable.exo_icon_pause else R.drawable.exo_icon_play),
                    if (playing) "Pause" else "Play",
                    Player.COMMAND_PLAY_PAUSE,
                )
            )
        // Each custom button lands at its layout index plus one, after play or pause.
        customLayout.forEach { builder.addAction(actionFactory.createCustomActionFromCustomCommandButton(mediaSession, it)) }
        // Compact indices are 0 up to min(3, buttons + 1) - 1. With rewind, forward and next, that
        // is min(3, 4) = 3, giving [0, 1, 2]: play or pause, rewind and forward, so next appears
        // only when the notification is expanded. An empty layout gives [0].
        builder.setStyle(MediaStyleNotificationHelper.MediaStyle(mediaSession).setShowActionsInCompactView(*IntArray(minOf(3, customLayout.size + 1)) { it }))
        return MediaNotification(DefaultMediaNotificationProvider.DEFAULT_NOTIFICATION_ID, builder.build())
    }

    /**
     * Returns false for every custom command; this provider does not handle any itself.
     */
    override fun handleCustomCommand(session: MediaSession, action: String, extras: android.os.Bundle): Boolean = false
}
