/*
 * Renders a multi-item selection snippet. Each setData rebuilds one SelectionSnippetView per
 * section inside a list and binds a bottom button. Each section view gets a
 * SelectionInteractionForwarder that holds this view, so section events reach interactionListener
 * with this view's current data id added.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.chat.model5.ChatMultiItemSelectionSnippetData
import app.recyclerview.spacing.DataBindable
import app.snippet2.dpToPxInt
import com.elsator.android.R
import app.chat.ui2.AbstractChatListener
import com.zomato.ui.atomiclib.atom.ZButton

class MultiItemSelectionView @JvmOverloads constructor(
    context: Context,
    val interactionListener: AbstractChatListener?,
) : FrameLayout(context), DataBindable<ChatMultiItemSelectionSnippetData> {
    val bottomButton: ZButton?
    val snippetsLayout: LinearLayout?
    val sidePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    val bottomPadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    @JvmField
    var data: ChatMultiItemSelectionSnippetData? = null

    init {
        val view = inflate(context, R.layout.chat_multi_item_selection_snippet, this)
        snippetsLayout = view.findViewById(R.id.item_selection_snippets_layout)
        bottomButton = view.findViewById(R.id.bottom_button)
    }

    override fun setData(t: ChatMultiItemSelectionSnippetData?) {
        // A null bind keeps the previous data and the previous section views.
        if (t == null) return
        this.data = t
        // Old sections are cleared on every bind. The layout is shown on the GONE to VISIBLE change
        // when there are sections.
        snippetsLayout?.removeAllViews()
        if (snippetsLayout != null && snippetsLayout.visibility == View.GONE && (data?.itemSelectionSections?.size ?: 0) > 0) {
            snippetsLayout.visibility = View.VISIBLE
        }

        data?.itemSelectionSections?.forEach { itemData ->
            val itemView =
                SelectionSnippetView(context, SelectionInteractionForwarder(this, itemData))
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Each side is taken from dp on its own. For example, itemSpacing with only top
                // set to 8 gives 8dp in pixels on top, sidePadding at start and end, and
                // bottomPadding at the bottom.
                setMargins(
                    data?.itemSpacing?.start?.dpToPxInt() ?: sidePadding,
                    data?.itemSpacing?.top?.dpToPxInt() ?: sidePadding,
                    data?.itemSpacing?.end?.dpToPxInt() ?: sidePadding,
                    data?.itemSpacing?.bottom?.dpToPxInt() ?: bottomPadding
                )
            }
            itemView.setData(itemData)
            snippetsLayout?.addView(itemView, layoutParams)
        }

        // The data's bottomButton is passed even when it is null.
        bottomButton?.bindData(data?.bottomButton)
    }
}
