package typetokens

import app.chat.model3.MqttTypingEvent
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [MqttTypingEvent]
 */
class StatusTypeToken : a_2<MqttTypingEvent>()
