package typetokens

import app.chat.model3.SnippetMessageResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [SnippetMessageResponse]
 */
class EventTypeToken : a_2<SnippetMessageResponse>()
