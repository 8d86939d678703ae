/*
 * Holds the background, icon and text colours of a record container.
 */
package app.chat.model3

import app.alert.data.ColorData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each colour is nullable and immutable, so a missing key stays null and the caller supplies a
 * fallback.
 */
data class RecordContainerConfigs(

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,


    @Expose
    @SerializedName("icons_color")
    val iconsColor: ColorData? = null,

    @Expose
    @SerializedName("text_color")
    val textColor: ColorData? = null,


): Serializable
