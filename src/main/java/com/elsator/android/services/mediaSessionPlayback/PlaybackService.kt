/*
 * Runs background media playback as a Media3 session service. One ExoPlayer and one MediaSession
 * live in the companion object, so a later service instance reuses them instead of building new
 * ones; onDestroy releases both and clears them. Controllers get one custom button per
 * MediaButtons entry, and onConnect allows each button's command so it can reach onCustomCommand.
 * onCustomCommand turns those commands into RxBus events and ignores further commands for a second
 * after one is handled. Audio focus is requested whenever playback is meant to run and abandoned
 * when the task is removed or the service is destroyed.
 */
package com.elsator.android.services.mediaSessionPlayback

import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.MediaButtons

import logging.Logger

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import audio.FocusChangeListener

import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent.Action

import session.NotificationProvider
import session.PlayerWrapper

import state.AppState

@UnstableApi
class PlaybackService : MediaSessionService(), MediaSession.Callback {

    /**
     * These outlive any one service instance; onCreate fills them only while null and onDestroy
     * sets them back to null.
     */
    companion object {
        // Shared player and session instances
        var sharedPlayer: ExoPlayer? = null
        var sharedSession: MediaSession? = null
    }

    private lateinit var player: Player
    private var session: MediaSession? = null
    var isStarted = false
    /**
     * Debounce flag for onCustomCommand; set on a handled command and cleared by a delayed task
     * one second later.
     */
    private var commandHandled = false
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Used only by the request built on API 26 and above; older devices request focus by stream
     * type instead.
     */
    private val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_MEDIA)  // Defines the usage, e.g., media playback
        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)  // Defines the content type as movie
        .build()

    /**
     * Holds one button per MediaButtons entry, in enum order; onConnect reads the same list to
     * decide which custom commands controllers may send.
     */
    private val customLayout =
        MediaButtons.entries.map { command ->
            val extras = Bundle().apply {
                // Each button carries its viewIndex under this extras key, for the compact view of
                // the notification.
                putInt(
                    "androidx.media3.session.command.COMPACT_VIEW_INDEX",
                    command.viewIndex
                )
            }
            CommandButton.Builder()
                .setDisplayName(command.displayName)
                .setSessionCommand(SessionCommand(command.commandName, Bundle()))
                .setIconResId(command.icon)
                .setExtras(extras)
                .build()  // Explicitly build the CommandButton
        }

    /**
     * Requests focus each time playWhenReady turns true, whatever the reason for the change.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if(playWhenReady) requestAudioFocus()
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Pauses only if playback was meant to run; stopSelf runs whenever the session has a
        // player, paused or not.
        session?.let {
            val player = it.player
            if (player != null) {
                if (player.playWhenReady) {
                    player.pause()
                }
                stopSelf()
            }
        }
        // API level 26 is Android O, so this branch matches the one in onDestroy.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        } else {
            audioManager?.abandonAudioFocus(focusListener)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val am =
            applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager = am

        // Initialize or reuse the shared player
        if (sharedPlayer == null) {
            sharedPlayer = ExoPlayer.Builder(this).build()
            sharedPlayer?.addListener(playerListener)
            // 0 is Player.REPEAT_MODE_OFF.
            sharedPlayer?.repeatMode = 0
            sharedPlayer?.trackSelectionParameters = TrackSelectionParameters.Builder(this).build()
        }

        // Now assign sharedPlayer to the player property safely
        player = sharedPlayer!!

        // Initialize or reuse the shared session
        if (sharedSession == null) {
            // The session wraps player in PlayerWrapper rather than using the ExoPlayer directly,
            // and this service becomes its callback.
            sharedSession = MediaSession.Builder(
                this,
                PlayerWrapper(player)
            ).setCallback(this).build()
        }
        session = sharedSession

        session?.setCustomLayout(customLayout)

        setMediaNotificationProvider(
            NotificationProvider(this),
        )
    }


    private fun requestAudioFocus() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The request is kept in audioFocusRequest so onTaskRemoved and onDestroy can abandon
            // the same object later.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(focusListener)
                .build().also {
                    audioManager?.requestAudioFocus(it)
                }
        } else {
            audioManager?.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /**
     * Every controller gets the same session, which is null only before onCreate or after
     * onDestroy.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return session
    }

    // Each added item takes its playback URI from its media ID.
    @SuppressLint("UnsafeOptInUsageError")
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: List<MediaItem>
    ): ListenableFuture<List<MediaItem>> {

        // A media ID is copied into the URI unchanged, so an item whose ID is a URL plays from
        // that URL.
        val updatedMediaItems = mediaItems.map { mediaItem ->
            mediaItem.buildUpon().setUri(mediaItem.mediaId).build()
        }
        return Futures.immediateFuture(
            updatedMediaItems.toMutableList()
        )
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        val currentPosition = session.player.currentPosition
        val currentIndex = session.player.currentMediaItemIndex
        val count = session.player.mediaItemCount
        Logger.f( "onCustomCommand ${customCommand.customAction}")
        // Runs for every custom command, including ones the debounce below drops.
        if(player.playWhenReady) requestAudioFocus()
        // Ignore further commands for one second after one is handled
        if (!commandHandled) {
            // Example: a command at 0 s is handled, one at 0.4 s is skipped, and one at 1.2 s is
            // handled again.
            commandHandled = true
            // The no-argument Handler posts to the looper of the thread running this callback.
            Handler().postDelayed({ commandHandled = false }, 1000)

                // On these manufacturers rewind and forward skip to the previous or next item instead of seeking 5 seconds
                if(customCommand.customAction == MediaButtons.REWIND.commandName){
                    // The manufacturer string is lowercased first, so a manufacturer reported as
                    // "OnePlus" matches "oneplus".
                    val deviceList = listOf("oneplus","realme","oppo","vivo")
                    if(deviceList.contains(android.os.Build.MANUFACTURER.lowercase())) {
                        RxBus.publish(Action(RxEventType.MEDIA_PREV))

                    } else {
                        RxBus.publish(Action(RxEventType.MEDIA_REWIND_5_SEC))

                    }
                }

                else if(customCommand.customAction == MediaButtons.FORWARD.commandName){
                    val deviceList = listOf("oneplus","realme","oppo","vivo")
                    if(deviceList.contains(android.os.Build.MANUFACTURER.lowercase())) {
                        RxBus.publish(Action(RxEventType.MEDIA_NEXT))

                    } else {
                        RxBus.publish(Action(RxEventType.MEDIA_FORWARD_5_SEC))

                    }
                }

                else if(customCommand.customAction == MediaButtons.NEXT.commandName){
                    // NEXT always publishes MEDIA_NEXT; an action matching none of these branches
                    // publishes nothing but still starts the one-second debounce.
                    RxBus.publish(Action(RxEventType.MEDIA_NEXT))

                }

        }

        // Success is returned even when the command was dropped by the debounce.
        return Futures.immediateFuture(
            SessionResult(SessionResult.RESULT_SUCCESS)
        )
    }

    /**
     * Declared after its users, but Kotlin initializes it when the service is constructed, before
     * any of these callbacks run.
     */
    private val focusListener = FocusChangeListener(this, 1)

    override fun onDestroy() {
        super.onDestroy()
        // Inside run, release and player belong to the session, while the assignment to session
        // targets the service property.
        session?.run {
            release()
            player.release()
            session = null
            // Clear the shared instances on service destruction
            sharedPlayer = null
            sharedSession = null
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        } else {
            audioManager?.abandonAudioFocus(focusListener)
        }
    }

    /**
     * Key looked up in a controller's connection hints to pick out the notification manager's
     * controller.
     */
    private val notificationManagerKey = "androidx.media3.session.MediaNotificationManager"
    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        // Set available player and session commands.
        val defaultClass = super.onConnect(session, controller)
        // Keeps the default player commands and adds every custom button command, so those
        // commands are not rejected before reaching onCustomCommand.
        return MediaSession.ConnectionResult.accept(
            defaultClass.availableSessionCommands.buildUpon()
                .apply {
                    customLayout.forEach { customCommand ->
                        customCommand.sessionCommand?.let { add(it) }
                    }
                }
                .build(),
            defaultClass.availablePlayerCommands
        )
    }

    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int {
        // getBoolean returns false when the hint is absent, so only a controller whose hints set
        // this key to true toggles the flag.
        if (playerCommand == Player.COMMAND_PLAY_PAUSE && controller.connectionHints.getBoolean(
                notificationManagerKey
            )
        ) {
            // Flips the shared flag on every such request: false becomes true, and the next
            // request sets it back to false.
            if (AppState.skipPlayPause) AppState.skipPlayPause = false else AppState.skipPlayPause = true
        }
        return super.onPlayerCommandRequest(session, controller, playerCommand)
    }

    override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
        super.onPostConnect(session, controller)
        // customLayout has one button per MediaButtons entry, so this holds whenever that enum has
        // entries.
        if (customLayout.isNotEmpty()) {
            if(player.playWhenReady) requestAudioFocus()
        }
    }
}
