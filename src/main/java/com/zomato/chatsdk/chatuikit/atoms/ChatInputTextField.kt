package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.snippet2.setRoundedBackgroundWithStroke

/**
 * A form's text input: an edit text on a rounded, bordered background.
 */
class ChatInputTextField @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(ctx, attrs) {

    fun styleInputField(backgroundColor: Int, radius: Float, strokeColor: Int, strokeWidth: Int) {
        setRoundedBackgroundWithStroke(this, backgroundColor, radius, strokeColor, strokeWidth)
    }

    /** Shows the hint on one line, cut with an ellipsis to the field's current width. */
    fun setHintTextInOneLine(hintText: String) {
        val available = width - totalPaddingLeft - totalPaddingRight
        hint = if (available > 0) TextUtils.ellipsize(hintText, paint, available.toFloat(), TextUtils.TruncateAt.END) else hintText
    }

    /** The arguments are dimension resource ids; a null side keeps its current padding. */
    fun setInputPadding(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        fun Int?.toPx(current: Int) = this?.let { resources.getDimensionPixelSize(it) } ?: current
        setPaddingRelative(
            start.toPx(paddingStart),
            top.toPx(paddingTop),
            end.toPx(paddingEnd),
            bottom.toPx(paddingBottom),
        )
    }
}
