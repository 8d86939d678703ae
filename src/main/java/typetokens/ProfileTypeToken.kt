package typetokens

import app.chat.model3.AudioMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [AudioMessageData]
 */
class ProfileTypeToken : a_2<AudioMessageData>()
