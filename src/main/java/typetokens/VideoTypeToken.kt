package typetokens

import app.chat.model3.VideoMessageData
import com.google.gson.reflect.TypeToken

/**
 * type token for [VideoMessageData]
 */
class VideoTypeToken : TypeToken<VideoMessageData>()
