/*
 * Sets up the holder for an audio chat item. The constructor styles the upload overlay, the play
 * and cross buttons and the border, sizes the root container from the screen width, and attaches
 * click listeners that report to AudioItemClickListener. Playback state flows from the view
 * model's LiveData through ObserverDispatcher to AudioPlaybackCallback. showDuration fills the
 * duration label afterwards.
 */
package actions

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.AudioItemData
import app.chat.ui3.ChatUiUtils
import app.snippet2.setRoundedBackgroundWithStroke as applyBorder
import app.snippet2.setCircleBackground
import app.snippet2.setLabelSpec
import app.snippet2.setRoundedBackgroundColor
import app.theme.AppHelper
import app.ui.label.LabelSpec
import audio.player.AudioPlayerViewModel
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.molecules.FormEventInteraction
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import kotlin.math.ceil
import livedata.LiveDataUtils

class MediaViewHolder(
    view: View,
    interaction: FormEventInteraction?,
    viewModel: AudioPlayerViewModel?,
    lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(view) {
    val rootView: View = view
    /**
     * Assigning the FormEventInteraction here compiles only because that type is a subtype of the
     * empty Callbacks interface below.
     */
    val callbacks: Callbacks? = interaction
    val viewModel: AudioPlayerViewModel? = viewModel
    val lifecycleOwner: LifecycleOwner? = lifecycleOwner
    val playButton: ZIconFontTextView? = view.findViewById(R.id.play_button)
    val waveformView: ZLottieAnimationView? = view.findViewById(R.id.lottie_animation_view)
    val durationText: ZTextView? = view.findViewById(R.id.audio_durations)
    val uploadOverlay: FrameLayout? = view.findViewById(R.id.upload_overlay)
    val uploadingText: ZTextView? = view.findViewById(R.id.uploading_text)
    val retryLayout: LinearLayout? = view.findViewById(R.id.retry_layout)
    var audioItemData: AudioItemData? = null

    init {
        val crossButton: ZIconFontTextView? = view.findViewById(R.id.cross_button)
        val rootContainer: FrameLayout? = view.findViewById(R.id.root_container)
        val imageBorder: View? = view.findViewById(R.id.image_border)
        // The overlay gets a translucent black rounded fill, and this is skipped when the layout
        // has no upload_overlay view.
        if (uploadOverlay != null) {
            setRoundedBackgroundColor(
                AppHelper.getColor(view.context, R.color.color_black_alpha_sixty),
                AppHelper.getDimension(R.dimen.sushi_spacing_macro),
                uploadOverlay
            )
        }
        // Each click listener carries the holder and a kind number: 0 for retry, 1 for the cross
        // button and 2 for play.
        retryLayout?.setOnClickListener(AudioItemClickListener(this, 0))
        rootContainer?.let {
            // The width is the screen width, minus size_3*2 times ceil(2.2)=3, minus one more
            // size_3 (size_3*2/2), all divided by 2.2. For example, with a 1080 px screen and a
            // size_3 of 12 px: (1080 - 72 - 12) / 2.2 = 452 after truncation.
            val w = ((ChatUiUtils.getScreenWidth(it.context) -
                    ((view.context.resources.getDimension(R.dimen.size_3) * 2) * ceil(AUDIO_ITEM_WIDTH_MULTIPLIER)) -
                    view.context.resources.getDimension(R.dimen.size_3) * 2 / 2) /
                    AUDIO_ITEM_WIDTH_MULTIPLIER).toInt()
            it.layoutParams.width = w
            // The height keeps a 0.6 ratio to the width, so an item 452 px wide is 271 px tall.
            it.layoutParams.height = (AUDIO_ITEM_HEIGHT_MULTIPLIER * w).toInt()
        }
        crossButton?.setOnClickListener(AudioItemClickListener(this, 1))
        playButton?.let {
            // The play button's circle uses the theme colour at alpha (0.1 * 255).toInt() = 25,
            // and its glyph uses the same colour at full alpha.
            setCircleBackground(
                it,
                ColorUtils.setAlphaComponent(
                    AppHelper.getThemeColor(view.context),
                    (CIRCLE_BACKGROUND_ALPHA * 255).toInt()
                ),
                null, null
            )
        }
        playButton?.setTextColor(AppHelper.getThemeColor(view.context))
        playButton?.setOnClickListener(AudioItemClickListener(this, 2))
        // Playback state is observed only when both a lifecycle owner and a view model are given.
        // Kind 0 sends each change to the AudioPlaybackCallback for this holder.
        if (lifecycleOwner != null) {
            val vm = viewModel
            if (vm != null) {
                // No observer is attached when playbackState is null.
                vm.playbackState?.let {
                    LiveDataUtils.observe(
                        it,
                        lifecycleOwner,
                        ObserverDispatcher(AudioPlaybackCallback(this, 0), 0)
                    )
                }
            }
        }
        imageBorder?.let {
            // The border view is forced visible and drawn as a white rounded box with a grey_200
            // stroke.
            it.visibility = View.VISIBLE
            applyBorder(
                it,
                AppHelper.getColor(view.context, R.color.sushi_white),
                AppHelper.getDimension(R.dimen.sushi_corner_radius),
                AppHelper.getColor(view.context, R.color.sushi_grey_200),
                AppHelper.getDimensionPixelOffset(R.dimen.border_stroke_width)
            )
        }
        crossButton?.setTextColor(AppHelper.getThemeColor(view.context))
        crossButton?.let {
            // The cross button gets a white fill, a size_30 corner radius and a theme-coloured
            // stroke, matching its theme-coloured glyph.
            applyBorder(
                it,
                ContextCompat.getColor(view.context, R.color.sushi_white),
                view.context.resources.getDimension(R.dimen.size_30),
                AppHelper.getThemeColor(view.context),
                AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
        }
        // This only loads the waveform animation; nothing here starts it.
        waveformView?.setAnimation("audio_waveform.lottie")
    }

    fun showDuration(duration: String?) {
        // Uses label type 12 with the default text colour, and the view is made visible even when
        // duration is null.
        durationText?.setLabelSpec(
            LabelSpec.factory.fromSource(
                type = 12,
                text = duration,
                textColorAttr = R.attr.color_text_default
            )
        )
        durationText?.setVisibility(View.VISIBLE)
    }

    interface Callbacks
    companion object {
        private const val CIRCLE_BACKGROUND_ALPHA = 0.1
        private const val AUDIO_ITEM_HEIGHT_MULTIPLIER = 0.6
        /**
         * Divisor for the item width; its ceiling, 3, also scales the size_3 margin term.
         */
        private const val AUDIO_ITEM_WIDTH_MULTIPLIER = 2.2f
    }
}
