/*
 * Puts two inflated overlay layouts on top of a media3 PlayerView and drives its play, volume,
 * seek-time and seek-bar controls through lazily built helper objects. Construction inflates both
 * layouts from styleable attributes, styles the controls, disables the seek bar, wires click and
 * seek listeners, and registers a lifecycle observer on the top fragment or the activity. setData
 * colors the seek bar, gives the media to the controller, prepares from position 0 and may start
 * playback. Outside callers use pauseVideo, resumeVideo, seekTo and updateVolumeIcon to keep the
 * controls in step with playback, while taps toggle the hideable overlay through a main-thread
 * handler.
 */
package com.zomato.android.zmediakit.video.view

import app.adapters.SwitchRunnable
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.LifecycleObserver
import androidx.media3.ui.PlayerView
import app.media5.UiUtils.fadeVisibility
import com.elsator.android.R
import ui.delegates.ChatInteraction
import app.series2.ViewClickListener
import media.MediaData
import app.player.DispatchTask
import app.theme.AppHelper.getDimension as resourceDimension
import app.resources.AppGlobals.getStringRes as resourceString
import app.theme.AppHelper.getColor as resolveColor
import app.theme3.ThemeUtils.resolveColor as resolveThemeColor
import app.player.seekbar.CircleIconBinding
import app.player.seekbar.IconFontBinding
import app.player.seekbar.LifeCycleHelper
import app.player.seekbar.Binding
import app.player.seekbar.PlayerLifecycleObserver
import app.player.seekbar.SeekBarBinding
import app.player.seekbar.SeekBarChangeListener
import app.player.seekbar.SeekBarBinder
import app.player.seekbar.SeekTimeBinding
import app.player.seekbar.SeekTimeBinder
import app.player.seekbar.IconFontBinder
import app.player.PlayerPresenterFactory
import app.videoplayer.VideoPlaybackController
import app.snippet2.setRoundedBackgroundColor

open class ZomatoVideoPlayerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) :
    PlayerView(ctx, attrs, DEFAULT_FLAGS), LifecycleObserver, ChatInteraction {

    /**
     * Each of these fields is built on first access; init reads every helper, so all of them exist
     * once construction ends.
     */
    open val viewModel: VideoPlaybackController by lazy { DispatchTask(ctx, this, 0).invoke() as VideoPlaybackController }
    open val lifeCycleHelper: LifeCycleHelper by lazy { PlayerPresenterFactory(this, 0).invoke() as LifeCycleHelper }
    open val playButtonViewHelper: Binding by lazy { PlayerPresenterFactory(this, 1).invoke() as Binding }
    open val volumeButtonViewHelper: IconFontBinder by lazy { PlayerPresenterFactory(this, 2).invoke() as IconFontBinder }
    open val seekTimeViewHelper: SeekTimeBinder by lazy { PlayerPresenterFactory(this, 3).invoke() as SeekTimeBinder }
    open val seekBarViewHelper: SeekBarBinder by lazy { PlayerPresenterFactory(this, 4).invoke() as SeekBarBinder }

    /**
     * Bound to the main looper so the delayed hide task runs on the UI thread;
     * removeCallbacksAndMessages(null) drops every pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The hideable group fades on taps and is forced visible by resumeVideo; the non-hideable
     * group is not touched after init.
     */
    var hideableGroup: View? = null
    var nonHideableGroup: View? = null

    /**
     * Posted 5000 ms after a tap reveals the hideable group while the video plays.
     */
    val hideRunnable = SwitchRunnable(this, 3)


    init {
        // Attribute index 0 picks the hideable layout and index 1 the non-hideable one, each
        // falling back to a default layout; the array is recycled before inflation.
        val a = ctx.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ZomatoVideoPlayerView,
            0,
            0
        )
        val hideableLayoutRes = a!!.getResourceId(
            0,
            R.layout.video_hideable_bottom
        )

        val nonHideableLayoutRes = a.getResourceId(
            1,
            R.layout.video_non_hideable
        )
        a.recycle()

        val hideableLayout =
            LayoutInflater.from(ctx).inflate(hideableLayoutRes, null)
        // Detaching any earlier group before replacing it keeps at most one of each attached;
        // during construction the fields are still null, so nothing is removed.
        hideableGroup?.let { view -> removeView(view) }
        hideableGroup = hideableLayout
        addView(hideableGroup)

        val nonHideableLayout =
            LayoutInflater.from(ctx).inflate(nonHideableLayoutRes, null)
        nonHideableGroup?.let { view -> removeView(view) }
        nonHideableGroup = nonHideableLayout
        addView(nonHideableGroup)

        // Turns off PlayerView's built-in controller so only the inflated overlays show controls.
        useController = false
        val backGroungColor =
            resolveColor(ctx, R.color.color_black_alpha_sixty)
        // The helpers are cast to concrete binding types here and in later methods, so an
        // overriding helper of another type fails with ClassCastException.
        val playButtonBinding = playButtonViewHelper as CircleIconBinding
        playButtonBinding.circleIcon?.applyStrokeAndFill(backGroungColor, backGroungColor)
        playButtonBinding.circleIcon?.text = resourceString(R.string.icon_font_play_outline)
        val volumeButtonBinding = volumeButtonViewHelper as IconFontBinding
        volumeButtonBinding.iconTextView?.let { view ->
            setRoundedBackgroundColor(backGroungColor, resourceDimension(R.dimen.sushi_corner_radius_large), view)
        }
        volumeButtonBinding.iconTextView?.text = resourceString(R.string.icon_font_sound_on)
        val seekTimeBinding = seekTimeViewHelper as SeekTimeBinding
        seekTimeBinding.timeView?.let { view ->
            setRoundedBackgroundColor(backGroungColor, resourceDimension(R.dimen.sushi_corner_radius_large), view)
        }
        // With no media loaded yet, -1 is passed for both position and duration, and seeking stays
        // disabled until resumeVideo.
        seekTimeBinding.updateSeekTime(-1L, -1L)
        (seekBarViewHelper as SeekBarBinding).seekBar?.isEnabled = false
        playButtonBinding.circleIcon?.setOnClickListener(ViewClickListener(playButtonBinding, 17))
        volumeButtonBinding.iconTextView?.setOnClickListener(ViewClickListener(volumeButtonBinding, 18))
        val seekBarBinding = seekBarViewHelper as SeekBarBinding
        seekBarBinding.seekBar?.setOnSeekBarChangeListener(SeekBarChangeListener(seekBarBinding))
        // Observe the top-most fragment's lifecycle, or the activity's when there is none
        getActivity()?.let {
            // addObserver returns Unit, so the elvis branch runs only when there is no fragment or
            // its lifecycle is null; without an activity no observer is registered.
            it.supportFragmentManager.fragments?.lastOrNull()?.lifecycle?.addObserver(
                (lifeCycleHelper as PlayerLifecycleObserver).observer
            )
                ?: it.lifecycle.addObserver((lifeCycleHelper as PlayerLifecycleObserver).observer)
        }
    }

    /**
     * Both callbacks forward to the lifecycle helper: an update resumes it, a submit releases the
     * player.
     */
    final override fun onFormUpdated() {
        (lifeCycleHelper as PlayerLifecycleObserver).onResume()
    }

    final override fun onFormSubmitted() {
        (lifeCycleHelper as PlayerLifecycleObserver).releasePlayer()
    }

    /**
     * Besides pausing the PlayerView, this clears any pending hide task so the overlay is not
     * hidden while paused.
     */
    fun pauseVideo() {
        super.onPause()
        (seekBarViewHelper as SeekBarBinding).seekBar?.isEnabled = false
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shows the hideable overlay and re-enables seeking.
     */
    fun resumeVideo() {
        super.onResume()
        hideableGroup?.visibility = View.VISIBLE
        viewModel.player?.duration
        (seekBarViewHelper as SeekBarBinding).seekBar?.isEnabled = true
    }


    /**
     * Duration falls back to 0 without a player. When paused the progress jumps straight to
     * position; when playing it animates linearly over 400 ms, so seekTo(30000) moves progress
     * from its current value to 30000. resetAnimation runs first so an earlier animator does not
     * compete.
     */
    fun seekTo(position: Long) {
        val duration = viewModel.player?.duration ?: 0L
        (seekTimeViewHelper as SeekTimeBinding).updateSeekTime(position, duration)
        val seekBarBinding = seekBarViewHelper as SeekBarBinding
        val seekBar = seekBarBinding.seekBar
        seekBarBinding.resetAnimation()
        if (!seekBarBinding.viewModel.isPlaying()) {
            seekBar?.progress = position.toInt()
        } else {
            // Animate the progress change while the video is playing
            seekBarBinding.animator = ObjectAnimator.ofInt(seekBar, "progress", position.toInt())
            seekBarBinding.animator?.setDuration(400L)
            seekBarBinding.animator?.setInterpolator(LinearInterpolator())
            seekBarBinding.animator?.addListener(seekBarBinding.animationListener)
            seekBarBinding.animator?.start()
            // This clears a view Animation only; the ObjectAnimator just started keeps running.
            seekBar?.clearAnimation()
        }
    }


    fun updateVolumeIcon(volume: Float) {
        // Exact comparison: only a volume of exactly 0 shows the muted icon, and any other value,
        // such as 0.01, shows sound-on.
        if (volume == 0.0f) {
            (volumeButtonViewHelper as IconFontBinding).iconTextView?.text =
                resourceString(R.string.icon_font_sound_no)
        } else {
            (volumeButtonViewHelper as IconFontBinding).iconTextView?.text =
                resourceString(R.string.icon_font_sound_on)
        }
    }


    /**
     * Each touch-down cancels the pending hide, then toggles the hideable group; revealing it
     * during playback schedules a hide after 5 s. Other actions pass through unchanged, and
     * super's result is always returned.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacksAndMessages(null)
                if (hideableGroup?.visibility == View.VISIBLE) {
                    hideableGroup?.fadeVisibility(View.GONE)
                } else {
                    hideableGroup?.fadeVisibility(View.VISIBLE)
                    if (viewModel.isPlaying()) {
                        handler.postDelayed(hideRunnable, 5000L)
                    }
                }
            }
            else -> {

            }
        }
        return super.onTouchEvent(event)
    }


    /**
     * The tint comes from playerColor when it has a color, otherwise from the theme's
     * themeColor500 attribute, and is applied with SRC_ATOP to both the progress drawable and the
     * thumb.
     */
    fun setData(videoData: MediaData) {
        val color: Int

        color = if (videoData.playerColor?.color != null && videoData.playerColor != null) {
            videoData.playerColor?.color as Int
        } else {
            resolveThemeColor(R.attr.themeColor500, context)
        }
        val seekBar = (seekBarViewHelper as SeekBarBinding).seekBar
        seekBar?.progressDrawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        )
        seekBar?.thumb?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        )


        // The media is assigned before preparePlayer(0L), which prepares from position 0.
        viewModel.mediaData = videoData
        viewModel.preparePlayer(0L)
        // Playback starts, with the icon switched to pause, only when playerColor is non-null.
        val shouldPlay = videoData.playerColor != null
        if (shouldPlay) {
            (playButtonViewHelper as CircleIconBinding).circleIcon?.text =
                resourceString(R.string.icon_font_pause_circle_outline)
            viewModel.play()
        }
    }


    // Unwraps context wrappers until the hosting activity is found
    private fun getActivity(): AppCompatActivity? {
        // Each ContextWrapper step replaces context with its base context; a view inflated with a
        // ContextThemeWrapper around an AppCompatActivity takes one step. An Activity that isn't
        // an AppCompatActivity, or a non-wrapper context, yields null.
        var context = context
        while (true) {
            return when (context) {
                is Activity -> context as? AppCompatActivity
                is ContextWrapper -> {
                    context = context.baseContext
                    continue
                }
                else -> null
            }
        }
    }

    companion object {
        /**
         * Passed as the third PlayerView constructor argument, the default style attribute.
         */
        const val DEFAULT_FLAGS = 0
    }
}
