/*
 * Plays a media URL through a single ExoPlayer and mirrors the player's callbacks into one
 * immutable UiState flow. playUrl and stopPlayback run in viewModelScope under a shared mutex, so
 * their stop, clear and load steps never interleave. The Player.Listener callbacks write playing,
 * playback-state, title and error changes. While playing, a polling job refreshes position and
 * duration every 500 ms. togglePlayPause works only once a playback-state callback has enabled
 * controls, and a user pause blocks resumePlayback until the user toggles again.
 */
package app.ui3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * ViewModel that exposes a unified [UiState] as a StateFlow and drives an
 * [ExoPlayer]. It also registers itself as a [Player.Listener] and updates
 * state via [_uiState] only.
 */
@OptIn(UnstableApi::class)
class PlayerViewModel(
    app: Application
) : AndroidViewModel(app), Player.Listener {
    /**
     * Starts idle with zero position and duration and no title or error. Every later change goes
     * through update and copy, so fields not named in a copy keep their last values.
     */
    private val _uiState = MutableStateFlow(
        value = UiState(
            isPlaying = false,
            playbackState = PlayerState.STATE_IDLE,
            title = null,
            positionMs = 0L,
            durationMs = 0L,
            error = null
        )
    )
    /**
     * Read-only view of _uiState for observers.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // Last requested media
    var mediaUrl: String = ""
    var trackId: Int = 0
    // Exoplayer instance
    val player: ExoPlayer = ExoPlayer.Builder(app).build().apply {
        // The true argument lets the player handle audio focus itself for media and music
        // playback.
        setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build(),
            true
        )
        // Registers this ViewModel so the callbacks below receive the player's events. onCleared
        // removes it again before release.
        addListener(this@PlayerViewModel)
    }
    // Serializes start/stop transitions
    private val playbackLock = Mutex()
    // Periodic position updates while playing
    private var positionJob: Job? = null
    // Set when the user paused playback manually
    private var pausedByUser: Boolean = false
    /**
     * Copied from the mapped PlayerState in onPlaybackStateChanged. It stays false until that
     * first callback, so earlier toggles are ignored.
     */
    private var controlsEnabled: Boolean = false

    /**
     * mediaUrl and trackId are set at once, before the coroutine waits on the lock. With two quick
     * calls, each load runs in turn under the lock and the later one ends up playing.
     */
    fun playUrl(trackId: Int = 0, url: String, title: String = "Track") {
        mediaUrl = url
        this.trackId = trackId

        viewModelScope.launch {
            playbackLock.withLock {
                // Clears any error left from a failed earlier load before the new attempt.
                _uiState.update { it.copy(error = null) }
                // Stop prior playback
                player.stop()
                // Stops the current item and empties the playlist before the new item is set.
                player.clearMediaItems()

                val item = MediaItem.Builder()
                    .setUri(url)
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
                    .build()
                // Starts the new item from position 0.
                player.setMediaItem(item, 0L)
                player.prepare()
                player.playWhenReady = true
                player.play()
            }
        }
    }

    fun togglePlayPause() {
        // Toggles do nothing until playback state has enabled controls.
        if (!controlsEnabled) return
        // Ignore while the player is idle
        if (player.playbackState == Player.STATE_IDLE) return
        // When playing, pause and remember the user paused. Otherwise clear the flag first,
        // because resumePlayback returns early while pausedByUser is true.
        if (player.isPlaying) {
            player.pause()
            pausedByUser = true
        } else {
            pausedByUser = false
            resumePlayback()
        }
    }

    // -------------------- ViewModel lifecycle --------------------
    override fun onCleared() {
        super.onCleared()
        // Polling is cancelled before release so the loop never reads a released player.
        positionJob?.cancel()
        positionJob = null
        player.removeListener(this)
        player.release()
    }

    // -------------------- Player.Listener callbacks --------------------

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // isPlaying comes only from this callback, except that stopPlayback also resets it to
        // false.
        _uiState.update { it.copy(isPlaying = isPlaying) }
        if (isPlaying) {
            // Start position polling only while playing
            if (positionJob == null || positionJob?.isActive == false) {
                // At most one polling job runs. It is cancelled when playback stops, on a player
                // error and in onCleared.
                positionJob = viewModelScope.launch {
                    while (isActive) {
                        _uiState.update {
                            it.copy(
                                positionMs = player.currentPosition,
                                durationMs = player.duration.takeIf { d -> d >= 0L } ?: it.durationMs
                            )
                        }
                        // The position is refreshed twice a second while playing.
                        delay(500)
                    }
                }
            }
        } else {
            positionJob?.cancel()
            positionJob = null
        }
    }

    /**
     * The title becomes null when there is no item or the item has no title metadata.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        _uiState.update {
            it.copy(
                title = mediaItem?.mediaMetadata?.title?.toString(),
            )
        }
    }
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Player's integer states map one-to-one, and any other value maps to UNKNOWN.
        val state = when (playbackState) {
            Player.STATE_IDLE -> PlayerState.STATE_IDLE
            Player.STATE_BUFFERING -> PlayerState.STATE_BUFFERING
            Player.STATE_READY -> PlayerState.STATE_READY
            Player.STATE_ENDED -> PlayerState.STATE_ENDED
            else -> PlayerState.UNKNOWN
        }
        controlsEnabled = state.isEnableControl
        // Unlike the polling loop, this accepts only a positive duration, so a duration of 0 keeps
        // the stored value.
        _uiState.update {
            it.copy(
                playbackState = state,
                durationMs = (player.duration.takeIf { d -> d > 0L } ?: it.durationMs)
            )
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // A null localizedMessage falls back to the fixed text.
        _uiState.update { it.copy(error = error.localizedMessage ?: "Playback error") }
        positionJob?.cancel()
        positionJob = null
    }

    /**
     *
     * Convenience helpers
     *
     */

    /** Resumes playback unless the user paused it or the player is idle. */
    fun resumePlayback() {
        // control play resume only if user not paused manually
        if (pausedByUser) return
        // Only control resume if not STATE_IDLE
        if (player.playbackState != Player.STATE_IDLE)
            // After stopPlayback the player is idle, so resuming does nothing until playUrl loads
            // media again.
            player.play()
    }

    /** Stops and clears the current media and resets the playback state. */
    fun stopPlayback() {
        // Shares the lock with playUrl, so a stop cannot land between another request's stop and
        // prepare steps. The title and error fields are left as they were.
        viewModelScope.launch {
            playbackLock.withLock {
                player.stop()
                player.clearMediaItems()
                _uiState.update {
                    it.copy(isPlaying = false,
                        playbackState = PlayerState.STATE_IDLE,
                        positionMs = 0L,
                        durationMs = 0L)
                }
            }
        }
    }

    /**
     * UI model exposed via [uiState].
     */
    data class UiState(
        val isPlaying: Boolean,
        val playbackState: PlayerState,
        val title: String?,
        val positionMs: Long,
        val durationMs: Long,
        val error: String?
    )
}
