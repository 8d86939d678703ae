package typetokens

import app.chat.model3.ChatBaseAction
import x8.a_2

/**
 * Type token for List<[ChatBaseAction]>
 */
class MessageListTypeToken : a_2<List<ChatBaseAction>>()
