package typetokens

import app.chat.model3.ImageMessageData
import com.google.gson.reflect.TypeToken

/**
 * TypeToken for [ImageMessageData]
 */
class PinTypeToken : TypeToken<ImageMessageData>()
