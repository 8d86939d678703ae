package typetokens

import app.chat.model3.MqttLastSeenEvent
import com.google.gson.reflect.TypeToken

/**
 * Type token for [MqttLastSeenEvent]
 */
class ReceiptTypeToken : TypeToken<MqttLastSeenEvent>()
