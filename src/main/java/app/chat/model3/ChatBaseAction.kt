package app.chat.model3

import app.actions.ActionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatBaseAction(
    val type: String?,
    @SerializedName("content")
        @Expose
        val content: Any?)
    : ActionItem(content, 124, type)
