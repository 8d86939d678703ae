/*
 * Holds a separator message's text and a session timestamp as a Long, both nullable, mapped from
 * the keys "content" and "session_timestamp".
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SeparatorMessageData(
    @Expose
    @SerializedName("content")
    var content: String?,
    @Expose
    @SerializedName("session_timestamp")
    var sessionTimeStamp: Long?
) :
    Serializable
