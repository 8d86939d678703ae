/*
 * Wraps DynamicNodeTapResponse in a Gson TypeToken so its full generic type survives erasure.
 */
package app.chat.ui2

import com.google.gson.reflect.TypeToken
import app.chat.model3.DynamicNodeTapResponse

class ChatListAdapter : TypeToken<DynamicNodeTapResponse>() {
}
