/*
 * Draws a pill-shaped countdown border around a centred text label: a filled rounded background, a
 * full coloured outline, then a grey track painted over the part of the outline that has elapsed.
 * setMaxValue and setProgress each store a value and request a redraw. onDraw reads both fields
 * and rebuilds every rectangle from the current width and height on each pass. The outline is
 * traced clockwise from the top centre, so the grey track grows in that direction as the remaining
 * amount shrinks.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import app.ui.label.LabelSpec
import app.rating2.BaseRatingItem
import app.recyclerview.spacing.DataBindable
import app.snippet2.bindTextData
import app.theme.AppHelper.getDimensionPixelSize

class RectangularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0), DataBindable<BaseRatingItem> {

    val progressPaint: Paint
    val trackPaint: Paint
    val backgroundPaint: Paint
    val padding: Float
    val inset: Float
    val circleTextView: ZTextView
    val backgroundRect: RectF
    val progressColor: Int
    val lowProgressColor: Int
    /**
     * Remaining amount, not elapsed: it starts equal to maxValue, so the track covers nothing
     * until setProgress lowers it.
     */
    private var progress: Float = 300.0f
    private var maxValue: Int = 300
    val leftArcRect: RectF = RectF()
    val rightArcRect: RectF = RectF()

    init {
        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_3).toFloat()
        val trackStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_3_and_half).toFloat()
        progressColor = ContextCompat.getColor(context, R.color.sushi_green_600)
        val trackColor = ContextCompat.getColor(context, R.color.sushi_grey_200)
        lowProgressColor = ContextCompat.getColor(context, R.color.sushi_red_600)
        val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = progressColor
            strokeCap = Paint.Cap.ROUND
        }

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = trackStrokeWidth
            color = trackColor
            strokeCap = Paint.Cap.SQUARE
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = backgroundColor
            strokeCap = Paint.Cap.ROUND
        }

        padding = getDimensionPixelSize(R.dimen.size_4, context).toFloat()
        inset = getDimensionPixelSize(R.dimen.size_5, context).toFloat()

        circleTextView = ZTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        backgroundRect = RectF()

        // A FrameLayout skips onDraw by default; without this the border would never be painted.
        setWillNotDraw(false)
        addView(circleTextView)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guards the divisions by maxValue below.
        if (maxValue == 0) return
        // Background is inset by inset on the top and left and by padding on the right and bottom.
        backgroundRect[inset, inset, width - padding] = (height - padding)
        var paint = progressPaint

        // Switches to the low colour once the remaining amount falls to a fifth of maxValue or
        // less, e.g. 60 of 300.
        paint.color = if (progress <= maxValue * 0.2) {
            lowProgressColor
        } else {
            progressColor
        }
        // The corner radius is the size50 dimension less padding, on both axes.
        canvas.drawRoundRect(backgroundRect, getDimensionPixelSize(R.dimen.size50, context).toFloat() - padding, getDimensionPixelSize(R.dimen.size50, context).toFloat() - padding, backgroundPaint)
        // Full outline: top right half, right arc, bottom edge, left arc, top left half
        canvas.drawLine(width / 2 + padding, padding, width - height / 2 - padding, padding, paint)
        // A square of side height minus twice padding, pinned to the right edge; sweeping 180
        // degrees from -90 runs clockwise from its top point to its bottom point.
        rightArcRect[(width - (height - 2 * padding)) - padding, padding, (width - padding)] = (height - padding)
        canvas.drawArc(rightArcRect, -90f, 180f, false, paint)

        canvas.drawLine(width - padding - (height - 2 * padding) / 2, height - padding, (height - 2 * padding) / 2 + padding, height - padding, paint)
        // The matching square on the left; starting at 90 draws from the bottom point up to the
        // top.
        leftArcRect[padding, padding, (height - padding)] = (height - padding)
        canvas.drawArc(leftArcRect, 90f, 180f, false, paint)
        canvas.drawLine((height - 2 * padding) / 2 + padding, padding, (width / 2).toFloat(), padding, paint)

        // progress is turned into the elapsed amount; its share of maxValue decides how much of the outline is covered
        val progressPercent = (maxValue - progress) / maxValue
        // Local shadow holding the elapsed amount; this.progress is still the remaining amount.
        val progress = maxValue - this.progress

        paint = trackPaint

        // Each branch paints every segment before the current one in full and the current one by
        // quadrantProgress, the elapsed fraction of that segment. The two top halves take an
        // eighth of maxValue each and the arcs and bottom edge a quarter each, giving the 1/8,
        // 3/8, 5/8 and 7/8 boundaries.
        if (progressPercent <= 1 / 8f) {
            // maxValue / 8 is integer division: with maxValue 300 and 270 remaining, elapsed is 30
            // (0.1 of the total) and quadrantProgress is 30 / 37, about 0.81.
            val quadrantProgress = progress / (maxValue / 8)
            canvas.drawLine(width / 2 + padding, padding, (width / 2 - height / 2 - padding) * quadrantProgress + (width / 2 + padding), padding, paint)
        } else if (progressPercent > 1 / 8f && progressPercent <= 3 / 8f) {
            var quadrantProgress = (progress - maxValue / 8) / (maxValue / 4)
            canvas.drawLine(width / 2 + padding, padding, width - height / 2 - padding, padding, paint)
            rightArcRect[(width - (height - 2 * padding)) - padding, padding, width - padding] = (height - padding)
            // The sweep scales with the fraction, e.g. 0.5 draws the upper quarter circle down to
            // the arc's right-hand midpoint.
            canvas.drawArc(rightArcRect, -90f, 180 * quadrantProgress, false, paint)
        } else if (progressPercent > 3 / 8f && progressPercent <= 5 / 8f) {
            var quadrantProgress = (progress - 3 * maxValue / 8) / (maxValue / 4)
            canvas.drawLine(width / 2 + padding, padding, width - height / 2 - padding, padding, paint)
            rightArcRect[(width - (height - 2 * padding)) - padding, padding, width - padding] = (height - padding)
            canvas.drawArc(rightArcRect, -90f, 180f, false, paint)
            // The bottom line grows leftward from the right arc's end by the straight bottom
            // length (width minus padding on both sides minus the arc diameter) times the
            // fraction.
            canvas.drawLine(width - padding - (height - 2 * padding) / 2, height - padding, width - padding - (height - 2 * padding) / 2 - (width - 2 * padding - (height - 2 * padding)) * quadrantProgress, height - padding, paint)
        } else if (progressPercent > 5 / 8f && progressPercent <= 7 / 8f) {
            var quadrantProgress = (progress - (maxValue / 8 + maxValue / 2)) / (maxValue / 4)
            canvas.drawLine(width / 2 + padding, padding, width - height / 2 - padding, padding, paint)
            rightArcRect[(width - (height - 2 * padding)) - padding, padding, width - padding] = (height - padding)
            canvas.drawArc(rightArcRect, -90f, 180f, false, paint)
            canvas.drawLine(width - padding - (height - 2 * padding) / 2, height - padding, (height - 2 * padding) / 2 + padding, height - padding, paint)
            leftArcRect[padding, padding, (height - padding)] = (height - padding)
            canvas.drawArc(leftArcRect, 90f, 180 * quadrantProgress, false, paint)
        } else {
            // Final eighth: the last line runs from the left arc's top point toward the top
            // centre.
            var quadrantProgress = (progress - 7 * maxValue / 8) / (maxValue / 8)
            canvas.drawLine(width / 2 + padding, padding, width - height / 2 - padding, padding, paint)
            rightArcRect[(width - (height - 2 * padding)) - padding, padding, width - padding] = (height - padding)
            canvas.drawArc(rightArcRect, -90f, 180f, false, paint)
            canvas.drawLine(width - padding - (height - 2 * padding) / 2, height - padding, (height - 2 * padding) / 2 + padding, height - padding, paint)
            leftArcRect[padding, padding, (height - padding)] = (height - padding)
            canvas.drawArc(leftArcRect, 90f, 180f, false, paint)
            canvas.drawLine((height - 2 * padding) / 2 + padding, padding, (width / 2 - (height - 2 * padding) / 2 - padding) * quadrantProgress + ((height - 2 * padding) / 2 + padding), padding, paint)
        }
    }

    override fun setData(data: BaseRatingItem?) {

    }

    /**
     * Only requests a redraw; the drawing starts at the top centre whatever angle is passed.
     */
    fun setStartAngle(startAngle: Float) {
        invalidate()
    }

    fun setMaxValue(maxValue: Int) {
        // A zero is ignored and the previous maximum kept, since onDraw divides by maxValue.
        if(maxValue == 0) {
            return
        }
        this.maxValue = maxValue
        invalidate()
    }

    /**
     * Stores the remaining amount without clamping it to 0..maxValue.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /**
     * Fills the label centred inside the border.
     */
    fun setCircleTextData(textData: LabelSpec) {
        circleTextView.bindTextData(textData)
    }
}
