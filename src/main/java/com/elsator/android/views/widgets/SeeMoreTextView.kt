/*
 * Shows a string cut to a character limit with a clickable label that expands or collapses it in
 * place, and makes each web URL in the shown text clickable. The setters only store settings such
 * as length, colour, labels, dots and listeners. The text is rebuilt only when setContent, the
 * content property, expandText or toggle calls render. render builds a new SpannableStringBuilder
 * from fullText and isExpanded each time, so what is shown always follows those two fields. The
 * label's span calls toggle, and URL spans report to urlClickListener first and then to the
 * onTextClicked listener.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A text view that shows its content cut at textMaxLength with a "see more" label, which toggles
 * to the full text and a "see less" label. Links in the content are handed to the listeners.
 */
class SeeMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Gets each tapped URL and, once registered through setOnTextClicked, every long press on the
     * view.
     */
    interface onTextClicked {
        fun onTextClicked(url: String)
        fun onTextLongClicked()
    }

    interface UrlClickListener {
        fun onUrlClick(url: String)
    }

    var fullText: String = ""
    var isExpanded: Boolean = false
    var seeMoreText: String = "see more"
    var seeLessText: String = "see less"
    var seeMoreLabel: String
        get() = seeMoreText
        set(value) { seeMoreText = value }
    var seeLessLabel: String
        get() = seeLessText
        set(value) { seeLessText = value }
    var urlContext: Context? = null
    var linkContext: Context?
        get() = urlContext
        set(value) { urlContext = value }
    var urlClickListener: UrlClickListener? = null
    private var textClickedListener: onTextClicked? = null
    /**
     * Counted in String chars (UTF-16 units). Text longer than this is cut while collapsed and
     * gets the label in both states.
     */
    private var textMaxLength = 250
    /**
     * Resolved colour int, with 0 meaning unset. render adds no colour span for 0, so a colour
     * that resolves to fully transparent also leaves the label uncoloured.
     */
    private var seeMoreColor = 0
    private var tripleDot = true

    /** A colour resource, as setSeeMoreTextColor takes it. */
    var seeMoreTextColor: Int = 0
        @JvmName("assignSeeMoreTextColor") set(value) {
            field = value
            setSeeMoreTextColor(value)
        }

    /** The full text; setting it renders as setContent does. */
    var content: String?
        get() = fullText
        @JvmName("assignContent") set(value) = setContent(value)

    fun setTextMaxLength(maxLength: Int) {
        textMaxLength = maxLength
    }

    fun setSeeMoreTextColor(colorRes: Int) {
        seeMoreColor = ContextCompat.getColor(context, colorRes)
    }

    fun setSeeMoreText(seeMore: String, seeLess: String) {
        seeMoreText = seeMore
        seeLessText = seeLess
    }

    fun setExpandableTripleDot(show: Boolean) {
        tripleDot = show
    }

    fun setOnTextClicked(context: Context, listener: onTextClicked) {
        urlContext = context
        textClickedListener = listener
        // Returning true marks the long press as handled by this listener.
        setOnLongClickListener {
            listener.onTextLongClicked()
            true
        }
    }

    fun expandText(expand: Boolean) {
        isExpanded = expand
        render()
    }

    fun toggle() {
        isExpanded = !isExpanded
        render()
    }

    /**
     * Only changes the flag, so the shown text keeps its current state until the next render, for
     * example through setContent.
     */
    fun resetState() {
        isExpanded = false
    }

    /**
     * Clears the shown text directly without render, so no label or spans remain.
     */
    fun resetContent() {
        fullText = ""
        isExpanded = false
        text = ""
    }

    fun setContent(content: String?) {
        fullText = content ?: ""
        render()
    }

    private fun render() {
        val content = fullText
        val builder = SpannableStringBuilder()
        // With 300 chars and a limit of 250, the collapsed text is 250 chars plus "..." plus " ",
        // so the label span starts at 254. Expanded, it starts at 301 with "see less". A text of
        // exactly 250 chars is not cut and gets no label.
        val cut = content.length > textMaxLength
        if (cut && !isExpanded) {
            builder.append(content.substring(0, textMaxLength))
            if (tripleDot) builder.append("...")
        } else {
            builder.append(content)
        }
        // Links are found before the label is appended, so the label is never scanned, while the
        // dots appended above are part of the scanned text.
        addLinks(builder)
        if (cut) {
            builder.append(" ")
            val start = builder.length
            builder.append(if (isExpanded) seeLessText else seeMoreText)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = toggle()
                override fun updateDrawState(ds: TextPaint) {
                    // super is not called, so the label keeps the paint's current colour and only
                    // loses the underline.
                    ds.isUnderlineText = false
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (seeMoreColor != 0) {
                builder.setSpan(ForegroundColorSpan(seeMoreColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = builder
        // ClickableSpan clicks are only dispatched when a LinkMovementMethod is set.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun addLinks(builder: SpannableStringBuilder) {
        // The matcher runs over a String snapshot, and setting spans does not change the text, so
        // each match's start and end stay valid offsets into the builder.
        val matcher = Patterns.WEB_URL.matcher(builder.toString())
        while (matcher.find()) {
            val url = matcher.group()
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    urlClickListener?.onUrlClick(url)
                    textClickedListener?.onTextClicked(url)
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
