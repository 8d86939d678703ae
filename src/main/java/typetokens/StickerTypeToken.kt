package typetokens

import app.chat.model3.ZiaBotCardResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ZiaBotCardResponse]
 */
class StickerTypeToken : a_2<ZiaBotCardResponse>()
