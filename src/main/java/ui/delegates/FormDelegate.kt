/*
 * Shows checkbox rows for BaseModel items. Each holder wraps a CheckboxItemView built with the
 * form listener. Partial rebinds first pass through the base binder, then act on FormPayload
 * entries.
 */
package ui.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.base.BaseModel
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView.FormListener
import checkbox.CheckboxItemView

class FormDelegate(private val interaction: FormListener) :
    ConfigurableItemBinder<BaseModel>(
        BaseModel::class.java,
        1
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CheckboxItemView(parent.context, interaction)
        // The one CheckboxItemView fills both DataHolder arguments.
        return DataHolder(view, view)
    }

    override fun bindWithPayloads(
        item: BaseModel,
        holder: DataHolder<BaseModel>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, holder, payloads)
        // Returns early when the holder is null or its view is not a CheckboxItemView, so no
        // payload is applied then.
        val checkboxView = holder?.itemView as? CheckboxItemView ?: return
        payloads.forEach {
            when (it) {
                is FormPayload -> {
                    // Uncheck without notifying the listener, then restore it
                    checkboxView.checkBox.setOnCheckedChangeListener(null)
                    checkboxView.checkBox.isChecked = false
                    checkboxView.checkBox.setOnCheckedChangeListener(
                        checkboxView.onCheckedChangeListener
                    )
                    // Called after the listener is back in place, so the view updates once from
                    // the unchecked state.
                    checkboxView.refresh()
                }
            }
        }
    }

    /**
     * Abstract, so only subclass instances arrive as payloads; any subclass triggers the checkbox
     * reset, while other payload types are ignored.
     */
    abstract class FormPayload
}
