/*
 * Binds data models for labels, icons, images, separators and steppers onto views, and builds the
 * drawables, outlines, margins and paddings those views use. ColorData values become ARGB ints
 * through Context.resolveColorOrNull, called directly or through getColorOrNull. It tries a themed
 * colour first, then a theme bucket token, then a hex string, then a named palette shade. Text
 * binders funnel into bindTextData, icon binders into bindIconLabel or bindIconData, and image
 * binders into bindImage, bindImageModel or bindBitmapImage, and many short aliases delegate to
 * these. The functions hold no state of their own, but a few change the data or views passed in.
 * Helpers that read measured sizes need a measure pass to have run first.
 */
@file:JvmName("ViewUtilsKt")

package app.snippet2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.ImageLoadingFailedException
import image.model.ImageFilter
import image.model.ImageModel
import image.model.ImageSource
import image.model.ResolvedImageData
import app.alert.data.DesignToken
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.alert.data.GradientColorData
import app.alert.data.IconData
import app.alert.data.MarginConfigData
import app.config3.LayoutConfigData
import app.config3.SpacingConfigData
import app.home.listeners.MultiClickListener
import app.imageloader.ImageLoader
import app.resources.AppGlobals
import app.rating2.SnippetConfigSeparator
import app.textstyle.TextViewStyler
import app.theme3.ThemeUtils
import app.text.markup.SpanFormatter
import app.text.markup.BoldHandler
import app.text.markup.UnderlineHandler
import app.text.markup.StrikethroughHandler
import app.text.markup.TagHandler
import app.text.markup.HeadingHandler
import app.ui.label.FontSpec
import app.ui.label.FontWeightResolver
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.ui.label.TextLabel
import app.tracking4.BaseTrackingData
import app.tracking4.TrackingProvider
import symelix.TextData
import symelix.UnderlineData
import theming.ColorResolver
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads measuredHeight, so the result is only meaningful after a measure pass. Without
 * MarginLayoutParams both margins count as 0. For example, 100 px tall with margins 8 and 12 gives
 * 120.
 */
fun View.getMeasuredHeightWithMargins(): Int {
    val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    return measuredHeight + topMargin + bottomMargin
}

/**
 * cornerRadii holds eight values, an x/y radius pair for each corner: top-left, top-right,
 * bottom-right, bottom-left. The drawable is built even when the receiver is null, and is then
 * simply dropped.
 */
fun View?.setBackgroundWithCornerRadii(color: Int, cornerRadii: FloatArray) {
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        this.cornerRadii = cornerRadii
    }
    this?.background = drawable
}

/**
 * The stroke is dashed only when both dashGap and dashWidth are given; if either is null the
 * border is solid. setStroke takes the dash width before the gap, so the argument order differs
 * from this signature.
 */
fun View?.setBackgroundWithStroke(
    color: Int,
    cornerRadii: FloatArray,
    strokeColor: Int,
    strokeWidth: Int,
    dashGap: Float? = null,
    dashWidth: Float? = null,
) {
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        this.cornerRadii = cornerRadii
        if (dashGap != null && dashWidth != null) {
            setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        } else {
            setStroke(strokeWidth, strokeColor)
        }
    }
    this?.background = drawable
}

/**
 * The stroke is drawn only when both strokeColor and strokeWidth are non-null; otherwise the oval
 * has a fill and no border.
 */
fun setCircleBackground(view: View?, color: Int, strokeColor: Int?, strokeWidth: Int?) {
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        if (strokeColor != null && strokeWidth != null) {
            setStroke(strokeWidth, strokeColor)
        }
    }
    view?.background = drawable
}

// The receiver form of setCircleBackground that most views call.
@JvmName("setCircleBackgroundOf")
fun View?.setCircleBackground(fillColor: Int, strokeColor: Int? = null, strokeWidth: Int? = null) =
    setCircleBackground(this, fillColor, strokeColor, strokeWidth)

/**
 * A missing leading '#' is added before parsing, so "FF0000" becomes "#FF0000". Any value
 * Color.parseColor rejects, such as "red" turned into "#red", returns default instead of throwing.
 */
fun parseColorOrDefault(
    default: Int,
    colorHex: String?,
): Int =
    if (colorHex != null) {
        // The exception from Color.parseColor is caught, so malformed hex from data never reaches
        // the caller.
        try {
            Color.parseColor(
                if (!colorHex.startsWith("#")) {
                    "#$colorHex"
                } else {
                    colorHex
                },
            )
        } catch (e: Exception) {
            default
        }
    } else {
        default
    }

/**
 * Delegates to ThemeColors.resolveColorSafe; the Context receiver overload below and
 * getPrimaryTextColor both route through here.
 */
fun resolveColorToken(
    context: Context?,
    token: DesignToken,
): Int = ThemeColors.resolveColorSafe(context, token)

/**
 * createRoundedDrawable already assigns the drawable to view.background, so this assignment sets
 * the same drawable a second time.
 */
fun setRoundedBackgroundColor(
    color: Int,
    cornerRadius: Float,
    view: View,
) {
    view.background = createRoundedDrawable(color, cornerRadius, view)
}

/**
 * Returns null only when target is null. The placeholder colour comes from placeholderColor when
 * it resolves, otherwise from the color_image_placeholder theme attribute.
 */
fun createPlaceholderDrawable(
    placeholderColor: ColorData?,
    target: ImageView?,
    isCircular: Boolean?,
): GradientDrawable? {
    target ?: return null
    val color =
        target.context.getColorOrNull(placeholderColor)
            ?: ThemeUtils.resolveColor(R.attr.color_image_placeholder, target.context)
    // A circular placeholder uses the size_100 dimension as its corner radius; any other value,
    // including null, gives square corners.
    val corner =
        if (isCircular == true) {
            getDimensionPixelOffset(R.dimen.size_100, target.context).toFloat()
        } else {
            0f
        }
    // createRoundedDrawable also sets the drawable as target's background. The image binders later
    // overwrite that with setBackgroundColor, and the same drawable is passed on as the loader's
    // error drawable.
    return createRoundedDrawable(color, corner, target)
}

/**
 * Solid fill with a border. The border is dashed only when both dash values are given.
 */
fun setRoundedBackgroundWithStroke(
    view: View,
    color: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int,
    dashGap: Float? = null,
    dashWidth: Float? = null,
) {
    val drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            // A radius of 0 or less leaves the drawable's default square corners.
            if (cornerRadius > 0) {
                this.cornerRadius = cornerRadius
            }
            if (dashGap != null && dashWidth != null) {
                setStroke(strokeWidth, strokeColor, dashWidth, dashGap) // Dashed Stroke
            } else {
                setStroke(strokeWidth, strokeColor) // Solid Stroke
            }
        }
    view.background = drawable
}

/** Fills the view's background with bgColor, per-corner radii (x/y pairs) and a border. */
fun View.setBackgroundWithRadii(
    bgColor: Int,
    cornerRadius: FloatArray,
    borderColor: Int,
    borderWidth: Int,
) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(bgColor)
        cornerRadii = cornerRadius
        setStroke(borderWidth, borderColor)
    }
}

/**
 * Always draws a solid border, because no dash values are forwarded.
 */
fun setRoundedBackground(
    view: View,
    bgColor: Int,
    cornerRadius: Float,
    borderColor: Int,
    borderWidth: Int,
) = setRoundedBackgroundWithStroke(view, bgColor, cornerRadius, borderColor, borderWidth)

/**
 * Besides returning the drawable, this assigns it as view.background, so calling it only to build
 * a drawable still changes the view.
 */
fun createRoundedDrawable(
    @ColorInt color: Int,
    cornerRadius: Float,
    view: View,
): GradientDrawable {
    val drawable: GradientDrawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(color)
    // The drawable is attached before the radius is set. It is the same object, so the corners
    // still apply to the view.
    view.background = drawable
    if (cornerRadius > 0) {
        drawable.cornerRadius = cornerRadius
    }
    return drawable
}

/**
 * The stroked, rounded fill is the ripple's content. A ShapeDrawable with the same cornerRadii is
 * the mask, so the ripple stays inside the rounded outline.
 */
fun setRippleBackground(
    view: View,
    fillColor: Int,
    cornerRadii: FloatArray,
    strokeColor: Int,
    rippleColor: Int,
    strokeWidth: Int,
) {
    val drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(fillColor)
            this.cornerRadii = cornerRadii
            setStroke(strokeWidth, strokeColor)
        }

    // RippleDrawable tints its ripple with rippleColor through a single-colour ColorStateList, so
    // pressed and other states share one colour.
    val rippleDrawable: RippleDrawable =
        RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            drawable,
            ShapeDrawable(RoundRectShape(cornerRadii, null, cornerRadii)),
        )

    view.background = rippleDrawable
}

/**
 * Reads the application context from AppGlobals, so the value is the full display height in
 * pixels, not the height of any one window.
 */
fun getScreenHeight(): Int = AppGlobals.getContext().resources.displayMetrics.heightPixels

/** The view's measured height plus its top and bottom margins (0 margins without margin params). */
fun getHeightWithMargins(view: View): Int {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    return view.measuredHeight + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
}

/**
 * A null receiver does nothing. A null or unlisted ImageSource falls back to defaultMode, which is
 * FIT_CENTER unless the caller passes another.
 */
fun ZRoundedImageView?.applyScaleType(
    source: ImageSource?,
    defaultMode: ScaleType = ScaleType.FIT_CENTER,
) {
    if (this == null) return
    scaleType =
        when (source) {
            ImageSource.FIT_XY -> ScaleType.FIT_XY
            ImageSource.CENTER_INSIDE -> ScaleType.CENTER_INSIDE
            ImageSource.CENTER_CROP -> ScaleType.CENTER_CROP
            ImageSource.CENTER -> ScaleType.CENTER
            else -> defaultMode
        }
}

/**
 * Like getScreenHeight, this uses the AppGlobals context rather than a view's own context.
 */
fun getScreenWidth(): Int = AppGlobals.getContext().getDisplayWidth()

fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("getDisplayWidthOf")
fun getDisplayWidth(context: Context): Int = context.getDisplayWidth()

@JvmName("resolveColorTokenOf")
fun Context.resolveColorToken(token: DesignToken): Int = resolveColorToken(this, token)

/**
 * Icon codes arrive as the icon font's glyph text, so they are shown as given; null shows nothing.
 */
fun getIconFontText(code: String?): String = code.orEmpty()

/**
 * Resolves COLOR_TEXT_PRIMARY through resolveColorToken; bindRichText uses it as the fallback
 * underline colour.
 */
fun Context.getPrimaryTextColor(): Int = resolveColorToken(this, ColorToken.COLOR_TEXT_PRIMARY)

/**
 * A null config applies defaultVisibility (GONE by default). Any config makes the separator
 * visible and styles its type, colour and margins.
 */
fun ZSeparator.bindSeparator(
    config: SnippetConfigSeparator?,
    defaultVisibility: Int = View.GONE,
    fallbackColor: Int = R.color.sushi_grey_300,
    fallbackToken: ColorToken? = ColorToken.COLOR_BORDER_INTENSE,
) {
    if (config == null) {
        visibility = defaultVisibility
    } else {
        visibility = View.VISIBLE
        // Only "line", "thick", "dashed" and "dashed_medium" change the separator type; any other
        // string, or a null type, leaves the current type.
        config.type?.type?.let { type ->
            when (type) {
                "line" -> setZSeparatorType(0)
                "thick" -> setZSeparatorType(5)
                "dashed", "dashed_medium" -> setZSeparatorType(4)
            }
        }
        // Both branches end in resolveColorOrNull, since getColorOrNull delegates to it. If the
        // colour does not resolve, fallbackToken is used, then the fallbackColor resource.
        val resolvedColor =
            (
                if (config.color?.transparency != null) {
                    context.resolveColorOrNull(config.color)
                } else {
                    context.getColorOrNull(config.color)
                }
            )
                ?: fallbackToken?.let { token -> resolveColorToken(context, token) }
                ?: ContextCompat.getColor(context, fallbackColor)
        setSeparatorColor(resolvedColor)
        // Margins come from config.margin in dp; a null margin config leaves every existing margin
        // as it is.
        setMarginsFromSpacing(config.margin)
    }
}

/**
 * Null data hides the stepper and returns early. Otherwise the title, size, count, max count,
 * count type and active state are all applied.
 */
fun ZStepper?.bindStepper(data: com.zomato.ui.atomiclib.data.stepper.ZStepperData?) {
    this?.let { stepper ->
        if (data == null) {
            stepper.visibility = View.GONE
            return
        }
        stepper.visibility = View.VISIBLE
        stepper.setStepperTitle(data.title?.text)
        val count = data.count
        val activeState = data.activeState
        // Disabled for the DisabledState and enabled for EnabledState. The disabled label is built
        // only for DisabledState when it carries a title.
        val isEnabled =
            when (activeState) {
                is com.zomato.ui.atomiclib.data.stepper.StepperState.DisabledState -> false
                is com.zomato.ui.atomiclib.data.stepper.StepperState.EnabledState -> true
            }
        // Only these five size strings map to a size type; any other value, including null, keeps
        // the stepper's current size type.
        val sizeType =
            when (data.size) {
                "medium" -> 4
                "normal" -> 1
                "mini" -> 3
                "large" -> 5
                "small" -> 2
                else -> null
            }
        if (sizeType != null) {
            stepper.setZStepperSizeType(sizeType)
        }
        // The label stays null for EnabledState and for a DisabledState without a title, and
        // setActive then gets no message.
        var disabledLabel: LabelSpec? = null
        val disabledTitle = (activeState as? com.zomato.ui.atomiclib.data.stepper.StepperState.DisabledState)?.title
        if (disabledTitle != null) {
            val type = data.disabledMessageTextViewType ?: ZStepperV2.DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE
            val lines = disabledTitle.numberOfLines ?: ZStepperV2.DISABLED_MESSAGE_DEFAULT_MAX_LINES
            disabledLabel = LabelSpec.fromSource(type, disabledTitle, maxLines = lines)
        }
        stepper.setCount(count)
        // maxQuantity is applied only when present; without it the stepper keeps its current max
        // count.
        data.limitConfigData?.maxQuantity?.let {
            stepper.setMaxCount(it.toInt())
        }
        stepper.setCountType(data.countType)
        // stepperV2 may be null, in which case the active state and disabled label are not
        // applied.
        stepper.stepperV2?.setActive(isEnabled, disabledLabel)
    }
}

/**
 * Builds the numeric size type from fontSize. If fontSize is null, or its conversion throws
 * NumberFormatException (which is logged), the resolver keeps its default weight and that
 * default's numeric value is returned.
 */
fun IconData.parseTextSizeData(): Int {
    val fontWeight = FontWeightResolver()
    try {
        val typeFace = this.fontSize?.toInt()
        typeFace?.let {
            fontWeight.weight = it
        }
    } catch (e: NumberFormatException) {
        AppGlobals.logError(e)
    }
    return fontWeight.toNumericWeight()
}

/**
 * Greedy word wrap. Each source line is split on whitespace, and words are added to the current
 * line until the joined text would reach maxWidth. Words that are too wide on their own are first
 * cut into pieces. Empty or null-like input gives an empty list.
 */
fun wrapText(
    source: String,
    maxWidth: Float,
    paint: TextPaint,
): ArrayList<String> {
    val resultLines = ArrayList<String>()

    val currentLine = ArrayList<String>()
    if (!TextUtils.isEmpty(source)) {
        // Splits on newline characters. Trailing empty pieces are dropped, and each remaining line
        // is wrapped on its own, so a blank line adds no entry.
        val lines: List<String> = source.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
        for (line in lines) {
            // Consecutive whitespace yields empty tokens. These are joined back with single spaces
            // and measure as nothing extra.
            val tokens: List<String> = line.split("\\s".toRegex()).dropLastWhile { it.isEmpty() }
            for (token in tokens) {
                // A word narrower than maxWidth is tried on the current line. If the joined line
                // then reaches maxWidth, the word starts a new line. With 10 px characters and
                // maxWidth 60, "aa bb cc" gives "aa bb" then "cc", because "aa bb cc" measures 80.
                if (paint.measureText(token) < maxWidth) {
                    currentLine.add(token)
                    // Comparing with >= means a line is emitted only while it stays strictly
                    // narrower than maxWidth.
                    if (paint.measureText(TextUtils.join(" ", currentLine)) >= maxWidth) {
                        currentLine.removeAt(currentLine.size - 1)
                        resultLines.add(TextUtils.join(" ", currentLine))
                        currentLine.clear()
                        currentLine.add(token)
                    }
                } else {
                    // A word exactly maxWidth wide stays whole as one segment; wider words are
                    // split character by character below.
                    val wordSegment: MutableList<String> =
                        if (TextUtils.isEmpty(token) || paint.measureText(token) <= maxWidth) {
                            Arrays.asList<String>(token)
                        } else {
                            // Break an overlong word into pieces that each fit the width
                            val inlineSegment = ArrayList<String>()
                            var segmentStart = 0
                            // A piece is cut one character before it reaches maxWidth. With 10 px
                            // characters and maxWidth 30, "abcdefg" splits into "ab", "cd", "ef"
                            // and "g", since each three-character piece measures 30.
                            for (i in 1..token.length) {
                                if (paint
                                        .measureText(
                                            token.substring(
                                                segmentStart,
                                                i,
                                            ),
                                        ) >= maxWidth
                                ) {
                                    inlineSegment.add(token.substring(segmentStart, i - 1))
                                    segmentStart = i - 1
                                }
                                if (i == token.length) {
                                    inlineSegment.add(token.substring(segmentStart, i))
                                }
                            }

                            inlineSegment
                        }

                    // The pieces are placed like ordinary words, so one piece may share a line
                    // with the words before it when the joined width stays under maxWidth.
                    for (widthSegment in wordSegment) {
                        currentLine.add(widthSegment)
                        if (paint.measureText(TextUtils.join(" ", currentLine)) >= maxWidth) {
                            currentLine.removeAt(currentLine.size - 1)
                            resultLines.add(TextUtils.join(" ", currentLine))
                            currentLine.clear()
                            currentLine.add(widthSegment)
                        }
                    }
                }
            }

            // The leftover words of each source line are flushed before the next line, so explicit
            // newlines always start new output lines.
            if (!currentLine.isEmpty()) resultLines.add(TextUtils.join(" ", currentLine))
            currentLine.clear()
        }
    }

    return resultLines
}

/**
 * Null or empty text applies visibilityIfEmpty and clears the text. Otherwise the text, colour,
 * gradient shader, text type, font, icons, letter spacing and line limits are set in that order.
 */
fun ZTextView?.bindTextData(
    data: LabelSpec?,
    visibilityIfEmpty: Int = View.GONE,
) {
    if (this == null) {
        return
    }
    // The text is cleared as well as hidden, so a recycled view keeps no stale text when
    // visibilityIfEmpty is INVISIBLE.
    if (data == null || data.text.isEmpty()) {
        this.visibility = visibilityIfEmpty
        this.text = ""
        return
    }
    val leftIcon = data.iconEnd
    val rightIcon = data.iconStart
    val maxWidth = data.maxWidth
    val textContent = data.text
    // The bound spec is stored on the view before styling, so the view keeps the latest data even
    // if a later step throws.
    this.currentData = data
    this.visibility = View.VISIBLE
    // A zero data.maxWidth skips truncation. Otherwise it is passed to formatTruncatedText
    // as the character limit, with subtitle and hint as prefix and suffix.
    if (maxWidth != null && maxWidth != 0) {
        val safeText = textContent.toString()
        val safeSubtitle = data.subtitle.toString()
        val safeHint = data.hint.toString()
        this.text = formatTruncatedText(maxWidth, safeText, safeSubtitle, safeHint)
    } else {
        this.text = textContent
    }
    // data.resolveSize(context) supplies the text colour. The same value is the default colour the
    // icon resolution below falls back on.
    this.setTextColor(data.resolveSize(this.context))
    // The shader is built from the text already set and the current text size. A null
    // data.background sets the shader to null and clears any gradient left from an earlier bind.
    this.paint.shader =
        data.background?.createTextGradient(
            this.context,
            this.text.toString(),
            this.textSize,
            data,
        )
    // A null padding keeps the view's current text type.
    data.padding?.let { this.setTextViewType(it) }
    this.setTextViewFontFamily(data.label)
    // rightIcon (data.iconStart) goes to the start drawable and leftIcon (data.iconEnd) to the end
    // drawable.
    this.setTextDrawableStart(rightIcon.text)
    this.setTextDrawableEnd(leftIcon.text)
    // The compound drawable colour comes from the start icon when it has text, otherwise from the
    // end icon. Either falls back to the label's text colour.
    this.setCompoundDrawableColor(
        if (TextUtils.isEmpty(rightIcon.text)) {
            leftIcon.resolveColor(this.context, data.resolveSize(this.context))
        } else {
            rightIcon.resolveColor(this.context, data.resolveSize(this.context))
        },
    )

    // The value is divided by 10 before being set. TextView letter spacing is in ems, so 2 becomes
    // 0.2 em; null resets it to 0.
    this.letterSpacing = data.letterSpacing?.let { it / 10 } ?: 0f
    this.setMaxLinesAndEllipsize(data.maxLines, data.ellipsize)
    // Font padding is turned off on every bind, so line height follows the font metrics alone.
    this.includeFontPadding = false
}

// The same binding under the names the other views call it by.
fun ZTextView?.applyLabelSpec(spec: LabelSpec?) = bindTextData(spec)

fun ZTextView?.setLabelSpec(spec: LabelSpec?) = bindTextData(spec)

fun ZTextView?.bindLabel(spec: LabelSpec?) = bindTextData(spec)

/** The plain form of bindLabel, for callers that pass the view first. */
@JvmName("bindLabelOf")
fun bindLabel(view: ZTextView?, spec: LabelSpec?) = view.bindTextData(spec)

fun ZTextView?.bindLabelSpec(spec: LabelSpec?) = bindTextData(spec)

/** Binds the icon; iconColor tints it when the icon data brings no colour of its own. */
fun ZIconFontTextView?.applyIconData(data: IconData?, iconColor: Int? = null) {
    bindIconData(data, defaultColor = iconColor)
    if (this != null && data != null && data.color == null && data.colorHex.isNullOrEmpty() && iconColor != null) {
        setTextColor(iconColor)
    }
}

fun ZTextView?.applyLabel(spec: LabelSpec?) = bindTextData(spec)

fun ZTextView?.setTextData(spec: LabelSpec?) = bindTextData(spec)

fun ZTextView?.setLabel(spec: LabelSpec?) = bindTextData(spec)

fun ZIconFontTextView?.setLabel(label: TextLabel?) = bindIconLabel(label)

fun ZIconFontTextView?.setIconLabel(label: TextLabel?) = bindIconLabel(label)

@JvmName("setIconLabelOf")
fun setIconLabel(view: ZIconFontTextView?, label: TextLabel?) = view.bindIconLabel(label)

fun ZIconFontTextView?.setIconData(data: IconData?) = bindIconData(data)

fun ImageView?.bindImageData(data: ResolvedImageData?) = bindImage(data)

fun setCornerRadius(view: View?, radius: Float) = clipToRoundedCorners(view, radius)

/**
 * "left" and "right" map to START and END, so they follow layout direction. Any unknown string or
 * null also yields START.
 */
fun getGravityFromString(gravity: String?): Int =
    when (gravity) {
        "center" -> Gravity.CENTER
        "center_vertical" -> Gravity.CENTER_VERTICAL
        "left" -> Gravity.START
        "right" -> Gravity.END
        "center_horizontal" -> Gravity.CENTER_HORIZONTAL
        else -> Gravity.START
    }

fun parseGravity(alignment: String?): Int = getGravityFromString(alignment)

@JvmName("parseGravityOf")
fun String?.parseGravity(): Int = getGravityFromString(this)

/**
 * The default context comes from AppGlobals, so resource qualifiers follow the application context
 * rather than an activity theme.
 */
fun dimenToPx(
    @DimenRes dimenRes: Int,
    context: Context = AppGlobals.getContext(),
): Int = getDimensionPixelOffset(dimenRes, context)

// Int.MIN_VALUE marks a fallback that was not supplied
fun ZTextView?.bindRichTextStyle(
    data: RichTextData?,
    @AttrRes defaultAttr: Int? = Int.MIN_VALUE,
    defaultColorRes: Int? = Int.MIN_VALUE,
) {
    if (this == null) {
        return
    }
    // A null data hides the view. Non-null data always makes it visible and sets its text, even
    // when that text is empty.
    if (data != null) {
        visibility = View.VISIBLE
        text = data.text
        // Colour precedence runs from data.color to defaultColorRes to defaultAttr. A fallback
        // left as Int.MIN_VALUE or null is skipped, and if nothing resolves the current text
        // colour stays.
        val color =
            data.color?.let { context.getColorOrNull(it) }
                ?: defaultColorRes?.takeIf { it != Int.MIN_VALUE }?.let { ContextCompat.getColor(context, it) }
                ?: defaultAttr?.takeIf { it != Int.MIN_VALUE }?.let { context.getThemeColor(it) }

        if (color != null) {
            setTextColor(color)
        }
        data.font?.let {
            setTextViewType(it.getTextSizeType())
        }

        // Only the line count is passed, so ellipsize comes from styled attributes, or END when
        // numberOfLines is positive.
        setMaxLinesAndEllipsize(data.numberOfLines)
    } else {
        visibility = View.GONE
    }
}

/**
 * Returns the tight glyph bounds of text, relative to the baseline, not line height. A null
 * typeface keeps the paint's default.
 */
fun measureTextBounds(
    text: String,
    textSize: Float,
    typeface: Typeface?,
): Rect {
    val paint: Paint = TextPaint()
    paint.isAntiAlias = true
    paint.textSize = textSize
    if (typeface != null) {
        paint.typeface = typeface
    }
    val rect = Rect()
    paint.getTextBounds(text, 0, text.length, rect)
    return rect
}

@JvmName("getTextSizeTypeOf")
fun getTextSizeType(font: FontSpec): Int = font.getTextSizeType()

/**
 * weight is assigned to the resolver's style and size to its weight. A size whose conversion
 * throws NumberFormatException is logged and left at the default.
 */
fun FontSpec.getTextSizeType(): Int {
    val resolver = FontWeightResolver()
    weight?.let {
        resolver.style = it
    }
    try {
        size?.toInt()?.let {
            resolver.weight = it
        }
    } catch (e: NumberFormatException) {
        AppGlobals.logError(e)
    }
    return resolver.toNumericWeight()
}

/**
 * Parses markup into a spanned label when data.maxLines is 1 and hands the result to bindTextData.
 * Other data skips parsing.
 */
internal fun ZTextView?.bindRichText(
    data: LabelSpec?,
    visibilityIfEmpty: Int = View.GONE,
    isLinkified: Boolean = false,
    maxLines: Int? = 1,
    dashedUnderlineConfig: DashedUnderlineConfig? = null,
) {
    if (this == null) {
        return
    }
    // Only markup type 1 (the data's isMarkdown, held in maxLines) is parsed as markup. Anything else, and null data, goes through plain
    // bindTextData.
    if (data == null || data.maxLines != 1) {
        bindTextData(data, visibilityIfEmpty)
        return
    }

    // Empty text always sets GONE here, whatever visibilityIfEmpty is, unlike the bindTextData
    // path.
    if (data.text.isEmpty()) {
        this.visibility = View.GONE
        return
    }

    // A non-null data.singleLine decides whether links are clickable. isLinkified still goes to
    // parseMarkup as its own argument.
    val movementMethod = data.singleLine ?: isLinkified
    this.movementMethod = if (movementMethod) LinkMovementMethod.getInstance() else null

    val textToParse = data.text.toString()
    // The data's max truncation line limit (held in textColor) overrides the maxLines argument.
    val finalMaxLines = data.textColor ?: maxLines

    // An explicit dashedUnderlineConfig wins. Otherwise one is built from data.image, with each dp
    // value converted to px and the spacing dimensions used as fallbacks.
    val dashedConfig =
        dashedUnderlineConfig ?: run {
            val ctx = this.context
            val dashedData = data.image

            val textColor =
                ctx.getColorOrNull(dashedData?.color)
                    ?: ctx.getPrimaryTextColor()

            // dashLength is the measured width of the whole label text, from measureLabel.
            val textWidth = measureLabel(data).width.toFloat()

            DashedUnderlineConfig(
                mTextColor = textColor,
                dashLength = textWidth,
                dashGap = dashedData?.dashGap?.dpToPx() ?: ctx.resources.getDimension(R.dimen.sushi_spacing_micro),
                strokeWidth = dashedData?.strokeWidth?.dpToPx() ?: ctx.resources.getDimension(R.dimen.sushi_spacing_nano),
                mOffsetY = dashedData?.offsetY?.dpToPx() ?: ctx.resources.getDimension(R.dimen.sushi_spacing_nano),
                color = ctx.resolveColorOrNull(dashedData?.color) ?: ctx.getPrimaryTextColor(),
            )
        }

    val spannable =
        parseMarkup(
            context,
            textToParse,
            isLinkified,
            finalMaxLines,
            dashedConfig,
        )

    // The parsed CharSequence is joined with data through LabelSpec.copy, so bindTextData still
    // applies colour, font and icons around the spans.
    bindTextData(LabelSpec.copy(spannable, data), visibilityIfEmpty)
}

/**
 * Wraps text with the okra_medium font at textSize px and keeps the first lines lines, joined by
 * spaces. charDecreaseCount characters may then be trimmed from the end.
 */
fun Context.ellipsizeText(
    text: String,
    width: Float,
    lines: Int,
    textSize: Int,
    charDecreaseCount: Int = 0,
): String {
    val textPaint =
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = ResourcesCompat.getFont(this@ellipsizeText, R.font.okra_medium)
            setTextSize(textSize.toFloat())
        }
    // textSize is used as a pixel size, so callers pass px, not sp.
    val allLines = wrapText(text, width, textPaint)
    val endIndex = min(lines, allLines.size)
    val concatenatedText: String = allLines.subList(0, endIndex).joinToString(" ")

    if (allLines.size > 1 && allLines[0].length < allLines[1].length + charDecreaseCount) {
        return concatenatedText.dropLast(charDecreaseCount)
    }

    return concatenatedText
}

// for setting height with aspect ratio
fun ImageView?.applyImageAspectRatio(
    model: ImageModel?,
    defaultAspectRatio: Float,
    @DimenRes defaultHeightDimen: Int,
) {
    // Nothing changes for a null receiver or a model without a URL, so the view keeps its previous
    // size.
    if (this == null) return
    val imageUrl = model?.url
    if (imageUrl.isNullOrEmpty()) return

    // model.height is in dp and converted with the system density; without it the
    // defaultHeightDimen resource supplies the height in px.
    val defaultHeight =
        model?.height?.dpToPxInt()
            ?: getDimensionPixelOffset(defaultHeightDimen, this.context)
    val imageHeight = defaultHeight

    // Twice the border width is taken off, once for each side.
    val borderSize =
        model?.border?.width?.let {
            (it * 2).toInt()
        } ?: 0

    // For a 100 px height, a border width of 2 and an aspect ratio of 1.5, the target is 96 px
    // high and 144 px wide.
    val targetHeight = imageHeight - borderSize
    val targetWidth = (model?.aspectRatio ?: defaultAspectRatio).times(targetHeight).toInt()

    // Layout params are written and a layout requested only when the size differs, so repeated
    // binds of the same model cause no extra layout pass. The view must already have layout
    // params.
    val currentLayoutParams = layoutParams
    if (currentLayoutParams.height != targetHeight || currentLayoutParams.width != targetWidth) {
        currentLayoutParams.width = targetWidth
        currentLayoutParams.height = targetHeight
        layoutParams = currentLayoutParams
        requestLayout()
    }
}

/**
 * Only the "dashed" type gets the between_small spacing; any other type, or null data, gives 0 for
 * a solid line.
 */
fun Context.getDashGap(data: UnderlineData?): Float {
    if (data?.type == "dashed") {
        resources?.let {
            return it.getDimension(R.dimen.sushi_spacing_between_small)
        }
    }
    return 0f
}

/**
 * Sizes the view from the model's width, height and aspect ratio, falling back to widthRes and
 * heightRes. Nothing changes without a URL.
 */
fun ImageView?.applyImageDimensions(
    data: ImageModel?,
    @DimenRes widthRes: Int,
    @DimenRes heightRes: Int,
) {
    if (this == null) return
    val imageUrl = data?.url
    if (imageUrl.isNullOrEmpty()) return
    // With width and aspect ratio both set, height is width divided by ratio. For example, 120 dp
    // at density 2 is 240 px, and with ratio 2 the height is 120 px. Otherwise height is
    // model.height in dp, or the heightRes dimension.
    val height =
        if (data?.width != null && data.aspectRatio != null) {
            data.width?.let { width ->
                (width.dpToPxInt().toFloat() / (data.aspectRatio ?: 1f)).toInt()
            } ?: 0
        } else {
            data?.height?.dpToPxInt()
                ?: getDimensionPixelOffset(heightRes, this.context)
        }

    val borderSize =
        data?.border?.width?.let {
            (it * 2).toInt()
        } ?: 0

    val targetHeight = height - borderSize
    // Width is model.width in dp. Failing that, it is model.height times aspectRatio (0 without a
    // ratio), then the widthRes dimension, always less twice the border. The example above with
    // border 1 gives 238 × 118.
    val targetWidth =
        (
            data?.width?.dpToPxInt()
                ?: data?.height?.let { (it.dpToPxInt().toFloat() * (data.aspectRatio ?: 0f)).toInt() }
                ?: getDimensionPixelOffset(widthRes, this.context)
        ) - borderSize

    // As in applyImageAspectRatio, params are reassigned only when the size changed.
    val currentLayoutParams = layoutParams
    if (currentLayoutParams.height != targetHeight || currentLayoutParams.width != targetWidth) {
        currentLayoutParams.width = targetWidth
        currentLayoutParams.height = targetHeight
        layoutParams = currentLayoutParams
        requestLayout()
    }
}

/**
 * Parses a bare hexadecimal code point into its character, so "41" gives "A". Null, empty,
 * anything containing "&#x", non-hex text and invalid code points all give an empty string.
 */
fun decodeHexEntity(hex: String?): String =
    if (hex?.isNotEmpty() != true || hex.contains("&#x")) {
        ""
    } else {
        try {
            val codePoint = Integer.parseInt(hex, 16)
            String(Character.toChars(codePoint))
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

/**
 * True only when underline data exists and the type is "underlined" or "underline"; underline data
 * with any other type counts as false.
 */
fun hasUnderline(data: TextData?): Boolean =
    data?.underline != null &&
        (data.type == "underlined" || data.type == "underline")

/**
 * Turns tag markup into a spanned CharSequence through SpanFormatter. The handler set and the line
 * limit depend on context, maxLines and whether a dashed underline config is given.
 */
fun parseMarkup(
    context: Context?,
    markup: String?,
    isLinkified: Boolean? = false,
    maxLines: Int? = null,
    dashedUnderlineConfig: DashedUnderlineConfig? = null,
): CharSequence {
    // Null or empty markup returns an empty string before any handler work.
    val validMarkup = markup?.takeIf { it.isNotEmpty() } ?: return ""

    // Without a context, the shared default handlers are used directly, with no linkify, a null
    // context and a line limit of 1.
    if (context == null) {
        val builder = SpannableStringBuilder()
        SpanFormatter.applyTags(validMarkup, ArrayDeque(), builder, SpanFormatter.defaultHandlers)
        return SpanFormatter.buildSpanned(builder, false, null, 1)
    }

    // For maxLines other than null or 1, a fresh map of bold, heading, strikethrough and underline
    // handlers is keyed by each handler's tag. HeadingHandler receives maxLines.
    return if (maxLines != null && maxLines != 1) {
        val handlers = HashMap(SpanFormatter.defaultHandlers)
        // A copy of the shared defaultHandlers map, so the shared underline handler keeps no config.
        // This branch reads its own handlerMap below, not this copy.
        if (dashedUnderlineConfig != null && handlers["<u>"] != null) {
            handlers["<u>"] = UnderlineHandler().apply { config = dashedUnderlineConfig }
        }
        val underlineHandler = UnderlineHandler()
        if (dashedUnderlineConfig != null) {
            underlineHandler.config = dashedUnderlineConfig
        }
        val tagHandlers =
            arrayOf<TagHandler>(BoldHandler(), HeadingHandler(maxLines), StrikethroughHandler(), underlineHandler)
        val handlerMap = HashMap<String, TagHandler>()
        for (handler in tagHandlers) {
            handlerMap[handler.tag] = handler
        }
        val builder = SpannableStringBuilder()
        SpanFormatter.applyTags(validMarkup, ArrayDeque(), builder, handlerMap)
        SpanFormatter.buildSpanned(builder, isLinkified ?: false, context, maxLines)
    } else {
        // Copying the default map lets the dashed underline handler replace "<u>" for this call
        // alone; the replacement happens only when the defaults contain "<u>".
        val handlers = HashMap(SpanFormatter.defaultHandlers)
        if (handlers["<u>"] != null && dashedUnderlineConfig != null) {
            handlers["<u>"] = UnderlineHandler().apply { config = dashedUnderlineConfig }
        }
        val builder = SpannableStringBuilder()
        SpanFormatter.applyTags(validMarkup, ArrayDeque(), builder, handlers)
        SpanFormatter.buildSpanned(builder, isLinkified ?: false, context, 1)
    }
}

/**
 * Scrolls with a SnippetSmoothScroller that gets the optional duration. Without a layout manager
 * nothing happens.
 */
fun RecyclerView.smoothScrollToPosition(
    position: Int,
    duration: Float? = null,
) {
    val smoothScroller = SnippetSmoothScroller(duration, context)
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Uses applyBackgroundGradient's blue fallback colour and corner radius resource, changing only
 * the orientation.
 */
fun applyGradientBackground(
    view: View,
    data: GradientColorData?,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
) = view.applyBackgroundGradient(data, orientation = orientation)

fun View.setBorderedBackground(
    backgroundColor: Int,
    cornerRadius: Float,
    borderColor: Int,
    borderWidth: Int,
) = setRoundedBackgroundWithStroke(this, backgroundColor, cornerRadius, borderColor, borderWidth)

/**
 * Null data leaves the background alone. With fewer than two colours a solid rounded background is
 * drawn; otherwise the gradient drawable built from data is used.
 */
fun View.applyBackgroundGradient(
    data: GradientColorData?,
    fallbackColorRes: Int = R.color.sushi_blue_500,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    cornerRadiusRes: Int = R.dimen.sushi_tag_rounded_corner_radius,
    customCornerRadius: Float? = null,
) {
    if (data == null) return

    val itemCount: Int = data.colors?.size ?: 0
    // A single colour, or none, cannot form a gradient, so the first colour is used if it
    // resolves, otherwise fallbackColorRes.
    if (itemCount < 2) {
        var color = ContextCompat.getColor(context, fallbackColorRes)

        if (data.colors?.getOrNull(0) != null) {
            val resolved = context.getColorOrNull(data.colors?.getOrNull(0))
            color = resolved ?: ContextCompat.getColor(context, fallbackColorRes)
        }

        // customCornerRadius, when given, takes priority over cornerRadiusRes.
        val radius = customCornerRadius ?: getDimensionPixelOffset(cornerRadiusRes, context).toFloat()
        background = createRoundedDrawable(color, radius, this)
        return
    }
    // orientation is passed as the default, so the data's own orientation, if
    // createGradientDrawable reads one, can take over.
    val bgdDrawable = data.createGradientDrawable(context, defaultOrientation = orientation)
    background = bgdDrawable
}

/**
 * Starts BackgroundImageLoader for url on the IO dispatcher inside scope, so the work ends when
 * that lifecycle scope is cancelled.
 */
fun ChatWindow.loadFromUrl(
    scope: LifecycleCoroutineScope,
    url: String,
) {
    // The handler does nothing, so an exception thrown in this coroutine is dropped there and does
    // not reach the scope.
    scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
        BackgroundImageLoader(url, this@loadFromUrl, scope).load()
    }
}

/**
 * A null or empty label applies the given visibility and leaves the old text in place. Otherwise
 * it sets the text, the default colour from colorSpec, and VISIBLE.
 */
internal fun ZIconFontTextView?.bindIconLabel(
    label: TextLabel?,
    visibility: Int = View.GONE,
) {
    if (this == null) {
        return
    }
    if (label == null || label.text.isEmpty()) {
        setVisibility(visibility)
        return
    }

    setText(label.text)
    setTextColor(label.colorSpec.resolveDefaultColor(context))
    setVisibility(View.VISIBLE)
}

/**
 * A null IconData applies defaultVisibility. Otherwise it sets the icon code, a colour, an
 * optional text size and VISIBLE. contentDescription is set in both cases.
 */
internal fun ZIconFontTextView?.bindIconData(
    data: IconData?,
    defaultVisibility: Int = View.GONE,
    defaultColor: Int? = null,
) {
    if (this == null) {
        return
    }
    if (data == null) {
        setVisibility(defaultVisibility)
    } else {
        setText(data.codeOrEmpty)
        // ColorData takes priority over colorHex. If ColorData does not resolve, defaultColor is
        // used when given; if neither exists, the current colour stays.
        val colorData = data.color
        if (colorData != null) {
            val resolved = context.getColorOrNull(colorData)
            if (resolved != null) {
                setTextColor(resolved)
            } else if (defaultColor != null) {
                setTextColor(defaultColor)
            }
        } else if (!data.colorHex.isNullOrEmpty()) {
            // colorHex that fails to parse falls back to defaultColor, or to sushi_black when no
            // default is given.
            val fallbackDefault =
                defaultColor ?: ContextCompat.getColor(context, R.color.sushi_black)
            val textColor =
                parseColorOrDefault(fallbackDefault, data.colorHex)
            setTextColor(textColor)
        }

        // Text size is changed only when fontSize is present. parseTextSizeData turns it into a
        // size type, which maps to a dimension applied in px.
        data.fontSize?.let { _ ->
            val textSizeType = data.parseTextSizeData()
            val textSizeRes = ZTextView.TextTypeUtils.getTextSizeRes(textSizeType)
            val textSizePx = context.resources.getDimensionPixelOffset(textSizeRes)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
        }

        setVisibility(View.VISIBLE)
    }
    // With null data this sets the description to null, clearing any earlier one on a reused view.
    this.contentDescription = data?.contentDescription?.text
}

/**
 * Unwraps ContextWrapper layers one at a time until an Activity is found. An application context,
 * or any other context outside that chain, gives null.
 */
fun getActivity(context: Context?): Activity? =
    when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }

/**
 * Applies aspect ratio, colour filter, image load, background colour, alpha and content
 * description. Null data still runs the load with a null URL and resets the background to
 * transparent.
 */
fun ImageView?.bindImage(
    data: ResolvedImageData?,
    isCircular: Boolean? = false,
    ratio: Float? = null,
) {
    if (this == null) {
        return
    }
    val imgUrl = data?.url
    // The data's aspect ratio wins over ratio. It is applied only to ZRoundedImageView and only
    // when it differs, to avoid needless updates.
    val targetRatio = data?.aspectRatio ?: ratio
    (this as? ZRoundedImageView)?.let {
        targetRatio?.let { ar ->
            if (it.aspectRatio != ar) {
                it.aspectRatio = ar
            }
        }
    }
    this.applyColorFilter(data?.imageFilter)
    // data.option is passed as the image type, with 0 when data is null or the option is missing.
    val targetResId: Int = data?.option ?: 0
    // The placeholder is passed as the error drawable, and building it also sets it as this view's
    // background until setBackgroundColor below replaces it.
    val placeholderDrawable = createPlaceholderDrawable(data?.placeholderColor, this, isCircular)
    val config = data?.crossFadeConfig?.toOverlayConfig()
    val isClipEnabled = true
    ImageLoader.loadImageFull(
        view = this,
        url = imgUrl,
        imageType = targetResId,
        callback = null,
        errorDrawable = placeholderDrawable,
        cacheKey = null,
        crossFadeConfig = config,
        applyTransition = isClipEnabled,
    )
    // bgColorHex wins over bgColor. A bad hex falls back to the theme's colorBackground, and a
    // missing bgColor resolves to transparent.
    val bgColor: Int =
        if (data != null) {
            if (!data.bgColorHex.isNullOrBlank()) {
                parseColorOrDefault(context.getThemeColor(android.R.attr.colorBackground), data.bgColorHex)
            } else {
                data.bgColor.resolveColor(context, ContextCompat.getColor(context, R.color.color_transparent))
            }
        } else {
            ContextCompat.getColor(context, R.color.color_transparent)
        }
    this.setBackgroundColor(bgColor)
    // Transparency turns into alpha, so 0.3 gives an alpha of 0.7; without data the view is fully
    // opaque.
    this.alpha = 1f - (data?.transparency ?: 0f)
    this.contentDescription = data?.contentDescription?.text
}

/**
 * Slides view vertically between an offset and its resting position over 200 ms. It returns at
 * once when the view already shows the requested state.
 */
fun toggleWithSlide(
    view: View,
    show: Boolean,
) {
    // Only GONE counts as hidden here, so an INVISIBLE view still animates for either value of
    // show.
    if ((view.visibility == View.GONE && !show) || (view.visibility == View.VISIBLE && show)) return

    val offsetH = AppGlobals.getDimensionOffset(R.dimen.nitro_dummy_bottom_space)

    // Showing moves from the nitro_dummy_bottom_space offset up to 0; hiding moves from 0 down to
    // that offset.
    val startY = if (show) offsetH.toFloat() else 0f
    val endY = if (show) 0f else offsetH.toFloat()

    val anim =
        TranslateAnimation(0f, 0f, startY, endY).apply {
            duration = 200L
            interpolator = FastOutSlowInInterpolator()
            // This function never changes visibility itself; the view and show flag are passed to
            // VisibilityAnimationListener.
            setAnimationListener(VisibilityAnimationListener(view, show))
        }
    view.startAnimation(anim)
}

/**
 * Same flow as bindImage, but for ImageModel after resolveSource. It forwards loadCallback and
 * cacheKey, and always uses image type 0.
 */
fun ImageView?.bindImageModel(
    model: ImageModel?,
    ratio: Float? = null,
    loadCallback: ImageLoader.LoadCallback? = null,
    grayscale: Boolean = false,
    placeholderColor: ColorData? = null,
) {
    if (this == null) {
        return
    }
    // All later reads use the model returned by resolveSource, not the model passed in.
    val finalModel = model?.resolveSource()
    val targetRatio = finalModel?.aspectRatio ?: ratio
    (this as? ZRoundedImageView)?.let {
        targetRatio?.let { ar ->
            if (it.aspectRatio != ar) {
                it.aspectRatio = ar
            }
        }
    }
    this.applyColorFilter(finalModel?.filter)
    val imgUrl = finalModel?.url
    val targetResId: Int = 0
    // The model's placeholderColor wins over the argument, and isCircular is null, so the
    // placeholder has square corners.
    val placeholderDrawable =
        createPlaceholderDrawable(finalModel?.placeholderColor ?: placeholderColor, this, null)
    val cacheKey = finalModel?.cacheKey
    val config = finalModel?.crossFadeConfig?.toOverlayConfig()
    val isClipEnabled = true
    ImageLoader.loadImageFull(
        view = this,
        url = imgUrl,
        imageType = targetResId,
        callback = loadCallback,
        errorDrawable = placeholderDrawable,
        cacheKey = cacheKey,
        crossFadeConfig = config,
        applyTransition = isClipEnabled,
    )
    // Unlike bindImage, a bad bgColorHex falls back to transparent, and without one the background
    // is reset to transparent.
    if (finalModel?.bgColorHex != null) {
        this.setBackgroundColor(
            parseColorOrDefault(
                ContextCompat.getColor(context, R.color.color_transparent),
                finalModel.bgColorHex,
            ),
        )
    } else {
        this.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_transparent,
            ),
        )
    }

    this.contentDescription = finalModel?.contentDescription?.text
}

// The image-model load most views call loadImage.
fun ImageView?.loadImage(
    model: ImageModel?,
    ratio: Float? = null,
    listener: ImageLoader.LoadCallback? = null,
) = bindImageModel(model, ratio, listener)

/** The plain URL form (a local file path or a remote URL). */
fun ImageView?.loadImage(url: String?) {
    // A null receiver skips the load; the URL, even null, is passed to ImageLoader.loadImage as it
    // is.
    this ?: return
    ImageLoader.loadImage(this, url)
}

/**
 * Only a "grayscale" filter type changes anything, setting saturation to 0. Null data clears an
 * existing filter, and an unknown type leaves the current filter in place.
 */
fun ImageView?.applyColorFilter(data: ImageFilter?) {
    this?.let {
        if (data != null) {
            when (data.type) {
                "grayscale" -> it.setSaturation(0f)
            }
        } else if (it.colorFilter != null) {
            it.clearColorFilter()
        }
    }
}

/**
 * Measures text for a label, returning the glyph bounds width and a height of descent minus
 * ascent, which excludes line spacing.
 */
fun measureLabel(
    textData: LabelSpec,
    defaultFontSize: Int = 11,
    text: String? = null,
): Size {
    // The size type comes from textData.minLines, with defaultFontSize (11) when it is null. That
    // one value selects both the text size and the font weight below.
    val fontSize = textData.minLines ?: defaultFontSize
    val text = text ?: textData.text.toString()
    val bounds = Rect()
    val textPaint =
        Paint().apply {
            textSize =
                AppGlobals.getContext().resources.getDimensionPixelOffset(
                    ZTextView.TextTypeUtils.getTextSizeRes(
                        fontSize,
                    ),
                ).toFloat()
            typeface =
                TextViewStyler.getFontForWeight(
                    ZTextView.TextTypeUtils.getFontWeight(fontSize),
                    AppGlobals.getContext(),
                )
            style = Paint.Style.FILL
        }

    // Without an explicit text argument, the label's own text is measured.
    textPaint.getTextBounds(text, 0, text.length, bounds)
    val metrics = textPaint.fontMetrics
    return Size(bounds.width(), (metrics.descent - metrics.ascent).toInt())
}

/**
 * Loads the model's image as a bitmap through Glide and shows the view, or hides it and reports an
 * error when the URL is null or blank.
 */
fun ImageView?.bindBitmapImage(
    model: ImageModel?,
    ratio: Float? = null,
    loadCallback: ImageLoader.LoadCallback? = null,
) {
    if (this == null) {
        return
    }
    val finalModel = model?.resolveSource()
    val imgUrl = finalModel?.url
    val newVisibility =
        if (!imgUrl.isNullOrBlank()) {
            val targetRatio = finalModel?.aspectRatio ?: ratio
            (this as? ZRoundedImageView)?.let {
                targetRatio?.let { ar ->
                    if (it.aspectRatio != ar) {
                        it.aspectRatio = ar
                    }
                }
            }
            this.applyColorFilter(finalModel?.filter)
            val url = finalModel?.url
            // GlideImageLoadListener receives loadCallback, so success and failure reach the
            // caller through it.
            Glide.with(context).asBitmap().load(url).listener(GlideImageLoadListener(loadCallback, this, imgUrl)).into(this)
            this.contentDescription = finalModel?.contentDescription?.text
            View.VISIBLE
        } else {
            // The failure is reported synchronously with a null second argument before the view is
            // hidden.
            loadCallback?.onError(ImageLoadingFailedException("Url is null or blank", null), null)
            View.GONE
        }
    this.visibility = newVisibility
}

/**
 * Chooses an outline provider by side and clips the view to it, so children and content are cut to
 * the rounded shape.
 */
fun clipToRoundedOutline(
    view: View,
    radius: Float,
    side: RoundedCornerSide? = RoundedCornerSide.BOTH,
    offset: Int = 0,
) {
    view.outlineProvider =
        when (side) {
            RoundedCornerSide.LEFT -> InsetRoundRectOutlineProvider(offset, radius)
            // ShrinkRoundRectOutlineProvider takes the radius before the offset, unlike the others. A
            // null side uses the default provider.
            RoundedCornerSide.RIGHT -> ShrinkRoundRectOutlineProvider(radius, offset)
            RoundedCornerSide.BOTH -> ShiftedRoundRectOutlineProvider(offset, radius)
            else -> HeightRoundRectOutlineProvider(offset, radius)
        }
    // Clipping uses the outline only when clipToOutline is true, so it is switched on every time.
    view.clipToOutline = true
}

/**
 * Binds only when the model has a non-blank URL; otherwise it hides the view without touching the
 * image.
 */
fun ImageView?.bindImageModelVisibility(
    data: ImageModel?,
    ratio: Float? = null,
    placeholderColor: ColorData? = null,
) {
    if (this == null) {
        return
    }
    val hasUrl = !data?.url.isNullOrBlank()
    if (hasUrl) {
        this.bindImageModel(data, ratio, placeholderColor = placeholderColor)
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

/**
 * A null view does nothing. The fill provider receives offset and radius, and clipping is turned
 * on.
 */
fun clipToRoundedCorners(
    view: View?,
    radius: Float,
    offset: Int = 0,
) {
    if (view == null) return
    view.outlineProvider = FillRoundRectOutlineProvider(offset, radius)
    view.clipToOutline = true
}

/**
 * The ResolvedImageData form of bindImageModelVisibility; aspectRatio applies only when the data
 * carries none.
 */
fun ImageView?.bindResolvedImageVisibility(
    data: ResolvedImageData?,
    aspectRatio: Float? = null,
) {
    if (this == null) {
        return
    }
    val hasUrl = !data?.url.isNullOrBlank()
    if (hasUrl) {
        this.bindImage(data, ratio = aspectRatio)
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

/**
 * Same as clipToRoundedCorners but with OffsetRoundRectOutlineProvider and offset given first.
 */
fun applyRoundedOutline(
    offset: Int,
    radius: Float,
    view: View?,
) {
    if (view == null) return
    view.outlineProvider = OffsetRoundRectOutlineProvider(offset, radius)
    view.clipToOutline = true
}

fun setRoundedOutline(
    offset: Int,
    radius: Float,
    view: View?,
) = applyRoundedOutline(offset, radius, view)

/**
 * Replaces any existing colour filter. A level of 0 gives grayscale, and 1 leaves colours
 * unchanged.
 */
fun ImageView.setSaturation(level: Float) {
    val matrix = ColorMatrix().apply { setSaturation(level) }
    this.colorFilter = ColorMatrixColorFilter(matrix)
}

/**
 * Same drawable as setRoundedBackgroundWithStroke but returned without being attached to any view.
 */
fun createGradientDrawable(
    fillColor: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int,
    dashGap: Float? = null,
    dashWidth: Float? = null,
): GradientDrawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fillColor)
        if (cornerRadius > 0) {
            this.cornerRadius = cornerRadius
        }
        if (dashGap != null && dashWidth != null) {
            setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        } else {
            setStroke(strokeWidth, strokeColor)
        }
    }

/**
 * Gravity is set only for LinearLayout, FrameLayout and CoordinatorLayout params; other types are
 * reassigned unchanged.
 */
fun setLayoutGravity(gravity: Int, view: View) {
    val layoutParams = view.layoutParams
    when (layoutParams) {
        is LinearLayout.LayoutParams -> layoutParams.gravity = gravity
        is FrameLayout.LayoutParams -> layoutParams.gravity = gravity
        is CoordinatorLayout.LayoutParams -> layoutParams.gravity = gravity
    }
    // Reassigning the params makes the view request a new layout, so the new gravity takes effect.
    view.layoutParams = layoutParams
}

/**
 * Adds 0.5 so a later truncation to Int rounds to nearest. At density 2.75, 10 dp gives 28.0.
 */
fun dpToPxWithContext(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density + 0.5f

/**
 * Changes the existing params in place; the view must already have layout params.
 */
fun setLayoutSize(
    width: Int,
    view: View,
    height: Int,
) {
    view.layoutParams.width = width
    view.layoutParams.height = height
    // Setting the same params object again is what triggers the layout request for the new size.
    view.layoutParams = view.layoutParams
}

/**
 * Uses the system density and truncates, so 10 dp at density 2.75 gives 27, not 28.
 */
fun Float.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Only LinearLayout params take the weight; a null weight or other params leave it unchanged.
 */
fun View?.setLinearWeight(weight: Float?) {
    this
        ?.layoutParams
        ?.let { it as? LinearLayout.LayoutParams }
        ?.let { layoutParams ->
            weight?.let { layoutParams.weight = it }
        }
}

fun Int.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Each argument is a dimension resource id converted to px; a null argument keeps that side's
 * current margin.
 */
fun View?.setMarginsFromResources(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // A null view yields null for every side, and setMarginsFromIntegers then does nothing.
    fun Int?.toPx(): Int? = this?.let { this@setMarginsFromResources?.resources?.getDimensionPixelOffset(it) }

    this@setMarginsFromResources.setMarginsFromIntegers(left.toPx(), top.toPx(), right.toPx(), bottom.toPx())
}

/**
 * Unlike dpToPxWithContext, this uses the system density and no rounding offset.
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Number.dpToPxFloat(): Float = toFloat().dpToPx()

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Number): Float = dp.dpToPxFloat()

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Number): Int = dp.toFloat().dpToPxInt()

/**
 * Draws a rounded gradient border path onto canvas and returns the gradient so the caller can pass
 * it back next time. bounds, path and paint are reused and overwritten on each call.
 */
fun drawGradientBorder(
    view: View,
    canvas: Canvas?,
    border: com.zomato.ui.atomiclib.data.image.BorderData,
    paint: Paint,
    path: Path,
    bounds: Rect,
    gradient: LinearGradient?,
    defaultStrokeWidth: Int,
    corners: FloatArray,
    left: Int = 0,
    top: Int = 0,
    height: Int = view.measuredHeight,
    width: Int = view.measuredWidth,
    margin: MarginConfigData? = null,
    rotation: Float? = null,
): LinearGradient? {
    val size = border.colors?.size ?: 0
    // No colours means nothing is drawn and the gradient passed in is returned unchanged.
    if (size < 1) {
        return gradient
    }
    // A gradient needs at least two colors, so a single color is repeated
    if (size < 2) {
        // The duplicate is added to border.colors itself, so the border data keeps two entries
        // after this call.
        border.colors?.let { it.add(it[0]) }
    }
    path.reset()
    // Margins shrink the bounds on each side. With left 0, top 10, width 200, height 50 and
    // margins 4, 2, 4, 2 the rect is (4, 12, 196, 58).
    if (margin != null) {
        bounds.set(
            left + (margin.marginStart ?: 0),
            (margin.marginTop ?: 0) + top,
            width - (margin.marginEnd ?: 0),
            height + top - (margin.marginBottom ?: 0),
        )
    } else {
        bounds.set(left, top, width, height + top)
    }
    // A gradient passed in is reused as it is, even if bounds changed. A new one runs corner to
    // corner across bounds, and colours that do not resolve are dropped.
    val resultGradient =
        gradient ?: LinearGradient(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            border.colors?.mapNotNull { view.context.getColorOrNull(it) }?.toMutableList()?.toIntArray() ?: IntArray(0),
            null,
            Shader.TileMode.CLAMP,
        )
    // The shader rotates around the bounds centre. Setting a new local matrix replaces any earlier
    // rotation on a reused gradient.
    if (rotation != null) {
        val matrix = Matrix()
        matrix.setRotate(rotation, bounds.centerX().toFloat(), bounds.centerY().toFloat())
        resultGradient.setLocalMatrix(matrix)
    }
    paint.isAntiAlias = true
    // border.width is in dp and converted with the system density; without it defaultStrokeWidth
    // is used as px.
    paint.strokeWidth = (border.width?.dpToPxInt() ?: defaultStrokeWidth).toFloat()
    paint.shader = resultGradient
    // corners must hold eight values, an x/y pair per corner, as Path.addRoundRect needs.
    path.addRoundRect(RectF(bounds), corners, Path.Direction.CW)
    canvas?.drawPath(path, paint)
    // A null canvas skips drawing, but the gradient is still built and returned.
    return resultGradient
}

/**
 * Margin values are in dp; a null config, or a null side within it, keeps that side's current
 * margin.
 */
fun View.setMarginsFromSpacing(data: MarginConfigData?) {
    this.setMarginsFromIntegers(
        data?.marginStart?.dpToPxInt(),
        data?.marginTop?.dpToPxInt(),
        data?.marginEnd?.dpToPxInt(),
        data?.marginBottom?.dpToPxInt(),
    )
}

/**
 * Gives the tracker a ScrollCallbackHolder wrapping callback, then posts the tracker's runnable on
 * its handler, so it runs after the current message.
 */
fun RecyclerView.onLayoutReady(callback: (RecyclerView) -> Unit) {
    val watcher = RecyclerScrollTracker(this)
    watcher.listener = ScrollCallbackHolder(this, callback)
    watcher.handler.post(watcher.postRunnable)
}

/**
 * LayoutConfigData margins are dimension resource ids, unlike the dp values of
 * setMarginsFromSpacing.
 */
fun View?.setMarginsFromStyle(item: LayoutConfigData?) {
    item ?: return
    this.setMarginsFromResources(
        item.marginStart,
        item.marginTop,
        item.marginEnd,
        item.marginBottom,
    )
}

/**
 * Measures the content at its natural height, caps it at maxHeight and animates the view from
 * startHeight to that height with HeightAnimation.
 */
fun View?.expandWithAnimation(
    startHeight: Int = 1,
    calculateSpeed: (Int) -> Long,
    maxHeight: Int,
) {
    if (this == null) return
    // The parent must be a View, because its width is used for the measure spec.
    val parentView = parent as View
    // Width is exact at the parent's width and height unspecified, so measuredHeight is the full
    // content height.
    measure(
        View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    // For content measuring 400 px with maxHeight 250, the animation targets 250 px.
    val targetHeight = min(measuredHeight, maxHeight)
    // A startHeight of 0 or less becomes 1 px, so the view never starts collapsed to nothing.
    layoutParams.height = startHeight.takeIf { it > 0 } ?: 1
    visibility = View.VISIBLE
    val animation = HeightAnimation(this, targetHeight)
    animation.duration = calculateSpeed(targetHeight)
    startAnimation(animation)
}

/**
 * Changes margins only when a given value differs from the current one; null arguments are neither
 * compared nor changed.
 */
fun View?.setMarginsIfChanged(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    val params = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // A null side maps to null and counts as unchanged, so the margins are set only when at least
    // one given side differs.
    val changed =
        listOf(
            left?.let { it != params.marginStart },
            top?.let { it != params.topMargin },
            right?.let { it != params.marginEnd },
            bottom?.let { it != params.bottomMargin },
        ).any { it == true }

    if (changed) {
        params.setMargins(
            left ?: params.marginStart,
            top ?: params.topMargin,
            right ?: params.marginEnd,
            bottom ?: params.bottomMargin,
        )
    }
}

fun Context.getAccentColor(): Int = getThemeColor(android.R.attr.colorAccent)

@JvmName("getAccentColorOf")
fun getAccentColor(context: Context): Int = context.getAccentColor()

/**
 * Unknown strings and null fall to 2.
 */
internal fun parseSizeType(data: String?): Int =
    when (data) {
        "large" -> 0
        "medium" -> 1
        "extra_large" -> 3
        else -> 2
    }

/**
 * Null arguments keep the current margin on that side; views without MarginLayoutParams are left
 * alone.
 */
fun View?.setMarginsFromIntegers(
    leftMargin: Int? = null,
    topMargin: Int? = null,
    defaultEndMargin: Int? = null,
    defaultBottomMargin: Int? = null,
) {
    val margins = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return

    margins.setMargins(
        leftMargin ?: margins.marginStart,
        topMargin ?: margins.topMargin,
        defaultEndMargin ?: margins.marginEnd,
        defaultBottomMargin ?: margins.bottomMargin,
    )
}

/**
 * The type lists are checked in order text, solid, outline, tonal, so a type in more than one list
 * takes the first match. Unknown types get the same index as text types.
 */
fun getButtonTypeIndex(type: String?): Int {
    return when {
        type in ZButton.textTypes -> 2
        type in ZButton.solidTypes -> 0
        type in ZButton.outlineTypes -> 1
        type in ZButton.tonalTypes -> 3
        else -> 2
    }
}

/**
 * Builds an oval with fill and stroke; it is returned without being attached to a view.
 */
fun createOvalDrawable(
    color: Int,
    cornerRadius: Float,
    strokeWidth: Int,
    strokeColor: Int,
): GradientDrawable {
    val ovalDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setCornerRadius(cornerRadius)
            setStroke(strokeWidth, strokeColor)
            setColor(color)
        }
    return ovalDrawable
}

/**
 * Sets maxLines and ellipsize together, so truncation only appears when the line count is bounded.
 */
fun ZTextView.setMaxLinesAndEllipsize(
    maxLinesCount: Int?,
    ellipsize: TextUtils.TruncateAt? = null,
) {
    val lines = maxLinesCount?.takeIf { it > 0 }

    // A count of 0 or less is ignored in favour of the styled attribute value, and then unlimited
    // lines.
    val resolvedLines = lines ?: maxLinesFromStyledAttrs ?: Int.MAX_VALUE
    maxLines = resolvedLines

    val resolvedMax = maxLines

    // With unlimited lines ellipsize is cleared. Otherwise the argument wins, then the styled
    // value, then END only when the caller gave a positive count. A count of 2 with nothing else
    // set gives END.
    val resolvedEllipsize =
        if (resolvedMax != Int.MAX_VALUE) {
            ellipsize ?: (ellipsizeFromStyledAttrs ?: if (lines != null) TextUtils.TruncateAt.END else null)
        } else {
            null
        }

    this.ellipsize = resolvedEllipsize
}

/**
 * Empty or null names return 0, a fully transparent colour. Unknown names return sushi_black.
 */
fun getColorFromName(colorName: String?): Int {
    if (TextUtils.isEmpty(colorName)) {
        return 0
    }
    // Names are trimmed and lowercased first, so " Red " matches "red".
    return when (colorName?.trim()?.lowercase()) {
        "red" -> AppGlobals.getColor(R.color.z_red)
        "blue" -> AppGlobals.getColor(R.color.sushi_color_blue)
        "gold" -> AppGlobals.getColor(R.color.z_gold_text_color)
        "grey" -> AppGlobals.getColor(R.color.z_color_grey)
        "pink" -> AppGlobals.getColor(R.color.color_pink_separator)
        "green" -> AppGlobals.getColor(R.color.sushi_color_green)
        "white" -> AppGlobals.getColor(R.color.sushi_white)
        "dark-red" -> AppGlobals.getColor(R.color.sushi_color_dark_red)
        "orange" -> AppGlobals.getColor(R.color.runnr_orange)
        "light-red" -> AppGlobals.getColor(R.color.color_light_red)
        "dark-grey" -> AppGlobals.getColor(R.color.z_color_divider)
        "light-grey" -> AppGlobals.getColor(R.color.z_color_divider)
        "dark-blue" -> AppGlobals.getColor(R.color.sushi_black)
        "light-blue" -> AppGlobals.getColor(R.color.blue_light_gradient)
        "light-gold" -> AppGlobals.getColor(R.color.gold_light)
        "light-orange" -> AppGlobals.getColor(R.color.color_light_orange)
        else -> AppGlobals.getColor(R.color.sushi_black)
    }
}

@ColorInt
fun Context.getThemeColor(
    @AttrRes themeColor: Int,
): Int = ThemeUtils.resolveColor(themeColor, this)

@ColorInt
fun getThemeColor(
    @AttrRes themeColor: Int,
    context: Context,
): Int = context.getThemeColor(themeColor)

/**
 * trackingData is passed as a function, so MultiClickListener receives a provider rather than a
 * fixed value.
 */
fun View.setTrackedClickListener(
    trackingData: () -> BaseTrackingData?,
    onClickListener: View.OnClickListener?,
) {
    // Use the wrapped click listener
    setOnClickListener(MultiClickListener(trackingData, onClickListener, 2, this))
}

/**
 * Plain alias of resolveColorOrNull.
 */
fun Context.getColorOrNull(colorData: ColorData?): Int? = resolveColorOrNull(colorData)

@JvmName("resolveColorOrNullIn")
fun resolveColorOrNull(context: Context, token: ColorData?): Int? = context.resolveColorOrNull(token)

fun <T : View> T.setClickListenerWithData(
    trackingProvider: TrackingProvider?,
    onClickListener: View.OnClickListener?,
) {
    // Use the wrapped click listener
    setOnClickListener(
        MultiClickListener(
            trackingProvider,
            onClickListener,
            1,
            this,
        ),
    )
}

/**
 * Returns null for null input or when no step resolves. Each step is tried only when the previous
 * one gave null.
 */
fun Context.resolveColorOrNull(token: ColorData?): Int? {
    token ?: return null
    // The result of token.resolveThemedColor() is resolved through this same function, and it
    // takes priority over all other fields.
    val baseColor: Int? = resolveColorOrNull(token.resolveThemedColor())
    return baseColor ?: run {
        // For a theme bucket token, opacity starts from the resolved colour's own alpha. A
        // non-zero transparency replaces it with 1 − transparency, and an alpha other than 1.0
        // overrides both. Transparency 0.2 with no alpha gives 204.
        val themed = token.themeBucket?.token
        themed?.let { themeToken ->
            val themedColor = ThemeColors.resolveColorSafe(this, themeToken)
            var opacity = ((themedColor shr 24) and 0xFF) / 255.0
            if ((token.transparency ?: 0.0) != 0.0) {
                opacity = 1 - (token.transparency ?: 0.0)
            }
            if ((token.alpha ?: 1.0) != 1.0) {
                opacity = token.alpha ?: 1.0
            }
            ColorUtils.setAlphaComponent(themedColor, (opacity * 255.0f).toInt())
        } ?: token.hex?.takeIf { it.isNotBlank() }?.let {
            // The alpha byte comes from transparency alone. Transparency 0.5 gives 127.5,
            // truncated to 127 and written "7f", so "#FF0000" becomes "#7fFF0000".
            val finalOpacityVal = token.transparency ?: 0.0
            val alphaHex = ((1 - finalOpacityVal) * 255).toInt().coerceIn(0, 255).toString(16).padStart(2, '0')

            // Only 7-character "#RRGGBB" values get the alpha prefix; any other length is parsed
            // as given and ignores transparency.
            val finalHex =
                if (it.length == 7) {
                    "#$alphaHex${it.substring(1)}"
                } else {
                    it
                }
            Color.parseColor(finalHex)
        }
            ?: run {
                // The named palette is used only when tint or type is present; with both empty the
                // result is null.
                val typeName = token.type
                val tintValue = token.tint
                if (!TextUtils.isEmpty(tintValue) || !TextUtils.isEmpty(typeName)) {
                    val colorResolver =
                        ColorResolver(this).apply {
                            colorName = ColorResolverUtils.normalizeColorName(typeName)
                            // shouldInvertForTheme defaults to true, which keeps the tint as the
                            // shade. With false, tint "200" becomes 700 and any unlisted tint
                            // becomes 500. A non-numeric tint leaves the resolver's shade
                            // unchanged.
                            val shouldInvertedTheming = token.shouldInvertForTheme ?: true
                            try {
                                if (tintValue != null) {
                                    // Mirror the shade across the palette when theming is not inverted
                                    shade = if (shouldInvertedTheming) {
                                        tintValue.toInt()
                                    } else {
                                        when (tintValue.toInt()) {
                                            50 -> 900
                                            100 -> 800
                                            200 -> 700
                                            300 -> 600
                                            500 -> 400
                                            600 -> 300
                                            700 -> 200
                                            800 -> 100
                                            900 -> 50
                                            else -> 500
                                        }
                                    }
                                }
                            } catch (ex: NumberFormatException) {
                                // no-op
                            }
                        }

                    // Only these names map to theme attributes, and corn and green need shade 700.
                    // Every other combination falls to the resolver's default colour resource.
                    val colorAttr: Int? =
                        when (colorResolver.colorName) {
                            "brand_color" -> R.attr.brandColor
                            "accent" -> R.attr.accentColor
                            "theme_corn" ->
                                if (colorResolver.shade == 700) {
                                    R.attr.themeColorCorn700
                                } else {
                                    null
                                }

                            "theme_green" ->
                                if (colorResolver.shade == 700) {
                                    R.attr.themeColorGreen700
                                } else {
                                    null
                                }

                            "theme" -> {
                                when (colorResolver.shade) {
                                    50 -> R.attr.themeColor050
                                    100 -> R.attr.themeColor100
                                    200 -> R.attr.themeColor200
                                    300 -> R.attr.themeColor300
                                    400 -> R.attr.themeColor400
                                    500 -> R.attr.themeColor500
                                    600 -> R.attr.themeColor600
                                    700 -> R.attr.themeColor700
                                    800 -> R.attr.themeColor800
                                    900 -> R.attr.themeColor900
                                    else -> null
                                }
                            }

                            else -> {
                                null
                            }
                        }

                    val color =
                        if (colorAttr != null) {
                            ThemeUtils.resolveColor(
                                colorAttr,
                                colorResolver.context,
                            )
                        } else {
                            ContextCompat.getColor(colorResolver.context, colorResolver.defaultColor)
                        }

                    // Opacity is 1 − transparency, replaced by alpha when alpha is not 1.0.
                    // Transparency 0.25 with alpha 0.5 gives 0.5, that is alpha 127.
                    var opacityFraction = token.transparency?.let { 1 - it } ?: 1.0
                    opacityFraction = token.alpha?.takeIf { it != 1.0 } ?: opacityFraction
                    ColorUtils.setAlphaComponent(color, (opacityFraction * 255.0f).toInt())
                } else {
                    null
                }
            }
    }
}

/**
 * Each argument is a dimension resource id; null keeps that side's current padding. Start and end
 * padding are read as the existing values.
 */
fun View?.setPaddingFromResources(
    leftPaddingRes: Int? = null,
    topPaddingRes: Int? = null,
    rightPaddingRes: Int? = null,
    bottomPaddingRes: Int? = null,
) {
    this?.let { v ->
        fun resolveInset(
            @DimenRes res: Int?,
            default: Int,
        ) = res?.let { v.resources?.getDimensionPixelOffset(it) } ?: default

        v.setPadding(
            resolveInset(leftPaddingRes, v.paddingStart),
            resolveInset(topPaddingRes, v.paddingTop),
            resolveInset(rightPaddingRes, v.paddingEnd),
            resolveInset(bottomPaddingRes, v.paddingBottom),
        )
    }
}

/**
 * Throws Resources.NotFoundException when dimenRes is not a dimension resource.
 */
fun getDimensionPixelOffset(
    @DimenRes dimenRes: Int,
    context: Context,
): Int = context.resources.getDimensionPixelOffset(dimenRes)

/**
 * A null text gives an empty string. Otherwise prefix and suffix are string templates, so a null
 * prefix or suffix appears as "null".
 */
fun formatTruncatedText(
    maxLength: Int,
    text: String?,
    prefix: String?,
    suffix: String?,
): String {
    if (text == null) {
        return ""
    }
    // Text shorter than maxLength is kept whole; a length equal to maxLength is still truncated.
    if (maxLength > text.length) {
        return "$prefix$text$suffix"
    }
    // Keeps maxLength − 1 characters plus "...". With maxLength 5, "abcdefgh" becomes "abcd...".
    return "$prefix${text.subSequence(0, maxLength - 1)}...$suffix"
}

fun View?.setPaddingFromStyle(item: LayoutConfigData?) {
    item ?: return
    // Each value is a dimension resource id; 0 (not set) leaves that side's padding as it is.
    this.setPaddingFromResources(
        (item.paddingStart.takeIf { it != 0 } ?: item.paddingHorizontalStartResId).takeIf { it != 0 },
        item.paddingTop.takeIf { it != 0 },
        (item.paddingEnd.takeIf { it != 0 } ?: item.paddingHorizontalEndResId).takeIf { it != 0 },
        (item.paddingBottom.takeIf { it != 0 } ?: item.paddingBottomResId).takeIf { it != 0 },
    )
}

/**
 * Matches data.orientation against GradientDrawable.Orientation names without regard to case, so
 * "left_right" gives LEFT_RIGHT. No match or null data gives null.
 */
fun getGradientOrientation(data: GradientColorData?): GradientDrawable.Orientation? {
    if (data != null) {
        for (orientation in GradientDrawable.Orientation.values()) {
            if (data.orientation.equals(orientation.name, ignoreCase = true)) {
                return orientation
            }
        }
    }
    return null
}

/**
 * Spacing values are in dp via the system density; a null side keeps the view's current padding.
 */
fun View?.setPaddingFromSpacing(data: SpacingConfigData?) {
    val data = data ?: return
    val view = this ?: return
    val start = data.startSpacing?.dpToPxInt() ?: view.paddingStart
    val top = data.topSpacing?.dpToPxInt() ?: view.paddingTop
    val end = data.endSpacing?.dpToPxInt() ?: view.paddingEnd
    val bottom = data.bottomSpacing?.dpToPxInt() ?: view.paddingBottom
    view.setPadding(start, top, end, bottom)
}

/**
 * A gradient takes priority over a solid colour. A colour that does not resolve uses defaultColor,
 * or removes the background when defaultColor is null.
 */
fun applyBackground(
    view: View,
    color: ColorData?,
    gradient: GradientColorData?,
    radius: Float = 0f,
    @ColorInt defaultColor: Int? = null,
    strokeWidth: Int? = null,
    @ColorInt strokeColor: Int? = null,
    dashWidth: Float? = null,
    dashGap: Float? = null,
    cornerRadii: FloatArray? = null,
) {
    gradient?.let {
        // The gradient data's cornerRadius is overwritten with radius when it is 0, so the data
        // object keeps that change.
        it.cornerRadius = if (it.cornerRadius != 0f) it.cornerRadius else radius
        view.background = it.createGradientDrawable(view.context)
        return
    }

    // colour resolves through resolveColorOrNull, so hex, theme bucket and palette forms all
    // apply.
    val finalColor = view.context.resolveColorOrNull(color)
    if (finalColor != null) {
        // A stroke needs both width and colour; with either missing the background has rounded
        // corners and no border.
        if (strokeWidth != null && strokeColor != null) {
            view.setBackgroundWithStroke(
                color = finalColor,
                cornerRadii = cornerRadii ?: floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                strokeColor = strokeColor,
                strokeWidth = strokeWidth,
                dashGap = dashGap,
                dashWidth = dashWidth,
            )
        } else {
            view.setBackgroundWithCornerRadii(
                finalColor,
                cornerRadii
                    ?: floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                    ),
            )
        }
    } else {
        // createRoundedDrawable already sets the background, and this assignment sets the same
        // drawable again; without defaultColor the background is cleared.
        view.background =
            if (defaultColor != null) {
                createRoundedDrawable(defaultColor, radius, view)
            } else {
                null
            }
    }
}

/** The gap between an underline's dashes: sushi_spacing_between for a "dashed" underline, 0 (a solid line) otherwise. */
fun getDashedSpacing(context: Context, underline: UnderlineData?): Float =
    if (underline?.type == "dashed") context.resources.getDimension(R.dimen.sushi_spacing_between) else 0f
