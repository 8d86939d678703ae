/*
 * Holds the agent panel content parsed from JSON: the agent's image and name, a subtitle with an
 * optional animation URL, left and right text buttons, and an unread message count.
 */
package app.chat.model3

import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key leaves it null. Java serialization of an instance
 * also requires each nested type to be serializable.
 */
data class AgentDetailsData(
    @Expose
    @SerializedName("agent_image")
    val agentImage: ImageModel?,
    @Expose
    @SerializedName("agent_name")
    val agentName: RichTextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: RichTextData?,
    @Expose
    @SerializedName("subtitle_lottie_url")
    val subtitleLottieUrl: String?,
    @Expose
    @SerializedName("left_action_button")
    val leftActionButton: TextData?,
    @Expose
    @SerializedName("right_action_button")
    val rightActionButton: TextData?,
    @Expose
    @SerializedName("unread_message_count")
    val messageCount: MessageCount?
): Serializable
