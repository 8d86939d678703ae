/*
 * Turns each "<attr|text>" tag into its bare text with a bold span, working on a copy of the
 * input. Each pass compiles the pattern over the edited builder and takes the first match; the
 * loop ends when none remains.
 */
package app.text.markup

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.resources.AppGlobals
import java.util.regex.Pattern

class BoldTagApplier(val version: Int): AudioAttributes2<SpannableStringBuilder> {

    override fun apply(t: SpannableStringBuilder): SpannableStringBuilder? {
        var sb = SpannableStringBuilder(t)
        while (true) {
            val matcher =
                if(version == 3)
                    Pattern.compile("(\\<)(.+?)(\\|)((.|\\n)+?)(\\>)").matcher(sb)
                else
                    Pattern.compile("(\\<)(.+?)(\\|)(.+?)(\\>)").matcher(sb)
            if (matcher!!.find()) {
                val attr = matcher.group(2)
                var fStartTxt = -1
                var fEndTxt = -1
                try {
                    fStartTxt = matcher.start(4)
                    fEndTxt = matcher.end(4)
                } catch (e: IllegalStateException) {
                    AppGlobals.logError(e)
                }

                if (fStartTxt != -1 && fEndTxt != -1) {
                    val sb2 = sb.subSequence(fStartTxt, fEndTxt)

                    // matcher.start() still holds the old match start, which is where the text now
                    // begins: "a <x|hi>" becomes "a hi", bold over 2 to 4.
                    sb.replace(matcher.start(), matcher.end(), sb2)
                    sb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        matcher.start(),
                        matcher.start() + sb2.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                break
            }
        }
        return sb
    }

    companion object {
        /**
         * SpanFormatter splits font-weight attributes with this.
         */
        val DASH_REGEX = Regex("-")
    }

}
