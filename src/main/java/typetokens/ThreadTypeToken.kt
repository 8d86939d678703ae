package typetokens

import app.chat.model3.SessionMessagesResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [SessionMessagesResponse]
 */
class ThreadTypeToken : a_2<SessionMessagesResponse>()
