package typetokens

import app.chat.model3.QuoteMessageData
import x8.a_2

/**
 * type token for [QuoteMessageData]
 */
class QuoteTypeToken : a_2<QuoteMessageData>()
