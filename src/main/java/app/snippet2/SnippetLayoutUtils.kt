/*
 * Sizes a view's width so that a given number of items, the scale, fit across the display with
 * spacing, and sets its height and margins. setItemWidthFromDimen reads the scale from a resource
 * and defers to setItemWidthAndMargins, which takes the width from computeItemWidth and writes it
 * into new or existing layout params. updateItemWidth computes the target width first and applies
 * it only when it differs from the current width.
 */
package app.snippet2

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.snippet.CornerRadiusProvider
import app.resources.AppGlobals
import com.elsator.android.R
import kotlin.math.floor

/**
 * Margins are applied only when the view has no layout params yet or its params are
 * MarginLayoutParams; otherwise only the width and height change.
 */
fun setItemWidthAndMargins(
    view: View,
    scale: Float,
    widthType: Int,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    maxWidth: Int? = null,
    extraOffset: Int? = null,
    spacing: Int = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_page_side),
) {
    val context = view.context

    val screenWidth = getScreenWidth()

    val inches = Resources.getSystem().displayMetrics.xdpi

    val spacingWidth = computeItemWidth(
        context,
        widthType,
        scale,
        spacing,
        maxWidth,
        extraOffset
    )

    if (view.layoutParams == null) {
        view.layoutParams = ViewGroup.MarginLayoutParams(spacingWidth, height).apply {
            setMargins(
                marginLeft,
                marginTop,
                marginRight,
                marginBottom
            )
        }
    } else {
        view.layoutParams.width = spacingWidth
        view.layoutParams.height = height
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            marginLeft,
            marginTop,
            marginRight,
            marginBottom
        )
    }
}

fun setItemWidthFromDimen(
    view: View,
    scaleResId: Int,
    widthType: Int,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
) {
    val context = view.context
    val outValue = TypedValue()
    context?.resources?.getValue(scaleResId, outValue, true)
    val scale = outValue.float

    setItemWidthAndMargins(
        view,
        scale,
        widthType,
        marginLeft,
        marginTop,
        marginRight,
        marginBottom,
        height
    )
}

fun computeItemWidth(
    context: Context,
    widthType: Int,
    scale: Float,
    spacing: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    maxWidth: Int? = null,
    extraOffset: Int? = null
): Int {
    // Type 1 fills the parent and type 3 wraps content; any other value divides the available
    // width by the scale.
    return when (widthType) {
        1 -> ViewGroup.LayoutParams.MATCH_PARENT
        3 -> ViewGroup.LayoutParams.WRAP_CONTENT
        else -> {
            // One spacing per whole item plus one. For example, a scale of 2.5 with 16 px spacing
            // gives 16 * (2 + 1) = 48 px, plus any extra offset.
            val totalSpacing = spacing * (floor(scale).toInt() + 1) + (extraOffset ?: 0)

            val screenWidth = context.getDisplayWidth()

            // A positive maxWidth replaces the display width; null or a non-positive value uses
            // the display width. For example, 1080 px with 48 px spacing and a scale of 2.5 gives
            // (1080 - 48) / 2.5 = 412.8, truncated to 412.
            val maxScreenWidth = if (maxWidth != null && maxWidth > 0) maxWidth else screenWidth

            ((maxScreenWidth - totalSpacing) / scale).toInt()
        }
    }
}

fun updateItemWidth(
    model: CornerRadiusProvider,
    holder: RecyclerView.ViewHolder?,
    widthType: Int,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    extraOffset: Int? = null,
    spacing: Int = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_page_side)
) {
    // The model's cornerRadius serves as the scale; when it is null, nothing is changed.
    model.cornerRadius?.toFloat()?.let { scale ->
        val oldMeasuredWidth = (holder?.itemView?.layoutParams?.width.takeIf {
            // These sentinel values are not pixel widths, so the view's measured width is used in
            // their place.
            it != ViewGroup.LayoutParams.WRAP_CONTENT && it != ViewGroup.LayoutParams.MATCH_PARENT
        } ?: holder?.itemView?.width)
        val newWidth = holder?.itemView?.context?.let { appContext ->
            computeItemWidth(
                appContext,
                widthType,
                scale,
                spacing = spacing,
                maxWidth = null,
                extraOffset = extraOffset
            )
        }
        // Skips the layout update when the width would stay the same; with a null holder both
        // sides are null, so nothing happens.
        if (newWidth != oldMeasuredWidth) {
            holder?.itemView?.let {
                setItemWidthAndMargins(
                    view = it,
                    scale = scale,
                    widthType = widthType,
                    marginLeft = 0,
                    marginTop = 0,
                    marginRight = 0,
                    marginBottom = 0,
                    height = height,
                    maxWidth = null,
                    extraOffset = extraOffset,
                    spacing = spacing
                )
            }
        }
    }
}
