/*
 * Styles one message bubble with an optional background color, border color and left icon.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.alert.data.IconData
import java.io.Serializable

/**
 * These JSON keys are camelCase, unlike the snake_case keys nearby, so payloads must spell
 * backgroundColor, borderColor and leftIcon exactly.
 */
data class MessageBubbleProperties(
    @SerializedName("backgroundColor")
    @Expose
    var backgroundColor: ColorData? = null,

    @SerializedName("borderColor")
    @Expose
    var borderColor: ColorData? = null,

    @SerializedName("leftIcon")
    @Expose
    var leftIcon: IconData? = null
) : Serializable
