package app.snippet2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.ColorInt

/**
 * Icon-font span SnippetText.formatWithSpans puts on each replacement: the icon typeface, the
 * given colour and text size (px).
 */
class BuilderData(
    private val fontFamily: Typeface?,
    @ColorInt private val iconColorResId: Int,
    private val fontSize: Float,
) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        applyFont(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyFont(textPaint)
        textPaint.color = iconColorResId
    }

    private fun applyFont(textPaint: TextPaint) {
        fontFamily?.let { textPaint.typeface = it }
        textPaint.textSize = fontSize
    }
}
