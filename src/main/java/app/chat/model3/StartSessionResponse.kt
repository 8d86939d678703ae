/*
 * Holds a started session's info, the actions that come with it and a loosely typed meta list.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * meta is List<Any>, so Gson fills it with its generic types such as maps, strings and doubles.
 */
data class StartSessionResponse(
    @Expose
    @SerializedName("session")
    var session: SessionInfo?,

    @Expose
    @SerializedName("actions")
    var actions: List<ChatBaseAction>?,

    @Expose
    @SerializedName("meta")
    var meta: List<Any>?,
) : Serializable
