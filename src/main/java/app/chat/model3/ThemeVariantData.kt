/*
 * Holds separate theming configs for incoming and outgoing messages.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so ThemeVariantData() builds a valid empty variant.
 */
data class ThemeVariantData(
    @Expose
    @SerializedName("incomingMessage")
    val incomingMessage: MessageLevelThemingConfigs? = null,
    @Expose
    @SerializedName("outgoingMessage")
    val outgoingMessage: MessageLevelThemingConfigs? = null
): Serializable
