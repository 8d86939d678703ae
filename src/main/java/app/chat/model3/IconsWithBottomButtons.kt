package app.chat.model3

import app.alert.data.IconData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

/**
 * Feedback options configured for a sender: reaction icons and the buttons under them.
 */
data class IconsWithBottomButtons(
    @Expose @SerializedName("icons") var icons: List<IconData>? = null,
    @Expose @SerializedName("bottom_buttons") var bottomButtons: List<TextData>? = null
) : Serializable
