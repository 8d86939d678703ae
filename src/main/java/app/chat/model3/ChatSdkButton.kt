package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import symelix.TextData
import java.io.Serializable

/**
 * The property names differ from the JSON keys: buttonData reads "label" and buttonAction reads
 * "action".
 */
data class ChatSdkButton(
    @SerializedName("label") @Expose var buttonData: TextData? = null,
    // Action to be performed on clicking the button
    @SerializedName("action") @Expose var buttonAction: ChatBaseAction? = null
) : Serializable
