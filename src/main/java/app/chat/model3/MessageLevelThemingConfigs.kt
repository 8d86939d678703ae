/*
 * Bundles the colors, fonts and images that theme a single message, each read by Gson from its own
 * JSON key.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every group defaults to null, so a message may carry only some of them.
 */
data class MessageLevelThemingConfigs(
    @Expose
    @SerializedName("colors") val messageLevelColorsData: MessageLevelColorData? = null,
    @Expose
    @SerializedName("fonts") val messageLevelFontsData: MessageLevelFontData? = null,
    @Expose
    @SerializedName("images") val messageLevelImageData: MessageLevelImageData? = null


) : Serializable
