package typetokens

import app.chat.model3.SessionMessagesResponse
import x8.a_2

/**
 * type token for [SessionMessagesResponse]
 */
class ThreadTypeToken : a_2<SessionMessagesResponse>()
