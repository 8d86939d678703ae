/*
 * Inflates chat_separator_message into a HeaderViewHolder2 and shows the item's message as its
 * title, with grey_700 as the default color.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.HeaderViewHolder2
import app.chat.model5.SeparatorMessageType1Data
import app.snippet2.applyLabelSpec
import app.ui.label.LabelSpec
import app.ui.recycler.BaseItemBinder
import com.elsator.android.R

/**
 * The item class comes from the caller, unlike the other delegates in this package, which fix it
 * with ::class.java.
 */
class SeparatorDelegate(cls: Class<SeparatorMessageType1Data>) : BaseItemBinder<SeparatorMessageType1Data, HeaderViewHolder2>(cls, 0) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_separator_message, parent, false)
        return HeaderViewHolder2(view)
    }

    override fun bind(item: SeparatorMessageType1Data, holder: HeaderViewHolder2) {
        super.bind(item, holder)
        // The message is the text source; the grey color applies only as a default.
        holder.headerTitle.applyLabelSpec(LabelSpec.fromSource(22, item.message, defColorRes = R.color.sushi_grey_700))
    }
}
