package typetokens

import app.chat.model3.EmailMessageData
import com.google.gson.reflect.TypeToken

/**
 * type token for [EmailMessageData]
 */
class ReplyTypeToken : TypeToken<EmailMessageData>()
