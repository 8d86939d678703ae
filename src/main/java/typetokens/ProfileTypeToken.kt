package typetokens

import app.chat.model3.AudioMessageData
import com.google.gson.reflect.TypeToken

/**
 * type token for [AudioMessageData]
 */
class ProfileTypeToken : TypeToken<AudioMessageData>()
