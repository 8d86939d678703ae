package typetokens

import app.chat.model3.BubbleFormConfig
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [BubbleFormConfig]
 */
class RoomTypeToken : a_2<BubbleFormConfig>()
