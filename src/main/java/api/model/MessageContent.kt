package api.model

import java.io.Serializable

/** Base of the message bodies a chat message can carry (MultimediaMessageBody is one). */
abstract class MessageContent : Serializable {
    /** The bot-flow fields a sent message carries along (null when not in a bot flow). */
    abstract val selectedDynamicNodeInternalMessageId: String?
    abstract val isNewBotFlow: Boolean?
    abstract val pageId: String?
    abstract val journeyId: String?
    abstract val replyBoxComponentId: String?
    abstract val journeyVariableId: String?
}
