package api.model

import java.io.Serializable

/** Base of the message bodies a chat message can carry (MultimediaMessageBody is one). */
abstract class MessageContent : Serializable
