package typetokens

import app.chat.model3.CallbackSession
import com.google.gson.reflect.TypeToken

/**
 * Type token for [CallbackSession]
 */
class LinkTypeToken : TypeToken<CallbackSession>()
