package typetokens

import app.chat.model3.ImageMessageData
import x8.a_2

/**
 * TypeToken for [ImageMessageData]
 */
class ChatTypeToken : a_2<ImageMessageData>()
