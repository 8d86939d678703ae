package app.chat.model3

import app.alert.data.IconData
import app.serialization.Expose
import app.serialization.SerializedName
import java.io.Serializable

/**
 * The JSON key reactions maps to reactionIcons; the list itself is nullable.
 */
data class ReactionData(
    @SerializedName("reactions")
    @Expose
    val reactionIcons: List<IconData>?,
) : Serializable
