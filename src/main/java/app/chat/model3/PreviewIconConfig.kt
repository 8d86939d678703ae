/*
 * Pairs an icon with a type string taken from JSON.
 */
package app.chat.model3

import app.alert.data.IconData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * type is free-form text, so any value the server sends is kept as it is.
 */
data class PreviewIconConfig(
    @Expose
    @SerializedName("icon")
    var icon: IconData?,

    @Expose
    @SerializedName("type")
    var type: String?,
) : Serializable
