package typetokens

import app.chat.model3.MqttTypingEvent
import x8.a_2

/**
 * Type token for [MqttTypingEvent]
 */
class StatusTypeToken : a_2<MqttTypingEvent>()
