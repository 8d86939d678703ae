package typetokens

import app.chat.model3.BlueTickMessage
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [BlueTickMessage]
 */
class ChannelTypeToken : a_2<BlueTickMessage>()
