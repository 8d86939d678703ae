/*
 * Creates the text views that a ViewSwitcher swaps between; kind decides what type source must be.
 * Kind 0 treats source as AnalyticsKeys and fills a new ZTextView from the snippet's subtitle2
 * rich text. Every other kind treats source as a Context and returns an empty text view, centered
 * vertically, styled with type 23 and grey 900 text.
 */
package player

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import app.snippet2.bindRichText
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

class SnippetViewFactory(
    val source: Any?,
    val kind: Int
): ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        return when (kind) {
            0 -> {
                // A source that is not AnalyticsKeys makes this cast throw ClassCastException; the
                // same holds below for a non-Context source.
                val keys = source as AnalyticsKeys
                val labelSpec = LabelSpec.fromSource(
                    type = 13,
                    source = keys.snippetData?.getSubtitle2Data(),
                )
                val textView = ZTextView(keys.context)
                textView.bindRichText(labelSpec)
                textView
            }

            else -> {
                val context = source as Context
                val textView = ZTextView(context)
                // Wrap-content width with match-parent height lets the vertical centering apply
                // across the full height the switcher gives the view.
                textView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.MATCH_PARENT))
                textView.layoutParams
                textView.setGravity    (Gravity.CENTER_VERTICAL)
                textView.includeFontPadding     = false
                textView.gravity      = Gravity.CENTER_VERTICAL
                textView.setTextViewType        (23)
                textView.setTextColor           (context.resources.getColor(R.color.sushi_grey_900))
                textView
            }
        }
    }

}
