/*
 * Shows radio-card rows for RadioButton3DataImpl items. Each holder wraps a RadioCardView wired to
 * the ActionInputInteraction. Partial rebinds go through the base binder first.
 */
package ui.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.radiobutton.RadioButton3DataImpl
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.chatsdk.activities.ActionInputInteraction
import ui.radio.RadioCardView

class InteractionDelegate(private val interaction: ActionInputInteraction) :
    ConfigurableItemBinder<RadioButton3DataImpl>(
        RadioButton3DataImpl::class.java,
        1
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = RadioCardView(parent.context, interaction)
        // The one RadioCardView fills both DataHolder arguments.
        return DataHolder(view, view)
    }

    override fun bindWithPayloads(
        item: RadioButton3DataImpl,
        holder: DataHolder<RadioButton3DataImpl>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, holder, payloads)
        // Stops here when the holder is null or its view is not a RadioCardView.
        val view = holder?.itemView as? RadioCardView ?: return
        payloads.forEach {
        }
    }
}
