/*
 * Toggles the message-info feature, the icon shown for failed info and message actions.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names differ from the keys: "enabled" fills isEnabled and
 * "should_hide_failed_info_icon" fills shouldHideLeftIcon.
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
