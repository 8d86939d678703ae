/*
 * Pairs a type string with content typed Any, so Gson fills content with generic maps, lists,
 * numbers or strings.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatBaseAction(
    @SerializedName("type")
        @Expose
    val type: String?,
    @SerializedName("content")
        @Expose
        val content: Any?)
    : Serializable
