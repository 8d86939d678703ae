package app.snippet2

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import app.theme3.ThemeUtils
import com.elsator.android.R
import java.util.Locale

abstract class SnippetText {
    companion object SpanFormatter {

        /**
         * Replaces each `$` in [text], in order, with the matching entry of [replacements]
         * and styles each replacement with the icon font. Returns [text] unchanged when it
         * has fewer placeholders than replacements.
         *
         * @param context Context
         * @param text text containing `$` placeholders
         * @param replacements strings that replace the placeholders in order
         * @param fontSizeSpans per-replacement values for the icon span
         * @param fontSizes per-replacement font sizes
         * @param allCaps whether the result is upper-cased
         * @param defaultSize used when fontSizes has no entry
         * @param defaultValue used when fontSizeSpans has no entry
         * @param isCenterText whether the replacements are also vertically centered
         */
        fun formatWithSpans(
            context: Context,
            text: CharSequence,
            replacements: Array<String>?,
            fontSizeSpans: IntArray?,
            fontSizes: FloatArray?,
            allCaps: Boolean,
            defaultSize: Float,
            defaultValue: Int,
            isCenterText: Boolean = false,
        ): CharSequence {
            if (replacements == null || TextUtils.isEmpty(text)) {
                return text
            }
            val pre = SpannableString(text)
            val existingSpans = pre.getSpans(0, text.length, Object::class.java)
            val spannableStringBuilder = StringBuilder(text)

            val replacePositions = IntArray(replacements.size)
            for (i in replacements.indices) {
                val pos = spannableStringBuilder.indexOf("$")
                if (pos < 0) {
                    return text
                }
                spannableStringBuilder.replace(pos, pos + 1, replacements[i])
                replacePositions[i] = pos
            }

            val spannableString = SpannableString(if (allCaps) spannableStringBuilder.toString().uppercase(Locale.getDefault()) else spannableStringBuilder.toString())

            for (i in replacements.indices) {
                val fontSizeSpan = if (fontSizeSpans == null || fontSizeSpans.size <= i) defaultValue else fontSizeSpans[i]
                val fontSize = if (fontSizes == null || fontSizes.size <= i) defaultSize else fontSizes[i]

                try {

                    spannableString.setSpan(
                        BuilderData(
                            fontFamily = ThemeUtils.resolveFont(R.attr.fontFamilyIcon, context),
                            iconColorResId = fontSizeSpan ,
                            fontSize = fontSize
                        ),
                        replacePositions[i], replacePositions[i] + replacements[i].length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    if (isCenterText) {
                        spannableString.setSpan(
                            CenteredTextSpan(),
                            replacePositions[i],
                            replacePositions[i] + replacements[i].length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (ignored: Resources.NotFoundException) {
                }
            }
            for (span in existingSpans) {
                spannableString.setSpan(
                    span,
                    shiftOffset(pre.getSpanStart(span), replacePositions, replacements),
                    shiftOffset(pre.getSpanEnd(span), replacePositions, replacements),
                    0
                )
            }
            return spannableString
        }

        private fun shiftOffset(offset: Int, positions: IntArray, replacements: Array<String>): Int {
            var shifted = offset
            var delta = 0
            for (i in replacements.indices) {
                val change = replacements[i].length - 1
                if (positions[i] - delta < offset) {
                    shifted += change
                }
                delta += change
            }
            return shifted
        }
    }
}
