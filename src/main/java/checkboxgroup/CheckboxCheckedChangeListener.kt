package checkboxgroup

import android.widget.CompoundButton
import app.checkbox2.CheckboxItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.ZCheckboxSnippet

/**
 * Keeps the bound checkbox data in step with the box and tells the snippet's interaction, with the
 * snippet's whole data, after each change.
 */
class CheckboxCheckedChangeListener(
    private val snippet: ZCheckboxSnippet,
    private val checkboxData: CheckboxItemData?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        checkboxData?.isChecked = isChecked
        snippet.interaction?.onInteraction(snippet.snippetData)
    }
}
