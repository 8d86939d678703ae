package app.text.markup

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

/**
 * "##" marks a heading: larger bold text. In multi-line output (maxLines other than 1) the heading
 * ends its line, so the text after it starts on the next one.
 */
internal class HeadingHandler(private val maxLines: Int) : TagHandler {
    override fun apply(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder {
        if (start == end) {
            return ssb
        }
        ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(RelativeSizeSpan(1.25f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (maxLines != 1 && end == ssb.length) {
            ssb.append('\n')
        }
        return ssb
    }

    override val tag: String
        get() = TAG

    companion object {
        const val TAG = "##"
    }
}
