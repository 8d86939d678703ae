package typetokens

import app.chat.model3.ZiaBotQuestionResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ZiaBotQuestionResponse]
 */
class ShareTypeToken : a_2<ZiaBotQuestionResponse>()
