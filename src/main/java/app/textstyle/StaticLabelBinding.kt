package app.textstyle

import android.view.View
import app.textstyle.TextViewStyler.applyTextStyle
import app.ui.label.LabelSpec
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

/**
 * Binds a LabelSpec to a StaticTextView the way bindTextData binds a ZTextView: missing or empty
 * data clears the text and applies [visibilityIfEmpty]; otherwise the text, its colour and its
 * text style (the spec's text type) are applied and the view is shown.
 */
fun StaticTextView?.bindStaticLabel(data: LabelSpec?, visibilityIfEmpty: Int = View.GONE) {
    this ?: return
    if (data == null || data.text.isEmpty()) {
        visibility = visibilityIfEmpty
        setText("")
        return
    }
    visibility = View.VISIBLE
    setText(data.text)
    setTextColor(data.resolveSize(context))
    data.padding?.let { applyTextStyle(it) }
}
