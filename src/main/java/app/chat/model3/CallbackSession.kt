/*
 * Describes one callback session as parsed from JSON. It holds the conversation and session ids
 * and the callback status, pubsub settings, and the screen content shown around the callback:
 * header, top banner, timer, top image, status texts, agent details, footer button, and the cancel
 * and resolved popups. Each part is its own nested type, and this class only groups them.
 */
package app.chat.model3

import app.alert.data.AlertData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The pubsub field reads the camelCase key conversationUserPubsubConfig, while the property is
 * named conversationUserPubsubInfo. Renaming the property is harmless, but the key must keep
 * matching the server's JSON.
 */
data class CallbackSession(
    @Expose
    @SerializedName("conversation_id")
    val conversationId: String?,
    @Expose
    @SerializedName("session_id")
    val sessionId: String?,
    @Expose
    @SerializedName("callback_status")
    val callbackStatus: String?,
    @Expose
    @SerializedName("conversationUserPubsubConfig")
    val conversationUserPubsubInfo: PubsubInfo?,
    @Expose
    @SerializedName("header")
    val headerData: ChatHeaderData?,
    @Expose
    @SerializedName("top_banner")
    val topBanner: TopBannerActionContent?,
    @Expose
    @SerializedName("timer_data")
    val timerData: TimerData?,
    @Expose
    @SerializedName("top_image")
    val topImage: ImageModel?,
    @Expose
    @SerializedName("callback_status_text")
    val callbackStatusText: RichTextData?,
    @Expose
    @SerializedName("callback_status_end_text")
    val callbackStatusEndText: RichTextData?,
    @Expose
    @SerializedName("agent_details_data")
    val agentDetailsData: AgentDetailsData?,
    @Expose
    @SerializedName("footer_button")
    val footerButton: ActionButton?,
    @Expose
    @SerializedName("cancel_popup")
    val cancelPopup: AlertData?,
    @Expose
    @SerializedName("callback_resolved_cta")
    val callbackResolvedCta: CallbackResolvedCta?,
    @Expose
    @SerializedName("callback_resolved_popup")
    val callbackResolvedPopup: AlertData?,
): Serializable
