package typetokens

import app.chat.model3.UnreadMessageMqttData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [UnreadMessageMqttData]
 */
class CallbackUnreadMessageDataTypeToken : a_2<UnreadMessageMqttData>()
