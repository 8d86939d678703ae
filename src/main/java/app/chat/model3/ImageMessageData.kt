/*
 * Describes an image message: a storage bucket and key, an optional caption, a width and height,
 * and a url.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are mutable vars defaulting to null, so a parsed instance can be filled in or changed
 * after creation.
 */
data class ImageMessageData (
    @SerializedName("bucket")
    @Expose
    var bucket: String? = null,
    @SerializedName("caption")
    @Expose
    var caption: String? = null,
    @SerializedName("height")
    @Expose
    var height: Int? = null,
    @SerializedName("key")
    @Expose
    var key: String? = null,
    @SerializedName("width")
    @Expose
    var width: Int? = null,
    @SerializedName("url")
    @Expose
    var url: String? = null
): Serializable
