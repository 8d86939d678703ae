/*
 * Builds a chat bubble holding an audio player: the init block sizes and inflates the player
 * layout into the bubble's placeholder, then subscribes view-model streams to observers built with
 * this view, but only while the fragment is attached. bindMessage picks where audio comes from (a
 * local path, an in-progress download, or the pair from resolveSenderInfo), then resets the view
 * model, seeds duration and time text, and wires play, seek and tint. currentMessage is shared
 * state: bindMessage writes it, and the finishedEvent observer reads it to report the message
 * through onAudioSelected.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import app.alert.data.ColorToken
import app.chat.model5.AudioBubbleData
import app.chat.model5.BubbleContentMarker
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.LifecycleCallbackDispatcher
import app.chat.ui2.LifecycleLoggingFragment2
import app.chat.ui3.ChatDateFormatter
import app.chat.ui3.ChatUiUtils
import app.resources.AppGlobals
import app.snippet2.EmptyPopupLifecycle
import app.snippet2.PopupLifecycle
import app.snippet2.ThemeColors
import app.snippet2.setRoundedBackgroundColor
import app.theme.AppHelper
import app.theme3.ThemeUtils
import androidx.lifecycle.Observer as ChangeObserver
import livedata.LiveDataUtils
import audio.player.AudioPlayerViewModel
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import ui.delegates.ChatInteraction

/**
 * Chat bubble that hosts an audio player. Popup lifecycle calls go to an empty implementation,
 * except stop, which pauses playback, and destroy, which releases the player.
 */
class AudioPlayerView @JvmOverloads constructor(
    ctx: Context,
    val viewModel: AudioPlayerViewModel?,
    private val fragment: LifecycleLoggingFragment2?,
    lifecycleCallbacks: LifecycleCallbackDispatcher? = null,
    @JvmField val interaction: Interaction? = null,
    val showDummyView: Boolean = false,
) : ChatTextBubble(ctx, interaction),
    ChatInteraction,
    PopupLifecycle by EmptyPopupLifecycle() {

    /**
     * Stays null until bindMessage receives a BubbleContentMarker. After that it holds the last
     * bound message, which the finished observer, the downloading check and the tint lookup read.
     */
    var currentMessage: BubbleContentMarker? = null
    /**
     * These fields are looked up in the inflated player layout with nullable casts, so a missing
     * id leaves a field null and every later use skips it.
     */
    val playButton: ZIconFontTextView?
    val stopButton: ZIconFontTextView?
    val progressBar: ProgressBar?
    val seekBar: SeekBar?
    val playingTimeView: ZTextView?
    private val deleteButton: ZIconFontTextView?

    interface Interaction : ChatTextBubble.Listener, ChatBubbleCallbacks {
        // Called with currentMessage each time the view model's finishedEvent emits. Nothing is
        // reported if no message has been bound yet.
        fun onAudioSelected(content: BubbleContentMarker)
    }

    /**
     * Exposes the constructor fragment unchanged; it may be null.
     */
    val lifecycleOwner: Fragment?
        get() = fragment

    /**
     * The width is computed before inflating, because the same contentWidth sizes both the
     * placeholder and the player's layout params.
     */
    init {
        val tracker = AppHelper.analyticsTracker
        // A missing tracker counts as not V2.
        val isV2 = tracker != null && tracker.isChatV2Enabled()
        val dimen = if (isV2) R.dimen.size_74 else R.dimen.size_64
        // For example, a content width of 300 px minus 20 px vertical padding, 24 px horizontal
        // padding and a 64 px size_64 offset gives 192 px.
        val contentWidth = getContentWidth(isV2) - 
                ChatUiUtils.getBubbleVerticalPadding(currentData) - 
                ChatUiUtils.getBubbleHorizontalPadding(currentData) - 
                AppGlobals.getDimensionOffset(dimen)
        
        setPlaceholderWidthInPixels(contentWidth)
        
        // The layout is inflated with no parent, so it stays detached until it is added to the
        // placeholder below.
        val view = View.inflate(ctx, R.layout.chat_sdk_audio_player, null)
        // This is looked up on the bubble itself, not in the inflated player layout.
        val placeholder = findViewById<LinearLayout>(R.id.layout_placeholder)
        
        playButton = view.findViewById(R.id.audio_player_play_button) as ZIconFontTextView?
        stopButton = view.findViewById(R.id.audio_player_stop_button) as ZIconFontTextView?
        progressBar = view.findViewById(R.id.play_progress_bar) as ProgressBar?
        seekBar = view.findViewById(R.id.audio_player_seekbar) as SeekBar?
        playingTimeView = view.findViewById(R.id.audio_player_playing_time) as ZTextView?
        deleteButton = view.findViewById(R.id.audio_player_delete_button) as ZIconFontTextView?
        
        setRoundedBackgroundColor(
            ThemeUtils.getColorSafe(context, R.color.sushi_white),
            AppGlobals.getDimensionOffset(R.dimen.sushi_corner_radius_large).toFloat(),
            view
        )
        
        // This is the same view as deleteButton. It is hidden here, yet setControlsColor still
        // tints it.
        view.findViewById<View>(R.id.audio_player_delete_button)?.visibility = GONE
        
        // -2 is WRAP_CONTENT: the width is fixed to contentWidth and the height follows the
        // content, with a micro-spacing bottom margin.
        val params = ConstraintLayout.LayoutParams(contentWidth, -2).also {
            it.setMargins(0, 0, 0, AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro))
        }
        
        // Index 0 puts the player ahead of any existing children of the placeholder.
        placeholder?.addView(view, 0, params)
        
        lifecycleCallbacks?.addListener(this)
        
        // Observers are attached only when the fragment is added and its activity is neither
        // finishing nor destroyed. Otherwise none are attached and the view never reflects
        // view-model changes.
        val owner = fragment?.takeIf { it.isAdded }
        val activity = owner?.activity?.takeIf { !it.isFinishing and !it.isDestroyed }
        if (owner != null && activity != null) {
            viewModel?.position?.let { LiveDataUtils.observe(it, owner, ProgressObserver(this)) }
            viewModel?.playbackState?.let { LiveDataUtils.observe(it, owner, PlaybackStateObserver(this)) }
            viewModel?.analyticsEvent?.let { LiveDataUtils.observe(it, owner, MessageIdObserver<Any>(this)) }
            viewModel?.progressSeconds?.let { LiveDataUtils.observe(it, owner, ProgressMaxObserver<Any>(this)) }
            viewModel?.timeText?.let { LiveDataUtils.observe(it, owner, CaptionObserver<Any>(this)) }
            // The finished event is routed through FunctionObserver so the lambda can read
            // currentMessage at emit time, not at construction.
            viewModel?.finishedEvent?.let {
                LiveDataUtils.observe(it, owner, FunctionObserver {
                    currentMessage?.let { message -> interaction?.onAudioSelected(message) }
                })
            }
        }
    }

    /**
     * Binding through setData always passes autoPlay false, so a plain rebind never starts
     * playback.
     */
    override fun setData(data: SeparatorMessageData?) {
        super.setData(data)
        bindMessage(data, false)
    }

    /**
     * One color tints the text icons, the time label, and the indeterminate, progress and thumb
     * drawables. SRC_ATOP replaces each drawable's color while keeping its alpha shape.
     */
    private fun setControlsColor(@ColorInt color: Int) {
        playButton?.setTextColor(color)
        stopButton?.setTextColor(color)
        
        progressBar?.indeterminateDrawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        )
        
        seekBar?.progressDrawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        )
        
        seekBar?.thumb?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        )
        
        playingTimeView?.setTextColor(color)
        deleteButton?.setTextColor(color)
    }

    override fun onDestroy() {
        viewModel?.onCleared()
    }

    override fun onStop() {
        viewModel?.pausePlayback()
    }

    /**
     * Clears any running seek bar animation and returns the view model to its reset state.
     */
    override fun onFormSubmitted() {
        seekBar?.clearAnimation()
        viewModel?.reset()
    }

    override fun onFormUpdated() {}

    /**
     * Messages that are not BubbleContentMarker are ignored entirely. A marker must be
     * AudioBubbleData, or the cast below throws.
     */
    fun bindMessage(message: SeparatorMessageData?, autoPlay: Boolean) {
        val marker = message as? BubbleContentMarker
        if (marker != null) {
            currentMessage = marker
            val audioData = marker as AudioBubbleData
            
            // A path that is not an http or https URL, such as a local file, is prepared directly
            // with no download step.
            if (!URLUtil.isNetworkUrl(audioData.path)) {
                viewModel?.prepare(audioData.path, autoPlay)
            } else {
                val current = currentMessage
                // A message already flagged as downloading is marked finished without calling
                // resolveSenderInfo again.
                if (current != null && (current as AudioBubbleData).isDownloading) {
                    viewModel?.setFinished(true)
                } else {
                    interaction?.let { interaction ->
                        val pair = interaction.resolveSenderInfo(marker, audioData.internalMessageId.orEmpty())
                        // A null pair leaves the source unprepared. A non-null first element is
                        // taken as the playable path, and the second is read as a Boolean download
                        // flag.
                        if (pair != null) {
                            if (pair.first != null) {
                                viewModel?.prepare(pair.first as String?, autoPlay)
                            } else if (showDummyView) {
                                // A dummy bubble with no path gets playbackState -1 written
                                // directly instead of a prepare call.
                                viewModel?.playbackState?.value = -1
                            } else {
                                // The flag is stored on the message, so a later bind of the same
                                // message takes the downloading branch above.
                                currentMessage?.let { (it as AudioBubbleData).isDownloading = pair.second as Boolean }
                                viewModel?.setFinished(pair.second as Boolean)
                            }
                        }
                    }
                }
            }
            
            // Runs after every branch, including after prepare, and then reseeds duration and time
            // text. Missing metadata gives 0; a duration of 75 sets progressSeconds to 75 and
            // formats 75L.
            viewModel?.reset()
            viewModel?.let {
                val duration = audioData.audioMetaData?.duration ?: 0
                it.progressSeconds.value = duration
                it.timeText.value = ChatDateFormatter.formatDurationSeconds(duration.toLong())
            }
            
            // A dummy bubble gets no play click listener here.
            if (!showDummyView) {
                playButton?.setOnClickListener { viewModel?.togglePlayback() }
            }
            
            // The view model itself receives seek bar changes; a null view model passes null and
            // clears the listener.
            seekBar?.setOnSeekBarChangeListener(viewModel)
            
            // Falls back to the base blue token when the message has no color data or it resolves
            // to null.
            val color = AppHelper.resolveColor(
                context,
                currentMessage?.let { (it as AudioBubbleData).controlsColorData }
            ) ?: ThemeColors.resolveColor(context, ColorToken.COLOR_BASE_BLUE_500)
            
            setControlsColor(color)
        }
    }

    /**
     * Wraps a lambda as a LiveData observer and forwards each emitted value to it unchanged.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : ChangeObserver<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }
    }
}
