package typetokens

import app.chat.model3.VideoMessageData
import x8.a_2

/**
 * type token for [VideoMessageData]
 */
class MediaTypeToken : a_2<VideoMessageData>()
