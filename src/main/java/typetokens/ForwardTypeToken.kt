package typetokens

import app.chat.model3.MessageBody
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [MessageBody]
 */
class ForwardTypeToken : a_2<MessageBody>()
