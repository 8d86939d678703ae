package app.text.markup

import android.text.SpannableStringBuilder

/**
 * Styles the text between two occurrences of its tag; SpanFormatter keys handlers by tag.
 */
interface TagHandler {
    val tag: String

    fun apply(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder
}
