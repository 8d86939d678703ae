package typetokens

import app.chat.model3.SeparatorMessageData
import x8.a_2

/**
 * Type token for [SeparatorMessageData]
 */
class TopicTypeToken : a_2<SeparatorMessageData>()
