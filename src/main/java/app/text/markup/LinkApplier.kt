/*
 * Converts "[text](url)" into the bare text carrying a LinkSpan2 for the url, editing the given
 * builder in place; apply returns that same builder. Each pass recompiles the pattern over the
 * edited text and handles the first match until none is left.
 */
package app.text.markup

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.resources.AppGlobals
import java.util.regex.Pattern

class LinkApplier(val version: Int): AudioAttributes2<SpannableStringBuilder> {

    override fun apply(s: SpannableStringBuilder): SpannableStringBuilder? {
        applyLinks(s)
        return s
    }

    fun applyLinks(s: SpannableStringBuilder) {
        while (true) {
            val matcher =
                if(version == 3)
                    // Version 3 allows any number of lines in the text and puts the url in group
                    // 5, after the inner line group; otherwise the text runs to at most four lines
                    // and the url is group 4.
                    Pattern.compile("(\\[)((.|\\n)+?)(]\\()(.+?)(\\))").matcher(s)
                else
                    Pattern.compile("(\\[)(.+?|.+?\\n.+?|.+?\\n.+?\\n.+?|.+?\\n.+?\\n.+?\\n.+?)(]\\()(.+?)(\\))").matcher(s)
            if (matcher!!.find()) {
                val attr = matcher.group(if(version == 3) 5 else 4)
                var fStartTxt = -1
                var fEndTxt = -1
                try {
                    fStartTxt = matcher.start(2)
                    fEndTxt = matcher.end(2)
                } catch (e: IllegalStateException) {
                    AppGlobals.logError(e)
                }

                if (fStartTxt != -1 && fEndTxt != -1) {
                    val sb2 = s.subSequence(fStartTxt, fEndTxt)
                    s.replace(matcher.start(), matcher.end(), sb2)
                    s.setSpan(
                        LinkSpan2(attr!!),
                        matcher.start(),
                        matcher.start() + sb2.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                break
            }

        }
    }
}
