/*
 * Gson-mapped CSAT submit result: a success flag, session info and a list of ChatBaseAction
 * actions.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * success is a nullable Boolean, so a missing key reads as null rather than false.
 */
data class SubmitCSATResponse(

    @SerializedName("success")
    @Expose
    var success: Boolean? = null,

    @SerializedName("sessionInfo")
    @Expose
    var sessionInfo: SessionInfo? = null,

    @SerializedName("actions")
    @Expose
    var actions: List<ChatBaseAction>? = null

) : Serializable
