package app.data.imagetext

import android.view.View

/**
 * Taps on an ImageTextSnippetType37View; kind 0 is the whole snippet, which hands the bound data's
 * click action to the view's listener. Nothing happens before data is bound.
 */
class ClickListener(private val view: ImageTextSnippetType37View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val data = view.snippetData ?: return
        view.interaction?.handleAction(data, data.clickAction)
    }
}
