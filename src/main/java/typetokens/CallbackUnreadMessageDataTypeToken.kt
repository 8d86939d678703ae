package typetokens

import app.chat.model3.UnreadMessageMqttData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [UnreadMessageMqttData]
 */
class CallbackUnreadMessageDataTypeToken : TypeToken<UnreadMessageMqttData>()
