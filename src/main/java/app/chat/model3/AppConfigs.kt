/*
 * Holds the app-wide chat settings read from a JSON config, one nullable section per feature plus
 * two on/off flags. Gson fills each property from the key named in its SerializedName, and a key
 * missing from the payload leaves that property null, so every reader must handle null. The
 * computed getters at the bottom only forward to the stored sections and add no state.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Some keys differ from the property names: "typingFeature" fills typingIndicatorConfig, and
 * "rate_limiting_config" and the two flags use snake_case while the other keys are camelCase. Java
 * serialization of an instance succeeds only if every non-null section is itself Serializable.
 */
data class AppConfigs(
    @Expose
    @SerializedName("attachment")
    var attachmentConfig: AttachmentConfig? = null,

    @Expose
    @SerializedName("messageReply")
    var messageReplyConfig: MessageReplyConfig? = null,

    @Expose
    @SerializedName("message")
    var messageConfig: MessageConfig? = null,

    @Expose
    @SerializedName("messageInfo")
    var messageInfoConfig: MessageInfoConfig? = null,

    @Expose
    @SerializedName("mqtt")
    var mqttAppConfig: MqttAppConfig? = null,

    @Expose
    @SerializedName("readReceipt")
    var readReceiptConfig: ReadReceiptConfig? = null,

    @Expose
    @SerializedName("typingFeature")
    var typingIndicatorConfig: TypingIndicatorConfig? = null,

    @Expose
    @SerializedName("chatWindow")
    var chatWindowConfig: ChatWindowConfig? = null,

    @Expose
    @SerializedName("messageInputSnippet")
    var messageInputSnippetConfig : MessageInputSnippetConfig? = null,

    @Expose
    @SerializedName("permissionStrings")
    var permissionStrings : PermissionStringConfig? = null,

    @Expose
    @SerializedName("colorConfig")
    var colorConfig : ColorConfig? = null,

    @Expose
    @SerializedName("htmlConfig")
    var htmlConfig : HtmlConfig? = null,

    @Expose
    @SerializedName("rate_limiting_config")
    var rateLimitingConfig: RateLimitingConfig? = null,

    @Expose
    @SerializedName("presence")
    var presenceConfig : PresenceConfig? = null,

    @Expose
    @SerializedName("should_allow_content_updation")
    var shouldAllowContentUpdation : Boolean? = null,

    @Expose
    @SerializedName("should_hide_previous_messages")
    var shouldHidePreviousMessages : Boolean? = null,
) : Serializable {
    // Short names the config readers (ChatConfig.applyRemoteConfig) use for the sections above.
    val attachment: AttachmentConfig? get() = attachmentConfig
    // These getters have no backing field, so Gson's field-based mapping and Java serialization
    // both skip them. Only nine sections get a short alias; the rest are read through their full
    // property names.
    val messageReply: MessageReplyConfig? get() = messageReplyConfig
    val message: MessageConfig? get() = messageConfig
    val messageInfo: MessageInfoConfig? get() = messageInfoConfig
    val mqtt: MqttAppConfig? get() = mqttAppConfig
    val readReceipt: ReadReceiptConfig? get() = readReceiptConfig
    val typingIndicator: TypingIndicatorConfig? get() = typingIndicatorConfig
    val chatWindow: ChatWindowConfig? get() = chatWindowConfig
    val messageInputSnippet: MessageInputSnippetConfig? get() = messageInputSnippetConfig
}
