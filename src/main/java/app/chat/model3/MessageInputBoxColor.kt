/*
 * Gson-mapped serializable colour set for the chat message input box, covering placeholder, text,
 * background, cursor, left and right icon colours, and icon-text colours.
 */
package app.chat.model3

import app.alert.data.ColorData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All ten properties are nullable ColorData values that default to null, so the JSON may supply
 * any subset. Their camelCase keys match the property names exactly, and because every parameter
 * has a default, Kotlin also generates a no-argument constructor.
 */
data class MessageInputBoxColor(
    @SerializedName("placeHolderColor")
    @Expose
    var placeHolderColor: ColorData? = null,

    @SerializedName("textColor")
    @Expose
    var textColor: ColorData? = null,

    @SerializedName("bgColor")
    @Expose
    var bgColor: ColorData? = null,

    @SerializedName("inputBgColor")
    @Expose
    var inputBgColor: ColorData? = null,

    @SerializedName("leftIconColor")
    @Expose
    var leftIconColor: ColorData? = null,

    @SerializedName("rightIconColor")
    @Expose
    var rightIconColor: ColorData? = null,

    @SerializedName("previewIconColor")
    @Expose
    var previewIconColor: ColorData? = null,

    @SerializedName("cursorColor")
    @Expose
    var cursorColor: ColorData? = null,

    @SerializedName("leftIconTextColor")
    @Expose
    var leftIconTextColor: ColorData? = null,

    @SerializedName("rightIconTextColor")
    @Expose
    var rightIconTextColor: ColorData? = null,

    ) : Serializable
