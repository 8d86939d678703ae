/*
 * Holds a system message's plain string content, read from "content"; it may be null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SystemMessageTextData(
    @SerializedName("content")
    @Expose
    val content: String?,
) : Serializable
