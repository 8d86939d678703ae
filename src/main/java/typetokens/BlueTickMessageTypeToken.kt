package typetokens

import app.chat.model3.BlueTickMessage
import com.google.gson.reflect.TypeToken

/**
 * Type token for [BlueTickMessage]
 */
class ChannelTypeToken : TypeToken<BlueTickMessage>()
