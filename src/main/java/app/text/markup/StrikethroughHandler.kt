/*
 * Strikes through the range between a pair of "~~" markers, as reported by the tag scan in
 * SpanFormatter.applyTags.
 */
package app.text.markup

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan

/**
 * Wrapping handler for strikethrough
 */
internal class StrikethroughHandler : TagHandler {
    override fun apply(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder {
        val handlersTag = ssb.toString()
        // Returns unchanged only for an empty builder with an empty range.
        if (handlersTag.isEmpty() && start == end) {
            return ssb
        }
        ssb.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * @return the wrapping string
     */
    override val tag: String
        get() = TAG

    companion object {

        const val TAG = "~~"
    }
}
