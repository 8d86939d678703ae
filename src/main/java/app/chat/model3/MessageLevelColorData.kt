/*
 * Groups the per-message colors read from JSON: bubble background, accent, title and subtitle.
 * Each is nullable, so a missing key reads as null.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageLevelColorData(
    @Expose @SerializedName("bubbleBg") val bubbleBg: ColorData? = null,
    @Expose @SerializedName("accentColor") val accentColor: ColorData? = null,
    @Expose @SerializedName("titleColor") val titleColor: ColorData? = null,
    @Expose @SerializedName("subTitleColor") val subTitleColor: ColorData? = null
) : Serializable
