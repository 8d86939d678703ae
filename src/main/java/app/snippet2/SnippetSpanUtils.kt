/*
 * Builds styled label text from the explicit text or the label's own text, optionally run through
 * markup parsing. The helpers each cover the whole text with one size or color span, and they do
 * nothing when the builder is null.
 */
package app.snippet2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.alert.data.ColorData
import app.ui.label.FontSpec
import app.ui.label.LabelSpec
import com.zomato.ui.atomiclib.atom.ZTextView

fun buildLabelSpannable(
    context: Context,
    label: LabelSpec?,
    text: String? = null,
    shouldFormat: Boolean = false
): SpannableStringBuilder {
    // An explicit text takes precedence over the label; when both are null, the result is empty.
    val labelText = text ?: label?.text?.toString().orEmpty()
    val finalText = if (shouldFormat) parseMarkup(context, labelText) else labelText
    val spannableText = SpannableStringBuilder(finalText)
    val colorData = null
    val padding = label?.padding
    val size = label?.resolveSize(context)

    applyTextSize(spannableText, context, null, padding)

    applyForegroundColor(spannableText, context, colorData, size)

    return spannableText
}

fun applyForegroundColor(
    builder: SpannableStringBuilder?,
    context: Context,
    colorData: ColorData? = null,
    color: Int? = null
) {
    if (builder == null) return

    // An explicit color int comes first, then the resolved colorData, then the primary text color.
    val resolvedColor = color ?: (resolveColorOrNull(context, colorData) ?: context.getPrimaryTextColor())
    builder.setSpan(
        ForegroundColorSpan(resolvedColor),
        0,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun applyTextSize(
    builder: SpannableStringBuilder?,
    context: Context,
    fontSpec: FontSpec? = null,
    size: Int? = null
) {
    // The size!! below is reached when fontSpec is null, and this check guarantees that size is
    // set in that case.
    if (builder == null || (size == null && fontSpec == null)) return


    val resolvedSize = context.resources.getDimensionPixelSize(
        fontSpec?.let { ZTextView.getTextSizeRes(getTextSizeType(it)) }
            ?: ZTextView.getTextSizeRes(size!!)
    )

    builder.setSpan(
        AbsoluteSizeSpan(resolvedSize),
        0,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
