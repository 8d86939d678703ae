/*
 * Shows one selectable option as up to three text lines: title, subtitle and info, taken from the
 * first three snippets of the child data. The whole view is clickable. It is built once in init,
 * and the layout is inflated into this view so its text views are found on it directly.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import actions.ActionClickListener
import app.alert.data.ColorToken
import app.chat.model5.ZiaInteractiveChildData
import app.snippet2.bindLabel
import app.snippet2.resolveColorToken
import app.snippet2.ListUtils
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

class SingleSelectOptionView(
    ctx: Context,
    val host: BaseChatBubbleView?,
    val childData: ZiaInteractiveChildData,
) : LinearLayout(ctx, null, 0, 0) {

    init {
        val root = View.inflate(context, R.layout.zia_single_select_option_snippet, this)
        val titleTextView = findViewById<ZTextView>(R.id.titleTextView)
        val subtitleTextView = findViewById<ZTextView>(R.id.subtitleTextView)
        val infoTextView = findViewById<ZTextView>(R.id.infoTextView)

        root.setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_SURFACE_PRIMARY))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Snippets past the third are ignored. A missing position yields null text, which is still
        // bound to its view.
        childData.content.snippets.also { snippets ->
            ListUtils.getOrNull(0, snippets)?.getText().also {
                titleTextView.bindLabel(LabelSpec.fromSource(defText = 12, textData = it))
            }
            ListUtils.getOrNull(1, snippets)?.getText().also {
                // Only the subtitle sets a default colour attribute; the title and info keep the
                // spec's other defaults.
                subtitleTextView.bindLabel(
                    LabelSpec.fromSource(defText = 12, textData = it, defColorAttr = R.attr.color_text_default)
                )
            }
            ListUtils.getOrNull(2, snippets)?.getText().also {
                infoTextView.bindLabel(LabelSpec.fromSource(defText = 12, textData = it))
            }
        }

        setOnClickListener(ActionClickListener(this, 12))
    }
}
