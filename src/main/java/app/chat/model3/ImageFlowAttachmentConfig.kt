/*
 * Holds image attachment settings: a compression ratio, an auto-download switch, a cap on
 * selectable images and a maximum dimension.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON keys are camelCase and match the property names; any missing key stays null.
 */
data class ImageFlowAttachmentConfig (
    @SerializedName("compressionRatio")
    @Expose
    var compressionRatio: Int? = null,
    @SerializedName("autoDownloadEnabled")
    @Expose
    var autoDownloadEnabled: Boolean? = null,
    @SerializedName("maxSelectable")
    @Expose
    var maxSelectable: Int? = null,
    @SerializedName("maxDimen")
    @Expose
    var maxDimen: Int? = null
): Serializable
