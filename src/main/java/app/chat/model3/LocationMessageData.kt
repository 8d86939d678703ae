/*
 * Serializable Gson model of a location message: optional text content, latitude and longitude as
 * nullable doubles, and a URL.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocationMessageData(

    @SerializedName("content")
    @Expose
    val content: String? = null,

    @SerializedName("latitude")
    @Expose
    val latitude: Double? = null,

    @SerializedName("longitude")
    @Expose
    val longitude: Double? = null,

    @SerializedName("url")
    @Expose
    val url: String? = null
) : Serializable
