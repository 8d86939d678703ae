/*
 * Keeps the full content apart from what is displayed and rebuilds the displayed text through
 * render after every setter, so the setters may be called in any order. Content no longer than
 * textMaxLength is shown as it is, with no link. Longer content shows either its first
 * textMaxLength characters, trimmed and ending with an ellipsis, or all of it, followed by a space
 * and a clickable link whose tap flips between the two states.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A text view that shows at most textMaxLength characters of its content followed by a "see more"
 * link; the link expands the full content, which then ends with a "see less" link.
 */
class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var content: String = ""
    private var textMaxLength = 100
    private var expanded = false
    private var seeMoreText = "see more"
    private var seeLessText = "see less"
    /**
     * Defaults to the text colour the view has at construction.
     */
    private var seeMoreColor = currentTextColor

    init {
        // Without a link movement method the ClickableSpan would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setTextMaxLength(maxLength: Int) {
        textMaxLength = maxLength
        render()
    }

    fun setSeeMoreTextColor(colorRes: Int) {
        seeMoreColor = ContextCompat.getColor(context, colorRes)
        render()
    }

    fun setSeeMoreText(seeMore: String, seeLess: String) {
        seeMoreText = seeMore
        seeLessText = seeLess
        render()
    }

    fun expandText(expand: Boolean) {
        expanded = expand
        render()
    }

    fun toggle() {
        expandText(!expanded)
    }

    fun setContent(text: String?) {
        content = text.orEmpty()
        render()
    }

    private fun render() {
        if (content.length <= textMaxLength) {
            text = content
            return
        }
        // Example: a limit of 100 and 150 characters shows the first 100 with trailing spaces
        // removed and "…" added.
        val shown = if (expanded) content else content.take(textMaxLength).trimEnd() + "…"
        val link = if (expanded) seeLessText else seeMoreText
        val builder = SpannableStringBuilder(shown).append(" ")
        // The span starts after the space, so only the link text is clickable.
        val start = builder.length
        builder.append(link)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = toggle()

            override fun updateDrawState(ds: TextPaint) {
                // The link uses seeMoreColor in both states, with no underline.
                ds.color = seeMoreColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = builder
    }
}
