/*
 * Clickable span for a truncated text view's tail: a click shows fullText when the view allows it
 * and forwards to the tail listener, and the span is drawn without underline in tailColor.
 */
package app.ui4

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView

internal class TailClickSpan(private val textView: ZTruncatedTextView, private val fullText: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (textView.showFullTextOnClick) {
            textView.setText(fullText)
        }
        if (textView.tailClickListener != null) {
            textView.tailClickListener?.onClick(widget)
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
        textPaint.color = (textView.tailColor)
    }

}
