package app.chat2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.CustomBottomBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import java.lang.ref.WeakReference
import actions.HeaderViewHolder
import analytics5.buildActionParams
import app.analytics3.Analytics
import app.analytics3.EventPayload
import app.chat.model.ChatMode
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatError
import app.chat.model3.ChatPopupMenuData
import app.chat.model3.ConversationResponse
import app.chat.model4.ActionType
import app.chat.model5.BubbleSide
import app.chat.model5.SeparatorMessageData
import app.chat.model5.ZiaBaseChatBubbleData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatFormSheet
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ParticipantInfoFragment
import app.chat.ui3.addNonNullPair
import app.chat.ui3.hideKeyboardForView
import app.chat4.ChatViewModel
import app.config3.LayoutConfigData
import app.mqtt2.ChatEventListener
import app.snippet2.setPaddingFromStyle

// This file shows part of the class ChatFragment. This part covers banner and input
// visibility, the chat window padding, the send or audio icon, the expanded image and
// the header right-icon action.
// Members used here and declared in other parts:
//   fun getSessionId(): String?
//   fun refreshSendState(count: Int?)
//   fun resetPendingState()
//   fun performActions(actions: List<ChatBaseAction>, type: ActionType)
class ChatFragment :
    ChatMediaFragment(),
    ChatScreenView,
    ChatEventListener,
    HeaderViewHolder.HeaderListener {

    // Banners
    private lateinit var errorBanner: ErrorStateBannerView
    private var closingBannerView: ClosingBannerViewType1? = null
    private lateinit var bottomActionBanner: BottomActionBannerSnippet
    private var customBottomBanner: CustomBottomBannerSnippet? = null
    private lateinit var closingBanner: LinearLayout
    private var expandableBanner: ExpandableBanner? = null
    private lateinit var chatFormLayout: LinearLayout
    private var chatFormConfig: ChatFormSheet? = null
    private var bottomContainer: LinearLayout? = null
    private var bottomText: StaticTextView? = null

    // UI Components
    private var progressBar: ProgressBar? = null
    private lateinit var appbarLayoutToolBar: Toolbar
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var inputLayout: FrameLayout

    // chatinput
    private lateinit var chatInputSnippet: ChatInputSnippet
    // Flow
    private var chatMode: ChatError? = null

    // input
    private var activeInputSnippet: com.zomato.chatsdk.chatuikit.snippets.b? = null

    // state and status
    private var isClosingBannerVisible = false
    private var isActionableBannerVisible = false
    private var isBottomTextVisible = false
    private var errorStateBannerVisible = false
    private var isCustomBottomBannerVisible = false
    private var isTextInputEnabled = false
    private var formSheetVisible = false
    private var isBannerShown = false
    private var inputBoxVisible = false

    // Listener
    private var listener: Listener? = null

    private lateinit var chatWindow: ChatWindow

    // ViewModel
    private var viewModel: ChatViewModel? = null

    /**
     * Listener interface for chat fragment events
     */
    interface Listener

    // updateState decides whether the new visibility is remembered
    fun setActionableBannerVisible(visible: Boolean, updateState: Boolean) {
        // The event compares against the stored flag, so when an earlier call passed updateState
        // false, a later call with the same value logs again.
        if (isActionableBannerVisible != visible) {
            val event = if (visible) "ACTIONABLE_BANNER_VISIBLE" else "ACTIONABLE_BANNER_GONE"
            Analytics.Instance.logEvent(
                event,
                hashMapOf("actionableBannerType" to (bottomActionBanner.tag as? String).toString())
            )
        }
        // With updateState false the view changes but the flag keeps its old value, which later
        // comparisons use.
        if (updateState) {
            isActionableBannerVisible = visible
        }
        bottomActionBanner.visibility = if (visible) View.VISIBLE else View.GONE

        // While loadingState is not true the banner is hidden again, whatever was requested; the
        // flag still keeps the requested value.
        if (viewModel?.loadingState?.value == true) return
        bottomActionBanner.visibility = View.GONE
    }

    fun setBottomTextVisible(visible: Boolean) {
        if (isBottomTextVisible != visible) {
            val event = if (visible) "BOTTOM_TEXT_VISIBLE" else "BOTTOM_TEXT_GONE"
            Analytics.Instance.trackEvent(event)
        }
        isBottomTextVisible = visible

        if (visible) {
            bottomContainer?.visibility = View.VISIBLE
            bottomText?.visibility = View.VISIBLE
        } else {
            bottomContainer?.visibility = View.GONE
            bottomText?.visibility = View.GONE
        }

        // As with the other banners, both views stay visible only while loadingState is true.
        if (viewModel?.loadingState?.value == true) return
        bottomContainer?.visibility = View.GONE
        bottomText?.visibility = View.GONE
    }

    override fun onPermissionGranted() {

    }

    override fun setRetryVisible(visible: Boolean, animate: Boolean) {
        super<ChatScreenView>.setRetryVisible(visible, animate)
    }

    override fun updateUi() {
        super<ChatScreenView>.updateScreenState(true, false)
    }

    override fun getAppBar(): AppBarLayout {
        return appBarLayout
    }

    fun shouldShowMessage(message: SeparatorMessageData): Boolean {
        // A message flagged as last in its collection is never shown, whatever its owner.
        if (message.isLastMessageInCollection2 == true) return false
        return when (message.owner?.ownerType) {
            BubbleSide.ZIA_SENDER -> {
                if (chatMode != ChatError.bot) return false
                val metaData = message.strokeColor
                // A null ttl counts as 0 and passes; a ttl still in the future hides the bubble
                // until that time has passed.
                if ((metaData?.ttl ?: 0L) > System.currentTimeMillis()) return false
                val associatedId = metaData?.associatedParentInternalMessageId
                val adapter = chatWindow.d
                var isMatch = false
                // Only the latest Zia bubble in the list is compared
                if (adapter != null) {
                    // The scan runs from the end and stops at the first Zia bubble, so an older
                    // bubble with the same id never matches.
                    for (index in adapter.items.size downTo 0) {
                        val item = chatWindow.d?.getItem(index) as? ZiaBaseChatBubbleData ?: continue
                        isMatch = associatedId == item.internalMessageId
                        break
                    }
                }
                isMatch
            }

            // Sender bubbles follow the input layout, so they are hidden while it is not visible.
            BubbleSide.SENDER -> inputLayout.visibility == View.VISIBLE
            else -> true
        }
    }

    fun openExpandedImage(imageView: View?, imageUrl: String, transitionName: String) {
        activity?.let {
            // Returns early so no activity or transition is started from a finishing or destroyed
            // activity.
            if (it.isFinishing || it.isDestroyed) return
            val intent = Intent(it, ExpandedImageActivity::class.java).apply {
                putExtra("image_path", imageUrl)
                putExtra("transition_name", transitionName)
            }
            val p = ArrayList<Pair<View?, String?>>()
            p.addNonNullPair(Pair(imageView, imageView?.transitionName))
            // findViewById returns null when the window draws no such bar background, hence the
            // non-null filtering.
            p.addNonNullPair(Pair(it.findViewById<View>(android.R.id.navigationBarBackground),
                Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
            p.addNonNullPair(Pair(it.findViewById<View>(android.R.id.statusBarBackground),
                Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
            // Only visible views join the transition; a view with no transitionName falls back to
            // its id as text.
            if (inputLayout.visibility == View.VISIBLE) {
                p.addNonNullPair(Pair(inputLayout, inputLayout.transitionName ?: inputLayout.id.toString()))
            }
            if (appBarLayout.visibility == View.VISIBLE && appbarLayoutToolBar.visibility == View.VISIBLE) {
                p.addNonNullPair(Pair(appBarLayout, appBarLayout.transitionName ?: appBarLayout.id.toString()))
            }
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, *p.toTypedArray())
            it.startActivity(intent, options.toBundle())
        }
    }

    fun updateSendOrAudioIcon(allowAudio: Boolean) {
        // Audio needs both the caller's permission and one of the two config switches; the same
        // value drives the empty-field behaviour and the icon.
        val isAudio = allowAudio &&
                (ChatConfig.audioOption.isAudioAllowed() == true || ChatConfig.sessionInfo?.enabled == true)
        activeInputSnippet?.setAudioWhenTextFieldEmpty(isAudio)
        chatInputSnippet.setRightIconType(
            if (isAudio) ChatInputSnippet.c_2.AUDIO_ICON
            else ChatInputSnippet.c_2.SEND_ICON
        )
    }

    fun setChatFormVisible(show: Boolean) {
        formSheetVisible = show
        // The form shows only when requested and its config is expanded; formSheetVisible records
        // the request either way.
        chatFormLayout.visibility =
            if (show && chatFormConfig?.isExpanded == true) View.VISIBLE else View.GONE

        if (viewModel?.loadingState?.value == true) return
        chatFormLayout.visibility = View.GONE
    }

    fun setCustomBottomBannerVisible(visible: Boolean) {
        isCustomBottomBannerVisible = visible

        // Unlike the other banners, this event is logged on every call, not only on a change.
        val event = EventPayload().apply {
            eventName = if (visible) "CUSTOM_BOTTOM_BANNER_SNIPPET_VISIBLE" else "CUSTOM_BOTTOM_BANNER_SNIPPET_GONE"
        }
        Analytics.Instance.trackPayload(payload = event)

        customBottomBanner?.visibility = if (isCustomBottomBannerVisible) View.VISIBLE else View.GONE
        // The custom banner changes the bottom padding, so padding is recomputed after the flag is
        // set; null makes it use the current user's chat mode.
        updateChatWindowPadding(null)

        if (viewModel?.loadingState?.value == true) return
        customBottomBanner?.visibility = View.GONE
    }

    fun setClosingBannerVisible(visible: Boolean) {
        if (isClosingBannerVisible != visible) {
            val event = if (visible) "CLOSING_BANNER_VISIBLE" else "CLOSING_BANNER_GONE"
            Analytics.Instance.trackEvent(event)
        }
        isClosingBannerVisible = visible
        closingBanner.visibility = if (visible) View.VISIBLE else View.GONE

        if (viewModel?.loadingState?.value == true) return
        closingBanner.visibility = View.GONE
    }

    override fun onRightIconClicked(actionData: Any?, anchorView: WeakReference<View>?) {
        val view = requireView()
        hideKeyboardForView(view, context)

        val action = actionData as? ChatBaseAction
        // A non-ChatBaseAction payload, null included, opens the participant info screen instead
        // of running an action.
        if (action == null) {
            (listener as ChatSDKMainActivity?)?.let { activity ->
                val conversationId = activity.X0()?.getSessionId()
                val conversation = activity.intent.getSerializableExtra("EXTRA_CONVERSATION") as? ConversationResponse
                val mqttAuthData = activity.X0()?.viewModel?.initData?.mqttAuthData

                val participantFragment: Fragment = ParticipantInfoFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_CONVERSATION_ID", conversationId)
                        putSerializable("ARG_CONVERSATION", conversation)
                        putSerializable(
                            "ARG_MQTT_AUTH_DATA",
                            mqttAuthData
                        )
                    }
                }
                activity.supportFragmentManager.beginTransaction().apply {
                    add(R.id.fragment_container, participantFragment)
                    // Added on the back stack, so back removes the participant screen and returns
                    // to the chat.
                    addToBackStack(null)
                }.commit()
            }
            return
        }
        val params = action.buildActionParams()
        Analytics.Instance.logEvent("HEADER_RIGHT_ICON_CLICKED", params)
        (action.content as? ChatPopupMenuData)?.anchorView = anchorView
        performActions(listOf(action), ActionType.NO_PROGRESS)

    }

    fun updateChatWindowPadding(chatMode: String?) {
        val mode = chatMode ?: ChatConfig.currentUser?.chatMode
        // Ticketing mode never drops the bottom padding. In other modes, with text input enabled
        // or the input box visible and no custom banner, it becomes dimen_0.
        val skipBottomPadding = mode != ChatMode.TICKETING.type &&
                (isTextInputEnabled || inputBoxVisible) &&
                !isCustomBottomBannerVisible

        // With a custom banner the padding is size_88 and is never skipped, because
        // skipBottomPadding needs the banner to be hidden.
        val bottomPaddingRes = if (isCustomBottomBannerVisible) {
            R.dimen.size_88
        } else {
            R.dimen.sushi_spacing_extra
        }

        chatWindow.setPaddingFromStyle(
            LayoutConfigData(
                width = 0,
                height = 0,
                padding = 0,
                paddingBottomResId = if (skipBottomPadding) R.dimen.dimen_0 else bottomPaddingRes,
                paddingHorizontalEndResId = R.dimen.sushi_spacing_macro,
                paddingHorizontalStartResId = R.dimen.sushi_spacing_macro,
            )
        )
    }

    fun retryFailedMessages() {
        val isMultiMsgRetriesEnabled = ChatConfig.uploadConfig?.isMultiMessageRetryAllowed == true
        // When multi-message retry is off, neither the pending state nor the send state is
        // touched.
        if (!isMultiMsgRetriesEnabled) return

        val allFailedMessages = chatWindow.getFailedMessages()
        if (allFailedMessages.isNotEmpty()) {
            viewModel?.actionHandler?.retryMessages(true, null)
        } else {
            resetPendingState()
        }
        // Gets the failure count read before the retry, or 0 when none failed.
        refreshSendState(allFailedMessages.size)
    }

    fun setExpandableBannerVisible(visible: Boolean) {
        val metaDataAttributions3 = hashMapOf<String, String>(
            "screen_name" to "chat_screen"
        )
        // Banner tracking data is merged only when showing and can overwrite screen_name.
        if (visible) {
            expandableBanner?.trackingMetaData?.let { metaData ->
                metaDataAttributions3.putAll(metaData)
            }
        }

        // Compared before isBannerShown is updated, so the event fires only on a real change.
        if (isBannerShown != visible) {
            Analytics.Instance.logEvent(
                if (visible) "EXPANDABLE_BANNER_VISIBLE" else "EXPANDABLE_BANNER_GONE",
                metaDataAttributions3
            )
        }

        isBannerShown = visible
        expandableBanner?.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.loadingState?.value == true) return
        expandableBanner?.visibility = View.GONE
    }

}
