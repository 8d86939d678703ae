/*
 * Colors the first case-insensitive match of a search string inside a TextView's text. If the text
 * is empty, the view is cleared; if the search string is empty, plain text is shown.
 */
package app.analytics2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.elsator.android.R

object TextHighlighter {
    fun highlightText(textView: TextView, text: String?, searchText: String?) {
        if (text.isNullOrEmpty()) {
            textView.text = ""
            return
        }
        if (searchText.isNullOrEmpty()) {
            textView.text = text
            return
        }

        // Create a SpannableStringBuilder
        val spannable = SpannableStringBuilder(text)

        // Find the index of the search text
        val startIndex = text.indexOf(searchText, ignoreCase = true)

        // Only the first match is colored. For example, text "Hello hello" with search "HELLO"
        // gets a span on indices 0 to 5. When there is no match, the text is shown unstyled.
        if (startIndex != -1) {
            val endIndex = startIndex + searchText.length
            spannable.setSpan(
                ForegroundColorSpan(textView.context.getColor(R.color.white_2)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Set the spannable to the TextView
        textView.text = spannable
    }
}
