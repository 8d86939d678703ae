/*
 * Models a reply with three nullable fields: a success flag, session info from "sessionInfo", and
 * a list of MessageBody entries from "messages".
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiMessageResponse(
    @Expose
    @SerializedName("success")
    var success: Boolean?,
    @Expose
    @SerializedName("sessionInfo")
    var session: SessionInfo?,

    @Expose
    @SerializedName("messages")
    var messages: List<MessageBody>?

):Serializable{}
