/*
 * Serializable colour set for a reply container, read through Gson.
 */
package app.chat.model3

import app.alert.data.ColorData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Four keys are camelCase, but "horizontal_separator_color" is snake_case, so the JSON must use
 * that exact spelling; all five colours default to null.
 */
data class ReplyContainerColor(
    @SerializedName("bgColor")
    @Expose
    var bgColor: ColorData? = null,

    @SerializedName("usernameColor")
    @Expose
    var usernameColor: ColorData? = null,

    @SerializedName("textColor")
    @Expose
    var textColor: ColorData? = null,

    @SerializedName("cancelIconColor")
    @Expose
    var cancelIconColor: ColorData? = null,

    @SerializedName("horizontal_separator_color") @Expose
    var horizontalSeparatorColor: ColorData? = null,
) : Serializable
