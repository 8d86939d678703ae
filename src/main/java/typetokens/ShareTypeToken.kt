package typetokens

import app.chat.model3.ZiaBotQuestionResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ZiaBotQuestionResponse]
 */
class ShareTypeToken : TypeToken<ZiaBotQuestionResponse>()
