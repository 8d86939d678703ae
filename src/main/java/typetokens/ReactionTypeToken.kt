package typetokens

import app.chat.model3.ChatInputTextData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ChatInputTextData]
 */
class ReactionTypeToken : TypeToken<ChatInputTextData>()
