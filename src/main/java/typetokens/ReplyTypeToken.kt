package typetokens

import app.chat.model3.EmailMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [EmailMessageData]
 */
class ReplyTypeToken : a_2<EmailMessageData>()
