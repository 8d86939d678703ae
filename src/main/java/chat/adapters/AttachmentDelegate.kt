/*
 * Supplies the recycler binder for AttachmentIconData items: create builds a ChatAttachmentView
 * wired to the shared AttachmentContainer for interactions and wraps it in a DataHolder.
 */
package chat.adapters

import android.view.ViewGroup
import app.chat.ChatAttachmentView
import app.chat.model.AttachmentIconData
import app.ui.recycler.DataHolder
import app.ui.recycler.ConfigurableItemBinder
import com.zomato.chatsdk.chatuikit.snippets.AttachmentContainer

/**
 * Delegate for rendering individual attachment previews using [ChatAttachmentView].
 */
class AttachmentDelegate(
    private val attachmentContainer: AttachmentContainer,
) : ConfigurableItemBinder<AttachmentIconData>(AttachmentIconData::class.java, 1) {

    override fun create(parent: ViewGroup): DataHolder<AttachmentIconData> {
        val view = ChatAttachmentView(
            ctx = parent.context,
            interaction = attachmentContainer,
        )

        // The same view fills both DataHolder arguments.
        return DataHolder(view, view)
    }

}
