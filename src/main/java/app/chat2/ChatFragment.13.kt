package app.chat2

import android.view.View
import androidx.activity.ComponentActivity
import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import app.zalvozo.ChatSdkInit
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatStatus
import app.chat.model5.QuickPillsItemData
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import chatui.ParticipantUtils
import app.chat.ui3.ChatUiUtils
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import analytics5.ChatSdkState
import analytics5.JsonUtils
import header.ChatHeader
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.chat.model4.ActionType
import app.chat.model3.BlueTickMessage
import app.chat.model3.BottomSheetDataTypeV1
import app.chat.model3.ChatBaseAction
import model.CustomMqttData
import app.chat.model3.MessageBody
import app.chat.model3.MessageClientIdActionItemData
import app.chat.model3.MqttMessageData
import app.chat.model3.MqttTypingEvent
import app.chat.model3.QuickReplyPillsActionContent
import model.SessionInfo
import app.mqtt2.ChatEventListener
import app.ui.radiobutton.RadioButton3Data
import snippet.bindRichText
import snippet.getTextSizeType
import app.snippet.model.SnippetItemListResponse
import app.theme.AppHelper
import app.chat4.ChatViewModel
import kotlin.math.ceil

  class ChatFragment : ChatMediaFragment(), ChatScreenView,
    ChatEventListener, ChatHeader.HeaderListener {

    interface Listener

    var viewModel: ChatViewModel? = null

    lateinit var chatWindow: ChatWindow
    lateinit var quickPills: QuickPillsSnippet

    var activeInputSnippet: com.zomato.chatsdk.chatuikit.snippets.b? = null

    var isFirstLoad = true

    var retryLayout: ChatSDKNoContentView? = null
    var errorBanner: ErrorStateBannerView? = null
    var footerText: ZTextView? = null

    fun handleMessage(messageBody: MessageBody) {
        // A message missing either id is dropped before anything else runs.
        val messageId = messageBody.messageId ?: return
        val internalId = messageBody.internalMessageId ?: return

        // Remember the latest internal message id
        viewModel?.let { it.repository.latestMessageId = internalId }

        // 1) Short-circuit: already in store
        if (viewModel?.repository?.messageIdStore?.isProcessed(messageId) == true) {
            viewModel?.let { vm ->
                val body = vm.messageMapper.toSectionItem(messageBody)?.chatCollectionData
                chatWindow.l(messageId, body)
                vm.repository.messageIdStore.linkInternalId(messageId, internalId)

                updateMessageStatus(
                    messageBody.messageId,
                    internalId,
                    messageBody.isReadByAll == true,
                    (messageBody.deliveryStatus == "awaiting")
                )
                updateMessageContent(messageId, messageBody)
            }
            return
        }

        // 2) Update the message already shown in the chat window
        chatWindow.e(messageId)?.let {
            val body = viewModel?.messageMapper?.toSectionItem(messageBody)?.chatCollectionData
            chatWindow.l(messageId, body)
            viewModel?.repository?.messageIdStore?.linkInternalId(messageId, internalId)

            updateMessageStatus(
                messageBody.messageId,
                internalId,
                messageBody.isReadByAll == true,
                (messageBody.deliveryStatus == "awaiting")
            )
            updateMessageContent(messageId, messageBody)
            return
        }

        // 3) Not shown yet: hide the options of the last message showing them, then hand the message to the view model
        if (AppHelper.analyticsTracker != null && ChatConfig.isLiveUpdatesEnabled) {
            val lastVisibleLayout = chatWindow.lastZiaMessageWithVisibleOptions
            val visibleMessageId = (lastVisibleLayout as? ChatBubbleData)?.internalMessageId
            if (visibleMessageId != null) {
                viewModel?.liveUpdateStatus?.value = Pair(visibleMessageId, ChatStatus.GONE)
            }
        }
        // The view model gets the message only when neither earlier branch returned.
        viewModel?.updateMessageStatusFor(messageBody)
    }
    fun refreshActionStates(message: MessageClientIdActionItemData) {
        updateSwitchParticipant(message.clientId, message.title, message.chatBubbleTitle)
        // Without a sending client nothing is reselected, although the switch-participant update
        // above has already run.
        val sendDataId = viewModel?.sendingClientData?.clientId ?: return

        val content = viewModel?.titleItemBinding?.chatAction?.content as? BottomSheetDataTypeV1 ?: return
        val radioSnippet = content.snippetList?.find { it.id == message.snippetId }
        val listResponse = (radioSnippet?.snippetData as? SnippetItemListResponse) ?: return

        val radios = listResponse.items?.mapNotNull { it as? RadioButton3Data }
            ?.toMutableList() ?: return

        radios.forEach { radio ->
            val clientId = (radio.clickAction?.data as? MessageClientIdActionItemData ?: return@forEach).clientId
            // The RadioButton3Data objects are the ones held by listResponse, so changing the flag
            // here changes the bottom sheet data in place. Exactly one radio ends up selected when
            // its clientId matches.
            radio.isDefaultSelected = clientId == viewModel?.sendingClientData?.clientId
        }
    }

    override fun onMqttEvent(message: String) {
        // Unparseable text gives null, which falls to the unsupported-event log with a null type.
        val mqttData: MqttMessageData? = JsonUtils.fromJson(MqttMessageData::class.java, message)

        when (mqttData?.type) {
            "session" -> {
                (mqttData.data as? SessionInfo)?.let { sessionInfo ->
                    viewModel?.updateSessionInfo(sessionInfo)
                }
            }

            "custom" -> {
                (mqttData.data as? CustomMqttData)?.let { customData ->
                    customData.messages?.let { list ->
                        list.forEach { messageBody ->
                            renderAfterDelay(messageBody)
                        }
                    }
                    // Messages are scheduled first, then session info is applied, then actions
                    // run.
                    customData.sessionInfo?.let { sessionInfo ->
                        viewModel?.updateSessionInfo(sessionInfo)
                    }

                    customData.actions?.let {
                        performActions(it,ActionType.GENERIC_ACTIONABLE)
                    }
                }

            }

            "callbackUnreadMessage" -> {
            }

            "callbackSession" -> {

            }

            "event" -> {

            }
            "updateMessage" -> {
                (mqttData.data as? MessageBody)?.let {
                    it.messageId?.let { id ->
                        val body = viewModel?.messageMapper?.toSectionItem(it)?.chatCollectionData
                        chatWindow.l(id, body)
                    }
                }
            }

            "message" -> {
                (mqttData.data as? MessageBody)?.let { msg ->
                    renderAfterDelay(msg)

                    Analytics.postTable(
                        table = Analytics.createEvent().apply {
                            eventName="MQTT_MESSAGE_BUBBLE_RECEIVED"
                            metadata = AnalyticsLogParams(
                                mqttClientId = ChatSdkState.mqttInitData?.mqttClientId,
                                messageId = msg.messageId,
                                internalMessageId = msg.internalMessageId
                            ).toMap()

                        }
                    )
                }
            }

            "blueTickMessages" -> {
                (mqttData.data as? BlueTickMessage)?.let {
                    // Blue ticks carry only an internal id, so the status is updated with a null
                    // messageId and marked read.
                    it.internalMessageId?.let { internalId ->
                        updateMessageStatus(null, internalId, true, false)
                    }
                }
            }

            "typingEvents" -> {
                (mqttData.data as? MqttTypingEvent)?.let {
                    // Typing events are ignored during the first load and when polling is off.
                    if (ChatConfig.isPollingEnabled && !isFirstLoad) {
                        // This return exits onMqttEvent, not just the lambda; nothing follows the
                        // when, so it has the same effect.
                        val inputSnippet = activeInputSnippet ?: return
                        if (inputSnippet.p?.visibility == View.VISIBLE) return
                        // Ignore own typing by comparing with sending participant
                        if (ParticipantUtils.matchesCurrentUser(it.clientId, it.userId)) return
                        if (it.type == "start") {
                            activeInputSnippet?.apply {
                                val builder = StringBuilder()
                                    .append(it.name?.split(' ')?.first() ?: "")
                                    .append(" <regular-300|")
                                // Falls back to ChatSdkInit.appContext when the held reference is
                                // cleared. If neither is available, the label is empty.
                                val appContext = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
                                val typingLabel = appContext?.resources?.getString(R.string.chat_sdk_is_typing) ?: ""
                                var data  = RichTextData(
                                    text = androidx.compose.foundation.layout.a_2.l('>', typingLabel, builder)
                                )
                                // Removing K before posting it again keeps a single pending post,
                                // so each start event restarts the z delay.
                                removeCallbacks(K)
                                n.bindRichText(
                                    LabelSpec.fromSource(
                                        23,
                                        data,
                                        textColorAttrResId = R.attr.color_text_tertiary,
                                        textColorResId = R.color.sushi_grey_600
                                    )
                                )
                                o?.visibility = View.VISIBLE
                                postDelayed(K, z)
                            }
                        } else if (it.type == "end") {
                            // Type values other than "start" and "end" are ignored.
                            activeInputSnippet?.o?.visibility = View.GONE}
                    }
                }
            }


            "actions" -> {
                mqttData.data?.let { data ->
                    val list = data as? List<*>
                    list?.let {
                        val baseList = it.filterIsInstance<ChatBaseAction>()
                        performActions(baseList, ActionType.GENERIC_ACTIONABLE)
                    }
                }
            }

            "callbackAgainButton" -> {
            }

            // Unknown or missing event type
            else -> Analytics.logUnsupportedEvent("UNSUPPORTED_MQTT_EVENT", eventType = mqttData?.type)
        }

    }

    override fun onHeaderAction() {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    fun renderQuickPills(content: QuickReplyPillsActionContent) {
        // The "hidden" status hides the bar and skips building items.
        if (content.status == "hidden") {
            setQuickPillsVisible(false)
            return
        }

        val items = content.pills?.mapNotNull { m ->
            val btn = m.button
            val action = m.action
            if (btn == null || action == null) null else QuickPillsItemData(btn, action)
        }?.takeIf { it.isNotEmpty() }

        if (items != null) {
            val maxLineCount = content.maxDisplayLines
            val maxWidth = content.shouldSetMaxWidth
            addToQuickPills(items,maxLineCount,maxWidth)
        } else {
            setQuickPillsVisible(false)
        }
    }

    private fun addToQuickPills(
        items: List<QuickPillsItemData>,
        maxLineCount: Int? = null,
        setMaxWidth: Boolean? = null
    ) {

        quickPills.apply {
            val adapter = a
            val displayItems = items as ArrayList<QuickPillsItemData>
            val currentMaxLineCount = c

            adapter.clearItems()
            d.scrollToPosition(0)

            // Only an explicit false lets pills take up to 90% of the screen width
            if (setMaxWidth != false) {
                // Starts at 1, so pills get at least one line unless the limit is lower.
                var maxLinesInItem = 1

                // A null maxLineCount keeps the value quickPills already holds.
                val maxLinesToShow = if (maxLineCount != null) maxLineCount else currentMaxLineCount

                displayItems.forEach { item ->
                    val btn =
                        ZButton(
                            context,
                            null,
                            14
                        ).apply {
                            f(item.buttonData.apply {
                                // Sets the default on the item's own buttonData, so "outline"
                                // stays on the item after this call.
                                type = type ?: "outline"
                            })
                            ChatUiUtils.setButtonTextStyle(this, item.buttonData.font?.getTextSizeType() ?: 13)
                            compoundDrawablePadding = ChatUiUtils.spacingMicro
                            maxWidth = (ChatUiUtils.getScreenWidth(context) * 0.30f).toInt()

                            // Measures with an unspecified spec, so the measured width comes from
                            // the content and the 30% screen-width cap set just above.
                            measure(0, 0)
                            // Round the width up to whole segments of the screen width
                            val minSegment = ChatUiUtils.getScreenWidth(context) / 8.5f
                            val actualWidth = measuredWidth + AppHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro).times(2)
                            // Widths snap up to whole segments of one 8.5th of the screen. On a
                            // 1080 px screen a segment is about 127.06 px; a pill measuring 200 px
                            // plus 2 × 4 px spacing (if the dimension is 4 px) needs ceil(208 /
                            // 127.06) = 2 segments, so it is set to 254 px.
                            val requiredSegments = ceil((actualWidth) / minSegment)
                            val finalWidth = (requiredSegments * minSegment).toInt()
                            setWidth(finalWidth)
                            item.width = finalWidth
                            // Measures again after the width change so that lineCount reflects the
                            // final width.
                            measure(0,0)
                            
                        }


                    // Keeps the tallest pill's line count; every pill then gets the same value.
                    if (btn.lineCount > maxLinesInItem) {
                        maxLinesInItem = btn.lineCount
                    }
                }

                // Uses the tallest count, capped at maxLinesToShow. With pills of 1, 3 and 2 lines
                // and a limit of 2, all three get 2 lines. A limit of 0 or less is applied as
                // given.
                displayItems.forEach {
                    it.lines =
                        if (maxLinesInItem > maxLinesToShow) maxLinesToShow else maxLinesInItem
                }
            } else {
                // This branch caps width at 90% of the screen and does no segment rounding, so
                // item.width is left unchanged.
                var maxLinesInItem = 1

                val maxLinesToShow = if (maxLineCount != null) maxLineCount else currentMaxLineCount

                displayItems.forEach { item ->
                    val btn =
                        ZButton(
                            context,
                            null,
                            14
                        ).apply {
                            f(item.buttonData.apply {
                                type = type ?: "outline"
                            })
                            compoundDrawablePadding = ChatUiUtils.spacingMicro
                            maxWidth = (ChatUiUtils.getScreenWidth(context) * 0.90f).toInt()
                            ChatUiUtils.setButtonTextStyle(this, item.buttonData.font?.getTextSizeType() ?: 13)

                            measure(0, 0)
                        }


                    if (btn.lineCount > maxLinesInItem) {
                        maxLinesInItem = btn.lineCount
                    }
                }

                displayItems.forEach {
                    it.lines =
                        if (maxLinesInItem > maxLinesToShow) maxLinesToShow else maxLinesInItem
                }

            }

            adapter.replaceItems(displayItems)

        }

        // The bar is shown only after the adapter holds the new items.
        setQuickPillsVisible(true)
    }


}
