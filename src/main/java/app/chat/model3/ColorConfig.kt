/*
 * Groups the chat color settings read from JSON by Gson: accent and disabled-control colors, plus
 * nested color sets for messaging, window components, the photo picker and a custom theme.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each group is nullable, so a payload may send only some groups and the rest stay null.
 */
data class ColorConfig(
    @Expose
    @SerializedName("accentColor") var accentColor: ColorData?,

    @Expose
    @SerializedName("disabledControlStateColor") var disabledControlStateColor: ColorData?,

    @Expose
    @SerializedName("messaging") var messaging: MessagingColor?,

    @Expose
    @SerializedName("windowComponents") var windowComponents: WindowComponentsColor?,
    @Expose
    @SerializedName("photoPicker") var photoPicker: PhotoPickerColor?,

    @Expose
    @SerializedName("customTheme") var customTheme: CustomThemeData?,

    ) : Serializable
