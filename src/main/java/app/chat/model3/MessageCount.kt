/*
 * Holds a message count together with the text and background colours used to show it.
 */
package app.chat.model3

import app.alert.data.ColorData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * count stays null when the payload has no "count" key; it is not zero.
 */
data class MessageCount(
    @Expose
    @SerializedName("count")
    var count: Int? = null,

    @Expose
    @SerializedName("color")
    var color: ColorData? = null,

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null,
): Serializable
