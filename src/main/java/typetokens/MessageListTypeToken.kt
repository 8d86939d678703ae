package typetokens

import app.chat.model3.ChatBaseAction
import com.google.gson.reflect.TypeToken

/**
 * Type token for List<[ChatBaseAction]>
 */
class MessageListTypeToken : TypeToken<List<ChatBaseAction>>()
