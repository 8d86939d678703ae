package com.zomato.ui.atomiclib.atom

import app.alert.data.TagSnippetData
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.elsator.android.R
import app.ui.label.LabelSpec
import app.ui.label.TextBlock
import app.resources.AppGlobals
import app.snippet2.applyGradientBackground
import app.snippet2.dpToPxInt
import app.snippet2.dpToPxFloat
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getThemeColor
import app.snippet2.parseMarkup
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.setBorderedBackground
import sushi.tags.DrawableColorProvider
import app.theme3.ThemeUtils
import app.widget.TagTextView

/**
 * Tag view that shows text in a badge with a background color, a border color
 * and optional start and end icons.
 */
class ZTag @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null
) : TagTextView(ctx, set) {

    /**
     * Does nothing unless the current background is a GradientDrawable.
     */
    fun setCornerRadius(radius: Int) {
        (background as? GradientDrawable)?.cornerRadius = radius.toFloat()
    }

    /**
     * Sets the tag from [TagSnippetData].
     */
    @Deprecated("Use setZTagData()")
    fun setTagData(tagData: TagSnippetData?) {
        // With no title, "-" is shown as a placeholder.
        val title = tagData?.title?.text ?: "-"
        text = title

        val bgColorValue = tagData?.bgColor?.let {
            context.resolveColor(it)
        } ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
        tagColor = bgColorValue

        borderColor = tagData?.borderColor?.let { context.resolveColorOrNull(it) } ?: tagColor

        val titleTextColor = context.resolveColorOrNull(tagData?.title?.color)
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        setTextColor(titleTextColor)
    }

    fun setTextDrawableEnd(icon: String?) {
        // Empty strings are passed on as null, so an empty icon code is treated like a missing
        // one.
        with(DrawableColorProvider.DrawableTintHelper) { setEndDrawable(this@ZTag, icon.takeIf { it.isNullOrEmpty().not() }) }
    }

    fun setTextDrawableStart(icon: String?) {
        with(DrawableColorProvider.DrawableTintHelper) { setStartDrawable(this@ZTag, icon.takeIf { it.isNullOrEmpty().not() }) }
    }

    fun setTextSize(type: Int?) {
        // A null type leaves both text size and font weight unchanged.
        if (type == null) return
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            AppGlobals.getDimensionOffset(
                ZTextView.TextTypeUtils.getTextSizeRes(type)
            ).toFloat()
        )
        setTextFontWeight(ZTextView.TextTypeUtils.getFontWeight(type))
    }

    /**
     * Sets up the tag from [TextBlock].
     */
    fun setZTagData(data: TextBlock?) {
        if (data == null) return

        val spec = data.textStyle

        // Set tag type
        tagType = data.lineCount

        // Set text
        text = spec.text

        // Set background color
        val bgColorValue = data.colorSpec.resolveColor(
            context, 
            getThemeColor(com.razorpay.R.attr.colorAccent, context)
        )
        tagColor = bgColorValue

        // Set border color
        val tagBorderColor = data.borderColorSpec?.resolveColor(context, tagColor) ?: tagColor
        borderColor = tagBorderColor

        // Set text color
        val titleTextColor = spec.dimension.resolveColor(context, ContextCompat.getColor(context, R.color.sushi_white))
        setTextColor(titleTextColor)

        // Apply gradient background
        applyGradientBackground(this, data.gradient)
    }

    /**
     * Sets tag data with visibility handling based on text content.
     * Hides the tag if data is null or its text is empty.
     */
    fun setZTagDataWithVisibility(data: TextBlock?) {
        if (data == null) {
            this.visibility = View.GONE
            return
        }

        val spec = data.textStyle
        val iconEnd = spec.iconEnd
        val iconStart = spec.iconStart

        // Only empty text hides the tag here; whitespace-only text is still shown.
        if (spec.text.isNotEmpty()) {
            this.visibility = View.VISIBLE
            tagType = data.lineCount
            text = spec.text
            val bgColorValue = data.colorSpec.resolveColor(
                context, 
                getThemeColor(com.razorpay.R.attr.colorAccent, context)
            )
            tagColor = bgColorValue
            val tagBorderColor = data.borderColorSpec?.resolveColor(context, tagColor) ?: tagColor
            borderColor = tagBorderColor
            val titleTextColor = spec.dimension.resolveColor(context, ContextCompat.getColor(context, R.color.sushi_white))
            setTextColor(titleTextColor)

            // Icons
            setTextDrawableStart(iconStart.text)
            setTextDrawableEnd(iconEnd.text)

            // Icon color logic: use iconEnd color if start icon is empty, otherwise use iconStart
            val colorToUse = if (TextUtils.isEmpty(iconStart.text)) {
                // Tints with the end icon's color when there is no start icon, so the tint follows
                // whichever icon is actually drawn.
                iconEnd.resolveColor(context, spec.resolveSize(context))
            } else {
                iconStart.resolveColor(context, spec.resolveSize(context))
            }
            setCompoundDrawableColor(colorToUse)
        } else {
            this.visibility = View.GONE
        }
    }

    /**
     * Binds properties from TagSnippetData to the ZTag.
     */
    fun bindTagProperties(
        data: TagSnippetData?,
        defaultBgColorRes: Int = R.color.sushi_grey_500,
        defaultTextColorRes: Int? = null,
        defaultTitleTextColorRes: Int = R.color.sushi_white,
        defaultBorderColorRes: Int? = null,
        defaultTagSize: Int = 3
    ) {
        // Tag size - mapping from string to int
        val tagSize = when (data?.size) {
            "large" -> 0
            "medium" -> 1
            "small" -> 2
            "tiny" -> 3
            "extra_large" -> 5
            "nano" -> 4
            // Only a missing size uses the default; any unrecognised size string falls through to
            // 2, the same as "small".
            null -> defaultTagSize
            else -> 2
        }
        this.tagSize = tagSize

        // Set text - check if markdown rendering is needed
        val title = data?.title
        // Markup is parsed only when isMarkdown is exactly 1; a missing markdownVersion is treated
        // as version 1.
        if (title != null && title.isMarkdown == 1) {
            text = parseMarkup(
                context,
                title.text,
                isClickable,
                title.markdownVersion ?: 1,
                null
            )
        } else {
            text = data?.title?.text ?: "-"
        }

        with(DrawableColorProvider.DrawableTintHelper) { setEndDrawable(this@ZTag, data?.title?.suffixIcon?.codeOrEmpty) }
        with(DrawableColorProvider.DrawableTintHelper) { setStartDrawable(this@ZTag, data?.title?.prefixIcon?.codeOrEmpty) }

        // Background color
        val bgColorValue = data?.bgColor?.let {
            context.resolveColor(it)
        } ?: defaultTextColorRes?.let { ThemeUtils.resolveColor(it, context) } ?: ContextCompat.getColor(context, defaultBgColorRes)
        tagColor = bgColorValue

        // Alpha is the inverse of transparency: a transparency of 0.25 gives alpha 0.75, and a
        // missing value leaves the tag fully opaque.
        alpha = (1 - (data?.transparency ?: 0.0)).toFloat()

        // Border color - uses dedicated borderColor from TagSnippetData
        val tagBorderColor = data?.borderColor?.let { context.resolveColor(it) }
            ?: defaultBorderColorRes?.let { ContextCompat.getColor(context, it) }
            ?: tagColor
        borderColor = tagBorderColor

        // Text color
        val titleTextColor = context.resolveColorOrNull(data?.title?.color) ?: ContextCompat.getColor(context, defaultTitleTextColorRes)
        setTextColor(titleTextColor)

        // The icon tint follows the prefix icon whenever one exists, even if its color is null; in
        // that case the title color is used and the suffix icon's color is never consulted.
        val colorToUse = (data?.title?.prefixIcon ?: data?.title?.suffixIcon)?.color ?: data?.title?.color

        val resolvedColor = context.resolveColorOrNull(colorToUse) ?: ContextCompat.getColor(context, defaultTitleTextColorRes)

        setCompoundDrawableColor(resolvedColor)

        val paint = getPaint()
        var gradient: LinearGradient? = null
        // The gradient is sized from the current text and text size, so it has to be built after
        // the text is set above.
        if (data?.title?.gradient != null) {
            gradient = data.title!!.gradient!!.createTextGradient(
                context,
                getText().toString(),
                getTextSize(),
                LabelSpec.fromSource(11, data.title)
            )
        }
        // Assigned even when null, so a rebound view drops any shader left over from an earlier
        // title gradient.
        paint.shader = gradient
        compoundDrawablePadding = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context)
    }

    /**
     * Binds properties from TagSnippetData to the ZTag with visibility handling.
     * Hides the tag if the title text is null or blank.
     */
    fun bindTagVisibility(
        data: TagSnippetData?,
        defaultBgColorRes: Int = R.color.sushi_grey_500,
        defaultTextColorRes: Int? = null,
        defaultTitleTextColorRes: Int = R.color.sushi_white,
        defaultBorderColorRes: Int? = null
    ) {
        val text = data?.title?.text
        // Blank text such as "  " hides the tag, and the early return leaves the previous content
        // in place while it is hidden.
        if (text.isNullOrBlank()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // defaultTagSize is not passed here, so tags bound this way get size 3 when the data has
        // no size.
        bindTagProperties(
            data = data,
            defaultBgColorRes = defaultBgColorRes,
            defaultTextColorRes = defaultTextColorRes,
            defaultTitleTextColorRes = defaultTitleTextColorRes,
            defaultBorderColorRes = defaultBorderColorRes
        )
    }

    /**
     * Binds the background of the ZTag: the gradient if present, else a bordered
     * background when a corner radius is set.
     * @param data The tag data.
     * @param defaultCornerRadius Corner radius used when neither the gradient nor the data sets one.
     */
    fun bindTagBackground(
        data: TagSnippetData?,
        defaultCornerRadius: Float? = 0f
    ) {
        val gradient = data?.gradient
        if (gradient != null) {
            // If gradient has no corner radius set (0), use the data's radius or the default
            if (gradient.cornerRadius == 0f) {
                gradient.cornerRadius = data?.cornerRadius?.dpToPxFloat() ?: defaultCornerRadius ?: 0f
            }
            applyGradientBackground(this, gradient)
        } else if (data?.cornerRadius != null) {
            val bgColor = context.resolveColor(data.bgColor) ?: context.resources.getColor(R.color.color_transparent)
            val radius = data.cornerRadius?.dpToPxFloat() ?: 0f
            val strokeColor = context.resolveColor(data.borderColor) ?: context.resources.getColor(R.color.color_transparent)
            // A border color gets the pico stroke width; otherwise the femto width is used with a
            // transparent stroke.
            val strokeWidth = context.resources.getDimensionPixelOffset(if (data.borderColor != null) R.dimen.sushi_spacing_pico else R.dimen.sushi_spacing_femto)
            this.setBorderedBackground(
                backgroundColor = bgColor,
                cornerRadius = radius,
                borderColor = strokeColor,
                borderWidth = strokeWidth
            )
        }
    }

}
