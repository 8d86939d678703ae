package typetokens

import app.chat.model3.SnippetMessageResponse
import x8.a_2

/**
 * Type token for [SnippetMessageResponse]
 */
class EventTypeToken : a_2<SnippetMessageResponse>()
