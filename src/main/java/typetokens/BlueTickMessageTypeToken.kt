package typetokens

import app.chat.model3.BlueTickMessage
import x8.a_2

/**
 * Type token for [BlueTickMessage]
 */
class ChannelTypeToken : a_2<BlueTickMessage>()
