package typetokens

import app.chat.model3.ChatInputTextData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ChatInputTextData]
 */
class ReactionTypeToken : a_2<ChatInputTextData>()
