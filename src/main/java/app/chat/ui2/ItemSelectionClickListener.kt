/*
 * Handles clicks on the item-selection screen. With act 0 it logs a back event and navigates back.
 * Any other value logs a submit event and builds one OptionsItemSelectionV2 plus a "count x label"
 * summary entry for each counted option. It then forwards them through the chat main fragment of
 * the ChatSDKMainActivity listener, and pops the fragment even when nothing was sent.
 */
package app.chat.ui2

import android.view.View
import app.analytics3.Analytics
import app.chat.model3.StepperV2Data
import app.chat.ui3.ChatUiUtils
import app.snippet2.ListUtils
import api.model.OptionsItemSelectionV2
import api.model.ZiaStepperRequestActionContent
import chat.ItemSelectionRepository
import com.zomato.chatsdk.activities.ChatSDKMainActivity

// act 0 handles the back button, any other value submits the selected items
class ItemSelectionClickListener(val frag: ItemSelectionFragment, val act: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (act) {
            0 -> {
                Analytics.logEventWithParams("ITEM_SELECTION_V2_ON_BACK_PRESSED")
                ChatUiUtils.goBack((frag))
            }
            else -> {
                Analytics.logEventWithParams("CLICKED_ITEM_SELECTION_V2_SUBMIT")
                val repository = frag.viewModel?.repository
                if (repository != null) {
                    val selectedItems = ArrayList<String>()
                    val data = ArrayList<OptionsItemSelectionV2>()
                    repository.optionList?.forEach { item ->
                        val count = ItemSelectionRepository.getErrorCode(item)
                        // Options with a zero count, or without a type or id, are left out of both
                        // the payload and the summary.
                        if (count != 0)
                            if (item.type != null && item.id != null) {
                                data.add(OptionsItemSelectionV2(item.id!!.toLong(),
                                        item.type!!,
                                        ZiaStepperRequestActionContent(
                                                count)))
                                // Uses the first StepperV2Data label, or an empty string when
                                // there is none, so a count of 2 with labels ["Fries"] gives "2 x
                                // Fries".
                                val label = ((item.content as? StepperV2Data)?.labels?.let { ListUtils.getOrNull(0, it) } ?: "").toString()
                                selectedItems.add("$count x $label")

                            }
                    }
                    // With the default ", " separator, two picks become "2 x Fries, 1 x Coke".
                    val selectionText = selectedItems.joinToString()
                    val data1 = ItemSelectionRepository.ItemSelectionV2SubmitData(selectionText, data)
                    val _act = frag.listener as ChatSDKMainActivity?
                    val _frag = _act?.getChatMainFragment()
                    if (_act != null && _frag != null) {
                        if (!data.isEmpty()) {
                            _frag.setActionableBannerVisible(false, true)
                            val oldMessage = _frag.getLastZiaMessage()
                            // Resends the last bot message with the stored chatConfig, then clears
                            // it so a later submit does not repeat the resend.
                            if (oldMessage != null) {
                                _frag.chatConfig?.let { _frag.resendMessage(it, oldMessage) }
                                _frag.chatConfig = null
                            }
                            val viewModel = _frag.viewModel
                            if (viewModel != null) {
                                val chatWindow = _frag.chatWindow
                                // Without a question id, the reply id is an empty string, not
                                // null.
                                val replyMessageId = chatWindow.lastZiaMessageQuestionId ?: ""
                                viewModel.sendMessage(selectionText, false, createUniqueId(), replyMessageId, null, 0L, data)
                            }
                        }
                    }
                }
                frag.popBackStack2()
            }
        }
    }
}
