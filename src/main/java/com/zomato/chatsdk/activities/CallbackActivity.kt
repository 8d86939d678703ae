/*
 * Runs the callback screen: it reads a conversation id and payload variables from the intent,
 * builds a ChatSession view model, and redraws the top banner, timer, image, status text, agent
 * details, restart link, footer button and error banner from that view model's live data. Realtime
 * messages enter through onMqttEvent, are posted to mqttMessageState, and reach onMqttMessage on
 * the main thread, where three message types change the screen. onCreate binds views, creates the
 * view model, attaches observers, shows the no-content state, wires listeners, and calls
 * initialize last. headerEnabled gates the app bar, error banner and footer separator, while
 * footerShown and bannerShown keep the wanted visibility so it can be restored when the header
 * turns back on.
 */
package com.zomato.chatsdk.activities

import app.alert.data.AlertData
import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import app.api.ApiUrls
import app.api.CallbackApi
import app.chat.model.ColorPairData
import symelix.TextData
import app.chat.model.ProgressStyleData
import app.chat.ui.TopInfoBannerData
import app.snippet2.bindImageModel
import app.snippet2.setLabel
import app.chat.actions.AgentDetailsClickListener
import app.chat.actions.ErrorBannerListener
import app.chat.actions.TimerCallback
import app.chat.ui2.BannerFactory
import app.chat.ui2.BaseChatActivity
import app.chat.ui2.NoContentRetryListener
import app.chat.ui2.ResourceUtils
import app.chat.ui2.ThemeResolver
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.mqtt2.ChatEventListener
import actions.HeaderViewHolder
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import livedata.safeObserve
import app.chat.model3.ActionButton
import app.chat.model3.CallbackSession
import app.chat.model3.MqttMessageData
import app.chat.model3.UnreadMessageMqttData
import app.mqtt.MqttClientHolder
import chat.ChatRequests
import app.snippet2.bindRichText
import app.chat4.ChatSession
import app.chat.ui3.ChatUiUtils
import java.lang.ref.WeakReference

/**
 * Implements ChatEventListener so the MQTT layer can push messages and topic changes; the fields
 * below hold view references and the state last applied to them.
 */
class CallbackActivity
    : BaseChatActivity(), HeaderViewHolder.HeaderListener, ChatEventListener {

  // Null until onCreate builds it, and stays null if the activity is already finishing; every use
  // goes through ?. so calls made without it do nothing.
  var viewModel: ChatSession? = null

  // Last shown state of each section, read and written by CallbackDispatcher's session observer.
  var topDetailsVisible = false
  var timerVisible = false
  var topImageVisible = false
  var statusMessageVisible = false
  var agentDetailsVisible = false
  var restartCtaVisible = false
  var isFooterVisible = false
  // Visibility last passed to updateFooterButton; the headerEnabled observer reads it to restore
  // the separator when the header turns on.
  private var footerShown = false
  // Wanted error banner visibility, kept even while the header hides the view, so the
  // headerEnabled observer can restore it.
  var bannerShown = false
  var statusEndText: RichTextData? = null

  // Latest statusState value, stored even when null or blank.
  @JvmField var statusMessageState: RichTextData? = null

  var connectivityCallback: AlertData? = null
  var mqttCallback: AlertData? = null
  // Footer data from footerState; its button text is restored after loading and its buttonAction
  // is sent when the footer is tapped.
  var callbackConversation: ActionButton? = null

  private var footerSeparator: ZSeparator? = null
  private var footerProgressBar: ProgressBar? = null
  var topDetailsBanner: TopInfoBannerSnippet? = null
  var footerButton: ZButton? = null
  var agentDetails: AgentDetailsView? = null
  var callbackTimer: CircularTimerView? = null
  var topImage: ZRoundedImageView? = null
  var statusMessage: ZTextView? = null
  var restartCallbackText: ZTextView? = null
  var restartCallbackLink: ZTextView? = null
  var restartCallbackContainer: FrameLayout? = null
  private var restartCallbackFlowLayout: FlowLayout? = null
  var errorStateBanner: ErrorStateBannerView? = null

  fun onEventReceived(data: Any?, reference: WeakReference<*>?) {}

  override fun getPageId(): String = "callback_screen"

  // The MQTT client calls this off the main thread; the message is handled on the main thread
  // through the view model's mqttMessageState (observed in connectViewModel).
  override fun onMqttEvent(message: String) {
    viewModel?.mqttMessageState?.postValue(message)
  }

  // Parses the JSON into MqttMessageData and dispatches on its type. A message that does not parse
  // gives null data, which falls to the else branch. A payload of the wrong class for its type is
  // dropped by the as? casts.
  fun onMqttMessage(message: String?) {
    val data = JsonUtils.fromJson(MqttMessageData::class.java, message) as? MqttMessageData
    Analytics.logEventWithParams("CALLBACK_MQTT_MSG_RECEIVED", var1 = data?.type)

    when (data?.type) {
      "callbackSession" -> {
        val callbackSession = data.data as? CallbackSession
        callbackSession?.let { viewModel?.updateCallbackSession(it) }
      }

      "callbackUnreadMessage" -> {
        val unread = data.data as? UnreadMessageMqttData
        unread?.let { item ->
          agentDetails?.setLeftButtonData(
              item.leftActionButton,
              item.messageCount?.count?.toInt()
                  ?.let { count ->
                    ColorPairData(
                        count,
                        item.messageCount?.color,
                        item.messageCount?.bgColor
                    )
                  }
          )
        }
      }

      "callbackAgainButton" -> {
        // A payload that is not TextData is ignored and the right button keeps its previous data.
        val actionPayload = data.data as? TextData
        if (actionPayload != null) {
          agentDetails?.setRightButtonData(actionPayload)
        }
      }

      "event", "message",
      "updateMessage", "session",
      "typingEvents", "actions",
      "blueTickMessages" -> {
        // Not handled on this screen
      }

      else -> {
        // Any other type, including the null type of an unparsable message, is only logged.
        Analytics.logEventWithParams("UNSUPPORTED_MQTT_EVENT", var1 = data?.type)
      }
    }
  }

  // Forwards topic names from the MQTT layer so the view model subscribes to them.
  override fun onTopicsUpdated(topic: Array<String>) {
    viewModel?.subscribeTopics(topic)
  }

  // Null until the view model exists and has screen info.
  override val screenTag: String? get() = viewModel?.screenInfo?.conversationId

  // False until headerEnabled holds a value, so the header starts off.
  override val isHeaderEnabled: Boolean get() = viewModel?.headerEnabled?.value ?: false

  // Empty text leaves the view GONE, and at most two lines are shown.
  fun showStatusMessage(statusMessageTextVal: RichTextData?) {
    statusMessage?.bindRichText(
        LabelSpec.fromSource(
            35,
            statusMessageTextVal,
            colorAttr = R.attr.color_text_default
        ),
        visibilityIfEmpty = View.GONE,
        maxLines = 2
    )
  }

  // Passes the new visibility together with the previous footerShown, so footerShown is updated
  // only after that call. The separator follows the button but is forced GONE whenever
  // headerEnabled is not true, including before it has a value.
  fun updateFooterButton(event: HashMap<String, String>?, isVisible: Boolean) {
    updateVisibilityWithEvent(
        isVisible,
        footerShown,
        footerButton,
        "CALLBACK_FOOTER_BUTTON_VISIBLE",
        "CALLBACK_FOOTER_BUTTON_GONE",
        event?.let { HashMap<String?, Any?>(it) }
    )
    footerShown = isVisible
    footerSeparator?.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    if (viewModel?.headerEnabled?.value != true) {
      footerSeparator?.setVisibility(View.GONE)
    }
  }

  // After the base no-content state, hides every content section. onCreate calls it before data
  // arrives, and the observers turn sections back on. The visibility flags, footerShown and
  // bannerShown are not reset here.
  override fun showNoContent() {
    super.showNoContent()
    topDetailsBanner?.setVisibility(View.GONE)
    callbackTimer?.setVisibility(View.GONE)
    topImage?.setVisibility(View.GONE)
    statusMessage?.setVisibility(View.GONE)
    agentDetails?.setVisibility(View.GONE)
    restartCallbackContainer?.setVisibility(View.GONE)
    footerButton?.setVisibility(View.GONE)
    footerSeparator?.setVisibility(View.GONE)
    errorStateBanner?.setVisibility(View.GONE)

  }

  // While loading, the button text is blanked and clicks are blocked; when loading ends, the text
  // is restored from callbackConversation, which gives null if footer data never arrived.
  fun setFooterLoading(isLoading: Boolean) {
    footerProgressBar?.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    footerButton?.setText(if (isLoading) "" else callbackConversation?.button?.text)
    footerButton?.isClickable = !isLoading
  }

  // Records the wanted state even while the header is off; while headerEnabled is not true, the
  // view is kept GONE.
  fun setErrorBannerVisible(showBanner: Boolean) {
    bannerShown = showBanner
    errorStateBanner?.setVisibility(if (showBanner) View.VISIBLE else View.GONE)
    if (viewModel?.headerEnabled?.value != true) {
      errorStateBanner?.setVisibility(View.GONE)
    }
  }

  // The base call runs first, so the keyboard is hidden and the event logged after back handling
  // has started.
  override fun onBackPressed() {
    super.onBackPressed()
    ChatUiUtils.hideKeyboardForActivity(this, this)
    Analytics.logEventWithParams("CALLBACK_ON_BACK_PRESSED")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_callback)

    toolbar = findViewById(R.id.appbar_layout_tool_bar)
    appBarLayout = findViewById(R.id.appBarLayout)
    topDetailsBanner = findViewById(R.id.top_details)
    footerButton = findViewById(R.id.footer_button)
    agentDetails = findViewById(R.id.agent_details)
    callbackTimer = findViewById(R.id.callback_timer_view)
    topImage = findViewById(R.id.top_image)
    statusMessage = findViewById(R.id.status_message)
    restartCallbackText = findViewById(R.id.restart_callback_text)
    restartCallbackLink = findViewById(R.id.restart_callback_link)
    restartCallbackContainer = findViewById(R.id.restart_callback_container)
    restartCallbackFlowLayout = findViewById(R.id.restart_callback_flow_layout)
    noContentView = findViewById(R.id.retry_layout)
    errorStateBanner = findViewById(R.id.error_state_banner)
    footerProgressBar = findViewById(R.id.footer_button_progress_bar)
    footerSeparator = findViewById(R.id.footer_separator)

    val conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
    val payloadApiVars = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS")

    ApiUrls.prefix = ""
    // The payload variables are copied into a string map twice: once for the ticketing flow and
    // once as metadata, which is used only for the empty check below.
    JsonUtils.handleTicketingFlow(JsonUtils.copyStringEntries(payloadApiVars as? HashMap<*, *>))
    val metadata = JsonUtils.copyStringEntries(payloadApiVars as? HashMap<*, *>)

    // With neither a conversation id nor any payload entry, the MQTT client holder is reset and
    // the activity finishes with result code 4. E.g. a null id with an empty map exits here, while
    // an id alone or a single payload entry continues.
    if (conversationId.isNullOrEmpty() && metadata.isEmpty()) {
      MqttClientHolder.reset()
      val intent = Intent()
      setResult(4, intent)
      finish()
    } else {
      // Otherwise the launch is logged with the payload map's toString and the opening source.
      val apiVarsText = payloadApiVars.toString()
      val source = intent.getStringExtra("EXTRA_OPENED_SOURCE")
      Analytics.logEventWithParams(
          "OPENED_CALLBACK_SOURCE",
          null,
          apiVarsText,
          source
      )
    }

    // finish() does not end onCreate, so this guard skips building the view model after the early
    // exit; the later view-model calls then do nothing.
    if (!isFinishing and !isDestroyed) {
      // Builds the CallbackApi service for the host key CHAT and passes it through ChatRequests
      // into the factory. ViewModelProvider returns the ChatSession already held by this
      // viewModelStore, if there is one.
      val chatHost = RetrofitHelper.createService(
          CallbackApi::class.java,
          "CHAT"
      )
      val chatRequests = ChatRequests(chatHost)
      val factory = ChatSession.Factory(chatRequests, this)
      viewModel = ViewModelProvider(viewModelStore, factory).get(ChatSession::class.java)
    }

    connectViewModel()

    noContentView?.setInteraction(NoContentRetryListener(this))
    // Sections reappear only as the observers receive data.
    showNoContent()

    callbackTimer?.setInteraction(TimerCallback(this))
    agentDetails?.setInteraction(AgentDetailsClickListener(this))
    restartCallbackFlowLayout?.setGravity(Gravity.CENTER_HORIZONTAL)
    errorStateBanner?.setInteraction(ErrorBannerListener(this))
    // If footer data has not arrived, null is sent as the action.
    footerButton?.setOnClickListener {
      viewModel?.sendCallbackAgainClicked(callbackConversation?.buttonAction)
    }

    restartCallbackLink?.setOnClickListener {
      viewModel?.onRestartCallbackClicked()
    }

    // Starts loading with the intent's values; refreshContent calls it again with nulls.
    viewModel?.initialize(payloadApiVars, conversationId)
  }

  // Each observer runs on the main thread and checks for null. callbackSessionState only shows
  // sections and never hides them, except the restart container, which is set both ways each time.
  private fun connectViewModel() {
    viewModel?.connectivityState?.safeObserve(this) {
      if (it != null) {
        updateConnectivityBanner(it)
      }
    }

    // When the header turns on, the error banner and separator come back from bannerShown and
    // footerShown; when it turns off, they are hidden with the app bar.
    viewModel?.headerEnabled?.safeObserve(this) {
      if (it != null) {
        if (it) {
          appBarLayout?.setVisibility(View.VISIBLE)
          errorStateBanner?.setVisibility(if (bannerShown) View.VISIBLE else View.GONE)
          footerSeparator?.setVisibility(if (footerShown) View.VISIBLE else View.GONE)
        } else {
          appBarLayout?.setVisibility(View.GONE)
          errorStateBanner?.setVisibility(View.GONE)
          footerSeparator?.setVisibility(View.GONE)
        }
      }
    }

    viewModel?.footerState?.safeObserve(this) { footerData ->
      callbackConversation = footerData
      // A footer counts as visible only when its data carries a button; null data hides it.
      isFooterVisible = footerData?.button != null
      updateFooterButton(null, isFooterVisible)
      if (isFooterVisible) {
        setFooterLoading(false)
      }
    }

    viewModel?.callbackSessionState?.safeObserve(this) { sessionData ->
      if (sessionData != null) {
        sessionData.topBanner?.let { top ->
          topDetailsBanner?.setVisibility(View.VISIBLE)
          // setData receives null when the banner has no title, though the view was just made
          // visible.
          topDetailsBanner?.setData(top.title?.let { TopInfoBannerData(top.id, it, top.image, top.icon, top.backgroundColor) })
        }

        sessionData.timerData?.let { timerData ->
          callbackTimer?.setVisibility(View.VISIBLE)
          // Whole time as max, the seconds already gone as progress, the transition second as
          // radius; missing times count as 0.
          val total = timerData.totalTime ?: 0
          // E.g. totalTime 120 and remainingTime 45 pass 75 and 120; a missing remainingTime
          // passes 120 and 120; a missing totalTime with 45 remaining passes -45 and 0.
          callbackTimer?.setData(ProgressStyleData(
              timerData.middleHeaderText, timerData.middleTimeText,
              total - (timerData.remainingTime ?: 0), total,
              timerData.trackColor, timerData.endTrackColor, timerData.bgColor,
              timerData.indicatorColor, timerData.endBgColor, timerData.transitionTime ?: 0
          ))
        }

        sessionData.topImage?.let { topImageData ->
          topImage?.setVisibility(View.VISIBLE)
          topImage?.bindImageModel(topImageData)
        }

        sessionData.callbackStatusText?.let { message ->
          statusMessage?.setVisibility(View.VISIBLE)
          showStatusMessage(message)
        }

        sessionData.agentDetailsData?.let { details ->
          agentDetails?.setVisibility(View.VISIBLE)
          agentDetails?.setData(details)
        }

        // Both labels are rebound on every session value, even when the message or link is null.
        restartCallbackText?.setLabel(LabelSpec.fromSource(23, sessionData.callbackResolvedCta?.message))
        restartCallbackLink?.setLabel(LabelSpec.fromSource(23, sessionData.callbackResolvedCta?.link))

        // Either part alone shows the container; e.g. a link with no message still shows it.
        if (sessionData.callbackResolvedCta?.message != null || sessionData.callbackResolvedCta?.link != null) {
          restartCallbackContainer?.setVisibility(View.VISIBLE)
        } else {
          restartCallbackContainer?.setVisibility(View.GONE)
        }
      }
    }

    viewModel?.mqttMessageState?.safeObserve(this) { message ->
      if (message != null) {
        onMqttMessage(message)
      }
    }

    // A non-null banner is bound and then passed through setErrorBannerVisible, so the header rule
    // still applies.
    viewModel?.bannerManager?.currentBanner?.safeObserve(this) { bannerState ->
      if (bannerState != null) {
        errorStateBanner?.bindBanner(bannerState)
        setErrorBannerVisible(true)
      } else {
        setErrorBannerVisible(false)
      }
    }

    // The status text is also set from the session's callbackStatusText; whichever observer fires
    // last wins. Null data or empty text hides the view.
    viewModel?.statusState?.safeObserve(this) { statusData ->
      statusMessageState = statusData
      if (statusData != null && statusData.text.isNullOrEmpty().not()) {
        statusMessage?.setVisibility(View.VISIBLE)
        showStatusMessage(statusData)
      } else {
        statusMessage?.setVisibility(View.GONE)
      }
    }
  }

  override fun onDestroy() {
    ChatSdkState.reconnectIfNeeded()
    super.onDestroy()
  }

  companion object {
    const val NO_FLAG = 0
  }

  // Marks this conversation as current in the shared chat state, reconnects if needed, and tells
  // the view model it is in the foreground; onStop reverses the last step.
  override fun onResume() {
    super.onResume()
    ChatSdkState.setConversationId(viewModel?.screenInfo?.conversationId)
    ChatSdkState.reconnectIfNeeded()
    viewModel?.setInBackground(false)
  }

  override fun onStop() {
    viewModel?.setInBackground(true)
    super.onStop()
  }

  override fun refreshContent() {
    // Reloads with null payload and id rather than the intent's values.
    viewModel?.initialize(null, null)
  }

  // Shows or removes the connectivity banner (id 100) and logs when its visibility changes
  fun updateConnectivityBanner(showBanner: Boolean) {
    // Read before any change, so the log below fires only when visibility flips; e.g. showing the
    // banner when absent logs VISIBLE, and showing it again logs nothing.
    val isBannerVisible = viewModel?.bannerManager?.banners?.get(100) != null
    val isNetworkAvailable = ResourceUtils.isNetworkConnected()

    val bannerManager = viewModel?.bannerManager
    if (showBanner) {
      // Both texts and the network flag are given to BannerFactory, which builds the banner from
      // them.
      val connectionBanner = BannerFactory.createConnectionBanner(
          isNetworkAvailable,
          RichTextData(
              text = ResourceUtils.getString(R.string.chat_sdk_no_internet_banner_text_callback),
              color = ThemeResolver.getDividerColor()
          ),
          RichTextData(
              text = ResourceUtils.getString(R.string.chat_sdk_no_mqtt_banner_text_callback),
              color = ThemeResolver.getDividerColor()
          )
      )
      bannerManager?.addBanner(connectionBanner)
    } else {
      bannerManager?.removeBanner(100)
    }

    // Network is up but the banner is shown, so the realtime connection needs to be restored
    if (showBanner && isNetworkAvailable) {
      viewModel?.reconnect()
    }

    if (isBannerVisible != showBanner) {
      val bannerEvent = Analytics.createEvent().apply {
        eventName = if (showBanner) "CALLBACK_CONNECTIVITY_BANNER_VISIBLE" else "CALLBACK_CONNECTIVITY_BANNER_GONE"
        // The network state is sent as the string "true" or "false".
        metadata = AnalyticsLogParams(isConnectedToNetwork = isNetworkAvailable.toString()).toMap()
      }
      Analytics.publish(bannerEvent)
    }
  }

}
