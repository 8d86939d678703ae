/*
 * Binds a participant row, with avatar, name, subtitle and an online indicator, into a
 * UserViewHolder inflated from layout_item_participant_info. A full bind draws the online state
 * from item.isOnline with no label, while a ParticipantPayload can later redraw that state with a
 * label and visibility without rebinding the rest of the row.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.UserViewHolder
import app.chat.model5.ParticipantInfoItemData
import app.snippet2.applyLabelSpec
import app.snippet2.bindImageModel
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.ui.recycler.BaseItemBinder
import com.elsator.android.R

class ParticipantInfoDelegate : BaseItemBinder<ParticipantInfoItemData, UserViewHolder>(ParticipantInfoItemData::class.java, 0) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_participant_info, parent, false)
        return UserViewHolder(view)
    }

    override fun bind(item: ParticipantInfoItemData, holder: UserViewHolder) {
        super.bind(item, holder)
        // The holder writes the presence it draws back into the item.
        holder.userData = item
        // bind passes no label, only item.isOnline; a label reaches bindOnlineState only through a
        // payload.
        holder.bindOnlineState(null, item.isOnline)
        val userData = item.userData
        holder.imageView.bindImageModel(userData.ownerPicture)
        val ownerName = userData.ownerName
        // A missing owner name gives a null spannable rather than skipping the call.
        val text = ownerName?.text
        holder.userNameView.applyLabelSpec(LabelSpec.fromSource(14, spannable = text))
        holder.readTimeView.applyLabelSpec(LabelSpec.fromSource(13, item.subtitle, defColorRes = R.color.sushi_grey_600))
    }

    override fun bindWithPayloads(item: ParticipantInfoItemData, holder: UserViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        for (payload in payloads) {
            if (payload is Payload.ParticipantPayload && holder != null) {
                // Payloads are applied in list order, so the last ParticipantPayload decides the
                // state; a null holder skips them all.
                holder.bindOnlineState(payload.label, payload.visible)
            }
        }
    }

    abstract class Payload {
        class ParticipantPayload(val visible: Boolean, val label: RichTextData?) : Payload()
    }
}
