package typetokens

import app.chat.model3.ZiaBotCardResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ZiaBotCardResponse]
 */
class StickerTypeToken : TypeToken<ZiaBotCardResponse>()
