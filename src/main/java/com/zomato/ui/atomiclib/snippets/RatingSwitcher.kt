/*
 * A two-state toggle with a sliding round thumb, a coloured track, a label on each side and a
 * bottom button, bound from ToggleRatingData. setData picks the size values, binds both labels and
 * places the thumb, labels, icon, track colour and button for the current state, all without
 * animation. handleToggle flips the state and tells the interaction, then animates the thumb's
 * slide and spin, the labels and the track colour, and finally rebinds the icon and button. Both
 * paths read the size fields last set by setDefaultSize.
 */
package com.zomato.ui.atomiclib.snippets

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.updateLayoutParams

import app.textstyle.TextViewStyler.bindIcon
import app.textstyle.TextViewStyler.bindText
import app.recyclerview.spacing.AnimationHelper
import app.recyclerview.spacing.DataBindable
import app.resources.AppGlobals
import app.ui.label.FontSpec
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import app.alert.data.ColorToken
import app.alert.data.SnippetToggleState
import app.rating2.ThumbClickListener
import app.rating2.ToggleRatingData
import app.rating2.TrackClickListener
import app.rating2.VisibilitySwitchListener
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.resolveColorOrNull
import app.snippet2.ThemeColors.resolveColorSafe
import app.snippet2.setBackgroundWithCornerRadii
import app.snippet2.setMarginsFromResources
import app.snippet2.setTrackedClickListener
import app.tracking4.BaseTrackingData

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

class RatingSwitcher(context: Context) :
    LinearLayout(context, null),
    DataBindable<ToggleRatingData> {

    /**
     * Host callbacks: onItemClick for a bottom-button tap, and onToggled with the new on/off value
     * after each toggle.
     */
    interface SwitcherInteraction : RatingSnippetItem.Interaction {
        fun onItemClick(toggleRatingData: ToggleRatingData?)
        fun onToggled(switched: Boolean)
    }

    private var interaction: SwitcherInteraction? = null
    private var data: ToggleRatingData? = null

    // Animators
    private var thumbAnimator: ObjectAnimator? = null
    /**
     * The thumb and label animators are held so the next setData can cancel any that are still
     * running.
     */
    private var leftTextAnimator: Animator? = null
    private var rightTextAnimator: Animator? = null

    /**
     * A single pixel radius used for all eight corner values of the track background.
     */
    private val cornerRadiusPx = context.resources.getDimensionPixelOffset(R.dimen.size_100).toFloat()

    // Defaults
    private var fontWeight = "200"
    /**
     * setDefaultSize replaces these values. thumbSize is in pixels and is used as both the thumb's
     * width and its height.
     */
    private var thumbSize = resources.getDimension(R.dimen.dimen_10)
    private var iconSize = resources.getDimension(R.dimen.dimen_10).toInt()
    private var bottomButtonTextSize = AppGlobals.getDimensionOffset(R.dimen.sushi_textsize_100).toFloat()
    private var textMargin = resources.getDimension(R.dimen.sushi_spacing_micro)
    /**
     * This holds a resource id, not a size; the track width is read from it each time it is
     * needed.
     */
    private var trackWidthRes = R.dimen.size_48

    // Views
    val leftText: StaticTextView
    val rightText: StaticTextView
    private val thumbIcon: StaticIconView
    private val thumbContainer: FrameLayout
    private val track: FrameLayout
    private val bottomButton: ZButton

    init {
        // Inflate view
        val root =
            LayoutInflater.from(context)
                .inflate(R.layout.rating_switcher, this)

        // Find views
        leftText = root.findViewById<StaticTextView>(R.id.tail_text_left)
            .also { it.setGravity(Gravity.CENTER) }

        rightText = root.findViewById<StaticTextView>(R.id.tail_text_right)
            .also { it.setGravity(Gravity.CENTER) }

        thumbIcon = root.findViewById<StaticIconView>(R.id.thumb_icon)
            .also { it.setGravity(Gravity.CENTER) }

        thumbContainer = root.findViewById(R.id.thumb_icon_container)

        track = root.findViewById(R.id.track)

        bottomButton = root.findViewById(R.id.bottom_button)

        // Apply defaults
        orientation = VERTICAL

        // The oval white thumb background with a thin grey stroke is built once here; the thumb's
        // size is set on each bind in setData.
        thumbContainer.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadius = thumbSize
            setColor(
                resolveColorSafe(root.context, ColorToken.COLOR_BASE_WHITE)
            )
            setStroke(
                getDimensionPixelSize(R.dimen.sushi_spacing_pico, context),
                resolveColorSafe(
                    root.context, ColorToken.COLOR_BASE_GREY_200
                )
            )
        }

        // Click listeners
        track.setTrackedClickListener(
            ThumbClickListener(this, 0),
            TrackClickListener(this, 0)
        )
        // The second constructor argument is 0 for the track and 1 for the bottom button, the same
        // kind values that clickTrackingData tells apart.
        bottomButton.setTrackedClickListener(
            ThumbClickListener(this, 1),
            TrackClickListener(this, 1)
        )
    }

    /**
     * Null returns early and keeps the old binding. Running animators are cancelled first so they
     * cannot move the thumb or labels after the positions below are reset.
     */
    override fun setData(t: ToggleRatingData?) {
        if (t == null) return
        data = t
        thumbAnimator?.cancel()
        leftTextAnimator?.cancel()
        rightTextAnimator?.cancel()
        // A missing size is treated as medium; a size name other than small, medium or large keeps
        // the earlier size values.
        setDefaultSize(t.size?.name ?: "medium")
        track.updateLayoutParams {
            width = resources.getDimension(trackWidthRes).toInt()
        }

        // The on-state title goes to the left label and the off-state title to the right. apply
        // sets the font on the data's own title objects, so the weight stays in the bound data.
        bindText(leftText,
            LabelSpec.FACTORY.fromSource(32,
                textData = t.onStateData?.title?.apply {
                    this.font = FontSpec("semibold", fontWeight)
                }, defaultColor = R.attr.color_res_rating_label
            )
        )
        bindText(rightText,
            LabelSpec.FACTORY.fromSource(32,
                textData = t.offStateData?.title?.apply {
                    this.font = FontSpec("semibold", fontWeight)
                },
                defaultColor = R.attr.color_res_rating_label
            )
        )

        // Both labels are hidden, and every offset and the thumb's spin are cleared, so the state
        // branch below starts from a known layout.
        rightText.visibility = View.GONE
        leftText.visibility = View.GONE
        rightText.translationX = 0f
        leftText.translationX = 0f
        thumbContainer.rotation = 0f
        // The button takes taps only when the current state's bottom button carries a click
        // action.
        bottomButton.isClickable =
            t.currentStateData?.bottomButton?.clickAction != null

        // Sync initial state
        thumbContainer.layoutParams =
            thumbContainer.layoutParams.apply {
                width  = thumbSize.toInt()
                height = thumbSize.toInt()
            }
        val r = cornerRadiusPx
        // A null state matches only else: the labels stay hidden, the thumb keeps its earlier
        // translationX, and the icon, track colour and button keep their old binding.
        when (t.state) {
            SnippetToggleState.ON -> {
                // Thumb x for ON is the track width minus micro padding minus the thumb size and
                // nano gap. For example, with a 48px track, 4px micro, 16px thumb and 2px nano: 48
                // - 4 - (16 + 2) = 26px.
                thumbContainer.translationX = getCurrentTrackWidthWithoutPadding() - (thumbSize + resources.getDimension(R.dimen.sushi_spacing_nano))
                leftText.visibility = View.VISIBLE
                leftText.alpha = 1f
                rightText.visibility = View.GONE
                // An icon without its own colour takes the state's background colour; this writes
                // into the bound data.
                t.onStateData?.icon?.let { it._color = it._color ?: t.onStateData?.bgColor }
                bindIcon(thumbIcon, TextLabel.FACTORY.create(t.onStateData?.icon, maxLines = iconSize))
                thumbIcon.setMarginsFromResources(R.dimen.dimen_point_one, right = R.dimen.dimen_point_four)
                bottomButton.bindData(t.onStateData?.bottomButton)
                // The track colour changes only when bgColor resolves; otherwise the previous
                // background stays.
                context.resolveColorOrNull(t.onStateData?.bgColor)?.let { color ->
                    track.setBackgroundWithCornerRadii(color.toInt(), floatArrayOf(r, r, r, r, r, r, r, r))
                }
            }
            SnippetToggleState.OFF -> {
                thumbContainer.translationX = 0f
                leftText.visibility = View.GONE
                rightText.visibility = View.VISIBLE
                rightText.alpha = 1f
                t.offStateData?.icon?.let { it._color = it._color ?: t.offStateData?.bgColor }
                bindIcon(thumbIcon, TextLabel.FACTORY.create(t.offStateData?.icon, maxLines = iconSize))
                thumbIcon.setMarginsFromResources(R.dimen.dimen_0, right = R.dimen.dimen_0)
                bottomButton.bindData(t.offStateData?.bottomButton)
                context.resolveColorOrNull(t.offStateData?.bgColor)?.let { color ->
                    track.setBackgroundWithCornerRadii(color.toInt(), floatArrayOf(r, r, r, r, r, r, r, r))
                }
            }
            else -> Unit
        }

        // This is applied after bindData, so the size from setDefaultSize or
        // setBottomBubttonFontSize comes after any size that bindData sets.
        bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomButtonTextSize)
    }

    /**
     * Track width in pixels, truncated to Int, less the micro spacing; the ON thumb position
     * subtracts the thumb size and nano gap from this.
     */
    private fun getCurrentTrackWidthWithoutPadding(): Int =
        resources.getDimension(trackWidthRes).toInt() -
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    fun handleToggle() {
        val button = thumbContainer

        // The flag ignores the system's haptic setting, so the tap vibrates even when haptic
        // feedback is switched off globally.
        performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )

        // flip maps ON to OFF and anything else, including null, to ON. With no data bound,
        // targetState is null and the rest runs as a move to OFF.
        data?.state = flip(data?.state)
        val targetState = data?.state
        data?.state = targetState

        val isOn = data?.state == SnippetToggleState.ON

        // The host is told the new value before any animation starts.
        interaction?.onToggled(isOn)

        // Animate thumb
        val (from, to) =
            if (targetState == SnippetToggleState.ON) {
                val maxX =
                    getCurrentTrackWidthWithoutPadding() - (thumbSize + resources.getDimension(R.dimen.sushi_spacing_nano))
                // The slide starts at the thumb's current translationX rather than at a fixed end
                // point.
                button.translationX to maxX
            } else {
                button.translationX to 0f
            }

        // When the thumb already sits at the target, no slide, spin, label or colour animation
        // runs; only the icon and button are rebound below.
        if (from != to) {
            thumbAnimator = AnimationHelper.viewAnimators.createTranslationX(
                view = button,
                duration = 300,
                interpolator = LinearInterpolator(),
                from, to
            )
            thumbAnimator?.start()
            if (targetState == SnippetToggleState.ON) {
                leftTextAnimator =
                    AnimationHelper.viewAnimators.slideInFromLeft(leftText)
                rightTextAnimator =
                    AnimationHelper.viewAnimators.slideOutToRight(rightText)
                thumbIcon.setMarginsFromResources(R.dimen.dimen_point_one, right = R.dimen.dimen_point_four)
            } else {
                rightTextAnimator =
                    AnimationHelper.viewAnimators.slideInFromRight(rightText)
                leftTextAnimator =
                    AnimationHelper.viewAnimators.slideOutToLeft(leftText)
                thumbIcon.setMarginsFromResources(R.dimen.dimen_0, right = R.dimen.dimen_0)
            }
            // The spin is set up so that going ON turns from 0 to 72 degrees and going OFF turns
            // from 72 back to 0, whatever the rotation was before.
            val rotateAmount = if (targetState == SnippetToggleState.ON) 72f else -72f
            val isToOn = targetState== SnippetToggleState.ON
            button.rotation = if(isToOn) 0F else 72F
            val rotation = ObjectAnimator.ofFloat(
                button,
                "rotation",
                button.rotation + rotateAmount
            )
            rotation.duration = 300
            rotation.removeAllListeners()
            rotation.addListener(
                VisibilitySwitchListener(
                    this,
                    isToOn,
                )
            )
            // These from/to values are colours and shadow the thumb's translation pair above.
            // Going ON animates from the off colour to the on colour; going OFF does the reverse.
            val from = if(isToOn)
                context.resolveColorOrNull(data?.offStateData?.bgColor)
                    else
                context.resolveColorOrNull(data?.onStateData?.bgColor)
            val to = if(isToOn)
                context.resolveColorOrNull(data?.onStateData?.bgColor)
                else
                    context.resolveColorOrNull(data?.offStateData?.bgColor)
            // Track color animation
            val bg = track.background
            // This runs only when both colours resolve and the track background is a
            // GradientDrawable. ObjectAnimator sets the colour through setColor, using ARGB
            // interpolation over the same 300 ms.
            if (from != null && to != null) (bg as? GradientDrawable)?.let { drawable ->
                ObjectAnimator.ofObject(
                    drawable,
                    "color",
                    ArgbEvaluator(),
                    from,
                    to
                ).apply {
                    duration = 300
                    // Each frame redraws the track with the interpolated colour.
                    addUpdateListener { drawable.invalidateSelf() }
                }
                    .start()
            }
            rotation.start()


            leftTextAnimator?.start()
            rightTextAnimator?.start()
        }

        // The rebind reads currentStateData after the state change and applies the same
        // icon-colour fallback as setData.
        data?.currentStateData?.icon?.let { it._color = it._color ?: data?.currentStateData?.bgColor }
        bindIcon(thumbIcon, TextLabel.FACTORY.create(data?.currentStateData?.icon, maxLines = iconSize))
        bottomButton.bindData(data?.currentStateData?.bottomButton)
        bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomButtonTextSize)
    }

    fun setAccessibilityText(text: String?) {
    }

    fun setBottomBubttonFontSize(fontSize: Int) {
        // The value is in pixels; setData's call to setDefaultSize replaces it for small, medium
        // or large.
        bottomButtonTextSize = fontSize.toFloat()
        bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomButtonTextSize)
    }

    fun setBottomButtonMinWidthAndGravity(minWidth: Int) {
        bottomButton.minWidth = minWidth
    }

    /**
     * Null or an unknown name changes none of the size fields, but the padding lines below still
     * run with the current textMargin.
     */
    fun setDefaultSize(size: String?) {
        when (size) {
            "small" -> {
                fontWeight = "100"
                iconSize = resources.getDimension(R.dimen.size_9).toInt()
                thumbSize = resources.getDimension(R.dimen.dimen_14)
                trackWidthRes = R.dimen.size_42
                textMargin = resources.getDimension(R.dimen.size_3)
                bottomButtonTextSize = AppGlobals.getDimensionOffset(R.dimen.sushi_textsize_050).toFloat()
            }

            "large" -> {
                fontWeight = "400"
                iconSize = resources.getDimension(R.dimen.dimen_14).toInt()
                thumbSize = resources.getDimension(R.dimen.dimen_18)
                trackWidthRes = R.dimen.size_54
                textMargin = resources.getDimension(R.dimen.sushi_spacing_micro)
                bottomButtonTextSize = AppGlobals.getDimensionOffset(R.dimen.sushi_textsize_050).toFloat()
            }

            "medium" -> {
                fontWeight= "200"
                iconSize = resources.getDimension(R.dimen.dimen_12).toInt()
                thumbSize = resources.getDimension(R.dimen.dimen_16)
                trackWidthRes = R.dimen.size_48
                textMargin = resources.getDimension(R.dimen.sushi_spacing_micro)
                bottomButtonTextSize = AppGlobals.getDimensionOffset(R.dimen.sushi_textsize_050).toFloat()
            }
        }
        // textMargin sets only the left label's start padding and the right label's end padding;
        // the other sides keep their values.
        leftText.setPaddingRelative(textMargin.toInt(), leftText.paddingTop, leftText.paddingEnd, leftText.paddingBottom)
        rightText.setPaddingRelative(rightText.paddingStart, rightText.paddingTop, textMargin.toInt(), rightText.paddingBottom)
    }

    /** The bottom button's tap goes to the interaction with the bound data. */
    fun onBottomButtonClicked() {
        // data is null if nothing has been bound yet.
        interaction?.onItemClick(data)
    }

    /** Tracking data of a tap: the current state's bottom button for the button, none for the track. */
    fun clickTrackingData(kind: Int): BaseTrackingData? =
        if (kind == 1) data?.currentStateData?.bottomButton else null

    fun setInteraction(interaction: SwitcherInteraction?) {
        this.interaction = interaction
    }
    private fun flip(state: SnippetToggleState?): SnippetToggleState =
        when (state) {
            SnippetToggleState.ON -> SnippetToggleState.OFF
            else -> SnippetToggleState.ON
        }
    companion object {
        const val ZERO = 0
    }
}
