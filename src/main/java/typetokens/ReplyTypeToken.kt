package typetokens

import app.chat.model3.EmailMessageData
import x8.a_2

/**
 * type token for [EmailMessageData]
 */
class ReplyTypeToken : a_2<EmailMessageData>()
