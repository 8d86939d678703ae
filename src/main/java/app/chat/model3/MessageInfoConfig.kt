package app.chat.model3

import java.io.Serializable
import u8.Expose
import u8.SerializedName

/**
 * The key "should_hide_failed_info_icon" is bound to shouldHideLeftIcon. Renaming the property
 * leaves the key unchanged.
 */
data class MessageInfoConfig(
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean? = null,

    @Expose
    @SerializedName("should_hide_failed_info_icon")
    var shouldHideLeftIcon: Boolean? = null,

    @Expose
    @SerializedName("enable_message_actions")
    var shouldEnableMessageActions: Boolean? = null,
): Serializable
