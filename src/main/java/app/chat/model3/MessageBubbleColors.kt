package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Theme colours of one side's message bubbles (incoming or outgoing), as [MessagingColor] holds them.
 */
data class MessageBubbleColors(
    @Expose @SerializedName("bgColor") var bgColor: ColorData? = null,
    @Expose @SerializedName("borderColor") var borderColor: ColorData? = null,
    @Expose @SerializedName("textColor") var textColor: ColorData? = null,
    @Expose @SerializedName("usernameColor") var usernameColor: ColorData? = null,
    @Expose @SerializedName("timeLabelColor") var timeLabelColor: ColorData? = null,
    @Expose @SerializedName("linkAttributesColor") var linkAttributesColor: ColorData? = null,
    @Expose @SerializedName("controlsColor") var controlsColor: ColorData? = null,
    @Expose @SerializedName("unsupportedTextColor") var unsupportedTextColor: ColorData? = null,
    @Expose @SerializedName("statusIconColor") var statusIconColor: StatusIconColor? = null,
    @Expose @SerializedName("verticalSeparatorColor") var verticalSeparatorColor: ColorData? = null
) : Serializable
