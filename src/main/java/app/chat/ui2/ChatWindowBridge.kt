/*
 * Routes callbacks from the chat window's input snippets, bubbles and list snippets to a
 * ChatFragment that is held only through a weak reference, so most handlers do nothing once that
 * fragment is gone. Nearly every override goes through withFragment, which runs its block with the
 * fragment as receiver and works through the fragment's view model, active input snippet or chat
 * window adapter. A few handlers do more of the work here: they open the HTML web view screen,
 * open a map for a location bubble, and look up cached media or start its download. The largest
 * part expands and collapses a grouped snippet list inside the adapter. It keeps the repository's
 * expanded flag, the collapsible button row and the revealed rows in step.
 */
package app.chat.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.chat.model.AttachmentType
import app.chat.model.ChatGenericMediaData
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model5.AudioBubbleData
import app.chat.model5.BubbleContentMarker
import app.chat.model5.DocBubbleData
import app.chat.model5.ImageData
import app.chat.model5.KeyedPath
import app.chat.model5.MediaState
import app.chat.model5.ReplyData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.WebViewBubbleData
import app.chat.ui.AudioPlayerView
import app.chat.ui.BaseChatBubble
import app.chat.ui.BaseJourneyMessageView
import app.chat.ui.ChatMediaView
import app.chat.ui.ChatTextBubble
import app.chat.ui.DocBubbleView
import app.chat.ui.ImageBubbleView
import app.chat.ui.JourneyMessageView
import app.chat.ui.JourneyResponseMessageView
import app.chat.ui.PaginationLoaderView
import app.chat.ui.RichTextBubbleSnippet
import app.chat.ui.SnippetInteraction
import app.chat.ui3.ChatUiUtils
import app.chat.model5.MediaType
import app.chat2.ChatFragment
import app.chat2.ChatFragmentHandler
import app.chat2.UnreadScrollAction
import chatadapter.MainRendererAdapter
import app.zalvozo.ChatSdkInit
import app.chatbubble.BubbleActionsView
import app.mqtt.MqttClientHolder
import app.checkbox.CheckboxSnippetView
import app.checkbox.ZCheckboxSnippetData
import app.imagetext.ImageTextSnippetView
import app.rating2.SnippetConfigData
import app.snippet.model.SnippetItemListResponse
import app.snippet2.onLayoutReady
import app.zbutton.ZCollapsibleButtonRendererData
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.WebViewActivity
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet.TypingStatus
import androidx.room.support.ChatFragmentCallbackDispatcher
import app.dispatch.ActionDispatcher
import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.ZCheckboxSnippet
import popup.ui.CollapsibleButtonActionListener
import snippets.ImageTextSnippetType30
import java.lang.ref.WeakReference
import java.util.Locale
import chat.adapters.AudioBubbleDelegate
import app.chat4.DownloadViewModel
import kotlin.jvm.internal.Ref

class ChatWindowBridge(
    mainFragment: ChatFragment
) : ChatWindow.Interaction,
    ChatInputSnippet.ChatInputInteraction,
    TicketInputSnippet.Interaction,
    BaseChatBubble.ChatBubbleListener,
    PaginationLoaderView.Interaction,
    ChatTextBubble.Listener,
    BaseJourneyMessageView.ChatBubbleListener,
    ChatMediaView.MediaInteraction,
    ImageBubbleView.ImageBubbleInteraction,
    AudioPlayerView.Interaction,
    BubbleActionsView.Listener,
    DocBubbleView.Interaction,
    CollapsibleButtonActionListener,
    ImageTextSnippetType30.InteractionListener,
    ImageTextSnippetView.Interaction,
    RichTextBubbleSnippet.Interaction,
    CheckboxSnippetView.Listener,
    ZCheckboxSnippet.SelectionListener,
    SnippetInteraction,
    JourneyMessageView.JourneyMessageListener,
    JourneyResponseMessageView.JourneyResponseMessageListener,
    actions.TitleViewHolder.Listener {

    /**
     * A weak reference, so this listener, which is passed to many views, does not keep the
     * fragment alive after it is destroyed.
     */
    override val fragmentRef = WeakReference(mainFragment)

    /**
     * Runs the block with the live fragment as receiver. If the fragment has been collected, the
     * call silently does nothing and the overrides that use it return Unit.
     */
    fun withFragment(block: ChatFragment.() -> Unit) {
        fragmentRef.get()?.block()
    }

    // region ChatInteraction

    override fun sendText(textMessage: String, reply: ReplyData?) =
        withFragment { sendCustomMessage(textMessage, reply, null, null) }

    /**
     * The argument 6 is passed as it stands to the dispatcher, together with the text, the reply
     * and the icon type.
     */
    override fun sendTextWithIcon(textMessage: String, reply: ReplyData?, iconType: ChatInputSnippet.RightIconType) =
        withFragment { ChatFragmentCallbackDispatcher(textMessage, reply, 6, iconType).invoke(this) }

    override fun sendFile(iconType: AttachmentType, textMessage: String, reply: ReplyData?) =
        withFragment { ChatFragmentCallbackDispatcher(iconType, textMessage, reply).invoke(this) }

    override fun onLeftButtonClicked(textMessage: String, reply: ReplyData?) =
        withFragment { ActionDispatcher(textMessage, reply, 21).invoke(this) }

    override fun onBubbleActionClicked(chatBubble: SeparatorMessageData) =
        withFragment { onBubbleClicked(chatBubble) }

    override fun onBubbleRetryClicked(chatBubble: SeparatorMessageData) =
        withFragment { resendFailedMessages(chatBubble) }

    /**
     * Fills the active input's reply area from the tapped bubble. Nothing happens when there is no
     * active input snippet.
     */
    override fun onBubbleReplyClicked(chatBubble: SeparatorMessageData) =
        withFragment { activeInputSnippet?.setReplyContainer(MessageMapper.buildReplyData(chatBubble, true)) }

    override fun onScaleChanged(item: SeparatorMessageData, progress: Float) =
        withFragment { updateBubbleProgress(item, progress) }

    override fun onSnippetClicked(data: ChatTextSnippetType3Data) = Unit

    override fun onAudioSelected(audioData: BubbleContentMarker) =
        withFragment {
            // An audio message started playing: every other audio bubble pauses.
            val played = audioData as? AudioBubbleData ?: return@withFragment
            // Each AudioBubbleData row is sent a partial update carrying the played bubble, and
            // that includes the played bubble itself. Rows are re-bound with the payload rather
            // than fully redrawn. Other row types are left alone.
            chatWindow.universalAdapter?.let { adapter ->
                adapter.items.forEachIndexed { index, item ->
                    if (item is AudioBubbleData) adapter.notifyItemChanged(index, AudioBubbleDelegate.Payload.PlayedAudioPayload(played))
                }
            }
        }

    override fun onAttachmentClick(
        url: String,
        view: View,
        transitionName: String,
        mediaType: MediaType,
        fileName: String?
    ) = withFragment {
        // Videos are opened by URL in a separate fragment after the keyboard is hidden. Every
        // other media type opens the expanded image view with a shared element transition.
        if (mediaType == MediaType.VIDEO) {
            ChatUiUtils.hideKeyboardForFragment(this, context)
            // This cast assumes the host activity is ChatSDKMainActivity; any other host would
            // throw ClassCastException here.
            activity?.let { (it as ChatSDKMainActivity).openUrlFragment(null, url, fileName) }
        } else
            openExpandedImage(view, url, transitionName)
    }

    override fun scrollToBottom() = withFragment {}

    override fun onMessageChanged(internalMessageId: String) =
        withFragment { viewModel?.markMessageRead(internalMessageId) }

    override fun showActionDialog(
        fileName: String?,
        path: String,
        cacheKey: String?
    ) = withFragment {
        // The download is started through the view model with the path, the cache key and the
        // optional file name.
        viewModel?.launchWithDefaults(path, cacheKey, fileName)
    }

    override fun onTypingStatusChanged(status: TypingStatus) = withFragment {
        // Typing status is published only when an MQTT typing topic is configured in the init
        // data.
        val topic = viewModel?.initData?.typingMqttConfig?.topic
        if (topic != null) {
            val statusLabel = when (status) {
                TypingStatus.START -> "start"
                TypingStatus.END   -> "end"
            }
            // QoS falls back to 0 when none is configured, and nothing is published when no MQTT
            // client exists.
            MqttClientHolder.client?.publish(topic, statusLabel, viewModel?.initData?.typingMqttConfig?.qos ?: 0)
        }
    }

    // endregion

    // region ChatInteractions

    fun openUniversalHtmlPage(htmlPageDataForSnippet: WebViewBubbleData?) {
        val fragment = fragmentRef.get() ?: return
        // The screen is not launched unless the fragment is attached and its activity is still
        // live, so a tap that arrives during teardown is dropped.
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val context = fragment.context
        val htmlContent = htmlPageDataForSnippet?.htmlString
        val headerText = htmlPageDataForSnippet?.owner?.ownerName?.text

        val intent = Intent(context, WebViewActivity::class.java).apply {
            // Each extra is added only when its value is non-null, so a missing page or owner name
            // just leaves that extra out.
            htmlContent?.let { putExtra("HTML_CONTENT", it) }
            headerText?.let {
                putExtra(
                    "HEADER_TEXT",
                    ResourceUtils.getFormattedString(R.string.chat_message_from, it)
                )
            }
        }

        val ctx = fragment.context
        if (ctx != null) {
            ContextCompat.startActivity(ctx, intent, null)
        }
    }


    override fun saveLocalPath(cachePath: String, navigationRequest: String?) {
        // When a navigation request is given, that value is opened as the PDF instead of the
        // cached path.
        if (navigationRequest != null) {
            withFragment { openPdf(navigationRequest) }
            return
        }
        fragmentRef.get()?.openPdf(cachePath)
    }

    override fun resolveText(key: String): String? =
        DownloadViewModel.findCachedFile(key)

    override fun resolveSenderInfo(
        cacheData: KeyedPath,
        fileName: String?
    ): Pair<String?, Boolean?>? {
        val fragment = fragmentRef.get() ?: return null
        // A file already in the cache is returned as (path, false) and no download is started.
        val resolved = DownloadViewModel.findCachedFile(cacheData.key)
        if (resolved != null) return resolved to false
        var trigger = false
        // Whether to download automatically depends on the bubble's type, and each of the three
        // types has its own AppConfig flag. Any other KeyedPath is never downloaded from here.
        when (cacheData) {
            is AudioBubbleData       -> trigger = AppConfig.typingEnabled
            is DocBubbleData         -> trigger = AppConfig.contactsEnabled
            is ChatGenericMediaData  -> trigger = AppConfig.readReceiptsEnabled
        }
        if (trigger) {
            fragment.viewModel?.launchWithDefaults(cacheData.path, cacheData.key, fileName)
            // (null, true) tells the caller that a download has just been started. (null, false)
            // means the file is not cached and no download was started.
            return null to true
        }
        return null to false
    }


    // endregion

    fun openImageBubble(view: View?, transitionName: String, imageBubbleData: ImageData) {
        when (imageBubbleData.imageNetworkState) {
            MediaState.LOCATION -> {
                val latitude  = imageBubbleData.locationLatitude
                val longitude = imageBubbleData.locationLongitude
                val ctx       = ChatSdkInit.appContext ?: return

                // Locale.ENGLISH keeps a dot as the decimal mark whatever the device locale is.
                // For example, latitude 12.5 becomes "12.500000", since %f gives six decimals.
                val mapsUrl = String.format(
                    Locale.ENGLISH,
                    "https://maps.google.com/maps?daddr=%f,%f&dirflg=%s",
                    latitude, longitude, "d"
                )

                val googleMapsIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(mapsUrl)
                ).apply {
                    // This first intent targets the maps app's activity directly.
                    // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                    // application context, not an activity.
                    setClassName(
                        "com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity"
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                try {
                    ctx.startActivity(googleMapsIntent)       // native Maps app
                } catch (_: Throwable) {
                    try {
                        val fallback = Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl))
                        ctx.startActivity(fallback)           // any app that can open the maps URL
                    } catch (_: Throwable) {
                        Toast.makeText(ctx, "Please install a maps application", Toast.LENGTH_LONG).show()
                    }
                }
                Unit
            }
            // Images still waiting to download or upload open the expanded view. A null image URL
            // becomes an empty string.
            MediaState.TO_BE_DOWNLOADED, MediaState.TO_BE_UPLOADED   -> withFragment { openExpandedImage(view, imageBubbleData.image.url.orEmpty(), transitionName) }
        }
    }

    override fun onInteraction(result: ZCheckboxSnippetData?) {
        //do nothing
    }


    override fun onInteraction(data: ZCollapsibleButtonRendererData?) = toggleMessageGroup(data)

    fun toggleMessageGroup(data: ZCollapsibleButtonRendererData?) {
        val fragment = fragmentRef.get() ?: return
        // The collapsible button's clickAction hint serves as the key into the repository's task
        // map. Without it there is nothing to toggle.
        val snippetId = data?.clickAction?.hint ?: return

        val vm = fragment.viewModel ?: return
        // A missing task or a missing flag counts as collapsed, so the first tap always expands.
        val isExpanding = !(vm.repository.tasks[snippetId]
            ?.snippetResponseData
            ?.layoutConfig
            ?.isExpanded ?: false)

        if (isExpanding) {
            /* ---------- EXPAND ---------- */

            val snippet = vm.repository.tasks[snippetId]?.snippetResponseData
            val separator = (snippet?.data as? SnippetItemListResponse<*>)?.itemSeparator
            val allItems = (snippet?.data as? SnippetItemListResponse<*>)?.items
            var items: List<Any>? = null
            // Expanding needs the snippet, its item list and a collapsedCount. Only the items
            // after the first collapsedCount are revealed. For example, with collapsedCount 2 and
            // 5 items, items 2 to 4 are revealed.
            if (snippet != null && allItems != null && snippet.layoutConfig?.collapsedCount != null) {
                // If collapsedCount already covers all the items, there is nothing to reveal. The
                // flag stays false and the method returns at the null check below.
                if (snippet.layoutConfig?.collapsedCount!! < allItems.size) {
                    snippet.layoutConfig?.isExpanded = true
                    items = allItems.subList(snippet.layoutConfig?.collapsedCount ?: 0, allItems.size)
                    if (separator != null) {
                        // a separator goes before each revealed item
                        val withSeparators = ArrayList<Any>()
                        for (entry in items) {
                            // With a separator, the 3 revealed items above become six rows:
                            // separator, item, separator, item, separator, item.
                            SnippetMapper.addButtonItem(withSeparators, separator)
                            withSeparators.add(entry)
                        }
                        items = withSeparators
                    }
                }
            }
            if (items == null) return

            val adapter: MainRendererAdapter? = fragment.chatWindow.universalAdapter

            /* find the collapsible shown in the list */
            val btn = adapter?.items?.firstOrNull {
                // The button row is found by its hint, the same key used for the repository
                // lookup.
                it is ZCollapsibleButtonRendererData && it.clickAction?.hint == snippetId
            } as? ZCollapsibleButtonRendererData ?: return

            btn.isExpanded = true

            fragment.chatWindow.universalAdapter?.let { updated ->
                val list = updated.items
                if (list.isNotEmpty()) {
                    val i = list.indexOf(btn)
                    if (i >= 0 && i < list.size) {
                        // The same object is written back only so that notifyItemChanged re-binds
                        // the row and it shows its new expanded state.
                        list[i] = btn
                        updated.notifyItemChanged(i)
                    }
                }
            }

            var insertIndex = fragment.chatWindow.universalAdapter?.items?.indexOf(btn) ?: -1

            // When the row just before the button is a SnippetConfigData, the new rows go before
            // that row rather than right above the button.
            val hasWebView = fragment.chatWindow.universalAdapter?.getItem(insertIndex - 1) is SnippetConfigData
            if (hasWebView) insertIndex-- // insert before the preceding config item

            if (insertIndex < 0) return

            fragment.chatWindow.universalAdapter?.insertItems(insertIndex, items)

            // The insert position is wrapped in an IntRef and handed, together with the flag and
            // the fragment, to an action that runs once the chat window has been laid out again.
            val pos = UnreadScrollAction(hasWebView, Ref.IntRef().also { it.element = insertIndex }, fragment)
            fragment.chatWindow.onLayoutReady(pos)

        } else {
            /* ---------- COLLAPSE ---------- */

            val itemsAll =
                vm.repository.tasks[snippetId]
                    ?.snippetResponseData
                    ?.let { snippet ->
                        (snippet.data as? SnippetItemListResponse<*>)?.items?.let { fullList ->
                            // flip flag
                            snippet.layoutConfig?.isExpanded = false
                            // A missing collapsedCount keeps every item, and coerceAtMost keeps
                            // the cut inside the list. For example, collapsedCount 7 with 5 items
                            // keeps all 5.
                            val cut = snippet.layoutConfig?.collapsedCount ?: fullList.size
                            fullList.subList(0, cut.coerceAtMost(fullList.size))
                        }
                    } ?: return

            val chatWindow = fragment.chatWindow

            // This is the adapter position of the last item that stays visible, or the row just
            // before the first revealed one (its last copy, the one expanding inserted) when none
            // stays, and removal begins right after it.
            val listData = vm.repository.tasks[snippetId]?.snippetResponseData?.data as? SnippetItemListResponse<*>
            val first = itemsAll.lastOrNull()?.let { chatWindow.universalAdapter?.items?.indexOf(it) }
                ?: listData?.items?.firstOrNull()?.let { head ->
                    val headIdx = chatWindow.universalAdapter?.items?.lastIndexOf(head) ?: -1
                    // The step back is 2 when the list has a typed separator, since a separator
                    // row sits in front of the head, and 1 otherwise. For example, with the head's
                    // last copy at 12 and a separator, first is 10.
                    if (headIdx < 0) -1 else headIdx - (if (listData.itemSeparator?.type != null) 2 else 1)
                } ?: -1

            val btn = chatWindow.universalAdapter?.items?.firstOrNull {
                it is ZCollapsibleButtonRendererData && it.clickAction?.hint == snippetId
            } ?: return


            (btn as? ZCollapsibleButtonRendererData)?.isExpanded = false

            chatWindow.universalAdapter?.let { adapter ->
                val list = adapter.items
                if (list.isNotEmpty()) {
                    val idx = list.indexOf(btn)
                    if (idx >= 0 && idx < list.size) {
                        list[idx] = btn
                        adapter.notifyItemChanged(idx)
                    }
                }
            }


            // The removal ends just before the button, or just before its preceding
            // SnippetConfigData row, which is the same spot where expanding inserted the rows.
            var end = chatWindow.universalAdapter?.items?.indexOf(btn) ?: -1
            val hasWebView = chatWindow.universalAdapter?.getItem(end - 1) is SnippetConfigData
            if (hasWebView) end--


            if (first >= 0 && end >= 0) {

                // Item animations are turned off before the bulk removal.
                chatWindow.itemAnimator = null
                chatWindow.universalAdapter?.let { adapter ->
                    val start = first + 1
                    // Everything strictly between the two positions is removed. For example, with
                    // the last kept item at 10 and the button at 17, start is 11 and count is 6,
                    // which matches the six rows in the expand example.
                    val count = end - first - 1
                    val list = adapter.items
                    if (start > -1 && count > 0 && start + count <= list.size) {
                        // Removing at the same start index count times works because each removal
                        // shifts the next row down into that index. A single range notification
                        // then follows.
                        repeat(count) { list.removeAt(start) }
                        adapter.notifyItemRangeRemoved(start, count)
                    }
                }

                // The argument 24 is passed as it stands to the handler, which runs with the value
                // supplied once the window's layout is ready.
                val pos = ChatFragmentHandler(fragment, 24)
                chatWindow.onLayoutReady { pos(it) }
            }
        }
    }

}
