package typetokens

import app.chat.model3.SessionMessagesResponse
import com.google.gson.reflect.TypeToken

/**
 * type token for [SessionMessagesResponse]
 */
class ThreadTypeToken : TypeToken<SessionMessagesResponse>()
