package actions

import android.view.View
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView

class InputFocusListener(
    private val holder: TextInputViewHolder,
    private val interaction: ChatDynamicFormView.FormInteraction
) : View.OnFocusChangeListener {
    /**
     * Reports the item id only when focus is lost. It is skipped when there is no item or id.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val data = holder.inputData
        data?.let {
            val id = data.id ?: return
            if (!hasFocus)
                interaction.onInputFocused(id)
        }
    }
}
