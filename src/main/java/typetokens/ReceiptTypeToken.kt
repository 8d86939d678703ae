package typetokens

import app.chat.model3.MqttLastSeenEvent
import x8.a_2

/**
 * Type token for [MqttLastSeenEvent]
 */
class ReceiptTypeToken : a_2<MqttLastSeenEvent>()
