package actions

import android.text.Editable
import android.text.TextWatcher
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView

class InputTextWatcher(
    private val holder: TextInputViewHolder,
    private val interaction: ChatDynamicFormView.FormInteraction
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs on every edit. It mirrors the text into trailingIcon and submits it by id. A null
     * Editable gives the string "null".
     */
    override fun afterTextChanged(s: Editable?) {
        val data = holder.inputData
        data?.let {
            val id = data.id ?: return
            data.trailingIcon?.text = s.toString()
            interaction.onValueSubmitted(id,s.toString())
        }
    }
}
