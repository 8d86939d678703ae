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

/**
 * One listener serves several view kinds; `type` decides what `object` is cast to, so a mismatched
 * pair throws ClassCastException on the first change.
 */
class CheckedChangeListener(
    private val `object`: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        // Any type other than 0 to 4 treats `object` as a SettingsAdapter.
        when (type) {
            0 -> {
                val host = `object` as HomeSectionHost
                val snippet = host.snippet
                if (snippet != null) {
                    // While the loader shows, neither the checkbox state nor the view's enabled
                    // state changes.
                    if (!snippet.showLoader) {
                        val checkBox = snippet.checkBoxData
                        if (checkBox != null) {
                            checkBox.isChecked = isChecked
                        }
                        val view = host.view
                        if (view != null) {
                            // The host view is enabled only while the box is checked.
                            view.isEnabled = isChecked
                        }
                    }
                }
            }
            1 -> Chip.dispatchCheckedChange(`object` as Chip, compoundButton, isChecked)
            2 -> {
                val itemView = `object` as RadioButtonType8View
                val interaction = itemView.interaction
                if (interaction != null) {
                    val boundData = itemView.boundData
                    // The interaction must be a ChildActionListener, or this cast throws.
                    val owner = (interaction as ChildActionListener).owner
                    val data = owner.data
                    if (data != null) {
                        data.interactiveChildData.payload = boundData?.payload
                    }
                    val data2 = owner.data
                    if (data2 != null) {
                        val snippets = data2.snippets
                        if (snippets != null) {
                            for (next in snippets) {
                                if (next is RadioButtonDataType8) {
                                    // Only the item whose id matches the bound data becomes
                                    // default; with null bound data, items with a null id match.
                                    next.setDefaultSelected(boundData?.getId() == next.getId())
                                }
                            }
                        }
                    }
                    // Siblings are re-synced from their data so exactly one shows checked.
                    for (view in owner.children) {
                        if (view is RadioButtonType8View) {
                            val radioButton = view.radioButton
                            val viewData = view.boundData
                            // Views whose data explicitly hides the radio button are skipped; null
                            // data counts as shown.
                            if (viewData == null || viewData.getShouldShowRadioButton() != false) {
                                if (radioButton != null) {
                                    // The listener is detached before setting isChecked and
                                    // reattached after, so syncing a sibling does not re-enter
                                    // this handler.
                                    radioButton.setOnCheckedChangeListener(null)
                                }
                                if (radioButton != null) {
                                    val currentData = view.boundData
                                    radioButton.isChecked = currentData?.getDefaultSelected() == true
                                }
                                if (radioButton != null) {
                                    radioButton.setOnCheckedChangeListener(view.checkedChangeListener)
                                }
                            }
                        }
                    }
                    val data3 = owner.data
                    if (data3 != null) {
                        val button = data3.buttonData
                        if (button != null) {
                            button.state = 0
                        }
                    }
                    val actionButton = owner.actionButton
                    val buttonData = owner.data?.buttonData
                    actionButton.buttonColor = if (buttonData != null && buttonData.state == 1) {
                        AppHelper.getColor(
                            owner.context,
                            R.color.sushi_grey_500
                        )
                    } else {
                        getThemeColor(
                            R.attr.themeColor500,
                            owner.context
                        )
                    }
                }
            }
            3 -> {
                val cardView = `object` as RadioCardView
                val interaction = cardView.interaction
                if (interaction != null) {
                    val data = cardView.data
                    if (data != null) {
                        // The tapped card stores its checked state before the whole list is
                        // updated.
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
                        for (radioItem in radioItems) {
                            // Every radio item except the one with the selected id is unselected.
                            radioItem.isDefaultSelected = radioItem.id == selectedData?.id
                        }
                    }
                    val actionData2 = fragment.actionData
                    if (actionData2 != null) {
                        val listData = actionData2.listData
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            // The full list is handed back to the adapter so the other cards
                            // redraw unselected.
                            adapter.replaceItems(listData)
                        }
                    }
                    val clickAction = selectedData?.clickAction
                    // Only this click type is copied to the primary action; other types leave it
                    // unchanged.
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
                    // Without an interaction the check is reverted to the stored state, so the
                    // card cannot change.
                    val radioButton = cardView.radioButton
                    radioButton.isChecked = cardView.data?.isDefaultSelected == true
                }
            }
            // Type 4 always unchecks the box, whatever the new state.
            4 -> (`object` as CheckboxItemView).checkBox.isChecked = false
            else -> {
                val settingsAdapter = `object` as SettingsAdapter
                if (isChecked) {
                    ShellUtils.setDebugAppProperty(settingsAdapter.context.packageName)
                } else {
                    ShellUtils.setDebugAppProperty(".none.")
                }
                // The preference stores the same flag that was just applied to the debug app
                // property.
                AppPrefs.putBooleanValue("debug_events", isChecked)
            }
        }
    }
}
