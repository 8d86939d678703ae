package app.chat2

import actions.HeaderViewHolder
import android.view.View
import android.widget.ProgressBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.analytics3.Analytics
import analytics5.GsonProvider
import app.chat.model3.DynamicNodeTapResponse
import app.chat.model3.MessageBody
import app.chat.model4.ActionType
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.AudioBubbleData
import app.chat.model5.ChatEvent
import app.chat.model5.DocBubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.ReplyData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.TextBubble
import app.chat.model5.TextBubbleData
import app.chat.model5.WebViewBubbleData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.MediaUtils
import app.chat.ui2.ThemeResolver
import app.chat.ui3.ChatDateFormatter
import app.chat.ui3.MessageStatus
import app.chat4.ChatViewModel
import app.mqtt2.ChatEventListener
import app.theme.AppHelper
import app.ui.label.RichTextData
import chat.ui.MessageSectionItem
import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.atom.ZTextView

class ChatFragment : ChatMediaFragment(), ChatScreenView,
    ChatEventListener, HeaderViewHolder.HeaderListener {

    interface Listener

    var viewModel: ChatViewModel? = null

    // Main chat window component
    lateinit var chatWindow: ChatWindow

    lateinit var errorStateBannerProgressBar: ProgressBar

    lateinit var restartChatLink: ZTextView
    // State flags
    var errorBannerVisible: Boolean = false
    lateinit var restartChatProgressBar: ProgressBar

    /**
     * Handles custom data, parsing node information and performing any
     * linked actions or updates.
     *
     * @param customData The custom data to parse.
     * @param messageId The ID of the message to update.
     */
    fun handleCustomData(customData: Any?, messageId: String?) {
        if (customData != null) {
            val websocketMessagePayloadType = object : TypeToken<DynamicNodeTapResponse>() {}.type
            val parsedData = try {
                val gson = GsonProvider.getGson()
                // Converting through a JSON tree lets any object become a DynamicNodeTapResponse.
                // If customData is not a JSON object, asJsonObject throws, the catch logs it and
                // yields null, and that is reported as UNABLE_TO_PARSE_CUSTOM_DATA.
                gson.fromJson<DynamicNodeTapResponse>(gson.toJsonTree(customData).asJsonObject, websocketMessagePayloadType)
            } catch (e: Exception) {
                Analytics.logException(e)
                null
            }

            if (parsedData != null) {
                // Only items with a non-null messageId are collected, so an empty or null items
                // list gives an empty lookup list.
                val list = ArrayList<String>()
                parsedData.items?.forEach {
                    it.messageId?.let{ list.add(it) }
                }

                val analyticsEvent = Analytics.createDetailedEvent().apply {
                    eventName = "CUSTOM_DATA_PARSED"
                    // The first value of the found pair fills the internal message id and the
                    // second fills the page and journey ids. A null viewModel or no match leaves
                    // those fields null.
                    previousPageId = viewModel?.findNodeByIds(list)?.second?.pageId
                    previousJourneyVariableId = viewModel?.findNodeByIds(list)?.second?.journeyVariableId
                    previousInternalMessageId = viewModel?.findNodeByIds(list)?.first
                }
                Analytics.logDetailedEvent("one_support_events",analyticsEvent)

                // Order kept here: session info, then actions, then item rendering, then the
                // message update.
                parsedData.sessionInfo?.let {
                    viewModel?.updateSessionInfo(it)
                }
                parsedData.actions?.let {
                    performActions(it, ActionType.GENERIC_ACTIONABLE)
                }
                parsedData.items?.let {
                    it.forEach {
                        renderAfterDelay(it)
                    }
                }
                // A null messageId skips the update. The body is passed as null, so only the
                // internal id and timestamp are applied.
                messageId?.let {
                    updateMessage(messageId, parsedData.internalMessageId, parsedData.timestamp, null)
                }

            } else {
                val analyticsEvent = Analytics.createDetailedEvent().apply {
                    eventName = "UNABLE_TO_PARSE_CUSTOM_DATA"
                }
                Analytics.logDetailedEvent("one_support_events",analyticsEvent)
            }


        } else {

            val analyticsEvent = Analytics.createDetailedEvent().apply {
                eventName = "CUSTOM_DATA_NOT_FOUND"
            }
            Analytics.logDetailedEvent("one_support_events",analyticsEvent)
        }
    }

    /**
     * Resets any pending state in the view model.
     */
    fun resetPendingState() {
        // Clears the pending flag and any queued actions.
        viewModel?.stateMachine?.update(pending = false, actions = null)
    }

    /**
     * Hides the loader.
     */
    override fun onErrorShown() {
        updateLoader(false)
    }

    /**
     * Updates the content or status of a message in the chat window.
     *
     * @param messageId The ID of the message to update.
     * @param internalMessageId Internal ID used to track this message.
     * @param timestamp Time of the message (used if time label is updated).
     * @param messageBody Updated message content (if any).
     */
    fun updateMessage(messageId: String, internalMessageId: String?, timestamp: Long?, messageBody: MessageBody?) {
        // A non-null body replaces the bubble content. Without one, only the internal id and the
        // time label are changed.
        messageBody?.let {
            val updatedData = viewModel?.messageFactory?.createCollection(it)?.chatCollectionData
            chatWindow.updateMessageBody(messageId, updatedData)
        } ?: run {
            internalMessageId?.let {
                chatWindow.findMessageById(messageId)?.second?.setInternalMessageId(it)
            }
            timestamp?.let { newTimestamp ->
                val timeText = ChatDateFormatter.formatTime(newTimestamp)
                val timeColor = ChatConfig.sdkOptions?.messaging?.outgoingMessage?.timeLabelColor
                val timeLabel = RichTextData(text = timeText, color = timeColor)
                chatWindow.findMessageById(messageId)?.let { (pos, data) ->
                    (data as SeparatorMessageData).setTimeData(timeLabel)
                    (data as SeparatorMessageData).setTimestamp(newTimestamp)
                    // The UPDATE_MESSAGE_BODY payload asks the adapter to bind this item partially
                    // instead of doing a full rebind.
                    chatWindow.adapter?.notifyItemChanged(pos, ChatEvent.UPDATE_MESSAGE_BODY)
                }
            }
        }

        // This runs in both branches. The store is rekeyed from messageId to the internal id. The
        // status is marked failed only when the body's deliveryStatus is "awaiting", and it is
        // never marked read here.
        internalMessageId?.let {
            viewModel?.coreRepository?.messageStore?.replaceMessageId(messageId, internalMessageId)
            updateMessageStatus(messageId, it, false, messageBody?.deliveryStatus == "awaiting")
        }

        messageBody?.let {
            updateMessageContent(messageId, it)
        }
    }

    /**
     * Shows the error banner progress bar only while the error banner is shown.
     */
    fun setErrorBannerVisible(visible: Boolean) {
        errorBannerVisible = visible
        errorStateBannerProgressBar.visibility = if (visible) View.VISIBLE else View.GONE

        // The bar stays visible only if both visible and the live data are true. For example,
        // visible=true with live data false or null ends as GONE. The flag keeps the requested
        // value either way.
        if (viewModel?.errorBannerLiveData?.value == true) {
            return
        }
        errorStateBannerProgressBar.visibility = View.GONE
    }

    /**
     * Updates message delivery/read statuses.
     */
    fun updateMessageStatus(messageID: String?, internalMessageId: String, read: Boolean, failed: Boolean) {
        // Failed takes priority over read.
        when {
            failed -> {
                chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.FAILED, ThemeResolver.getStatusTint(MessageStatus.FAILED))
            }
            read -> {
                chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.READ, ThemeResolver.getStatusTint(MessageStatus.READ))
            }
            else -> {
                val messageByInternalId = chatWindow.findMessageByInternalId(internalMessageId)
                if (messageByInternalId != null) {
                    // Otherwise the current SENT or DELIVERED status is applied again with its
                    // tint. Any other status is left as it is.
                    when ((messageByInternalId.second as SeparatorMessageData).deliveryStatus) {
                        MessageStatus.SENT ->
                            chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.SENT, ThemeResolver.getStatusTint(MessageStatus.SENT))
                        MessageStatus.DELIVERED ->
                            chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.DELIVERED, ThemeResolver.getStatusTint(MessageStatus.DELIVERED))

                        else -> {
                        }
                    }
                } else {
                    // If the internal id is not in the window yet, the message is looked up by its
                    // client id.
                    if (messageID != null) {
                        chatWindow.findMessageById(messageID)?.let { (_, data) ->
                            when ((data as SeparatorMessageData).deliveryStatus) {
                                MessageStatus.SENT ->
                                    chatWindow.updateDeliveryStatus(messageID, MessageStatus.SENT, ThemeResolver.getStatusTint(MessageStatus.SENT))
                                MessageStatus.DELIVERED ->
                                    chatWindow.updateDeliveryStatus(messageID, MessageStatus.DELIVERED, ThemeResolver.getStatusTint(MessageStatus.DELIVERED))

                                else -> {
                                }
                            }
                            // Returns from updateMessageStatus once the message is found by its
                            // client id.
                            return
                        }
                    }
                    if (messageID != null && (chatWindow.findMessageById(messageID)?.second as? SeparatorMessageData)?.deliveryStatus == MessageStatus.FAILED) {
                        // Internal ID not found and the message is marked as failed
                        chatWindow.updateDeliveryStatus(messageID, MessageStatus.SENT, ThemeResolver.getStatusTint(MessageStatus.SENT))
                    }
                }
            }
        }
    }

    /**
     * Shows the restart chat progress bar in place of the restart chat link,
     * or the link again when [visible] is false.
     */
    fun setRestartChatVisible(visible: Boolean) {
        if (visible) {
            restartChatLink.visibility = View.GONE
            restartChatProgressBar.visibility = View.VISIBLE
            // Tints the spinner with the theme colour. SRC_ATOP keeps the drawable's shape.
            restartChatProgressBar.indeterminateDrawable?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    AppHelper.getThemeColor(context),
                    BlendModeCompat.SRC_ATOP))
        } else {
            restartChatLink.visibility = View.VISIBLE
            restartChatProgressBar.visibility = View.GONE
        }
    }

    fun updateMessageContent(messageId: String, messageBody: MessageBody) {
        // Nothing changes until history is loaded and an analytics tracker exists.
        if (AppHelper.getAnalyticsTracker() == null || !ChatConfig.historyLoaded) {
            return
        }
        chatWindow.findMessageById(messageId)?.let { (position, existingData) ->
            val updatedData = viewModel?.messageFactory?.createCollection(messageBody)?.chatCollectionData
            // Only text changes are applied. If neither item is a TextBubble, both sides are null
            // and count as equal, so nothing happens.
            if ((existingData as? TextBubble)?.text?.text != (updatedData as? TextBubble)?.text?.text) {
                val updatedData = (updatedData as? TextBubble)?.text?.let {
                    // Each copy keeps the existing bubble's other fields and swaps in the new
                    // text. Unlisted types give null and are left unchanged.
                    when (existingData) {
                        is AttachmentBubbleData -> existingData.copy(text = it)
                        is AudioBubbleData -> existingData.copy(text = it)
                        is DocBubbleData -> existingData.copy(text = it)
                        is ImageBubbleData -> existingData.copy(text = it)
                        is TextBubbleData -> existingData.copy(text = it)
                        is WebViewBubbleData -> existingData.copy(text = it)
                        else -> null
                    }
                }
                updatedData?.let {
                    chatWindow.adapter?.items?.set(position, it)
                    chatWindow.adapter?.notifyItemChanged(position)
                }
                // The same item is written into every stored section that holds this messageId, so
                // the store matches the adapter.
                updatedData?.let {
                    viewModel?.coreRepository?.messageStore?.sections?.forEach { section ->
                        if (section != null) {
                            val idx = section.chatDataList.indexOfFirst {
                                it.chatCollectionData.messageId == messageId
                            }
                            if (idx != -1) {
                                section.chatDataList[idx] = MessageSectionItem(it, null)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun resetState() {
        // Only sets a flag. No state is cleared here.
        viewModel?.resetRequested = true
    }

    fun sendCustomMessage(text: String, messageQuoteText: ReplyData?, priority: Int?, context: String?) {
        MediaUtils.onSendMessage()
        // A value that is not a List becomes null.
        val chatList = viewModel?.chatListLiveData?.value as? List<*>
        viewModel?.sendCustomMessage(chatList, text, messageQuoteText, context, priority)
    }

    override fun getJourneyId(): String {
        return "ChatMainWindowFragment";
    }
}
