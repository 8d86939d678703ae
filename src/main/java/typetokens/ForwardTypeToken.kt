package typetokens

import app.chat.model3.MessageBody
import x8.a_2

/**
 * Type token for [MessageBody]
 */
class ForwardTypeToken : a_2<MessageBody>()
