/*
 * Draws a thin separator whose shape is picked by an integer type: solid horizontal or vertical
 * bars, a pink bar, rows or columns of dots, dashes, or a line with a triangular notch. The
 * constructor reads the type, the indentation flags and the color from the styleable. onMeasure
 * chooses a size for each type and, for the horizontal types, turns indentation into extra side
 * margins once. onDraw switches on the same type and paints with the shared color. The setters
 * change these fields and call invalidate so the next onDraw picks them up.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.elsator.android.R

import app.styleable.Styleables

import app.chat4.ViewUtils

class ZSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var separatorType = 0
    private val leftIndented: Boolean
    private val rightIndented: Boolean
    private var bothSideIntented = false
    private var separatorColor = 0
    /**
     * Set to true after the first applyMargins call so repeated measure passes don't keep adding
     * the indentation; setting it back to false lets the next measure add the indentation again on
     * top of the current margins.
     */
    var marginsApplied = false

    init {
        // Attribute indices within the separator styleable
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.ZSeparator)
        // Each index must match the attribute's position in Styleables.ZSeparator; the color
        // defaults to sushi_grey_300 when it is not set.
        try {
            separatorType = typedArray.getInt(4, 0)
            leftIndented = typedArray.getBoolean(1, false)
            rightIndented = typedArray.getBoolean(0, false)
            bothSideIntented = typedArray.getBoolean(2, false)
            separatorColor = typedArray.getColor(3, ContextCompat.getColor(context,
                R.color.sushi_grey_300))
        } finally {
            // The finally block returns the TypedArray even if a read throws, and the array must
            // not be touched after this call.
            typedArray.recycle()
        }
    }

    /**
     * Adds the extra amounts to the existing side margins rather than replacing them, and does
     * nothing when the layout params are absent or are not MarginLayoutParams.
     */
    private fun applyMargins(leftExtra: Int, rightExtra: Int) {
        if (!marginsApplied && layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val newLeft = params.leftMargin + leftExtra
            val newRight = params.rightMargin + rightExtra
            params.setMargins(newLeft, params.topMargin, newRight, params.bottomMargin)
            requestLayout()
            marginsApplied = true
        }
    }

    /**
     * Builds a new stroke paint on each call; onDraw uses it only for type 7.
     */
    fun getMenuSeparatorPaint(): Paint {
        return Paint().apply {
            strokeWidth = ViewUtils.getDimensionPixelSize(R.dimen.z_separator_height, context).toFloat()
            pathEffect = null
            color = ContextCompat.getColor(context, R.color.sushi_grey_300)
            style = Paint.Style.STROKE
        }
    }

    /**
     * Traces the bottom edge at y = height, rises to an apex at (mid0, 0) and drops back, so the
     * notch is two triangle half-widths wide and starts one page-side spacing from the left, then
     * the line runs on to the view's width.
     */
    fun getMenuSeparatorPath(): Path {
        return Path().apply {
            val left0 = ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side, context)
            val mid0 = left0 + ViewUtils.getDimensionPixelSize(R.dimen.z_triangle_half_width, context)
            val height = ViewUtils.getDimensionPixelSize(R.dimen.z_triangle_height, context)
            val right0 = left0 + ViewUtils.getDimensionPixelSize(R.dimen.z_triangle_half_width, context) * 2

            moveTo(0f, height.toFloat())
            lineTo(left0.toFloat(), height.toFloat())
            moveTo(left0.toFloat(), height.toFloat())
            lineTo(mid0.toFloat(), 0f)
            moveTo(mid0.toFloat(), 0f)
            lineTo(right0.toFloat(), height.toFloat())
            moveTo(right0.toFloat(), height.toFloat())
            lineTo(this@ZSeparator.width.toFloat(), height.toFloat())
        }
    }

     /**
      * The flag is only read in onMeasure, where it forces both indents to the page-side spacing.
      */
     fun setBothSideIntented(bothSideIntented: Boolean) {
        this.bothSideIntented = bothSideIntented
        invalidate()
    }

     fun getSeparatorType(): Int {
        return separatorType
    }

    fun setSeparatorType(separatorType: Int) {
        this.separatorType = separatorType
    }

    fun setSeparatorColor(parseColor: Int) {
        separatorColor = parseColor
        invalidate()
    }

    fun setZSeparatorType(type: Int) {
        separatorType = type
        invalidate()
    }

    /**
     * One Paint shared by every branch of onDraw; each branch sets its own color and, where
     * needed, its stroke width before drawing.
     */
    private val separatorPaint = Paint()

    override fun onDraw(canvas: Canvas) {

        val width = width
        val height = height
        // strokeSize is the dot radius for types 1 and 3 and half the dash length for type 4;
        // gapSize is the dot radius for type 8, and solidWidth is the space between those dots.
        val strokeSize = ViewUtils.dpToPxWithContext(context, 1.5f).toInt()
        val gapSize = ViewUtils.dpToPxWithContext(context, 0.8f).toInt()
        val solidWidth = ViewUtils.dpToPxWithContext(context, 3f).toInt()

        val totalSegmentWidth = strokeSize * 2
        val smallDotDiameter = gapSize * 2

        when (separatorType) {
            // The stroke width equals the view height and the line runs along the vertical centre,
            // so the bar fills the whole height.
            0, 5 -> {
                separatorPaint.color = separatorColor
                separatorPaint.strokeWidth = this.height.toFloat()
                canvas.drawLine(0f, this.height / 2f, this.width.toFloat(), this.height / 2f, separatorPaint)
            }
            2 -> {
                separatorPaint.color = ContextCompat.getColor(context, R.color.sushi_pink_400)
                separatorPaint.strokeWidth = this.height.toFloat()
                canvas.drawLine(0f, this.height / 2f, this.width.toFloat(), this.height / 2f, separatorPaint)
            }
            3 -> {
                separatorPaint.color = separatorColor
                // Same centring scheme as type 1, but along the height, with the dots placed at
                // the horizontal centre.
                val heightOfRect = (height + strokeSize).div(totalSegmentWidth + strokeSize)

                val paddingDifference = (height - (heightOfRect * totalSegmentWidth))
                val topPadding = (paddingDifference - ((heightOfRect - 1) * strokeSize)) / 2

                var startY = topPadding + strokeSize
                while (startY <= height - topPadding - strokeSize) {
                    canvas.drawCircle(measuredWidth / 2f, startY.toFloat(), strokeSize.toFloat(), separatorPaint)
                    startY += strokeSize * 3
                }
            }
            1 -> {
                separatorPaint.color = separatorColor
                // Dots of diameter 2s are spaced 3s apart. With s = 3 and width 100 this gives
                // count 11, paddingDifference 34, leftPadding 2, and centres at 5, 14, …, 95, so
                // 11 dots with 2 px left at each end.
                val widthOfRect = (width + strokeSize).div(totalSegmentWidth + strokeSize)
                val paddingDifference = (width - (widthOfRect * totalSegmentWidth))
                val leftPadding = (paddingDifference  - ((widthOfRect - 1) * strokeSize)) / 2

                var startX = leftPadding + strokeSize
                while (startX <= width - leftPadding - strokeSize) {
                    canvas.drawCircle(startX.toFloat(), measuredHeight / 2f, strokeSize.toFloat(), separatorPaint)
                    startX += strokeSize * 3
                }
            }
            4 -> {
                separatorPaint.color = separatorColor
                separatorPaint.strokeWidth = height.toFloat()

                // Dashes are 2s long with a step of 3s, using the same count and padding as type
                // 1. With s = 3 and width 100, the dashes start at 2, 11, …, 92, and the last one
                // ends at 98.
                val heightOfRect = (width + strokeSize).div(totalSegmentWidth + strokeSize)
                val paddingDifference = (width - (heightOfRect * totalSegmentWidth))
                val topPadding = (paddingDifference - ((heightOfRect - 1) * strokeSize)) / 2

                var startX = topPadding
                while (startX <= this@ZSeparator.width - topPadding - strokeSize) {
                    canvas.drawLine(startX.toFloat(), height / 2f, startX.toFloat() + totalSegmentWidth, height / 2f, separatorPaint)
                    startX += strokeSize * 3
                }
            }
            6 ->{
                separatorPaint.color = separatorColor
                // The stroke is as wide as the view and runs down the centre, so it fills the
                // whole width.
                separatorPaint.strokeWidth = this.width.toFloat()
                canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), separatorPaint)
            }
            7 -> {
                canvas.drawPath(getMenuSeparatorPath(), getMenuSeparatorPaint())
            }
            8 ->{
                // With gapSize 2 and solidWidth 8: totalWidth 12, numberOfSegments (100+8)/12 = 9,
                // padding (100−36−64)/2 = 0, and centres at 2, 14, …, 98, which gives 9 dots. The
                // zero check guards the division that follows.
                val totalWidth = solidWidth + smallDotDiameter
                if (totalWidth  == 0) return
                separatorPaint.color = separatorColor
                val numberOfSegments = (width + solidWidth) / totalWidth
                val paddingDifference = (width - (numberOfSegments * smallDotDiameter) - ((numberOfSegments - 1) * solidWidth)) / 2
                var startingCircle = paddingDifference + gapSize
                while (startingCircle <= width - paddingDifference - gapSize ) {
                    canvas.drawCircle(startingCircle.toFloat(), measuredHeight / 2f , gapSize.toFloat(), separatorPaint)
                    startingCircle += gapSize + solidWidth + gapSize
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // These locals shadow the View padding. Indentation replaces the padding with the
        // page-side spacing, and that amount is then added to the margins.
        val paddingLeft = if (leftIndented || bothSideIntented) ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side, context) else paddingLeft
        val paddingRight = if (rightIndented || bothSideIntented) ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side, context) else paddingRight

        var width = widthMeasureSpec
        var height = heightMeasureSpec

        when (separatorType) {
            8 -> {
                // resolveSize returns the desired size under UNSPECIFIED, the smaller of the
                // desired size and the spec size under AT_MOST, and the spec size under EXACTLY.
                height = resolveSize(ViewUtils.getDimensionPixelSize(R.dimen.size_3, context), height)
                applyMargins(paddingLeft, paddingRight)
            }
            0, 4, 5 -> {
                val sushiType = if (separatorType == 5) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_pico
                height = resolveSize(ViewUtils.getDimensionPixelSize(sushiType, context), height)
                applyMargins(paddingLeft, paddingRight)
            }
            2 -> {
                // The width here ignores the parent's spec and is built from the two indents plus
                // the fixed pink bar width.
                width = paddingLeft + paddingRight + ViewUtils.getDimensionPixelSize(R.dimen.z_pink_separator_width, context)
                height = resolveSize(
                    paddingTop + ViewUtils.getDimensionPixelSize(R.dimen.z_pink_separator_height, context) + paddingBottom,
                    height
                )
            }
            3 -> {
                width = resolveSize(ViewUtils.getDimensionPixelSize(R.dimen.z_vertical_dotted_separator_width, context), width)
                height = height + paddingBottom + paddingTop
            }
            1 -> {
                height = resolveSize(ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro, context), height)
                applyMargins(paddingLeft, paddingRight)
            }
            6 ->{
                width = resolveSize(ViewUtils.getDimensionPixelSize(R.dimen.z_straight_separator_height, context), width)
                height = height + paddingBottom + paddingTop
            }
            7 -> {
                height = resolveSize(ViewUtils.getDimensionPixelSize(R.dimen.z_triangle_height, context), height)
                applyMargins(paddingLeft, paddingRight)
            }
            else -> {
                width = 0
                height = 0
            }
        }

        setMeasuredDimension(width, height)
    }


}
