/*
 * Captures the generic type DynamicNodeTapResponse so Gson can deserialize into it.
 */
package app.chat2

import app.chat.model3.DynamicNodeTapResponse
import com.google.gson.reflect.TypeToken

class ChatItemAdapter : TypeToken<DynamicNodeTapResponse>()
