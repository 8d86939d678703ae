/*
 * Models a media URL reply with three nullable fields: a success flag, the url, and session info
 * read from the key "sessionInfo".
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaUrlResponse(
    @Expose
    @SerializedName("success")
    var success: Boolean?,
    @Expose
    @SerializedName("url")
    var url: String?,
    @Expose
    @SerializedName("sessionInfo")
    var session: SessionInfo?
):Serializable{}
