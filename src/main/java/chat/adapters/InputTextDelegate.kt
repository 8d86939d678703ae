/*
 * Binds Item data into an editable text row. bind sets up the input field from several item
 * fields, then the title label and the error state. A RefreshPayload re-runs only the error
 * display.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Item
import app.ui.label.LabelSpec
import app.ui.recycler.BaseItemBinder
import actions.TextInputViewHolder
import app.snippet2.setTextData
import app.chat.ui3.ChatUiUtils
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView

class InputTextDelegate(val interaction: ChatDynamicFormView.FormInteraction) :
    BaseItemBinder<Item, TextInputViewHolder> (Item::class.java, 0) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.chat_input_text, parent, false)
        return TextInputViewHolder(view, interaction)
    }

    override fun bind(item: Item, viewHolder: TextInputViewHolder) {
        super.bind(item, viewHolder)

        with(viewHolder.inputField) {
            viewHolder.inputData = item
            // title selects the input type by name; a null title falls back to the "text" type.
            item.title?.let { ChatUiUtils.setInputTypeFromName(this, it) }
                ?: ChatUiUtils.setInputTypeFromName(this, "text")

            // Reset first because holders are reused; the branches below may set it again.
            isSingleLine = false

            // width gives the visible line count and height the max lines, and a value of 1 in
            // either makes the field single-line. For example, width 3 with height null gives 3
            // lines, multi-line, and unlimited max lines.
            item.width?.let {
                isSingleLine = it == 1
                setLines(it)
            } ?: setLines(1)

            item.height?.let {
                isSingleLine = it == 1
                maxLines = it
            } ?: setMaxLines(Int.MAX_VALUE)
        }

        viewHolder.inputTitle.setTextData(LabelSpec.create(24, item.leftIcon, colorRes = R.color.sushi_grey_500))

        // The hint comes from rightIcon text; empty or missing text sets an empty hint, so a
        // recycled holder does not keep an old one.
        item.rightIcon?.text?.takeIf { it.isNotEmpty() }?.let(viewHolder.inputField::setHint)
            ?: viewHolder.inputField.setHint("")

        // enabled is inverted: true disables the field, false enables it, and null leaves it
        // enabled.
        item.enabled?.let{
            viewHolder.inputField.isEnabled = !it
        } ?: viewHolder.inputField.setEnabled(true)

        // Non-blank trailingIcon text prefills the field; otherwise the field is emptied.
        val trailingIconText = item.trailingIcon?.text?.takeIf { !it.isBlank() }
        if (trailingIconText != null) {
            viewHolder.inputField.setText(trailingIconText)
        } else {
            viewHolder.inputField.text?.clear()
        }
        viewHolder.showError()
    }

    sealed class InputPayload {
        object RefreshPayload: InputPayload()
    }

    override fun bindWithPayloads(item: Item, viewHolder: TextInputViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, viewHolder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is InputPayload.RefreshPayload -> {
                    viewHolder?.showError()
                }
            }
        }
    }
}
