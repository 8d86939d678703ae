/*
 * Routes callbacks into a ChatFragment. Each ChatFragmentHandler is a Function1 whose fixed kind
 * number picks one of twenty-eight handlers, and invoke hands its untyped input straight to that
 * handler. The handler casts the input to the shape it expects, such as a Boolean, a SessionInfo,
 * an ApiResult or a Pair of ids and results, and always returns Unit. Every handler except the
 * last treats fragment as a ChatFragment and mostly changes that fragment's views, the adapter
 * items of its chatWindow and its view model. The handlers that take an ApiResult share one shape:
 * LOADING shows progress; SUCCESS applies the response's actions, messages and session; ERROR and
 * RETRY_FAILED mark messages failed or show a toast; LOGOUT_USER_ERROR finishes the hosting
 * ChatSDKMainActivity with result 1. Settings that the startup and session handlers push into
 * activeInputSnippet land on whichever snippet the intent handler picked last.
 */
package app.chat2

import app.chat.model4.ActionType
import app.chat.model4.RequestAction
import app.chat.model4.SendMessageQueueData
import app.snippet2.loadFromUrl
import app.analytics3.Analytics
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.theme.AppHelper
import app.chat.ui.BottomActionBannerData
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import app.chat.ui2.ChatUiDefaults
import app.chat2.BannerActionListener
import app.chat.ui2.ChatConfig
import app.chat.ui2.SendMessageExceptionHandler
import app.chat.ui2.ChatDataMapper
import app.chat.ui2.ChatWindowBridge
import com.elsator.android.manager.ContextHolder
import app.chat.ui2.BottomBannerListener
import app.chat.ui2.ThemeResolver
import app.chat.ui2.mapQuestion
import app.snippet2.setTextData
import app.snippet2.bindTextData
import app.chat.ui2.FeedbackRatingHandler
import app.chat.ui2.ChatScreenView
import app.snippet2.loadImage
import image.model.ImageModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.config.ConfigMarker
import app.chat.model.AttachmentIconData
import app.chat.model.AttachmentType
import app.chat.model.ChatMode
import app.chat.model5.MediaType
import app.chat.model3.DynamicRequestResponse
import app.chat.model3.ZiaSubmitResponse
import app.chat.model3.ApiResult
import app.chat.model3.BottomActionableBanner
import app.chat.model3.ChatWindowConfig
import app.chat.model3.ChatError
import app.chat.model3.SessionInfo
import app.chat.model3.SubmitCSATResponse
import app.chat.model3.MediaUrlResponse
import app.chat.model3.SendMessageResponse
import app.chat.model3.GetMessageResponse
import app.chat.model3.ResultStatus
import app.chat.model3.MultiMessageResponse
import app.chat.model3.CompleteUploadResponse
import notification.support.SupportNotificationCanceller
import chat.adapters.AudioBubbleDelegate
import chat.adapters.DownloadDelegate
import chat.adapters.ImageItemDelegate
import chat.adapters.TextMessageDelegate
import chat.adapters.TextBubbleDelegate
import app.zalvozo.ChatSdkInit
import analytics5.ChatSdkState
import app.ui.label.LabelSpec
import app.textstyle.TextViewStyler
import app.chatsdk.permissions.FcmTokenCache
import app.chat.model5.AudioBubbleData
import app.chat.model5.ActionableButtonWithSubtitle
import app.chat.model5.ActionableButton
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.ClosingBannerType1ViewData
import app.chat.model5.DocBubbleData
import app.chat.model5.ErrorStateBannerData
import app.chat.ui.ExpandableBannerData
import app.chat.model5.ChatSectionHeaderData
import app.chat.model5.ImageBubbleData
import app.chat.model5.MediaMetaData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.ChatEvent
import app.chat.model5.ChatStatus
import app.chat.model5.NoContentViewData
import app.chat.model5.ChatWindowPaginationLoaderData
import app.chat.model5.FeedbackRatingViewData
import app.chat.model5.QuestionsAndTagsData
import app.chat.model5.TypingBubbleData
import app.chat.ui3.ChatUiUtils
import app.chat.ui3.MessageStatus
import app.chat.ui3.ScrollMode
import app.chat.sdk.ChatSdkNotificationsData
import app.snippet2.ListUtils
import app.snippet2.resolveColorOrNull

/**
 * Both constructor values are fixed, so one instance always runs the same handler against the same
 * target. Only the last handler does not treat fragment as a ChatFragment. The unchecked-cast
 * warning is suppressed because handlers cast Pair contents and lists out of Any? without any type
 * check.
 */
@Suppress("UNCHECKED_CAST")
class ChatFragmentHandler(
    @JvmField val fragment: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Dispatches on kind alone. Any value outside 0 to 26, including negative numbers, falls
     * through to onLeftIconPopupDismissed. The input is passed on unchanged, so the caller must
     * supply exactly the type the chosen handler casts to. Otherwise that handler's first cast
     * throws before any view is touched.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return handleStartupObserver(input)
            1 -> return handleInitObserver(input)
            2 -> return handleIntentObserver(input)
            3 -> return updateChatWindowList(input)
            4 -> return filterAndUpdateList(input)
            5 -> return handleImageUpdate(input)
            6 -> return updateMessageMetaData(input)
            7 -> return handleConnectivityChange(input)
            8 -> return handleErrorState(input)
            9 -> return handleActionResponse(input)
            10 -> return handleChatActions(input)
            11 -> return handleFinish(input)
            12 -> return handleHttpError(input)
            13 -> return handleRetryResult(input)
            14 -> return updateMessageDetails(input)
            15 -> return hideQuickPills(input)
            16 -> return onMqttDisconnected(input)
            17 -> return handleLoadResult(input)
            18 -> return updateMediaPreviews(input)
            19 -> return handleChatAction(input)
            20 -> return handleDataResponse(input)
            21 -> return handleMessageResult(input)
            22 -> return handleDeliveryUpdate(input)
            23 -> return updateMessageVisibility(input)
            24 -> return setupItemAnimator(input)
            25 -> return handleFeedbackResult(input)
            26 -> return handlePaginationResult(input)
            else -> return onLeftIconPopupDismissed(input)
        }
    }

    /**
     * Input true means the chat is ready to show. The handler loads the chat, configures the
     * active input snippet from ChatConfig, applies the backgrounds, re-applies every section's
     * visibility from the fragment's stored flags, handles the message passed in the arguments,
     * retries failed messages and refreshes the notification token. Input false only brings back
     * the loader, and only before the chat window has loaded.
     */
    private fun handleStartupObserver(input: Any?): Any {
        val chatFragment = fragment as ChatFragment

        if (input as Boolean) {
            // The "initialStartup" tag and the view lifecycle owner go to the view model.
            // handleInitObserver and onMqttDisconnected call the same loadChat with their own
            // tags.
            chatFragment.viewModel?.loadChat("initialStartup", chatFragment.viewLifecycleOwner)
            // The attachment handler is wired into the snippet only when the fragment has one.
            // With no handler, the snippet keeps whatever interaction it had before.
            chatFragment.attachmentHandler?.let {
                chatFragment.activeInputSnippet?.setBaseMessageInputInteraction(it)
            }

            chatFragment.refreshAttachmentIcons()
            chatFragment.activeInputSnippet?.apply {
                // All three typing-indicator settings are read from ChatConfig at this moment.
                // Later changes to ChatConfig reach the snippet only when this handler runs again
                // with true.
                this.typingIndicatorEnabled = ChatConfig.pollingEnabled
                this.typingIndicatorTimeoutMs = ChatConfig.heartbeatMs
                this.typingPublishThrottleMs = ChatConfig.typingIndicatorDelayMs
            }
            // The whole input-box config comes from the push config. Its bottomText is applied
            // separately at the next step, and only when that text is non-empty, so a null or ""
            // text leaves the snippet's earlier bottom text in place.
            val config = ChatDataMapper.toCountBadgeData(ChatConfig.pushConfig)
            val banner = config.bottomText
            chatFragment.activeInputSnippet?.setMessageInputBoxConfigs(config)
            if (banner != null && !banner.text.isNullOrEmpty()) {
                chatFragment.activeInputSnippet?.setBottomText(banner)
            }
            chatFragment.activeInputSnippet?.setColorConfig(
                ChatDataMapper.toColorScheme(ChatConfig.themeConfig?.windowComponents?.messageInputBox)
            )
            // The background colour can only be resolved while the fragment is attached to a
            // context. If resolveColorOrNull gives null, for example because no bgColor is set,
            // the view keeps its current background.
            val context = chatFragment.context
            if (context != null) {
                val attr = ChatConfig.currentUser?.chatBgImage?.bgColor
                val bgColor = resolveColorOrNull(context, attr)
                bgColor?.let {
                    chatFragment.view?.setBackgroundColor(it.toInt())
                }
            }
            // The background image is loaded in the fragment's lifecycleScope. It is loaded only
            // for a non-empty url, so a null or "" url leaves whatever image the chat window
            // already shows.
            val backgroundUrl = ChatConfig.currentUser?.chatBgImage?.url
            if (backgroundUrl != null && backgroundUrl.isNotEmpty()) {
                chatFragment.chatWindow.loadFromUrl(chatFragment.lifecycleScope, backgroundUrl)
            }
            // On the first load the typing-indicator container starts hidden. updateChatWindowList
            // adds a typing bubble later when the view model reports typingShown.
            if (chatFragment.isFirstLoad) {
                chatFragment.activeInputSnippet?.typingIndicatorContainer?.visibility = View.GONE
            }
            chatFragment.activeInputSnippet?.setInputHintText(ChatConfig.inputBoxHint)
            // The send control is enabled unless the session config explicitly sets
            // disableSendMessageButton to true. Because of the == true comparison, a missing
            // session, config or flag counts as enabled: with sessionInfo null, inputDisabled is
            // false and updateInputState gets true.
            chatFragment.activeInputSnippet?.let { snippet ->
                val inputDisabled = chatFragment.viewModel?.sessionInfo?.value?.config?.disableSendMessageButton == true
                snippet.updateInputState(!inputDisabled, true)
            }

            // The switch-participants control always starts hidden here. handleInitObserver hides
            // its data again when the session has no polling config.
            chatFragment.activeInputSnippet?.setSwitchParticipantsVisibility(false)

            // The bottom container and its label and image are styled from transcriptConfig. Their
            // visibility is set further down from the fragment's isBottomTextVisible and
            // bottomImageVisible fields, which handleIntentObserver sets.
            val bottomInfoContext = chatFragment.context
            if (bottomInfoContext != null) {
                val bottomInfoBg = ChatConfig.transcriptConfig?.bgColorData
                resolveColorOrNull(bottomInfoContext, bottomInfoBg)?.let {
                    chatFragment.bottomContainer?.setBackgroundColor(it.toInt())
                }
            }
            chatFragment.bottomText?.let {
                TextViewStyler.bindText(it, LabelSpec.create(type = 12, text = ChatConfig.transcriptConfig?.label))
            }
            chatFragment.bottomImage?.let {
                it.loadImage(ChatConfig.transcriptConfig?.imageData)
            }
            // The window scrolls to the newest message and the restart-chat state is recomputed
            // before the visibility pass below.
            chatFragment.chatWindow.scrollToBottom()
            chatFragment.updateRestartChatState()
            // From here on, each section's visibility is re-applied from fields held on the
            // fragment rather than recomputed from the session, and the loader is hidden in the
            // same pass. Quick pills are shown only on the first load, and the top info banner
            // follows isScrolled.
            chatFragment.appBarLayout.visibility = View.VISIBLE
            chatFragment.chatWindow.visibility = View.VISIBLE
            chatFragment.showCsatBanner(chatFragment.csatBannerVisible)
            chatFragment.setRestartChatBannerVisible(chatFragment.isTextInputEnabled)
            chatFragment.setInputBoxVisible(chatFragment.inputBoxVisible)
            chatFragment.setLoaderVisibility(View.GONE)
            chatFragment.setErrorBannerVisible(chatFragment.errorBannerVisible)
            chatFragment.setErrorStateBannerVisible(chatFragment.errorStateBannerVisible)
            chatFragment.setActionableBannerVisible(chatFragment.isActionableBannerVisible, updateState = true)
            chatFragment.setTopInfoBannerVisible(chatFragment.isScrolled)
            chatFragment.setClosingBannerVisible(chatFragment.isClosingBannerVisible)
            chatFragment.setQuickPillsVisible(chatFragment.isFirstLoad)
            chatFragment.setExpandableBannerVisible(chatFragment.isBannerShown)
            chatFragment.setChatFormVisible(chatFragment.formSheetVisible)
            chatFragment.setCustomBottomBannerVisible(chatFragment.isCustomBottomBannerVisible)
            chatFragment.setBottomTextVisible(chatFragment.isBottomTextVisible)
            chatFragment.setBottomImageVisible(chatFragment.bottomImageVisible)

            // Both retry-screen flags are passed as false here, while handleInitObserver passes
            // true, true for a session in an error state.
            ChatScreenView.ScreenStateHelper.updateRetryScreen(chatFragment, false, false)
            // The argument texts are used only in chat mode. ARG_SEND_MESSAGE_TEXT is sent as a
            // message, and ARG_INPUT_MESSAGE_TEXT is only placed in the input box. Blank strings
            // such as "   " are ignored in both cases.
            if (chatFragment.chatMode == ChatError.chat) {
                chatFragment.arguments?.getString("ARG_SEND_MESSAGE_TEXT")?.let {
                    if (it.isNotBlank()) {
                        // The send runs in the fragment's lifecycleScope, so it is cancelled with
                        // that lifecycle. An exception thrown inside goes to
                        // SendMessageExceptionHandler instead of propagating out of the launch.
                        chatFragment.lifecycleScope.launch(SendMessageExceptionHandler(CoroutineExceptionHandler.Key)) {
                            chatFragment.sendCustomMessage(it, null, null, null)
                        }
                    }
                }
                chatFragment.arguments?.getString("ARG_INPUT_MESSAGE_TEXT")?.let {
                    if (it.isNotBlank()) {
                        chatFragment.activeInputSnippet?.setText(it)
                    }
                }
            }
            // Failed messages are retried on every ready signal. The token cache then gets the
            // SDK's current token and notification flag, and both are passed as null when
            // ChatSdkState.chatSdkImpl is null.
            chatFragment.retryFailedMessages()
            val userInfo = ChatSdkState.chatSdkImpl
            FcmTokenCache.updateToken(ChatSdkNotificationsData(userInfo?.token, userInfo?.notificationsEnabled))
        } else if (chatFragment.viewModel?.chatWindowLoaded?.value != true) {
            chatFragment.setLoaderVisible(true)
        }

        return Unit
    }

    /**
     * Applies one SessionInfo to the whole screen: error screen, chat mode, closing and restart
     * banners, closing buttons, CSAT ratings, expandable banner, bottom action banner, header,
     * input box, conversation id, polling and custom bottom banner. Most sections are shown when
     * their data is present and hidden when it is absent, so a later SessionInfo without a section
     * clears it. The processing does not stop after an error state.
     */
    private fun handleInitObserver(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val chat = input as SessionInfo
        // The same size in pixels-agnostic units is used for both width and height of every rating
        // image, selected and unselected.
        val iconSize = 60

        // In an error state the retry layout is filled from errorData. Every field may be null.
        // The loader is hidden and the retry screen is shown, and the rest of the session is still
        // applied below.
        if (chat.isErrorState == true) {
            val errorData = chat.errorData
            val title = errorData?.title
            val image = errorData?.image
            val subtitle = errorData?.subtitle
            val button = errorData?.button
            chatFragment.retryLayout.setData(NoContentViewData(title, subtitle, centerButtonData = button, centerImage = image))
            chatFragment.setLoaderVisible(false)
            ChatScreenView.ScreenStateHelper.updateRetryScreen(chatFragment, true, true)
        }

        // The old chatMode has to be compared before the next step overwrites it. A change of chat
        // type drops any pending scroll position that belonged to the previous mode.
        if (chatFragment.chatMode != chat.chatType) {
            chatFragment.chatWindow.pendingScrollPosition = null
        }

        chatFragment.chatMode = chat.chatType

        if (chat.chatType == ChatError.bot) {
            chat.sessionState == SessionInfo.SessionState.NEW.type
        }

        // Closing-banner data takes precedence over restartChatData. When it is present, the
        // restart-chat banner container hosts the closing banner and flowLayout, which holds the
        // restart text and link, is hidden.
        val bannerData = chat.closingBannerData
        if (bannerData != null) {
            // Each button becomes one row carrying its button, its action and its subtitle. Null
            // parts are kept as null instead of the row being dropped, so the row count always
            // equals the number of buttons.
            val rows = ArrayList<ActionableButtonWithSubtitle>()
            bannerData.buttons?.forEach { item ->
                val buttonData = item.actionButton?.button
                val clickAction = item.actionButton?.buttonAction
                rows.add(ActionableButtonWithSubtitle(ActionableButton(buttonData, clickAction), item.subtitle))
            }
            val data = ClosingBannerType1ViewData(
                bannerData.type,
                bannerData.title,
                rows,
                bannerData.alignment,
                bannerData.id
            )
            // A ViewStub can be inflated only once, so the inflated view is kept in closingBannerView
            // and reused. If the stub is missing or the view has another type, closingBannerView stays
            // null and setData is skipped.
            if (chatFragment.closingBannerView == null) {
                val stub = chatFragment.restartChatBanner.findViewById<View>(R.id.chat_closing_stub) as? ViewStub
                val inflated = stub?.inflate()
                chatFragment.closingBannerView = inflated as? ClosingBannerViewType1
            }
            // The listener and the data are set again on every session update, even when
            // closingBannerView was inflated earlier.
            chatFragment.closingBannerView?.setInteraction(chatFragment.closingBannerListener)
            chatFragment.closingBannerView?.setData(data)
            chatFragment.setRestartChatBannerVisible(true)
            chatFragment.flowLayout.visibility = View.GONE
        } else {
            val restartChatInfo = chat.restartChatData
            if (restartChatInfo != null) {
                // Hidden only when both the message text and the link text are empty
                if (restartChatInfo.message?.text.isNullOrEmpty() && restartChatInfo.link?.text.isNullOrEmpty()) {
                    chatFragment.setRestartChatBannerVisible(false)
                } else {
                    chatFragment.restartChatText.bindTextData(
                        LabelSpec.from(23, restartChatInfo.message, textColorRes = R.color.sushi_grey_800),
                        View.GONE
                    )
                    chatFragment.restartChatLink.bindTextData(
                        LabelSpec.from(23, restartChatInfo.link, textColorAttr = R.attr.color_text_brand, textColorRes = R.color.sushi_red_400),
                        View.GONE
                    )
                    // Centring the flow layout and hiding the closing-banner view makes only the
                    // restart text and link show inside the shared banner container.
                    chatFragment.flowLayout.setGravity(Gravity.CENTER_HORIZONTAL)
                    chatFragment.setRestartChatBannerVisible(true)
                    chatFragment.closingBannerView?.visibility = View.GONE
                }
            } else {
                chatFragment.setRestartChatBannerVisible(false)
            }
        }

        // Null type and size on each closing button default to "outline" and "medium". These
        // defaults are written into the session's own button objects before binding, so the
        // session data is changed in place.
        val closingData = chat.closingData
        if (closingData != null) {
            val message = closingData.title
            chatFragment.closingText.setTextData(
                message?.let { LabelSpec.from(23, it, textColorRes = R.color.sushi_grey_900) }
            )
            val primaryButton = closingData.primaryButton?.button
            if (primaryButton != null) {
                primaryButton.type = primaryButton.type ?: "outline"
                primaryButton.size = primaryButton.size ?: "medium"
            }
            chatFragment.closingPrimaryButton.bindData(primaryButton)
            val secondaryButton = closingData.secondaryButton?.button
            if (secondaryButton != null) {
                secondaryButton.type = secondaryButton.type ?: "outline"
                secondaryButton.size = secondaryButton.size ?: "medium"
            }
            chatFragment.closingSecondaryButton.bindData(secondaryButton)

            // A click listener is set only when a button has an action; the last argument tells
            // the listener whether it serves the primary (0) or the secondary (1) button. A button
            // without an action keeps any listener set by an earlier session.
            closingData.primaryButton?.buttonAction?.let {
                chatFragment.closingPrimaryButton.setOnClickListener(ClosedBannerClickListener(it, chatFragment, 0))
            }
            closingData.secondaryButton?.buttonAction?.let {
                chatFragment.closingSecondaryButton.setOnClickListener(ClosedBannerClickListener(it, chatFragment, 1))
            }

            // Both closing buttons get the same micro spacing as compound-drawable padding.
            val padding = ChatUiUtils.spacingMicro
            chatFragment.closingSecondaryButton.compoundDrawablePadding = padding
            chatFragment.closingPrimaryButton.compoundDrawablePadding = padding
            chatFragment.setClosingBannerVisible(true)
        } else {
            chatFragment.setClosingBannerVisible(false)
        }

        // Builds the CSAT rating row. A questionnaire item becomes a rating only when rating,
        // ratingName and both image urls are non-null; other items are skipped silently.
        val feedback = chat.feedbackData
        if (feedback != null) {
            chatFragment.questionView.setTextData(
                LabelSpec.create(type = 23, text = feedback.ratingTitle, colorRes = R.color.sushi_grey_900)
            )

            val ratings = ArrayList<FeedbackRatingViewData>()
            feedback.questionnaire?.forEach { item ->
                val value = item.rating
                val title = item.ratingName
                // The unselected image url goes into the first ImageModel and the selected url
                // into the second. Both use iconSize for width and height.
                val selectedImageUrl = item.selectedData
                val imageUrl = item.unSelectedData
                if (value != null && title != null && selectedImageUrl != null && imageUrl != null) {
                    // Questions that mapQuestion turns into null are dropped, so an item can end
                    // up with an empty reasons list.
                    val reasons = ArrayList<QuestionsAndTagsData>()
                    item.questions?.forEach { reason ->
                        reason.mapQuestion()?.let { reasons.add(it) }
                    }
                    ratings.add(
                        FeedbackRatingViewData(
                            item.id,
                            item.feedbackRatingId,
                            value.toInt(),
                            title,
                            ImageModel(url = imageUrl, height = iconSize, width = iconSize),
                            ImageModel(url = selectedImageUrl, height = iconSize, width = iconSize),
                            reasons
                        )
                    )
                }
            }
            // The CSAT banner is shown whenever feedbackData exists, even when every questionnaire
            // item was skipped and ratings is empty.
            chatFragment.feedbackRateView.setData(ratings)

            chatFragment.feedbackRateView.setInteraction(FeedbackRatingHandler(chatFragment, feedback))
            chatFragment.showCsatBanner(true)
        } else {
            chatFragment.showCsatBanner(false)
        }

        // The expandable banner is filled from the header title and subtitle plus the body and
        // colours. Any of these may be null and are passed through as they are.
        val expandable = chat.expandableBannerData
        if (expandable != null) {
            chatFragment.expandableBanner?.setData(
                ExpandableBannerData(
                    expandable.headerData?.title,
                    expandable.headerData?.subtitle,
                    expandable.body,
                    expandable.isExpandable,
                    expandable.bgColor,
                    expandable.borderColor
                )
            )
            chatFragment.setExpandableBannerVisible(true)
        } else {
            chatFragment.setExpandableBannerVisible(false)
        }

        val banners = chat.bottomActionBanners
        // Only the first bottom action banner is used. ListUtils.getOrNull(0, banners) gives null
        // for an empty list, which hides the banner the same way a null list does.
        val actionData = if (banners != null) ListUtils.getOrNull(0, banners) as BottomActionableBanner? else null
        if (actionData != null) {
            val snippet = chatFragment.bottomActionBanner
            val handler = chatFragment::performActions
            val title = actionData.title
            // setData, the view tag and the listener are set only when a title exists. Visibility
            // depends only on actionData being non-null. The banner type is kept in the view's
            // tag.
            if (title != null) {
                snippet.setData(
                    BottomActionBannerData(
                        listOf(title),
                        ActionableButton(actionData.actionButton?.button, actionData.actionButton?.buttonAction),
                        actionData.backgroundColor
                    )
                )
                snippet.tag = actionData.bannerType
                snippet.setInteraction(BannerActionListener(chatFragment))
            }
            chatFragment.setActionableBannerVisible(true, updateState = true)
        } else {
            chatFragment.setActionableBannerVisible(false, updateState = true)
        }

        // The swipe-to-reply helper is attached once, when ChatFragment sets up the chat window.

        val header = chat.sessionHeader
        // A missing header hides nothing. It is only reported to Analytics as a
        // MISSING_ESSENTIAL_DATA event of type session_header.
        if (header != null) {
            chatFragment.showBanner(header)
        } else {
            Analytics.logEvent("MISSING_ESSENTIAL_DATA", hashMapOf("type" to "session_header"))
        }

        // && binds tighter than ||, so the input box shows for chat mode, or for bot mode with
        // botInputEnabled exactly true. For example, a bot session whose botInputEnabled is null
        // hides the box.
        chatFragment.setInputBoxVisible(chat.chatType == ChatError.chat || chat.chatType == ChatError.bot && chat.botInputEnabled == true)

        // The conversation id is stored as ChatSdkInit.pendingTag, and support notifications for
        // that conversation are cancelled.
        chat.conversationId?.let {
            ChatSdkInit.pendingTag = it
            SupportNotificationCanceller.cancelConversationNotifications(it)
        }

        // Send state and the typing indicator are refreshed from this session's chatWindowState
        // after the input box visibility is settled.
        chatFragment.refreshSendState(null)
        chatFragment.updateTypingIndicator(chat.chatWindowState)

        // With no polling config the switch-participant data is hidden. A polling config starts a
        // load only when the view model has no pollingHost yet, so repeated session updates do not
        // start a second load.
        val pollingConfig = chat.pollingConfig
        if (pollingConfig == null) {
            chatFragment.activeInputSnippet?.hideSwitchParticipantData()
        } else if (chatFragment.viewModel?.pollingHost == null) {
            // The view model's message polling (PollingHost) serves the session's polling request.
            chatFragment.viewModel?.loadChat("sessionPollingConfig", chatFragment.viewLifecycleOwner)
        }

        // The custom banner is shown only when visible is exactly true. Its callback and data are
        // bound even while it stays hidden.
        val customBanner = chat.customBottomBanner
        if (customBanner != null) {
            chatFragment.setCustomBottomBannerVisible(customBanner.visible == true)
            chatFragment.customBottomBanner?.setCallback(BottomBannerListener(chatFragment, customBanner))
            chatFragment.customBottomBanner?.setData(ChatDataMapper.toBubbleData(customBanner, false))
        } else {
            chatFragment.setCustomBottomBannerVisible(false)
        }

        return Unit
    }

    /**
     * Picks the input snippet for the chat window. A config whose inputSnippetType matches
     * ChatMode.TICKETING selects the ticket snippet; anything else, including a null config,
     * selects the chat snippet. Either way the chosen snippet becomes activeInputSnippet, the
     * other one is hidden, and the view model's selected media is cleared.
     */
    private fun handleIntentObserver(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val config = input as ChatWindowConfig?
        val ticketing = config?.inputSnippetType == ChatMode.TICKETING.type

        if (ticketing) {
            // The snippet choice is logged with the fragment's sessionId before the switch.
            Analytics.logLoaderEvent("TICKETING_TYPE_INPUT_SNIPPET", sessionId = chatFragment.sessionId)
            chatFragment.activeInputSnippet = chatFragment.ticketInputSnippet
            chatFragment.viewModel?.selectedMediaItems?.value = null

            chatFragment.ticketInputSnippet.visibility = View.VISIBLE
            chatFragment.chatInputSnippet.visibility = View.GONE

            // The ticket snippet's attachment icons are built in a fixed order: camera, library,
            // audio, location, contact, PDF. Each icon is added only when its option allows it.
            // For example, with camera media types set and audio enabled but nothing else, the
            // list is [CAMERA, AUDIO]. The PDF icon depends on permissionConfig.isEnabled.
            val attachmentList = ArrayList<AttachmentIconData>()
            val cameraSources = ChatConfig.cameraOption.allowedMediaTypes
            if (!cameraSources.isNullOrEmpty()) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.CAMERA))
            }
            val librarySources = ChatConfig.libraryOption.allowedMediaTypes
            if (!librarySources.isNullOrEmpty()) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.LIBRARY))
            }
            if (ChatConfig.audioConfig.isEnabled == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.AUDIO))
            }
            if (ChatConfig.locationOption.isEnabled == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.LOCATION))
            }
            if (ChatConfig.contactOption.isEnabled == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.CONTACT))
            }
            if (ChatConfig.permissionConfig.isEnabled == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.PDF))
            }
            chatFragment.ticketInputSnippet.setAllowedAttachmentIcons(attachmentList)

            // The ticket snippet starts with its text input hidden.
            chatFragment.ticketInputSnippet.setInputVisibility(false)
        } else {
            Analytics.logLoaderEvent("CHAT_TYPE_INPUT_SNIPPET", sessionId = chatFragment.sessionId)
            chatFragment.activeInputSnippet = chatFragment.chatInputSnippet
            chatFragment.viewModel?.selectedMediaItems?.value = null

            chatFragment.chatInputSnippet.visibility = View.VISIBLE
            chatFragment.ticketInputSnippet.visibility = View.GONE
        }

        // The watermark label and image visibility are set for both snippet types. A null config
        // hides both.
        chatFragment.setBottomTextVisible(config?.watermarkBottomView?.label != null)
        chatFragment.setBottomImageVisible(config?.watermarkBottomView?.imageData != null)

        return Unit
    }

    /**
     * Input is Pair(new item count, full item list). Typing bubbles and section headers are
     * filtered out before the list reaches the adapter, and the typing bubble is added back at the
     * end when needed.
     */
    private fun updateChatWindowList(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val updatedList = ArrayList<ConfigMarker>()

        for (item in pair.second as Iterable<ConfigMarker>) {
            if (item !is TypingBubbleData && item !is ChatSectionHeaderData) {
                updatedList.add(item)
            }
        }

        val chatWindow = chatFragment.chatWindow
        val newItemCount = (pair.first as Number).toInt()
        // isConnected is true while the window has not loaded yet. After that it is true only when
        // the repository's pendingStatus.first is false. A null view model makes it false.
        val isConnected = chatFragment.viewModel?.let { vm ->
            if (vm.chatWindowLoaded.value != true) true else vm.repository.pendingStatus.first == false
        } ?: false

        // Four cases, checked in order. An empty list clears the adapter. isConnected at the
        // bottom updates and smooth-scrolls. isConnected away from the bottom updates and adds to
        // the unseen count. Otherwise the items are updated and, if the view is at the bottom, a
        // full rebind is forced.
        when {
            updatedList.isEmpty() -> chatWindow.universalAdapter?.clearItems()
            isConnected && chatWindow.isAtBottom() -> {
                chatWindow.universalAdapter?.updateItems(updatedList)
                chatWindow.scrollToBottom(ScrollMode.SMOOTH)
            }
            isConnected -> {
                chatWindow.universalAdapter?.updateItems(updatedList)
                // The unseen count accumulates across calls: with pendingReceivedCount 2 and a
                // pair carrying 3, the interaction is given 5.
                chatWindow.pendingReceivedCount += newItemCount
                val newCount = chatWindow.pendingReceivedCount
                chatWindow.interaction?.let { (it as ChatWindowBridge).withFragment { androidx.room.support.IntCallbackDispatcher(newCount, 6).invoke(this) } }
            }
            else -> {
                chatWindow.universalAdapter?.updateItems(updatedList)
                if (chatWindow.isAtBottom()) {
                    chatWindow.universalAdapter?.notifyDataSetChanged()
                }
            }
        }

        // The filtering above removed any typing bubble. It is added back only while the view
        // model says typing is shown and ChatDataMapper can supply the bubble.
        if (chatFragment.viewModel?.typingShown == true) {
            ChatDataMapper.getAppConfigData()?.let { typingBubble ->
                chatFragment.chatWindow.addTypingBubble(typingBubble)
            }
        }

        return Unit
    }

    /**
     * Input is Pair(scroll-to-bottom flag, items). Separator messages whose messageId is already
     * in the chat window are dropped so they are not shown twice. Typing bubbles and section
     * headers are dropped, and everything else is kept.
     */
    private fun filterAndUpdateList(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val data = input as Pair<*, *>
        val filteredList = ArrayList<ConfigMarker>()

        for (item in data.second as Iterable<ConfigMarker>) {
            // The continue keeps separator messages out of the second check, so a separator is
            // added at most once and only when it is new.
            if (item is SeparatorMessageData) {
                if (chatFragment.chatWindow.findMessageById(item.messageId) == null) {
                    filteredList.add(item)
                }
                continue
            }
            if (item !is TypingBubbleData && item !is ChatSectionHeaderData) {
                filteredList.add(item)
            }
        }

        val chatWindow = chatFragment.chatWindow
        val scrollToBottom = data.first as Boolean
        // The append is posted to the chat window, so it runs on a later pass of the UI thread.
        // The duplicate check above uses the window's contents from before the post.
        chatWindow.post { chatWindow.appendMessages(filteredList as ArrayList<app.chat.model5.ChatMessageData>, scrollToBottom) }

        return Unit
    }

    /**
     * Input is Pair(internal message id, ApiResult carrying a MediaUrlResponse). On success an
     * image bubble found by internal id gets the new url, keeping its old width and height. The
     * row is rebound with a url payload instead of a full rebind.
     */
    private fun handleImageUpdate(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val result = pair.second as ApiResult<*>

        when (result.status) {
            ResultStatus.LOADING -> {}
            ResultStatus.SUCCESS -> {
                val url = (result.data as MediaUrlResponse?)?.url
                if (url != null) {
                    val chatWindow = chatFragment.chatWindow
                    val internalMessageId = pair.first as String
                    val itemPair = chatWindow.findMessageByInternalId(internalMessageId)
                    if (itemPair != null) {
                        val item = itemPair.second as? ImageBubbleData
                        if (item != null) {
                            val existingWidth = item.image.width
                            val existingHeight = item.image.height

                            item.image = ImageModel(url = url, height = existingHeight, width = existingWidth)
                            chatWindow.universalAdapter?.notifyItemChanged(
                                (itemPair.first as Number).toInt(),
                                ImageItemDelegate.Payload.UrlPayload(url)
                            )
                        }
                    }
                }

                (result.data as MediaUrlResponse?)?.session?.let {
                    chatFragment.viewModel?.updateSessionInfo(it)
                }
            }
            // The false second argument of showResultToast matches the send and message failures.
            // The CSAT and request-action error paths pass true.
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> chatFragment.showResultToast(result.error?.backendErrorResponse, false)
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
        }

        return Unit
    }

    /**
     * Input is Pair(message id, MediaMetaData). The message is looked up by messageId, not by
     * internal id. An image bubble takes each field from the metadata and falls back to its own
     * value, and is marked processed. A media item in an attachment bubble is matched by mediaKey.
     */
    private fun updateMessageMetaData(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val chatWindow = chatFragment.chatWindow
        val messageId = pair.first as String
        val metaData = pair.second as MediaMetaData
        val found = chatWindow.findMessageById(messageId)

        if (found != null) {
            val imageMessage = found.second as? ImageBubbleData
            if (imageMessage != null) {
                val url = metaData.imagePath ?: (imageMessage as ImageBubbleData).image.url
                val width = metaData.width ?: (imageMessage as ImageBubbleData).image.width
                val height = metaData.height ?: (imageMessage as ImageBubbleData).image.height
                val imageData = ImageModel(url = url, height = height, width = width)
                val messageData = imageMessage as ImageBubbleData
                messageData.image = imageData
                messageData.processed = true

                // The row is rebound only when the metadata carries an imagePath. A change of
                // width or height alone updates the bubble's data without notifying the adapter.
                val updatedUrl = metaData.imagePath
                if (updatedUrl != null) {
                    chatWindow.universalAdapter?.notifyItemChanged(
                        (found.first as Number).toInt(),
                        ImageItemDelegate.Payload.UrlPayload(updatedUrl)
                    )
                }
            }

            val carousel = found.second as? AttachmentBubbleData
            if (carousel != null) {
                val mediaKey = metaData.mediaKey
                if (mediaKey != null) {
                    val mediaItem = carousel.mediaList?.firstOrNull { it.key == mediaKey }
                    if (mediaItem != null) {
                        val itemMetaData = mediaItem.mediaMetaData
                        // The preview url tries the metadata's imagePath, then the item's own
                        // outputImagePath, then "". The stored path prefers the metadata's
                        // outputImagePath, then its imagePath, then the old path. For example,
                        // with imagePath null and outputImagePath "/x.jpg", the path becomes
                        // "/x.jpg". No adapter notification is sent for attachment bubbles.
                        val previewUrl = metaData.imagePath ?: itemMetaData?.outputImagePath ?: ""
                        val width = metaData.width ?: itemMetaData?.width
                        val height = metaData.height ?: itemMetaData?.height

                        mediaItem.icon = ImageModel(url = previewUrl, height = height, width = width)

                        mediaItem.path = metaData.outputImagePath ?: metaData.imagePath ?: mediaItem.path
                        mediaItem.isProcessed = true
                    }
                }
            }
        }

        return Unit
    }

    private fun handleConnectivityChange(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val isConnected = input as Boolean
        // The banner change is done by ChatFragment's own static helper, which gets the flag and
        // the fragment.
        ChatFragment.updateConnectivityBanner(isConnected, chatFragment)
        return Unit
    }

    private fun handleErrorState(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val errorData = input as ErrorStateBannerData?
        chatFragment.errorStateBanner.setData(errorData)
        chatFragment.setErrorStateBannerVisible(errorData != null)
        return Unit
    }

    /**
     * Input is Pair(message id, ApiResult carrying a ZiaSubmitResponse). On success the response's
     * actions run first. The sent message then gets its internal id and timestamp, each bot
     * message is rendered through renderAfterDelay in list order, and the session is applied.
     * Failure marks the message failed and shows a toast.
     */
    private fun handleActionResponse(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val result = pair.second as ApiResult<*>

        when (result.status) {
            ResultStatus.LOADING -> {}
            ResultStatus.SUCCESS -> {
                val response = result.data as ZiaSubmitResponse?

                response?.actions?.let { chatFragment.performActions(it, ActionType.GENERIC_ACTIONABLE) }
                chatFragment.updateMessage(pair.first as String, response?.internalMessageId, response?.timestamp, null)

                response?.botConversationInfo?.messages?.forEach { message ->
                    chatFragment.renderAfterDelay(message)
                }

                response?.sessionInfo?.let { chatFragment.viewModel?.updateSessionInfo(it) }
                // The restart-chat state is recomputed after both success and failure, once the
                // message's state is settled.
                chatFragment.updateRestartChatState()
            }
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                chatFragment.markMessageFailed(pair.first as String)
                chatFragment.showResultToast(result.error?.backendErrorResponse, false)
                chatFragment.updateRestartChatState()
            }
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
        }

        return Unit
    }

    private fun handleChatActions(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val actions = input as List<app.chat.model3.ChatBaseAction>
        // Every action in the list goes through performActions as a GENERIC_ACTIONABLE action.
        chatFragment.performActions(actions, ActionType.GENERIC_ACTIONABLE)
        return Unit
    }

    private fun handleFinish(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val resultCode = input as Int?
        val listener = chatFragment.listener

        if (listener != null) {
            (listener as ChatSDKMainActivity).finishWithResult(resultCode!!)
        }

        return Unit
    }

    /**
     * HTTP errors change the screen only before the chat window has loaded. The loader is hidden
     * and ScreenStateHelper handles the code. Afterwards they are ignored and the shown messages
     * stay.
     */
    private fun handleHttpError(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val code = input as Int
        if (chatFragment.viewModel?.chatWindowLoaded?.value != true) {
            chatFragment.setLoaderVisibility(View.GONE)
            ChatScreenView.ScreenStateHelper.handleHttpError(chatFragment, code)
        }
        return Unit
    }

    /**
     * Input is Pair(Pair(internal id, component key), Pair(success flag, media key)). Both
     * branches reset the download flag on an audio, document or matching media item in the row
     * found by internal id. With a component key, rebinds carry the updated bubble, and the
     * success flag only affects audio. Without one, a retry toast is shown and stop or end
     * payloads are sent.
     */
    private fun handleRetryResult(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val ids = pair.first as Pair<*, *>
        val internalId = ids.first as String?
        val componentKey = ids.second as String?
        val isSuccess = (pair.second as Pair<*, *>).first as Boolean
        val mediaKey = (pair.second as Pair<*, *>?)?.second as String?

        if (componentKey != null) {
            if (internalId != null) {
                val chatWindow = chatFragment.chatWindow
                val msgRow = chatWindow.findMessageByInternalId(internalId)
                if (msgRow != null) {
                    val row = (msgRow.first as Number).toInt()

                    val audio = msgRow.second as? AudioBubbleData
                    if (audio != null) {
                        (audio as AudioBubbleData).isDownloading = false
                        chatWindow.universalAdapter?.notifyItemChanged(row, AudioBubbleDelegate.Payload.BubbleUpdatePayload(audio, isSuccess))
                    }

                    val document = msgRow.second as? DocBubbleData
                    if (document != null) {
                        (document as DocBubbleData).downloading = false
                        chatWindow.universalAdapter?.notifyItemChanged(row, DownloadDelegate.BubblePayload.BubbleDataPayload(document))
                    }

                    val carousel = msgRow.second as? AttachmentBubbleData
                    // Every media item whose key equals mediaKey is reset, not only the first. The
                    // same row then gets both a TextBubbleDelegate and a TextMessageDelegate key
                    // payload. An empty or null mediaKey skips the attachment case entirely.
                    if (carousel != null && mediaKey != null && mediaKey.isNotEmpty()) {
                        carousel.mediaList?.forEach { mediaItem ->
                            if (mediaItem.key == mediaKey) {
                                mediaItem.isDownloading = false
                            }
                        }

                        chatWindow.universalAdapter?.notifyItemChanged(row, TextBubbleDelegate.Payload.KeyPayload(mediaKey))
                        chatWindow.universalAdapter?.notifyItemChanged(row, TextMessageDelegate.Payload.KeyPayload(mediaKey))
                    }
                }
            }
        } else {
            // This toast is shown whenever the component key is null, even when no internal id is
            // given or no row matches.
            ChatUiUtils.showFragmentToast(chatFragment, AppHelper.getString(R.string.chat_sdk_retry_toast))

            if (internalId != null) {
                val chatWindow = chatFragment.chatWindow
                val msgRow = chatWindow.findMessageByInternalId(internalId)
                if (msgRow != null) {
                    val row = (msgRow.first as Number).toInt()

                    val audio = msgRow.second as? AudioBubbleData
                    if (audio != null) {
                        (audio as AudioBubbleData).isDownloading = false
                        chatWindow.universalAdapter?.notifyItemChanged(row, AudioBubbleDelegate.Payload.PlaybackStopPayload)
                    }

                    val document = msgRow.second as? DocBubbleData
                    if (document != null) {
                        (document as DocBubbleData).downloading = false
                        chatWindow.universalAdapter?.notifyItemChanged(row, DownloadDelegate.BubblePayload.DownloadEndPayload)
                    }

                    val carousel = msgRow.second as? AttachmentBubbleData
                    if (carousel != null && mediaKey != null && mediaKey.isNotEmpty()) {
                        carousel.mediaList?.forEach { mediaItem ->
                            if (mediaItem.key == mediaKey) {
                                mediaItem.isDownloading = false
                            }
                        }

                        chatWindow.universalAdapter?.notifyItemChanged(row, TextBubbleDelegate.Payload.KeyPayload(mediaKey))
                        chatWindow.universalAdapter?.notifyItemChanged(row, TextMessageDelegate.Payload.KeyPayload(mediaKey))
                    }
                }
            }
        }

        return Unit
    }

    /**
     * For each uploaded file it finds the target message and starts a download of the file's url.
     * A file is skipped unless it has a parent id, a url and a key.
     */
    private fun updateMessageDetails(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val uploaded = input as CompleteUploadResponse?

        if (!uploaded?.files.isNullOrEmpty() && uploaded != null) {
            uploaded.files?.forEach { media ->
                val mediaMessageId = media.internalMessageId
                // The file's own internal id wins when it is non-empty, and otherwise the
                // response's is used. For example, a file id of "" with a response id "m7" targets
                // message "m7".
                val parentId = if (mediaMessageId != null && mediaMessageId.isNotEmpty()) {
                    media.internalMessageId
                } else {
                    uploaded.internalMessageId
                }

                val fileUrl = media.url
                val viewKey = media.key

                if (parentId != null && fileUrl != null && viewKey != null) {
                    val targetMessage = chatFragment.chatWindow.findMessageByInternalId(parentId)

                    if (targetMessage != null) {
                        val audioData = targetMessage.second as? AudioBubbleData
                        if (audioData != null) {
                            // The copy only carries the new key and path. downloadMedia receives
                            // the key and the bubble's internal id, the bubble in the window stays
                            // unchanged, and the last argument is false for audio and true for
                            // documents.
                            val updatedMessage = audioData.copy()
                            updatedMessage.key = viewKey
                            updatedMessage.path = fileUrl
                            chatFragment.viewModel?.downloadMedia(fileUrl, updatedMessage.key, updatedMessage.internalMessageId, false)
                        }

                        val documentData = targetMessage.second as? DocBubbleData
                        if (documentData != null) {
                            val updatedMessage = documentData.copy()
                            updatedMessage.key = viewKey
                            updatedMessage.path = fileUrl
                            chatFragment.viewModel?.downloadMedia(fileUrl, updatedMessage.key, updatedMessage.internalMessageId, true)
                        }

                        val groupData = targetMessage.second as? AttachmentBubbleData
                        if (groupData != null) {
                            // For an attachment bubble, the media item with the same key is
                            // changed in place: its index is set to the group's internal message
                            // id as text. A download starts only when that item is a PDF.
                            val fileIndicator = groupData.mediaList?.firstOrNull { it.key == viewKey }
                            if (fileIndicator != null) {
                                fileIndicator.index = groupData.internalMessageId.toString()

                                val fileCopy = fileIndicator.copy()
                                if (fileCopy.mediaType == MediaType.PDF) {
                                    chatFragment.viewModel?.downloadMedia(fileUrl, fileCopy.key, groupData.internalMessageId, true)
                                }
                            }
                        }
                    }
                }
            }
        }

        return Unit
    }

    /**
     * The input is ignored. Quick pills are hidden whenever this kind is invoked.
     */
    private fun hideQuickPills(input: Any?): Any {
        (fragment as ChatFragment).setQuickPillsVisible(false)
        return Unit
    }

    private fun onMqttDisconnected(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        // Reloads the chat under the "mqttDisconnected" tag; the input is ignored.
        chatFragment.viewModel?.loadChat("mqttDisconnected", chatFragment.viewLifecycleOwner)
        return Unit
    }

    /**
     * The feedback submit state is on during LOADING and off after any result. A successful
     * SubmitCSATResponse applies its session. An error shows a toast with true as the second
     * argument, unlike the send paths, which pass false.
     */
    private fun handleLoadResult(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val result = input as ApiResult<*>

        when (result.status) {
            ResultStatus.LOADING -> chatFragment.setFeedbackSubmitting(true)
            ResultStatus.SUCCESS -> {
                chatFragment.setFeedbackSubmitting(false)
                val response = result.data as SubmitCSATResponse?
                response?.sessionInfo?.let { chatFragment.viewModel?.updateSessionInfo(it) }
            }
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                chatFragment.setFeedbackSubmitting(false)
                chatFragment.showResultToast(result.error?.backendErrorResponse, true)
            }
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
        }

        return Unit
    }

    private fun updateMediaPreviews(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        // The safe cast turns input of any other type into null. Previews, null included, reach
        // only the ticket snippet and only while it is the active snippet.
        val previews = input as? List<Nothing>

        if (chatFragment.activeInputSnippet == chatFragment.ticketInputSnippet) {
            chatFragment.ticketInputSnippet.setMediaPreviews(previews)
        }

        return Unit
    }

    /**
     * Input is a RequestAction. Its action origin is grouped by ordinal into three cases, and its
     * response status picks the step inside each case. An ordinal in none of the groups throws
     * NoWhenBranchMatchedException.
     */
    private fun handleChatAction(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pendingMessages = chatFragment.pendingMessages
        val actionResult = input as RequestAction
        val origin = actionResult.actionOrigin
        val request = actionResult.actionContent
        val result = actionResult.actionResponse
        val error = result.error
        val response = result.data
        val status = result.status

        // Grouped by the ordinal of the action origin
        when (origin.ordinal) {
            // In this group the request stays in pendingMessages from LOADING until SUCCESS, or
            // until an error whose code is exactly 400. The error banner is made visible while
            // loading and hidden on any result. bannerManager.removeBanner(400) is called at
            // loading time.
            0, 2, 3, 8 -> {
                when (status) {
                    ResultStatus.LOADING -> {
                        chatFragment.setErrorBannerVisible(true)
                        chatFragment.viewModel?.bannerManager?.removeBanner(400)
                        pendingMessages.add(request)
                    }
                    ResultStatus.SUCCESS -> {
                        pendingMessages.remove(request)
                        chatFragment.setErrorBannerVisible(false)
                        val res = response as DynamicRequestResponse?
                        if (res != null) {
                            // A message is added only when neither the chat window nor the
                            // repository's message store already holds its id. A null id is looked
                            // up as "" in both places.
                            res.messages?.forEach { msg ->
                                if (chatFragment.chatWindow.findMessageById(msg.getMessageId() ?: "") == null) {
                                    val viewModel = chatFragment.viewModel
                                    if (viewModel != null &&
                                        !viewModel.repository.messageStore.containsMessageId(msg.getMessageId() ?: "")) {
                                        chatFragment.viewModel?.addMessage(msg)
                                    }
                                }
                            }
                            // After the messages, the response's actions run, then its session is
                            // applied, and its customData is handled with no message id.
                            res.actions?.let { chatFragment.performActions(it, ActionType.GENERIC_ACTIONABLE) }
                            res.session?.let { chatFragment.viewModel?.updateSessionInfo(it) }
                            chatFragment.handleCustomData(res.customData, null)
                        }
                    }
                    ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                        chatFragment.setErrorBannerVisible(false)
                        chatFragment.showResultToast(error?.backendErrorResponse, false)
                        // Any other error, including one with no code at all, leaves the request
                        // pending and calls showRetryBanner(400).
                        if (error?.code == 400) {
                            pendingMessages.remove(request)
                        } else {
                            chatFragment.viewModel?.bannerManager?.showRetryBanner(400)
                        }
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
                }
            }
            // This group only refreshes session data. After an error whose response carries no
            // session (which would re-apply the banners), the actionable banner is re-applied from its stored flag.
            1, 4, 5 -> {
                when (status) {
                    ResultStatus.LOADING -> chatFragment.setErrorBannerVisible(true)
                    ResultStatus.SUCCESS -> {
                        chatFragment.setErrorBannerVisible(false)
                        (response as DynamicRequestResponse?)?.session?.let { chatFragment.viewModel?.updateSessionInfo(it) }
                    }
                    ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                        chatFragment.setErrorBannerVisible(false)
                        chatFragment.showResultToast(error?.backendErrorResponse, true)
                        if (error?.backendErrorResponse?.data?.session == null) {
                            chatFragment.setActionableBannerVisible(chatFragment.isActionableBannerVisible, updateState = true)
                        }
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
                }
            }
            // In this group LOADING and errors change nothing on screen. Success applies actions,
            // then the session, then the new messages, with the same duplicate check as the first
            // group.
            6, 7 -> {
                when (status) {
                    ResultStatus.LOADING, ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {}
                    ResultStatus.SUCCESS -> {
                        val res = response as DynamicRequestResponse?
                        res?.actions?.let { chatFragment.performActions(it, ActionType.GENERIC_ACTIONABLE) }
                        res?.session?.let { chatFragment.viewModel?.updateSessionInfo(it) }
                        res?.messages?.forEach { msg ->
                            if (chatFragment.chatWindow.findMessageById(msg.getMessageId() ?: "") == null) {
                                val viewModel = chatFragment.viewModel
                                if (viewModel != null &&
                                    !viewModel.repository.messageStore.containsMessageId(msg.getMessageId() ?: "")) {
                                    chatFragment.viewModel?.addMessage(msg)
                                }
                            }
                        }
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        return Unit
    }

    /**
     * Input is Pair(queued message, ApiResult carrying a DynamicRequestResponse). A null result
     * does nothing. Success passes customData to handleCustomData with the queued message id.
     * Success and failure both end by retrying failed messages, and failure first marks the queued
     * message failed.
     */
    private fun handleDataResponse(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val result = pair.second as ApiResult<*>?

        when (result?.status) {
            ResultStatus.LOADING -> chatFragment.onMessageSending()
            ResultStatus.SUCCESS -> {
                val customData = (result.data as DynamicRequestResponse?)?.customData
                if (customData != null) {
                    val pending = pair.first as SendMessageQueueData?
                    chatFragment.handleCustomData(customData, pending?.messageId)
                }
                chatFragment.retryFailedMessages()
            }
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                (pair.first as SendMessageQueueData?)?.messageId?.let { chatFragment.markMessageFailed(it) }
                chatFragment.updateRestartChatState()
                chatFragment.retryFailedMessages()
                chatFragment.showResultToast(result.error?.backendErrorResponse, false)
            }
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
            null -> {}
        }

        return Unit
    }

    /**
     * Input is Pair(message id, ApiResult carrying a SendMessageResponse). A SUCCESS status counts
     * only when the response's success flag is exactly true. With success false or null data, the
     * message is marked failed even though the request itself succeeded.
     */
    private fun handleMessageResult(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val messageResult = input as Pair<*, *>
        val result = messageResult.second as ApiResult<*>
        val firstId = messageResult.first as String?

        when (result.status) {
            ResultStatus.LOADING -> chatFragment.onMessageSending()
            ResultStatus.SUCCESS -> {
                val responseData = result.data as SendMessageResponse?
                if (responseData?.success == true) {
                    if (firstId != null) {
                        chatFragment.updateMessage(firstId, responseData.internalMessageId, responseData.timestamp, responseData.message)
                    }
                } else {
                    firstId?.let { chatFragment.markMessageFailed(it) }
                }
                // The session is applied and failed messages are retried whether the message was
                // confirmed or marked failed.
                responseData?.sessionInfo?.let { chatFragment.viewModel?.updateSessionInfo(it) }
                chatFragment.retryFailedMessages()
            }
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                firstId?.let { chatFragment.markMessageFailed(it) }
                chatFragment.updateRestartChatState()
                chatFragment.retryFailedMessages()
                chatFragment.showResultToast(result.error?.backendErrorResponse, false)
            }
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
        }

        return Unit
    }

    /**
     * Input is Pair(queued messages, ApiResult carrying a MultiMessageResponse). LOADING marks
     * each queued bubble as SENDING, clears its left icon and tints it with the theme's status
     * colour. SUCCESS matches each queued message to the server's copy by message id. Errors mark
     * every queued message failed.
     */
    private fun handleDeliveryUpdate(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val result = pair.second as ApiResult<*>
        val pendingList = pair.first as Iterable<SendMessageQueueData>

        when (result.status) {
            ResultStatus.LOADING -> {
                chatFragment.onMessageSending()
                for (deliveryItem in pendingList) {
                    val chatWindow = chatFragment.chatWindow
                    val messageId = deliveryItem.messageId ?: ""
                    val status = MessageStatus.SENDING
                    val statusColor = ThemeResolver.getStatusTint(status)
                    val target = chatWindow.findMessageById(messageId)

                    // A found row is assumed to hold a SeparatorMessageData. Only the
                    // delivery-status part of the row is rebound, through the
                    // UPDATE_DELIVERY_STATUS payload.
                    if (target != null) {
                        (target.second as SeparatorMessageData).bubbleLeftIcon = null
                        (target.second as SeparatorMessageData).deliveryStatus = status
                        (target.second as SeparatorMessageData).deliveryStatusColor = statusColor
                        chatWindow.universalAdapter?.notifyItemChanged((target.first as Number).toInt(), ChatEvent.UPDATE_DELIVERY_STATUS)
                    }
                }
            }
            ResultStatus.SUCCESS -> {
                for (deliveryItem in pendingList) {
                    val successResponse = result.data as MultiMessageResponse?
                    val updatedMessage = successResponse?.messages?.firstOrNull { it.getMessageId() == deliveryItem.messageId }

                    // A queued message with no matching copy in the response is marked failed. A
                    // copy whose bubble is not in the window is added as a new message, and one
                    // whose bubble exists updates that bubble's ids, timestamp and content.
                    if (updatedMessage == null) {
                        chatFragment.markMessageFailed(deliveryItem.messageId ?: "")
                    } else if (chatFragment.chatWindow.findMessageById(deliveryItem.messageId ?: "") == null) {
                        // A text sent from the composer has no bubble yet: the server's copy shows, as a loaded page's does.
                        chatFragment.viewModel?.addMessage(updatedMessage)
                    } else {
                        chatFragment.updateMessage(
                            updatedMessage.getMessageId() ?: "",
                            updatedMessage.getInternalMessageId(),
                            updatedMessage.getTimestamp(),
                            updatedMessage
                        )
                    }
                }

                (result.data as MultiMessageResponse?)?.session?.let { chatFragment.viewModel?.updateSessionInfo(it) }
                chatFragment.retryFailedMessages()
            }
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                for (deliveryItem in pendingList) {
                    chatFragment.markMessageFailed(deliveryItem.messageId ?: "")
                }
                chatFragment.retryFailedMessages()
                chatFragment.showResultToast(result.error?.backendErrorResponse, false)
            }
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
        }

        return Unit
    }

    private fun updateMessageVisibility(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val pair = input as Pair<*, *>
        val chatWindow = chatFragment.chatWindow
        val internalMessageId = pair.first as String
        val visibility = pair.second as ChatStatus

        // The update is posted to the chat window, so it runs on a later pass of the UI thread,
        // once the current layout work is done.
        chatWindow.post(androidx.camera.core.processing.DeferredCallRunnable(chatWindow, internalMessageId, 27, visibility))

        return Unit
    }

    private fun setupItemAnimator(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        // Replaces whatever item animator the chat window had with a new DefaultItemAnimator; the
        // input is ignored.
        chatFragment.chatWindow.itemAnimator = DefaultItemAnimator()
        return Unit
    }

    /**
     * Handles the CSAT submit result. LOADING hides the feedback layout and marks submitting.
     * Success clears the text-input and CSAT flags on the fragment and applies the session and
     * actions. An error shows the backend toast and a retry toast, and restores the layout only if
     * the CSAT banner is still flagged visible.
     */
    private fun handleFeedbackResult(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val result = input as ApiResult<*>
        val response = result.data

        when (result.status) {
            ResultStatus.LOADING -> {
                chatFragment.feedbackLayout.visibility = View.GONE
                chatFragment.setFeedbackSubmitting(true)
            }
            ResultStatus.SUCCESS -> {
                chatFragment.setFeedbackSubmitting(false)
                // Only the fragment's flags change here. The views follow them when the startup
                // handler next re-applies visibility, or through the session and actions applied
                // below.
                chatFragment.isTextInputEnabled = false
                chatFragment.csatBannerVisible = false

                val successResponse = response as SubmitCSATResponse?
                successResponse?.sessionInfo?.let { chatFragment.viewModel?.updateSessionInfo(it) }
                successResponse?.actions?.let { chatFragment.performActions(it, ActionType.GENERIC_ACTIONABLE) }
            }
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                chatFragment.showResultToast(result.error?.backendErrorResponse, false)

                val activity = chatFragment.activity
                if (activity != null) {
                    // The retry text is read from ContextHolder's application context, falling
                    // back to ChatSdkInit.appContext. An empty message is shown if neither is set,
                    // and nothing is shown when the fragment has no activity.
                    var context: Context? = ContextHolder.applicationContext
                    if (context == null) {
                        context = ChatSdkInit.appContext
                    }
                    val message = context?.resources?.getString(R.string.chat_sdk_retry_toast) ?: ""
                    ChatUiUtils.showToast(activity, message)
                }

                if (chatFragment.csatBannerVisible) {
                    chatFragment.feedbackLayout.visibility = View.VISIBLE
                }

                chatFragment.setFeedbackSubmitting(false)
            }
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
        }

        return Unit
    }

    /**
     * Handles a page-load result. Success applies the page's actions and then its session. An
     * error always shows the backend toast. Once the window has loaded, an error also shows a
     * load-failed toast while the pagination loader is visible, and removes the loader row from
     * the top of the list.
     */
    private fun handlePaginationResult(input: Any?): Any {
        val chatFragment = fragment as ChatFragment
        val result = input as ApiResult<*>
        val response = result.data

        when (result.status) {
            ResultStatus.LOADING -> {}
            ResultStatus.SUCCESS -> {
                val data = response as GetMessageResponse?
                data?.actions?.let { chatFragment.performActions(it, ActionType.GENERIC_ACTIONABLE) }
                data?.session?.let { chatFragment.viewModel?.updateSessionInfo(it) }
            }
            ResultStatus.ERROR, ResultStatus.RETRY_FAILED -> {
                val viewModel = chatFragment.viewModel
                if (viewModel != null && viewModel.chatWindowLoaded.value == true) {
                    if (chatFragment.chatWindow.paginationLoaderVisibility) {
                        val activity = chatFragment.activity
                        if (activity != null) {
                            var context: Context? = ContextHolder.applicationContext
                            if (context == null) {
                                context = ChatSdkInit.appContext
                            }
                            val message = context?.resources?.getString(R.string.chat_sdk_get_message_failed) ?: ""
                            ChatUiUtils.showToast(activity, message)
                        }
                    }

                    val chatWindow = chatFragment.chatWindow
                    // The loader row is removed only when it sits at position 0. The item is
                    // removed from the adapter's list first and then notifyItemRemoved(0) is sent,
                    // so the adapter and its data stay in step.
                    if (chatWindow.universalAdapter?.getItem(0) is ChatWindowPaginationLoaderData) {
                        chatWindow.universalAdapter?.let { adapter ->
                            val items = adapter.items
                            if (items.isNotEmpty() && items.size > 0) {
                                items.removeAt(0)
                                adapter.notifyItemRemoved(0)
                            }
                        }
                    }
                }

                chatFragment.showResultToast(result.error?.backendErrorResponse, false)
            }
            ResultStatus.LOGOUT_USER_ERROR -> chatFragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
        }

        return Unit
    }

    /**
     * For this handler fragment holds a SeparatorMessageData, not a ChatFragment. The event is
     * logged with that message's id, and the input is ignored.
     */
    private fun onLeftIconPopupDismissed(input: Any?): Any {
        val message = fragment as SeparatorMessageData
        Analytics.trackEvent("LEFT_ICON_POPUP_DISMISSED", messageId = message.messageId)
        return Unit
    }
}
