package typetokens

import app.chat.model3.ZiaBotQuestionResponse
import x8.a_2

/**
 * Type token for [ZiaBotQuestionResponse]
 */
class ShareTypeToken : a_2<ZiaBotQuestionResponse>()
