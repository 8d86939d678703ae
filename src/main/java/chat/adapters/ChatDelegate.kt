package chat.adapters

import app.chat.model5.SeparatorMessageData
import actions.BindableViewHolder
import app.ui.recycler.BaseItemBinder
import app.chat.model5.ChatEvent

/**
 * Abstract base delegate for chat items whose views implement [ChatDataListener].
 * Provides shared logic for binding data and handling [ChatEvent] payloads.
 *
 * @param DATA The type of data model.
 */
abstract class ChatDelegate<DATA : SeparatorMessageData>(
    dataClazz: Class<DATA>,
) : BaseItemBinder<DATA, BindableViewHolder<DATA>>(dataClazz) {

    /**
     * Final, so subclasses cannot skip pushing the item into the holder.
     */
    final override fun bind(item: DATA, holder: BindableViewHolder<DATA>) {
        super.bind(item, holder)
        holder.setData(item)
    }

    override fun bindWithPayloads(children: DATA, holder: BindableViewHolder<DATA>?, payloads: List<Any>) {
        super.bindWithPayloads(children, holder, payloads)

        // ChatEvent payloads go to the secondary view. Other payload types are left to subclasses.
        payloads.forEach {
            if (it is ChatEvent && holder != null) {
                holder.secondary.handleEvent(it)
            }
        }
    }

}
