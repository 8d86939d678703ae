/*
 * Handles taps on the subtitle suffix only while the owner view has an interaction listener, and
 * removes the default underline when the span is drawn.
 */
package ui.snippet.header

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SubtitleClickSpan(val owner: HeaderSnippetView) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (owner.interaction != null)
        {
            // Reads the subtitle but performs no further action.
            val data = owner.currentData
            data.subtitle
        }
    }


    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // super applies the link colour and underline first; this line then turns the underline
        // off.
        ds.isUnderlineText = false
    }

}
