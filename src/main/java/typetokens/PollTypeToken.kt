package typetokens

import app.chat.model3.MessageBody
import com.google.gson.reflect.TypeToken

/**
 * Type token for [MessageBody]
 */
class PollTypeToken : TypeToken<MessageBody>()
