/*
 * Builds rounded-rectangle GradientDrawable backgrounds, padding and text styling for a
 * TagTextView from its tagType, tagSize, tagColor, borderColor and padding override fields.
 * applyTagTypeBackground maps each tagType to a corner radius plus either a flag word, decoded by
 * applyTagBackgroundDefaults, or explicit flags for applyTagBackground. applyTagBackground then
 * creates the drawable, picks the text color and sets the stroke. applyTagPaddingAndTextStyle
 * works separately: it derives padding and text size from tagSize, widens types 1 and 3, then lets
 * the view's explicit padding fields win. Neither styling method calls the other, so a caller runs
 * both to style a tag fully.
 */
package sushi.tags

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import app.theme3.ThemeUtils
import app.widget.TagTextView
import com.elsator.android.R

/**
 * Holds no state; every method reads from and writes to only the view passed in.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object TagStyles {

    /**
     * Applies the tag background with default flags picked from the bits of [tagType]:
     * bit 4 turns the outline off, bit 0x10 drops [strokeColor]. The dashed stroke is never used.
     */
    fun applyTagBackgroundDefaults(
        view: TagTextView,
        cornerRadius: Float,
        fillColor: ColorStateList,
        strokeColor: Int,
        tagType: Int
    ) {
        // Example: tagType 12 has bit 4 set, so isOutlined is false; 8 leaves it clear, so the tag
        // is outlined.
        val isOutlined = (tagType and 4) == 0
        val isStroked = false
        // Example: 28 has 0x10 set, so the stroke color becomes transparent; 12 and 8 keep the
        // caller's color.
        val defaultStrokeColor = if ((tagType and 0x10) != 0) Color.TRANSPARENT else strokeColor

        applyTagBackground(view, cornerRadius, fillColor, isOutlined, isStroked, defaultStrokeColor)
    }

    /**
     * Creates a fresh drawable on every call, so repeated calls replace the previous background
     * rather than modify it. The outlined case draws text in the fill color with a visible border,
     * and the filled case draws white text over the fill.
     */
    fun applyTagBackground(
        view: TagTextView,
        cornerRadius: Float,
        fillColor: ColorStateList,
        isOutlined: Boolean,
        isStroked: Boolean,
        strokeColor: Int
    ) {
        // Every style uses this one pico spacing width; only the stroke color and dash pattern
        // vary.
        val strokeWidth: Int = view.context.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE
        backgroundDrawable.setColor(fillColor)
        // Each corner gets the same x and y radius, so all four corners round equally.
        backgroundDrawable.cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius
        )

        if (isOutlined) {
            view.setTextColor(fillColor)
            // Outlined tags always get a border: when strokeColor is transparent, the fill color
            // list is reused as the border color so the outline still shows.
            if (strokeColor != Color.TRANSPARENT) {
                // A dash length and gap of 10 px give a dashed border when isStroked is set; a
                // dash width of zero draws a solid line.
                backgroundDrawable.setStroke(
                    strokeWidth, strokeColor,
                    if (isStroked) 10.0f else 0.0f, if (isStroked) 10.0f else 0.0f
                )
            } else {
                backgroundDrawable.setStroke(
                    strokeWidth, fillColor,
                    if (isStroked) 10.0f else 0.0f, if (isStroked) 10.0f else 0.0f
                )
            }
        } else {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.sushi_white
                )
            )
            // Filled tags get a zero-width stroke when strokeColor is transparent, and otherwise a
            // solid border of that color around the fill.
            backgroundDrawable.setStroke(if (strokeColor == Color.TRANSPARENT) 0 else strokeWidth, strokeColor)
        }

        // Replaces whatever background the view had before.
        view.setBackground(backgroundDrawable)
    }

    /**
     * Applies corner radius and stroke styling based on the current tag type.
     */
    fun applyTagTypeBackground(view: TagTextView) {
        // tagSize 4 selects the extra rounded radius and every other size uses the regular rounded
        // radius; types 1, 3 and 5 ignore this value and pass the capsule radius instead.
        val radiusPx: Float = if (view.tagSize == 4) {
            view.resources.getDimensionPixelOffset(R.dimen.sushi_tag_extra_rounded_corner_radius).toFloat()
        } else {
            view.resources.getDimensionPixelOffset(R.dimen.sushi_tag_rounded_corner_radius).toFloat()
        }

        val fillColor = ColorStateList.valueOf(view.tagColor)

        // tagType values outside 0..5 match no branch, which leaves the view's background and text
        // color untouched.
        when (view.tagType) {
            0 -> {
                // 12 sets bit 4 only: a filled tag with white text, bordered in borderColor unless
                // that is transparent.
                applyTagBackgroundDefaults(view, radiusPx, fillColor, view.borderColor, 12)
            }
            1 -> {
                // 28 sets bits 4 and 0x10: a filled capsule with no border, because the stroke
                // color is forced to transparent.
                applyTagBackgroundDefaults(view, view.resources.getDimensionPixelOffset(R.dimen.sushi_tag_capsule_corner_radius).toFloat(), fillColor, 0, 28)
            }
            2 -> {
                // 8 leaves bit 4 clear: an outlined tag with text in the tag color, bordered in
                // borderColor, or in the tag color when borderColor is transparent.
                applyTagBackgroundDefaults(view, radiusPx, fillColor, view.borderColor, 8)
            }
            3 -> {
                applyTagBackgroundDefaults(view, view.resources.getDimensionPixelOffset(R.dimen.sushi_tag_capsule_corner_radius).toFloat(), fillColor, view.borderColor, 8)
            }
            4 -> {
                // Types 4 and 5 bypass the flag word and request an outlined, dashed border
                // directly.
                applyTagBackground(view, radiusPx, fillColor, true, true, view.borderColor)
            }
            5 -> {
                applyTagBackground(view, view.resources.getDimensionPixelOffset(R.dimen.sushi_tag_capsule_corner_radius).toFloat(), fillColor, true, true, view.borderColor)
            }
        }
    }

    /**
     * Applies padding and text styling based on size and tag type.
     */
    fun applyTagPaddingAndTextStyle(view: TagTextView) {
        val resources = view.context.resources

        val horizontalPadding: Int
        val verticalPadding: Int
        val horizontalPaddingRight: Int
        val verticalPaddingBottom: Int
        val textSize: Float
        // The when yields the text appearance style while also assigning all five padding and size
        // vals, so every branch must set each of them for the compiler to accept the declarations.
        val textStyle = when (view.tagSize) {
            // small
            2 -> {
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_small_horizontal_padding)
                verticalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_small_vertical_padding)
                horizontalPaddingRight = resources.getDimensionPixelSize(R.dimen.sushi_tag_small_horizontal_padding)
                verticalPaddingBottom = resources.getDimensionPixelSize(R.dimen.sushi_tag_small_vertical_padding)
                textSize = resources.getDimension(R.dimen.sushi_tag_small_textsize)
                R.style.TextAppearance_Sushi_Medium
            }
            // tiny
            3 -> {
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_horizontal_padding)
                verticalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_vertical_padding)
                horizontalPaddingRight = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_horizontal_padding)
                verticalPaddingBottom = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_vertical_padding)
                textSize = resources.getDimension(R.dimen.sushi_tag_tiny_textsize)
                R.style.TextAppearance_Sushi_Medium
            }
            // tiny paddings with nano text
            4 -> {
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_horizontal_padding)
                verticalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_vertical_padding)
                horizontalPaddingRight = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_horizontal_padding)
                verticalPaddingBottom = resources.getDimensionPixelSize(R.dimen.sushi_tag_tiny_vertical_padding)
                textSize = resources.getDimension(R.dimen.sushi_tag_nano_textsize)
                R.style.TextAppearance_Sushi_SemiBold
            }
            // extra large
            5 -> {
                // Extra-large and large sizes resolve padding and text size from theme attributes,
                // so they follow the current theme rather than fixed dimens.
                horizontalPadding = ThemeUtils.resolveDimension(R.attr.tag_extra_large_horizontal_padding, view.context)
                verticalPadding = ThemeUtils.resolveDimension(R.attr.tag_extra_large_vertical_padding, view.context)
                horizontalPaddingRight = ThemeUtils.resolveDimension(R.attr.tag_extra_large_horizontal_padding, view.context)
                verticalPaddingBottom = ThemeUtils.resolveDimension(R.attr.tag_extra_large_vertical_padding, view.context)
                textSize = ThemeUtils.resolveDimension(R.attr.tag_extra_large_text_size, view.context).toFloat()
                R.style.TagTextTheme
            }
            // medium
            1 -> {
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_medium_horizontal_padding)
                verticalPadding = resources.getDimensionPixelSize(R.dimen.sushi_tag_medium_vertical_padding)
                horizontalPaddingRight = resources.getDimensionPixelSize(R.dimen.sushi_tag_medium_horizontal_padding)
                verticalPaddingBottom = resources.getDimensionPixelSize(R.dimen.sushi_tag_medium_vertical_padding)
                textSize = resources.getDimension(R.dimen.sushi_tag_medium_textsize)
                R.style.TextAppearance_Sushi_SemiBold
            }
            // large
            0 -> {
                horizontalPadding = ThemeUtils.resolveDimension(R.attr.tag_large_horizontal_padding, view.context)
                verticalPadding = ThemeUtils.resolveDimension(R.attr.tag_large_vertical_padding, view.context)
                horizontalPaddingRight = ThemeUtils.resolveDimension(R.attr.tag_large_horizontal_padding, view.context)
                verticalPaddingBottom = ThemeUtils.resolveDimension(R.attr.tag_large_vertical_padding, view.context)
                textSize = ThemeUtils.resolveDimension(R.attr.tag_large_text_size, view.context).toFloat()
                R.style.TagTextTheme
            }
            else -> {
                // Unknown tagSize values give zero padding and a text size of 0 px.
                horizontalPadding = 0
                verticalPadding = 0
                horizontalPaddingRight = 0
                verticalPaddingBottom = 0
                textSize = 0f
                R.style.TextAppearance_Sushi_Medium
            }
        }

        val tagtype = view.tagType

        var paddingLeft = horizontalPadding
        var paddingRight = horizontalPaddingRight
        var paddingTop = verticalPadding
        var paddingBottom = verticalPaddingBottom
        // Types 1 and 3 widen only the horizontal padding, by half. Example: 8 px becomes 12 px,
        // and 5 px becomes 7 because toInt truncates.
        if (tagtype == 1 || tagtype == 3) {
            paddingLeft = (paddingLeft * 1.5).toInt()
            paddingRight = (paddingRight * 1.5).toInt()
        }

        // A value of -1 marks an override as unset. mPadding replaces all four sides first, and
        // each per-side field, checked afterwards, can override it. Example: mPadding 6 with
        // mPaddingLeft 10 gives left 10 and 6 on the other three sides.
        if (view.mPadding != -1) {
            paddingLeft = view.mPadding
            paddingRight = view.mPadding
            paddingTop = view.mPadding
            paddingBottom = view.mPadding
        }
        if (view.mPaddingLeft != -1) {
            paddingLeft = view.mPaddingLeft
        }
        if (view.mPaddingRight != -1) {
            paddingRight = view.mPaddingRight
        }
        if (view.mPaddingTop != -1) {
            paddingTop = view.mPaddingTop
        }
        if (view.mPaddingBottom != -1) {
            paddingBottom = view.mPaddingBottom
        }

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // The pixel unit matches getDimension, which already returns scaled pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // This runs after the size is set, so any text size defined inside the chosen style would
        // replace the value just set.
        view.setTextAppearance(textStyle)
        // Drops the font's extra top and bottom padding so the tag height comes only from the
        // padding set above.
        view.setIncludeFontPadding(false)
    }
}
