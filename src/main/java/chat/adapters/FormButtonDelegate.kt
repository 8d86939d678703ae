/*
 * Shows a date range picker row for ChatDateRangePickerViewData and handles two partial updates.
 * After the base binder runs, each payload is matched in order: DataPayload refreshes the picker
 * button and ResetPayload re-renders the error text, while other payloads are ignored.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.listener.DateRangePickerView
import app.chat5.ChatDateRangePickerViewData
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView

class FormButtonDelegate(val interaction: DateRangePickerView.Callback) : ConfigurableItemBinder<ChatDateRangePickerViewData>(
    ChatDateRangePickerViewData::class.java, 1
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DateRangePickerView(parent.context, interaction)
        return DataHolder(view, view)
    }

    override fun bindWithPayloads(item: ChatDateRangePickerViewData, viewHolder: DataHolder<ChatDateRangePickerViewData>?, payloads: List<Any>) {
        super.bindWithPayloads(item, viewHolder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is FormButtonPayload.DataPayload -> {
                    (viewHolder?.itemView as? DateRangePickerView)?.let { view ->
                        view.pickerButton.setData(view.data?.buttonData)
                    }
                }
                is FormButtonPayload.ResetPayload -> {
                    (viewHolder?.itemView as? DateRangePickerView)?.bindErrorText()
                }
            }
        }
    }

    sealed class FormButtonPayload {
        object DataPayload: FormButtonPayload()
        object ResetPayload: FormButtonPayload()
    }
}
