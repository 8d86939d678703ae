/*
 * Binds label models to static Atomic views: bindIcon fills a StaticIconView, and bindText fills a
 * StaticTextView. bindText sets text and colour, then font size and typeface through
 * applyTextStyle and getFontForWeight. It then applies line limits, ellipsis, spacing, alignment,
 * markup and a gradient shader. Last, it shows the icon texts either merged into the text as spans
 * via SnippetText.SpanFormatter or as drawables from TextDrawableFactory. The order matters: the
 * span step reads the view's current text, so it wraps whatever the markup step produced. Size
 * values pass through applyDimension to become pixels.
 */
package app.textstyle

import android.content.Context
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat

import glyphs.GlyphWarmer
import app.resources.AppGlobals
import app.snippet2.DashedUnderlineConfig
import app.snippet2.PopupDefaults
import app.snippet2.SnippetText
import app.snippet2.dpToPxInt
import app.snippet2.parseMarkup
import app.ui.label.LabelSpec
import app.ui.label.TextLabel

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

object TextViewStyler {
    val textHelper = GlyphWarmer()
    /**
     * Helper to convert SP/DP to Pixels
     */
    fun applyDimension(context: Context?, unit: Int, value: Float): Float {
        // A null context falls back to system display metrics. Example: unit DIP and value 8 at
        // density 2 gives 16.
        val metrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(unit, value, metrics)
    }

    /**
     * Binds an icon label to a StaticIconView.
     */
    fun bindIcon(
        view: StaticIconView?,
        item: TextLabel?,
        defaultVisibility: Int = View.GONE,
        unit: Int? = null
    ) {
        // The icon is shown only for a non-null item with non-empty text; otherwise only
        // defaultVisibility is applied.
        if (view == null) return
        if (item != null && item.text.isNotEmpty()) {

            view.setText(item.text)
            view.setTextColor(item.colorSpec.resolveDefaultColor(view.context))

            item.maxLines?.let {
                // item.maxLines is read in the caller's unit, pixels by default, and truncated to
                // Int. Example: 24 in DIP at density 3 gives 72.
                view.setTextSize(applyDimension(view.context, unit?: TypedValue.COMPLEX_UNIT_PX, it.toFloat()).toInt())
            } ?: run {
                // Without item.maxLines, the size comes from the static_icon_default_size
                // dimension.
                view.setTextSize(view.context.resources.getDimensionPixelOffset(R.dimen.static_icon_default_size))
            }
            PopupDefaults.scale
            view.visibility = View.VISIBLE
        } else {
            view.visibility = defaultVisibility
        }
    }

    // ========================================================================
    // TEXT VIEW HANDLERS
    // ========================================================================

    /**
     * Unified handler for StaticTextView configuration.
     *
     * @param view The target TextView.
     * @param item The data holder.
     * @param minLines Optional. Forces a minimum height.
     * @param defaultVisibility Optional. The visibility flag to apply if there is nothing to show.
     * @param hasSubtitles If true, the texts of item.iconStart and item.iconEnd are merged into the text as spans,
     * otherwise they are set as start and end drawables.
     */
    fun bindText(
        view: StaticTextView?,
        item: LabelSpec?,
        minLines: Int = Int.MIN_VALUE,
        defaultVisibility: Int = View.GONE,
        hasSubtitles: Boolean = false,
        highTouchTarget: Boolean = true,
        italic: Boolean = false,
        style: DashedUnderlineConfig? = null
    ) {
        if (view == null) return
        // Condition to show: Item has text OR we have a minLines override
        if (item == null ||  (item.text.length <= 0 && minLines <= 0) ) {
            view.visibility = defaultVisibility
            return
        }
        val mainText = item.text
        val startIcon = item.iconStart
        val endIcon = item.iconEnd

        view.setText(mainText)
        view.setTextColor(item.resolveSize(view.context))
        // item.padding is passed as the text type for applyTextStyle; null uses type 12.
        view.applyTextStyle(item.padding ?: 12)
        val explicitMaxLines = item.lines.takeIf { it > 0 }
        // item.lines counts only when positive; otherwise the view's own max-lines attribute
        // applies.
        val finalMaxLines = explicitMaxLines ?: view.maxLinesFromAttr

        view.setMaxLines(finalMaxLines)
        val finalEllipsize = if (finalMaxLines != Int.MAX_VALUE) {
            val implicitEllipsize = if (explicitMaxLines != null) TextUtils.TruncateAt.END else null
            item.ellipsize ?: view.ellipsizeFromAttr ?: implicitEllipsize
        } else {
            null
        }
        view.setEllipsize(finalEllipsize)
        // letter spacing is given in tenths of an em
        view.setLetterSpacing(item.textSize?.let { it / 10 } ?: 0F)
        view.setIncludeFontPadding(false)
        item.letterSpacing?.let { view.setTextSpacingMultiplier(it) }

        item.tag?.let {
            // Any tag other than "center" or "opposite" aligns normally; a null tag leaves the
            // alignment untouched.
            view.setAlignment(when (it) {
                "center" -> Layout.Alignment.ALIGN_CENTER
                "opposite" -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_NORMAL
            })
        }

        if (item.maxLines == 1) {
            // When item.maxLines is 1, the plain text is replaced by parseMarkup output built from
            // item.singleLine, item.textAppearance (default 1) and the dashed-underline style.
            view.setText(parseMarkup(view.context, mainText.toString(), item.singleLine, item.textAppearance ?: 1, style))
        }
        val shader: LinearGradient? = item.background?.createTextGradient(view.context, mainText.toString(), view.getTextSize(), item)
        // A null background yields a null shader, which is still passed to the view.
        view.setShader(shader)
        if (hasSubtitles && (startIcon.text.isNotEmpty() || endIcon.text.isNotEmpty())) {
            val parentColor = view.textColor
            val parentText = view.getText()
            val parentSize = view.getTextSize()

            val colors = ArrayList<Int>()
            val sizes = ArrayList<Float>()
            // colors and sizes get one entry per non-blank icon text, start before end, matching
            // the order of the placeholders and args.
            if (!startIcon.text.isNullOrBlank()) {
                colors.add(startIcon.resolveColor(view.context, parentColor))
                // The icon's maxLines is converted with dpToPxInt; applyDimension in PX then
                // returns it unchanged. Without maxLines the parent text size is used.
                val size = startIcon.maxLines?.let { applyDimension(view.context, TypedValue.COMPLEX_UNIT_PX, it.dpToPxInt().toFloat()) } ?: parentSize
                sizes.add(size)
            }
            if (!endIcon.text.isNullOrBlank()) {
                colors.add(endIcon.resolveColor(view.context, parentColor))
                val size = endIcon.maxLines?.let { applyDimension(view.context, TypedValue.COMPLEX_UNIT_PX, it.dpToPxInt().toFloat()) } ?: parentSize
                sizes.add(size)
            }
            val startText = startIcon.text
            val endText = endIcon.text
            // Each "$" marks the place of an icon text
            val builder = SpannableStringBuilder()
            val args = ArrayList<String>()
            if (!startText.isNullOrEmpty()) {
                // Example: start "A", text "Hi", end "B" with highTouchTarget gives "$ Hi $" and
                // args A then B; without it, "$Hi$".
                builder.append("\$")
                if (highTouchTarget) {
                    builder.append(" ")
                }
                args.add(startText)
            }
            builder.append(parentText)
            if (!endText.isNullOrEmpty()) {
                if (highTouchTarget) {
                    builder.append(" ")
                }
                builder.append("\$")
                args.add(endText)
            }
            // The colour list goes in as fontSizeSpans and the italic flag as isCenterText.
            val combined = SnippetText.SpanFormatter.formatWithSpans(
                context = view.context,
                text = builder,
                replacements = args.toTypedArray(),
                fontSizeSpans = colors.toIntArray() ,
                fontSizes = sizes.toFloatArray(),
                allCaps = false,
                defaultSize = parentSize,
                defaultValue = parentColor,
                isCenterText = italic
            )

            view.setText(combined)
        }
        view.setMinimumLines(minLines)
        val contentDesc = item.contentDescription?.text ?: item.text.toString()
        if (!hasSubtitles) {
            // Apply Start Drawable

            val startIconText = startIcon.text
            val size = startIcon.maxLines
            val startColor = startIcon.resolveColor(view.context, view.textColor)
            // True only when the icon text is non-empty.
            if (TextUtils.isEmpty(startIconText).or(startIconText == null) != true) {
                // startIcon.maxLines becomes the drawable's pixel size; null makes the factory use
                // its text-size-based default.
                val sDrawable = TextDrawableFactory.createTextDrawable(
                    view,
                    startIconText.orEmpty(),
                    size,
                    startColor
                )
                view.setTextDrawableStart(sDrawable)
            } else {
                // Clearing the drawable keeps a reused view from showing the previous label's
                // icon; the end drawable is handled the same way.
                view.setTextDrawableStart(null)
            }

            // Apply End Drawable
            val endIconData = endIcon.text
            val eSize = endIcon.maxLines
            val endColor = endIcon.resolveColor(view.context, view.textColor)
            if (TextUtils.isEmpty(endIconData).or(endIconData == null) != true) {
                val eDrawable = TextDrawableFactory.createTextDrawable(
                    view,
                    endIconData.orEmpty(),
                    eSize,
                    endColor
                )
                view.setTextDrawableEnd(eDrawable)

            } else {
                view.setTextDrawableEnd(null)
            }
        }
        view.visibility = View.VISIBLE
    }


    // ========================================================================
    // UTILS
    // ========================================================================

    fun StaticTextView.applyTextStyle(textType: Int) {
        val textResources = context.resources
        val textTypes = ZTextView.TextTypeUtils
        // TextTypeUtils maps the text type to both a size dimension and a font weight.
        setTextSize(textResources.getDimensionPixelOffset(textTypes.getTextSizeRes(textType)))
        val fontWeight = textTypes.getFontWeight(textType)
        val typeface: Typeface? = getFontForWeight(fontWeight, context)
        setTypeFace(typeface)
    }

    /**
     * A font attribute in the context theme takes precedence; if the theme is null or the
     * attribute does not resolve, the weight-based default font is used instead.
     */
    fun getFontForWeight(fontWeight: Int, context: Context): Typeface? {
        return try {
            var defaultFontId = R.font.okra_regular
            if (AppGlobals.crashReporter != null) {
                // The weight-based default applies only when AppGlobals.crashReporter is non-null;
                // otherwise okra_regular is used. Example: weight 600 gives okra_semibold, while
                // 400 or 900 gives regular.
                defaultFontId = when (fontWeight) {
                    100 -> R.font.okra_thin
                    200 -> R.font.okra_extralight
                    300 -> R.font.okra_light
                    500 -> R.font.okra_medium
                    600 -> R.font.okra_semibold
                    700 -> R.font.okra_bold
                    // Weight 800 falls back to the bold font, although the theme attribute checked
                    // below is fontFamilyExtraBold.
                    800 -> R.font.okra_bold
                    else -> R.font.okra_regular
                }
            }
            ResourcesCompat.getFont(
                context, (context.theme?.let {
                    val resolvedId = TypedValue()
                    val attr = when (fontWeight) {
                        100 -> R.attr.fontFamilyThin
                        200 -> R.attr.fontFamilyExtraLight
                        300 -> R.attr.fontFamilyLight
                        500 -> R.attr.fontFamilyMedium
                        600 -> R.attr.fontFamilySemiBold
                        700 -> R.attr.fontFamilyBold
                        800 -> R.attr.fontFamilyExtraBold
                        else -> R.attr.fontFamilyRegular
                    }
                    if (it.resolveAttribute(attr, resolvedId, true)) {
                        resolvedId.resourceId
                    } else null
                } ?: defaultFontId)
            )
        } catch (e: Exception) {
            // Any exception while loading is logged, and the regular font is loaded instead.
            AppGlobals.logError(e)
            ResourcesCompat.getFont(
                context, R.font.okra_regular
            )
        }
    }
}
