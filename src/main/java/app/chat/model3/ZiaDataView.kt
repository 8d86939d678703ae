/*
 * Holds a view with a type string, nested ZiaViewContent and a status string, all nullable.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * type and status are free strings, and this class checks no set of allowed values.
 */
data class ZiaDataView(
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("content")
    @Expose
    var content: ZiaViewContent? = null,
    @SerializedName("status")
    @Expose
    var status: String? = null): Serializable
