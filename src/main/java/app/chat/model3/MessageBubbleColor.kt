/*
 * Describes the colours of a chat message bubble: background, border, username, time, text, links,
 * captions, controls, loader, separator and icons, each as ColorData. Reply containers and status
 * icons use their own nested colour types instead of a single ColorData.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No property has a default, so Gson creates this class without calling its constructor, and any
 * colour missing from the JSON stays null for the reader to handle. Java serialization of an
 * instance succeeds only if ColorData, ReplyContainerColor and StatusIconColor are serializable
 * too.
 */
data class MessageBubbleColor(

    @SerializedName("bgColor")
    @Expose
    val bgColor: ColorData?,

    @SerializedName("borderColor")
    @Expose
    val borderColor: ColorData?,

    @SerializedName("usernameColor")
    @Expose
    val usernameColor: ColorData?,

    @SerializedName("timeLabelColor")
    @Expose
    val timeLabelColor: ColorData?,

    @SerializedName("textColor")
    @Expose
    val textColor: ColorData?,

    @SerializedName("linkAttributesColor")
    @Expose
    val linkAttributesColor: ColorData?,

    @SerializedName("unsupportedTextColor")
    @Expose
    val unsupportedTextColor: ColorData?,

    @SerializedName("mediaCaptionColor")
    @Expose
    val mediaCaptionColor: ColorData?,

    @SerializedName("controlsColor")
    @Expose
    val controlsColor: ColorData?,

    @SerializedName("loaderColor")
    @Expose
    val loaderColor: ColorData?,

    @SerializedName("verticalSeparatorColor")
    @Expose
    val verticalSeparatorColor: ColorData?,

    @SerializedName("replyIconColor")
    @Expose
    val replyIconColor: ColorData?,

    @SerializedName("replyContainer")
    @Expose
    val replyContainer: ReplyContainerColor?,

    @SerializedName("statusIconColor")
    @Expose
    val statusIconColor: StatusIconColor?,

    @SerializedName("resendIconColor")
    @Expose
    val resendIconColor: ColorData?,
) : Serializable
