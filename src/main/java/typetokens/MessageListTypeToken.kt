package typetokens

import app.chat.model3.ChatBaseAction
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for List<[ChatBaseAction]>
 */
class MessageListTypeToken : a_2<List<ChatBaseAction>>()
