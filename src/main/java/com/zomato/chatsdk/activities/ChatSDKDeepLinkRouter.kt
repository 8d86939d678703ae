/*
 * Routes an incoming chat deep link to the right screen and then closes itself. onCreate takes the
 * URI from the intent data or a "uri" extra and stores it in preferences. It classifies the URI by
 * host and, for unified-support, by its first path segment. It then starts the matching activity
 * with extras built from the URI's query through the DeepLinkParams helpers. The handled flag
 * records whether any branch started a screen and decides whether a not-executed event is logged.
 * Chat-type links go through launchChat, which reads more query parameters from the uri field.
 */
package com.zomato.chatsdk.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics3.Analytics
import app.analytics3.LifecycleEvent
import app.analytics3.LifecycleSource
import app.chat.model3.ConversationResponse
import app.chat.ui2.BaseActivity
import app.zalvozo.ChatSdkInit
import app.prefs.PrefsStore
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter.DeepLinkParams.DeepLinkType
import java.io.Serializable

class ChatSDKDeepLinkRouter : BaseActivity() {

  /**
   * Filled from the "conversation" extra and used by launchChat and by the fallback for unknown
   * links.
   */
  var conversation: ConversationResponse? = null

  /**
   * Stays empty when neither the intent data nor the extra supplies a URI, and then no routing
   * happens.
   */
  var uri: String = ""

  /**
   * Set only in branches that start an activity.
   */
  var handled = false

  object DeepLinkParams {

    enum class DeepLinkType {
      UNKNOWN,
      GROUP,
      CONVERSATION,
      FEEDBACK,
      CALLBACK,
      CREATE_TICKET,
      SUPPORT_HUB,
      BOT_BUILDER
    }

    /**
     * Each helper parses the URI again. The result is null when the parameter is absent.
     */
    fun getConversationId(uri: String): String? {
      return Uri.parse(uri)?.getQueryParameter("id")
    }

    fun getOpenedSource(uri: String): String? {
      return Uri.parse(uri)?.getQueryParameter("openedSource")
    }

    /**
     * The "id" and "openedSource" parameters are copied as well. With a repeated key,
     * getQueryParameter gives the first value, so "?a=1&a=2" yields a=1. A URI with no query gives
     * an empty map.
     */
    fun getPayloadVars(uri: String): HashMap<String, String>? {
      // Copies every query parameter that has a value.
      val parsed = Uri.parse(uri)
      if (parsed == null) return null
      val payloadVars = HashMap<String, String>()
      for (key in parsed.queryParameterNames ?: emptySet<String>()) {
        val value = parsed.getQueryParameter(key)
        if (value != null) payloadVars[key] = value
      }
      return payloadVars
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Precedence is intent data, then the "uri" extra, then the current field value.
    uri = intent.data?.toString() ?: intent.getStringExtra("uri") ?: uri

    conversation = intent.getSerializableExtra("conversation") as? ConversationResponse?
    if (uri.isNotEmpty()) {
      // The link is stored before it is classified, so unrecognised links are recorded too.
      PrefsStore.putString2("chat_last_tapped_deeplink", uri)

      val parsedUri = Uri.parse(uri)
      // "chat" and "zchat" hosts mean CONVERSATION. For example, host "unified-support" with path
      // "/raise-ticket" gives CREATE_TICKET, and any other host gives UNKNOWN.
      val deepLinkQueryType: DeepLinkType = when (parsedUri?.host) {
        "chat", "zchat" -> DeepLinkType.CONVERSATION
        "unified-support" -> {
          val deepLinkPathSegments = parsedUri.pathSegments
          // A unified-support link with no path segment is UNKNOWN.
          if (deepLinkPathSegments != null && deepLinkPathSegments.size > 0) {
            when (deepLinkPathSegments[0]) {
              "callback" -> DeepLinkType.CALLBACK
              "conversation" -> DeepLinkType.CONVERSATION
              "feedback" -> DeepLinkType.FEEDBACK
              "raise-ticket" -> DeepLinkType.CREATE_TICKET
              "room" -> DeepLinkType.GROUP
              "supportHub" -> DeepLinkType.SUPPORT_HUB
              "builder" -> DeepLinkType.BOT_BUILDER
              else -> {
                DeepLinkType.UNKNOWN
              }
            }
          } else DeepLinkType.UNKNOWN
        }
        else -> {
          DeepLinkType.UNKNOWN
        }
      }

      when (deepLinkQueryType) {
        DeepLinkType.CONVERSATION, DeepLinkType.GROUP -> {
          val convId = DeepLinkParams.getConversationId(uri)
          val payloadVars = DeepLinkParams.getPayloadVars(uri)
          launchChat(convId, payloadVars)
          handled = true
        }

        DeepLinkType.CALLBACK -> {
          val conversationId = DeepLinkParams.getConversationId(uri)
          val payloadVars = DeepLinkParams.getPayloadVars(uri)
          val openedsource = DeepLinkParams.getOpenedSource(uri)
          val callbackIntent = Intent(this, CallbackActivity::class.java)
          callbackIntent.putExtra("EXTRA_PAYLOAD_API_VARS", payloadVars)
          callbackIntent.putExtra("EXTRA_CONVERSATION_ID", conversationId)
          callbackIntent.putExtra("EXTRA_OPENED_SOURCE", openedsource)
          callbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          startActivity(callbackIntent)
          handled = true
        }

        DeepLinkType.CREATE_TICKET -> {
          val payloadVars = DeepLinkParams.getPayloadVars(uri)
          // This is the only branch that forwards the incoming "payload_bundle" extra.
          val bundlePayloadVars = intent.getBundleExtra("payload_bundle")
          val openedsource = DeepLinkParams.getOpenedSource(uri)
          val createTicketIntent = Intent(this, NewTicketActivity::class.java)
          createTicketIntent.putExtra("EXTRA_PAYLOAD_API_VARS", payloadVars)
          createTicketIntent.putExtra("EXTRA_OPENED_SOURCE", openedsource)
          createTicketIntent.putExtra("EXTRA_PAYLOAD_BUNDLE", bundlePayloadVars)
          createTicketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          startActivity(createTicketIntent)
          handled = true
        }

        DeepLinkType.FEEDBACK -> {
          val conversationId = DeepLinkParams.getConversationId(uri)
          val feedbackId = Uri.parse(uri)?.getQueryParameter("fid")
          val feedbackIntent = Intent(this, FeedbackActivity::class.java)
          // The feedback object and rating view data are sent as null, so the feedback screen
          // receives only the conversation id and the "fid" value.
          feedbackIntent.putExtra("feedback", null as Serializable?)
          feedbackIntent.putExtra("feedbackRatingViewData", null as Serializable?)
          feedbackIntent.putExtra("EXTRA_CONVERSATION_ID", conversationId)
          feedbackIntent.putExtra("feedbackId", feedbackId)
          startActivity(feedbackIntent)
          handled = true
        }

        DeepLinkType.SUPPORT_HUB -> {
          val payloadVars = DeepLinkParams.getPayloadVars(uri)
          val genericListingIntent = Intent(this, ChatGenericListingActivity::class.java)
          genericListingIntent.putExtra("genericListingPayloadVars", payloadVars)
          // With no action item, ChatGenericListingActivity builds its fragment from the payload
          // map alone.
          genericListingIntent.putExtra("genericListingActionItemData", null as Serializable?)

          genericListingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          startActivity(genericListingIntent)
          handled = true
        }

        DeepLinkType.BOT_BUILDER ->{
          val conversationId = DeepLinkParams.getConversationId(uri)
          val payloadVars = DeepLinkParams.getPayloadVars(uri)
          launchChat(conversationId, payloadVars)
          handled = true
        }

        else -> {
          // Reached only for UNKNOWN, since every other type has its own branch. It logs the event
          // and opens chat only if a conversation extra was passed; otherwise handled stays false.
          val builder = Analytics.createDetailedEvent()
          builder.eventName2 = "UNKNOWN_DEEPLINK_FIRED"
          Analytics.logDetailedEvent("one_support_events", event = builder)
          val payloadVars = DeepLinkParams.getPayloadVars(uri)
          if (conversation != null) {
            launchChat(conversation!!.conversationId, payloadVars)
            handled = true
          }
        }
      }
    }

    // The not-executed event is logged when no branch started a screen. The RECEIVED event and
    // finish run in every case, even for an empty uri.
    if (!handled) Analytics.logEventWithUri("DEEPLINK_NOT_EXECUTED", uri = uri)
    Analytics.logUiEvent(uri, LifecycleSource.DEEPLINK, LifecycleEvent.RECEIVED)
    // Finishing means the router never stays in the back stack behind the screen it opened.
    finish()
  }

  /**
   * Reads openedSource, orderId, tab_id, sendText and inputText from the uri field, so it must run
   * after onCreate has set uri.
   */
  fun launchChat(
    conversationId: String?,
    payloadVars: HashMap<String, String>?
  ) {
    val openedSource = DeepLinkParams.getOpenedSource(uri)
    // Falls back to tab_id when orderId is missing or empty.
    val parsedUri = Uri.parse(uri)
    // An empty or missing orderId falls back to tab_id. For example, orderId="" with tab_id=7
    // gives "7", and if both are absent the result is null.
    val orderIdParam = parsedUri?.let {
      val orderId = it.getQueryParameter("orderId")
      if (orderId.isNullOrEmpty()) it.getQueryParameter("tab_id") else orderId
    }
    val qpSendText = Uri.parse(uri)?.getQueryParameter("sendText")
    val qpInputText = Uri.parse(uri)?.getQueryParameter("inputText")

    // The conversation field is passed as well and may be null, as in the CONVERSATION branch when
    // no extra was supplied.
    val intent = with(ChatSdkInit) { this@ChatSDKDeepLinkRouter.createIntent(
      conversationId,
      orderIdParam,
      conversation,
      null,
      null,
      payloadVars,
      openedSource,
      qpSendText,
      qpInputText
    ) }

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
  }
}
