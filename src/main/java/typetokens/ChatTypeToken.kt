package typetokens

import app.chat.model3.ImageMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * TypeToken for [ImageMessageData]
 */
class ChatTypeToken : a_2<ImageMessageData>()
