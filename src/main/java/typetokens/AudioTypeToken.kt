package typetokens

import app.chat.model3.TextMessageData
import com.google.gson.reflect.TypeToken

/**
 * type token for [TextMessageData]
 */
class AudioTypeToken : TypeToken<TextMessageData>()
