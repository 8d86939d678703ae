/*
 * Groups icon data with the TextData of bottom buttons, the latter read from "bottom_buttons";
 * either list is null, not empty, when missing.
 */
package app.chat.model3

import app.alert.data.IconData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

data class Data(
    @Expose
    @SerializedName("icons")
    val icons: List<IconData>? = null,

    @Expose
    @SerializedName("bottom_buttons")
    val bottomButtons: List<TextData>? = null

) : Serializable
