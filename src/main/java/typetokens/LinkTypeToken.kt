package typetokens

import app.chat.model3.CallbackSession
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [CallbackSession]
 */
class LinkTypeToken : a_2<CallbackSession>()
