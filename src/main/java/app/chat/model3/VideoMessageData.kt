/*
 * Serializable Gson model of a video message: storage bucket and key, caption, pixel width and
 * height, URL, and attributes typed as AudioAttributes2.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a JSON payload without a given key leaves that
 * field null.
 */
data class VideoMessageData(

    @SerializedName("bucket")
    @Expose
    val bucket: String? = null,

    @SerializedName("caption")
    @Expose
    val caption: String? = null,

    @SerializedName("height")
    @Expose
    val height: Int? = null,

    @SerializedName("key")
    @Expose
    val key: String? = null,

    @SerializedName("width")
    @Expose
    val width: Int? = null,

    @SerializedName("url")
    @Expose
    val url: String? = null,

    @SerializedName("videoAttributes")
    @Expose
    val videoAttributes: AudioAttributes2? = null

) : Serializable
