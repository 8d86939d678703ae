/*
 * Colors for the jump-to-recent control, read from JSON: background, shadow, title and border.
 * Each is a nullable ColorData.
 */
package app.chat.model3

import app.alert.data.ColorData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JumpRecentControlColor(
    @Expose @SerializedName("bgColor") val bgColor: ColorData?,
    @Expose @SerializedName("shadowColor") val shadowColor: ColorData?,

    @Expose @SerializedName("titleColor") val titleColor: ColorData?,
    @Expose @SerializedName("borderColor") val borderColor: ColorData?,
) : Serializable
