package typetokens

import app.chat.model3.ChatInputTextData
import x8.a_2

/**
 * Type token for [ChatInputTextData]
 */
class ReactionTypeToken : a_2<ChatInputTextData>()
