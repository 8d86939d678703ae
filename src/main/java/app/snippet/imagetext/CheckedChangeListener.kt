/*
 * Handles checked-state changes for several unrelated views, choosing the behaviour by the integer
 * kind given at construction and casting the held object to the matching type. Kind 3 syncs a
 * radio card's selection into its fragment's list and adapter. Kind 4 forces a checkbox back to
 * unchecked. Every other kind toggles a debug app property and stores the choice in preferences. A
 * mismatch between kind and object type fails with a cast exception only when the listener fires.
 */
package app.snippet.imagetext

import android.widget.CompoundButton
import androidx.core.view.children
import app.analytics2.ShellUtils
import app.chat.ui.ChildActionListener
import app.preferences.AppPrefs
import app.settings.SettingsAdapter
import app.snippet2.getThemeColor
import app.theme.AppHelper
import app.ui.radiobutton.RadioButton3DataImpl
import checkbox.CheckboxItemView
import com.google.android.material.chip.Chip
import com.elsator.android.R
import radiobutton.model.RadioButtonDataType8
import radiobutton.model.RadioButtonType8View
import ui.radio.RadioCardView

class CheckedChangeListener(
    private val `object`: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        when (type) {
            // Kinds 0 to 2 were R8 merges of listeners that the tree keeps inline in their own
            // views (ImageTextSnippetType9View's checkbox, Material's Chip, RadioButtonType8View)
            // and whose hosts here came from another version; nothing constructs those kinds.
            3 -> {
                val cardView = `object` as RadioCardView
                val interaction = cardView.interaction
                // Without an interaction the tap is undone: the radio button is reset to the
                // selection stored in the card's data.
                if (interaction != null) {
                    val data = cardView.data
                    if (data != null) {
                        data.isDefaultSelected = isChecked
                    }
                    val selectedData = cardView.data
                    val fragment = interaction.fragment
                    val actionData = fragment.actionData
                    if (actionData != null) {
                        val listData = actionData.listData
                        val radioItems = ArrayList<RadioButton3DataImpl>()
                        for (item in listData) {
                            if (item is RadioButton3DataImpl) {
                                radioItems.add(item)
                            }
                        }
                        // Keeps single selection: only items whose id equals the tapped card's id
                        // stay selected; if the card has no data, items with a null id match
                        // instead.
                        for (radioItem in radioItems) {
                            radioItem.isDefaultSelected = radioItem.id == selectedData?.id
                        }
                    }
                    val actionData2 = fragment.actionData
                    if (actionData2 != null) {
                        val listData = actionData2.listData
                        // The adapter is refreshed from the same list after the flags change, so
                        // it redraws the new selection.
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            adapter.replaceItems(listData)
                        }
                    }
                    val clickAction = selectedData?.clickAction
                    // Only this click action type is copied onto the primary action, so that
                    // action then carries the chosen option's click action.
                    if (clickAction?.type == "change_message_sending_client_id") {
                        val actionData3 = fragment.actionData
                        if (actionData3 != null) {
                            val primaryAction = actionData3.primaryAction
                            if (primaryAction != null) {
                                primaryAction.clickAction = clickAction
                            }
                        }
                    }
                } else {
                    val radioButton = cardView.radioButton
                    radioButton.isChecked = cardView.data?.isDefaultSelected == true
                }
            }
            4 -> (`object` as CheckboxItemView).checkBox.isChecked = false
            else -> {
                val settingsAdapter = `object` as SettingsAdapter
                // Checked sets the property to this app's package name and unchecked sets it to
                // the fixed string shown; the choice is persisted either way.
                if (isChecked) {
                    ShellUtils.setDebugAppProperty(settingsAdapter.context.packageName)
                } else {
                    ShellUtils.setDebugAppProperty(".none.")
                }
                AppPrefs.putBooleanValue("debug_events", isChecked)
            }
        }
    }
}
