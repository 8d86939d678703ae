/*
 * Configures a themed button from style attributes at construction, then rebinds it from TextData
 * at runtime. The init block resolves colours, corner radii and font weight from the theme and the
 * styled attributes, and applies tints. It also records the style's max lines and ellipsize for
 * later truncation. bindData is the main entry point: it sets the size and writes the text, which
 * can be plain, markup, dashed-underlined or followed by a smaller subtext line. It then applies
 * colours, stroke, padding, gradients and drawables through setButtonDataWithoutTextPrefixSuffix.
 * currentData holds the last bound data and feeds the start and end drawable colour getters, so it
 * must be set before drawables are applied.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import ui.button.ThemedButton
import com.elsator.android.R
import app.alert.data.ColorData
import symelix.TextData
import app.styleable.ViewAttrIds
import app.theme3.ThemeUtils
import sushi.tags.ButtonTintHelper
import sushi.tags.DrawableColorProvider
import sushi.tags.TextViewDrawables
import app.snippet2.BuilderData
import app.snippet2.DashedUnderlineConfig
import app.snippet2.DashedUnderlineSpan
import app.snippet2.getButtonTypeIndex
import app.snippet2.getDashGap as getDashedSpacing
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getPrimaryTextColor
import app.snippet2.hasUnderline as isUnderlined
import app.snippet2.measureTextBounds
import app.snippet2.ListUtils.nullToEmpty as normalizeText
import app.snippet2.parseMarkup
import app.snippet2.parseSizeType
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull

class ZButton @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null
) : ThemedButton(
        ThemeUtils.wrapWithTheme(0, ctx), attrs, com.razorpay.R.attr.buttonStyle
) {
    /**
     * Nano spacing in pixels, used as the bottom padding whenever the bound data is underlined.
     */
    val nanoSpacing: Int

    /**
     * Max lines set by the style, or null when the style set none. It is captured once at the end
     * of init, so later bindings do not change it, and ZButtonWithLoader.applyTruncation reads it
     * as its fallback limit.
     */
    val maxLinesFromStyledAttrs: Int?

    val ellipsizeFromStyledAttrs: TextUtils.TruncateAt?

    var currentData: TextData? = null

    // The stroke colour the style gives (the button colour unless the attributes override it).
    var defaultStrokeColor: Int = 0

    init {
        // The theme colour is resolved first so it becomes the fallback when the styled attributes
        // give no button colour, and the stroke colour starts from it.
        buttonColor = ThemeUtils.resolveColor(R.attr.buttonColor, context)
        defaultSolidButtonTextColor = Color.WHITE
        defaultStrokeColor = buttonColor
        textFontWeight = 400

        // These theme defaults stand when the attributes cannot be read; inside the attribute
        // block each radius is read again with the same dimension as its fallback.
        smallButtonCornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        defaultButtonCornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        extraLargeButtonCornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

        // Apply button style attributes
        val typedArr = context?.theme?.obtainStyledAttributes(attrs, ViewAttrIds.baseAttrs,
            com.razorpay.R.attr.buttonStyle, 0)
        // Order matters here. All size, type and colour properties are assigned before the
        // ButtonTintHelper calls, which build tints from them. The explicit stroke and text
        // overrides come after those calls so that they take precedence.
        typedArr?.let { typedArray ->
            buttonDimension = typedArray.getInt(3, 0)
            buttonType = typedArray.getInt(6, 0)
            buttonColor = typedArray.getColor(1, buttonColor)
            defaultSolidButtonTextColor = typedArray.getColor(14, Color.WHITE)
            defaultOutlineButtonBgColor = typedArray.getColor(12, Color.TRANSPARENT)
            defaultOutlineButtonBgDisabledColor = typedArray.getColor(13, Color.TRANSPARENT)
            // Reassigned because buttonColor may have just changed from the attributes.
            defaultStrokeColor = buttonColor

            smallButtonCornerRadius = typedArray.getDimensionPixelOffset(5,
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))

            defaultButtonCornerRadius = typedArray.getDimensionPixelOffset(
                2,
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )

            extraLargeButtonCornerRadius = typedArray.getDimensionPixelOffset(
                4,
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )

            // A value of -1 means no weight was given, which leaves the 400 set above.
            val fontWeight = typedArray.getInt(16, -1)
            if (fontWeight != -1) {
                textFontWeight = fontWeight
            }

            // Any icon from the attributes makes construction fail, so start and end images must
            // come through the compound drawable attributes instead.
            icon.takeIf { it != null }?.let {
                throw IllegalArgumentException(
                    "SushiButton uses app:drawableLeft, app:drawableStart etc\n" +
                            "app:icon attribute is not supported."
                )
            }

            ButtonTintHelper.applyStrokeWidth(this)
            ButtonTintHelper.applyRippleColor(this)
            ButtonTintHelper.applyBackgroundTint(this)
            ButtonTintHelper.applyTextColor(this)
            ButtonTintHelper.applyStrokeColor(this, defaultStrokeColor)
            applyButtonSize()

            // Stroke color override
            val strokeTint = typedArray.getColorStateList(15)
            // A colour state list is preferred so per-state strokes survive; otherwise a single
            // colour is used, falling back to buttonColor.
            if (strokeTint != null) {
                setStrokeColor(strokeTint)
            } else {
                setStrokeColor(typedArray.getColor(15, buttonColor))
            }

            // Text color override
            val textTint = typedArray.getColorStateList(0)
            // Text colour is overridden only when the attribute exists, so without it the colour
            // set by applyTextColor stays.
            if (textTint != null) {
                setTextColor(textTint)
            } else if (typedArray.hasValue(0)) {
                setTextColor(typedArray.getColor(0, Color.WHITE))
            }

            // The typed array is recycled before the compound drawables are built. That call reads
            // attrs itself and is given the final text colour and text size, so the drawables
            // match the label.
            typedArray.recycle()
            TextViewDrawables.applyCompoundDrawables(
                this,
                attrs,
                com.razorpay.R.attr.buttonStyle,
                currentTextColor,
                textSize.toInt(),
                0.9f
            )
        }

        // This runs after the attribute block because buttonDimension decides the radius: 2 picks
        // the small radius, 3 the extra large one, and any other value, such as the default 0,
        // picks the default radius.
        nanoSpacing = getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
        setCornerRadiusInternal(
            when (buttonDimension) {
                2 -> smallButtonCornerRadius
                3 -> extraLargeButtonCornerRadius
                else -> defaultButtonCornerRadius
            }
        )

        // TextView reports -1 when no line-based limit is set; that is stored as null so the
        // loader falls through to its own default.
        maxLinesFromStyledAttrs = if (maxLines != -1) maxLines else null
        ellipsizeFromStyledAttrs = ellipsize
        // Touches are discarded while another visible window covers this view.
        setFilterTouchesWhenObscured(true)
    }

    @get:ColorInt
    override val endDrawableColor: Int?
        get() = currentData?.suffixIcon?.size

    @get:ColorInt
    override val startDrawableColor: Int?
        get() = currentData?.prefixIcon?.size

    /**
     * Picks one of three text paths. A subtext produces the two-line label from buildLabelText.
     * Otherwise, underlined data gets a dashed underline span. Otherwise, markup is parsed when
     * isMarkdown is 1, and the raw text is used for any other value.
     */
    private fun setButtonText(buttonData: TextData) {
        if (!buttonData.subtext.isNullOrEmpty()) {
            setText(
                buildLabelText(
                    buttonData.text,
                    buttonData.subtext,
                    buttonData.isMarkdown,
                    buttonData.color
                ),
                TextView.BufferType.SPANNABLE
            )
        }
        else if (isUnderlined(buttonData)) {
            val underlinedText = context?.let { ctx ->
                val underline = buttonData.underline
                // The dashed underline span covers the whole parsed text, from 0 to the builder
                // length. It is drawn in the underline colour, or in the primary text colour when
                // that colour does not resolve.
                val builder = SpannableStringBuilder(parseMarkup(ctx, buttonData.text, null, 1))
                val spanText = normalizeText(buttonData.text)
                val lineColor = ctx.resolveColorOrNull(underline?.color) ?: ctx.getPrimaryTextColor()
                val config = DashedUnderlineConfig(
                    lineColor,
                    ctx.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f,
                    ctx.resources?.getDimension(R.dimen.sushi_spacing_between) ?: 0f,
                    ctx.resources?.getDimension(R.dimen.border_stroke_width) ?: 0f,
                    ctx.getDashedSpacing(underline)
                )
                builder.setSpan(
                    DashedUnderlineSpan(spanText, config),
                    0,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                SpannableString(builder)
            }
            setText(underlinedText, TextView.BufferType.SPANNABLE)
        }
        else {
            text = if (buttonData.isMarkdown == 1) {
                val ctx = context
                val underline = buttonData.underline
                val lineColor = ctx.resolveColor(underline?.color) ?: ctx.getPrimaryTextColor()
                val dashWidth = ctx.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
                val gapWidth = ctx.resources?.getDimension(R.dimen.sushi_spacing_between) ?: 0f
                val strokeWidth = ctx.resources?.getDimension(R.dimen.border_stroke_width) ?: 0f
                val spacing = ctx.getDashedSpacing(underline)
                val underlineColor = ctx.resolveColorOrNull(underline?.color) ?: ctx.getPrimaryTextColor()
                parseMarkup(
                    context,
                    buttonData.text,
                    null,
                    1,
                    DashedUnderlineConfig(
                        lineColor,
                        dashWidth,
                        gapWidth,
                        strokeWidth,
                        spacing
                    )
                )
            }
            else buttonData.text
        }
    }

    /**
     * Returns an empty string when text is null or empty, even if a subtext exists. Otherwise the
     * title and subtext are joined by a newline and optionally parsed as markup. The subtext part
     * then gets a span with the regular font, the label colour and three quarters of the text
     * size.
     */
    fun buildLabelText(
        text: String?,
        subtext: String?,
        isMarkdown: Int?,
        labelColor: ColorData?
    ): CharSequence {
        if (text.isNullOrEmpty()) return ""

        val titleSource = if (!subtext.isNullOrEmpty()) {
            "$text\n$subtext"
        } else {
            normalizeText(text)
        }

        val titleText: CharSequence =
            if (isMarkdown == 1) {
                parseMarkup(context, titleSource, false, 1)
            } else {
                titleSource
            }

        val spannableBuilder = SpannableStringBuilder(titleText)

        // The span runs from the first match of the subtext string to the end of the text. For
        // text Pay and subtext Now, the source is Pay, a newline, then Now, so the span covers
        // indices 4 to 7; with a 40 px text size the subtext is drawn at 30 px.
        subtext?.let { originalSubtext ->
            val actualSubtext = originalSubtext.takeIf { !it.isBlank() }

            if (actualSubtext != null) {
                val labelColorInt: Int = context.resolveColor(labelColor) ?: -1

                // Parse markdown if needed
                val subtextToApply: CharSequence = if (isMarkdown == 1) {
                    parseMarkup(context, actualSubtext, null, 1)
                } else {
                    actualSubtext
                }

                val subtextFont = ThemeUtils.resolveFont(R.attr.fontFamilyRegular, context)
                val subtextSize = textSize * 0.75f
                spannableBuilder.setSpan(
                    BuilderData(subtextFont, labelColorInt, subtextSize),
                    spannableBuilder.indexOf(subtextToApply.toString()),
                    spannableBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return SpannableString(spannableBuilder)
    }

    /**
     * Lowercase type names grouped by visual style, exposed as static fields for Java callers.
     */
    companion object {
        @JvmField
        val solidTypes = arrayOf("solid")
        @JvmField
        val textTypes = arrayOf("text", "underline", "underlined")
        @JvmField
        val outlineTypes = arrayOf("outline", "outlined")
        @JvmField
        val tonalTypes = arrayOf("tonal")
    }

    /**
     * Does nothing for null data. Otherwise it clears any corner radius override and reapplies the
     * size, then runs the steps in the order the note below requires. With setDrawables false,
     * both drawables are cleared, so a reused button does not keep icons from earlier data. The
     * margin dimension becomes the drawable padding, zero by default.
     */
    fun bindData(
        data: TextData?,
        @DimenRes margin: Int = R.dimen.dimen_0,
        setDrawables: Boolean = true
    ) {
        if (data == null) return

        overrideCornerRadius = null
        applyButtonSize()

        // currentData is set here before the drawables are applied, so startDrawableColor and
        // endDrawableColor read the new data. The size is set before the text so a subtext scales
        // from the new text size.
        buttonDimension = parseSizeType(data.size)
        setButtonText(data)
        setButtonDataWithoutTextPrefixSuffix(data)
        if (setDrawables) {
            with(DrawableColorProvider.DrawableTintHelper) { setEndDrawable(this@ZButton, data.suffixIcon?.codeOrEmpty) }
            with(DrawableColorProvider.DrawableTintHelper) { setStartDrawable(this@ZButton, data.prefixIcon?.codeOrEmpty) }
        }
        else {
            with(DrawableColorProvider.DrawableTintHelper) { setEndDrawable(this@ZButton, null) }
            with(DrawableColorProvider.DrawableTintHelper) { setStartDrawable(this@ZButton, null) }
        }

        compoundDrawablePadding = getDimensionPixelSize(margin, context)
    }

    /**
     * Stores the data as currentData, then sets type and size from it; a missing background colour
     * falls back to the theme 500 token.
     */
    fun setButtonDataWithoutTextPrefixSuffix(buttonData: TextData) {
        currentData = buttonData

        buttonType = getButtonTypeIndex(buttonData.type)
        buttonDimension = parseSizeType(buttonData.size)

        setButtonColorData(buttonData.bgColor ?: ColorData("theme", "500"))

        // Stroke colour precedence is an explicit border colour first, then the text colour when
        // the type index is 1; otherwise the stroke stays as it was.
        val textColor = context.resolveColor(buttonData.color)
        val stroke = context.resolveColor(buttonData.borderColor)
        if (stroke != null) setStrokeColor(ColorStateList.valueOf(stroke))
        else if (getButtonTypeIndex(buttonData.type) == 1 && textColor != null) {
            setStrokeColor(ColorStateList.valueOf(textColor))
        }

        if (textColor != null) setTextColor(textColor)
        // Underlined text uses the nano spacing as bottom padding
        setPadding(
            paddingStart,
            paddingTop,
            paddingEnd,
            if (isUnderlined(buttonData)) nanoSpacing else paddingBottom
        )
        // The background tint is cleared first, otherwise it would recolour the gradient drawable.
        val backgroundGradient = buttonData.gradient
        if (backgroundGradient != null) {
            backgroundTintList = null
            background = backgroundGradient.createGradientDrawable(
                context, defaultOrientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
        }

        // Measures the text already on the button, so setButtonText must run before this. With no
        // text gradient the shader is set to null, which removes one left from earlier data.
        paint.shader =
            buttonData.textGradient?.createLinearGradient(
                context,
                text.toString(),
                measureTextBounds(text.toString(), textSize, typeface).width().toFloat(),
                textSize
            )
    }

    /**
     * Hides the button when data is null or its text, prefix icon code and suffix icon code are
     * all blank; in that case nothing is bound and the previous content stays. Otherwise it binds
     * with the margin and shows the button.
     */
    fun applyDataAndVisibility(data: TextData?, @DimenRes margin: Int = R.dimen.dimen_0) {
        visibility = if (data?.text.isNullOrBlank() &&
            data?.prefixIcon?.codeOrEmpty.isNullOrBlank() &&
            data?.suffixIcon?.codeOrEmpty.isNullOrBlank()) View.GONE
        else {
            if (data != null) bindData(data, margin)
            View.VISIBLE
        }
    }

    /**
     * Leaves buttonColor unchanged when the colour is null or cannot be resolved.
     */
    fun setButtonColorData(colorData: ColorData?) {
        colorData?.let { colorToken -> context.resolveColorOrNull(colorToken)?.let { buttonColor = it } }
    }
}
