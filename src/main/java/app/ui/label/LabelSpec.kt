/*
 * Builds an immutable, serializable description of a text label from loosely typed inputs that
 * callers pass under many different names. fromSource is the core: it folds each group of alias
 * parameters into one value, picks the text, and then takes most fields from a RichTextData when
 * one is found, or from parameters and defaults when not. The short factories (create, from,
 * invoke, primary, fromTextData, fromAppLabel) only rename their arguments and call fromSource.
 * copy derives a new spec from an existing one with a few fields replaced, and resolveSize asks
 * the held TextColorSpec for its default colour.
 */
package app.ui.label

import android.content.Context
import android.text.TextUtils
import app.alert.data.GradientColorData
import app.rating2.AccessibilityVoiceOverData
import app.snippet2.ContentDescribable
import app.snippet2.ListUtils
import app.snippet2.getTextSizeType
import symelix.TextData
import java.io.Serializable

/**
 * Instances come from the companion factories rather than direct construction. Because the class
 * is Serializable, every object held in its fields must also be serializable when an instance is
 * written out.
 */
class LabelSpec(
    val text: CharSequence,
    val subtitle: String,
    val hint: String,
    val minLines: Int?,
    val padding: Int?,
    val dimension: TextColorSpec,
    val iconStart: TextLabel,
    val iconEnd: TextLabel,
    val maxWidth: Int,
    override val contentDescription: AccessibilityVoiceOverData?,
    val lines: Int,
    val tag: String?,
    val maxLines: Int,
    val paddingStart: Int?,
    val textSize: Float?,
    val ellipsize: TextUtils.TruncateAt?,
    val singleLine: Boolean?,
    val textAppearance: Int?,
    val background: GradientColorData?,
    val textColor: Int?,
    val letterSpacing: Float? = null,
    val style: RichTextData.TailTextData?,
    val font: TextData?,
    val label: String?,
    val image: RichTextData.DashedConfig? = null
) : Serializable, ContentDescribable {

    /**
     * Recomputed on each call by delegating to dimension with the given context; nothing is cached
     * here.
     */
    fun resolveSize(context: Context) = dimension.resolveDefaultColor(context)

    companion object Factory {
        /** The companion itself, for callers written as LabelSpec.factory.x. */
        val factory: Factory get() = this
        // factory, FACTORY and the companion itself are one and the same object.
        val FACTORY: Factory get() = this

        // Keeps most of other's fields but replaces text (null becomes ""), clears subtitle and
        // hint, and turns a null minLines into 0. The font argument overrides padding, color
        // overrides dimension, and the icons override their own slots. letterSpacing and image are
        // not passed, so the copy gets null for both; for example copy(null, spec, font = 5) gives
        // text "" and padding 5.
        fun copy(
            text: CharSequence?,
            other: LabelSpec?,
            font: Int? = null,
            color: TextColorSpec? = null,
            iconStart: TextLabel? = null,
            iconEnd: TextLabel? = null
        ): LabelSpec? {
            // With no source spec there is nothing to copy, so the overrides are ignored and null
            // is returned.
            if (other == null)
                return null

            return LabelSpec(
                text = text ?: "",
                subtitle = "",
                hint = "",
                minLines = other.minLines ?: 0,
                padding = font?: other.padding,
                dimension = color?: other.dimension,
                iconStart = iconStart?: other.iconStart,
                iconEnd = iconEnd?: other.iconEnd,
                maxWidth = other.maxWidth,
                contentDescription = other.contentDescription,
                lines = other.lines,
                tag = other.tag,
                textAppearance = other.textAppearance,
                maxLines = other.maxLines,
                style = other.style,
                label = other.label,
                textColor = other.textColor,
                background = other.background,
                singleLine = other.singleLine,
                textSize = other.textSize,
                paddingStart = other.paddingStart,
                ellipsize = other.ellipsize,
                font = other.font,
            )
        }

        // Int.MIN_VALUE in the Int defaults means "not given", and the alias groups below are
        // resolved by taking the first value that is present. @JvmOverloads generates Java
        // overloads that drop trailing defaulted parameters.
        @Suppress("UNUSED_PARAMETER")
        @JvmOverloads
        fun fromSource(
            defText: Int = Int.MIN_VALUE,
            textData: Any? = null,
            spannable: String? = null,
            subtext: String? = null,
            hint: String? = null,
            minLines: Int? = 0,
            richText: Any? = null,
            defColorAttr: Int = Int.MIN_VALUE,
            defColorRes: Int = Int.MIN_VALUE,
            iconStart: String = "",
            defWidthLeft: Int = Int.MIN_VALUE,
            defHeightLeft: Int = Int.MIN_VALUE,
            defSizeLeft: Int? = null,
            iconEnd: String = "",
            defWidthRight: Int = Int.MIN_VALUE,
            defHeightRight: Int = Int.MIN_VALUE,
            maxWidth: Int = 0,
            contentDescription: AccessibilityVoiceOverData? = null,
            availability: Int = 1,
            lines: Int = Int.MIN_VALUE,
            tag: String? = null,
            ellipsize: TextUtils.TruncateAt? = null,
            singleLine: Boolean? = false,
            textAppearance: Int? = null,
            maxLines: Int? = null,
            letterSpacing: Float? = null,
            label: String? = null,
            // The other names callers give the same inputs: the text type, the text (RichTextData
            // or plain text), the default colour as a theme attribute or a colour resource, and
            // the line count used when the data gives none.
            type: Int? = null,
            size: Int? = null,
            typography: Int? = null,
            styleTag: Int? = null,
            provider: Int? = null,
            fontType: Int? = null,
            source: Any? = null,
            text: Any? = null,
            labelData: Any? = null,
            textString: CharSequence? = null,
            colorAttr: Int? = null,
            textColorAttr: Int? = null,
            defaultColorAttr: Int? = null,
            defaultTextColorAttr: Int? = null,
            colorToken: Int? = null,
            colorTokenRes: Int? = null,
            textColorAttrResId: Int? = null,
            defaultColor: Int? = null,
            colorRes: Int? = null,
            colorResId: Int? = null,
            textColorRes: Int? = null,
            textColorResId: Int? = null,
            typefaceRes: Int? = null,
            textColorId: Int? = null,
            textColor: Int? = null,
            color: Int? = null,
            defaultTextColor: Int? = null,
            numberOfLines: Int? = null,
            defaultMaxLines: Int? = null,
            textSize: Int? = null,
            paddingLeft: Int? = null,
            prefixText: String? = null,
            suffixText: String? = null,
        ): LabelSpec {
            // source is the text type when it is a number (source = 21), else the text; textSize is
            // the text type too (textSize = 24), used when no other type is given.
            val defText = listOf(defText, type, size, typography, styleTag, provider, fontType, source as? Int, textSize)
                .firstOrNull { it != null && it != Int.MIN_VALUE } ?: Int.MIN_VALUE
            // An Int source is left out here because it was already used as the text type.
            // textData becomes the first RichTextData and richText the first CharSequence, both in
            // list order, so a String passed as text lands in richText; for example source = "Hi"
            // gives richText "Hi".
            val sources = listOf(textData, richText, source?.takeUnless { it is Int }, text, labelData, textString)
            val textData = sources.firstOrNull { it is RichTextData } as RichTextData?
            val richText = sources.firstOrNull { it is CharSequence } as CharSequence?
            val defColorAttr = if (defColorAttr != Int.MIN_VALUE) defColorAttr else
                colorAttr ?: textColorAttr ?: defaultColorAttr ?: defaultTextColorAttr ?: colorToken ?: colorTokenRes
                    ?: textColorAttrResId ?: defaultColor ?: Int.MIN_VALUE
            // An explicit defColorRes wins; otherwise the first non-null alias is used, and
            // MIN_VALUE remains when none is given. defColorAttr above resolves the same way.
            val defColorRes = if (defColorRes != Int.MIN_VALUE) defColorRes else
                colorRes ?: colorResId ?: textColorRes ?: textColorResId ?: typefaceRes ?: textColorId ?: textColor ?: color
                    ?: defaultTextColor ?: Int.MIN_VALUE
            // First try only the source selected by availability, then fall back to any non-empty one
            var text = resolveText(textData, spannable, richText) { it == availability }

            // availability 1, 2 or 3 picks one source for the first pass, and any other value
            // makes that pass return "". Example: availability 1 with textData null and spannable
            // "a" gives "" on the first pass, then "a" here.
            if (text.isEmpty())
                text = resolveText(textData, spannable, richText) { true }
            // Text set before and after the label's own text (e.g. a title's prefix and suffix).
            if (prefixText != null || suffixText != null)
                // TextUtils.concat keeps any spans in text. A missing prefix or suffix is treated
                // as "", and this runs only when at least one of them is given.
                text = TextUtils.concat(prefixText ?: "", text, suffixText ?: "")

            val subtitle = ListUtils.nullToEmpty(subtext)
            val hint = ListUtils.nullToEmpty(hint)

            // padding starts as the resolved text type (MIN_VALUE if none was given), and
            // textData.font may replace it below.
            var padding: Int? = defText
            // colorValue is null when there is no RichTextData.
            var dimension = TextColorSpec(defColorRes, defColorAttr, colorValue = textData?.color)
            var contentDescription = contentDescription
            var startIcon: TextLabel
            var endIcon: TextLabel
            var maxWidth = maxWidth
            // An explicit lines wins; otherwise the first non-null of maxLines, numberOfLines and
            // defaultMaxLines is used, else it stays MIN_VALUE.
            var lines = if (lines != Int.MIN_VALUE) lines else maxLines ?: numberOfLines ?: defaultMaxLines ?: lines
            var tag = tag
            var paddingStart: Int?
            var textSize: Float?
            var singleLine = singleLine
            var textAppearance = textAppearance
            var label = label
            var maxLines: Int
            var background: GradientColorData?
            var style: RichTextData.TailTextData?
            var font: TextData?

            if (textData != null) {
                // A font on the data overrides every text-type alias through getTextSizeType.
                textData.font?.let { padding = it.getTextSizeType() }
                // The data's accessibility text is preferred, and the parameter is kept only when
                // that is null.
                contentDescription = textData.accessibilityText ?: contentDescription
                // The prefix icon's own size is preferred over defSizeLeft.
                startIcon = TextLabel.FACTORY.create(
                    textData.prefixIcon,
                    iconStart,
                    defWidthLeft,
                    defHeightLeft,
                    textData.prefixIcon?.size ?: defSizeLeft
                )
                // Unlike the start icon, the end icon has no default-size fallback; its size comes
                // only from the suffix icon.
                endIcon = TextLabel.FACTORY.create(
                    textData.suffixIcon,
                    iconEnd,
                    defWidthRight,
                    defHeightRight,
                    textData.suffixIcon?.size
                )
                // Whenever RichTextData is present, the maxWidth parameter is discarded and 0 is
                // used.
                maxWidth = 0
                // From here each data value wins when it is non-null, with the parameter as
                // fallback. Lines without an elvis operator take the data value as is, even when
                // it is null.
                lines = textData.numberOfLines ?: lines
                tag = textData.alignment ?: tag
                // paddingLeft is the only fallback shared by both branches.
                paddingStart = textData.maxCharLimit ?: paddingLeft
                textSize = textData.kerning
                singleLine = textData.isClickable ?: singleLine
                textAppearance = textData.markdownVersion ?: textAppearance
                label = textData.fontFamily ?: label
                background = textData.gradient
                style = textData.tailData
                font = textData.suffixButton
                // maxLines takes the data's isMarkdown value, or 0 when that is null.
                maxLines = textData.isMarkdown ?: 0
            } else
            // Default label
            {
                // Without RichTextData the icons are built from their names and default sizes
                // only, with no icon data.
                startIcon = TextLabel.FACTORY.create(
                    null,
                    iconStart,
                    defWidthLeft,
                    defHeightLeft,
                    defSizeLeft
                )
                endIcon = TextLabel.FACTORY.create(
                    null,
                    iconEnd,
                    defWidthRight,
                    defHeightRight,
                    null
                )
                // These fields have no parameter fallback (paddingStart has paddingLeft), so without
                // textData they are null and maxLines is 0.
                paddingStart = paddingLeft
                // These fields have no parameter fallback, so they are null when there is no
                // RichTextData.
                textSize = null
                background = null
                style = null
                font = null
                maxLines = 0
            }

            // textColor and image are read only from textData, so both are null without it.
            // subtitle and hint are non-null Strings here, as the constructor requires.
            return LabelSpec(
                text,
                subtitle,
                hint,
                minLines = minLines,
                padding = padding,
                dimension = dimension,
                iconStart = startIcon,
                iconEnd = endIcon,
                maxWidth = maxWidth,
                contentDescription = contentDescription,
                lines = lines,
                tag = tag,
                textAppearance = textAppearance,
                maxLines = maxLines,
                style = style,
                background = background,
                singleLine = singleLine,
                textSize = textSize,
                paddingStart = paddingStart,
                ellipsize = ellipsize,
                font = font,
                label = label,
                letterSpacing = letterSpacing,
                textColor = textData?.maxTruncationLineLimit,
                image = textData?.dashedConfig
            )
        }

        // The other factory names callers use: each builds the spec through fromSource with the
        // inputs under its names (text: RichTextData or plain text).
        fun create(
            type: Int = Int.MIN_VALUE,
            text: Any? = null,
            colorAttr: Int? = null,
            colorRes: Int? = null,
            defaultColorAttr: Int? = null,
            defaultTextColorAttr: Int? = null,
            defaultColor: Int? = null,
            textColor: Int? = null,
            maxWidth: Int = 0,
            padding: Int? = null,
        ): LabelSpec = fromSource(
            padding ?: type, text, maxWidth = maxWidth,
            colorAttr = colorAttr ?: defaultColorAttr ?: defaultTextColorAttr, colorRes = colorRes ?: defaultColor ?: textColor
        )

        // A plain rename of fromSource: textColorAttr becomes colorAttr and textColorRes becomes
        // colorRes.
        fun from(type: Int, source: Any?, textColorAttr: Int? = null, textColorRes: Int? = null): LabelSpec =
            fromSource(type, source, colorAttr = textColorAttr, colorRes = textColorRes)

        // As a companion invoke operator, this lets callers write LabelSpec(type, source) like a
        // constructor call; colorText is passed as the colour resource.
        operator fun invoke(type: Int, source: Any?, textColorAttr: Int? = null, colorText: Int? = null): LabelSpec =
            fromSource(type, source, colorAttr = textColorAttr, colorRes = colorText)

        // Passes only the type and source, so every colour falls back to MIN_VALUE unless textData
        // supplies one.
        fun primary(type: Int, source: Any?): LabelSpec = fromSource(type, source)

        // alignment becomes tag, and a non-null textData.alignment replaces it.
        fun fromTextData(type: Int, source: Any?, textColorRes: Int? = null, alignment: String? = null): LabelSpec =
            fromSource(type, source, colorRes = textColorRes, tag = alignment)

        // defaultColorRes feeds the colour-resource alias chain.
        fun fromAppLabel(type: Int, source: Any?, defaultColorRes: Int? = null): LabelSpec =
            fromSource(type, source, colorRes = defaultColorRes)

        // Source ids passed to the predicate: 1 = data text, 2 = spannable, 3 = rich text
        fun resolveText(
            textData: RichTextData?,
            spannable: String?,
            richText: CharSequence?,
            predicate: (Int) -> Boolean
        ): CharSequence {
            // Sources are tried in the fixed order 1, 2, 3, and the first one that is both allowed
            // by the predicate and non-empty wins.
            if (predicate(1) && !TextUtils.isEmpty(textData?.text))
                return ListUtils.nullToEmpty(textData?.text)

            if (predicate(2) && !TextUtils.isEmpty(spannable))
                return ListUtils.nullToEmpty(spannable)

            if (predicate(3) && !TextUtils.isEmpty(richText))
                // TextUtils.isEmpty is true for null, so reaching this line means richText is
                // non-null.
                return richText!!

            // Reached when no allowed source has text, which is the signal for fromSource to run
            // its fallback pass.
            return ""
        }
    }
}
