package typetokens

import app.chat.model3.MqttTypingEvent
import com.google.gson.reflect.TypeToken

/**
 * Type token for [MqttTypingEvent]
 */
class StatusTypeToken : TypeToken<MqttTypingEvent>()
