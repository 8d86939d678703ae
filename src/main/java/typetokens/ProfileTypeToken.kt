package typetokens

import app.chat.model3.AudioMessageData
import x8.a_2

/**
 * type token for [AudioMessageData]
 */
class ProfileTypeToken : a_2<AudioMessageData>()
