/*
 * Lists reaction icons; the JSON key "reactions" differs from the property name reactionIcons.
 */
package app.chat.model3

import app.alert.data.IconData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReactionData(
    @SerializedName("reactions")
    @Expose
    val reactionIcons: List<IconData>?,
) : Serializable
