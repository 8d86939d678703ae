/*
 * Draws group backgrounds, shadows and a pair of short vertical marker lines beneath the rows of a
 * RecyclerView, with every choice made per adapter position by a DecorationProvider. For each
 * visible child, onDraw takes the decorated bounds minus the provider's margins, then fills them
 * with either a solid line colour or a resolved linear gradient, rounding top and bottom corners
 * when radii are given. After the fill, a background colour from the provider adds a thin line at
 * the left edge and an accent line just outside it. The Paint, Rect and radii array are shared
 * fields that every child reuses, so each step resets what the previous child left behind.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.callback.Toggleable
import app.model3.GradientProvider
import app.snippet2.getGradientOrientation
import app.snippet2.resolveColorOrNull
import app.theme3.ThemeUtils
import com.elsator.android.R
import kotlin.math.min

/**
 * With a null provider every lookup is null, so no child gets a fill or lines; a null context
 * makes all dimensions zero.
 */
class GroupDividerDecoration(
    val provider: DecorationProvider?,
    val offset: Int = 0,
    val dividerColor: Int? = null,
    context: Context? = null
) : RecyclerView.ItemDecoration() {

    private val fillPaint = Paint().apply { isAntiAlias = true }
    /**
     * Reused for every child; both fill branches recompute it before the marker lines read it.
     */
    private val bounds = Rect()

    private val linePaint: Paint
    private val accentPaint: Paint

    /**
     * The marker line's full height, also used to centre it vertically.
     */
    private val lineLength = context?.resources?.getDimensionPixelOffset(R.dimen.dimen_17)?.toFloat() ?: 0f
    private val lineOffset = context?.resources?.getDimensionPixelOffset(R.dimen.size_3)?.toFloat() ?: 0f
    private val padding = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)?.toFloat() ?: 0f


    /**
     * Laid out as Path.addRoundRect expects, x/y pairs from top-left clockwise, so indices 0 to 3
     * are the two top corners and 4 to 7 the two bottom corners.
     */
    private val cornerRadii = FloatArray(8) { 0f }

    private val shadowColor = ThemeUtils.getColorSafe(context, R.color.color_black_alpha_ten)

    init {
        val dividerStrokeWidth = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)?.toFloat() ?: 0f
        val accentStrokeWidth = context?.resources?.getDimensionPixelOffset(R.dimen.dimen_5)?.toFloat() ?: 0f
        linePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = dividerStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        accentPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = accentStrokeWidth
            strokeCap = Paint.Cap.SQUARE
        }
    }

    /**
     * ItemDecoration.onDraw paints before the children, so everything here sits underneath the
     * item views.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // fillPaint is shared, so a shadow set for an earlier child would otherwise carry over
            // to this one.
            fillPaint.clearShadowLayer()
            val position = parent.getChildAdapterPosition(child)

            val item = provider?.getItem(position)
            // Only an item that reports false is skipped; a null item is still drawn.
            if (item?.isToggled() == false) continue

            val color = provider?.getLineColor(position)

            if (color != null) {
                // Clears any gradient shader left by an earlier child, which would otherwise
                // override the solid colour.
                fillPaint.shader = null
                fillPaint.color = color

                parent.getDecoratedBoundsWithMargins(child, bounds)

                // Margins shrink the bounds inward, for example left 16 and right 16 on a 360 wide
                // row leave 16 to 344.
                provider?.getMargins()?.getTopMargin(position)?.let { top -> bounds.top += top }
                provider?.getMargins()?.getLeftMargin(position)?.let { left -> bounds.left += left }
                provider?.getMargins()?.getRightMargin(position)?.let { right -> bounds.right -= right }
                provider?.getMargins()?.getBottomMargin(position)?.let { bottom -> bounds.bottom -= bottom }

                val topRadius = provider?.getTopRadius(position)
                val bottomRadius = provider?.getBottomRadius(position)

                // Without a top radius the shadow is shifted 8 pixels down, so it shows under the
                // row; with one it spreads evenly round the rounded shape.
                if (provider?.isShadowed(position) == true) {
                    if (topRadius == null) {
                        fillPaint.setShadowLayer(8f, 0f, 8f, shadowColor)
                    } else {
                        fillPaint.setShadowLayer(8f, 0f, 0f, shadowColor)
                    }
                }

                if (topRadius != null || bottomRadius != null) {

                    for (i in 0..3) {
                        cornerRadii[i] = topRadius ?: 0f
                        cornerRadii[i + 4] = bottomRadius ?: 0f
                    }

                    val path = Path().apply {
                        addRoundRect(RectF(bounds), cornerRadii, Path.Direction.CW)
                    }

                    c.drawPath(path, fillPaint)

                } else {
                    c.drawRect(bounds, fillPaint)
                }
            } else {
                // Bounds are computed here as well, so the marker lines below still have correct
                // bounds when no fill is drawn.
                parent.getDecoratedBoundsWithMargins(child, bounds)

                provider?.getMargins()?.getTopMargin(position)?.let { top -> bounds.top += top }
                provider?.getMargins()?.getLeftMargin(position)?.let { left -> bounds.left += left }
                provider?.getMargins()?.getRightMargin(position)?.let { right -> bounds.right -= right }
                provider?.getMargins()?.getBottomMargin(position)?.let { bottom -> bounds.bottom -= bottom }

                val gradient = provider?.getSection(position)?.getGradient()?.effectiveData
                val section = provider?.getSection(position)
                val colors = gradient?.colors

                // Gradient data with fewer than two colours leaves this child unfilled.
                if (section != null && gradient != null && colors != null && colors.size >= 2) {
                    val colorResList = mutableListOf<Int>()
                    colors.forEach { colorRes ->
                        parent.context.resolveColorOrNull(colorRes)?.let { colorResList.add(it) }
                    }
                    // Any colour that resolveColorOrNull cannot resolve is dropped, so the list
                    // can end up shorter than the source.
                    val orientation = getGradientOrientation(gradient)

                    // Only the horizontal orientations use this, and there both ends share the
                    // same y, so its exact value does not change the gradient.
                    val offset = bounds.height() / 2f

                    // Start and end points of the gradient for each orientation
                    val (startX, startY, endX, endY) = when (orientation) {
                        // The gradient spans the whole canvas width and this row's top-to-bottom
                        // range, so neighbouring rows in one section line up horizontally.
                        GradientDrawable.Orientation.TL_BR -> listOf(0f, bounds.top.toFloat(), c.width.toFloat(), bounds.bottom.toFloat())
                        GradientDrawable.Orientation.TOP_BOTTOM -> listOf(c.width / 2f, bounds.top.toFloat(), c.width / 2f, bounds.bottom.toFloat())
                        GradientDrawable.Orientation.TR_BL -> listOf(c.width.toFloat(), bounds.top.toFloat(), 0f, bounds.bottom.toFloat())

                        GradientDrawable.Orientation.RIGHT_LEFT -> listOf(c.width.toFloat(), offset, 0f, offset)
                        GradientDrawable.Orientation.LEFT_RIGHT -> listOf(0f, offset, c.width.toFloat(), offset)

                        GradientDrawable.Orientation.BR_TL -> listOf(c.width.toFloat(), bounds.bottom.toFloat(), 0f, bounds.top.toFloat())
                        GradientDrawable.Orientation.BOTTOM_TOP -> listOf(c.width / 2f, bounds.bottom.toFloat(), c.width / 2f, bounds.top.toFloat())
                        GradientDrawable.Orientation.BL_TR -> listOf(0f, bounds.bottom.toFloat(), c.width.toFloat(), bounds.top.toFloat())
                        else -> listOf(0f, offset, c.width.toFloat(), offset)
                    }

                    // Checked again because dropped colours can leave fewer than the two
                    // LinearGradient needs.
                    if (colorResList.size >= 2) {
                        fillPaint.shader = LinearGradient(
                            startX, startY,
                            endX, endY,
                            colorResList.toIntArray(),
                            null,
                            Shader.TileMode.CLAMP
                        )

                        // The item view is drawn over this decoration, so its background is made
                        // transparent to let the gradient show through.
                        val v = parent.layoutManager?.findViewByPosition(position)
                        v?.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.color_transparent))

                        val topRadius = provider?.getTopRadius(position)
                        val bottomRadius = provider?.getBottomRadius(position)
                        if (topRadius != null || bottomRadius != null) {
                            for (i in 0..3) {
                                cornerRadii[i] = topRadius ?: 0f
                                cornerRadii[i + 4] = bottomRadius ?: 0f
                            }
                            val path = Path().apply {
                                addRoundRect(RectF(bounds), cornerRadii, Path.Direction.CW)
                            }
                            c.drawPath(path, fillPaint)
                        } else {
                            c.drawRect(bounds, fillPaint)
                        }
                    }
                }
            }

            // Marker lines depend only on a non-null background colour and are drawn whichever
            // fill branch ran, or none.
            val backgroundColor = provider?.getBackgroundColor(position)
            val gradientPosition = provider?.getGradientPosition(position)
            if (backgroundColor != null) {
                linePaint.color = backgroundColor
                // -0x1 is the colour int 0xFFFFFFFF, opaque white, used when no dividerColor was
                // passed.
                accentPaint.color = dividerColor ?: -0x1
                val offset = this.offset
                val padding = padding
                val height = lineLength
                // A gradient position starting with "top" pins the line under the top edge; any
                // other value, or null, centres it.
                if (gradientPosition?.startsWith("top") == true) {
                    val verticalLineStartX = bounds.left.toFloat()
                    val verticalLineStartY = bounds.top + offset.toFloat()

                    // The line is clamped to fit the row: lineLength 40, height 50, offset 10 and
                    // padding 4 give min(40, 50 - 10 - 8) = 32.
                    c.drawLine(
                        verticalLineStartX,
                        verticalLineStartY,
                        verticalLineStartX,
                        verticalLineStartY + min(height, bounds.height() - offset.toFloat() - (padding * 2)),
                        linePaint
                    )

                    // The accent sits lineOffset pixels left of the line and extends padding
                    // beyond each end, using the full lineLength without the clamp above.
                    val accentLineX = bounds.left - lineOffset
                    val accentStartY = bounds.top + offset.toFloat()
                    c.drawLine(
                        accentLineX,
                        accentStartY - padding,
                        accentLineX,
                        accentStartY + height + padding,
                        accentPaint
                    )
                } else {
                    val verticalLineStartX = bounds.left.toFloat()
                    // bounds.height() / 2 is integer division, so an odd height rounds the centre
                    // down.
                    val verticalLineStartY = (bounds.top + (bounds.height() / 2)).toFloat()

                    // Centred on the row: top 100 and height 60 give centre 130, so a 40 long line
                    // runs from 110 to 150.
                    c.drawLine(
                        verticalLineStartX,
                        verticalLineStartY - (height / 2),
                        verticalLineStartX,
                        verticalLineStartY + (height / 2),
                        linePaint
                    )

                    val accentLineX = bounds.left - lineOffset
                    // With the same numbers and padding 4, the accent runs from 106 to 154.
                    val accentStartY = (bounds.top + (bounds.height() / 2)) - (height / 2) - padding
                    c.drawLine(
                        accentLineX,
                        accentStartY,
                        accentLineX,
                        verticalLineStartY + (height / 2) + padding,
                        accentPaint
                    )
                }
            }
        }
    }

    /**
     * Every method answers per adapter position, and a null result means that feature is off for
     * the row.
     */
    interface DecorationProvider {
        fun getSection(position: Int): GradientProvider?
        fun getItem(position: Int): Toggleable?
        fun getMargins(): MarginProvider?
        fun getLineColor(position: Int): Int?
        fun getBackgroundColor(position: Int): Int?
        fun getGradientPosition(position: Int): String?
        fun getTopRadius(position: Int): Float?
        fun getBottomRadius(position: Int): Float?
        fun isShadowed(position: Int): Boolean?
    }

    /**
     * Each margin is subtracted inward from the decorated bounds; a null leaves that side
     * unchanged.
     */
    interface MarginProvider {
        fun getTopMargin(position: Int): Int?
        fun getLeftMargin(position: Int): Int?
        fun getRightMargin(position: Int): Int?
        fun getBottomMargin(position: Int): Int?
    }
}
