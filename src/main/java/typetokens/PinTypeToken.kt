package typetokens

import app.chat.model3.ImageMessageData
import x8.a_2

/**
 * TypeToken for [ImageMessageData]
 */
class PinTypeToken : a_2<ImageMessageData>()
