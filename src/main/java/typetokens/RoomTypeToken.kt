package typetokens

import app.chat.model3.BubbleFormConfig
import com.google.gson.reflect.TypeToken

/**
 * Type token for [BubbleFormConfig]
 */
class RoomTypeToken : TypeToken<BubbleFormConfig>()
