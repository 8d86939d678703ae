package app.chat2

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import actions.HeaderViewHolder
import app.actions.NetworkAction
import app.alert.data.IconData
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatEvent
import app.chat.model5.ItemSelectionBottomSheetComponentData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.ZiaInteractiveChildData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.MediaUtils
import app.chat.ui2.ResourceUtils
import app.chat.ui2.TemplatePlaceholders
import app.chat.ui2.ThemeResolver
import app.chat.ui3.MessageStatus
import app.chat4.ChatViewModel
import app.data.snippet.IdentifiableData
import app.mqtt2.ChatEventListener
import app.network.model.BuilderSnippetPayloadMap
import app.network.model.ItemSelectionMap
import app.analytics3.Analytics
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.chat.model3.ChatError
import app.chat.model3.ChatMultiItemSelectionSnippetContent
import app.chat.model3.ChatTextSnippetType3
import app.chat.model3.DynamicNodeContent
import app.chat.model3.ItemSelectionBottomSheetComponentResponse
import app.chat.model3.MessageBody
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.views.ErrorStateBannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {

    var linearLayout: LinearLayout? = null
    var progressBar: ProgressBar? = null
    var viewModel: ChatViewModel? = null
    var chatWindowBridge: ChatWindowBridge? = null
    var stateFlag: Boolean = false
    /**
     * Touching this before assignment throws UninitializedPropertyAccessException, for example in
     * markMessageFailed.
     */
    lateinit var chatWindow: ChatWindow
    var progressBar2: ProgressBar? = null
    var errorStateBannerView: ErrorStateBannerView? = null
    var chatMode: ChatError? = null

    interface Listener

    fun processActionResponse(chatBubbleData: ChatBubbleData?, payload: Any?) {
        val vm = viewModel ?: return
        val resolved = vm.resolveContentPair(null)
        val dynamicNodeContent = resolved?.second as DynamicNodeContent?
        val context = context

        // Set before any matching, so it stays set even when no item matches or an early return
        // follows.
        vm.pendingMessage = chatBubbleData

        val conversationId = vm.initData?.conversationId
        val internalMessageId = chatBubbleData?.getInternalMessageId()

        dynamicNodeContent?.getItems()?.forEach { item ->
            val actionResponseId = (item.getSnippetData() as? IdentifiableData)?.getId()
            // Items without an id are skipped. A payload with no id therefore never matches
            // anything.
            if (actionResponseId.isNullOrEmpty()) return@forEach
            if (actionResponseId == (payload as? IdentifiableData)?.getId()) {
                val action = item.getFormData()
                val messageId = MediaUtils.createUniqueId()

                // Fill the placeholders of the action's title template from the selected content
                val selectedTitle = (action?.getSnippetData() as? ChatTextSnippetType3)?.getTitle()?.getText()
                var resolvedTitle: String? = null

                when (val content = item.getSnippetData()) {
                    is ChatTextSnippetType3 -> {
                        var result = selectedTitle
                        // Only "${title}" has a replacement here. Any other placeholder stays in
                        // the text unchanged.
                        for (placeholder in TemplatePlaceholders.placeholders) {
                            if (result != null && result.contains(placeholder)) {
                                val replacement = when (placeholder) {
                                    "\${title}" -> content.getTitle()?.getText()
                                    else -> null
                                }
                                if (replacement != null) {
                                    result = result.replace(placeholder, replacement)
                                }
                            }
                        }
                        resolvedTitle = result
                    }
                    is ItemSelectionBottomSheetComponentResponse -> {
                        val response = content as ItemSelectionBottomSheetComponentResponse
                        val snippetList = response.getBottomSheetComponent()?.getSnippetList()
                        var previewTitle = ""
                        // The preview text is used only when the template asks for "${message}".
                        // Otherwise the preview starts empty and only the item lines follow.
                        if ((selectedTitle?.contains("\${message}") == true)) {
                            val previewData = response.getPreviewComponent()?.getSnippetData() as? ChatTextSnippetType3
                            previewTitle = previewData?.getTitle()?.getText() ?: ""
                        }
                        // The blank-line separator is added whenever the snippet list is
                        // non-empty, even if no item ends up selected.
                        if ((snippetList?.size ?: 0) > 0) previewTitle += "\n\n"
                        snippetList?.forEach { snippetData ->
                            val itemSelectionData = snippetData.getSnippetData() as? ChatMultiItemSelectionSnippetContent
                            itemSelectionData?.let {
                                val title = selectedTitle?.replace("\${message}", "")
                                val messageList = mutableListOf<String>()
                                it.getSections()?.forEachIndexed { index, section ->
                                    val messageList1 = mutableListOf<String>()
                                    section?.getItems()?.forEachIndexed { itemIndex, item1 ->
                                        if ((item1?.updatedCount ?: 0) > 0) {
                                            var itemTitle = title
                                            for (placeholder in TemplatePlaceholders.placeholders) {
                                                if (itemTitle?.contains(placeholder) != true) continue
                                                val itemResolvedTitle = when (placeholder) {
                                                    "\${title}" -> item1?.getTitle()?.getText()
                                                    "\${stepper_count}" -> item1?.updatedCount?.toString()
                                                    else -> null
                                                }
                                                if (itemResolvedTitle != null) {
                                                    itemTitle = itemTitle?.replace(placeholder, itemResolvedTitle)
                                                }
                                            }
                                            if (itemTitle != null) messageList1.add(itemTitle)
                                        }
                                        // Skips to the next item while nothing in this section has
                                        // been selected yet, so sections with no counted items add
                                        // no entry.
                                        if (messageList1.isEmpty()) return@forEachIndexed
                                        // Each section contributes one entry, built only when its
                                        // last item is reached. With the template
                                        // "${stepper_count} x ${title}" and items A (2), B (0), C
                                        // (1), the entry is "2 x A, 1 x C", using joinToString's
                                        // default ", " separator.
                                        if (section?.getItems()?.let { items -> itemIndex == (items.size - 1) } == true) {
                                            messageList.add(messageList1.joinToString())
                                        }
                                    }
                                    // All section entries are joined into previewTitle only after
                                    // the last section. Entries from several snippets are appended
                                    // back to back with no separator.
                                    if (it.getSections()?.let { sections -> index == sections.size - 1 } == true) {
                                        previewTitle += messageList.joinToString()
                                    }
                                }
                            }
                        }
                        resolvedTitle = previewTitle
                    }
                    else -> {}
                }

                // This writes the resolved text into the action's own title. For content types not
                // handled above, resolvedTitle is null and that null is written.
                action?.getSnippetData()?.let {
                    (it as? ChatTextSnippetType3)?.getTitle()?.setText(resolvedTitle)
                }

                if (selectedTitle != null && resolvedTitle != null) {
                    var formName = item.formName
                    // Swaps the raw template text inside formName for the resolved text, so
                    // form_response carries what the user actually picked.
                    formName = formName?.replace(selectedTitle, resolvedTitle)
                    item.formName = formName
                }

                // Gather node-level identifiers from the parent DynamicNodeContent
                val nodeData = dynamicNodeContent ?: return
                val journeyId = nodeData.getJourneyId()
                val pageId = nodeData.getPageId()
                val formResponse = item.formName

                // The map keeps insertion order. A key is added only when its value is present and
                // non-empty.
                val eventDataMap = linkedMapOf<String, String>()
                eventDataMap.clear()
                if (journeyId.isNullOrEmpty().not()) {
                    eventDataMap["journey_id"] = journeyId as String
                }
                if (pageId.isNullOrEmpty().not()) {
                    eventDataMap["page_id"] = pageId as String
                }
                if (messageId.isNullOrEmpty().not()) {
                    eventDataMap["messageId"] = messageId as String
                }
                if (conversationId != null) {
                    eventDataMap["conversationId"] = conversationId
                }
                if (internalMessageId.isNullOrEmpty().not()) {
                    eventDataMap["internal_message_id"] = internalMessageId as String
                }
                if (formResponse != null) {
                    eventDataMap["form_response"] = formResponse
                }

                // For multi-item selection, build the selected items payload and add it to eventData
                when (val content1 = item.getSnippetData()) {
                    is ItemSelectionBottomSheetComponentResponse -> {
                        val result = mutableListOf<ItemSelectionMap>()
                        content1.getBottomSheetComponent()?.getSnippetList()?.forEach { snippet ->
                            val id = (snippet.getSnippetData() as? ChatMultiItemSelectionSnippetContent)
                            id?.let {
                                it.getSections()?.forEach { section ->
                                    section?.getItems()?.forEach { item1 ->
                                        val itemId = item1?.getId()
                                        val quantity = item1?.updatedCount ?: 0
                                        // Only items with a non-empty id and a positive count go
                                        // into the payload.
                                        if (itemId?.isEmpty()?.not() == true && quantity > 0) {
                                            result.add(ItemSelectionMap(itemId, quantity, item1?.getTitle(), item1?.getSubtitle(), item1?.getSubtitle2()))
                                        }
                                    }
                                }
                            }
                        }
                        val itemSliderMap = JsonUtils.toJson(BuilderSnippetPayloadMap(result))
                        // additional_payload is left out when serialization yields null.
                        if (itemSliderMap != null) {
                            eventDataMap["additional_payload"] = itemSliderMap
                        }
                    }
                    else -> {}
                }

                // For a bottom-sheet payload, the first button's NetworkAction wins over the
                // preview's click action. Any other payload type, or a missing NetworkAction,
                // returns here. By then pendingMessage is already set and the action title has
                // already been rewritten.
                val actionButtonData = when (payload) {
                    is ChatTextSnippetType3Data -> {
                        payload.clickAction?.getData() as? NetworkAction ?: return
                    }
                    is ItemSelectionBottomSheetComponentData -> {
                        val payloadCTA = payload.bottomSheetData?.buttons?.getOrNull(0)?.buttonAction?.getData() as? NetworkAction
                        val previewData = payload.previewComponent?.getSnippetData() as? ChatTextSnippetType3
                        var previewCTA = previewData?.getClickAction()?.getData() as? NetworkAction
                        if (payloadCTA != null) {
                            previewCTA = payloadCTA
                        }
                        previewCTA
                    }
                    else -> return
                }

                if (actionButtonData == null) return
                when (item.getSnippetData()) {
                    is ChatTextSnippetType3, is ItemSelectionBottomSheetComponentResponse -> {
                        val componentId = item.getId()
                        if (componentId != null) {
                            eventDataMap["component_id_1"] = componentId
                        }
                    }
                    else -> {}
                }

                if (action != null) {
                    vm.handleActionClick(context, messageId, internalMessageId, action, actionButtonData, eventDataMap)
                }
                // Only the first item whose id matches the payload is handled.
                return
            }
        }
    }

    fun resendMessage(uiData: ZiaInteractiveChildData, bubbleData: ChatBubbleData) {
        // Nothing is resent without an internal message id. That id is reused as the action title,
        // while each resend gets a fresh message id.
        val actionTitle = bubbleData.getInternalMessageId() ?: return
        val messageId = MediaUtils.createUniqueId()
        viewModel?.sendInteractiveResponse(uiData, bubbleData, messageId, actionTitle, bubbleData.getMessageData(), isFailedMessageClick = true, formData = null, formResponse = null)
    }

    /**
     * Only a message still in SENDING is switched to FAILED. Anything else is only logged as
     * failing after MQTT success. The status is stored in the spacing config.
     */
    fun markMessageFailed(messageId: String) {
        val window = chatWindow
        val item = window.findMessageById(messageId)
        val msg = item?.second as SeparatorMessageData?
        if (msg?.getSpacingConfig() == MessageStatus.SENDING) {
            val window = chatWindow
            val sending = MessageStatus.SENDING
            val color = ThemeResolver.getStatusTint(sending)
            val hideIcon = ChatConfig.messageInfoConfig?.getShouldHideFailedInfoIcon() == true
            val item = window.findMessageById(messageId)
            item?.let { pair ->
                val message = pair.second as SeparatorMessageData
                // The failure icon is omitted when the config asks to hide it.
                val leftIcon = if (!hideIcon) IconData("E880") else null
                message.setLeftIcon(leftIcon)
                message.setSpacingConfig(MessageStatus.FAILED)
                message.setVerticalSeparatorColor(color)
                // Passing a payload lets the adapter rebind this item partially instead of doing a
                // full rebind.
                window.adapter?.notifyItemChanged(pair.first, ChatEvent.UPDATE_MESSAGE_BODY)
            }
            Analytics.logSendFailure(appEventType = "SEND_MESSAGE_API_FAILED", internalId = msg?.getInternalMessageId(),
                    network = ResourceUtils.isNetworkConnected().toString(), sessionId = chatMode?.toString())
        } else {
            Analytics.logSendFailure(appEventType = "SEND_MESSAGE_API_FAILED_AFTER_MQTT_SUCCESS", internalId = msg?.getInternalMessageId(),
                    network = ResourceUtils.isNetworkConnected().toString(), sessionId = chatMode?.toString())
        }
    }

    override fun onTopicsUpdated(topic: Array<String>) {
        val vm = viewModel ?: return
        val allSubs = vm.subscriber
        val requiredConfigs = vm.initData?.collectMqttConfigs()
        if (requiredConfigs != null) {
            for (config in requiredConfigs) {
                // The counter and loader are touched only after every required MQTT topic is
                // subscribed. If any topic is missing, this callback does nothing. A null config
                // list skips the check.
                if (!ChatSdkState.isSubscribed(allSubs, config.topic)) return
            }
        }
        vm.mqttFailureCount++
        vm.refreshPendingState()
        // The loader is updated only on the first call that gets past the check, because the flag
        // is set below. It receives true only once the counter exceeds 1.
        if (vm.fragment.progressBar2 != null && !vm.subscribeFallbackDone) {
            vm.updateLoaderState(vm.mqttFailureCount > 1)
        }
        vm.subscribeFallbackDone = true
    }

    fun renderAfterDelay(message: MessageBody) {
        val displayDelay = message.getDisplayDelay()
        if (displayDelay != null) {
            val delayMillis = displayDelay.toLong()
            // lifecycleScope cancels this job when the lifecycle is destroyed, so a message still
            // waiting then is never handled. For example, a displayDelay of 1500 shows the message
            // about 1.5 s later.
            val job = lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                handleMessage(message)
            }
            // launch never returns null, so this return is always taken. A delayed message is
            // therefore handled only once, inside the coroutine.
            if (job != null) return
        }
        handleMessage(message)
    }

}
