/*
 * Bolds the range between a pair of "**" markers once the tag scan in SpanFormatter reports both
 * ends.
 */
package app.text.markup

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

internal class BoldHandler : TagHandler {
    override fun apply(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder {
        val handlersTag = ssb.toString()
        // Skips only when the builder is empty and the range has zero length; otherwise the span
        // is set as given.
        if (handlersTag.isEmpty() && start == end) {
            return ssb
        }
        ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * @return the wrapping string
     */
    override val tag: String
        get() = TAG

    companion object {

        const val TAG = "**"
    }
}
