package typetokens

import app.chat.model3.ChatMessageData
import x8.a_2

/**
 * Type token for [ChatMessageData]
 */
class MessageTypeToken : a_2<ChatMessageData>()
