package typetokens

import app.chat.model3.ZiaBotCardSegmentContentResponse
import x8.a_2

/**
 * Type token for [ZiaBotCardSegmentContentResponse]
 */
class TagTypeToken : a_2<ZiaBotCardSegmentContentResponse>()
