/*
 * Binds media input fields, building each ChatMediaInputField with the interaction and an optional
 * lifecycle owner. After the base binder runs, StartPayload makes the view update its media list
 * and StopPayload makes it update its error text. Payloads are handled in order and other types
 * are ignored.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatMediaInputFieldData
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField

class MediaInputDelegate (
    val interaction: ChatMediaInputField.ChatMediaInputFieldInteraction,
    val lifecycleOwner: LifecycleOwner?
) : ConfigurableItemBinder<app.chat.model.ChatMediaInputFieldData>(
    ChatMediaInputFieldData::class.java, 1
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // lifecycleOwner may be null; it is passed through unchanged as the view's owner.
        val view = ChatMediaInputField(parent.context, interaction = interaction, owner = lifecycleOwner)
        return DataHolder(view, view)
    }

    sealed class MediaInputPayload {
        object StartPayload: MediaInputPayload()
        object StopPayload: MediaInputPayload()
    }

    override fun bindWithPayloads(
        item: ChatMediaInputFieldData,
        viewHolder: DataHolder<ChatMediaInputFieldData>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, viewHolder, payloads)

        payloads.forEach { payload ->
            when (payload) {
                is MediaInputPayload.StartPayload -> (viewHolder?.itemView as? ChatMediaInputField)?.updateMediaList()
                is MediaInputPayload.StopPayload -> (viewHolder?.itemView as? ChatMediaInputField)?.updateErrorText()
            }
        }
    }


}
