/*
 * Ties a numeric client id and a snippet id to two rich-text labels: a general title and a chat
 * bubble title.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

/**
 * clientId is a nullable Int, so a missing client_id gives null rather than zero.
 */
data class MessageClientIdActionItemData(
    @SerializedName("client_id")
    @Expose
    val clientId: Int? = null,

    @SerializedName("title")
    @Expose
    val title: RichTextData? = null,

    @SerializedName("snippet_id")
    @Expose
    val snippetId: String? = null,

    @SerializedName("chat_bubble_title")
    @Expose
    val chatBubbleTitle: RichTextData? = null
) : Serializable
