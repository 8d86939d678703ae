/*
 * Pairs an optional icon with an optional chat action, read from the JSON keys "icon" and
 * "action".
 */
package app.chat.model3

import app.alert.data.IconData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActionIcon(
    @Expose
    @SerializedName("icon")
    val icon: IconData?,
    @Expose
    @SerializedName("action")
    val iconAction: ChatBaseAction?
): Serializable
