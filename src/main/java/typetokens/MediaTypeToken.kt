package typetokens

import app.chat.model3.VideoMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [VideoMessageData]
 */
class MediaTypeToken : a_2<VideoMessageData>()
