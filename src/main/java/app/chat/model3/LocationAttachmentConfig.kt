/*
 * Configures the location attachment option: whether it is enabled, its icon and label, and the
 * data used when sharing a location.
 */
package app.chat.model3

import app.alert.data.IconData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isEnabled is nullable, so callers must handle null as well as false. The default of false
 * applies only when the Kotlin constructor runs.
 */
data class LocationAttachmentConfig(
        @Expose
        @SerializedName("enabled")
        val isEnabled: Boolean? = false,

        @Expose
        @SerializedName("icon")
        val icon: IconData? = null,

        @Expose
        @SerializedName("iconName")
        val icon_name: RichTextData? = null,

        @Expose
        @SerializedName("shareLocationData")
        val shareLocationData: ShareLocationActivityData? = null
) : Serializable
