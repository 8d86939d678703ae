package typetokens

import app.chat.model3.SnippetMessageResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for [SnippetMessageResponse]
 */
class EventTypeToken : TypeToken<SnippetMessageResponse>()
