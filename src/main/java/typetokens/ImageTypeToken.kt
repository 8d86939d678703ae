package typetokens

import app.chat.model3.TextMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [TextMessageData]
 */
class ImageTypeToken : a_2<TextMessageData>()
