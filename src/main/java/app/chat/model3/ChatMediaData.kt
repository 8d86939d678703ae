/*
 * Describes one chat media item read by Gson from the keys url, mediaType, fileName, key and
 * videoAttributes. Each field defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatMediaData(
    @Expose
    @SerializedName("url")
    val url: String? = null,

    @Expose
    @SerializedName("mediaType")
    val type: String? = null,

    @Expose
    @SerializedName("fileName")
    val fileName: String? = null,

    @Expose
    @SerializedName("key")
    val key: String? = null,

    @Expose
    @SerializedName("videoAttributes")
    val videoAttributes: AudioAttributes2? = null

):Serializable{}
