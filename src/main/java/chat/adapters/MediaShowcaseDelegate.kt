/*
 * Creates rows for ChatGenericMediaData as ChatGenericAttachmentView instances. Each view gets the
 * showcase activity as its interaction and is passed as both DataHolder arguments.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatGenericAttachmentView
import app.chat.model.ChatGenericMediaData
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.chatsdk.activities.MediaShowcaseActivity

class MediaShowcaseDelegate(val interaction: MediaShowcaseActivity) : ConfigurableItemBinder<ChatGenericMediaData>(
    ChatGenericMediaData::class.java, 1
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ChatGenericAttachmentView(parent.context, interaction)
        return DataHolder(view, view)
    }
}
