package typetokens

import app.chat.model3.TextMessageData
import x8.a_2

/**
 * type token for [TextMessageData]
 */
class AudioTypeToken : a_2<TextMessageData>()
