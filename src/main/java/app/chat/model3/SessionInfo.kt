package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData

/**
 * Session state the chat server sends with messages and over MQTT ("session"): the input
 * restrictions in force, the chat window's state and what the chat screen shows for the session
 * (error state, closing/restart/feedback banners, header, polling request).
 */
data class SessionInfo(
    @Expose @SerializedName("config") val config: ChatInputRestrictions? = null,
    @Expose @SerializedName("chat_window_state") val chatWindowState: ChatWindowState? = null,
    // The session's screen state, read by the chat screen's session observer.
    @Expose @SerializedName("is_error_state") val isErrorState: Boolean? = null,
    @Expose @SerializedName("error_data") val errorData: ErrorData? = null,
    @Expose @SerializedName("chat_type") val chatType: ChatError? = null,
    @Expose @SerializedName("session_state") val sessionState: String? = null,
    @Expose @SerializedName("closing_banner_data") val closingBannerData: ClosingBannerType1Data? = null,
    @Expose @SerializedName("restart_chat_data") val restartChatData: CallbackResolvedCta? = null,
    @Expose @SerializedName("closing_data") val closingData: ClosingCta? = null,
    @Expose @SerializedName("feedback_data") val feedbackData: Feedback? = null,
    @Expose @SerializedName("expandable_banner_data") val expandableBannerData: ExpandableBannerData? = null,
    @Expose @SerializedName("bottom_action_banners") val bottomActionBanners: List<BottomActionableBanner>? = null,
    @Expose @SerializedName("session_header") val sessionHeader: ChatHeaderData? = null,
    @Expose @SerializedName("bot_input_enabled") val botInputEnabled: Boolean? = null,
    @Expose @SerializedName("conversation_id") val conversationId: String? = null,
    @Expose @SerializedName("polling_config") val pollingConfig: PollingConfig? = null,
    @Expose @SerializedName("custom_bottom_banner") val customBottomBanner: CustomBottomBannerData? = null
) : Serializable {

    /** The error screen shown instead of the chat while the session is in its error state. */
    data class ErrorData(
        @Expose @SerializedName("title") val title: RichTextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: RichTextData? = null,
        @Expose @SerializedName("image") val image: ImageModel? = null,
        @Expose @SerializedName("button") val button: TextData? = null
    ) : Serializable

    /** Present when the server wants the client to poll for messages (the view model's message polling). */
    class PollingConfig : Serializable

    enum class SessionState(val type: String) {
        NEW("new")
    }
}
