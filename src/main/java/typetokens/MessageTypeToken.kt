package typetokens

import app.chat.model5.ChatMessageData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ChatMessageData]
 */
class MessageTypeToken : TypeToken<ChatMessageData>()
