/*
 * Shows a chat conversation as a RecyclerView whose rows live in a MainRendererAdapter, and finds,
 * inserts, updates and scrolls to those rows. appendMessages inserts batches at bubbleAddPosition
 * so a trailing typing bubble stays last. It then either posts a scroll follow-up or counts
 * received messages for the new-message pill, reached through interaction cast to
 * ChatWindowBridge. scrollToBottom resets that count and the pill. The lookups return an adapter
 * index with the item, and the update methods mutate that item in place and call notifyItemChanged
 * with a ChatEvent payload.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatadapter.MainRendererAdapter
import app.chat.ui2.ChatWindowBridge
import app.chat.model5.BubbleSide
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatEvent
import app.chat.model5.ChatItem
import app.chat.model5.ChatWindowPaginationLoaderData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.SystemMessageType1Data
import app.chat.model5.TextBubbleData
import app.chat.model5.TypingBubbleData
import app.chat.model5.ZiaBaseChatBubbleData
import app.chat.ui3.MessageStatus
import app.chat.ui3.ScrollMode
import chat.ui.ChatTask
import chat.ui.PendingScrollTask
import app.alert.data.ColorData
import com.elsator.android.R
import androidx.recyclerview.widget.StaggeredGridLayoutManager as ZStaggeredGridLayoutManager
import java.util.concurrent.atomic.AtomicInteger
import app.config3.LayoutConfigData
import app.recyclerview.spacing.ItemDiffCallback
import app.recyclerview.spacing.VisiblePositionFinder.findFirstVisiblePosition
import app.data.snippet.IdentifiableData
import app.data.snippet.IdentifiableText
import app.chat.model5.ChatMessageData
import app.snippet2.setPaddingFromStyle
import app.config.ConfigMarker

class ChatWindow @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(ctx, attrs, 0) {

    interface Interaction

    /**
     * While true, isAtBottom reports true even when the list could still scroll down.
     */
    var stickToBottom = true
    private val pendingCounter = AtomicInteger(0)
    /**
     * appendMessages sets this to the first insert position of an unconsumed follow-up and clears
     * it on a left swipe.
     */
    var pendingScrollPosition: Int? = null
    var interaction: Interaction? = null

    /**
     * Example: items [A, B, Typing] gives 2, so new rows go before the typing bubble; [A, B] gives
     * 2 as well, appending at the end; a null adapter gives 0.
     */
    private val bubbleAddPosition: Int
        get() {
            val lastItem = universalAdapter?.items?.lastOrNull()

            val newItemIndex = if (lastItem is TypingBubbleData) {
                // if the last item in list is TypingBubble then addPos = totalItems - 1 will push new item
                // to bottom of typing bubble
                universalAdapter?.items?.size?.minus(1) ?: 0
            } else {
                // addPos = totalItems will insert at end
                universalAdapter?.items?.size ?: 0
            }

            return newItemIndex
        }

    val maxSpanCount: Int = 5

    var universalAdapter: MainRendererAdapter? = null

    /**
     * canScrollVertically(1) is false when no content lies below the viewport.
     */
    fun isAtBottom() = !canScrollVertically(1) || stickToBottom

    /**
     * Counts receiver-owned messages appended while the user was scrolled away; scrollToBottom
     * resets it to zero.
     */
    var pendingReceivedCount = 0

    /**
     * Adds the typing bubble only if the last row is not already one, and scrolls to it only when
     * the list is at the bottom.
     */
    fun addTypingBubble(typingBubble: TypingBubbleData) {
        val lastItem = universalAdapter?.items?.lastOrNull()

        // only one typing bubble should be there
        if (lastItem !is TypingBubbleData) {
            universalAdapter?.addItem(typingBubble)
            if (isAtBottom()) {
                // Posted so the scroll runs after the adapter change has been laid out.
                post {
                    this.scrollToPosition((universalAdapter?.itemCount ?: 0) - 1)
                }
            }
        }
    }

    /**
     * Returns the separator messages whose replyData points at the given internal id. A null id
     * gives null, while a null adapter or no match gives an empty list.
     */
    fun findMessagesByKey(inReplyToId: String?): ArrayList<SeparatorMessageData>? {
        if (inReplyToId == null) {
            return null
        }

        return universalAdapter?.items?.mapNotNullTo(ArrayList()) { item ->
            return@mapNotNullTo (item as? SeparatorMessageData)?.takeIf {
                it.replyData?.internalMessageId == inReplyToId
            }
        } ?: ArrayList()
    }

    /**
     * Returns the first separator message with this messageId and its adapter index, or null when
     * there is none. The update methods pass that index to notifyItemChanged.
     */
    fun findMessageById(messageID: String): Pair<Int, SeparatorMessageData>? {
        return universalAdapter?.items?.withIndex()?.firstNotNullOfOrNull { item ->
            return@firstNotNullOfOrNull (item.value as? SeparatorMessageData)?.takeIf {
                it.messageId == messageID
            }?.let {
                item.index to it
            }
        }
    }

    fun findMessageByInternalId(messageID: String): Pair<Int, SeparatorMessageData>? {
        // An empty id returns null without scanning.
        if (messageID == "") return null

        return universalAdapter?.items?.withIndex()?.firstNotNullOfOrNull { item ->
            return@firstNotNullOfOrNull (item.value as? SeparatorMessageData)?.takeIf {
                it.internalMessageId == messageID
            }?.let {
                item.index to it
            }
        }
    }

    /**
     * Does nothing on an empty list, so in that case neither the pending counter nor the
     * scroll-down indicator is touched.
     */
    fun scrollToBottom(
        scrollType: ScrollMode = ScrollMode.NONE
    ) {
        val lastIndex = (universalAdapter?.items?.size ?: 0) - 1
        if (lastIndex >= 0) {
            when (scrollType) {
                ScrollMode.SMOOTH -> {
                    smoothScrollToPosition(lastIndex)
                }
                // Example: firstVisible 100, lastIndex 200 gives diff -100, so it jumps to 190 and
                // smooth-scrolls only the last 10 rows. runCatching swallows any exception, and a
                // null layoutManager means no scroll at all.
                ScrollMode.BETTER_SMOOTH -> {
                    // this code snippet does smooth scrolling even across large no of items
                    runCatching {
                        val layoutManager = this@ChatWindow.layoutManager
                        if (layoutManager != null) {
                            if (layoutManager is LinearLayoutManager ||
                                layoutManager is ZStaggeredGridLayoutManager) {
                                val firstVisible = findFirstVisiblePosition(this@ChatWindow)
                                val diff = firstVisible - lastIndex

                                // scroll to position near last item if it's large scroll
                                val jumpPos = when {
                                    diff > 10 -> lastIndex + 10
                                    diff < -10 -> lastIndex - 10
                                    else -> firstVisible
                                }
                                if (jumpPos != firstVisible) {
                                    layoutManager.scrollToPosition(jumpPos)
                                }

                                // Posted so the smooth scroll starts after the jump has been laid
                                // out.
                                post {
                                    smoothScrollToPosition(lastIndex)
                                }
                            } else {
                                smoothScrollToPosition(lastIndex)
                            }
                        }
                    }
                }
                else -> {
                    scrollToPosition(lastIndex)
                }
            }

            // reset pending counter
            if (pendingReceivedCount > 0) {
                pendingReceivedCount = 0
                (interaction as ChatWindowBridge?)?.withFragment {
                    updateNewMessageAlertPill(0)
                }
            }
            (interaction as ChatWindowBridge?)?.withFragment {
                updateScrollDownIndicatorState(false)
            }
        }
    }

    /**
     * Walks from the end, collecting failed TextBubbleData newest first, and stops at the second
     * receiver-owned text bubble. Example: [R1, F1, R2, F2, F3] yields [F3, F2, F1]. The receiver
     * check comes first, so a failed receiver bubble counts as received, not failed.
     */
    val failedMessages: List<TextBubbleData>
        get() {
            val messages = mutableListOf<TextBubbleData>()
            var oppositeMsgCount = 0
            if (universalAdapter != null) {
                for (i in (universalAdapter?.items?.size ?: 0) downTo 0 step 1) {
                    (universalAdapter?.getItem(i) as? TextBubbleData)?.let { msgData ->
                        when {
                            msgData.owner?.ownerType == BubbleSide.RECEIVER -> {
                                // stop after the second received message
                                if (++oppositeMsgCount >= 2) return messages.toList()
                            }
                            msgData.deliveryStatus == MessageStatus.FAILED -> {
                                messages.add(msgData)
                            }
                        }
                    }
                }
            }
            return messages.toList()
        }

    /**
     * Scans backwards; continue skips rows that are not ChatBubbleData, and the first match is
     * returned, or null if none.
     */
    val lastZiaMessage: ChatBubbleData?
        get() {
            for (i in (universalAdapter?.items?.size ?: 0) - 1 downTo 0 step 1) {
                return (universalAdapter?.getItem(i) as? ChatBubbleData) ?: continue
            }
            return null
        }

    /**
     * Same backward scan as lastZiaMessage, but returns the bubble's internalMessageId.
     */
    val lastZiaMessageQuestionId: String?
        get() {
            for (i in (universalAdapter?.items?.size ?: 0) - 1 downTo 0 step 1) {
                return ((universalAdapter?.getItem(i) as? ChatBubbleData) ?: continue).internalMessageId
            }
            return null
        }

    /**
     * Returns the internalMessageId of the newest receiver-owned separator message, or null if
     * that message is not a ZiaBaseChatBubbleData. It also returns null when a
     * SystemMessageType1Data is met first.
     */
    val lastZiaMessageReceivedQuestionId: String?
        get() {
            if (universalAdapter == null) return null
            for (i in (universalAdapter?.items?.size ?: 0) downTo 0 step 1) {
                if ((universalAdapter?.getItem(i) as? SeparatorMessageData)?.owner?.ownerType == BubbleSide.RECEIVER) {
                    return ((universalAdapter?.getItem(i) as? SeparatorMessageData) as? ZiaBaseChatBubbleData)?.internalMessageId
                }
                if (universalAdapter?.getItem(i) is SystemMessageType1Data) {
                    return null
                }
            }
            return null
        }

    /**
     * Finds the last bubble whose interactive options are visible. A missing visibility counts as
     * hidden, and the match is then cast to ChatMessageData.
     */
    val lastZiaMessageWithVisibleOptions: ChatMessageData?
        get() {
            return universalAdapter?.items?.findLast {
                (it as? ChatBubbleData)
                    ?.interactiveChildOptions
                    ?.visibility
                    ?: false
            } as? ChatMessageData
        }

    /**
     * True when the first row is the pagination loader.
     */
    val paginationLoaderVisibility: Boolean
        get() = universalAdapter?.getItem(0) is ChatWindowPaginationLoaderData

    /**
     * Find and update the message at real time with new delivery status
     *
     * @param messageID The message id
     * @param deliveryStatus The new delivery status from ENUM
     * @param strokeColor The color data you want to update
     */
    fun updateDeliveryStatus(messageID: String, deliveryStatus: MessageStatus?, strokeColor: ColorData?) {
        // Returns silently when no message has this id.
        val (index, messageData) = findMessageById(messageID) ?: return

        (messageData as SeparatorMessageData).deliveryStatus = deliveryStatus
        (messageData as SeparatorMessageData).deliveryStatusColor = strokeColor

        // The payload reaches onBindViewHolder, so the adapter can rebind only the status instead
        // of the whole row.
        universalAdapter?.notifyItemChanged(index, ChatEvent.UPDATE_DELIVERY_STATUS)
    }

    /**
     * Find and update the message at realtime with new delivery status
     *
     * @param internalMessageId The internal message id
     * @param deliveryStatus The new delivery status from ENUM
     * @param strokeColor The color data you want to update
     */
    fun updateDeliveryStatusByInternalId(
        internalMessageId: String,
        deliveryStatus: MessageStatus?,
        strokeColor: ColorData?
    ) {
        val (index, messageData) = findMessageByInternalId(internalMessageId) ?: return

        (messageData as SeparatorMessageData).deliveryStatus = deliveryStatus
        (messageData as SeparatorMessageData).deliveryStatusColor = strokeColor

        universalAdapter?.notifyItemChanged(index, ChatEvent.UPDATE_DELIVERY_STATUS)
    }

    /**
     * A null payload is ignored. copyFrom mutates the existing item, so its index and identity in
     * the list stay the same.
     */
    fun updateMessageBody(messageID: String, updatedPayload: SeparatorMessageData?) {
        if (updatedPayload is SeparatorMessageData) {
            val (index, messageData) = findMessageById(messageID) ?: return

            (messageData as SeparatorMessageData).copyFrom(updatedPayload)

            universalAdapter?.notifyItemChanged(index, ChatEvent.UPDATE_MESSAGE_BODY)
        }
    }

    fun appendMessages(messageList: ArrayList<ChatMessageData>, isLeftSwipe: Boolean) {
        val addPos = bubbleAddPosition

        // bubble just before the insert position
        val firstBubble = (universalAdapter?.getItem(addPos - 1)) as? ChatItem

        firstBubble?.let {
            post(
                ChatTask(
                    adapterData = messageList,
                    chatData = it,
                    chatWindow = this,
                    position = addPos - 1,
                )
            )
        }

        // follow up with a scroll only when at the bottom or on left swipe
        var canFollowup = isAtBottom() || isLeftSwipe

        universalAdapter?.insertItems(addPos, messageList)

        if (canFollowup) {
            // A left swipe clears the stored position. Otherwise the earliest unconsumed one is
            // kept: batches inserted at 5 and then 8 leave it at 5.
            if (isLeftSwipe) {
                pendingScrollPosition = null
            } else {
                if (pendingScrollPosition == null) {
                    pendingScrollPosition = addPos
                }
            }
            // Posted so the follow-up scroll runs after the inserted rows are laid out.
            post(PendingScrollTask(this, addPos, 0))
        } else {
            // count received messages for the new message alert pill
            messageList.forEach {
                val incomingMessage = (it as? SeparatorMessageData)
                val isReceiver = incomingMessage?.owner?.ownerType == BubbleSide.RECEIVER
                if (isReceiver) {
                    pendingReceivedCount += 1
                }
            }
            // Copied into a val so the lambda uses the count as of this call.
            val receivedCount = pendingReceivedCount
            (interaction as ChatWindowBridge?)?.withFragment {
                updateNewMessageAlertPill(receivedCount)
            }
        }
    }

    /**
     * Separator messages match by messageId, IdentifiableText rows by id and text, and anything
     * else by equals. For contents, only four separator fields are compared, and every other pair
     * counts as unchanged.
     */
    inner class MessageDiffCallback : ItemDiffCallback<ChatMessageData>() {
        override fun areItemsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean {
            return if (oldItem is SeparatorMessageData && newItem is SeparatorMessageData) {
                oldItem.messageId == newItem.messageId
            } else if (oldItem is IdentifiableText && newItem is IdentifiableText) {
                (oldItem as IdentifiableData).id == (newItem as IdentifiableData).id && oldItem.text == newItem.text
            } else {
                oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean {
            if (oldItem is SeparatorMessageData && newItem is SeparatorMessageData) {
                if (oldItem.timestamp != newItem.timestamp) {
                    return false
                }
                if (oldItem.deliveryStatus != newItem.deliveryStatus) {
                    return false
                }
                if (oldItem.isLastMessageInCollection != newItem.isLastMessageInCollection) {
                    return false
                }
                if (oldItem.isLastMessageInWindow != newItem.isLastMessageInWindow) {
                    return false
                }
            }

            return true
        }
    }

    /**
     * The padding argument is a dimension resource id, not pixels. Top padding is always
     * sushi_spacing_macro, and bottom padding falls back to dimen_0 when nothing is pending.
     */
    fun applyBottomPadding(hasPendingMessage: Boolean, paddingForPendingMessage: Int = R.dimen.sushi_spacing_extra) {
        val bottomPadding = if (hasPendingMessage) paddingForPendingMessage else R.dimen.dimen_0
        setPaddingFromStyle(
            LayoutConfigData(
                paddingTop = R.dimen.sushi_spacing_macro,
                paddingBottom = bottomPadding
            )
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
