/*
 * Holds the attachment icon settings read from JSON: the allowed media types, an on/off flag, and
 * the icon with its name label. Every field is nullable, so an absent key reads as null.
 */
package app.chat.model3

import app.alert.data.IconData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key iconName fills icon_name, because SerializedName, not the Kotlin name, sets each
 * key.
 */
data class AttachmentIconConfig private constructor(
        @Expose @SerializedName("allowedMediaTypes") val allowedMediaTypes: List<String>?,
        @Expose @SerializedName("enabled") val isEnabled: Boolean?,
        @Expose @SerializedName("icon") val icon: IconData?,
        @Expose @SerializedName("iconName") val icon_name: RichTextData?) : Serializable {

    // The icon is never set from code; it only comes from deserialization.
    constructor(allowedMediaTypes: List<String>?, isEnabled: Boolean?, icon_name: RichTextData?) :
            this(allowedMediaTypes, isEnabled, null, icon_name)
}
