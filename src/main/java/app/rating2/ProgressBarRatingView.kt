/*
 * Builds a horizontal row with a fixed-width rounded bar on the left and a text label filling the
 * rest. The bar is a FrameLayout that stacks a border-colored track, an inset-colored layer and
 * the fill view, each barWidth wide and 8-size tall. setData binds the label, then resizes and
 * colors the fill. barWidth is settled in init before any child is sized, so every layer shares
 * it.
 */
package app.rating2

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.recyclerview.spacing.DataBindable
import app.snippet2.setMarginsFromResources as applyMarginDimens
import app.theme.AppHelper.getDimensionPixelSize
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorToken
import app.snippet2.setRoundedOutline
import app.styleable.Styleables
import app.textstyle.TextViewStyler
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

class ProgressBarRatingView(
    context: Context
) : LinearLayout(context, null, 0), DataBindable<ProgressBarRatingData> {

    private val progressFill: View
    private val textView: StaticTextView
    /**
     * The default width comes from size_40 in pixels, and a styled attribute at index 1 can
     * replace it.
     */
    private var barWidth: Int = getDimensionPixelSize(R.dimen.size_40, context)

    init {
        progressFill = View(context)
        textView = StaticTextView(context)
        val barHeight = getDimensionPixelSize(R.dimen.size_8, context)
        val cornerRadius = resources.getDimension(R.dimen.size_4)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The attribute set is null, so only theme or default style values can apply, and missing
        // ones keep the passed defaults.
        val array = context.obtainStyledAttributes(null, Styleables.ProgressBarRatingView)
        barWidth = array.getInt(1, barWidth)
        // the second attribute is read but not applied
        array.getInt(0, barHeight)
        array.recycle()
        val barStrokeBg = FrameLayout(context).apply {
            val backgroundBg = View(context).apply {
                setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_BORDER_MODERATE))
                layoutParams = LayoutParams(barWidth, getDimensionPixelSize(R.dimen.size_8, context)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
            addView(backgroundBg)
            val strokeBg = View(context).apply {
                // Shifted down by nano spacing, so a thin strip of the track added before it stays
                // visible above it.
                translationY = resources.getDimension(R.dimen.sushi_spacing_nano)
                setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_SURFACE_INSET_INTENSE))
                layoutParams = LayoutParams(barWidth, getDimensionPixelSize(R.dimen.size_8, context)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                setRoundedOutline(0, cornerRadius, this)
            }
            addView(strokeBg)
            progressFill.layoutParams = LayoutParams(barWidth, getDimensionPixelSize(R.dimen.size_8, context)).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            // Added last, so the fill draws over both layers; it starts at full barWidth until
            // setData shrinks it.
            addView(progressFill)
            layoutParams = LayoutParams(barWidth, getDimensionPixelSize(R.dimen.size_8, context)).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            setRoundedOutline(0, cornerRadius, this)
        }
        barStrokeBg.applyMarginDimens(top = R.dimen.dimen_point_five)
        addView(barStrokeBg)
        // Zero width with weight 1 lets the text take whatever width the bar leaves.
        textView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        textView.applyMarginDimens(R.dimen.sushi_spacing_mini)
        addView(textView)
    }

    val tooltipAnchorView: View
        get() = textView


    override fun setData(t: ProgressBarRatingData?) {
        // A null bind returns early and leaves the previous text and fill in place.
        t ?: return
        // Text without a line count is limited to one line.
        val linesCount = t.displayText?.numberOfLines ?: 1
        TextViewStyler.bindText(
            textView,
            LabelSpec.fromSource(
                10,
                t.displayText,
                color = R.attr.color_text_tertiary,
                numberOfLines = linesCount,
                ellipsize = TextUtils.TruncateAt.END
            )
        )
        setProgressBarRating(t)
    }

    private fun setProgressBarRating(t: ProgressBarRatingData?) {
        val fillParams = progressFill.layoutParams
        // Width is barWidth times progress clamped to 0..1 and then truncated: with 100 px, 0.37
        // gives 37, 1.4 gives 100, and null gives 0.
        fillParams.width = (barWidth * (t?.progress ?: 0f).coerceIn(0f, 1f)).toInt()
        progressFill.layoutParams = fillParams
        // Green 500 is used when fillColor is missing or cannot be resolved.
        val bgRes = resolveColor(context, t?.fillColor)
            ?: resolveColorToken(context, ColorToken.COLOR_BASE_GREEN_500)
        progressFill.setBackgroundColor(bgRes)
    }
}
