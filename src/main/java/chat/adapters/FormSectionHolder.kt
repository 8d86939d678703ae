/*
 * Holder for multi-item selection rows whose form callbacks are left empty, so form updates and
 * submissions trigger nothing at this level.
 */
package chat.adapters

import android.view.ViewGroup
import app.chat.model5.ChatMultiItemSelectionSnippetData
import app.recyclerview.spacing.DataBindable
import app.ui.recycler.ViewGroupItemHolder

class FormSectionHolder(parent: ViewGroup, interaction: DataBindable<ChatMultiItemSelectionSnippetData>) : ViewGroupItemHolder<ChatMultiItemSelectionSnippetData>(parent, interaction) {

    override fun onFormUpdated() {}

    override fun onFormSubmitted() {}
}
