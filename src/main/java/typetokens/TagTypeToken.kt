package typetokens

import app.chat.model3.ZiaBotCardSegmentContentResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ZiaBotCardSegmentContentResponse]
 */
class TagTypeToken : TypeToken<ZiaBotCardSegmentContentResponse>()
