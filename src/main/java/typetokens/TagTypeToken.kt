package typetokens

import app.chat.model3.ZiaBotCardSegmentContentResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ZiaBotCardSegmentContentResponse]
 */
class TagTypeToken : a_2<ZiaBotCardSegmentContentResponse>()
