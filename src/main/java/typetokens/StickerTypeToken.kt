package typetokens

import app.chat.model3.ZiaBotCardResponse
import x8.a_2

/**
 * Type token for [ZiaBotCardResponse]
 */
class StickerTypeToken : a_2<ZiaBotCardResponse>()
