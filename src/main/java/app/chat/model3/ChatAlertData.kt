/*
 * Extends AlertData with up to three chat actions, positive, neutral and negative, each read from
 * its own snake_case key.
 */
package app.chat.model3

import app.alert.data.AlertData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each action defaults to null, and an absent key leaves it null.
 */
data class ChatAlertData(
    @SerializedName("positive_chat_action")
    @Expose
    var positiveChatAction: ChatBaseAction? = null,
    @SerializedName("neutral_chat_action")
    @Expose
    var neutralChatAction: ChatBaseAction? = null,
    @SerializedName("negative_chat_action")
    @Expose
    var negativeChatAction: ChatBaseAction? = null
): AlertData()
