package typetokens

import app.chat.model3.SeparatorMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [SeparatorMessageData]
 */
class TopicTypeToken : a_2<SeparatorMessageData>()
