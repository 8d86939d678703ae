package typetokens

import app.chat.model3.UnSupportedBubbleType
import com.google.gson.reflect.TypeToken

/**
 * Type token for [UnSupportedBubbleType], the content of a message whose type is not known
 */
class DefaultMessageDataTypeToken : TypeToken<UnSupportedBubbleType>()
