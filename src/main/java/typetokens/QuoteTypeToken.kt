package typetokens

import app.chat.model3.QuoteMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [QuoteMessageData]
 */
class QuoteTypeToken : a_2<QuoteMessageData>()
