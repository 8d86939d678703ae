/*
 * Plays one audio URL at a time through a single MediaPlayer and publishes its state to the UI
 * through LiveData fields. prepare must run first: it resets the player, loads the source and
 * installs listeners built around this view model. Toggling, seek bar callbacks and reset then
 * move playback between playing and paused. While playing, PlaybackTicker refreshes position and
 * time each second. onCleared releases the player for good.
 */
package audio.player

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ui3.ChatDateFormatter
import app.analytics3.Analytics
import app.resources.AppGlobals
import com.elsator.android.R
import java.util.HashMap

open class AudioPlayerViewModel : ViewModel(), PlayerControls {

    var sourceUrl: String? = null

    // -1: not prepared or failed, 0: paused, 1: playing, 99 / -2: set through setFinished
    @JvmField val playbackState = MutableLiveData<Int>()
    @JvmField val position = MutableLiveData<Int>()
    @JvmField val progressSeconds = MutableLiveData<Int>()
    @JvmField val timeText = MutableLiveData<String>()
    val seekEvents = MutableLiveData<Any>()
    /**
     * Each value pairs an analytics event name with string parameters such as playback_time and
     * playback_length.
     */
    @JvmField val analyticsEvent = MutableLiveData<Pair<String, HashMap<String,
            String>>>()
    val finishedEvent = MutableLiveData<Boolean>()

    @JvmField val mediaPlayer = MediaPlayer()
    @JvmField val handler = lazy { Handler(Looper.getMainLooper()) }

    init {
        position.value = 0
        playbackState.value = -1
        timeText.value = AppGlobals.getStringRes(R.string
                .chat_sdk_audio_time_default)
        mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType
        (AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
    }

    /**
     * Every request yields a fresh AudioPlayerViewModel regardless of modelClass; the cast is
     * unchecked.
     */
    class Factory(unregister: Boolean) : ViewModelProvider.NewInstanceFactory()
    {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AudioPlayerViewModel() as T
        }
    }

    /**
     * A null URL returns with no change. Any exception while resetting or loading the source sets
     * the state to -1 and emits a prep-exception analytics event instead of propagating.
     */
    fun prepare(mediaUrl: String?, playOnPrepared: Boolean) {
        mediaUrl ?: return
        try {
            sourceUrl = mediaUrl
            // The player goes back to Idle here, so a paused state (0) left from an earlier
            // source must not make reset() seek while the new source prepares.
            playbackState.value = -1
            with(mediaPlayer) {
                reset()
                setDataSource(mediaUrl)
                prepareAsync()
                setOnErrorListener(PlayerErrorListener(this@AudioPlayerViewModel))
                setOnPreparedListener(PlayerPreparedListener(this@AudioPlayerViewModel, playOnPrepared))
                setOnCompletionListener(PlayerCompletionListener(this@AudioPlayerViewModel, mediaUrl))
            }
        } catch (e: Exception) {
            playbackState.value = -1
            Analytics.logException(e)
            analyticsEvent.value = "AUDIO_MEDIA_OBJECT_PREP_EXCEPTION" to hashMapOf()
        }
    }

    fun setFinished(success: Boolean) {
        playbackState.value = if (success) 99 else -2
    }

    /**
     * A failed finish (-2) emits finishedEvent and moves to 99, which later toggles ignore. Both
     * updates in that branch use postValue, so observers see them on a later main-thread pass.
     * Otherwise the call pauses when playing and starts when not.
     */
    fun togglePlayback() {
        if (playbackState.value == -2) {
            finishedEvent.postValue(true)
            playbackState.postValue(99)
            return
        }
        if (playbackState.value == 99) {
            return
        }
        when {
            mediaPlayer.isPlaying -> pausePlayback()
            else                  -> startPlayback()
        }
    }

    /**
     * Does nothing when not playing. Removing the handler callbacks stops the ticker, so position
     * freezes at the paused point.
     */
    fun pausePlayback() {
        with(mediaPlayer) {
            if (!isPlaying) return
            handler.value.removeCallbacksAndMessages(null)
            playbackState.value = 0
            pause()
            analyticsEvent.value = "AUDIO_EVENT_PAUSE" to hashMapOf("playback_time" to "$currentPosition", "playback_length" to
                    "$duration")
        }
    }

    public final override fun onCleared() {
        super.onCleared()
        handler.value.removeCallbacksAndMessages(null)
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    final override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

    final override fun onStartTrackingTouch(seekBar: SeekBar?) {
        pausePlayback()
    }

    /**
     * Seeks to the bar's progress, so the bar works in player milliseconds. Playback stays paused
     * after a drag, since onStartTrackingTouch paused it and nothing restarts it here.
     */
    final override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return
        with(seekBar.progress) {
            mediaPlayer.seekTo(this)
            timeText.value = ChatDateFormatter.formatDurationSeconds(toLong())
            analyticsEvent.value = "AUDIO_EVENT_SEEK" to hashMapOf("playback_time" to "${mediaPlayer.currentPosition}", "playback_length" to
                    "${mediaPlayer.duration}")
        }
    }

    fun startPlayback() {
        mediaPlayer.start()
        playbackState.value = 1
        // A position equal to the duration means the last play ran to the end, so it counts as a
        // fresh PLAY. For example, 12000 of 30000 ms is sent as a RESUME at 12000.
        val time = if (mediaPlayer.currentPosition == mediaPlayer.duration) 0 else mediaPlayer.currentPosition
        analyticsEvent.value = if (time == 0)
            "AUDIO_EVENT_PLAY" to hashMapOf("playback_length" to "${mediaPlayer.duration}")
        else
            "AUDIO_EVENT_RESUME" to hashMapOf("playback_time" to "${time}", "playback_length" to "${mediaPlayer.duration}")
        // Clearing first keeps a single ticker chain running, even if start is called while
        // already playing.
        handler.value.removeCallbacksAndMessages(null)
        handler.value.post(PlaybackTicker(this))
    }

    /**
     * Pauses, rewinds to 0 only if the state is then paused (0), and shows position 0 with time
     * text from progressSeconds (0 if unset).
     */
    fun reset() {
        pausePlayback()
        if (playbackState.value == 0) {
            mediaPlayer.seekTo(0)
        }
        position.value = 0
        timeText.value =
                ChatDateFormatter.formatDurationSeconds((progressSeconds.value ?: 0).toLong())
    }

}
