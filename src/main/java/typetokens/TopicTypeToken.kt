package typetokens

import app.chat.model3.SeparatorMessageData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [SeparatorMessageData]
 */
class TopicTypeToken : TypeToken<SeparatorMessageData>()
