/*
 * A text view that shortens long text to a prefix, then a delimiter and a bold tail with a
 * TailClickSpan on it. The tail text, delimiter, tail colour, length and truncate flag come from
 * styled attributes, and the string resources are used when an attribute is absent. The companion
 * helper first applies line limits and label data, then posts a TruncatedTextRunnable to the view,
 * so the shortening happens on a later pass of the message queue.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet

import com.elsator.android.R

import app.ui.label.LabelSpec

import app.resources.AppGlobals.logError

import app.snippet2.applyLabelSpec

import app.theme4.PagerIndicatorStyleable

import app.ui4.TailClickSpan
import app.ui4.TruncatedTextRunnable

class ZTruncatedTextView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) :
    ZTextView(ctx, attrs, 0) {

    var tailText: String = context.getString(R.string.expandable_tail_text)
    var delimiter: String = context.getString(R.string.expandable_text_delimiter)
    var tailColor = 0
    var truncateLength: Int = 80
    var truncate: Boolean = true
    var showFullTextOnClick: Boolean = true
    var bufferSuffixChars: Int = 5
    var tailClickListener: OnClickListener? = null

    init {
        val styledAttributes: TypedArray? = ctx.theme?.obtainStyledAttributes(
            attrs,
            PagerIndicatorStyleable.zTruncatedTextViewAttrs,
            0,
            0
        )
        styledAttributes?.apply {
            tailText = getString(2) ?: tailText
            delimiter = getString(0) ?: delimiter
            // With no tail colour attribute, the tail colour falls back to the text colour at
            // construction.
            tailColor = getColor(1, currentTextColor)
            // The attribute is read with the current value as its default, so 80 stays when it is
            // absent.
            truncateLength = getInt(4, truncateLength)
            truncate = getBoolean(3, truncate)
            recycle()
        }
    }


    fun setTruncatedText(length: Int, fullText: String) {
        // LinkMovementMethod lets taps on spans in the text be handled, which the tail span needs.
        movementMethod = LinkMovementMethod.getInstance()
        val tailClickSpan = TailClickSpan(this, fullText)
        // length must lie within fullText, or subSequence throws; the result is the prefix, then
        // the delimiter, then the tail.
        val newText = TextUtils.concat(fullText.subSequence(0, length), delimiter, tailText)
        val spannableString = SpannableString(newText)
        // Both spans cover only the tail at the end; with a 9-character tail, they span the last 9
        // characters.
        spannableString.setSpan(
            tailClickSpan,
            spannableString.length - tailText.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableString.length - tailText.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = spannableString
    }


    companion object {
        // Applies the label data, then truncates with the tail once the view has been laid out
        fun applyTruncatedText(
            textView: ZTruncatedTextView,
            textData: LabelSpec?,
            defaultMaxLines: Int,
            delimiter: String,
            tailText: String,
            tailTextType: Int = 6,
            fontFamily: Int = R.font.okra_medium,
            showTail: Boolean = true,
            colorRes: Int = R.color.sushi_black
        ) {
            try {
                // Integer.MIN_VALUE and null both count as unset lines, so defaultMaxLines is
                // used.
                textView.maxLines = textData?.lines?.takeIf { it != Integer.MIN_VALUE } ?: defaultMaxLines
                textView.applyLabelSpec(textData)
                val runnable = TruncatedTextRunnable(
                    textView,
                    textData,
                    fontFamily,
                    showTail,
                    tailTextType,
                    delimiter,
                    tailText,
                    colorRes,
                    defaultMaxLines,
                )
                // The runnable gets defaultMaxLines and the tail settings along with textData.
                textView.post(runnable)
            } catch (e: Exception) {
                // After an error the line limit and label data are applied again, with no
                // truncation step.
                logError(e)
                textView.maxLines = textData?.lines?.takeIf { it != Integer.MIN_VALUE } ?: defaultMaxLines
                textView.applyLabelSpec(textData)
            }
        }
    }
}
