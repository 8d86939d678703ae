package typetokens

import app.chat.model5.ChatMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ChatMessageData]
 */
class MessageTypeToken : a_2<ChatMessageData>()
