package typetokens

import app.chat.model3.MqttLastSeenEvent
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [MqttLastSeenEvent]
 */
class ReceiptTypeToken : a_2<MqttLastSeenEvent>()
