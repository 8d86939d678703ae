package typetokens

import app.chat.model3.BubbleFormConfig
import x8.a_2

/**
 * Type token for [BubbleFormConfig]
 */
class RoomTypeToken : a_2<BubbleFormConfig>()
