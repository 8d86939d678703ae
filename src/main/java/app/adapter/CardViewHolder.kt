/*
 * Uses an ImageTextSnippetView as both the row view and the bound target. It forwards the holder's
 * form-updated and form-submitted events to that view.
 */
package app.adapter

import app.imagetext.ImageTextSnippetData
import app.imagetext.ImageTextSnippetView
import app.ui.recycler.ViewGroupItemHolder

class CardViewHolder(
    val cardView: ImageTextSnippetView,
) : ViewGroupItemHolder<ImageTextSnippetData>(cardView, cardView) {
    override fun onFormUpdated() {
        cardView.onFormUpdated()
    }

    override fun onFormSubmitted() {
        cardView.onFormSubmitted()
    }
}
