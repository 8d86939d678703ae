package app.chat.model5

import com.google.gson.annotations.SerializedName

/**
 * Kind of media a chat message carries; [value] is the content type name the server uses.
 */
enum class MediaType(val value: String) {
    @SerializedName("image") IMAGE("image"),
    @SerializedName("video") VIDEO("video"),
    @SerializedName("audio") AUDIO("audio"),
    @SerializedName("pdf") PDF("pdf"),
    @SerializedName("document") DOCUMENT("document"),
    @SerializedName("file") FILE("file"),
    @SerializedName("other") OTHER("other")
}
