/*
 * Serializable error wrapper read through Gson that pairs a status string and a numeric code with
 * a nested BaseErrorResponse.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so code that builds one directly must pass all three values, even if
 * they are null.
 */
data class ChatCoreBaseErrorResponse(

        @Expose
        @SerializedName("status")
        val status: String?,

        @Expose
        @SerializedName("code")
        val code: Int?,

        @Expose
        @SerializedName("backendErrorResponse")
        val backendErrorResponse: BaseErrorResponse?

) : Serializable
