/*
 * Holds a success flag and the user info returned in a user details response.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are read-only and nullable.
 */
data class UserDetailsResponse(
    @Expose
    @SerializedName("success")
    val success: Boolean?,

    @Expose
    @SerializedName("userinfo")
    val userInfo: UserInfo?,
) : Serializable
